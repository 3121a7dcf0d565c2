/*
 * Fills the icon and text fields of OpenVipTypeDialog.ViewHolder from an item view and clears them
 * again on unbind.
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

public class OpenVipTypeDialog$ViewHolder_ViewBinding implements Unbinder {
    private OpenVipTypeDialog.ViewHolder target;

    @UiThread
    public OpenVipTypeDialog$ViewHolder_ViewBinding(OpenVipTypeDialog.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the item layout or the view is of another type, naming
        // the field in the message.
        target.ivIconOpenVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_openVip, "field 'ivIconOpenVip'", ImageView.class);
        target.tvInfoOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_info_openVip, "field 'tvInfoOpenVip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipTypeDialog.ViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIconOpenVip = null;
        target.tvInfoOpenVip = null;
    }
}
