package com.dalvalia.motorcycle.mode;

/**
 * A banner from the server: picture, link, and isNative (how the link opens).
 */
public class AllBannerInfo {
    private String img;
    private String url;
    private int isNative;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getIsNative() {
        return isNative;
    }
}
