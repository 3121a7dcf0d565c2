package com.dalvalia.motorcycle.view.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.motorcycle.R;

/**
 * Input bar for a comment reply, shown at the bottom of the activity above the keyboard. Send
 * hands the trimmed text to the HuFuInterface; the caller dismisses after sending.
 */
public class PingLunPopWindow extends PopupWindow {

    private final Activity activity;
    private final EditText etInput;
    private HuFuInterface huFuInterface;

    /**
     * @param content     text the input starts with
     * @param type        2 for a reply, whose hint names replyToName; otherwise a plain comment
     * @param replyToName the user being answered
     */
    public PingLunPopWindow(Activity activity, String content, int type, String replyToName) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_ping_lun, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        etInput = view.findViewById(R.id.et_ping_lun_input);
        TextView tvSend = view.findViewById(R.id.tv_ping_lun_send);
        etInput.setText(content);
        etInput.setSelection(etInput.getText().length());
        if (type == 2) {
            etInput.setHint(activity.getString(R.string.ping_lun_reply_hint, replyToName));
        }
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvSend.setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(activity, R.string.ping_lun_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (huFuInterface != null) {
                huFuInterface.huFuClick(text);
            }
        });
    }

    public void setHuFuInterface(HuFuInterface huFuInterface) {
        this.huFuInterface = huFuInterface;
    }

    /**
     * Shows the bar at the bottom of the activity and opens the keyboard on it.
     */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        super.dismiss();
    }
}
