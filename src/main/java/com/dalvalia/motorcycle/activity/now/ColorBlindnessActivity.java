/*
 * Serves as both the intro and the result screen of the colour-vision test, chosen by the "type"
 * extra. Type 0 shows the start image and a start button that opens ColorBlindnessActivity2. Any
 * other type shows a result picked from "error_num" and a button that reopens this screen with
 * type 0. Either button choice closes this screen.
 */
package com.dalvalia.motorcycle.activity.now;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.StatusBarUtil;

public class ColorBlindnessActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tvColorFun1)
    TextView tvColorFun1;
    @BindView(R.id.tvColorFun2)
    TextView tvColorFun2;
    @BindView(R.id.tvBunNext)
    TextView tvBunNext;
    @BindView(R.id.tvImage)
    ImageView tvImage;

    /**
     * Kept after initView so the click handler knows which mode the screen is in.
     */
    private int type;

    private void initView() {
        titleText.setText(R.string.color_desc1);
        // Defaults to -1 when the extra is absent, which falls into the first result band.
        int error_num = getIntent().getIntExtra("error_num", -1);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvImage.setImageResource(R.mipmap.icon_color_s1);
            tvBunNext.setText(getResources().getString(R.string.do_start));
        } else {
            tvImage.setImageResource(R.mipmap.color_sp3);
            tvBunNext.setText(getResources().getString(R.string.do_agin));
            int num = 0;
            // Bands are 0 to 3 errors giving index 0, 4 to 5 giving 1, and 6 or more giving 2; for
            // example 5 errors gives index 1. Both string arrays need at least three entries.
            if (error_num <= 3) {
                num = 0;
            } else if (error_num <= 5) {
                num = 1;
            } else {
                num = 2;
            }
            tvColorFun1.setText(getResources().getStringArray(R.array.color_jie_guo)[num]);
            tvColorFun2.setText(getResources().getStringArray(R.array.color_jie_guo_desc)[num]);
            tvColorFun2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_blindness);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        initView();
    }

    @OnClick({R.id.leftbtn, R.id.tvBunNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tvBunNext:
                // From the intro, start the ten-question test screen.
                if (type == 0) {
                    goToActivity(ColorBlindnessActivity2.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    // From a result, reopen this screen with type 0 so the intro is shown again.
                    goToActivity(ColorBlindnessActivity.class, bundle);
                }
                // Runs in both branches so this screen does not stay on the back stack behind the
                // next one.
                finish();
                break;
        }
    }
}
