/*
 * Robolectric tests of RefreshExRecyclerView's wrapping adapter and its load-more footer. Each
 * test starts from five rows of 100px in a 480x800 layout, so every row fits and the end of the
 * list is on screen. The counters record refresh and retry callbacks.
 */
package com.base.common.ui.recycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshExRecyclerViewTest {

    /**
     * One-element arrays, so the lambdas in setUp can increment them.
     */
    private final int[] loads = new int[1];
    private final int[] retries = new int[1];
    private RefreshExRecyclerView list;
    private HeaderFooterAdapter wrapper;

    /**
     * Plain adapter of count TextView rows, each 100px high.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Before
    public void setUp() {
        list = new RefreshExRecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new Rows(5));
        // The list wraps the given adapter, so getAdapter returns the HeaderFooterAdapter around
        // Rows.
        wrapper = (HeaderFooterAdapter) list.getAdapter();
        list.setOnRefreshListener(() -> loads[0]++);
        list.setOnLoadMoreErrorClickListener(() -> retries[0]++);
        // Measured and laid out by hand, so the layout manager has child views without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void headerAndFooterRowsWrapTheItems() {
        assertEquals(5, wrapper.getItemCount());
        list.setHeaderView(new View(RuntimeEnvironment.getApplication()));
        // A header adds a row of type HEADER_DIV at position 0. Turning loading on adds a footer:
        // 5 rows plus header plus footer make 7, with the footer at 6.
        assertEquals(6, wrapper.getItemCount());
        assertEquals(LoadMoreHolder.HEADER_DIV, wrapper.getItemViewType(0));
        list.setLoadMoreRefreshing(true);
        assertEquals(7, wrapper.getItemCount());
        assertEquals(LoadMoreHolder.LOADING, wrapper.getItemViewType(6));
        list.setLoadMoreRefreshing(false);
        assertEquals(6, wrapper.getItemCount());
    }

    @Test
    public void reachingTheEndLoadsMoreOnceAndOnlyWhenEnabled() {
        // With load-more off, reaching idle at the end does not call the listener.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);
        list.setLoadMoreRefreshEnabled(true);
        // Only the change to idle triggers a load; dragging does not.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(0, loads[0]);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        // The first trigger marks the list as refreshing, which keeps the next idle event from
        // loading again.
        assertTrue(list.isLoadMoreRefreshing());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }

    @Test
    public void tappingTheErrorFooterRetriesAndShowsLoading() {
        // With no header, the error footer sits at position 5, right after the five rows. A fresh
        // layout is needed to create its view.
        list.setLoadErrorShowing(true);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View footer = list.getLayoutManager().findViewByPosition(5);
        assertEquals(list.getContext().getString(R.string.view_refresh_recycler_click_to_load),
                ((TextView) footer.findViewById(R.id.tv_content)).getText().toString());
        // A tap on the error footer calls the retry listener once and turns the footer into the
        // loading row, while isLoadMoreRefreshing stays false.
        footer.performClick();
        assertEquals(1, retries[0]);
        assertEquals(LoadMoreHolder.LOADING, wrapper.getItemViewType(5));
        assertFalse(list.isLoadMoreRefreshing());
    }
}
