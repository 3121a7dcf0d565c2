/*
 * Serializable comment record; only the reply count, like count and like state have setters, so a
 * screen can update those in place after a like or reply while the other fields stay as read.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a post, with its first replies.
 */
public class TiezeCommonInfo implements Serializable {
    /**
     * Fixed version id keeps serialized comments readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int userId;
    private String userImg;
    private String userName;
    private String content;
    private int replyNum;
    private int likeNum;
    /**
     * isLike is kept apart from likeNum; setting one leaves the other unchanged, so a like toggle
     * must set both.
     */
    private int isLike;
    /**
     * For the whole comment to serialize, the list object held here must itself be serializable,
     * along with its reply elements.
     */
    private List<TiezeCommonReplyInfo> topicCommentReplyList;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<TiezeCommonReplyInfo> getTopicCommentReplyList() {
        return topicCommentReplyList;
    }
}
