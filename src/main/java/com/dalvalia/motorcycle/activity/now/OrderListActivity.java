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
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.IsVipMode;
import com.dalvalia.motorcycle.mode.ProductInfo;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.DateUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单：服务端只提供会员资格（GET_VIP_QUALIFICATIONS），所以这里显示已开通的会员订单——对应的
 * 会员产品、价格和有效期；没有开通时显示暂无订单。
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
        getIsVip();
    }

    /**
     * 查询会员资格，和登录页一样保存等级和到期时间。
     */
    private void getIsVip() {
        showloading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("applyType", "华之摩托");
        PostUtil.get(this, URL.GET_VIP_QUALIFICATIONS, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                showOrder();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                if (JsonUtils.getStatus(response) == 1) {
                    IsVipMode vipMode = JsonUtils.getJson(JsonUtils.getData(response), IsVipMode.class);
                    if (vipMode != null) {
                        SpUtils.saveVip(vipMode.getType(), OrderListActivity.this);
                        SpUtils.savemtcviptime(vipMode.getStopTime(), OrderListActivity.this);
                        EventBus.getDefault().post(new SetVip());
                    }
                }
                showOrder();
            }
        });
    }

    /**
     * 按保存的会员等级找到三个会员产品中对应的一个。
     */
    private void showOrder() {
        int level = SpUtils.getVipLevel(this);
        ProductInfo product = null;
        for (int i = 1; i <= 3; i++) {
            ProductInfo info = SpUtils.getProducts(this, i);
            if (info != null && info.getVipType() == level) {
                product = info;
            }
        }
        if (level == 0 || product == null) {
            llOrder.setVisibility(View.GONE);
            tvNoOrder.setVisibility(View.VISIBLE);
            return;
        }
        tvNoOrder.setVisibility(View.GONE);
        llOrder.setVisibility(View.VISIBLE);
        tvOrderName.setText(product.getName() + "会员（" + product.getValidPeriod() + "个月）");
        tvOrderPrice.setText("￥" + product.getPrice());
        String stopTime = DateUtils.getFormatDate(SpUtils.getmtcviptime(this));
        tvOrderState.setText(TextUtils.isEmpty(stopTime) ? "已开通" : "已开通，有效期至" + stopTime);
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        finish();
    }
}
