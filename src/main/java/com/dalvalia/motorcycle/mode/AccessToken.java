/*
 * Read-only holder for the access token and openid. A field that was never set reads as null.
 */
package com.dalvalia.motorcycle.mode;

/**
 * The WeChat OAuth token reply.
 */
public class AccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
