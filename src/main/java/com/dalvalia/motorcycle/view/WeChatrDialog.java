package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;

/**
 * The customer-service WeChat dialog of WeChatrDialog_ViewBinding: close icon, id text, list
 * area and button. MyFragment only holds one to dismiss it; nothing opens it.
 */
public class WeChatrDialog extends Dialog {
    @BindView(R.id.tvDialogFun3)
    TextView tvDialogFun3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.ivEedEnvelopeClose)
    ImageView ivEedEnvelopeClose;

    public WeChatrDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_we_chat);
        // Binds through the decor view, so it must follow setContentView.
        ButterKnife.bind(this);
    }
}
