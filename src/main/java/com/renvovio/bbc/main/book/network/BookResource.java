package com.renvovio.bbc.main.book.network;

import java.util.List;

/**
 * One page of the book list, as /bbc/book.php returns it. BookAdapter inserts ad rows (isAD)
 * into the same list.
 */
public class BookResource {

    /**
     * Null when the response has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One book; id is a String holding a number, used as the paging key and the chapter id.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String subtitle;
        private String imgUrl;
        /**
         * False unless set, so parsed books are plain rows.
         */
        private boolean isAD;

        public String getId() {
            // Parsed as a number for paging, so it must hold digits.
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isAD() {
            return isAD;
        }

        public void setAD(boolean AD) {
            isAD = AD;
        }
    }
}
