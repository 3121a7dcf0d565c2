package com.dalvalia.motorcycle.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.dalvalia.motorcycle.utils.SpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the app's requests and hands them to OkHttpClientManager. A HashMap goes out as the query
 * string of a GET or as the form of a POST, a JSONObject as a JSON body. The stored login token, if
 * any, travels in the "token" header. Full addresses such as WeChat's pass as they are.
 */
public class PostUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * GET calls are tagged with ctx, so the screen's cancelTag also cancels them.
     */
    public static void get(Context ctx, String url, HashMap<String, String> params,
                           OkHttpClientManager.ResultCallback<?> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(ctx, request(ctx, builder.build().toString(), ctx).get(), callback);
    }

    public static void post(Context ctx, String url, HashMap<String, String> params,
                            OkHttpClientManager.ResultCallback<?> callback, Object tag) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(ctx, request(ctx, url, tag).post(form.build()), callback);
    }

    public static void post(Context ctx, String url, JSONObject params,
                            OkHttpClientManager.ResultCallback<?> callback, Object tag) {
        send(ctx, request(ctx, url, tag).post(json(params)), callback);
    }

    public static void put(Context ctx, String url, JSONObject params,
                           OkHttpClientManager.ResultCallback<?> callback, Object tag) {
        send(ctx, request(ctx, url, tag).put(json(params)), callback);
    }

    private static Request.Builder request(Context ctx, String url, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        String token = ctx == null ? null : SpUtils.getToken(ctx);
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    private static RequestBody json(JSONObject params) {
        return RequestBody.create(JSON, params == null ? "{}" : params.toString());
    }

    private static void send(Context ctx, Request.Builder builder,
                             OkHttpClientManager.ResultCallback<?> callback) {
        OkHttpClientManager.getInstance().enqueue(ctx, builder.build(), callback);
    }
}
