/*
 * Builds the order screen from values already stored by SpUtils, with no network call. The stored
 * membership level selects one of three stored products, whose name, validity in months and price
 * fill the order card, and the stored expiry time is formatted into the status line. When nothing
 * matches, the card is hidden and the empty text is shown.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.ProductInfo;
import com.dalvalia.motorcycle.utils.DateUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

/**
 * 我的订单：服务端只提供会员资格（我的页面每次显示时查询并保存），所以这里显示已开通的会员订单——
 * 对应的会员产品、价格和有效期；没有开通时显示暂无订单。
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        titleText.setText("我的订单");
        showOrder();
    }

    /**
     * 按保存的会员等级找到三个会员产品中对应的一个。
     */
    private void showOrder() {
        int level = SpUtils.getVipLevel(this);
        ProductInfo product = null;
        // Products are read for slots 1 to 3. A null slot is skipped, and when several slots share
        // the level, the last matching one wins.
        for (int i = 1; i <= 3; i++) {
            ProductInfo info = SpUtils.getProducts(this, i);
            if (info != null && info.getVipType() == level) {
                product = info;
            }
        }
        // Level 0 counts as no membership, even if some product had vipType 0.
        if (level == 0 || product == null) {
            llOrder.setVisibility(View.GONE);
            tvNoOrder.setVisibility(View.VISIBLE);
            return;
        }
        tvNoOrder.setVisibility(View.GONE);
        llOrder.setVisibility(View.VISIBLE);
        // Example: a product with validPeriod 12 reads as its name followed by 会员（12个月）.
        tvOrderName.setText(product.getName() + "会员（" + product.getValidPeriod() + "个月）");
        tvOrderPrice.setText("￥" + product.getPrice());
        String stopTime = DateUtils.getFormatDate(SpUtils.getmtcviptime(this));
        // An empty formatted date leaves just 已开通, without the expiry part.
        tvOrderState.setText(TextUtils.isEmpty(stopTime) ? "已开通" : "已开通，有效期至" + stopTime);
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
