/*
 * Shows BookFragment in a plain AppCompatActivity against content served from a per-test copy of
 * stubs/server/data. It checks the first load, paging at the end of the list until an empty page,
 * and the error view with its retry. The helpers are static: show hosts the fragment, books reads
 * the adapter's BookResource through two private fields, count splits rows into books and ads, and
 * scrollToEnd makes the list ask for its next page. Tests steer the responses by changing a served
 * file in data before or between loads.
 */
package com.renvovio.bbc.main.book;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovio.bbc.main.book.adapter.BookAdapter;
import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own copy and its file
     * changes stay out of other tests; this field is declared first, so it is set before the rule
     * that receives it.
     */
    private final File data = copyOfData();

    @Rule
    public ContentServerRule server = new ContentServerRule(data);

    /** The stand-in's data in a folder of its own, so that a test can change it. */
    public static File copyOfData() {
        try {
            File dir = Files.createTempDirectory("book-data").toFile();
            // Copies the top-level files of stubs/server/data, relative to the working directory,
            // into a new temporary folder; an IOException fails the test as an AssertionError.
            for (File file : new File("stubs/server/data").listFiles()) {
                Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
            }
            return dir;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static BookFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookFragment fragment = BookFragment.newInstance();
        // commitNow runs the transaction at once, so the fragment's view and fields exist when
        // show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static BookResource books(BookFragment fragment) {
        try {
            Field adapter = BookFragment.class.getDeclaredField("adapter");
            adapter.setAccessible(true);
            Field resource = BookAdapter.class.getDeclaredField("resource");
            resource.setAccessible(true);
            // The waits below test this result for null before counting its rows.
            return (BookResource) resource.get(adapter.get(fragment));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int count(BookResource books, boolean ads) {
        int n = 0;
        for (BookResource.DataBean row : books.getData()) {
            // Counts ad rows when ads is true and book rows when it is false.
            if (row.isAD() == ads) {
                n++;
            }
        }
        return n;
    }

    /** Scrolls to the end of the list and lets the list ask for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // The list is laid out at 480 by 800, scrolled to its last item and laid out again so the
        // scroll takes effect; the idle scroll state is then delivered by hand, which is the point
        // where the list decides whether to load more.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void firstShowLoadsTheBooksAndTheEndOfTheListPagesOn() {
        BookFragment fragment = show();
        // The first page gives 10 books with 2 ads among them.
        ContentServerRule.await(() -> books(fragment) != null && count(books(fragment), true) == 2);
        BookResource books = books(fragment);
        assertEquals(10, count(books, false));
        assertEquals("News Reader 1: City Life", books.getData().get(0).getTitle());
        assertEquals(View.VISIBLE, fragment.mRecycleView.getVisibility());
        assertEquals(View.GONE, fragment.mProgressBar.getVisibility());

        // Each scroll to the end loads the next page: 20 books and 4 ads after the first scroll,
        // 23 books after the second.
        scrollToEnd(fragment.mRecycleView);
        ContentServerRule.await(() -> count(books(fragment), false) == 20 && count(books(fragment), true) == 4);
        scrollToEnd(fragment.mRecycleView);
        ContentServerRule.await(() -> count(books(fragment), false) == 23);
        // books is the object read before paging, so this check relies on later pages being
        // appended to that same BookResource.
        assertEquals("News Reader 23: Green Ideas", books.getData().get(books.getData().size() - 1).getTitle());

        // the page after the last book is empty: paging stops
        scrollToEnd(fragment.mRecycleView);
        // Once load more is disabled, the count must still be 23.
        ContentServerRule.await(() -> !fragment.mRecycleView.isLoadMoreRefreshEnabled());
        assertEquals(23, count(books(fragment), false));
    }

    @Test
    public void anEmptyFirstPageShowsTheErrorAndTappingItLoadsAgain() throws IOException {
        File list = new File(data, "book_list.json");
        byte[] books = Files.readAllBytes(list.toPath());
        // Replacing book_list.json in this test's copy with an empty JSON array makes the first
        // response empty.
        Files.write(list.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        BookFragment fragment = show();
        ContentServerRule.await(() -> fragment.mNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.mLoadError.getVisibility());
        assertEquals(View.GONE, fragment.mRecycleView.getVisibility());
        assertEquals(View.GONE, fragment.mProgressBar.getVisibility());

        // The original bytes are written back before the tap, so the retry gets the full list of
        // 10 books and the views return to the list state.
        Files.write(list.toPath(), books);
        fragment.mNetError.performClick();
        ContentServerRule.await(() -> books(fragment) != null && count(books(fragment), false) == 10);
        assertEquals(View.GONE, fragment.mNetError.getVisibility());
        assertEquals(View.GONE, fragment.mLoadError.getVisibility());
        assertEquals(View.VISIBLE, fragment.mRecycleView.getVisibility());
    }
}
