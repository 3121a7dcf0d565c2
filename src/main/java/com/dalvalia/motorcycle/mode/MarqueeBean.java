package com.dalvalia.motorcycle.mode;

/**
 * A "just bought VIP" line of the marquee.
 */
public class MarqueeBean {
    private String userImg;
    private String userName;
    private String timeStr;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
