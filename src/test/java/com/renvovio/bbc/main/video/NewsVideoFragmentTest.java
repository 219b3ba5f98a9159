/*
 * Drives the news-video page fragment inside a bare AppCompatActivity against content served
 * through ContentServerRule. It checks the first page of ten videos with four ad rows, playback
 * inside one row's own player, and the second page that loads once the list is scrolled to its
 * end. Each step awaits a condition on the list before asserting on it.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.common.page.PageFragment;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.holder.AdViewHolder;
import com.renvovio.bbc.main.video.holder.VideoViewHolder;
import com.renvovio.bbc.testing.ContentServerRule;

import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** News videos: the served pages in VideoAdapter with ad rows, paging by the last id, inline play. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoFragmentTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void media() {
        // Every media source reports a 60000 ms duration, so the shadow players can be prepared
        // and reach the playing state. The provider is static, so it is set again before each
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void listsPagesWithAdsAndPlaysInline() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageFragment page = PageFragment.createPage(NewsVideoFragment.class, 0, "home", 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);

        // first page: the ten newest videos, then four ads in the page's slots
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 14);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row 0
        // is scrolled to and awaited before its holder is read.
        list.scrollToPosition(0);
        ContentServerRule.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        VideoViewHolder first = (VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("BBC视频 115: news story 115", ((TextView) first.itemView.findViewById(R.id.video_title)).getText());
        // View type 1 marks an ad row. With ten videos the ads sit at 2, 5, 8 and 10, so the 14
        // rows are ten videos plus four ads.
        for (int slot : new int[]{2, 5, 8, 10}) {
            assertEquals(1, list.getAdapter().getItemViewType(slot));
        }

        // the row plays in its own player
        first.mVideoPlayer.startButton.performClick();
        ContentServerRule.await(() -> first.mVideoPlayer.currentState == JZVideoPlayer.STATE_PLAYING);
        // The player's url is the media file named by the row's video id, 115 for the first row.
        assertEquals("http://media.lingo-site.example/bbc/video/115.mp4", first.mVideoPlayer.url);

        // scrolling to the end asks for the videos older than the last one shown
        list.scrollToPosition(13);
        // Scrolling to the last row, 13, triggers the next load, and the count grows from 14 to
        // 19.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 19);
        list.scrollToPosition(18);
        ContentServerRule.await(() -> list.findViewHolderForAdapterPosition(18) != null);
        TextView last = list.findViewHolderForAdapterPosition(18).itemView.findViewById(R.id.video_title);
        // Row 18 holds the oldest video, id 101. It is a plain video row of type 0, not an ad
        // holder.
        assertEquals("BBC视频 101: news story 101", last.getText());
        assertFalse(list.findViewHolderForAdapterPosition(18) instanceof AdViewHolder);
        assertTrue(list.getAdapter().getItemViewType(18) == 0);
    }
}
