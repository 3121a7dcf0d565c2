package com.dalvalia.motorcycle.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's single OkHttp client. Requests run on OkHttp's threads and every callback is posted to
 * the main thread. A callback typed on Response gets the response with its body read into memory;
 * any other callback gets the body text. Calls are tagged, so a screen can cancel its own calls,
 * and a cancelled call reports nothing.
 */
public class OkHttpClientManager {

    /**
     * Status the server answers when the login token was replaced by a login on another device.
     */
    private static final int STATUS_OTHER_LOGIN = -4;

    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;

    private final Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * Cancels every queued or running call whose tag is tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Sends request and hands the result to callback on the main thread. A reply with status -4
     * marks the account as logged in elsewhere, which the login screen then tells the user.
     */
    void enqueue(final Context context, final Request request, final ResultCallback<?> callback) {
        final Context appContext = context == null ? null : context.getApplicationContext();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(request, e, callback);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        deliverError(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    ResponseBody body = response.body();
                    if (callback.mType == Response.class) {
                        byte[] bytes = body.bytes();
                        Response buffered = response.newBuilder()
                                .body(ResponseBody.create(body.contentType(), bytes))
                                .build();
                        deliverResult(call, buffered, callback);
                    } else {
                        String text = body.string();
                        if (appContext != null && JsonUtils.getStatus(text) == STATUS_OTHER_LOGIN) {
                            SpUtils.saveOtherLogin(true, appContext);
                        }
                        deliverResult(call, text, callback);
                    }
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        deliverError(request, e, callback);
                    }
                }
            }
        });
    }

    private void deliverError(final Request request, final Exception e, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(final Call call, final Object result, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    ((ResultCallback<Object>) callback).onResponse(result);
                }
            }
        });
    }

    /**
     * T is String for the body text or okhttp3.Response for the raw reply; a raw callback gets the
     * body text.
     */
    public static abstract class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0]
                    : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
