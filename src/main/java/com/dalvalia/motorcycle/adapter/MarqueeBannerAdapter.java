/*
 * Supplies the scrolling purchase-notice banner, where each MarqueeBean becomes a row with an
 * avatar, a user name and a time line. Both the row and its button open VipActivity2.
 * onCreateHolder inflates item_buy_info through getView, which forces the row to fill the banner
 * in both directions, and onBindView fills it for the current item. A missing avatar falls back to
 * a default drawable and a missing name to an empty string, so recycled rows do not show stale
 * data.
 */
package com.dalvalia.motorcycle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.adapter.BannerAdapter;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.mode.MarqueeBean;
import com.dalvalia.motorcycle.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MarqueeBannerAdapter extends BannerAdapter<MarqueeBean, MarqueeBannerAdapter.ViewHolder> {
    private Context mContext;

    public MarqueeBannerAdapter(List<MarqueeBean> datas ,Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    public static View getView(@NonNull ViewGroup parent, @LayoutRes int id) {
        View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        // getLayoutParams is not null here, because inflating with a parent and attachToRoot false
        // gives the root view params from that parent.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //强制使用match_parent
        if ((layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) ||
                (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT)) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * 返回ViewHolder
     */
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, R.layout.item_buy_info));
    }

    @Override
    public void onBindView(ViewHolder holder, MarqueeBean data, int position, int size) {
        // 赋值
        if (data.getUserImg() != null && !TextUtils.isEmpty(data.getUserImg())){
            GlideUtils.into(mContext,data.getUserImg(),holder.ivExam1Type6Fun1);
        } else {
            GlideUtils.into(mContext,R.drawable.home_me_icon,holder.ivExam1Type6Fun1);
        }
        if (data.getUserName() != null && !TextUtils.isEmpty(data.getUserName())){
            holder.tvExam1Type6Fun1.setText(data.getUserName());
        } else {
            // The empty string clears a name left by the row's previous item.
            holder.tvExam1Type6Fun1.setText("");
        }
        // The time string is wrapped in a blue font tag and followed by the exam1_type6_fun2 text;
        // Html.fromHtml turns that tag into a colour span.
        String html = "<font color='#008CFF'>" + data.getTimeStr() + "</font>" + mContext.getString(R.string.exam1_type6_fun2);
        holder.tvExam1Type6Fun2.setText(Html.fromHtml(html));
        // Both listeners start VipActivity2 from mContext, the same Context passed to the
        // constructor.
        holder.clExam1Type6.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, VipActivity2.class)));
        holder.tvExam1Type6Fun3.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, VipActivity2.class)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_exam1_type6)
        ConstraintLayout clExam1Type6;
        @BindView(R.id.iv_exam1_type6_fun1)
        CircleImageView ivExam1Type6Fun1;
        @BindView(R.id.tv_exam1_type6_fun1)
        TextView tvExam1Type6Fun1;
        @BindView(R.id.tv_exam1_type6_fun2)
        TextView tvExam1Type6Fun2;
        @BindView(R.id.tv_exam1_type6_fun3)
        TextView tvExam1Type6Fun3;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
