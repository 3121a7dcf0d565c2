/*
 * Lets the user edit one text value, save it to the server and hand the saved value back to the
 * caller. start passes the current value, a field key and a display title as extras, and onCreate
 * fills the heading and the edit box from them. The save button runs update, which checks the
 * input and calls upLoad. upLoad posts the key/value pair; when the reply has status 1 it returns
 * the value and key with result code 9999 and closes.
 */
package com.dalvalia.motorcycle.activity.now;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class Edit1Activity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * Launches for a result with request code 888, so the caller should match 888 and then look
     * for result code 9999. "name" is the starting text, "name1" is the key sent to the server,
     * and "title" is the label used in the heading and in the empty-input warning.
     */
    public static void start(Activity context,String title, String name,String key){
        Intent intent=new Intent(context,Edit1Activity.class);
        intent.putExtra("name",name);
        intent.putExtra("name1",key);
        intent.putExtra("title",title);
        context.startActivityForResult(intent,888);

    }
    /**
     * The input is trimmed first, so text that is only whitespace counts as empty and shows the
     * title-based warning instead of posting. For input " abc " the posted value is "abc".
     */
    private void update() {
        String note = etNote.getText().toString().trim();
        if (!TextUtils.isEmpty(note)) {
            upLoad(getIntent().getStringExtra("name1"),note);

        } else {
            showtoast(getIntent().getStringExtra("title")+"不能为空");
            return;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_about);
        ButterKnife.bind(this);
        titleText.setText("修改"+getIntent().getStringExtra("title"));
        etNote.setText(getIntent().getStringExtra("name"));
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit once the text is ten or more characters long. It only shows
                // a toast and leaves the typed text as it is.
                if (etNote.getText().toString().length()>9){
                    showtoast("最多输入10个字符");
                }

            }
        });
    }
    @OnClick({R.id.leftbtn, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();

                break;
            case R.id.tv_save:
              update();
                break;
        }
    }
    /**
     * Builds a one-entry JSON body keyed by the caller's key; for example, key k and note "abc"
     * give {k:"abc"}. The loading indicator shown here is hidden on both the error path and the
     * response path.
     */
    public void upLoad(String key,String note){
        showloading("");
        JSONObject object=new JSONObject();
        try {
            object.put(key,note);
        }catch (JSONException e){
            e.printStackTrace();
        }

        PostUtil.post(this, URL.MODIFY_USER_INFO,object,new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                showtoast("修改失败");
                hideloading();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                // Only status 1 counts as success. Any other status keeps the screen open with a
                // failure toast, so the user can edit and save again.
                if (JsonUtils.getStatus(response)==1){
                    showtoast("修改成功");
                    Intent intent=new Intent();
                    intent.putExtra("name",note);
                    intent.putExtra("nameKey",getIntent().getStringExtra("name1"));
                    setResult(9999,intent);
                    finish();
                }else {
                    showtoast("修改失败");
                }
            }
        },this);


    }
}
