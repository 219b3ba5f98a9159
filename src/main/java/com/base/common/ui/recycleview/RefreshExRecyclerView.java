/*
 * Extends RecyclerView with scroll-to-end paging. setAdapter wraps the given adapter in a
 * HeaderFooterAdapter. When scrolling settles near the end, triggerLoadMore sets the loading flag,
 * shows the loading footer and calls the refresh listener. The caller ends a page with
 * setLoadMoreRefreshing(false), which hides the footer and allows the next trigger, or shows the
 * retry footer with setLoadErrorShowing(true). Header, span lookup and error listener go to the
 * wrapper, so setAdapter must come first.
 */
package com.base.common.ui.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class RefreshExRecyclerView extends RecyclerView {
    private HeaderFooterAdapter wrapperAdapter;

    private OnLoadMoreRefreshListener refreshListener;
    private boolean loadMoreRefreshEnabled = false;
    private boolean loadMoreRefreshing = false;

    /**
     * Default 3: paging starts once the last visible position is within 3 items of the end.
     */
    private int restCountForLoadMore = 3;
    /**
     * When true, any scroll state change may trigger paging, not only reaching idle.
     */
    private boolean checkLoadMoreInAllState = false;

    public RefreshExRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void triggerLoadMore() {
        // The refreshing flag limits this to one request until the caller clears it, so repeated
        // scroll events don't ask for the same page twice.
        if (!isLoadMoreRefreshing() && isLoadMoreRefreshEnabled()) {
            // Set before the listener runs, so a listener that finishes at once and clears the
            // flag is not overwritten afterwards.
            setLoadMoreRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onLoadMoreRefresh();
            }
        }
    }

    private int findMax(int[] lastPositions) {
        // Staggered layouts report one last visible position per span, and the largest is the
        // furthest item shown, e.g. {7, 9, 8} gives 9; needs at least one span.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void setLoadMoreRefreshingInner(boolean loadMoreRefreshing) {
        this.loadMoreRefreshing = loadMoreRefreshing;
    }

    public boolean isLoadMoreRefreshEnabled() {
        return loadMoreRefreshEnabled;
    }

    // 接近列表末尾时触发加载更多
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // By default only reaching idle is checked, so a fling asks for a page once, when it
        // stops.
        boolean trigger = checkLoadMoreInAllState || state == SCROLL_STATE_IDLE;
        if (trigger && isLoadMoreRefreshEnabled() && !isLoadMoreRefreshing()) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMax(lastPositions);
            } else {
                // Any manager other than a grid or staggered one is cast to LinearLayoutManager.
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // GridLayoutManager is a LinearLayoutManager subclass, so grid, linear and staggered
            // managers all use restCountForLoadMore here.
            int restCount = (layoutManager instanceof StaggeredGridLayoutManager) || (layoutManager instanceof LinearLayoutManager) ? restCountForLoadMore : 1;
            int totalItemCount = layoutManager.getItemCount();

            // e.g. 20 items and restCount 3 trigger at a last visible position of 17 or more; the
            // total includes the wrapper's header and footer rows.
            if (layoutManager.getChildCount() > 0
                    && lastVisibleItemPosition >= totalItemCount - restCount
                    && (totalItemCount >= layoutManager.getChildCount())) {
                // check first or Rest count for loadMore
                triggerLoadMore();
            }
        }

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

        // Each adapter set is wrapped, so getAdapter returns the HeaderFooterAdapter, and the
        // layout manager's positions include the header and footer.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    public void setCheckLoadMoreInAllState(boolean checkLoadMoreInAllState) {
        this.checkLoadMoreInAllState = checkLoadMoreInAllState;
    }

    public void setHeaderView(View header) {
        if (wrapperAdapter!=null) {
            wrapperAdapter.setHeaderView(header);
        }
    }

    public void setLoadErrorShowing(boolean loadErrorShowing) {
        // The error footer replaces the loading footer, and false hides the footer. The refreshing
        // flag is left as it is, so paging stays blocked until setLoadMoreRefreshing(false).
        wrapperAdapter.setFooterState(loadErrorShowing ? LoadMoreHolder.ERROR
                : LoadMoreHolder.GONE);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void setLoadMoreRefreshEnabled(boolean enabled) {
        this.loadMoreRefreshEnabled = enabled;
    }

    /**
     * Keeps the flag and footer in step: true shows the loading footer, false hides it.
     */
    public void setLoadMoreRefreshing(boolean loadMoreRefreshing) {
        setLoadMoreRefreshingInner(loadMoreRefreshing);
        if (wrapperAdapter != null) {
            int state = loadMoreRefreshing ? LoadMoreHolder.LOADING : LoadMoreHolder.GONE;
            wrapperAdapter.setFooterState(state);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreErrorClickListener(OnLoadMoreErrorClickListener errorClickListener) {
        this.wrapperAdapter.setLoadMoreErrorListener(errorClickListener);
    }

    public void setOnRefreshListener(OnLoadMoreRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 最后剩余item个数，不多于这个时候触发加载更多
     *
     * @param restCountForLoadMore 小于等于0时候按1处理
     */
    public void setRestCountForLoadMore(int restCountForLoadMore) {
        this.restCountForLoadMore = restCountForLoadMore <= 0 ? 1 : restCountForLoadMore;
    }


    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {

        if (wrapperAdapter != null) {
            wrapperAdapter.setSpanSizeLookup(lookup);
        }
    }

    public boolean isLoadMoreRefreshing() {
        return loadMoreRefreshing;
    }


    public interface OnLoadMoreRefreshListener {
        void onLoadMoreRefresh();
    }
}
