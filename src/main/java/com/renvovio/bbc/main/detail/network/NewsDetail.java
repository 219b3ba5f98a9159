package com.renvovio.bbc.main.detail.network;

import java.util.List;

/**
 * Answer of NewsDetailService: the news item, its content (Base64 of DES, see DesCipher) and the
 * URL of its sound.
 */
public class NewsDetail {

    /**
     * There is no getter for code; callers see only data.
     */
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * Base64 of DES, as the class comment says. Run it through DesCipher before use.
         */
        private String content;
        private String sound;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSound() {
            return sound;
        }
    }
}
