// Stand-in for OkGo (com.lzy.okgo, not served by a registry): the base of its requests. Calls run
// on okhttp's dispatcher and their results reach the callback on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Hands a callback only onSuccess or onError; OkGo itself also calls onStart before each request
 * and onFinish after it, which this stub never does.
 */
public abstract class Request<T, R extends Request<T, R>> {
    private static Handler handler;
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(builder().tag(tag).build()).execute();
    }

    public void execute(Callback<T> callback) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(builder().tag(tag).build());
        } catch (Exception e) {
            post(() -> callback.onError(new Response<>(null, null, e)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call delivers nothing.
                if (!call.isCanceled()) post(() -> callback.onError(new Response<>(null, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    T body = callback.convertResponse(raw);
                    post(() -> callback.onSuccess(new Response<>(body, raw, null)));
                } catch (Throwable e) {
                    post(() -> callback.onError(new Response<>(null, raw, e)));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
