package com.renvovio.bbc.bean;

import java.util.List;

/**
 * A list of category entries (picture and title) as CategoryDataHolder shows them.
 */
public class CategoryList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Capitalised field names, kept as they stand. Either getter returns null when its field
         * was not filled.
         */
        private String ImgUrl;
        private String Title;

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getTitle() {
            return Title;
        }
    }
}
