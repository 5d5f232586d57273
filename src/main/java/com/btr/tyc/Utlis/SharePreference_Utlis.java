package com.btr.tyc.Utlis;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Every stored value lives in the preferences file "flie_data" (spelled so); Search_List_Activity
 * reads the search history back from that file itself.
 */
public class SharePreference_Utlis {

    public static final String FILE_NAME = "flie_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    //退出登录时清空
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }

    //保存列表,存为Gson的JSON数组
    public static void setDataList(Context context, String key, List<?> dataList) {
        put(context, key, GsonUtil.getString(dataList));
    }
}
