package com.renvovio.bbc.bean;

import java.util.List;

public class TVShowList {

    private int total;
    private int result;
    private String message;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike TVDetailList.DataBean this entry is not Comparable, and its Id is a String, so
     * ordering by Id needs a Comparator that parses it.
     */
    public static class DataBean {

        private String Id;
        private String Category;
        /**
         * CreateTime and UpdateTime are plain text; nothing parses them or checks their order.
         */
        private String CreateTime;
        private String UpdateTime;
        private String SeriesName;
        private String DescCn;
        private String KeyWords;
        private String HotFlg;
        /**
         * Lower-case pic, unlike Pic in the other entries, though the accessors are still getPic
         * and setPic.
         */
        private String pic;

        public String getId() {
            return Id;
        }

        public String getCategory() {
            return Category;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getSeriesName() {
            return SeriesName;
        }

        public String getDescCn() {
            return DescCn;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public String getHotFlg() {
            return HotFlg;
        }

        public String getPic() {
            return pic;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }


        public void setSeriesName(String SeriesName) {
            this.SeriesName = SeriesName;
        }

        public void setDescCn(String DescCn) {
            this.DescCn = DescCn;
        }

        /**
         * The parameter keyWords differs from the field KeyWords only in case, so the bare
         * assignment writes the field.
         */
        public void setKeyWords(String keyWords) {
            KeyWords = keyWords;
        }

        public void setHotFlg(String HotFlg) {
            this.HotFlg = HotFlg;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
