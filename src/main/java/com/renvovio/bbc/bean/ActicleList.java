/*
 * Holds a response made of an int code and a list of DatasBean entries, each entry a flat set of
 * fields with paired getters and setters and no other logic. Nothing is checked or converted on
 * the way in or out: a setter stores the value it is given, and the matching getter hands back
 * that same value or reference, so callers share the list rather than a copy of it.
 */
package com.renvovio.bbc.bean;

import java.util.List;

public class ActicleList {

    /**
     * Defaults to 0 until setCode is called; the class attaches no meaning to any value.
     */
    private int code;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, which is null until setDatas runs; changes made through it
     * show up in this object.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so instances need no enclosing ActicleList and can be built and filled on
     * their own.
     */
    public static class DatasBean {

        private int id;
        private int menuId;
        private String menuName;
        private String typeName;
        private String title;
        private String content;
        private String mp3path;
        private String imgUrl;
        /**
         * Kept as long while every other numeric field here is int, so it holds values past
         * 2147483647 without overflow.
         */
        private long createTime;
        private int mp3TimeComsume;
        private int downloadCount;
        /**
         * Int fields in the entry start at 0 and String fields at null when their setters are
         * never called.
         */
        private int followread;

        public int getId() {
            return id;
        }

        public int getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMp3path() {
            return mp3path;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getMp3TimeComsume() {
            return mp3TimeComsume;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public int getFollowread() {
            return followread;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMp3path(String mp3path) {
            this.mp3path = mp3path;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMp3TimeComsume(int mp3TimeComsume) {
            this.mp3TimeComsume = mp3TimeComsume;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setFollowread(int followread) {
            this.followread = followread;
        }
    }
}
