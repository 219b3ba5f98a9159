/*
 * Holds one response as a list of DataBean rows and a status. setData and setAD let the app
 * rewrite the list and mark entries as ads. DataBean is Serializable, so a single row can go into
 * an intent extra.
 */
package com.renvovio.bbc.main.video.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of movies from /bbc/movie.php; a DataBean travels to MovieDetailActivity in its intent.
 */
public class Movie {
    private List<DataBean> data;
    /**
     * Read only through getStatus; nothing here checks it.
     */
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

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String pic;
        private String url;
        private String descCn;
        /**
         * Marks an entry as an ad row rather than a movie; it stays false unless set.
         */
        private boolean isAD;

        public String getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getPic() {
            return this.pic;
        }

        public String getUrl() {
            return this.url;
        }

        public String getDescCn() {
            return this.descCn;
        }

        public boolean isAD() {
            return this.isAD;
        }

        public void setAD(boolean isAD) {
            this.isAD = isAD;
        }
    }
}
