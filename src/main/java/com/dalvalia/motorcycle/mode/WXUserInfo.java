/*
 * Read-only holder of three profile strings; the field names are all lower case, so name-based
 * mapping needs keys spelled that way.
 */
package com.dalvalia.motorcycle.mode;

/**
 * The WeChat user-info reply.
 */
public class WXUserInfo {
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
