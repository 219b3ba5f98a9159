package com.base.common.ui.fragment;

import android.view.View;

import com.base.common.page.base.BaseInflatePageFragment;

/**
 * Page that sets up its views once inflated (initViews) and loads its content the first time it
 * becomes visible (loadData).
 */
public abstract class BaseContentFragment extends BaseInflatePageFragment {

    protected abstract void initViews(View source);

    public abstract void loadData();

    @Override
    protected void onViewInflated(View contentView) {
        initViews(contentView);
    }

    @Override
    public void onVisibleToUser(boolean firstVisible) {
        super.onVisibleToUser(firstVisible);
        // Loads only the first time the page is visible. Later visits keep the content already
        // loaded.
        if (firstVisible) {
            loadData();
        }
    }
}
