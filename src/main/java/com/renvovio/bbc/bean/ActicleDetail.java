/*
 * Read-only model of one article response: a status code plus a DataBean carrying the id, title,
 * HTML content, audio path, picture URL and creation time, exposed through getters only.
 */
package com.renvovio.bbc.bean;

/**
 * One article of the listening site: its text (HTML) and the address of its audio.
 */
public class ActicleDetail {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The article itself.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String content;
        private String mp3path;
        private String imgUrl;
        /**
         * Kept as a long, so values beyond the int range still fit.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMp3path() {
            return mp3path;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
