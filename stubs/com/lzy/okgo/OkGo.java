// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo): the entry points of the app's form POST and GET calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    // Not generic, as in 2.x: OkGo.<String>post(url) still compiles (the type argument is ignored).
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
