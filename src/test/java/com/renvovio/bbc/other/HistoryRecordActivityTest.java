/*
 * Robolectric test that builds HistoryRecordActivity through its whole lifecycle and checks its
 * list setup and its error views; it starts no content server and waits on nothing.
 */
package com.renvovio.bbc.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.record.HistoryRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HistoryRecordActivity as far as its code goes: the list, its refresh setting and the error views. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {

    @Test
    public void startsWithAListWithoutLoadMoreAndTheErrorImageHidesTheErrorViews() {
        // setup() runs create, start, resume and visible, so the layout is inflated before the
        // lookups below.
        HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        RefreshExRecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertFalse(list.isLoadMoreRefreshEnabled());

        View netError = activity.findViewById(R.id.net_error);
        View loadError = activity.findViewById(R.id.tv_load_error);
        // Both error views are forced visible first, so the GONE checks can only pass if the click
        // on net_error hides them.
        netError.setVisibility(View.VISIBLE);
        loadError.setVisibility(View.VISIBLE);
        netError.performClick();
        assertEquals(View.GONE, netError.getVisibility());
        assertEquals(View.GONE, loadError.getVisibility());
    }
}
