/*
 * Hosts the movie list page, clicks its second row, then builds the detail screen from the
 * recorded intent and checks its title, its description and that its player reaches the playing
 * state with the movie's URL.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.common.page.PageFragment;
import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.activity.MovieDetailActivity;
import com.renvovio.bbc.testing.ContentServerRule;

import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Movies: the served list; a row opens the movie's page, which shows it and plays it. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void media() {
        // Every data source reports a 60000 ms duration, so the detail page's player can prepare
        // and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void rowOpensMovieThatPlays() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageFragment page = PageFragment.createPage(MovieFragment.class, 2, "ted", 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Position 1 must be bound as well as the count reaching ten, or the row below would be
        // null.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 10
                && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 shows Movie 311, and the detail checks below expect that same movie.
        assertEquals("Movie 311", ((TextView) row.findViewById(R.id.title)).getText());

        row.performClick();
        // The click is only recorded, so the detail screen is built from this intent next.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());

        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, started).setup().get();
        assertEquals("Movie 311", ((TextView) detail.findViewById(R.id.movie_title)).getText());
        assertEquals("电影简介 311", ((TextView) detail.findViewById(R.id.movie_desc)).getText());
        JZVideoPlayerStandard player = detail.findViewById(R.id.movie_player);
        // currentState and url are the player's public fields; the wait covers the asynchronous
        // prepare before playing.
        ContentServerRule.await(() -> player.currentState == JZVideoPlayer.STATE_PLAYING);
        assertEquals("http://media.lingo-site.example/movie/311.mp4", player.url);
    }
}
