package com.dalvalia.motorcycle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.view.LoginDialog;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: sizes, texts for numbers and codes, the login prompt and
 * banner targets.
 */
public class Utils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * dp to pixels with the screen density, e.g. 20 dp at density 3.0 gives 60 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows the login prompt: the left button asks WeChat for authorization, the right one opens
     * LoginActivity. A null dialog (the callers' fields may never be assigned) is created here.
     */
    public static void showDialog(LoginDialog dialog, final Context context) {
        final LoginDialog loginDialog = dialog != null ? dialog : new LoginDialog(context);
        loginDialog.setOnDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getApplication().getWxApi().sendReq(req);
                loginDialog.dismiss();
            }

            @Override
            public void onRightButton() {
                context.startActivity(new Intent(context, LoginActivity.class));
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    /**
     * A rate from 0 to 1 as a whole percent, e.g. 0.756 gives "76%". The last character is always
     * the unit.
     */
    public static String getString(float rate) {
        return Math.round(rate * 100) + "%";
    }

    /**
     * Sex code of the user info: 1 男, 2 女 (the codes SelectDialog sends), anything else blank.
     */
    public static String getSex(int sex) {
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "";
        }
    }

    /**
     * Opens a banner target. Native banners (isNative 1) carry the class name of a screen in url,
     * written like a manifest entry (".activity.VipActivity2", relative to the app package, or the
     * full name); the others are web pages shown in BaseWebActivity.
     */
    public static void bannerStart(Activity activity, int isNative, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isNative == 1) {
            String name = url.startsWith(".") ? "com.dalvalia.motorcycle" + url : url;
            try {
                activity.startActivity(new Intent(activity, Class.forName(name)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(activity, BaseWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            activity.startActivity(intent);
        }
    }

    /**
     * The answer text of one option slot, as RandomSelectAct.getAnswerStr writes it: types 3 and 8
     * map 1-8 to A-H, type 2 maps 1-6 to A-F, other types map 1 to 正确 and 2 to 错误; 0 or an
     * unknown slot gives "".
     */
    public static String getAnswerStr(int pos, int type) {
        if (type == 3 || type == 8) {
            return pos >= 1 && pos <= 8 ? String.valueOf((char) ('A' + pos - 1)) : "";
        } else if (type == 2) {
            return pos >= 1 && pos <= 6 ? String.valueOf((char) ('A' + pos - 1)) : "";
        } else if (pos == 1) {
            return "正确";
        } else if (pos == 2) {
            return "错误";
        }
        return "";
    }

    /**
     * Like count text: below 10000 the number itself, from 10000 on in 万 with one decimal, e.g.
     * 12345 gives "1.2万".
     */
    public static String getDianZhanNumtr(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }

    public static boolean emailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
