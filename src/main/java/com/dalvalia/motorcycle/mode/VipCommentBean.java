/*
 * Read-only record of three strings with only getters; unset fields read null.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A VIP testimonial.
 */
public class VipCommentBean {
    private String userName;
    private String userImg;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getContent() {
        return content;
    }
}
