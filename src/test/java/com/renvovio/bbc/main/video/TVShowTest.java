/*
 * Checks the TV-show list page and the show detail screen against served content. A tap on the
 * first card of the ten-item list starts TVShowDetailActivity with the show id in extra_id. The
 * detail screen lists five episodes in id order, locks the fourth and fifth, and starts the first
 * at once. A tapped episode then takes over the player and the selected mark. The two tests are
 * independent: the second builds the detail activity straight from an Intent carrying the id the
 * card sends plus a title.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.common.page.PageFragment;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.activity.TVShowDetailActivity;
import com.renvovio.bbc.testing.ContentServerRule;
import com.renvovio.videoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** TV shows: the served list, a card opens the show, whose episodes are sorted, locked and played. */
@RunWith(RobolectricTestRunner.class)
public class TVShowTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void media() {
        // Every media source reports a 60000 ms duration, so NiceVideoPlayer can prepare and reach
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void cardOpensShow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageFragment page = PageFragment.createPage(TVShowFragment.class, 1, "found", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The count and the first holder are both awaited, because the card must be laid out
        // before it can be clicked.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 10
                && list.findViewHolderForAdapterPosition(0) != null);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("剧集 212", ((TextView) card.findViewById(R.id.tv_title)).getText());

        card.performClick();
        // Robolectric records started intents instead of launching them, so the intent is read
        // back from the host's shadow.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TVShowDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("212", started.getStringExtra("extra_id"));
    }

    @Test
    public void episodesSortedLockedAndPlayed() {
        Intent intent = new Intent().putExtra("extra_id", "212").putExtra("extra_title", "剧集 212");
        TVShowDetailActivity activity = Robolectric.buildActivity(TVShowDetailActivity.class, intent).setup().get();
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        RecyclerView outer = activity.findViewById(R.id.recycle_view);
        // The episode grid lives inside the first row of the outer list. The outer holder is
        // awaited first and the grid is then fetched from its item view.
        ContentServerRule.await(() -> outer.findViewHolderForAdapterPosition(0) != null);
        RecyclerView grid = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvshow_series);
        // Position 4 must also be laid out, because the loop below reads every one of the five
        // cells.
        ContentServerRule.await(() -> grid.getAdapter().getItemCount() == 5 && grid.findViewHolderForAdapterPosition(4) != null);

        // sorted by id, the first one plays at once; 4 and 5 are locked
        for (int i = 0; i < 5; i++) {
            // Cell i shows the label for episode i + 1. Its lock is VISIBLE only for i = 3 and 4,
            // and GONE for 0 to 2.
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("第" + (i + 1) + "集", ((TextView) cell.findViewById(R.id.tv_title)).getText());
            assertEquals(i >= 3 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.lock).getVisibility());
        }
        // Before any tap, the player already holds the first episode's file.
        assertEquals("http://media.lingo-site.example/tv/212/1.mp4", player.getUrl());
        ContentServerRule.await(() -> player.isPlaying());

        // a tapped episode plays and is marked
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // After the tap on position 2, the holder is looked up again on each check rather than
        // held. That title must turn selected while the first episode's title loses its mark.
        ContentServerRule.await(() -> grid.findViewHolderForAdapterPosition(2) != null
                && grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title).isSelected());
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).isSelected());
        // The player now holds episode 3's file, which matches grid position 2.
        assertEquals("http://media.lingo-site.example/tv/212/3.mp4", player.getUrl());
        ContentServerRule.await(() -> player.isPlaying());
        // Playing another episode does not unlock the fifth cell.
        assertTrue(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.lock).getVisibility() == View.VISIBLE);
    }
}
