/*
 * A gate with no screen of its own: a user with basic membership goes to RandomSelectAct with type
 * 12, anyone else goes to the membership purchase page, and the activity finishes either way.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;

import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.SpUtils;

/**
 * 必做200题：当前科目的必做题（Necessary 为 1）在 RandomSelectAct 中练习（type 12）。和会员特权页一样
 * 需要基础会员，否则打开开通会员页。
 */
public class Featured200VipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SpUtils.getBasisVip(this)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 12);
            goToActivity(RandomSelectAct.class, bundle);
        } else {
            goToActivity(VipActivity2.class);
        }
        finish();
    }
}
