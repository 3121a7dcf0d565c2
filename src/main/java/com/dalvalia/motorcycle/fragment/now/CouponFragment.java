/*
 * Shows one tab of the user's coupons. initView reads the tab index and click mode, builds an
 * adapter over a list this fragment owns, and requests coupons with status type + 1. A reply
 * replaces the list's contents, and showList then toggles the empty text and redraws. unbinder
 * also marks whether the view still exists, because a reply can arrive after onDestroyView.
 */
package com.dalvalia.motorcycle.fragment.now;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.CouponAdapter;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.CouponBean;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 优惠券列表的一页："type" 0、1、2 为未使用、已使用、已过期（列表接口的 status 1、2、3）。"click" 为 1 时是
 * 支付时选券（只有未使用一页）：点选一张券，把它的 id 和 sum 作为结果交回并关闭页面；否则点券打开开通会员页。
 */
public class CouponFragment extends BaseFragment {

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;

    private Unbinder unbinder;
    /**
     * Handed to the adapter and refilled in place, so the adapter sees new data without being
     * replaced.
     */
    private List<CouponBean> dataList = new ArrayList<>();
    private CouponAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // With no arguments, both values default to 0: the first tab, opened for browsing rather
        // than for picking a coupon.
        int type = bundle != null ? bundle.getInt("type") : 0;
        int click = bundle != null ? bundle.getInt("click") : 0;

        adapter = new CouponAdapter(dataList, getActivity(), click);
        // Passes the chosen coupon's id and sum back to the activity that started this screen for
        // a result, then closes that activity.
        adapter.setCouponClick(new CouponAdapter.CouponClick() {
            @Override
            public void click(CouponBean bean) {
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("sum", bean.getSum());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoupon.setAdapter(adapter);
        // Tab index to status, for example tab 1 asks for status 2.
        requestList(type + 1);
        return view;
    }

    private void requestList(int status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        PostUtil.get(getActivity(), URL.GET_COUPON_LIST, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request leaves the list as it was (empty on first load) and still
                // updates the empty text.
                showList();
            }

            @Override
            public void onResponse(String response) {
                // The list is cleared before the status check, so a reply whose status is not 1
                // shows the empty text instead of old coupons.
                dataList.clear();
                if (JsonUtils.getStatus(response) == 1) {
                    dataList.addAll(JsonUtils.jsonToArrayList(JsonUtils.getData(response), CouponBean.class));
                }
                showList();
            }
        });
    }

    private void showList() {
        // 页面已销毁时不再更新
        if (unbinder == null) {
            return;
        }
        // The empty text is visible exactly when the list has no coupons.
        tvNoCoupon.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Setting the field to null is what showList checks, so a reply that arrives later does
        // not touch the unbound views.
        unbinder = null;
    }
}
