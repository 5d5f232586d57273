package com.btr.tyc.Base;

import android.app.Application;
import android.content.Context;

import com.btr.tyc.Cfg.Cfg;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The manifest's application: hands out the application context and the one WeChat API object
 * that the pay, sign-in and callback screens share.
 */
public class BaseApplication extends Application {

    private static Context context;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, Cfg.Wechat_ID, true);
        wxApi.registerApp(Cfg.Wechat_ID);
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
