/*
 * Tracks the item count between scroll events so it asks for one page at a time: after onLoadMore
 * fires, it waits until the adapter's count grows past the last seen total before it can fire
 * again.
 */
package com.renvovio.bbc.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a linear list that calls onLoadMore with the next page number when the last
 * row comes into view.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 10 rows and previousTotal 10, scrolling down to row 9 requests page 1, and
        // nothing more fires until the count exceeds 10. Upward scrolls (dy <= 0) never trigger a
        // load.
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
}
