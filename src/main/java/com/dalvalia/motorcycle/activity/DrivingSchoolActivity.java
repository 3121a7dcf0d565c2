package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.DrivingDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 找驾校：报名页的第6个入口。报名页按 1 到 9 请求网页链接，第6项（驾校）交给本页，本页取回网页链接 6 并在页内
 * 打开，上方显示备考城市。报考车型在 DrivingDialog 中选择（1 二轮、2 三轮，与考试视频的 carType 相同），
 * 选好后带 carType 参数重新打开网页。
 */
public class DrivingSchoolActivity extends BaseActivity {

    private static final int HTML_DRIVING_SCHOOL = 6;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_driving_city)
    TextView tvDrivingCity;
    @BindView(R.id.tv_driving_type)
    TextView tvDrivingType;
    @BindView(R.id.web_driving)
    WebView webDriving;

    private String pageUrl;
    private DrivingDialog drivingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_school);
        ButterKnife.bind(this);
        titleText.setText("找驾校");
        City city = SpUtils.getCity1(this);
        tvDrivingCity.setText("备考城市：" + (city != null ? city.getName() : "未选择"));
        webDriving.getSettings().setJavaScriptEnabled(true);
        webDriving.setWebViewClient(new WebViewClient());
        requestPage();
    }

    private void requestPage() {
        showloading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(HTML_DRIVING_SCHOOL));
        PostUtil.get(this, URL.HTML_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                showtoast(getResources().getString(R.string.get_error));
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                HtmlInfo htmlInfo = null;
                if (JsonUtils.getStatus(response) == 1) {
                    String data = JsonUtils.getData(response);
                    if (!TextUtils.isEmpty(data)) {
                        Map<Integer, HtmlInfo> map = new Gson().fromJson(data,
                                new TypeToken<Map<Integer, HtmlInfo>>() {
                                }.getType());
                        if (map != null) {
                            htmlInfo = map.get(HTML_DRIVING_SCHOOL);
                        }
                    }
                }
                if (htmlInfo == null) {
                    showtoast(getResources().getString(R.string.get_error));
                    return;
                }
                if (!TextUtils.isEmpty(htmlInfo.getTitle())) {
                    titleText.setText(htmlInfo.getTitle());
                }
                pageUrl = URL.BASE_URL + htmlInfo.getUrl();
                webDriving.loadUrl(pageUrl);
            }
        });
    }

    private void showDrivingDialog() {
        drivingDialog = new DrivingDialog(this);
        drivingDialog.setDrivingDialogInter(new DrivingDialog.DrivingDialogInter() {
            @Override
            public void click(int index, String name) {
                tvDrivingType.setText("报考车型：" + name);
                if (pageUrl != null) {
                    webDriving.loadUrl(pageUrl + "?carType=" + index);
                }
                drivingDialog.dismiss();
            }
        });
        drivingDialog.show();
    }

    @OnClick({R.id.leftbtn, R.id.tv_driving_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                if (webDriving.canGoBack()) {
                    webDriving.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_driving_type:
                showDrivingDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (drivingDialog != null) {
            drivingDialog.dismiss();
        }
        webDriving.destroy();
        super.onDestroy();
    }
}
