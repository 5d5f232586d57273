/*
 * Runs the sign-up screen: it asks the server to send a verification code to an 11-digit phone
 * number, then posts the phone number, the code and the MD5 of the password to register. Every tap
 * on back, "get code", the two eye toggles and the submit button goes through onViewClicked, which
 * reads all four fields first and then branches on the view id. Each request carries a sign value
 * built from its sorted parameters. The register branch builds its sign in the register_keybody
 * field, so that field must be "" when the branch starts and is reset once the request is queued.
 * A status of 1 in the JSON reply means success; any other status shows the server's msg.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.GetYzm_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.EditText_Utlis;
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWorkUtils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.LastInputEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Register_Activity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    LastInputEditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_password1)
    LastInputEditText etPassword1;
    @BindView(R.id.iv_ishide1)
    ImageView ivIshide1;
    @BindView(R.id.fl_isHide1)
    FrameLayout flIsHide1;
    @BindView(R.id.et_password2)
    LastInputEditText etPassword2;
    @BindView(R.id.iv_ishide2)
    ImageView ivIshide2;
    @BindView(R.id.fl_isHide2)
    FrameLayout flIsHide2;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Start true to match the password masking set in onCreate; each eye tap flips the flag, the
     * icon and the masking together, so all three must change in step.
     */
    public boolean isHide1 = true;
    public boolean isHide2 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        // Must run before the lines below, since binding is what fills etPassword1 and
        // etPassword2; touching them earlier would give null.
        ButterKnife.bind(this);
        //密码的隐藏
        etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //确认密码的隐藏
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //阻止输入空格
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword1,16);
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword2,16);
    }

    @OnClick({R.id.ll_back, R.id.tv_get_yzm, R.id.fl_isHide1, R.id.fl_isHide2, R.id.bt_login})
    public void onViewClicked(View view) {
        // Read on every click, even back and the eye toggles, so the branches below see the
        // trimmed text as it was at the moment of the tap.
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String password1 = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_yzm:
                //号码不为空
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                //号码长度需要为11位
                if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }

                //进行网络请求之前获取sign
                TreeMap<String, String> map1 = new TreeMap<>();
                map1.put("tel", phone);
                map1.put("status", "1");
                String sign = Key_Utlis.key_sort(map1);
                OkGo.<String>post("https://api.backend.example/api/btrexchange/sendYzm")
                        .params("tel", phone)
                        .params("status", "1")
                        .params("sign", sign)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                GetYzm_Bean getYzm_bean = gson.fromJson(s, GetYzm_Bean.class);
                                // status 1 starts the resend countdown; any other status shows the
                                // server's msg and leaves the button enabled.
                                if (getYzm_bean.status == 1) {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), "验证码发送成功");
                                    // A one-element array, because the anonymous Runnable can only
                                    // capture a final variable but still needs to decrement the
                                    // counter.
                                    final int[] count = {60};
                                    // Shows the count and then decrements it, re-posting itself
                                    // every second. Starting at 60, the first run (after 1 s)
                                    // shows "( 60s )"; the run that shows "( 1s )" brings count to
                                    // 0 and at once restores the label and re-enables the view,
                                    // about 60 s after the success.
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            tvGetYzm.setText("( " + count[0] + "s )");
                                            count[0]--;
                                            if (count[0] == 0) {
                                                tvGetYzm.setText("获取验证码");
                                                tvGetYzm.setEnabled(true);
                                            } else {
                                                tvGetYzm.postDelayed(this, 1000);
                                            }
                                        }
                                    };
                                    tvGetYzm.postDelayed(r, 1000);
                                    // Disabling the view blocks new code requests until the
                                    // countdown re-enables it.
                                    tvGetYzm.setEnabled(false);
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), getYzm_bean.msg);
                                }
                            }
                        });
                break;
            case R.id.fl_isHide1:
                //密码的显示和隐藏
                if (isHide1) {
                    ivIshide1.setImageResource(R.mipmap.zhengyan);
                    isHide1 = false;

                    // HideReturnsTransformationMethod shows the text as plain characters; the else
                    // branch puts the dot masking back.
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide1.setImageResource(R.mipmap.biyan);
                    isHide1 = true;

                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.fl_isHide2:
                //确认密码的显示和隐藏
                if (isHide2) {
                    ivIshide2.setImageResource(R.mipmap.zhengyan);
                    isHide2 = false;

                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide2.setImageResource(R.mipmap.biyan);
                    isHide2 = true;

                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.bt_login:
                //号码不为空
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                //号码长度需要为11位
                if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }
                //验证码不为空
                if (TextUtils.isEmpty(yzm)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入验证码");
                    return;
                }
                //密码不能为空
                if (TextUtils.isEmpty(password1)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码不能为空");
                    return;
                }
                //密码长度不能少于6位
                if (password1.length() < 6) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码长度需大于6位");
                    return;
                }
                //两次密码不一致
                if (!password1.equals(password2)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "两次密码不一致");
                    return;
                }

                //判断网络是否链接
                if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请检查网络状态");
                    return;
                }
                //进行网络请求
                TreeMap<String, String> map = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String obj1, String obj2) {//升序排序
                        return obj1.compareTo(obj2);
                    }
                });
                //将数据加入TreeMap中
                map.put("tel", phone);
                map.put("code", yzm);
                // The MD5 of the password goes both into the signed string and into the posted
                // password param, so the two must be hashed the same way for the sign to match.
                map.put("password", MD5Utils.MD5(password1));
                Set<String> keySet = map.keySet();
                Iterator iter = keySet.iterator();
                // Appends each pair to the field. With tel 13800000000, code 1234 and password
                // hash H, the field ends up as "code=1234&password=H&tel=13800000000&".
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    register_keybody = register_keybody + key + "=" + map.get(key) + "&";
                }
                // The string from NetWork_Utlis.getDate() is appended after the trailing "&", and
                // the MD5 of the whole string is sent as sign.
                String key_str = register_keybody + NetWork_Utlis.getDate();
                String sign2 = MD5Utils.MD5(key_str);

                OkGo.<String>post("https://api.backend.example/api/btrexchange/userRegister")
                        .params("tel", phone)
                        .params("code", yzm)
                        .params("password", MD5Utils.MD5(password1))
                        .params("sign", sign2)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                GetYzm_Bean register_bean = gson.fromJson(s, GetYzm_Bean.class);
                                if (register_bean.status == 1) {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), "注册成功");
                                    // On success the screen closes; on failure it stays open with
                                    // the entered values.
                                    finish();
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), register_bean.msg);

                                }
                            }
                        });
                //置空
                register_keybody = "";
                break;
        }
    }

    private String yzm_keybody = "";//获取验证码的key
    /**
     * Accumulator for the register sign string; it is "" at the start of each submit tap only
     * because the register branch resets it at the end.
     */
    private String register_keybody = "";//注册的key

    /**
     * These three hooks are empty, and onCreate here does not call them.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getData() {
    }
}
