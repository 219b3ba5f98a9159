/*
 * Calls onLoadMore when a downward scroll shows the last row, and onRefresh when a touch lifts
 * after a pull of more than 80 dp with the list at its top; unlike the library, it shows no
 * refresh header or load-more footer.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the IRecyclerView library (served by no registry): a RecyclerView that asks for more
 * when it is scrolled down to its last row, and refreshes when pulled down at the top.
 */
public class IRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshListener onRefreshListener;
    private boolean loadMoreEnabled = true;
    private float downY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadMoreEnabled && onLoadMoreListener != null && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && onRefreshListener != null && !canScrollVertically(-1)
                && e.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            onRefreshListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }
}
