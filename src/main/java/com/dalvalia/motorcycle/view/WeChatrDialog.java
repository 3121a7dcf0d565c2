package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;

/**
 * Shows the customer-service WeChat id; the button copies it to the clipboard so it can be pasted
 * into WeChat's search, and the close icon dismisses.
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

    private final String weChatId;

    public WeChatrDialog(Context context, String weChatId) {
        super(context, R.style.DialogStyle);
        this.weChatId = weChatId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_we_chat);
        // Binds through the decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvDialogFun3.setText(weChatId);
        ivEedEnvelopeClose.setOnClickListener(v -> dismiss());
        tvBtn.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("wechat", weChatId));
            Toast.makeText(getContext(), R.string.we_chat_copied, Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }
}
