/*
 * Asks the user to agree to the user agreement and then pick one of two login choices, reported
 * through DialogListener's onLeftButton and onRightButton. Both buttons are blocked with a toast
 * until the agreement box is checked, and two links open BaseWebActivity with the agreement or the
 * privacy page. With isForceLogin the back key and an outside tap can't close it, so only a button
 * with a listener set closes it.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseWebActivity;

public class LoginDialog extends Dialog {
    private Context mContext;
    private TextView btnLeft,btnRight,tvProtocal,tvYszc;
    private CheckedTextView mChProtocal;
    private DialogListener listener;
    /**
     * True makes the dialog non-cancelable; only the two-argument constructor sets it.
     */
    private boolean isForceLogin = false;


    public LoginDialog(Context context){
        super(context, R.style.DialogStyle);
        mContext=context;
    }

    public LoginDialog(Context context, boolean isForceLogin){
        super(context, R.style.DialogStyle);
        mContext=context;
        this.isForceLogin=isForceLogin;
    }

    public LoginDialog(Context context, int theme){
        super(context,theme);
    }


    private void initview(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.login_dialog_layout, null);
        btnLeft=v.findViewById(R.id.text_left);
        btnRight=v.findViewById(R.id.text_right);
        tvProtocal=v.findViewById(R.id.tv_protocal);
        tvYszc=v.findViewById(R.id.tv_yszc);
        mChProtocal=v.findViewById(R.id.ch_protocal);
        setContentView(v);
        setCanceledOnTouchOutside(isForceLogin ? false : true);
        setCancelable(isForceLogin ? false : true);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check sits in both buttons, so neither callback can run before the box
                // is ticked.
                if (!mChProtocal.isChecked()) {
                    Toast.makeText(mContext, "请详细阅读并同意用户协议", Toast.LENGTH_LONG).show();
                    return;
                }
                // Without a listener the click does nothing and the dialog stays open; with one,
                // the callback runs before dismiss().
                if (listener!=null){
                    listener.onLeftButton();
                    dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mChProtocal.isChecked()) {
                    Toast.makeText(mContext, "请详细阅读并同意用户协议", Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener!=null){
                    listener.onRightButton();
                    dismiss();

                }
            }
        });
        tvProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                // Started from the dialog's context, and the dialog is not dismissed, so it is
                // still there when the user comes back.
                intent.putExtra("url","local");
                intent.putExtra("title","用户协议");
                mContext.startActivity(intent);
            }
        });
        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                // Same as the agreement link but with its own url and title values.
                intent.putExtra("url","loca12");
                intent.putExtra("title","隐私政策");
                mContext.startActivity(intent);
            }
        });
        mChProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so the state is flipped here;
                // the buttons read it when pressed.
                mChProtocal.setChecked(!mChProtocal.isChecked());
            }
        });

        //获取屏幕高宽
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = dm.widthPixels;
        // Example: a 720 px wide screen gives 720 * 8 / 10 = 576 px.
        params.width = screenWidth * 8 / 10;  //这里宽度是屏幕80%
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);


    }

    /**
     * May be called before or after show(); the buttons read the field at click time.
     */
    public void setOnDialogListener(DialogListener listener){
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    public interface DialogListener{
        void onLeftButton();
        void onRightButton();
    }
}
