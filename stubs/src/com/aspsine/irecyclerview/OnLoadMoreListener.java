package com.aspsine.irecyclerview;

/**
 * Stand-in for IRecyclerView's load-more callback.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
