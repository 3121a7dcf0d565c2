/*
 * Collects free-text feedback and sends it over HTTP. A submit click trims and checks the text,
 * then postData sends it along with a fixed platform field. The response callback hides the
 * loading indicator, shows the server's message and closes the screen only when the status is 1.
 * ButterKnife.bind in onCreate must run before any click handler reads mEdtFeedback.
 */
package com.dalvalia.motorcycle.activity.other;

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

import java.util.HashMap;

import okhttp3.Request;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.edt_feedback)
    EditText mEdtFeedback;

    @BindView(R.id.title_text)
    TextView mTvTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mTvTitleText.setText("意见反馈");
    }


    @OnClick({R.id.leftbtn, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming before the check means input such as "   " counts as empty, so only the
                // toast appears and no request is sent.
                if(TextUtils.isEmpty(mEdtFeedback.getText().toString().trim())){
                    showtoast("请输入补充说明，1000字以内");
                    return;
                }
                postData();
                break;
        }
    }

    private void postData() {
        // Both onError and onResponse hide this loading indicator, so every outcome of the request
        // dismisses it.
        showloading("提交中....");
        HashMap<String,String> params=new HashMap<String,String>();
        // The text is trimmed here as well, so the value sent is the same one that passed the
        // emptiness check.
        params.put("feedback",mEdtFeedback.getText().toString().trim());
        params.put("system","android");
        PostUtil.post(this, URL.ADD_FEEDBACK_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                showtoast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                showtoast(JsonUtils.getInfo(response));
                // The server's info text is shown whatever the outcome. Any status other than 1
                // keeps the screen open with the typed text intact, so the user can resubmit.
                if (JsonUtils.getStatus(response)==1){
                    finish();
                }
            }
        }, this);

    }
}
