/*
 * Hosts the video list page in a bare activity, waits until its five rows are bound, then starts
 * the first row's player and checks it is playing, is the manager's current player and holds the
 * served URL.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.common.page.PageFragment;
import com.renvovio.bbc.R;
import com.renvovio.bbc.testing.ContentServerRule;
import com.renvovio.videoplayer.NiceVideoPlayer;
import com.renvovio.videoplayer.VideoPlayerManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The older video list: keys first, then the cms list; a row plays in its NiceVideoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class BBCNewVideoFragmentTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void media() {
        // Every data source reports a 60000 ms duration, so a player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void fetchesKeysThenListAndPlays() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageFragment page = PageFragment.createPage(BBCNewVideoFragment.class, 0, "home", 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waiting for the holder as well matters: the count can reach 5 before row 0 is laid out.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 5
                && list.findViewHolderForAdapterPosition(0) != null);
        VideoViewHolder row = (VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("六分钟英语 1", ((TextView) row.itemView.findViewById(R.id.video_title)).getText());

        // Clicking the controller's start view begins playback; the test then expects this row's
        // player to be VideoPlayerManager's current one.
        row.itemView.findViewById(R.id.controller_start).performClick();
        NiceVideoPlayer player = row.mVideoPlayer;
        ContentServerRule.await(() -> player.isPlaying());
        assertEquals(player, VideoPlayerManager.getInstance().getCurrentPlayer());
        assertEquals("http://video.lingo-site.example/minutes/1.mp4", player.getUrl());
    }
}
