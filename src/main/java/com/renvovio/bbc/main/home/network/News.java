package com.renvovio.bbc.main.home.network;

import java.util.List;

/**
 * One page of news from BBCNews: rows in the order shown, newest first. The adapter also puts ad
 * placeholders (isAD) into this list.
 */
public class News {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replacing the list is how ad placeholders get mixed in among the server rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One news row. Ids are numeric strings; an ad placeholder has none.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String pic;
        private String time;
        /**
         * Stays false until setAD is called; only rows the app inserts are expected to carry true.
         */
        private boolean isAD;

        /**
         * Null on an ad placeholder, so check isAD() before reading or parsing the id.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }

        public boolean isAD() {
            return isAD;
        }

        public void setAD(boolean AD) {
            isAD = AD;
        }
    }
}
