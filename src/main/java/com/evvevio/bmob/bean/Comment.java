/*
 * Bmob data object pairing a User with the text of one comment.
 */
package com.evvevio.bmob.bean;

import cn.bmob.v3.BmobObject;

/**
 * 评论：评论者和内容；帖子通过 QiangYu.relation 关联它。
 */
public class Comment extends BmobObject {

    /**
     * Holds the User object itself rather than a user id.
     */
    private User user;
    private String commentContent;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
