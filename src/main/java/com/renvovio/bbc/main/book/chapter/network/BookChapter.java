package com.renvovio.bbc.main.book.chapter.network;

import java.util.List;

/**
 * The chapters of one book, as /bbc/bookchapter.php returns them. ChapterAdapter inserts ad
 * markers (isAD) into the same list.
 */
public class BookChapter {

    /**
     * Null when the response has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chapter; id is a String holding a number (the news detail id of the chapter).
     */
    public static class DataBean {

        private String id;
        private String title;
        private String imgUrl;
        /**
         * False unless set, so chapters parsed without the flag are plain chapters.
         */
        private boolean isAD;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isAD() {
            return isAD;
        }

        /**
         * Marks only the marker entries ChapterAdapter adds for ads.
         */
        public void setAD(boolean AD) {
            isAD = AD;
        }
    }
}
