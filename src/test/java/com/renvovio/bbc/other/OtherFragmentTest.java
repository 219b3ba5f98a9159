/*
 * Tests that show OtherFragment with page_index 1 in a bare AppCompatActivity against the local
 * content server. One lists the category and opens a row; the other fails the first load and
 * retries through the net_error image.
 */
package com.renvovio.bbc.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.detail.DataDetailActivity;
import com.renvovio.bbc.main.home.OtherFragment;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OtherFragment: the iyuba title list of one category, its rows and its error views. */
@RunWith(RobolectricTestRunner.class)
public class OtherFragmentTest {

    @Rule public ContentServerRule server = new ContentServerRule();

    private AppCompatActivity host;

    private View show(int pageIndex) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", pageIndex);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void listsTheCategoryAndOpensARow() {
        View view = show(1);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // Two waits are needed: the adapter count rises when the data arrives, but the list has
        // children only after a later layout pass, which the second wait lets the looper run.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        ContentServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, view.findViewById(R.id.pb_loading).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("我们为什么需要睡眠？", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("BBC", ((TextView) row.findViewById(R.id.type)).getText().toString());

        // The row's click starts DataDetailActivity with the item's id and title under that
        // activity's own extra keys.
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DataDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra(DataDetailActivity.EXTRA_ID));
        assertEquals("我们为什么需要睡眠？", started.getStringExtra(DataDetailActivity.EXTRA_TITLE));
    }

    @Test
    public void failedLoadShowsErrorViewsAndTheImageRetries() {
        // This local String host hides the activity field of the same name for the rest of the
        // method.
        String host = System.getProperty("bbc.content.host");
        // Nothing is expected to answer on loopback port 1, so the first load fails.
        System.setProperty("bbc.content.host", "http://127.0.0.1:1");
        View view = show(1);
        ContentServerRule.await(() -> view.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pb_loading).getVisibility());

        System.setProperty("bbc.content.host", host);
        // The retry goes to the restored host, and both error views must be gone once the two
        // items arrive.
        view.findViewById(R.id.net_error).performClick();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, view.findViewById(R.id.net_error).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_load_error).getVisibility());
    }
}
