/*
 * Lets a user sign in with a phone number and password, or send a WeChat authorization request.
 * initView attaches text watchers that record whether each field has text in isTelTrue and
 * isPassTrue, and setButton dims or enables the login button from those two flags. A login click
 * runs checkForm, then posts the MD5-hashed password and the trimmed phone. On status 1 the
 * response is stored as the logged-in user, LoginSuccessInfo is posted, the saved city is
 * reported, and getIsVip fetches VIP data and then finishes the screen. Status 2 offers
 * registration through a dialog, and any other status shows the server's message.
 */
package com.dalvalia.motorcycle.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.IsVipMode;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.MD5Utils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.utils.VerificationUtils;
import com.dalvalia.motorcycle.view.CustomDialog;

import okhttp3.Request;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    //手机号
    @BindView(R.id.editText_tel)
    EditText editTextTel;
    //密码
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    //登录
    @BindView(R.id.btn_login)
    Button btnLogin;
    //忘记密码
    @BindView(R.id.textView_forget_password)
    TextView textViewForgetPassword;
    //立即注册
    @BindView(R.id.textView_reg_now)
    TextView textViewRegNow;

    //密码图标
    @BindView(R.id.image_password_del)
    ImageView imagePasswordDel;
    //手机号图标
    @BindView(R.id.image_tel_del)
    ImageView imageTelDel;
    @BindView(R.id.leftbtn)
    RelativeLayout leftbtn;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * 密码
     */
    private String mPassword;
    /**
     * 电话号码是否输入
     */
    private boolean isTelTrue = false;
    /**
     * 密码是否输入
     */

    private boolean isPassTrue = false;

    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing.
     */
    private CustomDialog customDialog;
    //微信图标
    @BindView(R.id.ivWeChart)
    ImageView ivWeChart;

    /**
     * 检查手机号和密码
     *
     * @return 检查的结果
     */
    private boolean checkForm() {
        // The phone is trimmed but the password is kept as typed, so spaces around the password
        // count toward it.
        mPhone = editTextTel.getText().toString().trim();
        mPassword = editTextPassword.getText().toString();
        String showStr;
        // Checks run in order (empty phone, phone format, empty password), and only the first
        // failure is toasted; for example, with both fields empty only the phone message appears.
        if (TextUtils.isEmpty(mPhone)) {
            showStr = "电话号码不能为空";
        } else if (!VerificationUtils.matcherPhoneNum(mPhone)) {
            showStr = getString(R.string.reg_phone_account_error);
        } else if (TextUtils.isEmpty(mPassword)) {
            showStr = getString(R.string.validate_error_passwordempty);
        } else {
            return true;
        }
        showtoast(showStr);
        return false;
    }

    /**
     * @Function 初始化view和填充输助参数
     */
    private void initView() {
        leftbtn.setVisibility(View.GONE);
        titleText.setText("登录");
        // A flag stored in preferences; a successful login resets it through
        // saveOtherLogin(false).
        if (SpUtils.getOtherLogin(this)) {
            Toast.makeText(this, "该账号在其他设备登录，需要重新登录！", Toast.LENGTH_LONG).show();
        }
        btnLogin.setOnClickListener(this);
        btnLogin.setClickable(true);
        btnLogin.setAlpha(0.5f);
        textViewForgetPassword.setOnClickListener(this);
        textViewRegNow.setOnClickListener(this);
        imageTelDel.setOnClickListener(this);
        imagePasswordDel.setOnClickListener(this);

        ivWeChart.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tel = bundle.getString("phone");
            if (!TextUtils.isEmpty(tel)) {
                // setText runs before the watcher below is attached, so afterTextChanged does not
                // fire here and isTelTrue is set by hand; isPassTrue stays false, so the button
                // stays dimmed until a password is typed.
                editTextTel.setText(tel);
                isTelTrue = true;
            }
        }
        editTextTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon of the field being edited and hides the other field's icon,
                // so at most one clear icon is visible while typing; the null checks skip work if
                // the views have been unbound.
                String phone = editTextTel.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
                    if (imageTelDel != null) {
                        imageTelDel.setVisibility(View.VISIBLE);
                    }
                    if (null == imagePasswordDel) return;

                    imagePasswordDel.setVisibility(View.GONE);
                } else {
                    if (null == imageTelDel) return;

                    imageTelDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the button state after every edit; emptying the phone field dims the
                // button again.
                if (editTextTel.getText().length() > 0) {
                    isTelTrue = true;
                    setButton();
                } else {
                    isTelTrue = false;
                    setButton();
                }
            }
        });
        editTextTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the clear icon; gaining focus shows it only if the field
                // already has text.
                if (!hasFocus) {
                    if (null == imageTelDel) return;

                    imageTelDel.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(editTextTel.getText().toString())) return;
                    if (null == imageTelDel) return;

                    imageTelDel.setVisibility(View.VISIBLE);
                }
            }
        });


        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: it shows the password clear icon and hides the phone
                // one.
                String password = editTextPassword.getText().toString();
                if (!TextUtils.isEmpty(password) && password.length() > 0) {
                    if (imagePasswordDel != null) {
                        imagePasswordDel.setVisibility(View.VISIBLE);
                    }
                    if (null == imageTelDel) return;

                    imageTelDel.setVisibility(View.GONE);
                } else {
                    if (null == imagePasswordDel) return;

                    imagePasswordDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flag update as for the phone field, driving setButton with isPassTrue.
                if (editTextPassword.getText().length() > 0) {
                    isPassTrue = true;
                    setButton();
                } else {
                    isPassTrue = false;
                    setButton();
                }
            }
        });
        editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus rule as the phone field: the icon appears on focus only when there is
                // text.
                if (hasFocus) {
                    if (editTextPassword.length() <= 0) return;
                    if (null == imagePasswordDel) return;

                    imagePasswordDel.setVisibility(View.VISIBLE);
                } else {
                    if (null == imagePasswordDel) return;

                    imagePasswordDel.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //忘记密码
            case R.id.textView_forget_password:
                // Both this branch and the register branch finish the login screen after starting
                // the next one, so Back does not return here.
                intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            //登录
            case R.id.btn_login:
                login();
                break;
            //立即注册
            case R.id.textView_reg_now:
                intent = new Intent(this, RegActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            //x-密码
            case R.id.image_password_del:
                // Clearing the text fires the password watcher, which sets isPassTrue to false and
                // dims the button.
                editTextPassword.setText("");
                imagePasswordDel.setVisibility(View.GONE);
                break;
            //x-号码
            case R.id.image_tel_del:
                editTextTel.setText("");
                imageTelDel.setVisibility(View.GONE);
                break;
            //微信登录
            case R.id.ivWeChart:
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                // Nothing here waits for the authorization result; this screen closes only if a
                // successful LoginSuccessInfo event later reaches loginWeChartSuccess.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getApplication().getWxApi().sendReq(req);
                break;
            default:
                break;
        }

    }

    /**
     * @Function 登录按钮的状态
     */
    private void setButton() {
        // The button is enabled only when both flags are true; for example, a typed phone with an
        // empty password gives clickable false at alpha 0.5.
        if (isTelTrue && isPassTrue) {
            btnLogin.setClickable(true);
            btnLogin.setAlpha(1);
        } else {
            btnLogin.setClickable(false);
            btnLogin.setAlpha(0.5f);
        }
    }

    /**
     * @Function 登录
     */
    private void login() {
        // checkForm also refreshes mPhone and mPassword; when it fails, nothing is sent and no
        // loading indicator appears.
        if (checkForm()) {
            showloading("正在登录");
            JSONObject json = new JSONObject();
            try {
                // A JSONException from put is only logged, so the request still goes out with
                // whatever fields were added before the failure.
                json.put("password", MD5Utils.getMd5(editTextPassword.getText().toString()));
                json.put("phone", editTextTel.getText().toString().trim());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            PostUtil.post(this, URL.USER_LOGIN_URL, json, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network error only hides the loading indicator; no message is shown.
                    hideloading();
                }

                @Override
                public void onResponse(String response) {
                    hideloading();
                    // Status 1 means success, 2 means the phone is not registered, and any other
                    // value shows the server's info text.
                    int status = JsonUtils.getStatus(response);
                    if (status == 1) {
                        // Login state, phone, token and user data are all stored before
                        // LoginSuccessInfo is posted.
                        SpUtils.saveLoginState(true, LoginActivity.this);
                        String data = JsonUtils.getData(response);
                        User user = JsonUtils.getJson(data, User.class);
                        String token = user.getToken();
                        SpUtils.savePhone(user.getPhone(), LoginActivity.this);
                        SpUtils.saveToken(token, LoginActivity.this);
                        SpUtils.saveOtherLogin(false, LoginActivity.this);
                        AppApplication.getApplication().setUserdata(user);
                        AppApplication.getApplication().saveDataChange(data);
                        EventBus.getDefault().post(new LoginSuccessInfo(true));
                        SpUtils.saveLogin(true, LoginActivity.this);

                        // The city report is sent without waiting: both callbacks are empty, and
                        // with no saved city an empty JSON object is posted.
                        JSONObject json = new JSONObject();
                        City city = SpUtils.getCity1(LoginActivity.this);
                        if (city != null) {
                            try {
                                json.put("city", city.getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        PostUtil.post(LoginActivity.this, URL.INFOCITY, json, new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {

                            }
                        }, this);
                        // getIsVip finishes this activity whether its request succeeds or fails.
                        getIsVip();
                    } else if (status == 2) {
                        showRegisterDialoge();
                    } else {
                        showtoast(JsonUtils.getInfo(response));
                    }
                }
            }, this);
        }
    }

    /**
     * 显示手机号未注册的弹出框
     */
    public void showRegisterDialoge() {
        // The left button ("否") only closes the dialog. The right button ("是") clears the password
        // and opens RegActivity with the trimmed phone under the "tel" extra, while initView reads
        // a "phone" extra.
        customDialog = new CustomDialog(this, getString(R.string.login_phone_no_reg), "否", "是");
        customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                customDialog.dismiss();
            }

            @Override
            public void onRightButton() {
                editTextPassword.setText("");
                Intent intent = new Intent(LoginActivity.this, RegActivity.class);
                intent.putExtra("tel", editTextTel.getText().toString().trim());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                customDialog.dismiss();
                finish();
                return;
            }

        });
        customDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then ButterKnife.bind, then initView, because initView uses the bound view
        // fields.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not stay attached to a destroyed
        // window.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    // 获取用户vip资格
    public void getIsVip() {

        // The only query parameter is applyType, and the response is read as IsVipMode.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("applyType", "华之摩托");
        PostUtil.get(this, URL.GET_VIP_QUALIFICATIONS, hashMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the screen still closes; VIP data is simply not refreshed.
                finish();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    IsVipMode vipMode = JsonUtils.getJson(data, IsVipMode.class);
                    // VIP type and stop time are saved, and SetVip is posted, only when parsing
                    // yields an object; finish runs for every status.
                    if (vipMode != null) {
                        SpUtils.saveVip(vipMode.getType(), LoginActivity.this);
                        SpUtils.savemtcviptime(vipMode.getStopTime(), LoginActivity.this);
                        EventBus.getDefault().post(new SetVip());
                    }
                }
                finish();
            }
        });
    }

    /**
     * @param wxLoginSuccess 登录成功事件
     * @Function 登录成功后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginWeChartSuccess(LoginSuccessInfo wxLoginSuccess) {
        // Ignores null events and events whose isSuccessful() is false.
        if (wxLoginSuccess != null && wxLoginSuccess.isSuccessful()) {
            finish();
        }
    }
}
