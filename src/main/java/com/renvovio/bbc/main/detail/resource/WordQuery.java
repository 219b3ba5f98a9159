/*
 * Data object for one word lookup: the word, its meaning and phonetic spellings, plus context such
 * as the news id, query time, sentence and screen position. Gson serializes only the @Expose
 * fields when it is configured to honour that annotation, which excludes x, y and date. The
 * spelling getters turn a fixed marker value into an empty string, and toSpellStr picks which
 * spelling to show.
 */
package com.renvovio.bbc.main.detail.resource;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

public class WordQuery {

    @Expose
    private String usSpell;

    @Expose
    private String spell;

    @Expose
    private String spellUK;

    @Expose
    private String mean;

    @Expose
    private String word;

    // 查询时间
    @Expose
    private Long queryTime;

    // 当前阅读新闻ID
    @Expose
    private Long newsId;

    // 单词url
    @Expose
    private String speakResourceUrl;
    private String x;
    private String y;
    private String date;
    // 句子
    @Expose
    private String sentence;

    public String getDate() {
        return date;
    }

    public String getMean() {
        return mean;
    }

    public Long getNewsId() {
        return newsId;
    }

    public Long getQueryTime() {
        return queryTime;
    }

    public String getSentence() {
        return sentence;
    }

    public String getSpeakResourceUrl() {
        // Built from the current word on every call rather than read from a field; a null word
        // puts the text "null" into the URL.
        return "http://dict.youdao.com/dictvoice?audio=" + word + "&type=2";
    }

    public String getSpell() {
        // When spell equals the fixed marker string (case ignored), callers get an empty string
        // instead.
        if ("\uFFFD\uFFFD[]".equalsIgnoreCase(spell)) {
            return "";
        }
        return spell;
    }

    public String getSpellUK() {
        return spellUK;
    }

    public String getUsSpell() {
        // Returns empty when spell, not usSpell, equals the marker; otherwise returns usSpell.
        if ("\uFFFD\uFFFD[]".equalsIgnoreCase(spell)) {
            return "";
        }
        return usSpell;
    }

    public String getWord() {
        return word;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public boolean differsFrom(WordQuery q) {
        // Case-insensitive: "Word" and "word" do not differ. Throws NullPointerException when this
        // object's word is null.
        return !this.word.equalsIgnoreCase(q.getWord());
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setQueryTime(Long queryTime) {
        this.queryTime = queryTime;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setSpeakResourceUrl(String speakResourceUrl) {
        this.speakResourceUrl = speakResourceUrl;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setSpellUK(String spellUK) {
        this.spellUK = spellUK;
    }

    public void setUsSpell(String usSpell) {
        this.usSpell = usSpell;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    /**
     * Falls back to the US spelling only when spell is null or empty. A spell equal to the marker
     * is not empty, so the result is getSpell's "".
     */
    public String toSpellStr() {
        if (TextUtils.isEmpty(spell)) {
            return getUsSpell();
        }
        return getSpell();
    }
}
