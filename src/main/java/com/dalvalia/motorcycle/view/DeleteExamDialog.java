/*
 * Shows a full-width dialog pinned to the bottom of the screen, built entirely in the constructor.
 * ButterKnife fills the annotated TextView fields from the inflated view, and the two button taps
 * are forwarded to DeleteExamInterface.left and right. The dialog never dismisses itself, so the
 * interface implementation decides when to close it. Because the handlers call the interface
 * without checking it, setDeleteExamInterface must be called before the user can tap.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;

public class DeleteExamDialog extends Dialog {
    @BindView(R.id.tvTitleDesc)
    TextView tvTitleDesc;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvQinKong)
    TextView tvQinKong;
    private DeleteExamInterface deleteExamInterface;

    public DeleteExamDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_exam, null);
        // Binding has to come before the click listeners are attached, because tvClear and
        // tvQinKong stay null until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        tvClear.setOnClickListener(v -> {
            deleteExamInterface.left();
        });

        tvQinKong.setOnClickListener(v -> {
            deleteExamInterface.right();
        });
    }

    public void setDeleteExamInterface(DeleteExamInterface deleteExamInterface) {
        this.deleteExamInterface = deleteExamInterface;
    }

    public interface DeleteExamInterface {
        void left();

        void right();
    }
}
