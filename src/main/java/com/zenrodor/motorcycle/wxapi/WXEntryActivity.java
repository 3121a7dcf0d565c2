/*
 * Completes a WeChat sign-in inside a short-lived activity. The SDK delivers its result to onResp,
 * which either closes the screen or starts a chain of three network calls. The authorization code
 * is traded for an access token and openid, these fetch the WeChat profile, and the profile is
 * posted to the app's own login endpoint. A successful login stores the session through SpUtils,
 * refreshes VIP status and posts LoginSuccessInfo on EventBus.
 */
package com.zenrodor.motorcycle.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.zenrodor.motorcycle.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.AccessToken;
import com.dalvalia.motorcycle.mode.IsVipMode;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.mode.WXUserInfo;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.MD5Utils;
import com.dalvalia.motorcycle.utils.SpUtils;

import okhttp3.Request;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


	/**
	 * Shared SDK handle owned by the application object rather than created here, unlike the pay
	 * screen, which builds its own.
	 */
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		wxApi = AppApplication.getApplication().getWxApi();
		// Hands the launching intent to the SDK, which parses it and calls back onReq or onResp on
		// this activity; without this call the sign-in result is never read.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		// Share results also arrive at this entry point. They need no handling, and returning here
		// keeps them away from the cast to SendAuth.Resp below.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			finish();
			return;
		}

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED://认证失败
				Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT://不支持的请求
				Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
				Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
				break;
			case BaseResp.ErrCode.ERR_OK://登入成功
				// Only auth responses can reach this case, so the cast holds; the code is what the
				// token endpoint exchanges in the next step.
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				String code = sendResp.code;
				// The activity is not finished here; each later callback in the chain finishes it.
				requestAccessToken(code);
				break;
			default:
				Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
				break;
		}
	}

	/**
	 * Step one: a GET to the WeChat OAuth endpoint that trades the code for a token, with
	 * grant_type set to authorization_code for this kind of exchange.
	 */
	private void requestAccessToken(String code) {
		HashMap<String, String> params = new HashMap<>();
		params.put("appid", "YOUR_WECHAT_APP_ID");
		params.put("secret", "YOUR_WECHAT_APP_SECRET");
		params.put("code", code);
		params.put("grant_type", "authorization_code");
		PostUtil.get(WXEntryActivity.this, "https://api.weixin.qq.com/sns/oauth2/access_token", params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				Toast.makeText(WXEntryActivity.this, "网络开小差，请检查网络", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
			}

			@Override
			public void onResponse(String response) {
				// The parsed object supplies both values that step two needs: the token and the
				// openid that identifies the user.
				AccessToken accessToken = JsonUtils.getJson(response, AccessToken.class);
				requestUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
			}
		});
	}

	/**
	 * Step two fetches the profile for the token and openid from step one. Its error path matches
	 * step one's: a toast, then finish.
	 */
	private void requestUserInfo(final String accessToken, final String openid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", accessToken);
		params.put("openid", openid);
		PostUtil.get(WXEntryActivity.this, "https://api.weixin.qq.com/sns/userinfo", params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				Toast.makeText(WXEntryActivity.this, "网络开小差，请检查网络", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
			}

			@Override
			public void onResponse(String response) {
				WXUserInfo userInfo = JsonUtils.getJson(response, WXUserInfo.class);
				loginWithWechat(userInfo);
			}
		});
	}
	/**
	 * Reads the VIP type and stop time from the backend and saves them. Status 1 marks success,
	 * and any other status leaves the stored values untouched.
	 */
	public void checkVipStatus() {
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
						SpUtils.saveVip(isVipMode.getType(), WXEntryActivity.this);
						SpUtils.savemtcviptime(isVipMode.getStopTime(), WXEntryActivity.this);
					}
				}
				// Reached on every response, whether or not the status was 1.
				finish();
			}
		});
	}

	/**
	 * Step three registers or logs in the WeChat user with the backend. The unionid serves as the
	 * phone key and, hashed with MD5, as the password, so the same WeChat account yields the same
	 * backend credentials each time.
	 */
	public void loginWithWechat(final WXUserInfo userInfo) {
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", userInfo.getUnionid());
		params.put("userName", userInfo.getNickname());
		params.put("habit", userInfo.getNickname());
		params.put("userImg", userInfo.getHeadimgurl());
		// Without a unionid there is no credential to send, so the request is skipped.
		if (userInfo.getUnionid() != null) {
			params.put("password", MD5Utils.getMd5(userInfo.getUnionid()));
		} else {
			Toast.makeText(this, R.string.we_chart_login_error, Toast.LENGTH_SHORT).show();
			return;
		}
		PostUtil.post(this, URL.WX_LOGIN_URL, params, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				Toast.makeText(WXEntryActivity.this, "网络开小差，请检查网络", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
			}

			@Override
			public void onResponse(String response) {
				String msg;
				int status = JsonUtils.getStatus(response);
				// Status 1 is success, and only then is the session written.
				if (status == 1) {
					SpUtils.saveLoginState(true, WXEntryActivity.this);
					SpUtils.saveUserImg(userInfo.getHeadimgurl(), WXEntryActivity.this);
					SpUtils.saveUserName(userInfo.getNickname(), WXEntryActivity.this);
					String data = JsonUtils.getData(response);
					User user = JsonUtils.getJson(data, User.class);
					String token = user.getToken();
					String phone = user.getPhone();
					// The raw data JSON is stored alongside the token and phone parsed from it.
					SpUtils.saveUserInfo(data, WXEntryActivity.this);
					SpUtils.savePhone(phone, WXEntryActivity.this);
					SpUtils.saveToken(token, WXEntryActivity.this);
					SpUtils.saveOtherLogin(false,WXEntryActivity.this);
					// Asynchronous: the VIP data is saved later by its own callback, while the
					// event, toast and finish below run at once.
					checkVipStatus();
					LoginSuccessInfo ls = new LoginSuccessInfo(true);
					// Lets subscribed screens switch to the logged-in state.
					EventBus.getDefault().post(ls);
					msg = "登录成功";
				} else {
					msg = "登录失败";
				}
				Toast.makeText(WXEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(0, 0);
			}
		},this);
	}
}
