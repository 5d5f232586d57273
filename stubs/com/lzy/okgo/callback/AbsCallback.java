// Stand-in for OkGo 2.x AbsCallback: turns the response into T off the main thread, then is told
// on the main thread (onSuccess, or onError on an IO failure or an HTTP error status).
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }
}
