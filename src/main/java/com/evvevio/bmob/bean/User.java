/*
 * Bmob user type extended with profile fields; getAvatarUrl is its only member beyond plain
 * getters and setters.
 */
package com.evvevio.bmob.bean;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

/**
 * 用户：昵称、头像、性别、签名和收藏的帖子（favorite 关联 QiangYu）
 */
public class User extends BmobUser {

    private String nickName;
    /**
     * The avatar is kept as a BmobFile, not a URL; getAvatarUrl reads the URL from it.
     */
    private BmobFile avatar;
    private String sex;
    private String signature;
    /**
     * A BmobRelation recording links to posts, not a list of them.
     */
    private BmobRelation favorite;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BmobFile getAvatar() {
        return avatar;
    }

    public void setAvatar(BmobFile avatar) {
        this.avatar = avatar;
    }

    /** The avatar file's URL, or null without an avatar. */
    public String getAvatarUrl() {
        // Guards only against a missing file; whatever getFileUrl returns is passed on unchanged.
        return avatar != null ? avatar.getFileUrl() : null;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public BmobRelation getFavorite() {
        return favorite;
    }

    public void setFavorite(BmobRelation favorite) {
        this.favorite = favorite;
    }
}
