/*
 * Connects LoginActivity's annotated view fields to the views in its layout by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view. Each lookup
 * requires the view to exist with the stated class, and unbind sets every field back to null.
 */
package com.dalvalia.motorcycle.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the search root, so the content view must already be set; onCreate
        // calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // and the quoted field name appears in that error.
        target.editTextTel = Utils.findRequiredViewAsType(source, R.id.editText_tel, "field 'editTextTel'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.textViewForgetPassword = Utils.findRequiredViewAsType(source, R.id.textView_forget_password, "field 'textViewForgetPassword'", TextView.class);
        target.textViewRegNow = Utils.findRequiredViewAsType(source, R.id.textView_reg_now, "field 'textViewRegNow'", TextView.class);
        target.imagePasswordDel = Utils.findRequiredViewAsType(source, R.id.image_password_del, "field 'imagePasswordDel'", ImageView.class);
        target.imageTelDel = Utils.findRequiredViewAsType(source, R.id.image_tel_del, "field 'imageTelDel'", ImageView.class);
        target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.ivWeChart = Utils.findRequiredViewAsType(source, R.id.ivWeChart, "field 'ivWeChart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws rather than doing nothing; target is cleared first so the binding
        // no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's listeners find imageTelDel and imagePasswordDel null, and
        // their null checks make them return early.
        target.editTextTel = null;
        target.editTextPassword = null;
        target.btnLogin = null;
        target.textViewForgetPassword = null;
        target.textViewRegNow = null;
        target.imagePasswordDel = null;
        target.imageTelDel = null;
        target.leftbtn = null;
        target.titleText = null;
        target.ivWeChart = null;
    }
}
