/*
 * Shows an order confirmation screen for cart entry cid. init posts a signed confirmOrder request
 * and, on status 1, fills a RecyclerView with the items, a header with the delivery address or an
 * add-address button, and a footer with goods total, postage, order total and red-packet balance.
 * The totals price, yf and hb and the switch flag are shared fields that the pay click later reads
 * to build a second signed doOrder request. A successful doOrder opens Confirm_Pay_Activity with
 * request code 20, and onActivityResult handles its result as well as the address page's result 7,
 * which stores a new address_id and reruns init.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Adapter.ConfirmOrder_Adapter;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Confirm_Order_Bean;
import com.btr.tyc.Bean.Get_Order_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认订单页面
 */
public class Confirm_Order_Activity extends BaseActivity {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    /**
     * Shows the payable amount: price + yf, or less while the red-packet switch is on.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private ConfirmOrder_Adapter adapter;
    private String uid;
    private String cid;
    /**
     * Last confirmOrder response; it stays null until the first reply arrives, and the pay click
     * checks it before reading the address.
     */
    private Confirm_Order_Bean bean;
    /**
     * Red-packet balance parsed from red_balance; when spent it is capped at price.
     */
    private double hb;
    /**
     * Taken from the launching intent and only forwarded to the pay screen, not used in any price
     * here.
     */
    private String num;
    /**
     * Found and filled only when the response carries an address.
     */
    private TextView tv_name, tv_phone, tv_shdz;
    /**
     * Remark box in the footer, assigned only after a status-1 response.
     */
    private EditText et_mjly;
    /**
     * Mirrors the red-packet switch; the pay click reads it to split the goods total into use_hb
     * and use_xj.
     */
    private boolean switch_open = false;
    /**
     * Stays "0" until the address page returns an addressId; every confirmOrder request made by
     * init sends it.
     */
    String address_id = "0";
    private double price;//商品 单价 乘以 数量 然后相加
    private double yf;//邮费
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm__order_);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Each run builds a fresh adapter, so calling init again after an address change replaces the
     * old header, footer and items instead of stacking new ones.
     */
    public void init() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new ConfirmOrder_Adapter(BaseApplication.getContext());
        rv1.setAdapter(adapter);


        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
        cid = getIntent().getStringExtra("cid");
        num = getIntent().getStringExtra("num");
        // TreeMap keeps keys sorted, so the sign is computed over address_id, cid, goods_id, uid
        // in that order whatever the insertion order; the same four values are sent beside it.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("uid", uid);
        tree.put("cid", cid);
        tree.put("address_id", address_id);
        tree.put("goods_id", "0");
        String sign = Key_Utlis.key_sort(tree);
        OkGo.<String>post("https://shop.example/api/btrorder/confirmOrder")
                .params("uid", uid)
                .params("cid", cid)
                .params("address_id", address_id)
                .params("goods_id", "0")
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("==========S " + s);

                        Gson gson = new Gson();
                        bean = gson.fromJson(s, Confirm_Order_Bean.class);
                        // Only status 1 builds the page; any other status toasts msg and leaves
                        // bean set with an empty list.
                        if (bean.status == 1) {
                            View header = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.pay_top_site_layout, null);
                            adapter.addHeaderView(header);
                            FrameLayout fl_tjdz = header.findViewById(R.id.fl_tjdz);
                            RelativeLayout pay_site_update = header.findViewById(R.id.pay_site_update);
                            Confirm_Order_Bean.DatasBeanX.UserAddressBean user_address = bean.datas.user_address;
                            // With no saved address the add-address frame is shown, and its click
                            // opens the address list page with request code 7, whose result
                            // updates address_id.
                            if (user_address == null) {//添加地址
                                fl_tjdz.setVisibility(View.VISIBLE);
                                pay_site_update.setVisibility(View.GONE);
                                fl_tjdz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
                                        Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                        intent.putExtra("url", "https://shop.example/shl/#/addressList?isPhone=phone&phoneState=Android&tel=" + phone + "&isCart=12");
                                        intent.putExtra("title", "收货地址");
                                        startActivityForResult(intent, 7);
                                    }
                                });

                            } else {//显示已有地址
                                tv_name = header.findViewById(R.id.tv_name);
                                tv_phone = header.findViewById(R.id.tv_phone);
                                tv_shdz = header.findViewById(R.id.tv_shdz);

                                // The "" + prefix turns a null field into the text "null" instead
                                // of throwing.
                                tv_name.setText("" + bean.datas.user_address.name);
                                tv_phone.setText("" + bean.datas.user_address.tel);
                                tv_shdz.setText("" + bean.datas.user_address.address_show);

                                fl_tjdz.setVisibility(View.GONE);
                                pay_site_update.setVisibility(View.VISIBLE);

                            }
                            // Totals are reset before summing because init can run again on the
                            // same activity.
                            price = 0;
                            yf = 0;
                            // Each item's strings must parse as numbers, or this callback throws.
                            // Example: anmount 10, num 3, express_num 2, express_amount 5 adds 30
                            // to price and 5 × ceil(3 / 2) = 10 to yf, so postage is charged once
                            // per started batch of express_num pieces.
                            for (int i = 0; i < bean.datas.datas.size(); i++) {
                                double d = Double.parseDouble(bean.datas.datas.get(i).anmount);//单价
                                double dnum = Double.parseDouble(bean.datas.datas.get(i).num);//数量
                                // Raising 0 to 1 keeps the division below from dividing by zero;
                                // each piece then pays express_amount, so num 3 gives three
                                // charges.
                                double express_num = Math.max(1, Double.parseDouble(bean.datas.datas.get(i).express_num));//包邮件数,0按1件算
                                double express_amount = Double.parseDouble(bean.datas.datas.get(i).express_amount);//邮费
                                price += d * dnum;
                                //Math.ceil(x) 返回的是大于或等于x的最小整数
                                yf += express_amount * Math.ceil(dnum/express_num);
                            }

                            // The full amount is shown first because the switch starts unchecked.
                            tvPrice.setText("¥" + totalMoney(price + yf));

                            View tail = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.pay_tail_message, null);
                            adapter.addFooterView(tail);


                            TextView tv_spzj = tail.findViewById(R.id.tv_spzj);
                            TextView tv_yfzj = tail.findViewById(R.id.tv_yfzj);
                            TextView tv_ddzj = tail.findViewById(R.id.tv_ddzj);
                            TextView tv_hb = tail.findViewById(R.id.tv_hb);
                            Switch aSwitch = tail.findViewById(R.id.switch_);
                            et_mjly = tail.findViewById(R.id.et_mjly);

                            tv_spzj.setText("¥" + totalMoney(price));
                            tv_yfzj.setText("¥" + totalMoney(yf));
                            tv_ddzj.setText("¥" + totalMoney(price + yf));
                            // The label shows red_balance as sent, unrounded, while hb holds its
                            // parsed value.
                            tv_hb.setText("¥" + bean.datas.red_balance);
                            hb = Double.parseDouble(bean.datas.red_balance);
                            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // Example with price 30 and yf 10: hb 50 covers all goods
                                        // and leaves 10.00, while hb 20 gives (30 - 20) + 10 =
                                        // 20.00. Postage is never paid from the red packet.
                                        if (price < hb){//如果 商品总金额 小于 红包金额
                                            if (yf != 0){
                                                tvPrice.setText("¥" + totalMoney(yf));
                                            }else{
                                                tvPrice.setText("¥" + totalMoney(0));
                                            }
                                        }else{//如果 商品总金额 大于 或者 等于 红包金额
                                            tvPrice.setText("¥" + totalMoney((price - hb) + yf));
                                        }

                                        switch_open = true;
                                    } else {
                                        tvPrice.setText("¥" + totalMoney(price + yf));
                                        switch_open = false;
                                    }
                                }
                            });


                            // The whole header, in either branch, opens the address page with
                            // request code 7; in the add-address branch the frame's own listener
                            // does the same.
                            header.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");

                                    Intent intent = new Intent(BaseApplication.getContext(), MyWebViewActivity.class);
                                    intent.putExtra("url", "https://shop.example/shl/#/addressList?isPhone=phone&phoneState=Android&tel=" + phone+"&isCart=12");
                                    intent.putExtra("title", "收货地址");
                                    startActivityForResult(intent, 7);
                                }
                            });
                            //适配器
                            setData(true, bean.datas.datas);

                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_pay:
                // Paying is ignored without a loaded response and a saved address, since the
                // address id below comes from that response.
                if (bean == null || bean.datas == null || bean.datas.user_address == null) {//未加载或还没有收货地址
                    return;
                }
                String remarks = et_mjly.getText().toString().trim();
                // This tree is used only to make the sign, and the same values are repeated into
                // HttpParams below, so a key changed in one place must be changed in the other or
                // the sign and the sent values differ. remarks enters the tree only when
                // non-empty, while HttpParams always carries it.
                TreeMap<String, String> tree = new TreeMap<>();
                tree.put("purchase_mode", "1");
                if (!TextUtils.isEmpty(remarks)) {
                    tree.put("remarks", remarks);
                }
                tree.put("cid", cid);
                // Goods total without postage, written by Double.toString, e.g. "30.0".
                tree.put("goods_anmout", ""+price);//商品总金额
                // With the switch on, use_hb is the smaller of price and hb and use_xj is the rest
                // of price: price 30 with hb 20 gives "20.0" and "10.0", and with hb 50 gives
                // "30.0" and "0". With the switch off, use_hb is "0" and use_xj is the full price.
                if (switch_open) {
                    if (price > hb) {//如果 商品总金额 大于 红包金额
                        tree.put("use_hb", "" + hb);//红包
                    }else{//如果 商品总金额 小于 或者 等于 红包金额
                        tree.put("use_hb", "" + price);//红包
                    }

                } else {
                    tree.put("use_hb", "0");
                }

                if (switch_open) {
                    if (price > hb) {//如果 商品总金额 大于 红包金额
                        tree.put("use_xj", "" + (price - hb));
                    }else{//如果 商品总金额 小于 或者 等于 红包金额
                        tree.put("use_xj", "0");
                    }
                } else {
                    tree.put("use_xj", "" + price);
                }

                // Taken from the loaded address, not from the address_id field.
                tree.put("address_id", bean.datas.user_address.id);
                tree.put("uid", uid);
                tree.put("goods_id", "0");
                tree.put("num", "0");//数量
                tree.put("spec", "0");
                tree.put("spec_details", "0");

                // Builds the sign source with Test_key_sort, unlike init, which uses key_sort; the
                // result is then passed to MD5Utils.MD5.
                String paramSource = Key_Utlis.Test_key_sort(tree);
                System.out.println("========A  参数: " + paramSource);
                //MD5加密
                String sign = MD5Utils.MD5(paramSource);

                HttpParams params = new HttpParams();
                params.put("purchase_mode", "1", new boolean[0]);
                params.put("remarks", remarks, new boolean[0]);
                params.put("cid", cid, new boolean[0]);
                params.put("goods_anmout", ""+price, new boolean[0]);//商品总金额
                if (switch_open) {
                    if (price > hb) {//如果 商品总金额 大于 红包金额
                        params.put("use_hb", "" + hb, new boolean[0]);//红包
                    }else{//如果 商品总金额 小于 或者 等于 红包金额
                        params.put("use_hb", "" + price, new boolean[0]);//红包
                    }

                } else {
                    params.put("use_hb", "0", new boolean[0]);
                }

                if (switch_open) {
                    if (price > hb) {//如果 商品总金额 大于 红包金额
                        params.put("use_xj", "" + (price - hb), new boolean[0]);
                    }else{//如果 商品总金额 小于 或者 等于 红包金额
                        params.put("use_xj","0", new boolean[0]);
                    }
                } else {
                    params.put("use_xj", "" + price, new boolean[0]);
                }

                params.put("address_id", bean.datas.user_address.id, new boolean[0]);
                params.put("uid", uid, new boolean[0]);
                params.put("goods_id", "0", new boolean[0]);
                params.put("num", "0", new boolean[0]);//数量
                params.put("spec", "0", new boolean[0]);
                params.put("spec_details", "0", new boolean[0]);
                params.put("sign", sign, new boolean[0]);

                // The callback declares its own local bean for the doOrder reply, which shadows
                // the field, so the field keeps the confirmOrder data.
                OkGo.<String>post("https://shop.example/api/btrorder/doOrder")
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                System.out.println("==========Order " + s);
                                Gson gson = new Gson();
                                Get_Order_Bean bean = gson.fromJson(s, Get_Order_Bean.class);


                                if (bean.status == 1) {
                                    Intent intent = new Intent(BaseApplication.getContext(), Confirm_Pay_Activity.class);
                                    intent.putExtra("order_no", bean.datas.order_no);
                                    intent.putExtra("anmount", bean.datas.anmount);
                                    intent.putExtra("num", num);
                                    // Request code 20 lets onActivityResult tell the pay screen's
                                    // result from the address page's code 7.
                                    startActivityForResult(intent, 20);
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                }
                            }
                        });


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pay-screen result of 20 just closes this page; a result of 5 opens My_Order_Activity
        // with state "2" and then closes it.
        if (requestCode == 20 && resultCode == 20) {
            Confirm_Order_Activity.this.finish();
        } else if (requestCode == 20 && resultCode == 5) {//跳转到我的订单
            Intent intent = new Intent(BaseApplication.getContext(), My_Order_Activity.class);
            intent.putExtra("state", "2");
            startActivity(intent);
            finish();
        } else if (requestCode == 7 && resultCode == 7) {
            // The returned id is stored and init reruns, so a new confirmOrder request carries it
            // and the page is rebuilt.
            address_id = data.getStringExtra("addressId");//更换地址
            init();//重新刷新页面
        }
    }

    /***
     * 数字保留两位 小数点
     */
    public static String totalMoney(double num) {
        // Rounds half-up to two places on the exact binary value of the double, then "0.00" forces
        // two decimals: 12.5 gives "12.50" and 0 gives "0.00".
        BigDecimal bg = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP);
        double number = bg.doubleValue();

        DecimalFormat format = new DecimalFormat("0.00");//格式化
        return format.format(number);
    }

    /**
     * With isRefresh true the list replaces the adapter's data; otherwise only a non-empty list is
     * appended. Here it is called only with true.
     */
    private void setData(boolean isRefresh, List mList) {
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            adapter.setNewData(mList);
        } else {
            if (size > 0) {
                adapter.addData(mList);
            }
        }
    }
}
