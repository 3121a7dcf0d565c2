/*
 * Shows coupons in a RecyclerView, styling each row by the coupon's status and routing row taps by
 * the adapter's type. onCreateViewHolder inflates item_coupon, and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder then reads the CouponBean at the position, sets colours,
 * visibility and background, fills the date range and amount, and installs a click listener. Taps
 * reach outside code only through the CouponClick given to setCouponClick, and only in type 1 is
 * the tapped bean handed over.
 */
package com.dalvalia.motorcycle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.mode.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given, not copied; a null list shows no rows through getItemCount.
     */
    private List<CouponBean> dataList;

    /**
     * An Activity rather than a plain Context, because a tap outside type 1 calls finish on it.
     */
    private Activity context;

    private CouponClick couponClick;

    /**
     * Only the value 1 sends taps to the CouponClick; any other value opens VipActivity2 instead.
     */
    public int type;

    public CouponAdapter(List<CouponBean> dataList, Activity context , int type) {
        this.dataList = dataList;
        this.context = context;
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return dataList !=null ? dataList.size() : 0;
    }

    /**
     * The lint suppression covers the context.getDrawable calls below.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Every branch below sets the same seven properties: visibility of three views, colours of
        // three texts, and the background. A recycled holder keeps whatever the previous row left,
        // so all seven must be reset.
        ViewHolder viewHolder = (ViewHolder) holder;
        CouponBean bean = dataList.get(i);
        // Status 3 greys out all three texts, shows the tvGuoqi image and hides tvCouponFun2 and tvRed.
        if (bean.getStatus() == 3){
            viewHolder.tvCouponFun2.setVisibility(View.GONE);
            viewHolder.tvNum.setTextColor(Color.parseColor("#666666"));
            viewHolder.tvEndTime.setTextColor(Color.parseColor("#666666"));
            viewHolder.tvCouponFun1.setTextColor(Color.parseColor("#666666"));
            viewHolder.tvGuoqi.setVisibility(View.VISIBLE);
            viewHolder.tvRead.setVisibility(View.GONE);
            viewHolder.rlBg.setBackground(context.getDrawable(R.mipmap.icon_coupon_fun4));
        }else {
            // Status 1 restores the row as laid out, with its own number colour and background.
            // Every status other than 1 and 3 falls through to the branch below.
            if (bean.getStatus() == 1){
                viewHolder.tvCouponFun2.setVisibility(View.VISIBLE);
                viewHolder.tvRead.setVisibility(View.GONE);
                viewHolder.tvGuoqi.setVisibility(View.GONE);
                viewHolder.tvEndTime.setTextColor(Color.parseColor("#666666"));
                viewHolder.tvCouponFun1.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvNum.setTextColor(Color.parseColor("#FF0000"));
                viewHolder.rlBg.setBackground(context.getDrawable(R.mipmap.icon_coupon_fun1));
            }else {
                viewHolder.tvRead.setVisibility(View.VISIBLE);
                viewHolder.tvCouponFun2.setVisibility(View.GONE);
                viewHolder.tvNum.setTextColor(Color.parseColor("#FF0000"));
                viewHolder.tvEndTime.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tvCouponFun1.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.rlBg.setBackground(context.getDrawable(R.mipmap.icon_coupon_fun3));
                viewHolder.tvGuoqi.setVisibility(View.GONE);
            }

        }
        viewHolder.tvEndTime.setText(context.getResources().getString(R.string.coupon_time,bean.getStartTime(),bean.getStopTime()));
        // String.valueOf keeps setText from treating the number as a string resource id.
        viewHolder.tvNum.setText(String.valueOf(bean.getSum()));
        // The listener is replaced on each bind so it captures this row's bean. Nothing happens
        // while no CouponClick is set, in either type. With one set, type 1 hands over the bean,
        // and other types open VipActivity2 and close the current activity.
        viewHolder.itemView.setOnClickListener(view -> {
            if (couponClick !=null){
                if (type ==1) couponClick.click(bean);
                else {
                    context.startActivity(new Intent(context, VipActivity2.class));
                    context.finish();
                }
            }
        });
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon , viewGroup, false);
        return new ViewHolder(itemView);
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlBg)
        RelativeLayout rlBg;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvCouponFun1)
        TextView tvCouponFun1;
        @BindView(R.id.tvCouponFun2)
        TextView tvCouponFun2;
        @BindView(R.id.tvGuoqi)
        ImageView tvGuoqi;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.tvRed)
        TextView tvRead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * May be called after rows are bound, since each listener reads this field at tap time.
     */
    public void setCouponClick(CouponClick couponClick){
        this.couponClick = couponClick;
    }

    public interface CouponClick{
        void  click(CouponBean bean);
    }
}
