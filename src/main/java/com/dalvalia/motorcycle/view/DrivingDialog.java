/*
 * Shows a dialog with two text options at the bottom of the screen, stretched to full width. The
 * constructor inflates the layout, binds the two TextViews with ButterKnife and wires their taps
 * to DrivingDialogInter.click. Each tap reports a fixed index and the option's current label. The
 * dialog does not dismiss itself on a tap, and taps are ignored while no listener is set.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;

public class DrivingDialog extends Dialog {
    @BindView(R.id.tvDrivingFun1)
    TextView tvDrivingFun1;
    @BindView(R.id.tvDrivingFun2)
    TextView tvDrivingFun2;
    private DrivingDialogInter drivingDialogInter;

    public DrivingDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_driving, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        tvDrivingFun1.setOnClickListener(v -> {
            if (drivingDialogInter != null) {
                // Index 1 marks the first option and 2 the second. The label is read at tap time,
                // so any text changed after construction is what gets reported.
                drivingDialogInter.click(1, tvDrivingFun1.getText().toString());
            }
        });

        tvDrivingFun2.setOnClickListener(v -> {
            if (drivingDialogInter != null) {
                drivingDialogInter.click(2, tvDrivingFun2.getText().toString());
            }
        });
        // Window attributes are applied after setContentView, so the full width and bottom gravity
        // take effect on the window that holds the inflated layout.
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
    }

    public void setDrivingDialogInter(DrivingDialogInter drivingDialogInter) {
        this.drivingDialogInter = drivingDialogInter;
    }

    public interface DrivingDialogInter {
        void click(int index, String name);
    }
}
