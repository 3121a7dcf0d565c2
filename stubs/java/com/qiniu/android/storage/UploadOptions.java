package com.qiniu.android.storage;

/**
 * Stand-in for the Qiniu SDK's UploadOptions (extra parameters, progress and cancel hooks of an
 * upload). The app passes none, so the stand-in has no members.
 */
public class UploadOptions {
}
