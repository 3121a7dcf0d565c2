package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu SDK's ResponseInfo (the registry does not serve the Qiniu SDK): the HTTP
 * status of one upload, -1 when no answer came, and the error text if any.
 */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the service answered 200 with no error. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
