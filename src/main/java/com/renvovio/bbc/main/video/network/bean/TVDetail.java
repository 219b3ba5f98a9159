/*
 * Holds a reply made of an integer status and a list of episode entries, with plain getters and
 * setters for each field. Entries sort by their numeric id through Comparable, and each one also
 * carries a playing flag that starts false.
 */
package com.renvovio.bbc.main.video.network.bean;

import java.util.List;

public class TVDetail {
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return this.data;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean implements Comparable<DataBean> {
        private String createTime;
        private String id;
        private int islock;
        private String title;
        private String tvid;
        private String url;
        /**
         * This playing flag is separate from the reply fields, and compareTo ignores it.
         */
        private boolean mIsPlaying = false;

        public String getCreateTime() {
            return this.createTime;
        }

        public String getId() {
            return this.id;
        }

        public int getIslock() {
            return this.islock;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTvid() {
            return this.tvid;
        }

        public String getUrl() {
            return this.url;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIslock(int islock) {
            this.islock = islock;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTvid(String tvid) {
            this.tvid = tvid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Episodes go in the order of their numeric id. */
        @Override
        public int compareTo(DataBean other) {
            // Parsing the ids makes "2" sort before "10", where string order would put "10" first.
            // A null or non-numeric id on either side throws NumberFormatException.
            return Integer.compare(Integer.parseInt(id), Integer.parseInt(other.id));
        }

        public boolean isPlaying() {
            return this.mIsPlaying;
        }

        public void setPlaying(boolean playing) {
            this.mIsPlaying = playing;
        }
    }
}
