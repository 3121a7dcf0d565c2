/*
 * Bottom-anchored, full-width dialog offering two choices, tv_man and tv_woman, and reporting the
 * chosen one to a DialogListener. Layout inflation, binding and window setup all happen in
 * onCreate, so the bound views exist only once the dialog has been created or shown. The listener
 * can be set before or after that point.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;

public class SelectDialog extends Dialog {
    private DialogListener listener;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;

    private Context mContext;

    /**
     * Only stores the context; the dialog_bottom_full style is handed to the base dialog.
     */
    public SelectDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        this.mContext = context;
    }

    /**
     * Stretches the window to full width and content height with no margins, anchors it to the
     * bottom and applies the selection_sex window animation.
     */
    private void initDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0f;
        attributes.verticalMargin = 0f;
        window.setWindowAnimations(R.style.selection_sex);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_img, null);
        // Binding routes taps on both options to onViewClicked and fills tvMan and tvWoman, which
        // it reads.
        ButterKnife.bind(this, contentView);
        setCancelable(true);
        setContentView(contentView);
        initDialog();
    }

    @OnClick({R.id.tv_man, R.id.tv_woman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                if(listener == null) return;
                listener.getSex(tvMan.getText().toString(), 1);
                dismiss();
                break;
            case R.id.tv_woman:
                if(listener == null) return;
                listener.getSex(tvWoman.getText().toString(), 2);
                dismiss();
                break;
        }
    }

    public void setOnClickListener(DialogListener listener){
        this.listener = listener;
    }

    public interface DialogListener{
        void getSex(String string, int code);
    }
}
