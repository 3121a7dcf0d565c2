/*
 * Holds one news item as received. Cover, title and link can only be read, while the view count,
 * like count and like flag have setters so the shown item can be updated in place.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A driving-test news item.
 */
public class JiaKaoInfo {
    private int id;
    private String cover;
    private String title;
    private String url;
    private int exposureNum;
    private int likeNum;
    private int isLike;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getExposureNum() {
        return exposureNum;
    }

    public void setExposureNum(int exposureNum) {
        this.exposureNum = exposureNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * The like count and the like flag are separate fields, so setting one leaves the other
     * unchanged.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
