/*
 * Checks the saved-word notebook in MyWordActivity, backed by WordRepository. It covers rows
 * sorted by spelling and edit mode with a bottom bar and per-row checkboxes. It also covers select
 * all toggling back to none, deletion of only the checked rows, and checks that survive row
 * recycling. A recycled row's voice must play its own word, and an empty store must show the empty
 * view. Words are inserted before the activity is built, so its first load already sees them.
 */
package com.renvovio.bbc.main.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The notebook: the stored words, edit mode, select all / none, delete the checked words, empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyWordActivityTest {

    @Test
    public void editSelectAllAndDeleteTheCheckedWords() {
        WordRepository store = new WordRepository(RuntimeEnvironment.getApplication());
        // The words are inserted as ability and then abandon. Seeing abandon first shows the list
        // is sorted, not in insertion order.
        store.insertWord(Words.parseWord(WordDetailActivityTest.word("ability", "n. 能力")));
        store.insertWord(Words.parseWord(WordDetailActivityTest.word("abandon", "vt. 放弃")));
        MyWordActivity activity = Robolectric.buildActivity(MyWordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        ContentServerRule.await(() -> list.getChildCount() == 2);
        // sorted by the stored spelling
        assertEquals("abandon", ((TextView) list.getChildAt(0).findViewById(R.id.word)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_load_empty_title).getVisibility());

        // The editor button shows the bottom operation bar and makes every row's checkbox visible.
        activity.findViewById(R.id.btn_editor).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_operation).getVisibility());
        ContentServerRule.await(() -> list.getChildAt(0).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        TextView selectAll = activity.findViewById(R.id.select_all);
        // select_all acts as a toggle: the first tap checks both rows (count 2, delete enabled)
        // and the second unchecks them (count 0, delete disabled).
        selectAll.performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_delete).isEnabled());
        selectAll.performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
        assertTrue(!activity.findViewById(R.id.btn_delete).isEnabled());

        // check the second row only, then delete
        ContentServerRule.await(() -> list.getChildCount() == 2);
        // Row 1 is ability, second in sort order, so deleting it leaves abandon.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals(1, store.loadAllWords().size());
        // The stored entity returns the word text through getExample, so the one word left reads
        // back as abandon.
        assertEquals("abandon", store.loadAllWords().get(0).getExample());
        // Deleting ends edit mode and hides the bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_operation).getVisibility());
        ContentServerRule.await(() -> list.getChildCount() == 1);

        // the checks fit the one row left: select all, untick it, none is checked
        activity.findViewById(R.id.btn_editor).performClick();
        // With one row left, select all checks just that row. Unticking it brings the count to 0,
        // so the checked set tracks the remaining row, not the two rows there were before.
        selectAll.performClick();
        ContentServerRule.await(() -> list.getChildAt(0).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
    }

    @Test
    public void recycledRowsKeepTheirOwnChecksAndAudio() {
        List<MediaPlayer> players = new ArrayList<>();
        // as on a device, a player that is not idle refuses a new source
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WordRepository store = new WordRepository(RuntimeEnvironment.getApplication());
        // Thirty words, w10 to w39, give enough rows for scrolling to reuse holders. The two-digit
        // suffixes keep the sorted order numeric, so position 29 is w39.
        for (int i = 10; i < 40; i++) {
            store.insertWord(Words.parseWord(WordDetailActivityTest.word("w" + i, "n.")));
        }
        MyWordActivity activity = Robolectric.buildActivity(MyWordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        ContentServerRule.await(() -> list.getChildCount() > 0);
        activity.findViewById(R.id.btn_editor).performClick();
        ContentServerRule.await(() -> list.getChildAt(0).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        // Only the first row, w10, is checked.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();

        // rows recycled for later words: the one check stays, a recycled row plays its own word
        for (int i = 0; i < 30; i++) {
            // Thirty scrolls of 200 px move the list far past its first rows, so their holders are
            // reused for later words.
            list.scrollBy(0, 200);
        }
        // Idling the main looper runs pending layout and posted work before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());
        // Position 29 holds w39. Its voice must start a player whose source is the audio address
        // for w39, not for a word the holder showed before.
        list.findViewHolderForAdapterPosition(29).itemView.findViewById(R.id.voice).performClick();
        assertTrue(players.stream().anyMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=w39").equals(shadowOf(p).getDataSource())));
    }

    @Test
    public void anEmptyNotebookShowsTheEmptyView() {
        // Nothing is inserted here. The empty title and empty view must show, and the loading bar
        // must be hidden.
        MyWordActivity activity = Robolectric.buildActivity(MyWordActivity.class).setup().get();
        ContentServerRule.await(() -> activity.findViewById(R.id.tv_load_empty_title).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_load_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
    }
}
