package com.renvovio.bbc.main.category.model;

import java.util.List;

/**
 * A list of categories for CategoryDetailAdapter: each item has a picture, a title and the number
 * of articles in it.
 */
public class CategoryList {

    /**
     * Null when absent. A missing count reads as 0.
     */
    private List<CategoryItem> items;

    public List<CategoryItem> getItems() {
        return items;
    }

    /**
     * Not the same type as bean.CategoryList, whose entries use other field names.
     */
    public static class CategoryItem {
        private String image;
        private String title;
        private int count;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
