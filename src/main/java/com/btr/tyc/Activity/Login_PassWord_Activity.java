/*
 * Lets a user whose phone number is stored in preferences set a new password: it asks the server
 * for an SMS code, then submits that code with a hashed new password. Every click goes through
 * onViewClicked, which reads the inputs, validates them and posts a signed form with OkGo. Both
 * requests are signed the same way: the pairs are sorted by key, joined as key=value&, given the
 * NetWork_Utlis.getDate() string as a suffix, and MD5-hashed. The level read in onCreate decides
 * the status sent with the code request and is sent unchanged with the reset, so onCreate must run
 * before any click.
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
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWorkUtils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Login_PassWord_Activity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.iv_ishide1)
    ImageView ivIshide1;
    @BindView(R.id.fl_isHide1)
    FrameLayout flIsHide1;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.iv_ishide2)
    ImageView ivIshide2;
    @BindView(R.id.fl_isHide2)
    FrameLayout flIsHide2;
    @BindView(R.id.bt_login)
    Button btLogin;

    /**
     * Track whether each password field is masked. They start true to match the
     * PasswordTransformationMethod set in onCreate, and each toggle click flips one flag and swaps
     * the eye icon.
     */
    public boolean isHide1 = true;
    public boolean isHide2 = true;
    /**
     * Account level from preferences. Only "0", "1" or "2" map to a status; any other value,
     * including the empty default, leaves status out of the code request entirely.
     */
    private String level;
    /**
     * Accumulators for the signing strings. Each is built during one click and reset to empty
     * after its request is queued, so the next click does not append to the previous body.
     */
    private String yzm_keybody = "";
    private String findpassword_keybody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_word_);
        ButterKnife.bind(this);
        //默认密文模式
        etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword1, 16);
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword2, 16);
        // Level and phone come from preferences. With no stored phone the field stays empty, and
        // both the code click and the submit click stop at the empty-phone check.
        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
        etPhone.setText(phone);
        // Making the phone field non-focusable means the number cannot be edited, so requests
        // always carry the stored one.
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void getData() {

    }

    /**
     * One handler serves all five clickable views; the generated binding routes each listener
     * here.
     */
    @OnClick({R.id.tv_get_yzm, R.id.bt_login, R.id.fl_isHide1, R.id.fl_isHide2, R.id.ll_back})
    public void onViewClicked(View view) {
        // All four fields are read and trimmed on every click, even for the toggle and back
        // buttons. The trimmed passwords are what get compared and hashed.
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String password1 = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_get_yzm://验证码
                // Only emptiness and a length of exactly 11 characters are checked; the characters
                // themselves are not validated.
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                } else if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                } else {
                    // The comparator is plain String.compareTo, the same as a TreeMap's natural
                    // order, so keys iterate alphabetically and status comes before tel.
                    Map<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    treeMap.put("tel", phone);
                    // Maps level to status: "0" to "0", "1" to "2", "2" to "4". The same mapping
                    // is repeated for params below so that the signed pairs match the sent ones.
                    if ("0".equals(level)) {
                        treeMap.put("status", "0");
                    } else if ("1".equals(level)) {
                        treeMap.put("status", "2");
                    } else if ("2".equals(level)) {
                        treeMap.put("status", "4");
                    }
                    //按键名排序拼接参数，加日期后MD5作为签名
                    for (String key : treeMap.keySet()) {
                        yzm_keybody = yzm_keybody + key + "=" + treeMap.get(key) + "&";
                    }
                    final String sign = MD5Utils.MD5(yzm_keybody + NetWork_Utlis.getDate());
                    HttpParams params = new HttpParams();
                    params.put("tel", phone);
                    if ("0".equals(level)) {
                        params.put("status", "0");
                    } else if ("1".equals(level)) {
                        params.put("status", "2");
                    } else if ("2".equals(level)) {
                        params.put("status", "4");
                    }
                    params.put("sign", sign);
                    OkGo.<String>post("https://shop.example/api/exchange/sendYzm")
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The reply is parsed as GetYzm_Bean. Status 1 means the code
                                    // was sent; any other value shows the server's msg.
                                    GetYzm_Bean getYzm_bean = new Gson().fromJson(s, GetYzm_Bean.class);
                                    if (getYzm_bean.status == 1) {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), "验证码发送成功");
                                        //验证码发送成功
                                        final int[] delay = {60};
                                        final Runnable r = new Runnable() {
                                            @Override
                                            public void run() {
                                                tvGetYzm.setText("( " + delay[0] + "s )");
                                                delay[0]--;
                                                if (delay[0] == 0) {
                                                    tvGetYzm.setText("获取验证码");
                                                    tvGetYzm.setEnabled(true);
                                                } else
                                                    tvGetYzm.postDelayed(this, 1000);
                                            }
                                        };
                                        tvGetYzm.postDelayed(r, 1000);
                                        // Disabling the button right after posting blocks another
                                        // code request until the countdown ends.
                                        tvGetYzm.setEnabled(false);
                                    } else {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), getYzm_bean.msg);
                                    }
                                }
                            });
                    // The reset runs as soon as execute returns. The signature is already computed
                    // by then, so clearing the body does not affect the queued request.
                    yzm_keybody = "";
                }
                break;
            case R.id.bt_login://确定
                // Checks run in order and the first failure shows its toast and returns: empty
                // phone, length not 11, empty code, empty password, fewer than 6 characters
                // (exactly 6 passes), then mismatched confirmation.
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                } else if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(yzm)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(password1)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码不能为空");
                    return;
                } else if (password1.length() < 6) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码长度需大于6位");
                    return;
                } else if (!password1.equals(password2)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "两次密码不一致");
                    return;
                } else {
                    // Connectivity is checked only for this submit, not for the code request.
                    if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
                        Toast_Utlis.showToast(BaseApplication.getContext(), "请检查网络状态");
                        return;
                    }
                    Map<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    // The signed pairs sort as code, level, password, tel. The password is both
                    // signed and sent as its MD5 hash.
                    treeMap.put("tel", phone);
                    treeMap.put("code", yzm);
                    // Level is signed and sent unchanged, as an empty string if none is stored,
                    // whereas the code request maps it to a status.
                    treeMap.put("level", level);
                    treeMap.put("password", MD5Utils.MD5(password1));
                    //按键名排序拼接参数，加日期后MD5作为签名
                    for (String key : treeMap.keySet()) {
                        findpassword_keybody = findpassword_keybody + key + "=" + treeMap.get(key) + "&";
                    }
                    String sign = MD5Utils.MD5(findpassword_keybody + NetWork_Utlis.getDate());
                    OkGo.<String>post("https://shop.example/api/basic/appSavePass")
                            .params("tel", phone)
                            .params("level", level)
                            .params("code", yzm)
                            .params("password", MD5Utils.MD5(password1))
                            .params("sign", sign)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    GetYzm_Bean resetPassword_bean = new Gson().fromJson(s, GetYzm_Bean.class);
                                    // On status 1 the activity closes; otherwise the server's msg
                                    // is shown and the form stays open for another try.
                                    if (resetPassword_bean.status == 1) {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), "修改成功");
                                        Login_PassWord_Activity.this.finish();
                                    } else {
                                        Toast_Utlis.showToast(BaseApplication.getContext(), resetPassword_bean.msg);
                                    }
                                }
                            });
                    findpassword_keybody = "";
                }
                break;
            case R.id.fl_isHide1:
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it. The flag records which one is active.
                if (isHide1) {
                    ivIshide1.setImageResource(R.mipmap.zhengyan);
                    isHide1 = false;
                    //设置密码可见
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide1.setImageResource(R.mipmap.biyan);
                    isHide1 = true;
                    //设置密码密文模式
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Same toggle for the confirmation field, with its own flag, so the two fields mask
            // independently.
            case R.id.fl_isHide2:
                if (isHide2) {
                    ivIshide2.setImageResource(R.mipmap.zhengyan);
                    isHide2 = false;
                    //设置密码可见
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide2.setImageResource(R.mipmap.biyan);
                    isHide2 = true;
                    //设置密码密文模式
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ll_back:
                Login_PassWord_Activity.this.finish();
                break;
        }
    }
}
