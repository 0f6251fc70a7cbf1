// Working replacement of the maker's HTTP client: POSTs the JSON body (GETs when it is null) over OkHttp, answers on the main thread.
package com.always.library.Adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public void request(String url, String json, final Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (json != null) builder.post(RequestBody.create(JSON, json));
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, "网络错误: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, response.isSuccessful(), response.isSuccessful() ? body : "HTTP " + response.code());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(final Callback callback, final boolean ok, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(text);
                else callback.onError(text);
            }
        });
    }

    public static abstract class Callback {
        public abstract void onSuccess(String body);

        public void onError(String msg) {
            Log.e("HttpClient", msg);
        }
    }
}
