/*
 * Looks up the fragment's RecyclerView and refresh layout by id in the inflated view, assigns them
 * to its fields, and clears those fields again on unbind.
 */
package com.dalvalia.motorcycle.fragment.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;

public class ItemCommunityFragment_ViewBinding implements Unbinder {
    private ItemCommunityFragment target;

    @UiThread
    public ItemCommunityFragment_ViewBinding(ItemCommunityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking either view fails at bind time.
        target.list_type_community = Utils.findRequiredViewAsType(source, R.id.list_type_community, "field 'list_type_community'", RecyclerView.class);
        target.refreshLayout_type_community_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_type_community_list, "field 'refreshLayout_type_community_list'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemCommunityFragment target = this.target;
        // A second unbind throws; target is cleared before the fields, so later calls always reach
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_type_community = null;
        target.refreshLayout_type_community_list = null;
    }
}
