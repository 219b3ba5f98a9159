/*
 * Plain data holder for the daily picture-and-sentence answer from DailyService, with one private
 * field per value and a getter and setter for each. Fields keep snake_case spellings such as
 * fenxiang_img and s_pv. LaunchActivity reads only content, note, translation and picture2; the
 * other values are stored but not read there. Every field stays null until its setter is called.
 */
package com.renvovio.bbc.main.splash;

import java.util.List;

public class DailyLaunch {

    private String caption;
    private String content;     // 主标题，英文
    private String dateline;    // 时间
    private String fenxiang_img;
    private String love;
    private String note;       // 副标题，中文
    private String picture;
    private String picture2;    // 底层图片
    private String s_pv;
    private String sid;
    private String sp_pv;
    /**
     * Null until setTags is called; any reader must handle a missing list.
     */
    private List<TagsBean> tags;
    private String translation; //  底层标题
    private String tts;


    public String getCaption() {
        return caption;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFenxiang_img() {
        return fenxiang_img;
    }

    public String getLove() {
        return love;
    }

    public String getNote() {
        return note;
    }

    /**
     * LaunchActivity loads picture2 as its background, not this value.
     */
    public String getPicture() {
        return picture;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getS_pv() {
        return s_pv;
    }

    public String getSid() {
        return sid;
    }

    public String getSp_pv() {
        return sp_pv;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTts() {
        return tts;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFenxiang_img(String fenxiang_img) {
        this.fenxiang_img = fenxiang_img;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setS_pv(String s_pv) {
        this.s_pv = s_pv;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSp_pv(String sp_pv) {
        this.sp_pv = sp_pv;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    /**
     * id and name are typed Object, so whatever value is stored comes back unconverted and a
     * reader must cast it.
     */
    public static class TagsBean {

        private Object id;
        private Object name;

        public Object getId() {
            return id;
        }

        public Object getName() {
            return name;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setName(Object name) {
            this.name = name;
        }
    }
}
