/*
 * Shows a one-button tip dialog with an optional title, a plain or HTML body and a confirm label,
 * all given to the constructor and applied to the views in onCreate. The window is 80% of the
 * screen width and as tall as its content, and a tap outside closes it. The confirm button only
 * reports to the DialogListener set through setOnDialogListener; it does not close the dialog
 * itself.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;

public class KnowTipsDialog extends Dialog {
    private Context mContext;
    private String title;
    private String content;
    private String confirmText;
    private DialogListener listener;
    /**
     * When true, content is parsed with Html.fromHtml, so tags become styled spans; otherwise the
     * string is shown literally.
     */
    private boolean isHtmlText = false;

    public KnowTipsDialog(Context context,String title,String content,String confirmText){
        super(context, R.style.DialogStyle);
        mContext=context;
        this.title=title;
        this.content=content;
        this.confirmText=confirmText;
    }

    public KnowTipsDialog(Context context,String title,String content,String confirmText,boolean isHtmlText){
        super(context, R.style.DialogStyle);
        mContext=context;
        this.title=title;
        this.content=content;
        this.confirmText=confirmText;
        this.isHtmlText=isHtmlText;
    }

    public KnowTipsDialog(Context context,int theme){
        super(context,theme);
    }

    /**
     * Runs once from onCreate, so the texts are read from the fields at that moment.
     */
    private void initview(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.know_tips_dialog_layout, null);
        TextView tv_content=v.findViewById(R.id.tv_content);
        TextView text_right=v.findViewById(R.id.text_right);
        TextView tv_tittle=v.findViewById(R.id.tv_title);
        setContentView(v);
        setCanceledOnTouchOutside(true);
        tv_content.setText(isHtmlText ? Html.fromHtml(content) : content);
        text_right.setText(confirmText);
        // A null or empty title hides the title view entirely instead of leaving a blank row.
        if(TextUtils.isEmpty(title)){
            tv_tittle.setVisibility(View.GONE);
        }else{
            tv_tittle.setText(title);
        }
        text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after show(); with none set
                // the click does nothing.
                if (listener!=null){
                    listener.onConfirm();
                }
            }
        });
        //获取屏幕高宽
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = dm.widthPixels;
        // Example: a 1080 px wide screen gives 1080 * 8 / 10 = 864 px; integer division drops any
        // fraction.
        params.width = screenWidth * 8 / 10;  //这里宽度是屏幕80%
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);


    }

    public void setOnDialogListener(DialogListener listener){
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    public interface DialogListener{
        void onConfirm();
    }
}
