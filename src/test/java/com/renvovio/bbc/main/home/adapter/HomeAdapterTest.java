/*
 * Tests HomeAdapter on its own, feeding it built News objects instead of served ones. news makes
 * rows whose ids fall one by one from firstId, and adIndexes reads back where ad rows were placed;
 * the adapter inserts them into the very list it was given, so the News object's data shows them.
 */
package com.renvovio.bbc.main.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovio.bbc.main.detail.NewsDetailActivity;
import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.renvovio.bbc.main.home.network.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    /**
     * Ids count down: news(115, 10) holds 115 to 106, titled "news 115" to "news 106".
     */
    private static News news(int firstId, int count) {
        List<News.DataBean> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            News.DataBean row = new News.DataBean();
            row.setId(String.valueOf(firstId - i));
            row.setTitle("news " + (firstId - i));
            rows.add(row);
        }
        News news = new News();
        news.setData(rows);
        return news;
    }

    private static List<Integer> adIndexes(News news) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < news.getData().size(); i++) {
            if (news.getData().get(i).isAD()) {
                ads.add(i);
            }
        }
        return ads;
    }

    @Test
    public void tappingNewsRowHandsTheListOnAndOpensTheDetail() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        HomeAdapter adapter = new HomeAdapter(activity);
        list.setAdapter(adapter);
        News news = news(115, 10);
        adapter.addNews(news);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Position 3 holds id 112, which is 115 minus 3, so only news rows sit ahead of it, and
        // key_position equals the adapter position.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        // assertSame: the detail receives this News object itself through ValueHolder.
        assertSame(news, ValueHolder.getInstance().getValue());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(112L, intent.getLongExtra("key_id", 0));
        assertEquals("news 112", intent.getStringExtra("key_title"));
        assertEquals(3, intent.getIntExtra("key_position", -1));
    }

    @Test
    public void adsGoToFixedSlotsOfTheLatestPageOfTen() {
        HomeAdapter adapter = new HomeAdapter(Robolectric.buildActivity(AppCompatActivity.class).get());
        News news = news(120, 10);
        // With offset 3 the ten rows of news(120, 10) get ads at indexes 2, 5 and 8, so the list
        // grows to 13.
        adapter.setAdOffset(3);
        adapter.addNews(news);
        assertEquals("[2, 5, 8]", adIndexes(news).toString());

        // ads that load after their page go into it, and slots that hold an ad are skipped
        adapter.setAdOffset(2);
        // insertAds with offset 2 finds those slots already holding ads and adds none.
        adapter.insertAds(2);
        assertEquals("[2, 5, 8]", adIndexes(news).toString());

        // Ten more rows make 23, and two more ads, at 12 and 15, make 25 items.
        adapter.appendNews(news(110, 10).getData());
        assertEquals("[2, 5, 8, 12, 15]", adIndexes(news).toString());
        assertEquals(25, adapter.getItemCount());

        // a short page: its slots past the end go before its last row
        News shortPage = news(50, 3);
        // Rows 50, 49, 48 plus one ad become 50, 49, ad, 48: the ad sits at index 2 and the last
        // row stays news.
        adapter.setAdOffset(2);
        adapter.addNews(shortPage);
        assertEquals("[2]", adIndexes(shortPage).toString());
        assertFalse(shortPage.getData().get(shortPage.getData().size() - 1).isAD());
    }

    @Test
    public void lastNewsIdSkipsAdRows() {
        HomeAdapter adapter = new HomeAdapter(Robolectric.buildActivity(AppCompatActivity.class).get());
        // An adapter with no news reports 0.
        assertEquals(0, adapter.getLastNewsId());
        News news = news(120, 10);
        adapter.addNews(news);
        // Added by hand after addNews, this ad lands at index 10, so addNews placed no ads at the
        // default offset; the last id then comes from the row before it, 111.
        News.DataBean ad = new News.DataBean();
        ad.setAD(true);
        news.getData().add(ad);
        assertTrue(news.getData().get(10).isAD());
        assertEquals(111, adapter.getLastNewsId());
    }
}
