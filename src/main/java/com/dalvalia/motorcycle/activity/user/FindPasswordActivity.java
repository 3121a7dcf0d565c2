/*
 * Drives a password-recovery screen on the activity_reg layout: text watchers enable the code
 * request once the phone field holds exactly 11 characters, a tap on the code view or image posts
 * the phone number and shows the returned bytes as a bitmap in ivReg, and the confirm button
 * validates every field before posting phone, habit, hashed password and code. The fields phone,
 * password, habit and code are filled by checkData and read by findUserPassword, so checkData must
 * run first; a reply status of 1 opens LoginActivity and closes this screen.
 */
package com.dalvalia.motorcycle.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.MD5Utils;
import com.dalvalia.motorcycle.utils.VerificationUtils;

import okhttp3.Request;
import okhttp3.Response;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.editText_reg_tel)
    EditText editTextRegTel;
    @BindView(R.id.image_reg_tel_del)
    ImageView imageRegTelDel;
    @BindView(R.id.editText_reg_password)
    EditText editTextRegPassword;
    @BindView(R.id.image_reg_pass_show)
    ImageView imageRegPassShow;
    @BindView(R.id.image_reg_pass_del)
    ImageView imageRegPassDel;
    @BindView(R.id.et_reg)
    EditText etReg;
    @BindView(R.id.iv_reg)
    ImageView ivReg;
    @BindView(R.id.editText_reg_habit)
    EditText mEtHabit;//最爱运动
    @BindView(R.id.button_reg_confirm)
    Button buttonRegConfirm;
    @BindView(R.id.tvCode) //获取验证码
    TextView tvCode;

    /**
     * Written by checkData as typed and by getCode after trimming; findUserPassword sends the
     * value checkData stored just before it.
     */
    private String phone;
    /**
     * Set only by checkData to the raw text of each field, then read by findUserPassword after a
     * successful check.
     */
    private String password;
    private String code;
    private String habit;//最爱运动
    private String uid;

    /**
     * Whether the password is currently shown as plain text; starts hidden and flips on each tap
     * of the eye icon.
     */
    private boolean isShow = false;

    private void getCode() {
        showloading("获取验证码中.....");
        phone=editTextRegTel.getText().toString().trim();
        // tvCode is selected only while the phone field has exactly 11 characters, so shorter or
        // longer input sends no request.
        if (tvCode.isSelected()) {//获取验证码
            JSONObject params = new JSONObject();
            try {
                params.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is taken as a raw Response rather than a String because its body is
            // decoded as an image instead of being parsed as JSON.
            PostUtil.post(FindPasswordActivity.this, URL.GETCODE1, params, new OkHttpClientManager.ResultCallback<Response>() {


                @Override
                public void onError(Request request, Exception e) {
                    hideloading();
                    showtoast("获取失败");
                }

                @Override
                public void onResponse(final Response response) {
                    hideloading();
                    // The body stream is captured here and then read and decoded on a separate
                    // thread, keeping that work off the callback.
                    final InputStream inputStream = response.body().byteStream();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                byte[] data = RegActivity.readStream(inputStream);//调用方法得到字节数据
                                // A null byte array leaves ivReg showing whatever it had before.
                                if (data != null) {
                                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                    // Views may only be changed on the main thread, so the bitmap
                                    // is handed over through runOnUiThread; the Thread object here
                                    // serves only as the Runnable and is never started.
                                    FindPasswordActivity.this.runOnUiThread(new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivReg.setImageBitmap(bitmap);
                                        }
                                    }));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }, this);
        }
    }

    /**
     * 界面显示的内容判断
     *
     * @return true or false
     */
    public boolean checkData() {
        // Checks run in a fixed order and stop at the first failure with a toast: empty phone,
        // phone format, empty password, empty habit, empty code. Example: a valid phone and
        // password with a blank habit toasts the habit message and returns false, leaving code at
        // its earlier value.
        phone = editTextRegTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showtoast("手机号不能为空");
            return false;
        } else if (!VerificationUtils.matcherPhoneNum(editTextRegTel.getText().toString())) {
            showtoast("请输入正确的手机号码");
            return false;
        }
        password = editTextRegPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showtoast("密码不能为空");
            return false;
        }
        habit = mEtHabit.getText().toString();
        if (TextUtils.isEmpty(habit)) {
            showtoast("请输入最爱的运动");
            return false;
        }
        code = etReg.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showtoast("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 找回密码
     */
    public void findUserPassword() {
        // Relies on checkData having just returned true, so all four fields are non-empty; the
        // password is sent as the MD5Utils.getMd5 result of the typed text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("habit", habit);
            jsonObject.put("password", MD5Utils.getMd5(password));
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.post(FindPasswordActivity.this, URL.USER_FIND_PASSWORD_URL, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            /**
             * 请求失败
             *
             * @param request 请求
             * @param e       错误
             */
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showtoast("找回密码失败");
            }

            /**
             * 请求成功时调用此方法
             * @param response 返回的数据字符串
             */
            @Override
            public void onResponse(String response) {
                // Any non-empty info message from the server is toasted whatever the status; only
                // status 1 moves on.
                int status = JsonUtils.getStatus(response);
                String info = JsonUtils.getInfo(response);
                if (!TextUtils.isEmpty(info)) {
                    showtoast(info);
                }
                // On success the user goes to LoginActivity and this screen is finished, so Back
                // does not return to it.
                if (status == 1) {
                    goToActivity(LoginActivity.class);
                    finish();
                }
            }
        }, this);
    }

    /**
     * 初始化View
     */
    public void initView() {
        // The layout is activity_reg, so the button and title text are replaced with the recovery
        // wording here.
        buttonRegConfirm.setText(getResources().getString(R.string.find_password));
        titleText.setText("找回密码");
        editTextRegTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters selects tvCode, which both getCode and the tvCode click
                // require, and shows ivReg; any other length, such as 10 or 12, deselects it and
                // hides ivReg.
                if (editTextRegTel.getText().toString().length() == 11) {
                    tvCode.setSelected(true);
                    ivReg.setVisibility(View.VISIBLE);
                } else {
                    tvCode.setSelected(false);
                    ivReg.setVisibility(View.GONE);
                    GlideUtils.into(FindPasswordActivity.this, "", ivReg);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editTextRegPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String passwordText = editTextRegPassword.getText().toString();
                // The delete and show icons appear only while the field has text, so clearing it
                // with the delete icon fires this watcher again and hides both.
                if (!TextUtils.isEmpty(passwordText) && passwordText.length() > 0) {
                    imageRegPassDel.setVisibility(View.VISIBLE);
                    imageRegPassShow.setVisibility(View.VISIBLE);
                } else {
                    imageRegPassDel.setVisibility(View.GONE);
                    imageRegPassShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.leftbtn, R.id.image_reg_pass_show,R.id.image_reg_pass_del, R.id.iv_reg, R.id.tvCode, R.id.button_reg_confirm})
    public void onClick(View view) {
        // Handles the six ids wired in the binding class; each click reaches this method through
        // ButterKnife's debouncing listener.
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.image_reg_pass_show:    //显示密码
                // Each tap switches between the visible-password and password input types and
                // swaps the eye icon to match.
                isShow = !isShow;
                if (isShow) {
                    editTextRegPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imageRegPassShow.setImageResource(R.drawable.dl_icon_xsl);
                } else {
                    editTextRegPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageRegPassShow.setImageResource(R.drawable.dl_icon_xs);
                }
                editTextRegPassword.postInvalidate();
                //切换后将EditText光标置于末尾
                editTextRegPassword.setSelection(editTextRegPassword.getText().length());
                break;
            case R.id.image_reg_pass_del:        // 清空输入内容
                editTextRegPassword.setText("");
                break;
            // Tapping the image calls getCode directly, but getCode still sends nothing unless
            // tvCode is selected.
            case R.id.iv_reg:
                getCode();
                break;
            case R.id.tvCode:
                if (tvCode.isSelected()) {
                    getCode();
                }
                break;
            case R.id.button_reg_confirm:
                // The request is sent only when every field passes, and that check also fills the
                // fields findUserPassword reads.
                if (checkData()) {
                    findUserPassword();//找回密码操作
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // bind must follow setContentView, since views are looked up from the window, and must
        // come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}
