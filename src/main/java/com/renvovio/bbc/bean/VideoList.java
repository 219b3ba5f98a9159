package com.renvovio.bbc.bean;

import java.util.List;

public class VideoList {

    /**
     * total and result default to 0 and message to null if never set; nothing here relates total
     * to the size of data.
     */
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

    /**
     * Returns the stored list, null until setData is called, so callers should check before
     * iterating.
     */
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

    public static class DataBean {

        /**
         * Every entry field is a String, Id and ReadCount included, so numeric use requires
         * parsing and handling text that is not a number.
         */
        private String Id;
        private String Category;
        private String Pic;
        private String Sound;
        private String CreateTime;
        private String ReadCount;
        private String DescCn;
        private String Type;
        private String Flag;
        /**
         * series is the only lower-case field; its accessors are getSeries and setSeries.
         */
        private String series;
        private String Title_cn;
        private String Title;
        private String CategoryName;

        public String getId() {
            return Id;
        }

        public String getCategory() {
            return Category;
        }

        public String getPic() {
            return Pic;
        }

        public String getSound() {
            return Sound;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public String getDescCn() {
            return DescCn;
        }

        public String getType() {
            return Type;
        }

        public String getFlag() {
            return Flag;
        }

        public String getSeries() {
            return series;
        }

        public String getTitle_cn() {
            return Title_cn;
        }

        public String getTitle() {
            return Title;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setSound(String Sound) {
            this.Sound = Sound;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setReadCount(String ReadCount) {
            this.ReadCount = ReadCount;
        }

        public void setDescCn(String DescCn) {
            this.DescCn = DescCn;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setTitle_cn(String Title_cn) {
            this.Title_cn = Title_cn;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }
    }
}
