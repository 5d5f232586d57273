/*
 * Shows a pending order for payment and carries out that payment. init loads the order named by
 * the intent's general_order_no. It fills a list with the order's items, a header with recipient
 * details and a footer with totals, remarks and balance, then starts a countdown to the order's
 * end time; when it runs out, an overtime request is posted. Tapping pay completes an order whose
 * amount is exactly "0" through buyGoods. Any other amount fetches the user's bound WeChat openid
 * and then either requests a WeChat prepay and hands it to the WeChat SDK, or asks for WeChat
 * login when no openid is bound. onResume picks up an auth code and a payment result passed
 * through shared preferences, and the loaded order in bean is shared by all of these steps.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.Ljzf_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Ljzf_Bean;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Ljzf_Activity extends BaseActivity {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private Ljzf_Adapter adapter;
    /**
     * Order response from init; it stays null until the load callback runs, and onViewClicked
     * checks this before paying.
     */
    private Ljzf_Bean bean;
    private String uid;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Order deadline in epoch milliseconds, parsed from end_time; it stays 0 when parsing fails.
     */
    private long endTime;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_shdz;
    /**
     * Order number taken from the intent; it is sent with the load, WeChat pay and buyGoods
     * requests.
     */
    private String general_order_no;
    @BindView(R.id.tv_djs)
    TextView tvDjs;
    /**
     * Running sum of every item's freight, parsed as a double and shown in tv_yfzj.
     */
    private double yf;
    /**
     * red_balance parsed to a double once the order has loaded.
     */
    private double hb;

    private boolean switch_open = false;
    /**
     * Countdown created after a successful load; it is null before that, which onDestroy allows
     * for.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljzf_);
        ButterKnife.bind(this);

        // Binding has to come first because init uses rv1 at once, and tvPrice and tvDjs later in
        // its callbacks.
        init();

    }
    /**
     * Sets up the list and posts the signed myOrderPay request; all page content is built in the
     * success callback from the response.
     */
    public void init() {

        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new Ljzf_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);

        // uid falls back to "" when no user id is stored, and it is still sent and signed.
        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        general_order_no = getIntent().getStringExtra("general_order_no");
        // A TreeMap keeps its keys in ascending order, so Key_Utlis.key_sort sees the same key
        // order whatever the put order. The same keys and values go out as params next to the
        // sign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("general_order_no", general_order_no);
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post("https://mall.example/api/order/myOrderPay")
                .params("general_order_no", general_order_no)
                .params("uid", uid)
                .params("sign", sign)
                .execute(new StringCallback(){
                 @Override
                 public void onSuccess(String  s, Call call, Response response) {
                     System.out.println("=========="+"S "+s);

                     Gson gson = new Gson();
                     bean = gson.fromJson(s,Ljzf_Bean.class);
                     // Only status 1 builds the page; any other status just shows the server's
                     // msg.
                     if(bean.status==1){
                         Date date =new Date(System.currentTimeMillis());
                         // Parses end_time as "yyyy-MM-dd HH:mm:ss" in the device time zone. For
                         // example, an end_time 30 minutes from now gives l of about 1,800,000 ms.
                         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                         Date endDate= null;
                         try {
                             endDate = format.parse(bean.datas.end_time);
                             endTime=endDate.getTime();
                         } catch (ParseException e) {
                             e.printStackTrace();
                         }
                         long l = endTime - date.getTime(); //得到的将是个毫秒数
                         // Ticks once per second. If the deadline has passed, or parsing left
                         // endTime at 0, l is not positive and CountDownTimer.start calls onFinish
                         // right away.
                         timer = new  MyCountDownTimer(l,1000).start();

                         // The header holds the recipient's name, phone and address. It is added
                         // to the adapter before its text views are filled, which works because
                         // the same View instance is kept.
                         View header = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.pay_top_site_layout, null);

                         adapter.addHeaderView(header);
                         RelativeLayout pay_site_update = header.findViewById(R.id.pay_site_update);
                         pay_site_update.setVisibility(View.VISIBLE);
                         tv_name = header.findViewById(R.id.tv_name);
                         tv_phone = header.findViewById(R.id.tv_phone);
                         tv_shdz = header.findViewById(R.id.tv_shdz);

                         tv_name.setText(""+bean.datas.name);
                         tv_phone.setText(""+bean.datas.tel);
                         tv_shdz.setText(""+bean.datas.address);

                         // tvPrice shows the order amount anmount, the same string later sent as
                         // the WeChat pay amount.
                         tvPrice.setText("¥"+bean.datas.anmount);

                         // The footer holds the totals, the buyer's remarks (shown read-only
                         // because focus is turned off) and the balance controls.
                         View tail = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.pay_tail_message, null);
                         adapter.addFooterView(tail);
                         TextView tv_spzj = tail.findViewById(R.id.tv_spzj);
                         TextView tv_yfzj = tail.findViewById(R.id.tv_yfzj);
                         TextView tv_syhbsl = tail.findViewById(R.id.tv_syhbsl);
                         TextView tv_ddzj = tail.findViewById(R.id.tv_ddzj);

                         EditText et_mjly = tail.findViewById(R.id.et_mjly);
                         et_mjly.setText(bean.datas.remarks);
                         et_mjly.setFocusable(false);
                         TextView tv_hb = tail.findViewById(R.id.tv_hb);
                         Switch switch_ = tail.findViewById(R.id.switch_);
                         LinearLayout ll_hb = tail.findViewById(R.id.ll_hb);
                         // The ll_hb row starts hidden here.
                         ll_hb.setVisibility(View.GONE);
                         et_mjly = tail.findViewById(R.id.et_mjly);
                         tv_syhbsl.setText("使用红包数量");
                         // tv_spzj and tv_ddzj are overwritten on each pass, so they end up
                         // showing the last item's goods_amount and use_hb, while yf adds up every
                         // item's freight. For example, freights "5" and "3.5" display as "¥8.5".
                         // A non-numeric freight makes parseDouble throw inside the callback.
                         for(int i=0;i<bean.datas.datas.size();i++){
                             tv_spzj.setText("¥"+bean.datas.datas.get(i).goods_amount);
                             yf += Double.parseDouble(bean.datas.datas.get(i).freight);
                             tv_ddzj.setText("¥"+bean.datas.datas.get(i).use_hb);
                         }
                         tv_yfzj.setText("¥"+yf);

                         tv_hb.setText("¥"+bean.datas.red_balance);
                         hb = Double.parseDouble(bean.datas.red_balance);
                         // isRefresh true replaces the adapter's items with the order's goods
                         // list, placed between the header and the footer.
                         setData(true,bean.datas.datas);
                     }else{
                         Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                     }
                 }
        });


    }
    /**
     * Handles the clicks that the view binding routes here for ll_back and ll_pay, telling them
     * apart by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_pay:
                if(bean==null||bean.datas==null){//订单还未加载或加载失败
                    return;
                }
                // Pays only when the order's use_hb does not exceed red_balance, both parsed as
                // doubles. For example, use_hb "10" with red_balance "8" shows the
                // insufficient-balance toast instead.
                if(Double.parseDouble(bean.datas.use_hb)<=Double.parseDouble(bean.datas.red_balance)){
                    // The test is on the string itself: only an anmount of exactly "0" goes to
                    // buyGoods. An empty amount or any other text, including "0.00", takes the
                    // WeChat path.
                    if(TextUtils.isEmpty(bean.datas.anmount)||!bean.datas.anmount.equals("0")){
                        // The WeChat path first asks the server for the user's info, using the
                        // stored phone and level, to learn the bound openid in bindingwx.
                        String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                        String level = SharePreference_Utlis.get(BaseApplication.getContext(),"level", "");
                        TreeMap<String,String> map = new TreeMap<>();
                        map.put("tel",phone);
                        map.put("level",level);
                        String sign = Key_Utlis.key_sort(map);
                        OkGo.<String>post("https://mall.example/api/basic/appGetUserInfo")
                                .params("tel",phone)
                                .params("level",level)
                                .params("sign",sign)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String  s, Call call, Response response) {
                                        Gson gson = new Gson();
                                        My_Bean bean = gson.fromJson(s, My_Bean.class);
                                        if(bean.status==1){
                                            // Caches the bound openid in preferences, or "" when
                                            // none is bound.
                                            if(bean.datas.bindingwx==null){
                                                SharePreference_Utlis.put(BaseApplication.getContext(), "openid", "");
                                            }else {
                                                SharePreference_Utlis.put(BaseApplication.getContext(), "openid", bean.datas.bindingwx+"");
                                            }

                                            // The cast succeeds only when bindingwx holds a String
                                            // or null.
                                            String openid =(String) bean.datas.bindingwx;
                                            // With no openid, this tap only sends a WeChat login
                                            // request with the snsapi_userinfo scope; no payment
                                            // is started.
                                            if (TextUtils.isEmpty(openid)) {
                                                // 未绑定微信时先请求微信授权
                                                IWXAPI api = BaseApplication.getWxApi();
                                                if (!api.isWXAppInstalled()) {
                                                    Toast_Utlis.showToast(BaseApplication.getContext(),"您还未安装微信客户端");
                                                    return;
                                                }
                                                final SendAuth.Req req = new SendAuth.Req();
                                                req.scope = "snsapi_userinfo";
                                                req.state = "wechat_shl";
                                                api.sendReq(req);
                                            } else {
                                                // The pay request signs order_no, openid and amount
                                                // in sorted-key order, as with the other requests.
                                                TreeMap<String, String> payMap = new TreeMap<>();
                                                payMap.put("order_no", general_order_no);
                                                payMap.put("openid", openid);
                                                // Ljzf_Activity.this.bean is needed here because the
                                                // callback's local bean, the My_Bean, hides the
                                                // field.
                                                payMap.put("amount", Ljzf_Activity.this.bean.datas.anmount);
                                                String paySign = Key_Utlis.key_sort(payMap);

                                                System.out.println(" "+general_order_no+" = "+openid+" = "+Ljzf_Activity.this.bean.datas.anmount);
                                                OkGo.<String>post("https://mall.example/api/order/appWxPay")
                                                        .params("order_no",general_order_no)
                                                        .params("openid",openid)
                                                        .params("amount",Ljzf_Activity.this.bean.datas.anmount)
                                                        .params("sign", paySign)
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(String  s, Call call, Response response) {
                                                                Gson gson = new Gson();

                                                                PayMessage_Bean bean = gson.fromJson(s, PayMessage_Bean.class);
                                                                // On status 1, fills a PayReq from the server's
                                                                // prepay fields and sends it through the shared
                                                                // IWXAPI. No result comes back to this callback;
                                                                // onResume reads a "pay" preference for the outcome.
                                                                if(bean.status==1){
                                                                    IWXAPI api = BaseApplication.getWxApi();
                                                                    PayReq payReq = new PayReq();

                                                                    payReq.appId = bean.datas.appid;//应用id
                                                                    payReq.partnerId =bean.datas.partnerid;//商户号
                                                                    payReq.prepayId = bean.datas.prepayid;//预支付交易会话ID
                                                                    // "Sign=WXPay" is the fixed package value the WeChat
                                                                    // SDK expects for app payments.
                                                                    payReq.packageValue = "Sign=WXPay";//扩展字段
                                                                    payReq.nonceStr = bean.datas.noncestr;//随机字符串
                                                                    payReq.timeStamp = bean.datas.timestamp;//时间戳
                                                                    payReq.sign = bean.datas.sign;//签名
                                                                    api.sendReq(payReq);
                                                                }else{
                                                                    Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Call call, Response response, Exception e) {
                                                                super.onError(call, response, e);
                                                                System.out.println("============E " + e.toString());

                                                            }
                                                });
                                            }
                                        }else{
                                            Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                        }
                                    }

                                });
                    }else{
                        // Zero-amount orders skip WeChat, and buyGoods is signed with the order
                        // number alone.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("general_order_no", general_order_no);
                        String sign = Key_Utlis.key_sort(map);
                        OkGo.<String>post("https://mall.example/api/order/buyGoods")
                                .params("general_order_no", general_order_no)
                                .params("sign",sign)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String  s, Call call, Response response) {
                                        Gson gson = new Gson();
                                        Submit_Bean bean = gson.fromJson(s, Submit_Bean.class);
                                        // On success, opens My_Order_Activity with state "1", sets
                                        // result 20 for the caller and closes this screen.
                                        if(bean.status==1){
                                            Toast_Utlis.showToast(BaseApplication.getContext(),"支付成功");
                                            Intent intent = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
                                            intent.putExtra("state","1");
                                            startActivity(intent);
                                            setResult(20);
                                            finish();
                                        }else {
                                            Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                        }
                                    }
                                });
                    }
                }else{
                    // Reached when the order's use_hb is larger than the red_balance.
                    Toast_Utlis.showToast(BaseApplication.getContext(),"红包不足");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = SharePreference_Utlis.get(BaseApplication.getContext(), "code", "");
        // A non-empty code is exchanged at WeChat's OAuth access_token endpoint, and the openid in
        // the reply is stored under "openid".
        if(!TextUtils.isEmpty(code)){
            OkGo.<String>post("https://api.weixin.qq.com/sns/oauth2/access_token?" +
                    "appid=" + "YOUR_WECHAT_APP_ID" +
                    "&secret=" + "YOUR_WECHAT_APP_SECRET" +
                    "&code=" + code +
                    "&grant_type=authorization_code")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String  s, Call call, Response response) {
                            Gson gson = new Gson();
                            Wechat_Bean bean = gson.fromJson(s, Wechat_Bean.class);

                            SharePreference_Utlis.put(BaseApplication.getContext(), "openid", bean.openid + "");
                            Toast_Utlis.showToast(BaseApplication.getContext(),"微信绑定成功");
                        }
                    });
        }
        // The code is cleared on every resume, after the request URL has already taken it, so each
        // code is exchanged at most once.
        SharePreference_Utlis.put(BaseApplication.getContext(), "code", "");
        String pay = SharePreference_Utlis.get(BaseApplication.getContext(), "pay", "");
        if(TextUtils.isEmpty(pay)){

        }else {
            // "0" closes the screen; "-1" and "-2" show failure and cancel messages, matching
            // WeChat's response codes for success, error and user cancel. Other values show
            // nothing, and in every non-empty case the value is cleared below so it is handled
            // only once.
            if ("0".equals(pay)) {
                finish();
            } else if ("-1".equals(pay)) {
                Toast_Utlis.showToast(BaseApplication.getContext(), "支付失败");
            } else if ("-2".equals(pay)) {
                Toast_Utlis.showToast(BaseApplication.getContext(), "1.您取消了当前支付操作!\n2.您当前支付的微信与绑定微信不一致,请到个人中心取消绑定,重新绑定当前使用微信!");
            }

            SharePreference_Utlis.put(BaseApplication.getContext(), "pay","");
        }
    }

    //离开页面时停止计时,不再更新已关闭的页面和发送取消订单请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when the order never loaded successfully.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when a screen started with request code 20 returns result 20, the same
        // result this activity sets itself after a zero-amount purchase.
        if(requestCode==20&&resultCode==20){
            finish();
        }
    }

    /**
     * Countdown that shows the time left in tvDjs; when it ends, it marks the order as timed out
     * and tells the server.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         *
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long l =millisUntilFinished;
            // Splits the remaining milliseconds into hours, minutes and seconds. For example,
            // 3,725,000 ms is 3725 s, which shows " 01:02:05". Hours are not wrapped, so 100 hours
            // shows as 100.
            tvDjs.setText(String.format(Locale.CHINA, " %02d:%02d:%02d  后自动取消订单", l/1000/3600, l/1000/60%60, l/1000%60));
        }

        @Override
        public void onFinish() {

            tvDjs.setText("订单已超时  00:00:00");
            TreeMap<String, String> map = new TreeMap<>();
            // The overtime request uses the first item's general_order_no rather than the intent's
            // field, so it needs at least one item in the order.
            map.put("order_no", bean.datas.datas.get(0).general_order_no);
            String sign = Key_Utlis.key_sort(map);
            OkGo.<String>post("https://mall.example/api/order/orderOvertime")
                    .params("order_no",bean.datas.datas.get(0).general_order_no)
                    .params("sign",sign)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String  s, Call call, Response response) {
                            Gson gson = new Gson();
                            Submit_Bean bean = gson.fromJson(s, Submit_Bean.class);
                            int status = bean.status;

                        }
                    });
        }

    }


    /**
     * 保留两位小数
     */
    public static String totalMoney(double number) {
        // Rounds half up to two places through BigDecimal, then formats with exactly two decimals.
        // For example, 3.14159 gives "3.14" and 2.5 gives "2.50".
        double money = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }
    /**
     * 加载data
     *
     * @param isRefresh 是否刷新
     * @param data      数据
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

    }
}
