package com.renvovio.bbc.main.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;

/**
 * Fills the target's bound view fields by id from the source view, so those fields cannot be
 * private.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycleView = Utils.a(source, R.id.recyclerView, "field 'mRecycleView'", RefreshExRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.a(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.a(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.a(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.a(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }
}
