/*
 * Plain holder types for the home configuration: HomeData wraps one HomeContent, which carries the
 * three lists. Every nested class exposes getters only and nothing here sets a field, so all
 * values come from whatever builds the object from the response.
 */
package com.renvovio.bbc.main.home2.api;

import java.util.List;

/**
 * The home configuration that GET /bbc/home_config.json returns (HomeConfigService): banners, the
 * news groups of the two marquees and the titled sections (type 0 list, type 1 grid).
 */
public class HomeData {

    private HomeContent data;

    public HomeContent getData() {
        return data;
    }

    /**
     * Groups the payload's three lists; nothing here sorts or checks them, so their order is the
     * response's order.
     */
    public static class HomeContent {

        private List<BannerItem> banners;
        private List<NewsGroup> newsGroups;
        private List<Section> sections;

        public List<BannerItem> getBanners() {
            return banners;
        }

        public List<NewsGroup> getNewsGroups() {
            return newsGroups;
        }

        public List<Section> getSections() {
            return sections;
        }

        /**
         * A different class from com.renvovio.bbc.main.home.network.BannerItem: it carries an
         * image URL and a link URL instead of an id.
         */
        public static class BannerItem {
            private String imageUrl;
            private String title;
            private String url;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Keeps two lists of the same NewsItem type, so news and notices differ only by which list
         * they sit in.
         */
        public static class NewsGroup {
            private List<NewsItem> newsList;
            private List<NewsItem> noticeList;

            public List<NewsItem> getNewsList() {
                return newsList;
            }

            public List<NewsItem> getNoticeList() {
                return noticeList;
            }
        }

        public static class NewsItem {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class Section {
            private Header header;
            /**
             * type selects the layout for items; this class does not restrict it to 0 or 1.
             */
            private int type;
            private List<Item> items;

            public Header getHeader() {
                return header;
            }

            public int getType() {
                return type;
            }

            public List<Item> getItems() {
                return items;
            }
        }

        public static class Header {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class Item {
            private String name;
            /**
             * An int, so it reads 0 when no value was set.
             */
            private int total;
            private String imageUrl;

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
