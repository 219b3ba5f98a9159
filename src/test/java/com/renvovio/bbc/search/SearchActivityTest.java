/*
 * Tests that drive SearchActivity against the local content server. They search by the button or
 * the IME action, read the word, meaning and phonetic views, and play the pronunciation through a
 * shadowed MediaPlayer. They also toggle the word in the notebook, show the error toast for an
 * unknown word, and leave before an answer comes.
 */
package com.renvovio.bbc.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Word search through the youdao look-up on the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void searchShowsTheWordPlaysItAndAddsItToTheNotebook() {
        List<MediaPlayer> players = new ArrayList<>();
        // Captures each MediaPlayer the activity creates, so players.get(0) is the pronunciation
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every source reports a length of 1000 ms and a preparation delay of 100 ms, so an async
        // prepare stays PREPARING until the looper has run 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 100));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView edit = activity.findViewById(R.id.search_edit_text);
        edit.setText("Economy");
        activity.findViewById(R.id.nav_button_layout).performClick();
        ContentServerRule.await(() -> activity.findViewById(R.id.words).getVisibility() == View.VISIBLE);

        assertEquals("economy", ((TextView) activity.findViewById(R.id.word)).getText().toString());
        // The two senses are joined with CRLF, and the notebook must store exactly this string.
        assertEquals("n. 经济\r\nn. 节约", ((TextView) activity.findViewById(R.id.mean)).getText().toString());
        assertEquals("/ɪˈkɒnəmi/", ((TextView) activity.findViewById(R.id.spell)).getText().toString());

        // The first voice click starts preparing; once the 100 ms delay has passed, the second
        // click starts the prepared player.
        activity.findViewById(R.id.voice).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(players.get(0)).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ContentServerRule.await(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.PREPARED);
        activity.findViewById(R.id.voice).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=economy&type=2"),
                shadowOf(players.get(0)).getDataSource());

        WordRepository store = new WordRepository(activity);
        // favorite toggles: the first click stores one WordEntity with the meaning, and the second
        // removes it again.
        activity.findViewById(R.id.favorite).performClick();
        List<WordEntity> stored = store.queryWords("economy");
        assertEquals(1, stored.size());
        assertEquals("n. 经济\r\nn. 节约", stored.get(0).getMeaning());
        activity.findViewById(R.id.favorite).performClick();
        assertTrue(store.queryWords("economy").isEmpty());
    }

    @Test
    public void theImeActionSearchesAndAnUnknownWordShowsTheError() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        TextView edit = activity.findViewById(R.id.search_edit_text);
        edit.setText("market");
        // IME_ACTION_DONE searches just as the search button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ContentServerRule.await(() -> activity.findViewById(R.id.words).getVisibility() == View.VISIBLE);
        assertEquals("market", ((TextView) activity.findViewById(R.id.word)).getText().toString());

        edit.setText("qwxz");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An unknown word hides the words panel and shows the same toast text as a network
        // failure.
        ContentServerRule.await(() -> activity.findViewById(R.id.words).getVisibility() == View.GONE);
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());

        // Leaving before the answer comes releases the player, and the late answer is dropped.
        edit.setText("market");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The activity is destroyed while the request is out. The one-second await then keeps the
        // looper running so a late answer would be delivered, and the player read from the private
        // field player must be in END, the state that release puts it in.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        ContentServerRule.await(() -> System.currentTimeMillis() > end);
        MediaPlayer player = ReflectionHelpers.getField(activity, "player");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
