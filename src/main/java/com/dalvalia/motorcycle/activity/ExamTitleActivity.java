/*
 * Shows the start page of a mock exam for one subject, along with the user's name and avatar, and
 * leads to the transcript or to the exam. onCreate binds the views and runs initVD once. initVD
 * reads the subject from the intent, stores it through SpUtils.saveKm and fills in the exam facts.
 * onResume runs userInfo each time the user returns, so profile changes appear. The transcript
 * button reads the subject back from SpUtils rather than from subjectType.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.TranscriptAndLeaderboardActivity;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.LoginDialog;

public class ExamTitleActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.leftbtn)
    RelativeLayout leftbtn;
    @BindView(R.id.tv_cx)
    TextView tvCx;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.mtfs)
    TextView mtfs;
    @BindView(R.id.tv_zjs)
    TextView tvZjs;
    @BindView(R.id.tv_icon)
    ImageView tvIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private LoginDialog dialog;
    /**
     * This default survives when the launching intent has no "subject" extra; otherwise the extra
     * replaces it.
     */
    private String subjectType = "kmy";

    private void initVD() {
        Intent intent = getIntent();
        if (intent!=null && intent.getStringExtra("subject")!=null) {
            subjectType = intent.getStringExtra("subject");
        }
        tvEdit.setText("成绩单");
        tvEdit.setVisibility(View.VISIBLE);
        // Only "kmy" and "kms" fill the texts. Any other subject leaves the layout's defaults and
        // is not saved, so the transcript button then uses whatever subject SpUtils held before.
        if (subjectType.equals("kmy")) {
            SpUtils.saveKm(this,subjectType);
            titleText.setText("科目一模拟考试");
            tvCx.setText("摩托车 / 三轮车");
            tvTs.setText("50题");
            tvZjs.setText("30分钟");
            mtfs.setText("每题2分");
            mTvType.setText("判断题20道、单选题30道");
        } else if (subjectType.equals("kms")){
            SpUtils.saveKm(this,subjectType);
            titleText.setText("科目四模拟考试");
            tvCx.setText("摩托车 / 三轮车");
            tvTs.setText("50题");
            tvZjs.setText("30分钟");
            mtfs.setText("每题2分");
            mTvType.setText("判断题20道、单选题20道、多选题10道");
        }

    }

    private void userInfo() {
        // Nothing changes when the user is logged out, so the views keep whatever the layout or an
        // earlier call set.
        if (SpUtils.getLoginState(this)) {
            if (TextUtils.isEmpty(SpUtils.getUserName(this))) {
                tvDesc.setText("快乐驾驶，你我同行");
                String phoneNum = SpUtils.getPhone(this);
                // Masks the middle of the stored phone number, keeping the first three and last
                // four digits: "12345678901" becomes "123****8901".
                tvName.setText("（账号：" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4) + "）");
                tvIcon.setImageDrawable(getResources().getDrawable(R.drawable.touxiang11));
            } else {
                tvName.setText(SpUtils.getUserName(this));
                tvDesc.setText(" 快乐驾驶，你我同行");
                GlideUtils.intoWithCircle(this, SpUtils.getUserImg(this), tvIcon);
            }
            // Fields from the stored User object take precedence: a non-empty image or name here
            // overrides what the branch above set.
            User mUserDto = SpUtils.getUserInfo(this);
            if (mUserDto.getImg() != null && !TextUtils.isEmpty(mUserDto.getImg())) {
                GlideUtils.intoWithCircle(this, mUserDto.getImg(), tvIcon);
            }
            if (mUserDto.getName() != null && !TextUtils.isEmpty(mUserDto.getName())) {
                tvName.setText(mUserDto.getName());
            }
        }
    }

    @OnClick({R.id.leftbtn, R.id.tv_edit, R.id.tv_open})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_edit:
                TranscriptAndLeaderboardActivity.start(this, SpUtils.getKm(this));
                break;
            case R.id.tv_open:
                // Logged-out users get the login dialog instead of starting the exam.
                if (!SpUtils.getLoginState(this)) {
                    Utils.showDialog(dialog, ExamTitleActivity.this);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    goToActivity(RandomSelectAct.class, bundle);
                    // This page closes once the exam starts, so going back from the exam does not
                    // return here.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        initVD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo();
    }
}
