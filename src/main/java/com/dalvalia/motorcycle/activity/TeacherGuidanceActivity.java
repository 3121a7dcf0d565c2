/*
 * Checks the stored high-level VIP flag before inflating anything. Without it, the activity opens
 * the membership screen and closes itself. Otherwise it shows the famous-teacher fragment under a
 * fixed title, and the back button closes the screen.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.fragment.FamousTeatherFragment;
import com.dalvalia.motorcycle.utils.SpUtils;

/**
 * 名师指导：显示 FamousTeatherFragment。和会员特权页一样需要高级会员，否则打开开通会员页。
 */
public class TeacherGuidanceActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SpUtils.getHighVip(this)) {
            goToActivity(VipActivity2.class);
            finish();
            // Returning here skips setContentView and binding, so no bound view field is touched
            // on this path.
            return;
        }
        setContentView(R.layout.activity_teacher_guidance);
        ButterKnife.bind(this);
        titleText.setText("名师指导");
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_teacher, new FamousTeatherFragment())
                    .commit();
        }
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
