package com.tencent.connect.share;

/**
 * Stand-in for the QQ SDK's QQShare (the registry does not serve the QQ SDK): the keys of the
 * share Bundle that Tencent.shareToQQ reads.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "SHARE_TO_QQ_KEY_TYPE";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "SHARE_TO_QQ_TITLE";
    public static final String SHARE_TO_QQ_SUMMARY = "SHARE_TO_QQ_SUMMARY";
    public static final String SHARE_TO_QQ_TARGET_URL = "SHARE_TO_QQ_TARGET_URL";
    public static final String SHARE_TO_QQ_APP_NAME = "SHARE_TO_QQ_APP_NAME";
}
