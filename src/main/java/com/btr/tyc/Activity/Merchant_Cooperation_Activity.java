/*
 * Collects a merchant's name, contact person and contact phone and submits them as a cooperation
 * request. onViewClicked either closes the screen or, on submit, checks the three fields, builds a
 * sorted map of the signed pairs, gets a signature from Key_Utlis.key_sort and posts the form with
 * OkGo. A reply with status 1 closes the activity; any other status shows the server's message and
 * keeps the input.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Merchant_Cooperation_Bean;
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

public class Merchant_Cooperation_Activity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate and read only on submit.
     */
    @BindView(R.id.et_sjmc)
    EditText etSjmc;
    @BindView(R.id.et_lxr)
    EditText etLxr;
    @BindView(R.id.et_dh)
    EditText etDh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant__cooperation_);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.bt_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                Merchant_Cooperation_Activity.this.finish();
                break;
            // Fields are trimmed first, so input made only of spaces counts as empty.
            case R.id.bt_tj://提交
                String sjmc = etSjmc.getText().toString().trim();
                String lxr = etLxr.getText().toString().trim();
                String dh = etDh.getText().toString().trim();
                // Checks go name, contact, then phone, and the first empty one shows its toast and
                // returns. No format or length check is applied to the phone.
                if (TextUtils.isEmpty(sjmc)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入商家名称");
                    return;
                } else if (TextUtils.isEmpty(lxr)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入联系人");
                    return;
                } else if (TextUtils.isEmpty(dh)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入联系人电话");
                    return;
                } else {
                    String user_id = SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", "");
                    // A TreeMap keeps the keys sorted for the signature helper. Its values,
                    // including the fixed "0" and "1" entries, must match the params posted below
                    // for the signature to cover what is sent.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("sid", "0");
                    treeMap.put("shop_name", sjmc);
                    treeMap.put("contacts_name", lxr);
                    treeMap.put("contacts_tel", dh);
                    treeMap.put("province", "0");
                    treeMap.put("city", "0");
                    treeMap.put("district", "0");
                    treeMap.put("shop_tel", "0");
                    treeMap.put("address", "0");
                    treeMap.put("business_status", "1");
                    String sign = Key_Utlis.key_sort(treeMap);
                    OkGo.<String>post("https://shop.example/api/exchange/addBusiness")
                            .params("sid", "0")
                            .params("shop_name", sjmc)
                            .params("shop_tel", "0")
                            .params("contacts_name", lxr)
                            .params("contacts_tel", dh)
                            .params("province", "0")
                            .params("city", "0")
                            .params("district", "0")
                            .params("address", "0")
                            .params("remarks", "")
                            .params("business_status", "1")
                            .params("sign", sign)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Merchant_Cooperation_Bean bean = new Gson().fromJson(s, Merchant_Cooperation_Bean.class);
                                    // Status 1 means the request was accepted and closes the form;
                                    // otherwise the server's msg is shown so the input can be
                                    // corrected.
                                    if (bean.status == 1) {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), "提交成功");
                                        Merchant_Cooperation_Activity.this.finish();
                                    } else {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                    }
                                }
                            });
                }
                break;
        }
    }

}
