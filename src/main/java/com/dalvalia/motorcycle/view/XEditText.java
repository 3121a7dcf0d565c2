/*
 * Each TextWatcher callback of the edit field is forwarded to whichever listener the field holds
 * when the callback fires. The single watcher is attached once in the constructor, so setting,
 * replacing or clearing the listener later takes effect on the next edit without registering
 * anything again.
 */
package com.dalvalia.motorcycle.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports text changes to one OnXTextChangeListener.
 */
public class XEditText extends AppCompatEditText {

    /**
     * Null until setOnXTextChangeListener runs; the watcher reads it on every callback.
     */
    private OnXTextChangeListener mXTextChangeListener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This watcher stays attached for the view's lifetime, and each callback looks the field
        // up again instead of capturing a listener.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // With no listener set, edits pass without any report.
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Replaces the previous listener; null stops the reports.
     */
    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mXTextChangeListener = listener;
    }

    /**
     * The methods mirror TextWatcher's signatures, so every argument passes through unchanged.
     */
    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
