package com.renvovio.bbc.bean;

import java.util.List;

public class TVDetailList {

    /**
     * Int fields start at 0 and message at null; nothing here ties total to the size of data.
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
     * Same fields as VideoList.DataBean, but only this one is Comparable, so only these entries
     * can be sorted without a separate Comparator.
     */
    public static class DataBean implements Comparable<DataBean>{

        private String Id;
        private String Title;
        private String Category;
        private String Pic;
        private String Sound;
        private String CreateTime;
        private String ReadCount;
        private String DescCn;
        private String Type;
        private String Flag;
        private String series;
        private String Title_cn;
        private String CategoryName;

        // Orders episodes by their numeric Id
        @Override
        public int compareTo(DataBean mainMicaos) {
            // Both Ids are parsed with Integer.parseInt, so the order is numeric: with Id "9"
            // against "10", 9 < 10 gives -1, where String order would put "10" first. A null,
            // empty, non-numeric or out-of-int-range Id on either side makes parseInt throw
            // NumberFormatException, which propagates out of any sort in progress.
            if( Integer.parseInt(  Id ) >  Integer.parseInt( mainMicaos.getId()  )  ) {
                return 1 ;
            }
            else if( Integer.parseInt(  Id ) <  Integer.parseInt(  mainMicaos.getId() )   ) {
                return -1;
            }
            else{
                // Equal numbers give 0 even if the strings differ, so "07" and "7" count as equal.
                return 0 ;
            }
        }

        public String getId() {
            return Id;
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

        public String getCategoryName() {
            return CategoryName;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        /**
         * Assigns without this. because the parameter name differs from the field only in case, so
         * Title_cn still resolves to the field.
         */
        public void setTitle_cn(String title_cn) {
            Title_cn = title_cn;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }
    }
}
