/*
 * Shows a full-screen settings popup with four font-size labels and switches for auto mode and
 * night mode. The constructor inflates and configures the popup and restores each control from
 * SpUtils. Only after that does it attach listeners, so the restore itself triggers nothing.
 * Tapping a size label stores a code from 1 to 4 and posts it as a SettingInfo event on EventBus.
 * The night-mode switch both posts and stores its state, while the auto switch only stores it.
 * Tapping view_click dismisses the popup.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.mode.SettingInfo;
import com.dalvalia.motorcycle.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用Poupwindow
 */
public class SettingPopWind extends PopupWindow implements View.OnClickListener {

    /**
     * Root of the inflated setting_fragment layout; every control below is looked up inside it.
     */
    private View conentView;
    private TextView tvSmall,tvBig,tvMid;
    /**
     * Activity passed to the constructor; the listeners use it to read and write the stored
     * settings through SpUtils.
     */
    private Context context;
    private SwitchButton switchYejian,switchZidong,switchCuoti;
    /**
     * Fourth font-size option, stored as code 4; it is also the fallback selection for any stored
     * size other than 1, 2 or 3.
     */
    private TextView tvTeBig;


    public SettingPopWind(final Activity context) {
        //加载poupwindow的布局

        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.setting_fragment, null);
        this.context=context;
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with setFocusable above, this lets the popup take touches and key events, so
        // the back key can close it.
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        initView(conentView);

        //给窗口的view设置点击监听事件

        tvSmall=conentView.findViewById(R.id.tv_small);
        tvBig=conentView.findViewById(R.id.tv_big);
        tvMid=conentView.findViewById(R.id.tv_mid);

        tvTeBig=conentView.findViewById(R.id.tv_tebig);
        switchYejian=conentView.findViewById(R.id.switch_yejian);
        switchZidong=conentView.findViewById(R.id.switch_zidong);
        switchCuoti=conentView.findViewById(R.id.switch_cuoti);
        // view_click is the only non-label view wired to this listener; onClick dismisses the
        // popup when it is tapped.
        conentView.findViewById(R.id.view_click).setOnClickListener(this);
        tvSmall.setOnClickListener(this);
        tvTeBig.setOnClickListener(this);
        tvBig.setOnClickListener(this);
        tvMid.setOnClickListener(this);


        // Switch states are restored before their listeners are registered below, so setting them
        // here neither re-saves the values nor posts an event.
        if(SpUtils.getIsJeep(context)){
            switchZidong.setChecked(true);
        }else{
            switchZidong.setChecked(false);
        }
        if(SpUtils.getNightMode(context)){
            switchYejian.setChecked(true);
        }else{
            switchYejian.setChecked(false);
        }

        // Codes map 1 to small, 2 to mid and 3 to big; any other stored value, e.g. 0 or 5,
        // selects the extra-large option.
        int fontSize=SpUtils.getFontSize(context);
        if(fontSize==1){
            tvSmall.setSelected(true);
        }else if(fontSize==2){
            tvMid.setSelected(true);
        }else if(fontSize==3){
            tvBig.setSelected(true);
        }else{
            tvTeBig.setSelected(true);
        }

        // The auto switch only persists its new state and posts no event, so other code sees the
        // change only when it reads SpUtils.
        switchZidong.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                SpUtils.saveIsJeep(isChecked,context);
             }

        });

        // Night mode posts SettingInfo(true, isChecked) to EventBus subscribers first, then stores
        // the value.
        switchYejian.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                EventBus.getDefault().post(new SettingInfo(true,isChecked));
                SpUtils.saveNightMode(isChecked,context);
             }

        });
    }

    /**
     * Applies the same single-selection logic as onClick for the given view's id, but saves and
     * posts nothing; a view with any other id changes nothing.
     */
    public void initView(View view){

        switch (view.getId()){
            case R.id.tv_small:
                tvSmall.setSelected(true);
                tvMid.setSelected(false);
                tvBig.setSelected(false);
                tvTeBig.setSelected(false);

                break;
            case R.id.tv_mid:
                tvSmall.setSelected(false);
                tvMid.setSelected(true);
                tvBig.setSelected(false);
                tvTeBig.setSelected(false);

                break;
            case R.id.tv_big:
                tvSmall.setSelected(false);
                tvMid.setSelected(false);
                tvBig.setSelected(true);
                tvTeBig.setSelected(false);
                break;
            case R.id.tv_tebig:
                tvSmall.setSelected(false);
                tvMid.setSelected(false);
                tvBig.setSelected(false);
                tvTeBig.setSelected(true);
                break;

            case R.id.view_click:
                dismiss();
                break;
        }
    }

    /**
     * Each font-size label deselects the other three, so exactly one stays selected, then stores
     * its code and posts it; e.g. tapping tv_big saves 3 and posts SettingInfo(true, 3).
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_small:
                tvSmall.setSelected(true);
                tvMid.setSelected(false);
                tvBig.setSelected(false);
                tvTeBig.setSelected(false);
                SpUtils.saveFontSize(1,context);
                EventBus.getDefault().post(new SettingInfo(true,1));
                break;

            case R.id.tv_mid:
                tvSmall.setSelected(false);
                tvMid.setSelected(true);
                tvBig.setSelected(false);
                tvTeBig.setSelected(false);
                SpUtils.saveFontSize(2,context);
                EventBus.getDefault().post(new SettingInfo(true,2));
                break;
            case R.id.tv_big:
                tvSmall.setSelected(false);
                tvMid.setSelected(false);
                tvBig.setSelected(true);
                tvTeBig.setSelected(false);
                SpUtils.saveFontSize(3,context);
                EventBus.getDefault().post(new SettingInfo(true,3));
                break;
            case R.id.tv_tebig:
                tvSmall.setSelected(false);
                tvMid.setSelected(false);
                tvBig.setSelected(false);
                tvTeBig.setSelected(true);
                SpUtils.saveFontSize(4,context);
                EventBus.getDefault().post(new SettingInfo(true,4));
                break;
            // view_click closes the popup without changing any setting.
            case R.id.view_click:
                dismiss();
                break;
        }

    }

}
