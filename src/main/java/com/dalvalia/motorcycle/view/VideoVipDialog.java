/*
 * Shows a centred prompt, 80% of the screen width, that neither the back key nor an outside tap
 * can close. The buy button opens VipActivity2, finishes the host activity and dismisses the
 * dialog. The delete icon only finishes the host activity. An Activity is required rather than a
 * plain Context because both taps call finish() on it. tvTile and tvDesc are bound but never
 * changed here.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.VipActivity2;

/**
 * 播放提示vip
 */

public class VideoVipDialog extends Dialog {

    @BindView(R.id.tvTile)
    TextView tvTile;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    public VideoVipDialog(@NonNull Activity context) {
        super(context, R.style.DialogStyle);

        View rootView = LayoutInflater.from(context).inflate(R.layout.video_vip, null);
        // Binding before setContentView works because ButterKnife searches the inflated rootView
        // passed in, not the window.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide screen gives (int) (1080 * 0.8) = 864.
        lp.width = (int) (width * 0.8); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvBtn.setOnClickListener(v -> {
            //去购买
            context.startActivity(new Intent(context, VipActivity2.class));
            // The host activity closes as well, so leaving VipActivity2 does not return to it.
            context.finish();
            dismiss();
        });

        // Ends the host activity without starting anything else.
        ivDelete.setOnClickListener(v ->
                context.finish());

    }
}
