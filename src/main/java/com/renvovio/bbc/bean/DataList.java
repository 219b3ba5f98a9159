package com.renvovio.bbc.bean;

import java.util.List;

public class DataList {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * ParaId and IdIndex are Strings, so comparing them as text would put "10" before "9";
         * compare parsed numbers when order matters.
         */
        private String ParaId;
        private String IdIndex;
        private String EndTiming;
        private String ImgWords;
        private String Sentence;
        private String ImgPath;
        /**
         * Timing and EndTiming are kept as raw text with no check that one comes before the other.
         */
        private String Timing;
        private String Announcer;
        /**
         * Int, matching the BbcId type in BBCHomeList.DataBean, so the two can be compared
         * directly without parsing.
         */
        private int BbcId;
        /**
         * Starts with a lower-case letter unlike its neighbours; its accessors are still named
         * getSentence_cn and setSentence_cn.
         */
        private String sentence_cn;

        public String getParaId() {
            return ParaId;
        }

        public String getIdIndex() {
            return IdIndex;
        }

        public String getEndTiming() {
            return EndTiming;
        }

        public String getImgWords() {
            return ImgWords;
        }

        public String getSentence() {
            return Sentence;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public String getTiming() {
            return Timing;
        }

        public String getAnnouncer() {
            return Announcer;
        }

        public int getBbcId() {
            return BbcId;
        }

        public String getSentence_cn() {
            return sentence_cn;
        }

        public void setParaId(String ParaId) {
            this.ParaId = ParaId;
        }

        public void setIdIndex(String IdIndex) {
            this.IdIndex = IdIndex;
        }

        public void setEndTiming(String EndTiming) {
            this.EndTiming = EndTiming;
        }

        public void setImgWords(String ImgWords) {
            this.ImgWords = ImgWords;
        }

        public void setSentence(String Sentence) {
            this.Sentence = Sentence;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public void setTiming(String Timing) {
            this.Timing = Timing;
        }

        public void setAnnouncer(String Announcer) {
            this.Announcer = Announcer;
        }

        public void setBbcId(int BbcId) {
            this.BbcId = BbcId;
        }

        public void setSentence_cn(String sentence_cn) {
            this.sentence_cn = sentence_cn;
        }
    }
}
