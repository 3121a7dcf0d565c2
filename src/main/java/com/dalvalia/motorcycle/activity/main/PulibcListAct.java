/*
 * Reads "type" and "classType" from the launching intent, settles which subject code applies and
 * saves it, then forwards to one practice screen and closes itself, so the user never stays on
 * this activity. classType chooses the subject and type chooses the screen.
 */
package com.dalvalia.motorcycle.activity.main;

import android.os.Bundle;

import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.SpUtils;

/**
 * 旧版首页的题目列表：按 "type"（1 随机练习，2 模拟考试，3 顺序做题，4 专题练习）和 "classType"（1 科目一，
 * 4 科目四）交给现有的练习页面。没有 "classType" 时沿用当前科目。
 */
public class PulibcListAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras both values stay 0. That keeps the current subject and matches no case
        // below.
        Bundle extras = getIntent().getExtras();
        int type = 0;
        int classType = 0;
        if (extras != null) {
            type = extras.getInt("type");
            classType = extras.getInt("classType");
        }
        // Example: classType 4 replaces the stored code with "kms". Any other value, including 0,
        // keeps what SpUtils.getKm returned.
        String km = SpUtils.getKm(this);
        if (classType == 1) {
            km = "kmy";
        } else if (classType == 4) {
            km = "kms";
        }
        // 随机练习和专题练习按保存的科目取题
        SpUtils.saveKm(this, km);

        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                bundle.putInt("type", 1);
                goToActivity(RandomSelectAct.class, bundle);
                break;
            case 2:
                // 模拟考试先经过考试说明页，登录后才能开考
                bundle.putString("subject", km);
                goToActivity(ExamTitleActivity.class, bundle);
                break;
            case 3:
                bundle.putInt("type", 3);
                bundle.putString("kmType", km);
                goToActivity(RandomSelectAct.class, bundle);
                break;
            case 4:
                goToActivity(TopicActivity.class);
                break;
        }
        // finish runs for every type, including unmatched ones, so an unknown type just closes the
        // screen with nothing opened.
        finish();
    }
}
