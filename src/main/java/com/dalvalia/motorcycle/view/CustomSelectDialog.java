/*
 * Stores the texts when it is constructed and builds the view in onCreate, when the dialog is
 * first shown. A tap on the button only hands the checked type to the listener set through
 * setOnDialogListener. Closing the dialog is left to that listener.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;

/**
 * Asks which subject the user prepares for: 科目一 (type 1, preselected) or 科目四 (type 4). It
 * closes only through the button, which reports the chosen type.
 */
public class CustomSelectDialog extends Dialog {

    private final String title;
    private final String buttonText;
    /**
     * Null until setOnDialogListener is called; until then the button does nothing.
     */
    private DialogListener listener;

    public CustomSelectDialog(Context context, String title, String buttonText) {
        super(context, R.style.DialogStyle);
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_subject);
        // With both off, back presses and outside taps can't close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_select_title);
        RadioGroup rgSubject = findViewById(R.id.rg_select_subject);
        TextView tvConfirm = findViewById(R.id.tv_select_confirm);
        tvTitle.setText(title);
        tvConfirm.setText(buttonText);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Any checked id other than rb_subject_four, even none checked (-1), reports 1.
                listener.onRightButton(rgSubject.getCheckedRadioButtonId() == R.id.rb_subject_four ? 4 : 1);
            }
        });

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps the integer result close: a 1080 px wide screen gives
        // 8640 / 10 = 864 px.
        params.width = dm.widthPixels * 8 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        /**
         * @param type 1 for 科目一, 4 for 科目四
         */
        void onRightButton(int type);
    }
}
