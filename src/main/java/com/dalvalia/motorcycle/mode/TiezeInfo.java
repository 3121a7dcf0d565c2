/*
 * Serializable post record; the like count, like state and exposure count have setters so a list
 * can update them in place after user actions, while content, images and the other fields stay as
 * read.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A community post.
 */
public class TiezeInfo implements Serializable {
    /**
     * Fixed version id keeps serialized posts readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String userImg;
    private String userName;
    /**
     * Kept as text as received; no date parsing is done here.
     */
    private String createTime;
    private String site;
    private String content;
    /**
     * Declared as ArrayList, a serializable type, and getImg returns this same list object, so
     * changes made by callers show in the post.
     */
    private ArrayList<String> img;
    private int likeNum;
    private int replyNum;
    /**
     * isLike is independent of likeNum; a like toggle must update both.
     */
    private int isLike;
    private int type;
    private int exposureNum;

    public int getId() {
        return id;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSite() {
        return site;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getType() {
        return type;
    }

    public int getExposureNum() {
        return exposureNum;
    }

    public void setExposureNum(int exposureNum) {
        this.exposureNum = exposureNum;
    }
}
