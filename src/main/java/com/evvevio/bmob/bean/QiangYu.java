/*
 * Bmob data object for one post, holding its fields for the SDK to save and load; every member is
 * a plain field with a getter and setter, and none of them checks or converts its value.
 */
package com.evvevio.bmob.bean;

import java.util.List;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

/**
 * 帖子：作者、正文、配图，链接或视频帖的标题、地址和封面，赞数，当前用户的收藏/赞标识，以及评论关联
 * （relation 关联 Comment）。type 0 图文，1 视频，2 链接。
 */
public class QiangYu extends BmobObject {

    private User author;
    private String content;
    /**
     * Each entry is a BmobFile, so an image's URL is read from the file, as User.getAvatarUrl does
     * for the avatar.
     */
    private List<BmobFile> contentfigureurl;
    private String title;
    private String jumpUrl;
    private String imageUrl;
    /**
     * Kept as a bare int; nothing in this class limits it to known values.
     */
    private int type;
    private int love;
    /**
     * Both flags are set from outside; the class derives neither from relation or any other field.
     */
    private boolean myFav;
    private boolean myLove;
    /**
     * Holds a BmobRelation, not a list of comments, so no Comment object can be reached through
     * this field.
     */
    private BmobRelation relation;

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<BmobFile> getContentfigureurl() {
        return contentfigureurl;
    }

    public void setContentfigureurl(List<BmobFile> contentfigureurl) {
        this.contentfigureurl = contentfigureurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    /**
     * The boolean getters use a get prefix, not is.
     */
    public boolean getMyFav() {
        return myFav;
    }

    public void setMyFav(boolean myFav) {
        this.myFav = myFav;
    }

    public boolean getMyLove() {
        return myLove;
    }

    public void setMyLove(boolean myLove) {
        this.myLove = myLove;
    }

    public BmobRelation getRelation() {
        return relation;
    }

    public void setRelation(BmobRelation relation) {
        this.relation = relation;
    }
}
