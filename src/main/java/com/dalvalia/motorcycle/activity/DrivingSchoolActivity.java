/*
 * Shows no layout of its own. It shows a loading dialog, asks the server for the web page entries
 * with type 6, and opens entry 6 in BaseWebActivity with its title and full URL. Whatever the
 * result, it hides the dialog and finishes, showing an error toast when no entry was found.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 找驾校：报名页的第6个入口。取回网页链接 6，在 BaseWebActivity 中打开。
 */
public class DrivingSchoolActivity extends BaseActivity {

    /**
     * Used twice: as the type request parameter and as the key looked up in the returned map.
     */
    private static final int HTML_DRIVING_SCHOOL = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showloading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(HTML_DRIVING_SCHOOL));
        PostUtil.get(this, URL.HTML_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is handled like a missing entry: a toast, then the activity
                // closes.
                openPage(null);
            }

            @Override
            public void onResponse(String response) {
                HtmlInfo htmlInfo = null;
                String data = JsonUtils.getData(response);
                if (JsonUtils.getStatus(response) == 1 && !TextUtils.isEmpty(data)) {
                    // data is a JSON object keyed by number. Gson turns a key such as "6" into the
                    // Integer 6, so {"6":{...}} yields the entry looked up below.
                    Map<Integer, HtmlInfo> map = new Gson().fromJson(data,
                            new TypeToken<Map<Integer, HtmlInfo>>() {
                            }.getType());
                    htmlInfo = map == null ? null : map.get(HTML_DRIVING_SCHOOL);
                }
                openPage(htmlInfo);
            }
        });
    }

    private void openPage(HtmlInfo htmlInfo) {
        hideloading();
        if (htmlInfo == null) {
            showtoast(getResources().getString(R.string.get_error));
        } else {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("title", htmlInfo.getTitle());
            // The entry's url is appended to BASE_URL to form the address that is opened.
            intent.putExtra("url", URL.BASE_URL + htmlInfo.getUrl());
            startActivity(intent);
        }
        // Runs on every path, so this activity never stays open after the request.
        finish();
    }
}
