/*
 * Finds the five RedEnvelopeDialog views by id, casts each to its declared type and stores it on
 * the dialog; unbind clears them again. No click handlers are attached here, since the dialog sets
 * its own listeners in its constructor.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
    private RedEnvelopeDialog target;

    @UiThread
    public RedEnvelopeDialog_ViewBinding(RedEnvelopeDialog target) {
        // Looks views up under the window's decor view, so the dialog's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopeDialog_ViewBinding(RedEnvelopeDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view has another type,
        // naming the field in the message; ivRedFun is bound as a TextView, matching its declared
        // field.
        target.ivEedEnvelopeClose = Utils.findRequiredViewAsType(source, R.id.ivEedEnvelopeClose, "field 'ivEedEnvelopeClose'", ImageView.class);
        target.tvDoEndFunDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFunDesc2, "field 'tvDoEndFunDesc2'", TextView.class);
        target.tvDoEndFun2 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun2, "field 'tvDoEndFun2'", TextView.class);
        target.tvRedFunDesc1 = Utils.findRequiredViewAsType(source, R.id.tvRedFunDesc1, "field 'tvRedFunDesc1'", TextView.class);
        target.ivRedFun = Utils.findRequiredViewAsType(source, R.id.ivRedFun, "field 'ivRedFun'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopeDialog target = this.target;
        // Throws on a second unbind; the target is cleared before its fields so this check keeps
        // working.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEedEnvelopeClose = null;
        target.tvDoEndFunDesc2 = null;
        target.tvDoEndFun2 = null;
        target.tvRedFunDesc1 = null;
        target.ivRedFun = null;
    }
}
