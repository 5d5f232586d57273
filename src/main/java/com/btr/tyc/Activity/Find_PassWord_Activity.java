/*
 * Lets a user reset a password by phone: one click handler reads the phone, code and both password
 * fields on every click, then, by view id, either leaves, asks the server to text a verification
 * code, toggles the masking of one password field, or validates all input and posts the new
 * password. A code request that the server confirms starts a countdown on the request button
 * through the shared runnable field, which onDestroy removes from the button's queue. The reset
 * request builds an MD5 signature in the findpassword_keybody field, which must be empty before
 * each build and is emptied after it.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Find_PassWord_Activity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.iv_ishide1)
    ImageView ivIshide1;
    @BindView(R.id.fl_isHide1)
    FrameLayout flIsHide1;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.iv_ishide2)
    ImageView ivIshide2;
    @BindView(R.id.fl_isHide2)
    FrameLayout flIsHide2;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * True means the matching field is masked; onCreate applies the mask, so the starting display
     * agrees with these flags.
     */
    public boolean isHide1 = true, isHide2 = true;
    /**
     * Accumulates "key=value&" pairs for the reset signature; because it is a field, it is reset
     * to empty after each build.
     */
    private String findpassword_keybody="";
    /**
     * Countdown task for the code button, set only after the server confirms that a code was sent.
     */
    private Runnable runnable;

    /**
     * initView, getData and initData are left empty; this screen does all its setup in onCreate.
     */
    protected void initView() {

    }

    protected void getData() {

    }

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find__pass_word_);
        // Binding must come before the field accesses below, which would otherwise still be null.
        ButterKnife.bind(this);

        // Both password fields start masked to match isHide1 and isHide2 being true.
        etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The same helper with the same limit of 16 is applied to both fields, so the two entries
        // are restricted alike before they are compared.
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword1, 16);
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword2, 16);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown tick so it does not touch tvGetYzm after the screen is gone;
        // each tick reposts this same runnable object, so removing it cancels whichever tick is
        // pending.
        tvGetYzm.removeCallbacks(runnable);
    }

    @OnClick({R.id.ll_back, R.id.tv_get_yzm, R.id.fl_isHide1, R.id.fl_isHide2, R.id.bt_login})
    public void onViewClicked(View v) {
        // All four inputs are read and trimmed on every click, including back and the mask
        // toggles, so surrounding spaces never reach validation or the server.
        final String phone_number = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String pwd = etPassword1.getText().toString().trim();
        String pwd_ok = etPassword2.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_yzm: //获取验证码
                if (TextUtils.isEmpty(phone_number)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                // The phone number must be exactly 11 characters after trimming; no digit check is
                // made here.
                if (phone_number.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }
                // The signature covers the same two values that are sent as tel and status, with
                // the keys held in TreeMap order.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("tel", phone_number);
                treeMap.put("status", "0");
                String yzm_sign = Key_Utlis.key_sort(treeMap);
                OkGo.<String>post("https://server.example/api/btrexchange/sendYzm").params("tel", phone_number).params("status", "0").params("sign", yzm_sign).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GetYzm_Bean bean = new Gson().fromJson(s, GetYzm_Bean.class);
                        // Status 1 means the code was sent; any other status shows the server's
                        // msg and starts no countdown.
                        if (bean.status == 1) {
                            Toast_Utlis.showToast(BaseApplication.getContext(), "验证码发送成功");
                            // A one-element array lets the anonymous runnable change the count.
                            // Trace: the first tick, one second after sending, shows "( 60s )" and
                            // leaves 59; the tick that shows "( 1s )" drops the count to 0 and at
                            // once restores the label and re-enables the button, about 60 seconds
                            // after sending.
                            final int[] TIME = {60};
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    tvGetYzm.setText("( " + TIME[0] + "s )");
                                    TIME[0]--;
                                    if (TIME[0] == 0) {
                                        tvGetYzm.setText("获取验证码");
                                        tvGetYzm.setEnabled(true);
                                    } else {
                                        //1秒后再次执行倒计时
                                        tvGetYzm.postDelayed(this, 1000);
                                    }
                                }
                            };
                            tvGetYzm.postDelayed(runnable, 1000);
                            // Disabling the button blocks further code requests until the
                            // countdown re-enables it.
                            tvGetYzm.setEnabled(false);
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                        }
                    }
                });
                break;
            case R.id.fl_isHide1:
                // Each toggle flips its flag, the eye icon and the transformation together so that
                // all three stay in step.
                if (isHide1) { //显示
                    ivIshide1.setImageResource(R.mipmap.zhengyan);
                    isHide1 = false;
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    ivIshide1.setImageResource(R.mipmap.biyan);
                    isHide1 = true;
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.fl_isHide2:
                if (isHide2) { //显示
                    ivIshide2.setImageResource(R.mipmap.zhengyan);
                    isHide2 = false;
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide2.setImageResource(R.mipmap.biyan);
                    isHide2 = true;
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Checks run in order and the first failure shows its toast and returns: phone
            // present, phone exactly 11 characters, code present, password present, password at
            // least 6 characters, both entries equal, network connected.
            case R.id.bt_login:
                //修改密码操作
                if (TextUtils.isEmpty(phone_number)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                if (phone_number.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码不能为空");
                    return;
                }
                if (pwd.length() < 6) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码长度需大于6位");
                    return;
                }
                if (!pwd.equals(pwd_ok)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "两次密码不一致");
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请检查网络状态");
                    return;
                }
                /**
                 *  api/btrexchange/changeUserPass
                 *  tel = 手机号
                 *  code = 验证码
                 *  password = 密码 (MD5)
                 *  sign = 签名
                 *
                 *  status 1: 修改成功
                 * */
                Map<String, String> FindPassWord_map = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                // The comparator gives plain String order, so iteration runs code, password, tel;
                // with code 1234 the body becomes "code=1234&password=<hash>&tel=<phone>&", then
                // the string from NetWork_Utlis.getDate is appended and the whole is hashed.
                FindPassWord_map.put("tel",phone_number);
                FindPassWord_map.put("code",yzm);
                // The password is hashed before signing and hashed again the same way for the
                // request, so the signed value equals the value sent.
                FindPassWord_map.put("password", MD5Utils.MD5(pwd));
                // Appends to the field rather than to a local, so the field must be empty here;
                // the reset after the request ensures this, and the early returns above exit
                // before anything is appended.
                for (String aFindPassWord_map : FindPassWord_map.keySet()) {
                    findpassword_keybody += aFindPassWord_map + "=" + FindPassWord_map.get(aFindPassWord_map) + "&";
                }
                String findpassword_key = findpassword_keybody + NetWork_Utlis.getDate();
                String findpassword_sign = MD5Utils.MD5(findpassword_key); //MD5签名
                // The same three values plus the signature are sent; execute returns at once and
                // the reply arrives later in onSuccess.
                OkGo.<String>post("https://server.example/api/btrexchange/changeUserPass")
                        .params("tel",phone_number)
                        .params("code",yzm)
                        .params("password",MD5Utils.MD5(pwd))
                        .params("sign",findpassword_sign)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                GetYzm_Bean bean = new Gson().fromJson(s,GetYzm_Bean.class);
                                // On status 1 the screen closes; otherwise the server's msg is
                                // shown and the inputs stay for another try.
                                if(bean.status == 1){
                                    Toast_Utlis.showToast(BaseApplication.getContext(),"修改成功");
                                    finish();
                                }else{
                                    Toast_Utlis.showToast(BaseApplication.getContext(),bean.msg);
                                }
                            }

                        });
                // This runs as soon as the asynchronous request is queued, because the signature
                // string is already built; without it the next attempt would also sign the
                // previous pairs.
                findpassword_keybody = "";

                break;
        }
    }
}
