package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

/**
 * Stand-in for the QQ SDK's Tencent, the handle for signing in with and sharing to QQ (the
 * registry does not serve the QQ SDK). A share is handed to the QQ app (or the QZone app) on the
 * device as plain text (title, summary and link) through ACTION_SEND, which needs neither the app
 * id nor the file provider authority; when that app is missing the listener gets onError. QQ's own
 * answer after the share does not come back through the stand-in.
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, QQ_PACKAGE, params.getString(QQShare.SHARE_TO_QQ_TITLE),
                params.getString(QQShare.SHARE_TO_QQ_SUMMARY), params.getString(QQShare.SHARE_TO_QQ_TARGET_URL), listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, QZONE_PACKAGE, params.getString(QzoneShare.SHARE_TO_QQ_TITLE),
                params.getString(QzoneShare.SHARE_TO_QQ_SUMMARY), params.getString(QzoneShare.SHARE_TO_QQ_TARGET_URL),
                listener);
    }

    private static void share(Activity activity, String packageName, String title, String summary, String url,
                              IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + url);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError());
            }
        }
    }
}
