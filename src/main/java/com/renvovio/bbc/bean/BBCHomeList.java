package com.renvovio.bbc.bean;

import java.util.List;

public class BBCHomeList {

    /**
     * Kept as a String, unlike the int totals in TVShowList and VideoList, so callers that need a
     * count must parse it and handle text that is not a number.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    /**
     * Hands back the stored reference, which is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names start with capitals and one uses an underscore; the getters and setters follow
     * those names as written, for example getTitle_cn for Title_cn.
     */
    public static class DataBean {

        /**
         * The one int field in the entry, so it starts at 0 rather than null when never set.
         */
        private int BbcId;
        private String Title;
        private String Category;
        private String Pic;
        private String DescCn;
        private String Sound;
        private String HotFlg;
        private String Title_cn;
        private String ReadCount;
        private String PublishTime;
        private String CreatTime;
        private String Url;

        public int getBbcId() {
            return BbcId;
        }

        public String getTitle() {
            return Title;
        }

        public String getCategory() {
            return Category;
        }

        public String getPic() {
            return Pic;
        }

        public String getDescCn() {
            return DescCn;
        }

        public String getSound() {
            return Sound;
        }

        public String getHotFlg() {
            return HotFlg;
        }

        public String getTitle_cn() {
            return Title_cn;
        }

        public String getReadCount() {
            return ReadCount;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public String getCreatTime() {
            return CreatTime;
        }

        public String getUrl() {
            return Url;
        }

        public void setBbcId(int BbcId) {
            this.BbcId = BbcId;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setDescCn(String DescCn) {
            this.DescCn = DescCn;
        }

        public void setSound(String Sound) {
            this.Sound = Sound;
        }

        public void setHotFlg(String HotFlg) {
            this.HotFlg = HotFlg;
        }

        public void setTitle_cn(String Title_cn) {
            this.Title_cn = Title_cn;
        }

        public void setReadCount(String ReadCount) {
            this.ReadCount = ReadCount;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setCreatTime(String CreatTime) {
            this.CreatTime = CreatTime;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
