/*
 * Shows a VIP purchase dialog: a title image, detail text and a 3-column grid of privilege items
 * picked by the type given to the constructor, plus two payment buttons and a coupon row. onCreate
 * binds the views, builds the item list, then creates the adapter over that list. The payment
 * buttons call DialogListener.pay with the current coupon id and a pay type. The coupon row starts
 * CouponActivity for a result that the host Activity receives, while setId and setPrice update the
 * coupon state.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.CouponActivity;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.mode.IconPrivilegeMode;

import java.util.ArrayList;
import java.util.List;

public class OpenVipTypeDialog extends Dialog {
    private Activity mContext;
    private CommonRecyAdapter<IconPrivilegeMode> adapter;
    /**
     * Rebuilt in initViewData; the adapter holds this list, so items must be added before
     * initAdapter.
     */
    private List<IconPrivilegeMode> dataList=new ArrayList<>();
    /**
     * info and icon are parallel: entry i of each describes the same privilege.
     */
    private String[] info;
    private int[] icon;

    @BindView(R.id.ll_has_coupon)
    LinearLayout llHasCoupon;
    @BindView(R.id.rv_icon_list)
    RecyclerView rvIconList;
    @BindView(R.id.tv_zfb_price)
    TextView tvZfbPrice;
    @BindView(R.id.tv_wx_price)
    TextView tvWxPrice;
    @BindView(R.id.tv_openVip_detail)
    TextView tvOpenVipDetail;
    @BindView(R.id.iv_openVip_tittle)
    ImageView ivOpenVipTittle;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.btn_zfb)
    LinearLayout btnZfb;
    @BindView(R.id.btn_wx)
    LinearLayout btnWx;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    private DialogListener listener;

    /**
     * Coupon id sent with pay(); -1 means no coupon is chosen.
     */
    private int id=-1;
    private int mType;
    /**
     * Full price before any coupon; setPrice subtracts from it.
     */
    private float mPrice;
    /**
     * Set by the payment buttons just before pay(): 2 for btn_zfb, 1 for btn_wx.
     */
    private int mPayType=1;

    public OpenVipTypeDialog(@NonNull Activity context,float price,int payType,int type) {
        super(context, R.style.dialog2);
        mContext=context;
        mType = type;
        mPayType=payType;
        mPrice=price;
    }

    /**
     * Assigns a fresh list, so calling it twice does not double the items.
     */
    private void initViewData() {
        dataList=new ArrayList<>();
        icon=new int[]{
                R.mipmap.icon2_openvip, R.mipmap.icon5_openvip, R.mipmap.icon7_openvip,
                R.mipmap.icon6_openvip, R.mipmap.icon4_openvip, R.mipmap.icon3_openvip,
                R.mipmap.icon1_openvip,
        };

        info=mContext.getResources().getStringArray(R.array.open_vip_privilege);
        changeViewSequence(mType);
    }


    /**
     * Appends the privilege at this index of both arrays; info needs at least seven entries for
     * the index 6 used below.
     */
    private void change(int index) {
        IconPrivilegeMode iconPrivilegeMode = new IconPrivilegeMode();
        iconPrivilegeMode.setInfo(info[index]);
        iconPrivilegeMode.setIcon(icon[index]);
        dataList.add(iconPrivilegeMode);
    }

    /**
     * 根据类型改变展示效果
     * @param type
     */
    private void changeViewSequence(int type) {
        // Types 1, 3 and 4 each add six of the seven privileges in a set order, starting with
        // index 6; with 3 columns that is two rows. Any other type keeps the layout's title and
        // detail and adds no items.
        switch (type){
            case 1:
                ivOpenVipTittle.setImageResource(R.mipmap.openvip_tittle1);
                tvOpenVipDetail.setText(R.string.tittl1);
                change(6);
                change(0);
                change(5);
                change(4);
                change(1);
                change(2);
                break;
            case 2:
                ivOpenVipTittle.setImageResource(R.mipmap.openvip_tittle2);
                tvOpenVipDetail.setText(R.string.tittl2);
                //除最后一项外按原顺序添加
                for (int i = 0; i <info.length-1 ; i++) {
                    // The loop runs info.length - 1 times and reads icon[i], and icon has seven
                    // entries, so info may hold at most eight. Example: seven strings show indexes
                    // 0 to 5.
                    IconPrivilegeMode iconPrivilegeMode = new IconPrivilegeMode();
                    iconPrivilegeMode.setIcon(icon[i]);
                    iconPrivilegeMode.setInfo(info[i]);
                    dataList.add(iconPrivilegeMode);
                }
                break;
            case 3:
                ivOpenVipTittle.setImageResource(R.mipmap.openvip_tittle3);
                tvOpenVipDetail.setText(R.string.tittl3);
                change(6);
                change(1);
                change(2);
                change(3);
                change(5);
                change(4);
                break;
            case 4:
                ivOpenVipTittle.setImageResource(R.mipmap.openvip_tittle4);
                tvOpenVipDetail.setText(R.string.tittl4);
                change(6);
                change(1);
                change(2);
                change(3);
                change(0);
                change(4);
                break;
             default:break;
        }
    }

    private void initAdapter() {
        adapter=new CommonRecyAdapter<IconPrivilegeMode>(mContext,dataList, R.layout.item_openvip_privilege) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, IconPrivilegeMode model) {

                // The cast holds because setComViewHolder below creates every holder as this
                // ViewHolder.
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.ivIconOpenVip.setImageResource(model.getIcon());
                viewHolder.tvInfoOpenVip.setText(model.getInfo());
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }
        };
        //每行3列
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        rvIconList.setLayoutManager(gridLayoutManager);
        rvIconList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_vip, null);
        // Binding comes first, since changeViewSequence sets the title image and detail text and
        // initAdapter uses the grid view.
        ButterKnife.bind(this,view);
        setCancelable(true);
        setContentView(view);
        initViewData();
         initAdapter();
    }
    @OnClick({R.id.btn_zfb,R.id.btn_wx,R.id.iv_cancel,R.id.rl_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_zfb:
                if (listener != null) {
                    // The pay type is stored only when a listener exists; without one the click
                    // does nothing.
                    mPayType=2;
                    listener.pay(id, mPayType);
                }
                break;
            case R.id.btn_wx:
                if (listener != null) {
                    mPayType=1;
                    listener.pay(id, mPayType);
                }
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.rl_coupon:
               //选择优惠券
                Intent intent = new Intent();
                intent.setClass(mContext,CouponActivity.class);
                intent.putExtra("type",1);
                // The old coupon choice and its price are dropped before picking again. The result,
                // request code 404, goes to the host Activity, not to this dialog.
                id = -1;
                setPrice(-1);
                mContext.startActivityForResult(intent,404);
                break;
            default:break;
        }
    }

    /**
     * Stores the coupon id for the next pay() call; it does not change the shown price, which
     * setPrice does.
     */
    public void setId(int id) {
        this.id=id;
    }

    /**
     * Replaces any earlier listener; it is read when a payment button is clicked.
     */
    public void setOnClickListener(DialogListener listener){
        this.listener=listener;
    }


    /**
     * -1 means no coupon: it hides the coupon row and shows the full price. Call only after the
     * dialog is created, since the views are bound in onCreate. Example: mPrice 30.0 and price 5
     * show ￥25.0 for both payment methods.
     */
    public void setPrice(int price) {
        if (price!=-1) {
            tvCoupon.setText(String.valueOf(price));
            llHasCoupon.setVisibility(View.VISIBLE);
            //使用优惠券优惠券计算价格
            tvWxPrice.setText("￥" + (mPrice - price));
            tvZfbPrice.setText("￥" + (mPrice - price));
        } else {
            llHasCoupon.setVisibility(View.GONE);
            tvWxPrice.setText("￥" + mPrice);
            tvZfbPrice.setText("￥" + mPrice);
        }
    }




    /**
     * Holder for one privilege item; ButterKnife fills its two views through their binding class.
     */
    static
    class ViewHolder extends ComViewHolder {
        @BindView(R.id.iv_icon_openVip)
        ImageView ivIconOpenVip;
        @BindView(R.id.tv_info_openVip)
        TextView tvInfoOpenVip;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * 回调
     */
    public interface DialogListener{
        /**
         * id is the coupon id, -1 for none; payType is 2 or 1, as set by the buttons.
         */
        void pay(int id, int payType);
    }
}
