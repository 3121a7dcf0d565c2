/*
 * Shows two rows whose clicks open BaseWebActivity. Each uses the row's own text as the title and
 * the address from the launching intent's extra url1 or url2. The back button finishes.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.base.BaseWebActivity;

/**
 * 考试预约：两个预约网页，"url1"（考试预约）和 "url2"（预约须知）。报名页按原样传来完整地址，在
 * BaseWebActivity 中打开。
 */
public class ExamAppointmentActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_appointment1)
    TextView tvAppointment1;
    @BindView(R.id.tv_appointment2)
    TextView tvAppointment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_appointment);
        // Must follow setContentView, since binding looks the views up in the content.
        ButterKnife.bind(this);
        titleText.setText("考试预约");
    }

    /**
     * Passes the same title and url extras that DrivingSchoolActivity uses to open
     * BaseWebActivity; url is null when the caller left the extra out.
     */
    private void goToWeb(String title, String url) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick({R.id.leftbtn, R.id.tv_appointment1, R.id.tv_appointment2})
    public void onViewClicked(View view) {
        // Views are told apart by id; these are the ids bound to this method by @OnClick.
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_appointment1:
                goToWeb(tvAppointment1.getText().toString(), getIntent().getStringExtra("url1"));
                break;
            case R.id.tv_appointment2:
                goToWeb(tvAppointment2.getText().toString(), getIntent().getStringExtra("url2"));
                break;
        }
    }
}
