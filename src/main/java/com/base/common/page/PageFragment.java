/*
 * A fragment that turns pager visibility hints, hide/show and resume/pause into onVisibleToUser
 * and onInvisibleToUser callbacks, each flagged when it is the first of its kind. notifyVisible
 * fires only while resumed and not already visible, and, for a page nested in a
 * ParentPageFragment, only while that parent reports itself visible. notifyInvisible fires only
 * when currently visible, so the two callbacks alternate. createPage builds instances with index,
 * id and key in the arguments, which onCreate here and in subclasses read back.
 */
package com.base.common.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.util.Logger;

public class PageFragment extends Fragment {
    public int pageId;
    public String pageKey;
    protected int pageIndex;
    /**
     * True from a delivered onVisibleToUser until the next onInvisibleToUser; a nested page's
     * parent check reads it through isVisibleToUser.
     */
    protected boolean visibleToUser = false;
    private ParentPageFragment parentFragment;
    /**
     * Set in onResume and cleared in onPause; a visible hint that arrives before resume is ignored
     * by notifyVisible and delivered by onResume instead.
     */
    private boolean resumed = false;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;

    /**
     * Returns null when the class cannot be instantiated, for example when it is abstract or has
     * no accessible no-argument constructor. onCreate here reads only page_index;
     * BaseInflatePageFragment reads page_id and page_key.
     */
    public static PageFragment createPage(Class<? extends PageFragment> cls, int pageIndex, String pageKey, int pageId) {
        PageFragment pageFragment = null;
        try {
            pageFragment = cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle(5);
        bundle.putInt("page_index", pageIndex);
        bundle.putInt("page_id", pageId);
        bundle.putString("page_key", pageKey);
        if (pageFragment != null) {
            pageFragment.setArguments(bundle);
        }
        return pageFragment;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        
        return contentView;
    }
    
    /**
     * 通知可见
     */
    protected void notifyVisible() {
        if (!visibleToUser && resumed) {
            //自己可见，父Page不可见
            if (parentFragment != null && !parentFragment.isVisibleToUser()) {
                return;
            }
            visibleToUser = true;
            if (firstVisible) {
                onVisibleToUser(true);
                firstVisible = false;
            } else {
                onVisibleToUser(false);
            }
        }
    }
    
    
    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
        }
        // Only a direct parent of type ParentPageFragment is kept; with any other parent,
        // notifyVisible skips the parent check.
        if (getParentFragment() instanceof ParentPageFragment) {
            parentFragment = (ParentPageFragment) getParentFragment();
        }
        Logger.verbose("PageFragment", "onCreate mPageIndex = " + pageIndex);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.verbose("PageFragment", "onViewCreated mPageIndex = " + pageIndex);
    }
    
    /**
     * firstVisible：仅在第一次可见是true
     *
     * @param firstVisible
     */
    public void onVisibleToUser(boolean firstVisible) {
        Logger.verbose("PageFragment", "onVisibleToUser mPageIndex = " + pageIndex + "|" + this);
    }
    
    /**
     * 通知不可见
     */
    protected void notifyInvisible() {
        if (visibleToUser) {
            visibleToUser = false;
            // Passes true only on the first delivery, matching how firstVisible works for
            // onVisibleToUser.
            if (firstInvisible) {
                onInvisibleToUser(true);
                firstInvisible = false;
            } else {
                onInvisibleToUser(false);
            }
        }
    }
    
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.verbose("PageFragment", "onHiddenChanged hidden = " + hidden + "|" + this);
        if (hidden) {
            //隐藏
            notifyInvisible();
        } else {
            //显示
            notifyVisible();
        }
    }
    
    public boolean isVisibleToUser() {
        return visibleToUser;
    }
    
    /**
     * 监听ViewPager的滚动事件状态
     */
    public void onScrollStateChanged(int state) {
    
    }
    
    public void onPageSelected(int position) {
        Logger.verbose("PageFragment", "onPageSelected mPageIndex = " + pageIndex + "|position=" + position);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager adapter may call this before onCreate or onResume; because resumed is still
        // false then, an early true is a no-op until onResume.
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("PageFragment", "setUserVisibleHint--isVisibleToUser=" + isVisibleToUser + "|" + this);
        if (isVisibleToUser) {
            notifyVisible();
        } else {
            notifyInvisible();
        }
    }
    
    /**
     * 通知不可见
     */
    public void onInvisibleToUser(boolean firstInvisible) {
        Logger.verbose("PageFragment", "onInvisibleToUser mPageIndex = " + pageIndex + "|" + this);
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("PageFragment", "onResume--" + this);
        resumed = true;
        // Both the hint and not being hidden are required. For example, a neighbor page that a
        // pager keeps resumed off-screen has hint false and gets no callback.
        if (getUserVisibleHint() && !isHidden()) {
            //可见
            notifyVisible();
        }
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("PageFragment", "onPause--" + this);
        // Cleared before the check so that a later true hint cannot fire onVisibleToUser while
        // paused.
        resumed = false;
        if (getUserVisibleHint()) {
            //不可见
            notifyInvisible();
        }
    }
    
}
