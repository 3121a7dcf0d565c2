/*
 * Keeps every text and the force flag from the constructor and applies them in onCreate, when the
 * dialog is first shown, to the dialog_app_update layout. Each button tap goes only to the
 * listener set by setOnDialogListener, so that listener decides what happens next.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;

/**
 * The app-update prompt: title, release notes, a confirm button and, unless the update is forced,
 * a cancel button. A forced update can't be dismissed by back or an outside tap. The buttons only
 * report to the listener; the caller dismisses.
 */
public class UpdateDialog extends Dialog {

    private final String content;
    private final String title;
    private final String buttonText;
    private final String cancelText;
    private final boolean forceUpdate;
    /**
     * May stay null; taps then reach nothing.
     */
    private DialogListener listener;

    /**
     * @param cancelText text of the cancel button; null keeps the layout's "取消"
     */
    public UpdateDialog(Context context, String content, String title, String buttonText, String cancelText,
                        boolean forceUpdate) {
        super(context, R.style.DialogStyle);
        this.content = content;
        this.title = title;
        this.buttonText = buttonText;
        this.cancelText = cancelText;
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which search this content.
        setContentView(R.layout.dialog_app_update);
        TextView tvTitle = findViewById(R.id.tv_update_title);
        TextView tvContent = findViewById(R.id.tv_update_content);
        TextView tvCancel = findViewById(R.id.tv_update_cancel);
        TextView tvConfirm = findViewById(R.id.tv_update_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(buttonText);
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        if (forceUpdate) {
            // With cancel hidden, onCancle can't fire, so a forced prompt offers only onConfirm.
            tvCancel.setVisibility(View.GONE);
        }
        // When the update is not forced, a back press or outside tap closes the dialog without
        // calling onCancle, so the listener hears nothing of that exit.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                // Called without dismissing; the dialog stays open until the listener closes it.
                listener.onCancle();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Eighty percent of the screen width in integer pixels, e.g. 720 px gives 576; the height
        // follows the content.
        params.width = dm.widthPixels * 8 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onCancle();

        void onConfirm();
    }
}
