/*
 * Plain holder of a video's four address strings, written through the setters and read straight
 * from the public fields. The setters only assign, so any field may be null.
 */
package com.dalvalia.motorcycle.video.bean;

/**
 * One video of the swipe player.
 */
public class TiktokBean {
    public String videoDownloadUrl;
    public String videoPlayUrl;
    public String coverImgUrl;
    public String authorImgUrl;

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setAuthorImgUrl(String authorImgUrl) {
        this.authorImgUrl = authorImgUrl;
    }
}
