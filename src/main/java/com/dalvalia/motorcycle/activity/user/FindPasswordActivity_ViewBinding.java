/*
 * Binds FindPasswordActivity's views by resource id and wires its clicks: eleven fields are looked
 * up and cast to their declared widget types, and six views, including leftbtn, which has no
 * field, get a DebouncingOnClickListener that forwards to the activity's onClick. The clickable
 * views are kept in their own fields so unbind can detach each listener and drop every reference,
 * leaving the activity's view fields null.
 */
package com.dalvalia.motorcycle.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private FindPasswordActivity target;

    /**
     * The clickable views are held apart from the activity fields so their listeners can still be
     * removed, including for leftbtn, which has no field.
     */
    private View imageRegPassShowClick;
    private View imageRegPassDelClick;
    private View ivRegClick;
    private View buttonRegConfirmClick;
    private View tvCodeClick;
    private View leftbtnClick;
    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.editTextRegTel = Utils.findRequiredViewAsType(source, R.id.editText_reg_tel, "field 'editTextRegTel'", EditText.class);
        target.imageRegTelDel = Utils.findRequiredViewAsType(source, R.id.image_reg_tel_del, "field 'imageRegTelDel'", ImageView.class);
        target.editTextRegPassword = Utils.findRequiredViewAsType(source, R.id.editText_reg_password, "field 'editTextRegPassword'", EditText.class);
        // A view that is both a field and a click target is found once, cast for the field and
        // then given a listener; findRequiredView throws if the id is absent, naming the field and
        // method in its message.
        View view = Utils.findRequiredView(source, R.id.image_reg_pass_show, "field 'imageRegPassShow' and method 'onClick'");
        target.imageRegPassShow = Utils.castView(view, R.id.image_reg_pass_show, "field 'imageRegPassShow'", ImageView.class);
        imageRegPassShowClick = view;
        // The debouncing wrapper ignores further clicks until the main thread re-enables it, so a
        // quick double tap normally runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_reg_pass_del, "field 'imageRegPassDel' and method 'onClick'");
        target.imageRegPassDel = Utils.castView(view, R.id.image_reg_pass_del, "field 'imageRegPassDel'", ImageView.class);
        imageRegPassDelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        target.etReg = Utils.findRequiredViewAsType(source, R.id.et_reg, "field 'etReg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_reg, "field 'ivReg' and method 'onClick'");
        target.ivReg = Utils.castView(view, R.id.iv_reg, "field 'ivReg'", ImageView.class);
        ivRegClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        target.mEtHabit = Utils.findRequiredViewAsType(source, R.id.editText_reg_habit, "field 'mEtHabit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_reg_confirm, "field 'buttonRegConfirm' and method 'onClick'");
        target.buttonRegConfirm = Utils.castView(view, R.id.button_reg_confirm, "field 'buttonRegConfirm'", Button.class);
        buttonRegConfirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
        tvCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        // leftbtn is needed only as a click target, so it is found but neither cast nor stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
        leftbtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind fails fast instead of silently running the cleanup again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleText = null;
        target.editTextRegTel = null;
        target.imageRegTelDel = null;
        target.editTextRegPassword = null;
        target.imageRegPassShow = null;
        target.imageRegPassDel = null;
        target.etReg = null;
        target.ivReg = null;
        target.mEtHabit = null;
        target.buttonRegConfirm = null;
        target.tvCode = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, each of which captures the activity.
        imageRegPassShowClick.setOnClickListener(null);
				imageRegPassShowClick= null;
        imageRegPassDelClick.setOnClickListener(null);
				imageRegPassDelClick= null;
        ivRegClick.setOnClickListener(null);
				ivRegClick= null;
        buttonRegConfirmClick.setOnClickListener(null);
				buttonRegConfirmClick= null;
        tvCodeClick.setOnClickListener(null);
				tvCodeClick= null;
        leftbtnClick.setOnClickListener(null);
				leftbtnClick= null;
    }
}
