package com.dalvalia.motorcycle.view;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short text toast. One instance is reused: setText replaces the text of the toast
 * that is showing instead of queueing another one.
 */
public class TipsToast {

    private final Toast mToast;

    public TipsToast(Context context) {
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void setText(String text) {
        mToast.setText(text);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
