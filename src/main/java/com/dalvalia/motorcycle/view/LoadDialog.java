/*
 * Shows a loading dialog with a tip text on a transparent, content-sized window that only the back
 * key can close. Each show() calls the Data callback right after the dialog appears, so data(...)
 * must be given before show().
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvalia.motorcycle.R;

public class LoadDialog extends Dialog {
    private Context mContext;
    private String tip;
    private Data data;

    public LoadDialog(@NonNull Context context,String tip) {
        super(context);
        mContext=context;
        this.tip=tip;
    }

    public void data(Data data){
        this.data=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent the root's layout_* attributes are ignored; the window size set below
        // decides the size.
        View v = LayoutInflater.from(mContext).inflate(R.layout.load_dialog, null);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        setContentView(v);
        tipTextView.setText(tip);
        setCanceledOnTouchOutside(false);  //只有按返回键才可取消
        getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        //修改dialog 的屏幕大小
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the dialog is already on screen when the callback starts its
        // work.
        data.setData();
    }

    public interface Data{
        void setData();
    }
}
