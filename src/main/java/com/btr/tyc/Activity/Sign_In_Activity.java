/*
 * Shows the user's sign-in reward balances and lets them sign in for the day, turn pending reward
 * into usable balance, or go to withdrawal. getData posts the stored user id with a signature from
 * Key_Utlis.key_sort, keeps the reply in sign_in_bean and fills the balance texts. The click
 * handlers read that bean and do nothing until a load has succeeded. Signing in and exchanging
 * each ask for confirmation in a bottom dialog, post to the server, and on success close the
 * dialog and call getData again so the screen shows fresh balances. Withdrawal screens are opened
 * with request code 50, and result 50 also triggers a reload.
 */
package com.btr.tyc.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Sign_In_Bean;
import com.btr.tyc.Bean.Submit_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Sign_In_Activity extends BaseActivity {

    @BindView(R.id.tv_kyhb)
    TextView tvKyhb;
    @BindView(R.id.tv_dlhb)
    TextView tvDlhb;
    @BindView(R.id.bt_ljqd)
    Button btLjqd;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.tv_mtll)
    TextView tvMtll;
    @BindView(R.id.tv_ckjl)
    TextView tvCkjl;
    /**
     * Last successful reply. It is null until the first status-1 reply, and a failed reply leaves
     * the previous one in place.
     */
    private Sign_In_Bean sign_in_bean;
    /**
     * User id, read once in onCreate. It is the empty string when none is stored, and it is sent
     * as is.
     */
    private String uid;
    /**
     * Value passed by the launching screen under "balance"; it is null when the intent has no such
     * extra.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign__in_);

        ButterKnife.bind(this);

        uid = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");

        balance = getIntent().getStringExtra("balance");

        getData();
    }

    public void getData(){
        // TreeMap keeps keys in sorted order for key_sort. Only uid is signed here, matching the
        // single uid parameter sent with sign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        String sign = Key_Utlis.key_sort(map);
        OkGo.<String>post("https://api.shop.example/api/exchange/signIn")
                .params("uid", uid)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        Sign_In_Bean bean = gson.fromJson(body, Sign_In_Bean.class);
                        // A status other than 1 shows the server message and leaves the views and
                        // sign_in_bean unchanged.
                        if(bean.status!=1){
                            Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                            return;
                        }
                        sign_in_bean = bean;
                        /*1.可用红包余额
                         *2.待领红包余额
                         *3.今日红包
                         *4.明日来领*/
                        tvKyhb.setText("¥"+sign_in_bean.datas.tx_red_balance);
                        // The pending balance is shown without the currency sign, unlike the other
                        // three amounts.
                        tvDlhb.setText(sign_in_bean.datas.signin_balance);
                        tvHb.setText("¥"+sign_in_bean.datas.today_balance);
                        tvMtll.setText("明日来领 ¥"+sign_in_bean.datas.tomorrow_balance);
                        /*sign_status为1时表示已签到，签到按钮不可再点击*/
                        if(sign_in_bean.datas.sign_status.equals("1")){
                                // Once today's sign-in is done, the button gets the ljqd_bg
                                // background and is disabled; nothing here enables it again.
                                btLjqd.setBackgroundResource(R.drawable.ljqd_bg);
                                btLjqd.setEnabled(false);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_tx, R.id.iv_dh, R.id.bt_ljqd, R.id.tv_ckjl, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tx:
                // Taps before a successful load return early.
                if(sign_in_bean == null) return;
                /*tx_status为0时先打开提现密码界面，
                  否则打开提现金额界面*/
                if("0".equals(sign_in_bean.datas.tx_status)){
                    // tx_status "0" opens the password screen first. Any other value, including
                    // null, goes straight to the amount screen, which receives the usable balance.
                    Intent intent = new Intent(BaseApplication.getContext(), Withdraw_deposit_Pssword_Activity.class);
                    startActivityForResult(intent,50);
                }else{
                    Intent intent = new Intent(BaseApplication.getContext(), Withdraw_Deposit_Price_Activity.class);
                    intent.putExtra("balance",sign_in_bean.datas.tx_red_balance);
                    startActivityForResult(intent,50);
                }
                break;
            case R.id.iv_dh:
                if(sign_in_bean == null) return;
                /*兑换操作：将待领红包兑换为可用红包*/
                if(sign_in_bean.datas.signin_balance.equals("0")){
                    // Reached only when signin_balance is exactly the string "0"; any other text
                    // goes on to the dialog, which shows dhh_balance as the amount.
                    Toast_Utlis.showToast(BaseApplication.getContext(),"待领红包不足");
                }else{
                    // Bottom dialog built from the sign_in_dialog layout; the sign-in confirmation
                    // reuses the same layout with its texts changed.
                    Dialog sign_in_dialog = new Dialog(this,R.style.BottomDialog);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.sign_in_dialog,null);
                    TextView tv_kdhhb = inflate.findViewById(R.id.tv_kdhhb);
                    tv_kdhhb.setText(sign_in_bean.datas.dhh_balance);
                    sign_in_dialog.setContentView(inflate);
                    // Touches outside the dialog do not close it, so bt_yes or bt_no decides.
                    sign_in_dialog.setCanceledOnTouchOutside(false);
                    sign_in_dialog.show();
                    Button bt_no = inflate.findViewById(R.id.bt_no);
                    Button bt_yes = inflate.findViewById(R.id.bt_yes);
                    bt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("uid", uid);
                            String sign = Key_Utlis.key_sort(map);
                            // Exchange request, signed the same way as getData with uid alone.
                            OkGo.<String>post("https://api.shop.example/api/exchange/signDirectExchange")
                                    .params("uid", uid)
                                    .params("sign", sign)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String body, Call call, Response response) {
                                            Gson gson = new Gson();
                                            Submit_Bean bean = gson.fromJson(body, Submit_Bean.class);
                                            if(bean.status==1){
                                            // The dialog closes only on success; on failure it
                                            // stays open with the server message, so the user can
                                            // retry or cancel.
                                            sign_in_dialog.dismiss();
                                            getData();
                                            Toast_Utlis.showToast(BaseApplication.getContext(),"兑换成功");
                                            }else{
                                                Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                            }
                                        }
                                    });
                        }
                    });
                    bt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sign_in_dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.bt_ljqd:
                if(sign_in_bean == null) return;
                // Already signed in today, so the tap does nothing; getData normally disables the
                // button in this state anyway.
                if(sign_in_bean.datas.sign_status.equals("1")){
                    break;
                }else{
                    Dialog sign_in_dialog = new Dialog(this,R.style.BottomDialog);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.sign_in_dialog,null);
                    // Reuses the exchange dialog layout, overriding its title, body and amount to
                    // show today's reward.
                    TextView tv_title = inflate.findViewById(R.id.tv_1);
                    TextView tv_content = inflate.findViewById(R.id.tv_3);
                    TextView tv_kdhhb = inflate.findViewById(R.id.tv_kdhhb);
                    tv_title.setText("本次签到可领红包");
                    tv_content.setText("今日签到可领红包\n确认签到！");
                    tv_kdhhb.setText("¥"+sign_in_bean.datas.today_balance);
                    sign_in_dialog.setContentView(inflate);
                    sign_in_dialog.setCanceledOnTouchOutside(false);
                    sign_in_dialog.show();
                    Button bt_no = inflate.findViewById(R.id.bt_no);
                    Button bt_yes = inflate.findViewById(R.id.bt_yes);
                    bt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("uid", uid);
                            String sign = Key_Utlis.key_sort(map);
                            // Sign-in request with the same uid-only signature.
                            OkGo.<String>post("https://api.shop.example/api/exchange/clickSignIn")
                                    .params("uid", uid)
                                    .params("sign", sign)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String body, Call call, Response response) {
                                            Gson gson = new Gson();
                                            Submit_Bean bean = gson.fromJson(body, Submit_Bean.class);
                                            if(bean.status==1){
                                                sign_in_dialog.dismiss();
                                                // Reloading brings back sign_status "1", which
                                                // disables the sign-in button.
                                                getData();
                                                Toast_Utlis.showToast(BaseApplication.getContext(),"签到成功");
                                            }else{
                                                Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                            }
                                        }
                                    });
                        }
                    });
                    bt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sign_in_dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_ckjl:
                //跳转到签到红包提取记录界面
                Intent intent = new Intent(BaseApplication.getContext(), Sign_in_Record_Activity.class);
                intent.putExtra("","");
                // The record screen is opened without waiting for a result.
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Withdrawal screens opened with request code 50 trigger a reload only when they return
        // result code 50, so the shown balances reflect the withdrawal.
        if (requestCode == 50 && resultCode == 50) {
            getData();
        }
    }
}
