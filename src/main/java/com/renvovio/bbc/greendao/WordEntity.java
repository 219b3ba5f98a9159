/*
 * Plain data holder for one notebook word: text fields, two flags and an optional list of
 * Words.ListBean, all with getters and setters and no logic of its own.
 */
package com.renvovio.bbc.greendao;

import com.renvovio.bbc.main.word.bean.Words;

import java.util.List;

/**
 * One word of the notebook (my words), as WordRepository stores it: a row of the word table.
 * Which text goes into which field is decided by the callers (see Words.parseWord).
 */
public class WordEntity {

    /**
     * Null until WordRepository.insertWord stores the entity and sets the new row id.
     */
    private Long id;
    private String word;
    private String phonetic;
    private String meaning;
    /**
     * WordRepository's queryWords and deleteWordByName match rows on this field.
     */
    private String example;
    private String audioUrl;
    /**
     * Stored as INTEGER 1 or 0, and any nonzero value reads back as true.
     */
    private boolean starred;
    private boolean mastered;
    /**
     * Saved as Gson JSON text in the words column; a null list stays null on both write and read.
     */
    private List<Words.ListBean> words;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isMastered() {
        return mastered;
    }

    public void setMastered(boolean mastered) {
        this.mastered = mastered;
    }

    public List<Words.ListBean> getWords() {
        return words;
    }

    public void setWords(List<Words.ListBean> words) {
        this.words = words;
    }
}
