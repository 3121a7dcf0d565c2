/*
 * Shows a dialog with a title, an email text field and two text buttons. Its layout and window
 * size are set up in onCreate through initview. The left button only notifies the listener and
 * closes the dialog. The right button reads the field and shows a toast when the field is empty or
 * fails Utils.emailFormat; otherwise it passes the email to the listener and closes. Neither
 * button does anything until setOnDialogListener has supplied a listener.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.utils.Utils;

public class CustomEditDialog extends Dialog {
    private String title;
    private String leftString;
    private String rightString;
    private DialogListener listener;
    private Context mContext;
    private EditText mEtEmail;

    /**
     * This constructor leaves title, leftString and rightString null, so initview keeps whatever
     * title the layout defines, because the empty check skips it.
     */
    public CustomEditDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }


    public CustomEditDialog(Context context, String title, String leftString, String rightString) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.title = title;
        this.leftString = leftString;
        this.rightString = rightString;
    }

    /**
     * Runs once from onCreate, so the content view and window attributes are in place before the
     * dialog first appears. It must not run earlier, because getWindow attributes set before
     * creation would be overwritten by setContentView here.
     */
    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_edit_dialog_layout, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text_left = view.findViewById(R.id.text_left);
        TextView text_right = view.findViewById(R.id.text_right);
        mEtEmail = view.findViewById(R.id.et_email);
        setContentView(view);
        // With both cancel paths disabled, neither the back key nor a touch outside closes the
        // dialog; only the buttons' dismiss calls can.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        text_left.setText(leftString);
        text_right.setText(rightString);
        text_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open.
                if (listener != null) {
                    listener.onLeftButton();
                    dismiss();
                }
            }
        });

        text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String email = mEtEmail.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, "请输入接收资源文件的邮箱", Toast.LENGTH_SHORT).show();
                    } else {
                        // On a failed check the dialog stays open with the text intact, so the
                        // user can correct it and tap again.
                        boolean emailFormat = Utils.emailFormat(email);
                        if (emailFormat) {
                            listener.onRightButton(email);
                            dismiss();
                        }else {
                            Toast.makeText(mContext, "邮件格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

        //获取当前屏幕的大小
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        //获取对话框当前的参值
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        //宽度为屏幕80%
        layoutParams.width = width * 8 / 10;
        //高度自适应内容
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }


    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onLeftButton();

        void onRightButton(String email);
    }
}
