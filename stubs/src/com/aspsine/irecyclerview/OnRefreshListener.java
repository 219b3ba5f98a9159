package com.aspsine.irecyclerview;

/**
 * Stand-in for IRecyclerView's pull-to-refresh callback.
 */
public interface OnRefreshListener {
    void onRefresh();
}
