package com.btr.tyc.Utlis;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signs: the params in ascending key order as "key=value&" pairs, followed by
 * NetWork_Utlis.getDate(), then MD5 - the same as the inline copies in Login_Activity and
 * Register_Activity.
 */
public class Key_Utlis {

    //生成签名
    public static String key_sort(Map<String, String> map) {
        return MD5Utils.MD5(Test_key_sort(map));
    }

    //签名原文(未加密),调用方自己MD5
    public static String Test_key_sort(Map<String, String> map) {
        String keybody = "";
        Map<String, String> sorted = new TreeMap<>(map);
        for (String key : sorted.keySet()) {
            keybody = keybody + key + "=" + sorted.get(key) + "&";
        }
        return keybody + NetWork_Utlis.getDate();
    }
}
