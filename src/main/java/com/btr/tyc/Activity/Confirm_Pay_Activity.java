/*
 * Shows a pending order's number, amount and item count from the launching intent, fetches its
 * payment deadline and counts down to it, then settles the order either directly for a zero amount
 * or through WeChat Pay. The pay button starts a chain of requests: user info first, then WeChat
 * login if no WeChat account is bound, otherwise a prepay order whose fields are handed to the
 * WeChat client as a PayReq. The login and payment outcomes arrive later as "code" and "pay"
 * entries in shared preferences, which onResume reads and then clears. Result code 5 is set when
 * leaving by back, and 20 after a successful payment.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Confirm_Pay_Bean;
import com.btr.tyc.Bean.My_Bean;
import com.btr.tyc.Bean.PayMessage_Bean;
import com.btr.tyc.Bean.Submit_Bean;
import com.btr.tyc.Bean.Wechat_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Confirm_Pay_Activity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ddh)
    TextView tvDdh;
    @BindView(R.id.tv_jjsp)
    TextView tvJjsp;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Order number, amount and item count arrive as string extras; order_no keys every request
     * here, and anmount decides between the free path and the WeChat path.
     */
    private String order_no;
    private String anmount;
    private String num;
    /**
     * Deadline in epoch milliseconds, parsed from the server's end_order; it keeps its previous
     * value if parsing fails.
     */
    private long endTime;
    /**
     * Set only after pay_page succeeds, so it stays null if the screen closes earlier or that
     * request fails.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm__pay_);
        ButterKnife.bind(this);
        order_no = getIntent().getStringExtra("order_no");
        anmount = getIntent().getStringExtra("anmount");
        num = getIntent().getStringExtra("num");
        tvDdh.setText("订单号: " + order_no);
        tvPrice.setText("¥" + anmount);
        tvJjsp.setText("共" + num + "件商品");
        //发送请求===========================================================
        Map<String, String> maps = new TreeMap<>();
        // The signature is computed over the same parameters that are posted, collected in a
        // TreeMap so the keys are in ascending order.
        maps.put("order_no", order_no);
        String url = "https://api.shop.example/api/btrorder/pay_page";
        String sign = Key_Utlis.key_sort(maps);
        OkGo.post(url)
                .params("order_no", order_no)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("==========P " + s);
                        Confirm_Pay_Bean bean = new Gson().fromJson(s, Confirm_Pay_Bean.class);
                        // status 1 marks success for every endpoint in this file; any other value
                        // shows the server's msg.
                        if (bean.status == 1) {
                            //计算时间================
                            Date curDate = new Date(System.currentTimeMillis());
                            // The pattern must match end_order exactly, and the text is read in
                            // the device's default time zone.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                            try {
                                Date endDate = formatter.parse(bean.datas.end_order);
                                endTime = endDate.getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The countdown length is the deadline minus now, ticking once a
                            // second; e.g. 90 minutes left gives 5,400,000 ms and a first display
                            // of 01:30:00.
                            timer = new MyCountDownTimer(endTime - curDate.getTime(), 1000).start();
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    //系统按键点击
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still goes through the default handling after result code 5 is set, so the caller
        // gets the same code as with the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(5);

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.bt_qrzf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setResult(5);
                finish();
                break;
            case R.id.bt_qrzf:
                // Only the exact string "0" skips WeChat and settles the order through buyGoods;
                // "0.00" or an empty amount take the WeChat path.
                if (!TextUtils.isEmpty(anmount) && anmount.equals("0")) {
                    Map<String, String> maps = new TreeMap<>();
                    // This endpoint names the order general_order_no rather than order_no.
                    maps.put("general_order_no", order_no);
                    String url = "https://api.shop.example/api/btrorder/buyGoods";
                    String sign = Key_Utlis.key_sort(maps);
                    OkGo.post(url)
                            .params("general_order_no", order_no)
                            .params("sign", sign)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Submit_Bean data = new Gson().fromJson(s, Submit_Bean.class);
                                    if (data.status == 1) {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), "支付成功");
                                        //跳到我的订单页面
                                        Intent intent = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                                        // State "1" is passed to the order list; onResume uses the
                                        // same intent, toast and result 20 when it sees a WeChat
                                        // success.
                                        intent.putExtra("state", "1");
                                        startActivity(intent);
                                        setResult(20);
                                        finish();
                                    } else {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), data.msg);
                                    }

                                }
                            });
                } else {
                    // The phone and level saved in preferences identify the user; both default to
                    // empty strings.
                    String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                    String level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");

                    Map<String, String> map = new TreeMap<>();
                    map.put("tel", phone);
                    map.put("level", level);
                    String url = "https://api.shop.example/api/btrbasic/appGetUserInfo";
                    String sign = Key_Utlis.key_sort(map);
                    OkGo.post(url)
                            .params("tel", phone)
                            .params("level", level)
                            .params("sign", sign)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    My_Bean bean = new Gson().fromJson(s, My_Bean.class);
                                    if (bean.status == 1) {
                                        // The bound WeChat openid is cached under "openid", or an
                                        // empty string when the server returns none.
                                        if (bean.datas.bindingwx == null) {
                                            SharePreference_Utlis.put(BaseApplication.getContext(), "openid", "");
                                        } else {
                                            SharePreference_Utlis.put(BaseApplication.getContext(), "openid", bean.datas.bindingwx + "");
                                        }
                                        String bindingwx = (String) bean.datas.bindingwx;
                                        // An empty binding means no WeChat account is linked, so
                                        // the user is sent to WeChat login instead of paying and
                                        // has to tap pay again after returning.
                                        if (TextUtils.isEmpty(bindingwx)) {
                                            //未绑定微信
                                            //========================================绑定微信================================================
                                            // send oauth request
                                            IWXAPI wxApi = BaseApplication.getWxApi();
                                            if (!wxApi.isWXAppInstalled()) {
                                                Toast_Utlis.showToast(BaseApplication.getContext(), "您还未安装微信客户端");
                                            } else {
                                                // The login answer comes back later as an auth code;
                                                // onResume exchanges the code stored in preferences
                                                // for an openid.
                                                SendAuth.Req req = new SendAuth.Req();
                                                req.scope = "snsapi_userinfo";
                                                req.state = "wechat_shl";
                                                wxApi.sendReq(req);
                                            }

                                        } else {
                                            //已绑定微信
                                            //==================================微信支付====================================================
                                            Map<String, String> map = new TreeMap<>();
                                            map.put("order_no", order_no);
                                            map.put("openid", bindingwx);
                                            map.put("amount", anmount);
                                            String url = "https://api.shop.example/api/btrorder/appWxPay";
                                            String sign = Key_Utlis.key_sort(map);
                                            OkGo.post(url)
                                                    .params("order_no", order_no)
                                                    .params("openid", bindingwx)
                                                    .params("amount", anmount)
                                                    .params("sign", sign)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            PayMessage_Bean bean = new Gson().fromJson(s, PayMessage_Bean.class);
                                                            if (bean.status == 1) {
                                                                //===============================发起支付=========================================
                                                                IWXAPI wxApi = BaseApplication.getWxApi();
                                                                PayReq request = new PayReq();
                                                                request.appId = bean.datas.appid;
                                                                request.partnerId = bean.datas.partnerid;
                                                                request.prepayId = bean.datas.prepayid;
                                                                // Sign=WXPay is the fixed package value WeChat Pay
                                                                // uses for app payments; the other fields, sign
                                                                // included, are copied unchanged from the server's
                                                                // answer.
                                                                request.packageValue = "Sign=WXPay";
                                                                request.nonceStr = bean.datas.noncestr;
                                                                request.timeStamp = bean.datas.timestamp;
                                                                request.sign = bean.datas.sign;
                                                                // Sending only hands the request to the WeChat app;
                                                                // the outcome is seen in onResume through the "pay"
                                                                // preference.
                                                                wxApi.sendReq(request);
                                                            } else {
                                                                Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                                            }
                                                        }
                                                    });

                                        }
                                    } else {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                    }
                                }
                            });


                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用code获取openid
        String code = SharePreference_Utlis.get(BaseApplication.getContext(), "code", "");
        // WeChat's OAuth access_token endpoint swaps the one-time login code for an openid, which
        // is then stored under "openid".
        if (!TextUtils.isEmpty(code)) {
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
            OkGo.post(url)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Wechat_Bean bean = new Gson().fromJson(s, Wechat_Bean.class);
                            SharePreference_Utlis.put(BaseApplication.getContext(), "openid", bean.openid + "");
                            Toast_Utlis.showToast(BaseApplication.getContext(), "微信绑定成功");
                        }
                    });
        }
        // Cleared whether or not a code was found, so the same code is never sent again on a later
        // resume.
        SharePreference_Utlis.put(BaseApplication.getContext(), "code", "");

        //获取支付状态
        String pay = SharePreference_Utlis.get(BaseApplication.getContext(), "pay", "");
        if (!TextUtils.isEmpty(pay)) {
            // 0, -1 and -2 follow the WeChat SDK's result codes for success, error and user
            // cancel; any other value shows nothing.
            if ("0".equals(pay)) {
                Toast_Utlis.showToast(BaseApplication.getContext(), "支付成功");
                //跳到我的订单页面
                Intent intent = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                setResult(20);
                finish();
            } else if ("-1".equals(pay)) {
                Toast_Utlis.showToast(BaseApplication.getContext(), "支付失败");
            } else if ("-2".equals(pay)) {
                Toast_Utlis.showToast(BaseApplication.getContext(), "1.您取消了当前支付操作!\n2.您当前支付的微信与绑定微信不一致,请到个人中心取消绑定,重新绑定当前使用微信!");
            }
        }
        // Cleared after reading, so each payment result is shown only once.
        SharePreference_Utlis.put(BaseApplication.getContext(), "pay", "");

    }

    //离开页面时停止计时,不再更新已关闭的页面和发送取消订单请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null when the deadline request has not yet succeeded.
        if (timer != null) {
            timer.cancel();
        }
    }

    //订单超时未支付,自动取消计时器=========================================================================
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Inner class, so its callbacks can reach tvTime and order_no of the enclosing activity.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            long seconds = (millisUntilFinished / 1000);
            // Example: 3,725,400 ms left gives 3725 seconds, shown as 01:02:05 (3725/3600 = 1,
            // 3725/60%60 = 2, 3725%60 = 5); hours are not capped, so 100 hours prints as 100.
            tvTime.setText(String.format(Locale.CHINA, " %02d:%02d:%02d  后自动取消订单",
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tvTime.setText("倒计时结束  00:00:00");
            //发送提交请求
            Map<String, String> maps = new TreeMap<>();
            // On expiry the order is reported as timed out, signed the same way as the pay_page
            // request.
            maps.put("order_no", order_no);
            String url = "https://api.shop.example/api/btrorder/orderOvertime";
            String sign = Key_Utlis.key_sort(maps);
            OkGo.post(url)
                    .params("order_no", order_no)
                    .params("sign", sign)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Submit_Bean bean = new Gson().fromJson(s, Submit_Bean.class);
                        }
                    });

        }
    }
}
