/*
 * Shows an exam result taken from the intent extras and offers three ways to leave the screen.
 * initView reads the score and the pass flag. onClick either returns to MainActivity through
 * AppManager, opens PulibcListAct with type 2, or opens ErrorActivity with the level stored in
 * SpUtils. The activity registers itself with AppManager once its view is set up.
 */
package com.dalvalia.motorcycle.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.main.ErrorActivity;
import com.dalvalia.motorcycle.activity.main.MainActivity;
import com.dalvalia.motorcycle.activity.main.PulibcListAct;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.AppManager;
import com.dalvalia.motorcycle.utils.SpUtils;

public class ResultActivity extends BaseActivity {
    @BindView(R.id.tv_ok_msg)
    TextView tvOkMsg;
    /**
     * Score read from the extras. It stays 0 when the activity starts without extras.
     */
    private int chengji=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postsu_s);
        ButterKnife.bind(this);
        initView();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 初始化View
     */
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the method returns early, so tvOkMsg keeps whatever text the layout gives
        // it.
        if (bundle==null)return;
        chengji = bundle.getInt("chengji");
        String message="考试未通过";
        // Bundle getters return false and 0 for absent keys, so extras missing "isSuccess" always
        // show the fail message.
        boolean success = bundle.getBoolean("isSuccess");
        if (success){
            message="考试通过";
            // The score is shown only on a pass: for example, chengji 90 shows the pass text
            // followed by ": 90分". A fail shows the bare message with no score.
            tvOkMsg.setText(message+": "+chengji+"分");
        }else {
            tvOkMsg.setText(message);
        }
    }

    @OnClick({R.id.btn_sus_left, R.id.btn_sus_center, R.id.btn_sus_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sus_left:
                // Unlike the other two buttons, this branch does not call finish().
                AppManager.getAppManager().getTopWith(MainActivity.class);
                break;
            case R.id.btn_sus_center:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "模拟考试");
                bundle1.putInt("type", 2);
                goToActivity(PulibcListAct.class, bundle1);
                // finish() comes after the start call, so this result screen is dropped from the
                // back stack once the next screen opens.
                finish();
                break;
            case R.id.btn_sus_right:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("level", SpUtils.getLevel(this));
                goToActivity(ErrorActivity.class, bundle2);
                finish();
                break;
        }
    }
}
