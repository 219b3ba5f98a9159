/*
 * Holds one page of the video list: a status and a list of DataBean rows, each with an id, text
 * fields, video and picture addresses and a creation time as strings. Only the whole row list and
 * a row's isAD flag can be changed, so a caller can replace the rows or mark some of them as ads
 * after the page is filled.
 */
package com.renvovio.bbc.main.video.network.bean;

import java.util.List;

/**
 * One page of news videos from /bbc/video.php; ad rows are entries with isAD set.
 */
public class Video {
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return this.data;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Stores the given list itself, with no copy, so later changes to the caller's list show up in
     * this page.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String titleCn;
        private String categoryName;
        private String video;
        private String pic;
        private String createTime;
        /**
         * False unless set by setAD or by whatever fills the bean; isAD() is how a list tells ad
         * rows from video rows.
         */
        private boolean isAD;

        public String getId() {
            return this.id;
        }

        public String getTitleCn() {
            return this.titleCn;
        }

        public String getCategoryName() {
            return this.categoryName;
        }

        public String getVideo() {
            return this.video;
        }

        public String getPic() {
            return this.pic;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public boolean isAD() {
            return this.isAD;
        }

        public void setAD(boolean isAD) {
            this.isAD = isAD;
        }
    }
}
