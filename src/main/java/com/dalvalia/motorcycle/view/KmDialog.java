/*
 * Shows a bottom-anchored, full-width dialog with two rows for choosing between "kmy" and "kms".
 * onCreate inflates the layout and runs initDialog, initView and setOncliListeners, in that order.
 * The dialog handles its own clicks: a tap saves the choice through SpUtils.saveKm, reports it to
 * the ReturnListener given at construction and closes the dialog. The listener is used without a
 * null check, so a null listener fails on the first tap.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.utils.SpUtils;

public class KmDialog extends Dialog implements View.OnClickListener {
    private ReturnListener listener;
    private Context mContext;
    private RelativeLayout mRlKmy;
    private RelativeLayout mRlKms;

    public KmDialog(Context context, ReturnListener listener) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Sets the content view before touching window attributes. The transparent background lets the
     * layout's own background show, and bottom gravity with MATCH_PARENT width spans the screen.
     */
    public void initDialog(View view) {
        this.setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * These lookups must run before setOncliListeners, which dereferences both fields.
     */
    public void initView(View view) {
        mRlKmy = view.findViewById(R.id.rl_three);
        mRlKms = view.findViewById(R.id.rl_five);
    }

    @Override
    public void onClick(View v) {
        String km = "";
        // Each recognised row saves its value before calling the listener, so the listener can
        // already read the stored choice. For example, tapping rl_three stores and reports "kmy".
        switch (v.getId()) {
            case R.id.rl_three:
                km = "kmy";
                SpUtils.saveKm(mContext, km);
                listener.getKm(km);
                break;
            case R.id.rl_five:
                km = "kms";
                SpUtils.saveKm(mContext, km);
                listener.getKm(km);
                break;
            default:
                // Any other view id returns before dismiss, so an unknown click leaves the dialog
                // open and saves nothing.
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in the constructor, so the views and window
        // setup exist only once the dialog is created.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_find_car_time, null);
        initDialog(view);
        initView(view);
        setOncliListeners();
    }

    public void setOncliListeners() {
        mRlKmy.setOnClickListener(this);
        mRlKms.setOnClickListener(this);
    }

    public interface ReturnListener {
         void getKm(String km);
    }

}
