/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user picks one of two
 * payment methods, can open coupon selection, and then triggers a pay callback. onCreate builds
 * the PaymentMode list from the parallel label and image arrays. initDialog then inflates the
 * layout, wires the listeners, sizes the window and binds the RecyclerView adapter. The chosen
 * method lives in `type` and the coupon in `id`, and the pay button passes both to the
 * DialogListener. setPrice writes to views found in initDialog, so it must be called only after
 * the dialog has been created.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.CouponActivity;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.mode.PaymentMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes an Activity rather than a plain Context because the coupon row calls
 * startActivityForResult on it.
 */
public class ChoicePaymentDialog extends Dialog {
    private Activity mContext;
    private ImageView ivCancel;
    private RelativeLayout rlChoiceCoupon, rlPrivilegeCard;
    private Button btnPay;
    private List<PaymentMode> paymentList;
    private CommonRecyAdapter<PaymentMode> adapter;
    private RecyclerView rvSelectPayment;
    private TextView tvCouponSum;
    /**
     * True keeps the privilege-card row visible and shows no amount on the pay button; false hides
     * that row and shows the price.
     */
    private boolean mShowPrivilege = true;
    private float mPrice;
    /**
     * Parallel arrays: index i of each array forms one PaymentMode in onCreate, so paymentImg must
     * be at least as long as paymentText.
     */
    private String paymentText[] = {"微信支付", "支付宝支付"};
    private Integer paymentImg[] = {R.mipmap.icon_pay_weixin, R.mipmap.icon_pay_zhifubao};
    private DialogListener dialogListener;

    public ChoicePaymentDialog(Activity context) {
        super(context, R.style.DialogStyle);
        mContext = context;

    }

    public ChoicePaymentDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only constructor that sets mShowPrivilege and mPrice; the others keep true and 0.
     */
    public ChoicePaymentDialog(Activity context, boolean showPrivilege, float price) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mShowPrivilege = showPrivilege;
        mPrice = price;
    }

    protected ChoicePaymentDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Coupon id handed to pay; -1 means no coupon.
     */
    private int id = -1;
    /**
     * 1-based selected method: 1 is the first list row, 2 the second, so the first row starts
     * selected.
     */
    private int type = 1;
    private int selectedPosition = 0;
    private TextView tvPrice, tvDialogTitle;
    private RelativeLayout rlTittle;

    /**
     * On each bind the check state is derived from `type`, and every click updates `type` and
     * rebinds all rows, so exactly one box ends up checked.
     */
    private void initAdapter() {
        adapter = new CommonRecyAdapter<PaymentMode>(mContext, paymentList, R.layout.item_select_payment) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, PaymentMode model) {
                super.onBindItem(holder, position, model);
                final ViewHolder holder1 = (ViewHolder) holder;
                holder1.ivPayment.setImageResource(paymentList.get(position).getPaymentImg());
                holder1.tvPayment.setText(paymentList.get(position).getPaymentText());
                // If the tap unchecks the already selected box, `type` is kept and the refresh
                // re-checks it, so the selection cannot be cleared.
                holder1.cbSelect.setOnClickListener(view -> {
                    if (holder1.cbSelect.isChecked()) {
                        type=position+1;
                    }
                    adapter.notifyDataSetChanged();
                });
                holder1.itemView.setOnClickListener(view -> {
                    type=position+1;
                    adapter.notifyDataSetChanged();
                });
                // Example: with type 2, position 1 is checked and position 0 unchecked.
                if (position + 1 == type) {
                    holder1.cbSelect.setChecked(true);
                } else {
                    holder1.cbSelect.setChecked(false);
                }

            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {

                return new ViewHolder(itemView);
            }
        };
    }

    private void initDialog() {
        // Views are looked up first because initView and setOnClickListener both use them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choise_pay_way, null);
        ivCancel = view.findViewById(R.id.iv_cancel);
        rlChoiceCoupon = view.findViewById(R.id.rl_choice_coupon);
        btnPay = view.findViewById(R.id.btn_pay);
        rvSelectPayment = view.findViewById(R.id.rv_select_payment);
        tvCouponSum = view.findViewById(R.id.tv_coupon_sum);
        rlPrivilegeCard = view.findViewById(R.id.rl_privilege_card);
        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        rlTittle = view.findViewById(R.id.rl_tittle);
        tvPrice = view.findViewById(R.id.tv_price);
        initView();
        setOnClickListener();
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvSelectPayment.setLayoutManager(manager);
        rvSelectPayment.setAdapter(adapter);
        // Non-positive prices display as 0.01; e.g. mPrice 0 shows "￥0.01" and mPrice 25.5 shows
        // "￥25.5".
        if (mPrice<=0){
            btnPay.setText("立即支付 ￥"+0.01);
            tvPrice.setText(" ￥"+0.01);
        }else {
            btnPay.setText("立即支付 ￥"+mPrice);
            tvPrice.setText(" ￥"+mPrice);
        }
        // In privilege mode the button text overrides the price label set just above.
        if (mShowPrivilege) {
            btnPay.setText("立即支付");
        }
    }

    /**
     * Hides the privilege row and retitles the dialog when privilege mode is off; initDialog
     * rewrites the same button text afterwards.
     */
    private void initView() {
        if (!mShowPrivilege) {
            rlPrivilegeCard.setVisibility(View.GONE);
            tvDialogTitle.setText("选择支付方式");
            if (mPrice<=0){
                btnPay.setText("立即支付 ￥"+0.01);
            }else {
                btnPay.setText("立即支付 ￥"+mPrice);
            }
        }
    }

    private void setOnClickListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlChoiceCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mContext, CouponActivity.class);
                intent.putExtra("type", 1);
                // Clears the coupon, so pay receives -1 until setId is called again.
                id = -1;
                // 404 is the request code the hosting Activity receives in onActivityResult.
                mContext.startActivityForResult(intent, 404);

            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, pressing pay does nothing.
                if (dialogListener != null) {
                    dialogListener.pay(id, type);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initDialog because initAdapter passes this list to the adapter.
        paymentList = new ArrayList<>();
        for (int i = 0; i < paymentText.length; i++) {
            PaymentMode paymentMode = new PaymentMode();
            paymentMode.setPaymentText(paymentText[i]);
            paymentMode.setPaymentImg(paymentImg[i]);
            paymentList.add(paymentMode);
        }
        initDialog();
    }

    public static class ViewHolder extends ComViewHolder {
        ImageView ivPayment;
        TextView tvPayment;
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ivPayment = itemView.findViewById(R.id.iv_payment);
            tvPayment = itemView.findViewById(R.id.tv_payment);
            cbSelect = itemView.findViewById(R.id.cb_select);

        }
    }


    public interface DialogListener {
        void pay(int id, int type);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Sets the coupon id sent with the next pay callback.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Subtracts the coupon amount from mPrice as a float, e.g. mPrice 30 and price 10 show
     * "￥20.0", while price 40 shows "￥0.01"; in privilege mode only the coupon label changes.
     * Calling this before onCreate hits null views.
     */
    public void setPrice(long price) {
        if (!mShowPrivilege) {
            if (mPrice-price<=0){
                btnPay.setText("立即支付 ￥"+0.01);
                tvPrice.setText(" ￥"+0.01);
            }else {
                btnPay.setText("立即支付 ￥"+(mPrice-price));
                tvPrice.setText(" ￥"+(mPrice-price));
            }
        }
        // Always updated, e.g. price 10 shows "-￥10".
        tvCouponSum.setText("-￥" + price);
    }
}
