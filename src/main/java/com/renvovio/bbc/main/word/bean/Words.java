/*
 * Holds one word entry (audio URL, starred flag, key, meaning, text, spelling, a header flag and a
 * list of typed sub-items) and carries it between components as a Parcelable. Two static parseWord
 * overloads copy either a lookup result or a Words into a new WordEntity for the database layer.
 * Parcel writing and reading must list the fields in the same order, both here and in the nested
 * ListBean, or values land in the wrong fields on restore.
 */
package com.renvovio.bbc.main.word.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.main.detail.resource.WordQuery;

import java.util.List;

public class Words implements Parcelable{

    private String speakUrl;
    private boolean attention;
    private String wordKey;
    private String meaning;
    private String word;//单词
    private String spelling;
    private boolean isHeader=false;
    private List<ListBean> list;


    /**
     * 将查询结果转换成数据库对象
     */
    public static WordEntity parseWord(WordQuery word){
        // The query's word text goes into example, phonetic and audioUrl, its speak resource URL
        // into word, and its meaning into meaning. Starred is false and words is null, so the
        // entity has no sub-items, and mastered is not set here, unlike the other overload.
        WordEntity wordEntiy=new WordEntity();
        wordEntiy.setExample(word.getWord());
        wordEntiy.setWord(word.getSpeakResourceUrl());
        wordEntiy.setStarred(false);
        wordEntiy.setPhonetic(word.getWord());
        wordEntiy.setMeaning(word.getMean());
        wordEntiy.setAudioUrl(word.getWord());
        wordEntiy.setWords(null);
        return wordEntiy;
    }

    /**
     * 将单词对象转换成数据库对象
     */
    public static WordEntity parseWord(Words word){
        // Copies in this mapping: speakUrl to word, attention to starred, wordKey to phonetic,
        // meaning to meaning, word to example and spelling to audioUrl; mastered starts false and
        // the sub-item list is handed over as is.
        WordEntity wordEntiy=new WordEntity();
        wordEntiy.setWord(word.getSpeakUrl());
        wordEntiy.setStarred(word.isAttention());
        wordEntiy.setPhonetic(word.getWordKey());
        wordEntiy.setMeaning(word.getMeaning());
        wordEntiy.setExample(word.getWord());
        wordEntiy.setAudioUrl(word.getSpelling());
        wordEntiy.setMastered(false);
        wordEntiy.setWords(word.getList());
        return wordEntiy;
    }


    /**
     * Reads in exactly the order writeToParcel writes. Each boolean comes back from one byte where
     * any nonzero value is true, and the list is rebuilt through ListBean.CREATOR.
     */
    protected Words(Parcel in) {
        speakUrl = in.readString();
        attention = in.readByte() != 0;
        wordKey = in.readString();
        meaning = in.readString();
        word = in.readString();
        spelling = in.readString();
        isHeader = in.readByte() != 0;
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public Words(){

    }
    public static final Creator<Words> CREATOR = new Creator<Words>() {
        @Override
        public Words createFromParcel(Parcel in) {
            return new Words(in);
        }

        @Override
        public Words[] newArray(int size) {
            return new Words[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSpeakUrl() {
        return speakUrl;
    }

    public String getWordKey() {
        return wordKey;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getWord() {
        return word;
    }

    public String getSpelling() {
        return spelling;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setWordKey(String wordKey) {
        this.wordKey = wordKey;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0. writeTypedList also accepts a null list,
        // which createTypedArrayList then reads back as null.
        dest.writeString(speakUrl);
        dest.writeByte((byte) (attention ? 1 : 0));
        dest.writeString(wordKey);
        dest.writeString(meaning);
        dest.writeString(word);
        dest.writeString(spelling);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeTypedList(list);
    }

    /**
     * One typed piece of a word's detail: an int type with content and label text, parcelled as
     * int, string, string in that order.
     */
    public static class ListBean implements Parcelable{
        protected ListBean(Parcel in) {
            type = in.readInt();
            content = in.readString();
            label = in.readString();
        }

        public ListBean(){}

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getLabel() {
            return label;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor above: type, then content, then label.
            dest.writeInt(type);
            dest.writeString(content);
            dest.writeString(label);
        }

        private int type;
        private String content;
        private String label;
    }
}
