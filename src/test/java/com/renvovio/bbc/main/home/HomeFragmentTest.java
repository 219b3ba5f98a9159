/*
 * Runs the news list fragment against ContentServerRule serving a private copy of the stub data,
 * so tests can move news_list.json away to force failures and back to recover. show hosts a page
 * in a bare activity, adapter reads its private HomeAdapter, and count tallies rows by view type.
 * refresh and scrollToEnd drive the pull and load-more paths without touch events. Loads are
 * asynchronous, so every check first waits with ContentServerRule.await.
 */
package com.renvovio.bbc.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.common.page.PageFragment;
import com.renvovio.bbc.main.home.adapter.HomeAdapter;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * nanoTime makes the directory distinct per test instance, so one test's moved or missing
     * files never reach another.
     */
    private final File data = new File(System.getProperty("java.io.tmpdir"), "news-data-" + System.nanoTime());

    @Rule
    public ContentServerRule server = new ContentServerRule(data);

    @Before
    public void copyData() throws IOException {
        // The rule already holds this directory; filling it before each test body gives every test
        // unmodified files, and REPLACE_EXISTING lets the copy overwrite a file already there.
        data.mkdirs();
        // listFiles returns null if stubs/server/data is not found from the working directory, and
        // this loop then throws a NullPointerException.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static HomeFragment show(int pageId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment page = (HomeFragment) PageFragment.createPage(HomeFragment.class, pageId, "news_" + pageId, pageId);
        // commitNow attaches the page synchronously, so its views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    static HomeAdapter adapter(HomeFragment page) {
        try {
            Field field = HomeFragment.class.getDeclaredField("adapter");
            field.setAccessible(true);
            return (HomeAdapter) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks every adapter position; the tests treat type 1 as news rows and type 2 as ad rows.
     */
    private static int count(HomeAdapter adapter, int viewType) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            n += adapter.getItemViewType(i) == viewType ? 1 : 0;
        }
        return n;
    }

    /**
     * Calls the listener held in SwipeRefreshLayout's private mListener field, since no pull
     * gesture is simulated.
     */
    private static void refresh(HomeFragment page) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.mSwipeRefreshLayout)).onRefresh();
    }

    /**
     * Scrolls to the last position, lays the list out at 480 by 800 so the scroll takes effect,
     * then reports the idle scroll state by hand, the event a settled scroll gives, which starts
     * the next-page load in these tests.
     */
    private static void scrollToEnd(HomeFragment page) {
        page.mRecycleView.scrollToPosition(page.mRecycleView.getAdapter().getItemCount() - 1);
        page.mRecycleView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.mRecycleView.layout(0, 0, 480, 800);
        page.mRecycleView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void firstPageShowsBannerNewsAndFeedAds() {
        HomeFragment page = show(0);
        HomeAdapter adapter = adapter(page);
        // 14 rows are one type-0 row, 10 news and 3 ads, as counted below; 106 is the id of the
        // last news row.
        ContentServerRule.await(() -> adapter.getItemCount() == 14);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(10, count(adapter, 1));
        assertEquals(3, count(adapter, 2));
        assertEquals(106, adapter.getLastNewsId());
        assertEquals(View.GONE, page.mProgressBar.getVisibility());
        assertEquals(View.GONE, page.mNetError.getVisibility());
    }

    @Test
    public void otherPagesHaveNoBanner() {
        HomeAdapter adapter = adapter(show(1));
        // Waits on the last id rather than a count, since this page's rows differ from page 0's.
        ContentServerRule.await(() -> adapter.getLastNewsId() == 201);
        assertEquals(0, count(adapter, 0));
        assertEquals(4, count(adapter, 1));
    }

    @Test
    public void scrollingToTheEndLoadsThePageAfterTheLastIdAndRefreshStartsOver() throws Exception {
        HomeFragment page = show(0);
        HomeAdapter adapter = adapter(page);
        ContentServerRule.await(() -> adapter.getItemCount() == 14);

        scrollToEnd(page);
        // The next page is asked for after id 106; its five rows end at 101, taking news rows from
        // 10 to 15.
        ContentServerRule.await(() -> adapter.getLastNewsId() == 101);
        assertEquals(15, count(adapter, 1));
        // the five of the second page make no new page of ten: its ad slots are taken
        assertEquals(3, count(adapter, 2));

        // an empty page turns load-more off
        scrollToEnd(page);
        // Waits on load-more being switched off, since the empty page adds no rows to wait for.
        ContentServerRule.await(() -> !page.mRecycleView.isLoadMoreRefreshEnabled());
        assertEquals(15, count(adapter, 1));

        // Refresh drops the extra page: ten news rows again, last id back to 106, load-more on
        // again.
        refresh(page);
        ContentServerRule.await(() -> adapter.getLastNewsId() == 106);
        assertEquals(10, count(adapter, 1));
        assertTrue(page.mRecycleView.isLoadMoreRefreshEnabled());
    }

    @Test
    public void failedLoadShowsTheErrorAndATapRetries() throws Exception {
        File news = new File(data, "news_list.json");
        File saved = new File(data, "saved.json");
        // Moving the file away makes the first load fail, as the error views below show.
        Files.move(news.toPath(), saved.toPath());
        HomeFragment page = show(2);
        ContentServerRule.await(() -> page.mNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mLoadError.getVisibility());
        assertEquals(0, adapter(page).getItemCount());
        // a pull that fails too stops its spinner
        page.mSwipeRefreshLayout.setRefreshing(true);
        // The spinner is switched on first, so the wait below proves the failed refresh turned it
        // off.
        refresh(page);
        ContentServerRule.await(() -> !page.mSwipeRefreshLayout.isRefreshing());

        // With the file back, tapping the error view loads page 2, whose last id is 301.
        Files.move(saved.toPath(), news.toPath());
        page.mNetError.performClick();
        ContentServerRule.await(() -> adapter(page).getLastNewsId() == 301);
        assertEquals(View.GONE, page.mNetError.getVisibility());
        assertFalse(page.mLoadError.getVisibility() == View.VISIBLE);

        // a next page that fails stops its footer spinner
        Files.move(news.toPath(), saved.toPath());
        // The file is gone again, so the next-page request fails; load-more ends off and its
        // footer is not left spinning.
        scrollToEnd(page);
        ContentServerRule.await(() -> !page.mRecycleView.isLoadMoreRefreshEnabled());
        assertFalse(page.mRecycleView.isLoadMoreRefreshing());
    }
}
