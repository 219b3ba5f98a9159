/*
 * Exercises the adapters and data classes behind the video pages: VideoAdapter's ad placement and
 * last id over one and two pages, the numeric order of TVDetail episodes, and SeriesAdapter's
 * single selection. It also covers the error views shown when ContentServerRule serves an empty
 * folder. Video and TVDetail objects are built from JSON through Gson, so they carry only ids.
 */
package com.renvovio.bbc.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.base.common.page.PageFragment;
import com.google.gson.Gson;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.activity.TVShowDetailActivity;
import com.renvovio.bbc.main.video.adapter.SeriesAdapter;
import com.renvovio.bbc.main.video.adapter.VideoAdapter;
import com.renvovio.bbc.main.video.network.bean.TVDetail;
import com.renvovio.bbc.main.video.network.bean.Video;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules the video pages rest on: ad slots, episode order and selection, and the error views. */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {

    @Rule
    public TemporaryFolder noData = new TemporaryFolder();

    /**
     * Builds a Video whose data holds count entries with descending ids 100, 99, and so on. For
     * count 10 the last id is 91; for count 5 it is 96.
     */
    private static Video videos(int count) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < count; i++) {
            // No comma is written before the first entry, which keeps the JSON array valid.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(100 - i).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), Video.class);
    }

    @Test
    public void adsGoInTheSlotsOfTheLatestPage() {
        VideoAdapter adapter = new VideoAdapter(RuntimeEnvironment.getApplication());
        adapter.setVideo(videos(10));
        // Four ads on ten videos give 14 rows, with ad type 1 at positions 2, 5, 8 and 10.
        adapter.insertAds(4);
        assertEquals(14, adapter.getItemCount());
        for (int position = 0; position < 14; position++) {
            boolean slot = position == 2 || position == 5 || position == 8 || position == 10;
            assertEquals(slot ? 1 : 0, adapter.getItemViewType(position));
        }
        // getLastId gives 91, the tenth video's id, even though video rows and not ads follow it.
        assertEquals(91, adapter.getLastId());

        // a second page of ten puts its ads in the same slots of its own rows, from 14 on
        adapter.addVideos(videos(10).getData());
        // The second page's rows take positions 14 to 27, so position % 14 is the slot within a
        // page. For example, 16, 19, 22 and 24 are ads.
        adapter.insertAds(4);
        assertEquals(28, adapter.getItemCount());
        for (int position = 0; position < 28; position++) {
            int slot = position % 14;
            assertEquals(slot == 2 || slot == 5 || slot == 8 || slot == 10 ? 1 : 0, adapter.getItemViewType(position));
        }

        // a short first page takes the ads that fit between its videos
        adapter.setVideo(videos(5));
        // setVideo replaces the earlier rows. With only five videos, two of the four ads are
        // placed, giving 7 rows, and the last id is 96.
        adapter.insertAds(4);
        assertEquals(7, adapter.getItemCount());
        assertEquals(96, adapter.getLastId());
    }

    @Test
    public void episodesSortByNumberAndOneIsSelected() {
        // The ids are given as 10, 9, 2. A plain string sort would put 10 before 2, so getting [2,
        // 9, 10] shows the beans compare by number.
        TVDetail detail = new Gson().fromJson("{\"data\":[{\"id\":\"10\"},{\"id\":\"9\"},{\"id\":\"2\"}]}", TVDetail.class);
        Collections.sort(detail.getData());
        List<String> ids = new ArrayList<>();
        for (TVDetail.DataBean bean : detail.getData()) {
            ids.add(bean.getId());
        }
        assertEquals("[2, 9, 10]", ids.toString());

        SeriesAdapter adapter = new SeriesAdapter(RuntimeEnvironment.getApplication());
        adapter.setTvDetail(detail);
        // Selecting 9 and then 10 leaves only the bean with id 10 playing, because each selection
        // clears the earlier one.
        adapter.selectEpisode("9");
        adapter.selectEpisode("10");
        assertFalse(detail.getData().get(0).isPlaying());
        assertFalse(detail.getData().get(1).isPlaying());
        assertTrue(detail.getData().get(2).isPlaying());
    }

    @Test
    public void failedLoadsShowTheErrorViews() throws Throwable {
        // The rule on the empty folder is applied by hand around a Statement, so only this test
        // runs against it; the class declares no server rule field.
        ContentServerRule empty = new ContentServerRule(noData.getRoot());
        empty.apply(new org.junit.runners.model.Statement() {
            @Override
            public void evaluate() {
                AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                PageFragment page = PageFragment.createPage(NewsVideoFragment.class, 0, "home", 0);
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
                View netError = page.getView().findViewById(R.id.net_error);
                ContentServerRule.await(() -> netError.getVisibility() == View.VISIBLE);
                // Once the error view shows, the loading bar is hidden.
                assertEquals(View.GONE, page.getView().findViewById(R.id.pb_loading).getVisibility());

                // Only extra_id is given, with no title, and the detail screen still reaches its
                // load-error view.
                Intent intent = new Intent().putExtra("extra_id", "212");
                TVShowDetailActivity detail = Robolectric.buildActivity(TVShowDetailActivity.class, intent).setup().get();
                ContentServerRule.await(() -> detail.findViewById(R.id.tv_load_error).getVisibility() == View.VISIBLE);
            }
        }, null).evaluate();
    }
}
