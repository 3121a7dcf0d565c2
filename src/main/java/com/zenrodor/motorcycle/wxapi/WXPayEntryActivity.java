/*
 * Shows the result of a WeChat payment. The SDK delivers a PayResp to onResp, through onCreate on
 * a fresh launch or through onNewIntent when the activity is reused. Each handled outcome posts a
 * PaySuccess event, 1 for success and 2 for failure or cancel. Success also refreshes VIP status
 * and posts SetVip before closing, while failure and cancel close at once.
 */
package com.zenrodor.motorcycle.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrodor.motorcycle.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.IsVipMode;
import com.dalvalia.motorcycle.mode.PaySuccess;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

import okhttp3.Request;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {


	@BindView(R.id.leftbtn) RelativeLayout rlBack;
	@BindView(R.id.title_text) TextView tvTitle;
	@BindView(R.id.rl_vip) RelativeLayout mRlVip;

	private IWXAPI wxApi;
	/**
	 * Last response received; each call to onResp overwrites it.
	 */
	private PayResp payResp;


	/**
	 * Same VIP query as the login flow. SetVip is posted only when a VIP record is parsed, and the
	 * activity closes in every case.
	 */
	public void getIsVip() {
		HashMap<String, String> params = new HashMap<>();
		params.put("applyType", "华之摩托");
		PostUtil.get(this, URL.GET_VIP_QUALIFICATIONS, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				finish();
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				int status = JsonUtils.getStatus(response);
				if (status == 1) {
					String data = JsonUtils.getData(response);
					IsVipMode isVipMode = JsonUtils.getJson(data, IsVipMode.class);
					if (isVipMode != null) {
						SpUtils.saveVip(isVipMode.getType(), WXPayEntryActivity.this);
						SpUtils.savemtcviptime(isVipMode.getStopTime(), WXPayEntryActivity.this);
						SetVip set = new SetVip();
						EventBus.getDefault().post(set);
					}
				}
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		ButterKnife.bind(this);
		tvTitle.setText("支付结果");
		rlBack.setOnClickListener(this);
		// Builds its own SDK handle from the app id instead of using the application's shared one.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent keeps getIntent in step with the result now being handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// The cast assumes that every response reaching this entry point is a payment result.
		payResp = (PayResp) resp;
		switch (payResp.errCode) {
			// 0, -1 and -2 are the SDK's success, error and user-cancel codes. Any other code
			// matches no case, so the screen stays open until the back button is pressed.
			case 0:
				PaySuccess aleay = new PaySuccess(1);
				EventBus.getDefault().post(aleay);
				// The VIP panel is shown only until the callback from getIsVip finishes the
				// activity.
				mRlVip.setVisibility(View.VISIBLE);
				getIsVip();
				break;
			case -1:
				PaySuccess alea = new PaySuccess(2);
				EventBus.getDefault().post(alea);
				showtoast("支付失败");
				mRlVip.setVisibility(View.GONE);
				finish();
				break;
			case -2:
				PaySuccess a = new PaySuccess(2);
				EventBus.getDefault().post(a);
				showtoast("支付取消");
				mRlVip.setVisibility(View.GONE);
				finish();
				break;
		}


	}
}
