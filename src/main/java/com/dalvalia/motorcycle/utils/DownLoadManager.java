package com.dalvalia.motorcycle.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in the background. Every callback runs on the main thread, so callers may
 * touch their dialogs from it.
 */
public class DownLoadManager {

    private static final OkHttpClient client = new OkHttpClient();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into savePath. The bytes go to savePath + ".tmp" first and are renamed only when
     * complete, so a broken download never stands at savePath.
     */
    public static void downloadFileAsny(String url, final String savePath, final CallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = new File(savePath + ".tmp");
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    final int total = (int) r.body().contentLength();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int current = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            final int done = current;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onDownLoad(done, total);
                                }
                            });
                        }
                    }
                    File file = new File(savePath);
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot write " + savePath);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(savePath);
                        }
                    });
                } catch (final IOException e) {
                    tmp.delete();
                    postError(callBack, e);
                }
            }
        });
    }

    private static void postError(final CallBack callBack, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    public abstract static class CallBack {

        public abstract void onError(Exception e);

        /**
         * Called with the saved file's path once the download is complete.
         */
        public abstract void onResponse(String path);

        /**
         * Progress: current bytes of total (total is -1 when the server gives no length).
         */
        public void onDownLoad(int current, int total) {
        }
    }
}
