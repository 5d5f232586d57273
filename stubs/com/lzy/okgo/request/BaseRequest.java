// Stand-in for OkGo 2.x BaseRequest: collects params and runs the call on the real OkHttp 3.
// With the system property shop.server set (e.g. http://127.0.0.1:8089) every request goes to
// that base, keeping path and query; unset, to the URL as written.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    final String url;
    final HttpParams params = new HttpParams();
    final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    abstract Request build(String url);

    /**
     * The isReplace flag is ignored here, so putting a key again always replaces its value. In
     * OkGo 2.x, passing false keeps the old value and sends the key a second time.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    /**
     * Only onSuccess or onError reaches the callback here. OkGo 2.x also calls the callback's
     * onBefore before the request and onAfter when it ends, and applies its cache modes. This stub
     * does none of these.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = CLIENT.newCall(build(target(url)));
        } catch (final IllegalArgumentException e) {
            // A malformed URL: no call is made, only onError is told.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    final T result = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }

    // The URL the request really goes to (see the note at the top).
    static String target(String url) {
        String base = System.getProperty("shop.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl u = HttpUrl.get(url);
        String query = u.encodedQuery();
        return base.replaceAll("/+$", "") + u.encodedPath() + (query == null ? "" : "?" + query);
    }
}
