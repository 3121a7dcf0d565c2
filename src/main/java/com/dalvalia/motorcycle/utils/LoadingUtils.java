/*
 * Builds the loading dialog in code, with no layout file; createLoadingDialog returns it already
 * on screen and closeDialog is the matching call that dismisses it.
 */
package com.dalvalia.motorcycle.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading spinner: a small dark box with a progress wheel and a message, shown at once.
 */
public class LoadingUtils {

    /**
     * Creates and shows the loading dialog. Back closes it; touches outside do not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Sizes are given in dp and scaled by the screen density, e.g. at density 3.0 the padding
        // is 60 px and the corner radius 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // 0xCC000000 is black at alpha 0xCC (204 of 255), so the screen behind shows faintly
        // through the box.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvMsg);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The window's own background is cleared so that only the rounded box shows, not a
        // rectangle around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null, or a dialog no longer showing, is skipped, so callers can close it on every exit
        // path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
