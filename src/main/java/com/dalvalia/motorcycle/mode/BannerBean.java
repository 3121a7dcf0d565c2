package com.dalvalia.motorcycle.mode;

/**
 * A banner picture: a URL (img) or, when img is null, a drawable resource (intRes).
 */
public class BannerBean {
    private String img;
    private int intRes;

    public BannerBean(String img, int intRes) {
        this.img = img;
        this.intRes = intRes;
    }

    public String getImg() {
        return img;
    }

    public int getIntRes() {
        return intRes;
    }
}
