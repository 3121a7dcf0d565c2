/*
 * Each put becomes one request on a pool thread, and its result is posted back to the main looper;
 * unlike the SDK, a failed request is not retried on another host.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Qiniu SDK's UploadManager (the registry does not serve the Qiniu SDK). put
 * sends the file, on a background thread, as a multipart/form-data POST with the fields token, key
 * and file to the configured zone's upload address (the backend replacement), and calls the
 * handler on the main thread with the answer: 200 and the reply JSON ({"key", "hash"}) when stored,
 * else the status (or -1 without an answer), the error and the reply JSON if there is one.
 */
public class UploadManager {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Configuration config;
    private final OkHttpClient client;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
        int threads = Math.max(1, config.concurrentTaskCount);
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "UploadManager");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The options argument is never read, unlike the SDK, where UploadOptions carries extra
     * parameters, a progress handler and a cancel signal.
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject reply = null;
                File file = new File(filePath);
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("key", key)
                        .addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file))
                        .build();
                Request request = new Request.Builder().url(config.zone.upUrl()).post(body).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() != null ? response.body().string() : "";
                    try {
                        reply = new JSONObject(text);
                    } catch (JSONException e) {
                        reply = null;
                    }
                    String error = null;
                    if (response.code() != 200) {
                        error = reply != null ? reply.optString("error", response.message()) : response.message();
                    }
                    info = new ResponseInfo(response.code(), error);
                } catch (IOException e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject json = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, json);
                    }
                });
            }
        });
    }
}
