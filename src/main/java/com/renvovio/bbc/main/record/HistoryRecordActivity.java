/*
 * A screen with a pull-to-refresh list and error views, built by overriding BaseActivity's layout
 * and init hooks; its @BindView fields are assigned by HistoryRecordActivity_ViewBinding. initView
 * sets up the swipe layout and the list, both of whose refresh handlers are empty static methods,
 * keeps load-more off through canLoadMore, and hides both error views when the network-error image
 * is tapped.
 */
package com.renvovio.bbc.main.record;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;

public class HistoryRecordActivity extends BaseActivity {
    private final String TAG = "HistoryRecordActivity";
    @BindView(R.id.recyclerView) RefreshExRecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb_loading) ProgressBar mProgressBar;
    @BindView(R.id.net_error) ImageView mNetError;
    @BindView(R.id.tv_load_error) TextView mLoadError;

    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Reads the swipe layout again by id from the content view, overwriting the reference set
        // by the binding.
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // A static no-argument method matches the listener's single no-argument callback; its body
        // is empty.
        mSwipeRefreshLayout.setOnRefreshListener(HistoryRecordActivity::onSwipeRefresh);
        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // canLoadMore returns false, so loading more at the end of the list stays off.
        mRecycleView.setLoadMoreRefreshEnabled(canLoadMore());
        mRecycleView.setOnRefreshListener(HistoryRecordActivity::onRecycleRefresh);
        // hideErrorViews takes the clicked View so it matches OnClickListener; the argument is not
        // used.
        mNetError.setOnClickListener(this::hideErrorViews);
    }

    private static void onSwipeRefresh() {
    }

    private static void onRecycleRefresh() {
    }

    private void hideErrorViews(View view) {
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    private boolean canLoadMore() {
        return false;
    }

    /**
     * The activity itself serves as the Context for the layout manager.
     */
    private Context getContext() {
        return this;
    }
}
