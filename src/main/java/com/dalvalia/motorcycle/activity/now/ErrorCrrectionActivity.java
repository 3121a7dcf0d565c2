package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.HashMap;

import okhttp3.Request;

/**
 * 题目纠错：把 "subjectId" 题目的错误说明作为意见反馈提交（和意见反馈页一样需要登录）。
 */
public class ErrorCrrectionActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edt_correction)
    EditText edtCorrection;

    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_correction);
        ButterKnife.bind(this);
        titleText.setText("题目纠错");
        subjectId = getIntent().getStringExtra("subjectId");
    }

    private void postData() {
        showloading("提交中....");
        HashMap<String, String> map = new HashMap<>();
        map.put("feedback", edtCorrection.getText().toString().trim());
        map.put("title", "题目纠错：" + subjectId);
        PostUtil.post(this, URL.ADD_FEEDBACK_URL, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                showtoast("提交失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                showtoast(JsonUtils.getInfo(response));
                if (JsonUtils.getStatus(response) == 1) {
                    finish();
                }
            }
        }, this);
    }

    @OnClick({R.id.leftbtn, R.id.tv_correction_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_correction_submit:
                if (!SpUtils.getLoginState(this)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(edtCorrection.getText().toString().trim())) {
                    showtoast("请输入纠错内容");
                    return;
                }
                postData();
                break;
        }
    }
}
