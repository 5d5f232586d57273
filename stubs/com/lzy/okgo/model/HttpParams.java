// Stand-in for OkGo 2.x HttpParams: the string parameters of a request, in the order they are put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    // A key put again replaces its value; null is sent as an empty value.
    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }
}
