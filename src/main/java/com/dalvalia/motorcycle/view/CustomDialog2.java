/*
 * Builds a modal dialog from custom_dialog_layout2 with a title, an optional heading line and two
 * buttons whose clicks go to a single DialogListener. The constructors only record strings and
 * flags. onCreate then runs initview, which binds those values to the inflated views, blocks every
 * cancel path except the buttons, and sets the window to 80% of the screen width with a height
 * that wraps its content. The click handlers read the listener field at click time, so
 * setOnDialogListener may be called before or after show.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;

public class CustomDialog2 extends Dialog {
    private DialogListener listener;
    private String title;
    private String allTitleString;
    private String leftString;
    private String rightString;
    private boolean isShowLeftBtn;
    private boolean isLeft;
    private boolean isShowTitle;

    private Context mContext;

    /**
     * With this constructor every string stays null and every flag stays false, and the dialog
     * uses the given theme rather than DialogStyle.
     */
    public CustomDialog2(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public CustomDialog2(Context context, String title, String leftString, String rightString) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.title = title;
        this.leftString = leftString;
        this.rightString = rightString;
    }

    public CustomDialog2(Context context, String title, String leftString, String rightString, boolean isLeft) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.title = title;
        this.leftString = leftString;
        this.rightString = rightString;
        this.isLeft = isLeft;
    }

    /**
     * No left text is stored here; a true isshow makes initview hide the left button.
     */
    public CustomDialog2(Context context, String title, String rightString, boolean isshow) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.title = title;
        this.isShowLeftBtn = isshow;
        this.rightString = rightString;
    }

    /**
     * This is the only constructor that enables the heading line and supplies its text.
     */
    public CustomDialog2(Context context, String title, String rightString,boolean isshow,boolean isShowTitles,String allTitleString) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.title = title;
        this.isShowLeftBtn = isshow;
        this.rightString = rightString;
        this.isShowTitle = isShowTitles;
        this.allTitleString = allTitleString;
    }

    private void initview() {
        View view_content = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_layout2, null);
        TextView tv_title = view_content.findViewById(R.id.tv_title);
        TextView tv_left_button = view_content.findViewById(R.id.text_left);
        TextView tv_right_button = view_content.findViewById(R.id.text_right);
        TextView tv_all_title = view_content.findViewById(R.id.tv_all_title);

        // When isShowTitle is false, the heading view is removed from layout with GONE rather than
        // shown empty.
        if (isShowTitle) {
            tv_all_title.setVisibility(View.VISIBLE);
            tv_all_title.setText(allTitleString);
        } else {
            tv_all_title.setVisibility(View.GONE);
        }

        setContentView(view_content);
        setCanceledOnTouchOutside(false);
        // Back presses and taps outside are ignored, so a button click with a listener present is
        // the only way the dialog closes itself.
        setCancelable(false);
        if (isLeft) {
            tv_title.setGravity(Gravity.LEFT);
        }
        if (isShowLeftBtn) {
            tv_left_button.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        tv_left_button.setText(leftString);
        tv_right_button.setText(rightString);
        tv_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss sits inside the check, so without a listener a tap does nothing and the
                // dialog stays on screen.
                if (null != listener) {
                    listener.onLeftButton();
                    dismiss();
                }
            }
        });
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRightButton();
                    dismiss();
                }
            }
        });

        // Example: on a 720-pixel-wide screen, 720 * 8 / 10 gives 576 pixels; the multiplication
        // comes first so the integer division does not round the ratio down to 0.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = dm.widthPixels * 8 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    public interface DialogListener {
        //当点击左侧按钮的时候实现该方法
        void onLeftButton();

        //当点击右侧按钮的时候实现该方法
        void onRightButton();
    }

    //提供dialog接口监听
    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Any exception from the base show is swallowed here, and the caller is not told whether
        // the dialog appeared.
        try {
            super.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
