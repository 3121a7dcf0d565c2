/*
 * Has no screen of its own: it opens OneDaysActivity with "type" 3 and finishes at once, so going
 * back returns to the screen that launched it.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;

import com.dalvalia.motorcycle.base.BaseActivity;

/**
 * 考前密卷：交给 OneDaysActivity 的密卷列表（type 3），第一套以外的试卷在那里需要基础会员。
 */
public class TestPaperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        goToActivity(OneDaysActivity.class, bundle);
        finish();
    }
}
