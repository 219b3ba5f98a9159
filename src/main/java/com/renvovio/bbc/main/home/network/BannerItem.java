package com.renvovio.bbc.main.home.network;

import java.util.List;

/**
 * The banners shown at the top of the first news page.
 */
public class BannerItem {

    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Mirrors the response's nesting: getData().getBanner() gives the banners in the order the
     * pager shows them.
     */
    public static class DataBean {
        private List<Banner> banner;

        public List<Banner> getBanner() {
            return banner;
        }
    }

    /**
     * One banner: its picture and title.
     */
    public static class Banner {
        private String id;
        private String title;
        private String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
