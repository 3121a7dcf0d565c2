/*
 * onCreate sets the layout, binds the views, shows the two stored switch states from SpUtils and
 * only then attaches listeners that write each new state back. The back button just finishes the
 * screen.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.utils.SpUtils;

/**
 * 设置：定位服务（isLocation）和记住备考城市（isSaveCity1）两个开关，切换即保存。
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.switch_location)
    SwitchButton switchLocation;
    @BindView(R.id.switch_save_city)
    SwitchButton switchSaveCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind has to follow setContentView because the binding searches the window's views.
        // Otherwise its required lookups throw.
        ButterKnife.bind(this);
        titleText.setText("设置");

        // 先显示保存的状态，再挂监听，免得初始化时又写一遍
        switchLocation.setChecked(SpUtils.getIsLocation(this));
        switchSaveCity.setChecked(SpUtils.getIsSaveCity(this));
        // Each toggle is written straight away, so there is no separate save step. Leaving the
        // screen keeps the last state toggled.
        switchLocation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SpUtils.saveIsLocation(isChecked, SettingActivity.this);
            }
        });
        switchSaveCity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SpUtils.saveIsSaveCity(isChecked, SettingActivity.this);
            }
        });
    }

    /**
     * Wired through the generated binding, which calls this method with no arguments.
     */
    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
