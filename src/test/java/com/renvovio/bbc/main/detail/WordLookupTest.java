/*
 * Exercises the word popup a news page opens when its page script reports a tapped word: the test
 * calls the script bridge itself, then checks the looked-up text, the voice player and the word
 * store toggle. The @Before hooks record each MediaPlayer the shadow creates, so the test can pick
 * the one made for the word's sound.
 */
package com.renvovio.bbc.main.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordLookupTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // the page's timer reads the duration from its first tick: give a new player a source
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Runs for every player made during the test, including ones the page makes while opening,
        // and records each before giving it a source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.doSetDataSource(DataSource.toDataSource("none"));
        });
    }

    /**
     * Casts without a check: id must name a TextView inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedWordIsLookedUpVoicedAndStoredOrDropped() {
        NewsDetailActivity activity = NewsDetailActivityTest.open(101, 0);
        // Fetches the object the page registered for script calls under readBrowserApi, so the
        // test can call it as the page's script would.
        NewsDetailActivity.JsBridge bridge =
                (NewsDetailActivity.JsBridge) shadowOf(activity.mWebView).getJavascriptInterface("readBrowserApi");

        bridge.showTranslate("economy", "10", "20");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView();
        // The wait label hides once the lookup has answered, so the text checks only run after
        // that.
        ContentServerRule.await(() -> root.findViewById(R.id.waitLabel).getVisibility() == View.GONE);
        assertEquals("economy", text(root, R.id.word));
        assertEquals("/ɪˈkɒnəmi/", text(root, R.id.wordSpell));
        assertEquals("n. 经济\r\nn. 节约", text(root, R.id.wordMeans));

        // the voice button plays the word's sound
        MediaPlayer voice = players.get(players.size() - 1);
        // The newest player belongs to the popup; its source is the dictionary voice URL carrying
        // the word in its query.
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=economy&type=2"),
                shadowOf(voice).getDataSource());
        // Waiting for PREPARED lets the click below start playback instead of racing the prepare.
        ContentServerRule.await(() -> shadowOf(voice).getState() == ShadowMediaPlayer.State.PREPARED);
        root.findViewById(R.id.readBtn).performClick();
        assertTrue(voice.isPlaying());

        // add, then remove, through the word store the word screens share
        WordRepository words = new WordRepository(RuntimeEnvironment.getApplication());
        // The same button adds on the first tap and removes on the second; a separate
        // WordRepository on the same application reads the stored rows, so the counts reflect what
        // was written.
        root.findViewById(R.id.favorWordBtn).performClick();
        assertEquals(1, words.queryWords("economy").size());
        root.findViewById(R.id.favorWordBtn).performClick();
        assertEquals(0, words.queryWords("economy").size());

        root.findViewById(R.id.closeBtn).performClick();
        assertTrue(!popup.isShowing());
    }
}
