package com.btr.tyc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Called back by the WeChat app after a sign-in request (and, as WXPayEntryActivity, after a
 * payment). A granted sign-in leaves its code under "code", which My_Fragment, Confirm_Pay_Activity
 * and Ljzf_Activity turn into an openid in onResume; a payment's result code ("0" paid, "-1"
 * failed, "-2" cancelled) goes under "pay", which Confirm_Pay_Activity and Ljzf_Activity read.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    //不是微信发来的就直接关闭
    private void handle(Intent intent) {
        if (!BaseApplication.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SharePreference_Utlis.put(BaseApplication.getContext(), "code", ((SendAuth.Resp) resp).code);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            SharePreference_Utlis.put(BaseApplication.getContext(), "pay", resp.errCode + "");
        }
        finish();
    }
}
