package com.dalvalia.motorcycle.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.LoginDialog;

import java.lang.ref.WeakReference;

/**
 * The free-use limit on practice for users without a membership.
 */
public class PermissionUtil {

    /**
     * The limit prompt on screen, so that a second check (e.g. onResume while it shows) does not
     * stack another one.
     */
    private static WeakReference<Dialog> showing;

    /**
     * Counts one use and says whether practice may go on. type is the GET_LIMIT counter; the
     * callers pass 1, practised questions, the only one kept here. The count is
     * SpUtils.getCommentTime, which RandomSelectAct syncs with the server (GET_LIMIT type 1); the
     * limit is SpUtils.getLimitTimes, the "times" of the server settings (60 until they arrive).
     * While the count is below the limit the use is counted and true returned. At the limit
     * nothing is counted, false is returned and a prompt shows: logged-out users get the login
     * dialog (loginDialog, or a new one when null), logged-in users a prompt to open a membership.
     * The login dialog ends the practice screen however it closes (its WeChat button opens nothing
     * where WeChat is missing, so the screen would stay open past the limit). Choosing 退出练习
     * ends it too; coming back from the membership screen checks again on resume.
     * The customDialog field of the caller holds its own exit and submit prompts, whose texts are
     * fixed when built, so the limit prompt is always built here.
     */
    public static boolean isJeep(final Activity activity, CustomDialog customDialog, int type, LoginDialog loginDialog) {
        int count = SpUtils.getCommentTime(activity);
        if (count < SpUtils.getLimitTimes(activity)) {
            SpUtils.saveCommentTime(count + 1, activity);
            return true;
        }
        Dialog shown = showing == null ? null : showing.get();
        if (shown != null && shown.isShowing() && shown.getOwnerActivity() == activity) {
            return false;
        }
        if (!SpUtils.getLoginState(activity)) {
            LoginDialog dialog = loginDialog != null ? loginDialog : new LoginDialog(activity);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    activity.finish();
                }
            });
            Utils.showDialog(dialog, activity);
            showing = new WeakReference<Dialog>(dialog);
        } else {
            final CustomDialog dialog = new CustomDialog(activity, "免费练习次数已用完，开通会员后可继续练习", "退出练习", "开通会员");
            dialog.setOnDialogListener(new CustomDialog.DialogListener() {
                @Override
                public void onLeftButton() {
                    activity.finish();
                }

                @Override
                public void onRightButton() {
                    activity.startActivity(new Intent(activity, VipActivity2.class));
                }
            });
            dialog.show();
            showing = new WeakReference<Dialog>(dialog);
        }
        return false;
    }
}
