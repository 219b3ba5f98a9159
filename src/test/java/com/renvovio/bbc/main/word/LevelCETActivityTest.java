/*
 * Checks the CET entry screen and the word lists it opens. The CET4 and CET6 buttons start
 * LevelCETActivity with the category in key_category. The CET4 list puts letter header rows above
 * their words. A row's voice, favourite and tap actions play the word, store it and open it. The
 * side bar jumps to a letter's header. Positions 294 and 2093 are the header rows that
 * WordRulesTest expects from positionOfLetter for B in CET4 and X in CET6.
 */
package com.renvovio.bbc.main.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.bean.Words;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The CET entry and word lists: letter headers, the side bar, voice, favourite, the word detail. */
@RunWith(RobolectricTestRunner.class)
public class LevelCETActivityTest {

    @Test
    public void etcButtonsOpenTheTwoLists() {
        ETCActivity activity = Robolectric.buildActivity(ETCActivity.class).setup().get();
        // Each click records its own intent, so the next started intent read after each click
        // belongs to that click.
        activity.findViewById(R.id.cet4).performClick();
        Intent cet4 = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelCETActivity.class.getName(), cet4.getComponent().getClassName());
        assertEquals("CET4", cet4.getStringExtra("key_category"));
        activity.findViewById(R.id.cet6).performClick();
        assertEquals("CET6", shadowOf(activity).getNextStartedActivity().getStringExtra("key_category"));
    }

    @Test
    public void cet4ListsWordsUnderLetterHeadersAndTheSideBarJumps() {
        List<MediaPlayer> players = new ArrayList<>();
        // The activity creates its players itself, so they are collected as they are created to
        // reach their shadows later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LevelCETActivity activity = open("CET4");
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // More than two children means the A header and at least its first word are laid out.
        ContentServerRule.await(() -> list.getChildCount() > 2);
        assertEquals("A", text(list.getChildAt(0), R.id.type));
        assertEquals("abandon", text(list.getChildAt(1), R.id.word));
        assertEquals("vt. 放弃；抛弃", text(list.getChildAt(1), R.id.means));

        // voice, then favourite on and off
        View row = list.getChildAt(1);
        // The voice tap is made only after the first player created is PREPARED.
        ContentServerRule.await(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.PREPARED);
        row.findViewById(R.id.voice).performClick();
        // Any of the created players may be the one started, so all of them are searched.
        assertTrue(players.stream().anyMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED));
        WordRepository store = new WordRepository(activity);
        // The first favourite tap stores the word with its meaning; the second tap removes it,
        // leaving the query empty.
        row.findViewById(R.id.favorite).performClick();
        assertEquals("vt. 放弃；抛弃", store.queryWords("abandon").get(0).getMeaning());
        row.findViewById(R.id.favorite).performClick();
        assertTrue(store.queryWords("abandon").isEmpty());

        // tapping the word opens its detail
        row.performClick();
        // The detail intent carries the row's Words as a parcelable under key_word.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("abandon", detail.<Words>getParcelableExtra("key_word").getWord());

        // the side bar's "B" (second of 26 letters) brings the B header to the top
        View sideBar = activity.findViewById(R.id.sideBar);
        // The touch lands in the middle of the second of 26 equal bands, at 1.5 / 26 of the bar's
        // height. For a 520 px bar that is y = 30, inside B's band from 20 to 40.
        float y = sideBar.getHeight() * 1.5f / 26;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x = 5 with meta state 0 is enough to pick the letter.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("B", ((TextView) activity.findViewById(R.id.dialog)).getText().toString());
        // The list scrolls so that position 294, the B header, becomes the first visible row.
        ContentServerRule.await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 294);
        assertEquals("B", text(list.getChildAt(0), R.id.type));
    }

    @Test
    public void cet6HeadersStandAtTheirPositions() {
        LevelCETActivity activity = open("CET6");
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("英语六级词汇表", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(2093, 0);
        // Both conditions are awaited because scrollToPositionWithOffset only takes effect on the
        // next layout. The row at 2093 must then be the X header.
        ContentServerRule.await(() -> list.getChildCount() > 1
                && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 2093);
        assertEquals("X", text(list.getChildAt(0), R.id.type));
    }

    /**
     * Starts LevelCETActivity with the category in key_category, the same way the ETC buttons do.
     */
    private static LevelCETActivity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelCETActivity.class)
                .putExtra("key_category", category);
        return Robolectric.buildActivity(LevelCETActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
