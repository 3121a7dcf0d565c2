/*
 * Lets a logged-in user type feedback and post it to the server. A submit click checks the login
 * state, rejects blank text, and then calls postData. postData shows a loader and sends the
 * trimmed text with a title from getFeedbackTitle. The response's info text is shown, and the
 * screen closes only when the status is 1.
 */
package com.dalvalia.motorcycle.activity;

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
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.LoginDialog;

import okhttp3.Request;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView mTvTitleText;
    @BindView(R.id.edt_feedback)
    EditText mEdtFeedback;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mTvTitleText.setText("意见反馈");

    }

    private void postData() {
        showloading("提交中....");
        HashMap<String, String> map = new HashMap<>();
        // Trimmed here as in the blank check, so text made only of spaces never reaches the
        // server.
        map.put("feedback", mEdtFeedback.getText().toString().trim());
        map.put("title", getFeedbackTitle());
        PostUtil.post(this, URL.ADD_FEEDBACK_URL, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On error the loader is hidden and a message appears; the screen stays open with
                // the text intact.
                hideloading();
                showtoast("提交失败");
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                showtoast(JsonUtils.getInfo(response));
                // Status 1 closes the screen; any other status keeps the typed text so the user
                // can retry.
                if (JsonUtils.getStatus(response) == 1) {
                    finish();
                }
            }
        }, this);
    }

    /**
     * The title sent with the text.
     */
    protected String getFeedbackTitle() {
        // The method is protected and not final, so a subclass can override it to send a different
        // title; this class sends a fixed string.
        return "计算机四级";
    }

    @OnClick({R.id.leftbtn, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;

            case R.id.tv_submit:
                // Login is checked before emptiness, so a logged-out user sees the dialog even
                // with an empty box.
                if (SpUtils.getLoginState(FeedbackActivity.this)) {
                    if (TextUtils.isEmpty(mEdtFeedback.getText().toString().trim())) {
                        showtoast("请输入补充说明，1000字以内");
                        return;
                    }
                    postData();
                } else {
                    Utils.showDialog(loginDialog, FeedbackActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so it does not outlive the activity's window.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
        }

    }
}
