/*
 * Drives the registration screen, where the user enters a phone number, password, favourite sport
 * and a verification code shown as an image, then submits. initView adds text watchers so that an
 * 11-character phone number marks tvCode selected and shows ivReg. Tapping either one then runs
 * getCode, which posts the number and decodes the returned bytes into ivReg on a worker thread.
 * The confirm button runs checkData, which validates the inputs and stores them in the fields that
 * registerUser posts. A non-empty register response saves a token and opens LoginActivity.
 */
package com.dalvalia.motorcycle.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.utils.VerificationUtils;

import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegActivity extends BaseActivity {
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
    @BindView(R.id.button_reg_confirm)
    Button buttonRegConfirm;
    @BindView(R.id.editText_reg_habit)
    EditText mEtHabit;
    @BindView(R.id.tvCode)
    TextView tvCode;
    /**
     * Whether the password is shown as plain text. It starts hidden and flips on each tap of
     * imageRegPassShow.
     */
    private boolean isShow = false;
    /**
     * Filled by initView, getCode and checkData. registerUser reads phone, password, habit and
     * code, so it sends whatever checkData last validated.
     */
    private String phone;
    private String password;
    private String habit;
    private String code;
    private String uid;

    /**
     * Requests a verification image for the trimmed phone number. The request is sent only while
     * tvCode is selected, which the phone watcher sets for exactly 11 characters. On error the
     * loader is hidden and a failure toast is shown.
     */
    private void getCode() {
        showloading("获取验证码中.....");
        phone = editTextRegTel.getText().toString().trim();
        if (tvCode.isSelected()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostUtil.post(this, URL.GETCODE, jsonObject, new OkHttpClientManager.ResultCallback<Response>() {
                @Override
                public void onError(Request request, Exception e) {
                    hideloading();
                    showtoast("获取失败");
                }

                @Override
                public void onResponse(Response response) {
                    hideloading();
                    // The stream is read on the worker thread below, and only setImageBitmap goes
                    // back to the UI thread, because views must be touched there.
                    InputStream inputStream = response.body().byteStream();
                    // The verification code comes back as an image; decode it off the UI thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                byte[] byteData = readStream(inputStream);
                                if (byteData != null) {
                                    // decodeByteArray returns null for bytes it cannot decode, and
                                    // then ivReg is given no image.
                                    Bitmap bm = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                                    runOnUiThread(new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivReg.setImageBitmap(bm);
                                        }
                                    }));
                                }
                            } catch (Exception e) {
                                // Read or decode failures are only logged, and ivReg keeps its
                                // previous image.
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }, this);

        }

    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
     * both streams. An empty stream gives a zero-length array. For example, 2500 bytes take reads
     * of 1024, 1024 and 452.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast. As a
     * side effect it stores phone, password, habit and code, and registerUser relies on this
     * having run first.
     */
    public boolean checkData() {
        phone = editTextRegTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showtoast("手机号不能为空");
            return false;
        }
        // Tests the same untrimmed text as phone, so a non-empty number that fails the pattern is
        // rejected here.
        if (!VerificationUtils.matcherPhoneNum(editTextRegTel.getText().toString())) {
            showtoast("请输入正确的手机号码");
            return false;
        }
        password = editTextRegPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showtoast("密码不能为空");
            return false;
        }
        // Both bounds are inclusive: 6 and 20 characters pass, 5 or 21 fail. Spaces count, because
        // the password is not trimmed.
        if (password.length() < 6 || password.length() > 20) {
            showtoast("密码长度应为6~20位");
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
     * Prefills the phone from the "tel" extra and attaches watchers that keep the code controls
     * and password icons in step with the text. The ButterKnife fields must already be bound.
     */
    public void initView() {
        phone = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(phone)) {
            editTextRegTel.setText(phone);
        }
        titleText.setText("注册");
        // The watcher is added after the prefill, so the prefilled text does not run it.
        editTextRegTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tel = editTextRegTel.getText().toString();
                // Only an exact length of 11 enables the code request. With 10 characters ivReg is
                // hidden and tvCode is deselected; with 11 both become active. The full pattern
                // check waits for checkData.
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                    ivReg.setVisibility(View.GONE);
                    tvCode.setSelected(false);
                    GlideUtils.into(RegActivity.this, "", ivReg);
                } else {
                    tvCode.setSelected(true);
                    ivReg.setVisibility(View.VISIBLE);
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
                // Both password icons show only while the field has text.
                if (TextUtils.isEmpty(passwordText) || passwordText.length() <= 0) {
                    imageRegPassDel.setVisibility(View.GONE);
                    imageRegPassShow.setVisibility(View.GONE);
                } else {
                    imageRegPassDel.setVisibility(View.VISIBLE);
                    imageRegPassShow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One handler for all six clickable views, reached through the debounced listeners in
     * RegActivity_ViewBinding and dispatched by view id.
     */
    @OnClick({R.id.button_reg_confirm, R.id.image_reg_pass_del, R.id.image_reg_pass_show, R.id.iv_reg, R.id.tvCode, R.id.leftbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_reg_confirm:
                if (checkData()) {
                    registerUser();
                }
                break;
            case R.id.tvCode:
                // An unselected tvCode ignores the tap. A selected one falls into the ivReg case,
                // so tapping the image also fetches a new code.
                if (!tvCode.isSelected()) {
                    return;
                }
                // falls through to request the code
            case R.id.iv_reg:
                getCode();
                break;
            case R.id.image_reg_pass_del:
                editTextRegPassword.setText("");
                break;
            case R.id.image_reg_pass_show:
                isShow = !isShow;
                if (isShow) {
                    // The input type switches between plain and masked text, and the icon follows
                    // isShow.
                    editTextRegPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imageRegPassShow.setImageResource(R.drawable.dl_icon_xsl);
                } else {
                    editTextRegPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageRegPassShow.setImageResource(R.drawable.dl_icon_xs);
                }
                editTextRegPassword.postInvalidate();
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                editTextRegPassword.setSelection(editTextRegPassword.getText().length());
                break;
            case R.id.leftbtn:
                // Back opens LoginActivity and finishes this screen so it is not left on the
                // stack.
                goToActivity(LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife.bind looks up views in it,
        // and bind must run before initView uses the bound fields.
        setContentView(R.layout.activity_reg);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Posts the values that checkData stored, with the password sent as its MD5 hash. JSON put
     * failures are only logged, so the request still goes out.
     */
    public void registerUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("habit", habit);
            jsonObject.put("password", MD5Utils.getMd5(password));
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.post(this, URL.USER_REGISTER_URL, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Errors only hide the loader and log, and the user stays on this screen.
                    hideloading();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) {
                    hideloading();
                    // An empty response does nothing beyond hiding the loader. Otherwise the
                    // extracted data is saved as the token, and LoginActivity receives the phone
                    // under "phone".
                    if (!TextUtils.isEmpty(response)) {
                        String data = JsonUtils.getData(response);
                        SpUtils.saveToken(data, RegActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        goToActivity(LoginActivity.class, bundle);
                        finish();
                    }
                }
            }, this);
    }
}
