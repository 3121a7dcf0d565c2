package com.qiniu.android.common;

import com.dalvalia.motorcycle.constant.URL;

/**
 * Stand-in for the Qiniu SDK's FixedZone. Its zone0 is the storage service's replacement: the
 * upload endpoint "qiniu/upload" of the backend replacement at URL.BASE_URL, which serves each
 * stored file at URL.BASE_IMG_URL + key.
 */
public class FixedZone extends Zone {
    public static final Zone zone0 = new FixedZone();

    @Override
    public String upUrl() {
        return URL.BASE_URL + "qiniu/upload";
    }
}
