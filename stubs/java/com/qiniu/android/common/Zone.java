package com.qiniu.android.common;

/**
 * Stand-in for the Qiniu SDK's Zone (the registry does not serve the Qiniu SDK): the storage area
 * an upload goes to, known by its upload address.
 */
public abstract class Zone {
    /** The address that UploadManager posts files to. */
    public abstract String upUrl();
}
