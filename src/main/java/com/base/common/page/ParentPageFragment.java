/*
 * A page that forwards pager selection and visibility hints to the one child returned by
 * getPageFragment, and only while that child is added.
 */
package com.base.common.page;

import com.base.common.util.Logger;

public abstract class ParentPageFragment extends PageFragment {
    public abstract PageFragment getPageFragment();

    @Override
    public void onPageSelected(int position) {
        PageFragment pageFragment = getPageFragment();
        if (pageFragment != null) {
            if (pageFragment.isAdded()) {
                pageFragment.onPageSelected(position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so this page is already marked visible when a child nested under it
        // checks its parent in notifyVisible; otherwise that child would return early.
        super.setUserVisibleHint(isVisibleToUser);
        PageFragment pageFragment = getPageFragment();
        Logger.debug("ParentPageFragment", "setUserVisibleHint--isVisibleToUser=" + isVisibleToUser + "|" + this + "|pageFragment=" + pageFragment);
        if (pageFragment != null && pageFragment.isAdded()) {
            pageFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
