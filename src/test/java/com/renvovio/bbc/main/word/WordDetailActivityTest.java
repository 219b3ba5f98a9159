/*
 * Builds WordDetailActivity from an Intent that carries a Words object. It checks the word, the
 * meaning and the phonetic between slashes, the body's sections and playback of the word's audio.
 * It also checks the favourite toggle against WordRepository with its two toasts, and that a word
 * already stored opens as favourite. The static helpers word and bean build the test words and are
 * shared with the other word tests in this package.
 */
package com.renvovio.bbc.main.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.bean.Words;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word detail: word, meaning, phonetic, sections, voice and the favourite toggle. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {

    /**
     * Uses the text as word, spelling and speak url, with a fixed phonetic and the given list
     * beans. The beans are copied into an ArrayList, because Arrays.asList is fixed-size.
     */
    static Words word(String text, String meaning, Words.ListBean... list) {
        Words word = new Words();
        word.setWord(text);
        word.setSpelling(text);
        word.setSpeakUrl(text);
        word.setWordKey("əˈbændən");
        word.setMeaning(meaning);
        word.setList(new ArrayList<>(Arrays.asList(list)));
        return word;
    }

    /**
     * Builds one list entry for a Words. Type 1 entries end up in the section titled 例句, as
     * asserted below.
     */
    static Words.ListBean bean(int type, String content, String label) {
        Words.ListBean bean = new Words.ListBean();
        bean.setType(type);
        bean.setContent(content);
        bean.setLabel(label);
        return bean;
    }

    @Test
    public void showsTheWordPlaysItAndTogglesTheFavourite() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("key_word", word("abandon", "vt. 放弃", bean(1, "They abandon it.", "他们放弃了。"),
                        bean(3, "desert", "抛弃")));
        WordDetailActivity activity = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();

        assertEquals("abandon", ((TextView) activity.findViewById(R.id.e)).getText().toString());
        assertEquals("vt. 放弃", ((TextView) activity.findViewById(R.id.c)).getText().toString());
        assertEquals("/əˈbændən/", ((TextView) activity.findViewById(R.id.b)).getText().toString());
        // the example and synonym sections, no empty phrase block
        LinearLayout body = activity.findViewById(R.id.body);
        // 3 + 2 counts the body's three leading children plus one section for each of the two
        // beans given.
        assertEquals(3 + 2, body.getChildCount());
        assertEquals("例句", ((TextView) body.getChildAt(3).findViewById(R.id.title)).getText().toString());
        // Each example entry is rendered as its content, its label and a blank line.
        assertEquals("They abandon it.\n他们放弃了。\n\n",
                ((TextView) body.getChildAt(3).findViewById(R.id.text)).getText().toString());

        activity.findViewById(R.id.voice).performClick();
        // The first player created is the one the voice button starts. Its source is built from
        // the speak url, here the word, with an .mp3 suffix.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=abandon.mp3"),
                shadowOf(players.get(0)).getDataSource());

        WordRepository store = new WordRepository(activity);
        activity.findViewById(R.id.favorite).performClick();
        // The first tap stores the word and toasts the add message; the second tap removes it and
        // toasts the removal message.
        assertEquals(1, store.queryWords("abandon").size());
        assertEquals("添加到生词本", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.favorite).performClick();
        assertTrue(store.queryWords("abandon").isEmpty());
        assertEquals("已从生词本中移除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredWordOpensAsFavourite() {
        Words abandon = word("abandon", "vt. 放弃");
        // The word is stored before the activity starts, so the screen opens with it as favourite
        // and the first tap removes it.
        new WordRepository(RuntimeEnvironment.getApplication()).insertWord(Words.parseWord(abandon));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("key_word", abandon);
        WordDetailActivity activity = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.favorite).performClick();
        assertTrue(new WordRepository(activity).queryWords("abandon").isEmpty());
    }
}
