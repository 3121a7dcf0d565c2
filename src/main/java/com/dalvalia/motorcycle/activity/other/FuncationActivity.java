/*
 * A static screen: it inflates its layout, binds views with ButterKnife, sets the title text and
 * finishes when the back button is tapped. Nothing is loaded or stored.
 */
package com.dalvalia.motorcycle.activity.other;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;

/**
 * 考试说明：旧版首页抽屉里的说明页，介绍科目一、科目四理论考试的题量、时间和合格分数。
 */
public class FuncationActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funcation);
        ButterKnife.bind(this);
        titleText.setText("考试说明");
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
