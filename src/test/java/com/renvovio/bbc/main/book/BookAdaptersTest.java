/*
 * Checks, without a server, where BookAdapter and ChapterAdapter put ad rows among parsed books
 * and chapters, and that a loaded feed ad appears in an ad row. rows builds the JSON list that
 * Gson turns into a BookResource or BookChapter. The adapter inserts ads into that same object,
 * and adIndexes reads back the positions whose rows report isAD. Cases with 25, 5, 2 and 0 rows
 * pin down the slot choice, including near and past the end, through the asserted indexes.
 */
package com.renvovio.bbc.main.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.renvovio.bbc.main.book.adapter.BookAdapter;
import com.renvovio.bbc.main.book.chapter.adapter.ChapterAdapter;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.main.book.viewholder.AdViewHolder;
import com.renvovio.bbc.main.book.viewholder.BookCardViewHolder;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookAdaptersTest {

    /**
     * Builds an object whose data array holds count rows with ids 1 to count and titles t1, t2 and
     * so on; rows(2) gives two rows with ids 1 and 2, and rows(0) gives an empty array.
     */
    private static String rows(int count) {
        StringBuilder json = new StringBuilder("{\"data\": [");
        for (int i = 1; i <= count; i++) {
            // The comma goes before every row except the first, so the array stays valid JSON.
            json.append(i > 1 ? "," : "").append("{\"id\": \"").append(i).append("\", \"title\": \"t").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    private static BookResource books(int count) {
        return new Gson().fromJson(rows(count), BookResource.class);
    }

    private static BookChapter chapters(int count) {
        return new Gson().fromJson(rows(count), BookChapter.class);
    }

    /**
     * Returns ad positions as a list string such as [12, 14], read after insertion, so the
     * positions count the ads already placed.
     */
    private static String adIndexes(BookResource books) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < books.getData().size(); i++) {
            if (books.getData().get(i).isAD()) ads.add(i);
        }
        return ads.toString();
    }

    private static String adIndexes(BookChapter chapter) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < chapter.getData().size(); i++) {
            if (chapter.getData().get(i).isAD()) ads.add(i);
        }
        return ads.toString();
    }

    @Test
    public void bookAdsGoToFixedSlotsOfTheLatestPageOfTen() {
        BookAdapter adapter = new BookAdapter();
        BookResource page = books(25);
        adapter.setData(page);
        // The adapter inserts into the same BookResource it was given, which is why page shows the
        // ads; with 25 books and 2 ads they land at 12 and 14.
        adapter.insertAds(2);
        assertEquals("[12, 14]", adIndexes(page));
        // View type 1 marks an ad row and 0 a book row; the last id is 25, the id of the last book
        // and not of an ad.
        assertEquals(1, adapter.getItemViewType(12));
        assertEquals(0, adapter.getItemViewType(13));
        assertEquals(25, adapter.getLastId());

        // under ten books the slots start at 2, and a slot that holds an ad is skipped
        BookResource shortPage = books(5);
        adapter.setData(shortPage);
        adapter.insertAds(2);
        // Five books and two requested ads give a single ad at 2.
        assertEquals("[2]", adIndexes(shortPage));

        // a slot past the end goes before the last book
        BookResource two = books(2);
        adapter.setData(two);
        adapter.insertAds(1);
        // With two books and one ad, the ad goes to position 1, before the second book, and the
        // last id is still that of book 2.
        assertEquals("[1]", adIndexes(two));
        assertEquals(2, adapter.getLastId());

        // an empty page takes no ads and has no last id
        adapter.setData(books(0));
        adapter.insertAds(2);
        // Nothing is inserted, so the count stays 0 and getLastId gives 0.
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, adapter.getLastId());
    }

    @Test
    public void chapterAdsGoToFixedSlotsOfTheLastFullTen() {
        // ChapterAdapter takes a context; an activity that is only built, not set up, serves here.
        ChapterAdapter adapter = new ChapterAdapter(Robolectric.buildActivity(AppCompatActivity.class).get());
        BookChapter chapter = chapters(25);
        adapter.setChapter(chapter);
        // Four ads in 25 chapters land at 13, 16, 19 and 20 and raise the item count to 29 (25 +
        // 4); position 20 reports the ad view type 1.
        adapter.insertAds(4);
        assertEquals("[13, 16, 19, 20]", adIndexes(chapter));
        assertEquals(29, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(20));

        // under ten chapters every slot before 0 becomes 3
        BookChapter shortBook = chapters(5);
        adapter.setChapter(shortBook);
        adapter.insertAds(2);
        // Five chapters with two ads put the ads at 3 and 4.
        assertEquals("[3, 4]", adIndexes(shortBook));

        BookChapter two = chapters(2);
        adapter.setChapter(two);
        adapter.insertAds(1);
        assertEquals("[1]", adIndexes(two));

        adapter.setChapter(chapters(0));
        adapter.insertAds(4);
        // An empty chapter list stays at 0 items even when 4 ads are asked for.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void bookRowsShowCardsAndAdRowsShowTheLoadedFeedAd() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        BookAdapter adapter = new BookAdapter();
        // The listener inserts as many ad slots as the ad reports loaded, so in this test ads
        // enter the list only through onAdLoaded.
        NewsFeedAd feedAd = new NewsFeedAd(new MimoAdListener() {
            public void onAdPresent() { }
            public void onAdClick() { }
            public void onAdDismissed() { }
            public void onAdFailed(String message) { }
            public void onAdLoaded(int count) {
                adapter.insertAds(count);
            }
            public void onStimulateSuccess() { }
        });
        adapter.setAd(feedAd);
        list.setAdapter(adapter);
        adapter.setData(books(10));
        // Loading with tag book and count 2, then idling the main looper, lets the load callback
        // run before layout.
        feedAd.load("book", 2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A 4000 px tall layout makes the list bind rows 0 to 2 at once, so their view holders can
        // be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof BookCardViewHolder);
        RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(2);
        assertTrue(ad instanceof AdViewHolder);
        // Row 2 must be an AdViewHolder whose container's first child carries the tag passed to
        // load.
        assertEquals("book", ((android.view.ViewGroup) ad.itemView.findViewById(com.renvovio.bbc.R.id.container)).getChildAt(0).getTag());
    }
}
