/*
 * Shows a centred consent dialog that neither the back key nor an outside tap can close. The
 * continue button stores the accepted flag through SpUtils, posts ApplyPermission(true) on the
 * default EventBus and dismisses. The browse option posts ApplyPermission(false) and leaves the
 * dialog open. The two agreement links open BaseWebActivity with a url and a title extra. The
 * views are wired in onCreate, so the clicks work only after show().
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.mode.ApplyPermission;
import com.dalvalia.motorcycle.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class UserAgreementDialog extends Dialog {

    /**
     * Serves both the SpUtils write and the launch of the web activity.
     */
    private Context mContent;

    public UserAgreementDialog(@NonNull Context context) {
        super(context, R.style.app_dialog);
        mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        // Must follow setContentView, because ButterKnife searches the window content for the
        // clicked ids.
        ButterKnife.bind(this);

        // The only way out is btn_next, which calls dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    @OnClick({R.id.yhxy, R.id.yszc, R.id.btn_next, R.id.tv_liulan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                SpUtils.saveShowUserAgreement(true, mContent);
                EventBus.getDefault().post(new ApplyPermission(true));
                dismiss();
                break;
            case R.id.tv_liulan:
                // No dismiss here, so the dialog stays up while EventBus subscribers react to the
                // false flag.
                EventBus.getDefault().post(new ApplyPermission(false));
                break;
            case R.id.yhxy:
                goToWebActivity("local", "用户协议");
                break;
            case R.id.yszc:
                goToWebActivity("loca12", "隐私政策");
                break;
        }
    }

    /**
     * Puts the first argument in the "url" extra and the second in the "title" extra that
     * BaseWebActivity receives.
     */
    private void goToWebActivity(String url, String title) {
        Intent intent = new Intent(mContent, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContent.startActivity(intent);
    }
}
