/*
 * Drives the chapter list screen end to end against ContentServerRule, which serves a per-test
 * copy of the book data, so one test can rewrite book_chapters.json without touching the
 * originals. The static helpers carry the shared steps. open builds the screen from the same two
 * intent extras the book list sends, chapters reaches the adapter's loaded BookChapter by
 * reflection, and layout gives a RecyclerView a fixed size so its holders exist. Loads finish
 * asynchronously, so each test waits with ContentServerRule.await before asserting, and ad rows
 * count as list positions.
 */
package com.renvovio.bbc.main.book.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.BookFragment;
import com.renvovio.bbc.main.book.BookFragmentTest;
import com.renvovio.bbc.main.book.chapter.adapter.ChapterAdapter;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.detail.NewsDetailActivity;
import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BookChapterActivityTest {

    /**
     * Field initializers run in order, so this copy exists before the rule below is built with it;
     * each test instance gets its own.
     */
    private final File data = BookFragmentTest.copyOfData();

    @Rule
    public ContentServerRule server = new ContentServerRule(data);

    /**
     * Reads a field declared on type itself, not inherited, and turns any reflection failure into
     * an AssertionError so the test fails here instead of every caller declaring checked
     * exceptions.
     */
    static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Two hops: the activity's adapter field, then that adapter's chapter field; callers check it
     * against null before the first load has set it.
     */
    static BookChapter chapters(BookChapterActivity activity) {
        return (BookChapter) field(field(activity, BookChapterActivity.class, "adapter"), ChapterAdapter.class, "chapter");
    }

    /**
     * A RecyclerView binds holders only during layout, so without this
     * findViewHolderForAdapterPosition finds nothing; 480 by 2000 pixels covers the first rows
     * this file clicks or reads.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    static BookChapterActivity open(String title, String id) {
        Intent intent = new Intent().putExtra("book_chapter_id", id).putExtra("book_chapter_title", title);
        // setup runs the lifecycle through resume, so the screen has begun its first load when
        // this returns.
        return Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
    }

    @Test
    public void tappingABookOpensItsChaptersWithAdsAndSwipeReloadsThem() {
        BookFragment fragment = BookFragmentTest.show();
        // The book list must have data before layout, or there would be no row 0 to click.
        ContentServerRule.await(() -> BookFragmentTest.books(fragment) != null);
        RecyclerView books = fragment.getView().findViewById(R.id.recyclerView);
        layout(books);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click is only recorded by the shadow; the chapter screen is then built from this
        // same intent, so the extras checked here are exactly what it reads.
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BookChapterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("book_chapter_id"));
        assertEquals("News Reader 1: City Life", intent.getStringExtra("book_chapter_title"));

        ActivityController<BookChapterActivity> controller = Robolectric.buildActivity(BookChapterActivity.class, intent).setup();
        BookChapterActivity activity = controller.get();
        assertEquals("News Reader 1: City Life", activity.mTitleView.getText().toString());
        // The 16 includes ad rows, which the next test's loop shows are part of the same data
        // list.
        ContentServerRule.await(() -> chapters(activity) != null && chapters(activity).getData().size() == 16);
        BookChapter first = chapters(activity);
        assertEquals("City council approves new cycling lanes", first.getData().get(0).getTitle());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
        layout(activity.mRecycleView);
        TextView title = activity.mRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("City council approves new cycling lanes", title.getText().toString());

        ((SwipeRefreshLayout.OnRefreshListener) field(activity.mSwipeRefreshLayout, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // The onRefresh call just above is fetched from SwipeRefreshLayout's private listener
        // field because no pull gesture is simulated; waiting for a different BookChapter object
        // shows a new response replaced the old one.
        ContentServerRule.await(() -> chapters(activity) != first && chapters(activity).getData().size() == 16);
        // The refreshing flag must be cleared once the reload lands, or the spinner would keep
        // showing.
        assertEquals(false, activity.mSwipeRefreshLayout.isRefreshing());

        // closing the screen recycles its ad
        NewsFeedAd ad = (NewsFeedAd) field(activity, BookChapterActivity.class, "feedAd");
        View row = activity.mRecycleView.getChildAt(0);
        // updateAdView gives a view while the ad is live and null after destroy, which is how
        // these two asserts tell that closing released it.
        assertNotNull(ad.updateAdView(row, 0));
        controller.pause().stop().destroy();
        assertNull(ad.updateAdView(row, 0));
    }

    @Test
    public void theChapterListShowsEveryRowOfItsDataInOrderWithTheAdsBetween() {
        BookChapterActivity activity = open("News Reader 1: City Life", "1");
        ContentServerRule.await(() -> chapters(activity) != null);
        layout(activity.mRecycleView);
        ContentServerRule.await(() -> chapters(activity).getData().size() == 16);
        // The first layout at 2000 pixels binds the top rows; this second one at 20000, after all
        // 16 rows are in, binds every position so the loop finds each holder.
        activity.mRecycleView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        activity.mRecycleView.layout(0, 0, 480, 20000);
        for (int i = 0; i < 16; i++) {
            BookChapter.DataBean row = chapters(activity).getData().get(i);
            TextView title = activity.mRecycleView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            // An ad row has no view with the title id, so findViewById gives null and null is
            // expected; each other row must show its own title, in list order.
            assertEquals(row.isAD() ? null : row.getTitle(), title == null ? null : title.getText().toString());
        }
    }

    @Test
    public void aBookWithoutChaptersShowsTheErrorAndTappingItLoadsAgain() throws IOException {
        // The test relies on book 24 having no chapters in the copied data, so the first load ends
        // in the error views.
        BookChapterActivity activity = open("News Reader 24", "24");
        ContentServerRule.await(() -> activity.mNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.mLoadError.getVisibility());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());

        // Rewrites the file in this test's own copy, giving book 24 two chapters, so the retry
        // below succeeds where the first load failed.
        Files.write(new File(data, "book_chapters.json").toPath(),
                "{\"24\": [{\"id\": \"201\", \"title\": \"One\"}, {\"id\": \"202\", \"title\": \"Two\"}]}"
                        .getBytes(StandardCharsets.UTF_8));
        activity.mNetError.performClick();
        // Both conditions are needed: the error view can hide before the adapter holds the new
        // data.
        ContentServerRule.await(() -> activity.mNetError.getVisibility() == View.GONE && chapters(activity) != null);
        assertEquals(View.GONE, activity.mLoadError.getVisibility());
        // A last row titled Two shows the rewritten file is what was loaded.
        assertEquals("Two", chapters(activity).getData().get(chapters(activity).getData().size() - 1).getTitle());
    }

    @Test
    public void tappingAChapterOpensItsDetailWhoseNextAndPreviousWalkTheChapters() {
        BookChapterActivity activity = open("News Reader 1: City Life", "1");
        ContentServerRule.await(() -> chapters(activity) != null && chapters(activity).getData().size() == 16);
        layout(activity.mRecycleView);
        // Position 1 is the second row; the intent's key_id 102 and key_position 1 come from that
        // row.
        activity.mRecycleView.findViewHolderForAdapterPosition(1).itemView.performClick();

        // assertSame proves the detail screen receives this same list object through the
        // ValueHolder singleton; the titles checked below follow its order.
        assertSame(chapters(activity), ValueHolder.getInstance().getValue());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102L, intent.getLongExtra("key_id", 0));
        assertEquals(1, intent.getIntExtra("key_position", -1));

        // the page's timer reads the player's duration: give a new player a source
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("none")));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.nav_title);
        // Opened at position 1, the page first shows that row's title.
        ContentServerRule.await(() -> "Scientists track rare birds across the coast".equals(title.getText().toString()));
        // the ad row at 3 is stepped over
        detail.findViewById(R.id.playNextBtn).performClick();
        ContentServerRule.await(() -> "Rail workers agree a new pay deal".equals(title.getText().toString()));
        detail.findViewById(R.id.playNextBtn).performClick();
        // From position 2, next lands on 4 because 3 is an ad; the expected title is read from the
        // list.
        ContentServerRule.await(() -> chapters(activity).getData().get(4).getTitle().equals(title.getText().toString()));
        detail.findViewById(R.id.playPrevBtn).performClick();
        // Previous from 4 also steps over the ad at 3, back to position 2.
        ContentServerRule.await(() -> "Rail workers agree a new pay deal".equals(title.getText().toString()));
    }
}
