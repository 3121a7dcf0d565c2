package com.tencent.connect.share;

/**
 * Stand-in for the QQ SDK's QzoneShare: the keys of the share Bundle that Tencent.shareToQzone
 * reads.
 */
public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "SHARE_TO_QZONE_KEY_TYPE";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "SHARE_TO_QQ_TITLE";
    public static final String SHARE_TO_QQ_SUMMARY = "SHARE_TO_QQ_SUMMARY";
    public static final String SHARE_TO_QQ_TARGET_URL = "SHARE_TO_QQ_TARGET_URL";
}
