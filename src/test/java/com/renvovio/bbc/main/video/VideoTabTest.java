/*
 * Adds VideoTabFragment to a bare activity and checks its ViewPager. The pager must have three
 * pages titled by the video_bbc, video_tvshow and video_movie strings in that order. The current
 * page fragment must be a NewsVideoFragment, and its list must fill with served items.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video tab: its three pages and their titles; the first page shows the served videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void tabShowsThreePages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoTabFragment tab = VideoTabFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ViewPager pager = tab.getView().findViewById(R.id.video_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(host.getString(R.string.video_bbc), pager.getAdapter().getPageTitle(0));
        assertEquals(host.getString(R.string.video_tvshow), pager.getAdapter().getPageTitle(1));
        assertEquals(host.getString(R.string.video_movie), pager.getAdapter().getPageTitle(2));
        // getPageFragment is checked right after commitNow, before any content arrives.
        assertTrue(tab.getPageFragment() instanceof NewsVideoFragment);

        // The page fragment's view is awaited first, because findViewById on a null view would
        // throw.
        ContentServerRule.await(() -> tab.getPageFragment().getView() != null);
        RecyclerView list = tab.getPageFragment().getView().findViewById(R.id.recyclerView);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() > 0);
    }
}
