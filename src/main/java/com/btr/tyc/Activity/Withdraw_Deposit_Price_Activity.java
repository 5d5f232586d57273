/*
 * Shows the balance passed in the "balance" Intent extra, checks the amount the user types, then
 * opens a bottom dialog holding an ActivationCodeBox; once the code is complete, a signed
 * withdrawal request is posted. onViewClicked does the checks and sets level, which the dialog
 * listener later reads to choose both the id parameter and the path field. A response with status
 * 1 sets result code 50 and closes the activity; any other status shows the server message in the
 * code box and leaves the dialog open.
 */
package com.btr.tyc.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Withdraw_Deposit_Price_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.ActivationCodeBox;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Withdraw_Deposit_Price_Activity extends BaseActivity {


    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rt_tx_prcie)
    EditText rtTxPrcie;
    @BindView(R.id.tv_ktxje)
    TextView tvKtxje;

    /**
     * Kept as the raw extra string and shown as-is in both balance views; it is never parsed or
     * compared with the typed amount.
     */
    private String balance;
    /**
     * Read from preferences on each submit press, before the dialog opens, and read again by the
     * input listener when the code is complete.
     */
    private String level;
    /**
     * Relative endpoint chosen by level inside the input listener and appended to the base URL.
     */
    private String path;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw__deposit__price_);
        ButterKnife.bind(this);

        balance = getIntent().getStringExtra("balance");
        tvPrice.setText(balance);

        tvKtxje.setText("¥" + balance);

    }


    @OnClick({R.id.ll_back, R.id.bt_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_tx:
                level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
                openid = SharePreference_Utlis.get(BaseApplication.getContext(), "openid", "");
                String tx_price = rtTxPrcie.getText().toString().trim();
                // A lone "." passes the empty check, but Double.parseDouble(".") throws
                // NumberFormatException, so it is rejected here.
                if (TextUtils.isEmpty(tx_price) || ".".equals(tx_price)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入提现金额");
                    return;
                }

                // Amounts below 1 stop here: "0.5" is rejected, while "1" and "1.00" go on.
                if (Double.parseDouble(tx_price) < 1) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "提现金额必须大于1元");
                    return;
                }

                // A stored openid is required because it is sent with the request; without one, no
                // dialog opens.
                if (TextUtils.isEmpty(openid)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "该账号尚未绑定微信!");
                    return;
                }

                //底部弹出框
                final Dialog dialog = new Dialog(this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(this).inflate(R.layout.password_dialog, null);
                dialog.setContentView(contentView);

                // Touching outside does not close the dialog, so a stray tap cannot drop the code
                // entry.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                final ActivationCodeBox activationCode = contentView.findViewById(R.id.activationCode);
                // Runs once the code box holds a full code; that code becomes the hashed password.
                activationCode.setInputCompleteListener(new ActivationCodeBox.InputCompleteListener() {
                    @Override
                    public void inputComplete(String code) {
                        KeyboardUtils.hideSoftInput(Withdraw_Deposit_Price_Activity.this);
                        String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
                        // Read again here and shadows the openid field, so the value sent is the
                        // one stored when input completes.
                        String openid = SharePreference_Utlis.get(BaseApplication.getContext(), "openid", "");

                        // TreeMap keeps the keys in sorted order; this map only feeds
                        // Key_Utlis.key_sort to build the sign.
                        TreeMap<String, String> map = new TreeMap<>();

                        // The same user_id value goes under a level-specific key: "0" uses
                        // user_id, "1" saleman_id and "2" shop_id; any other level adds no id key.
                        if ("0".equals(level)) {
                            map.put("user_id", user_id);
                        } else if ("1".equals(level)) {
                            map.put("saleman_id", user_id);
                        } else if ("2".equals(level)) {
                            map.put("shop_id", user_id);
                        }

                        map.put("amount", tx_price);
                        map.put("password", MD5Utils.MD5(code));
                        map.put("openid", openid);
                        map.put("source_status", "2");

                        // The sign covers exactly the entries above, so the HttpParams below must
                        // repeat the same keys and values, with sign added last.
                        String sign = Key_Utlis.key_sort(map);

                        if ("0".equals(level)) {
                            path = "btrexchange/user_tx";
                        } else if ("1".equals(level)) {
                            path = "btrexchange/cash";
                        } else if ("2".equals(level)) {
                            path = "btrexchange/doTx";
                        }

                        HttpParams params = new HttpParams();

                        if ("0".equals(level)) {
                            params.put("user_id", user_id);
                        } else if ("1".equals(level)) {
                            params.put("saleman_id", user_id);
                        } else if ("2".equals(level)) {
                            params.put("shop_id", user_id);
                        }

                        params.put("amount", tx_price);
                        params.put("password", MD5Utils.MD5(code));
                        params.put("openid", openid);
                        params.put("source_status", "2");
                        params.put("sign", sign);

                        OkGo.<String>post("https://api.example/api/" + path)
                                .params(params)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Withdraw_Deposit_Price_Bean bean = new Gson().fromJson(s, Withdraw_Deposit_Price_Bean.class);
                                        if (bean.status == 1) {
                                            // Result code 50 tells the caller that the withdrawal
                                            // went through, before this activity closes.
                                            setResult(50);
                                            finish();
                                        } else {
                                            // On failure the dialog stays open and the server
                                            // message appears in the code box.
                                            activationCode.showTip(true, bean.msg);
                                        }
                                    }
                                });
                    }

                });

                break;
        }
    }
}
