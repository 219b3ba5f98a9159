/*
 * Tests the pieces under the word screens without an activity. It covers
 * WordAdapter.positionOfLetter for each category, and WordCollectionAdapter's select all and
 * delete checked over words kept in WordRepository. It also covers how Words.parseWord maps a list
 * word and a search result into the stored WordEntity fields.
 */
package com.renvovio.bbc.main.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.detail.resource.WordQuery;
import com.renvovio.bbc.main.word.adapter.WordAdapter;
import com.renvovio.bbc.main.word.adapter.WordCollectionAdapter;
import com.renvovio.bbc.main.word.bean.Words;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the word screens rest on: letter positions, select all / delete checked, the stored mappings. */
@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {

    @Test
    public void letterPositions() {
        WordAdapter cet4 = new WordAdapter("CET4");
        assertEquals(0, cet4.positionOfLetter("A"));
        // B at 294 means the A header and its words fill rows 0 to 293.
        assertEquals(294, cet4.positionOfLetter("B"));
        assertEquals(3762, cet4.positionOfLetter("Z"));
        // CET4 has no X header; an unknown letter falls back to the first header
        assertEquals(-1, cet4.positionOfLetter("X"));
        // A letter that has no header gives -1, while # gives 0. An unknown category such as TOEFL
        // gives -1 for any letter.
        assertEquals(0, cet4.positionOfLetter("#"));
        assertEquals(2093, new WordAdapter("CET6").positionOfLetter("X"));
        assertEquals(-1, new WordAdapter("TOEFL").positionOfLetter("A"));
    }

    @Test
    public void selectAllAndDeleteChecked() {
        WordRepository store = new WordRepository(RuntimeEnvironment.getApplication());
        // The words are inserted out of alphabetical order; the adapter's rows come back sorted.
        for (String text : new String[]{"cable", "able", "bake"}) {
            store.insertWord(Words.parseWord(WordDetailActivityTest.word(text, text)));
        }
        WordCollectionAdapter adapter = new WordCollectionAdapter();
        adapter.setWordDao(store);
        adapter.setItems(store.loadAllWords());
        assertEquals(3, adapter.getTotalCount());
        adapter.selectAll();
        assertEquals(3, adapter.getCheckedCount());
        adapter.deselectAll();
        assertEquals(0, adapter.getCheckedCount());

        // rows are sorted: able, bake, cable; drop the first and the last
        adapter.setChecked(0, true);
        // Positions 0 and 2 are able and cable. deleteChecked removes both from the adapter and
        // from the store, leaving bake, which is read back through getExample.
        adapter.setChecked(2, true);
        adapter.deleteChecked();
        assertEquals(1, adapter.getItemCount());
        List<WordEntity> left = store.loadAllWords();
        assertEquals(1, left.size());
        assertEquals("bake", left.get(0).getExample());
    }

    @Test
    public void parseWordMappingsAsTheStoreReadsThemBack() {
        WordRepository store = new WordRepository(RuntimeEnvironment.getApplication());
        Words abandon = WordDetailActivityTest.word("abandon", "vt. 放弃",
                WordDetailActivityTest.bean(2, "abandon oneself to", "沉溺于"));
        abandon.setSpeakUrl("abandon-audio");
        abandon.setAttention(true);
        // insertWord returns true when the entity is stored.
        assertTrue(store.insertWord(Words.parseWord(abandon)));
        WordEntity fromList = store.queryWords("abandon").get(0);
        // The list word's fields come back under other names: the speak url as getWord and the
        // word text as getAudioUrl. Starred follows attention, mastered starts false, and each
        // list bean keeps its type, content and label.
        assertEquals("abandon-audio", fromList.getWord());
        assertEquals("əˈbændən", fromList.getPhonetic());
        assertEquals("vt. 放弃", fromList.getMeaning());
        assertEquals("abandon", fromList.getAudioUrl());
        assertTrue(fromList.isStarred());
        assertFalse(fromList.isMastered());
        assertEquals(1, fromList.getWords().size());
        assertEquals(2, fromList.getWords().get(0).getType());
        assertEquals("abandon oneself to", fromList.getWords().get(0).getContent());
        assertEquals("沉溺于", fromList.getWords().get(0).getLabel());

        // A search result carries only a word and a meaning. The stored example, phonetic and
        // audio url all become the word, getWord holds an audio address built from it, starred is
        // false and there is no list.
        WordQuery query = new WordQuery();
        query.setWord("market");
        query.setMean("n. 市场");
        store.insertWord(Words.parseWord(query));
        WordEntity fromSearch = store.queryWords("market").get(0);
        assertEquals("market", fromSearch.getExample());
        assertEquals("http://dict.youdao.com/dictvoice?audio=market&type=2", fromSearch.getWord());
        assertEquals("market", fromSearch.getPhonetic());
        assertEquals("market", fromSearch.getAudioUrl());
        assertEquals("n. 市场", fromSearch.getMeaning());
        assertFalse(fromSearch.isStarred());
        assertNull(fromSearch.getWords());

        // Deleting by name returns true the first time and false once nothing matches, leaving
        // abandon as the only stored word.
        assertTrue(store.deleteWordByName("market"));
        assertFalse(store.deleteWordByName("market"));
        assertEquals(1, store.loadAllWords().size());
    }
}
