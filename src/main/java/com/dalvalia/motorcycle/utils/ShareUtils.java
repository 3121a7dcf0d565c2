/*
 * Each entry point builds one share request for the same page, URL.BASE_URL, titled with the app
 * name and described by SUMMARY, then hands it to the SDK object that AppApplication holds. For
 * WeChat the only result is whether sendReq accepted the request; QQ and QZone answer later
 * through ShareListener. Every failing path ends in showFail's toast, while success and cancel
 * show nothing.
 */
package com.dalvalia.motorcycle.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;

/**
 * Shares the app's web page to WeChat (chat or Moments) through the WeChat SDK and to QQ or QZone
 * through the QQ SDK, both held by AppApplication. When an SDK refuses the share (no WeChat or QQ
 * on the device, or the SDKs not started before the user agreement) a toast says so.
 */
public class ShareUtils {

    private static final String SUMMARY = "摩托车驾照考试题库，顺序练习、模拟考试、错题收藏，助你轻松拿证";

    public static void shareWeixin(Activity activity) {
        // WXSceneSession sends the page to a chat; shareWeixinPengyou below uses WXSceneTimeline
        // for Moments.
        shareToWeixin(activity, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWeixinPengyou(Activity activity) {
        shareToWeixin(activity, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareQQ(Activity activity) {
        Bundle params = new Bundle();
        // The default QQ share type, which carries the title, summary and target page set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, activity.getString(R.string.app_name));
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, SUMMARY);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, URL.BASE_URL);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        // A null Tencent object means the SDK is not started; the toast shows and nothing is sent.
        Tencent tencent = AppApplication.getApplication().getTencent();
        if (tencent == null) {
            showFail(activity);
            return;
        }
        tencent.shareToQQ(activity, params, new ShareListener(activity));
    }

    public static void shareQzon(Activity activity) {
        Bundle params = new Bundle();
        // QZone sets its share type with its own constant but reuses the QQ keys for title,
        // summary and target page.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, activity.getString(R.string.app_name));
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, SUMMARY);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, URL.BASE_URL);
        Tencent tencent = AppApplication.getApplication().getTencent();
        if (tencent == null) {
            showFail(activity);
            return;
        }
        tencent.shareToQzone(activity, params, new ShareListener(activity));
    }

    private static void shareToWeixin(Activity activity, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = URL.BASE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = activity.getString(R.string.app_name);
        msg.description = SUMMARY;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = AppApplication.getApplication().getWxApi();
        // sendReq returns false when WeChat refuses the request, so a missing API object and a
        // refusal both end in the toast.
        if (api == null || !api.sendReq(req)) {
            showFail(activity);
        }
    }

    /**
     * One short toast for every failure, whichever target was chosen.
     */
    private static void showFail(Activity activity) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * QQ's answer: only a failure is shown.
     */
    private static class ShareListener implements IUiListener {

        /**
         * The activity that the failure toast appears on.
         */
        private final Activity activity;

        ShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError error) {
            showFail(activity);
        }

        @Override
        public void onCancel() {
        }
    }
}
