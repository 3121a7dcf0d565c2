/*
 * Shows a dialog pinned full-width to the bottom edge, with four share actions and a cancel label.
 * ButterKnife fills the five TextView fields from the inflated dialog_share view. The window
 * attributes then size and place the dialog, and each share label's click hands the constructor's
 * context to one ShareUtils method.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.utils.ShareUtils;

public class ShareDialog extends Dialog {

    /**
     * Fields are package-visible, not private, so the binding class can assign them.
     */
    @BindView(R.id.tvWeChart)
    TextView tvWeChart;
    @BindView(R.id.tvWeCharts)
    TextView tvWeCharts;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvQQS)
    TextView tvQQS;
    @BindView(R.id.tvClear)
    TextView tvClear;

    /**
     * The context must be an Activity: every share click casts it, and any other context would
     * throw ClassCastException on click.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        // Binding must happen before the listeners below, which dereference the bound fields.
        ButterKnife.bind(this, view);
        setContentView(view);

        Window dialogWindow = getWindow();
        // MATCH_PARENT width with zero margins and BOTTOM gravity turns the dialog into a
        // full-width sheet along the bottom, with its height following the content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        // Only cancel dismisses; the share labels do not call dismiss themselves.
        tvClear.setOnClickListener((view1) -> dismiss());
        tvQQ.setOnClickListener((view1) -> ShareUtils.shareQQ((Activity) context));
        tvQQS.setOnClickListener((view1) -> ShareUtils.shareQzon((Activity) context));
        tvWeChart.setOnClickListener((view1) -> ShareUtils.shareWeixin((Activity) context));
        tvWeCharts.setOnClickListener((view1) -> ShareUtils.shareWeixinPengyou((Activity) context));


    }


}
