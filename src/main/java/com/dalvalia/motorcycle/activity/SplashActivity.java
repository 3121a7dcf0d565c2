/*
 * Chooses where the app starts. If the agreement flag in SpUtils is set, it goes straight to the
 * city check. Otherwise it shows the agreement dialog and waits for an ApplyPermission event on
 * the main thread. The city check opens CityPickerActivity when no city is stored and starts
 * MainActivity when one is. The splash finishes in every branch that reaches a decision.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.ApplyPermission;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.UserAgreementDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页：首次运行先同意用户协议，没有备考城市时先选择城市，然后进入主界面。
 */
public class SplashActivity extends BaseActivity {

    /**
     * Request code for the city picker. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CITY = 0x63;

    private UserAgreementDialog agreementDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SpUtils.getShowUserAgreement(this)) {
            chooseCity();
        } else {
            agreementDialog = new UserAgreementDialog(this);
            agreementDialog.show();
        }
    }

    /**
     * 同意后才初始化微信和QQ；"仅浏览"不保存同意，下次启动还会再问。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyPermission(ApplyPermission event) {
        if (event.isApply()) {
            AppApplication.getApplication().initWeixin();
        }
        // The dialog is dismissed for either answer, and the flow always continues to the city
        // check.
        agreementDialog.dismiss();
        chooseCity();
    }

    private void chooseCity() {
        // A null stored city is the only case that opens the picker. Any stored value goes
        // straight to the main screen.
        if (SpUtils.getCity1(this) == null) {
            Intent intent = new Intent(this, CityPickerActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, REQUEST_CITY);
        } else {
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed to the superclass only.
        if (requestCode != REQUEST_CITY) {
            return;
        }
        // 选择"关闭应用"时返回0x63但没有城市
        if (data == null || data.getSerializableExtra("city") == null) {
            finish();
        } else {
            // With a city returned, the main screen opens. Finishing here means the back button
            // never returns to the splash.
            goToActivity(MainActivity.class);
            finish();
        }
    }
}
