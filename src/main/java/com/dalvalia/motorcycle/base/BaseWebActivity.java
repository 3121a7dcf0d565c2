/*
 * onCreate binds the views, sets the title, turns on JavaScript and DOM storage, and loads the
 * address chosen by getPageUrl. The title-bar back button and the system back key share one rule:
 * step back through WebView history while there is any, otherwise close the screen. The WebView is
 * destroyed before the base class runs its own onDestroy.
 */
package com.dalvalia.motorcycle.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;

/**
 * 网页页面：在 WebView 中打开 "url"，标题为 "title"。"local"（用户协议）和 "loca12"（隐私政策）打开
 * assets 中自带的页面，其他地址按原样加载。
 */
public class BaseWebActivity extends BaseActivity {

    private static final String LOCAL_AGREEMENT = "local";
    private static final String LOCAL_PRIVACY = "loca12";

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        titleText.setText(getIntent().getStringExtra("title"));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // A missing "url" extra passes null through getPageUrl unchanged, since calling equals on
        // the constants tolerates null.
        webView.loadUrl(getPageUrl(getIntent().getStringExtra("url")));
    }

    /**
     * 协议键换成 assets 中的页面地址。
     */
    private String getPageUrl(String url) {
        // Only exact matches are mapped; for example "local" becomes the agreement asset, while
        // "Local" or any other string is loaded as given.
        if (LOCAL_AGREEMENT.equals(url)) {
            return "file:///android_asset/user_agreement.html";
        } else if (LOCAL_PRIVACY.equals(url)) {
            return "file:///android_asset/privacy_policy.html";
        }
        return url;
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down first, before the base class's own cleanup runs.
        webView.destroy();
        super.onDestroy();
    }
}
