/*
 * Lets the user set a payment password: the stored phone is shown read-only, a verification code
 * is requested by SMS, and the new password is typed twice, with a show/hide toggle for each
 * field. onViewClicked snapshots all four inputs on every click, then branches on the view id to
 * toggle a field, request a code or save. level is read from preferences in onCreate and used by
 * both requests: it is mapped to a status value for the code request and sent as-is on save. A
 * save with status 1 sets result code 50 and finishes.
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
import com.btr.tyc.Utlis.Key_Utlis;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWorkUtils;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Withdraw_deposit_Pssword_Activity extends BaseActivity {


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
     * Read once in onCreate; if level changes in preferences later, this activity does not see it
     * until it is recreated.
     */
    private String level;
    /**
     * true means the field is masked; each press on the matching frame flips it, together with the
     * eye icon and the transformation method.
     */
    public boolean isHide1 = true;
    public boolean isHide2 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_deposit__pssword_);
        ButterKnife.bind(this);

        // Both fields start masked, matching isHide1 and isHide2 starting as true.
        etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        level = SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
        String phone = SharePreference_Utlis.get(BaseApplication.getContext(), "phone", "");
        etPhone.setText(phone);
        // The phone cannot be edited, but it is still read from etPhone and checked on every save
        // and code request.
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
    }

    protected void initView() {

    }

    protected void getData() {

    }

    protected void initData() {

    }

    @OnClick({R.id.ll_back, R.id.fl_isHide1, R.id.fl_isHide2, R.id.bt_login, R.id.tv_get_yzm})
    public void onViewClicked(View view) {

        // Read and trimmed before the switch, so every branch works from the same values, even
        // branches that ignore them.
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String password1 = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.fl_isHide1:
                // Going from masked to shown sets the open-eye icon and plain text; the else
                // branch restores the closed-eye icon and the dots.
                if (isHide1) {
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
                // Checks run in order, and the first failure shows a toast and returns, so only
                // one message appears per press.
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                // Only the length is checked: a 10-character entry is rejected, while any 11
                // characters pass, digits or not.
                if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password1)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码不能为空");
                    return;
                }
                // Both passwords are compared after trimming, so leading or trailing spaces do not
                // count.
                if (!password1.equals(password2)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "两次密码不一致");
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请检查网络状态");
                    return;
                }
                // The sign is computed over tel, code, level and the MD5 of the password; the same
                // four values are posted, with sign alongside.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("tel", phone);
                map.put("code", yzm);
                map.put("level", level);
                map.put("password", MD5Utils.MD5(password1));

                String sign = Key_Utlis.key_sort(map);

                OkGo.<String>post("https://api.example/api/btrbasic/appSavePayPass")
                        .params("tel", phone)
                        .params("level", level)
                        .params("code", yzm)
                        .params("password", MD5Utils.MD5(password1))
                        .params("sign", sign)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // GetYzm_Bean is reused here only for its status and msg fields.
                                GetYzm_Bean bean = new Gson().fromJson(s, GetYzm_Bean.class);
                                if (bean.status == 1) {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), "修改成功");
                                    setResult(50);//Sign_In_Activity reloads on 50
                                    finish();
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                }

                            }
                        });
                break;
            // Requests an SMS code; only the phone is checked first.
            case R.id.tv_get_yzm:
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }

                TreeMap<String, String> getYzm_Map = new TreeMap<>();
                // The map and params are filled in pairs, so the sign covers exactly what is
                // posted apart from sign itself.
                HttpParams params = new HttpParams();

                getYzm_Map.put("tel", phone);
                params.put("tel", phone);

                // level picks the status value: "0" sends 6, "1" sends 3 and "2" sends 5; any
                // other level sends only tel and sign.
                if ("0".equals(level)) {
                    getYzm_Map.put("status", "6");
                    params.put("status", "6");
                } else if ("1".equals(level)) {
                    getYzm_Map.put("status", "3");
                    params.put("status", "3");
                } else if ("2".equals(level)) {
                    getYzm_Map.put("status", "5");
                    params.put("status", "5");
                }
                String getYzm_sign = Key_Utlis.key_sort(getYzm_Map);
                params.put("sign", getYzm_sign);

                OkGo.<String>post("https://api.example/api/btrexchange/sendYzm")
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                GetYzm_Bean bean = new Gson().fromJson(s, GetYzm_Bean.class);
                                if (bean.status == 1) {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), "验证码发送成功");
                                    // A one-element array lets the anonymous Runnable change the
                                    // counter, since captured locals must be effectively final.
                                    final int[] i = {60};
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Trace: the first tick, one second after success,
                                            // shows "( 60s )" and leaves 59; the tick that shows
                                            // "( 1s )" brings it to 0, restores the label and
                                            // re-enables the view, about 60 seconds after the
                                            // send.
                                            tvGetYzm.setText("( " + i[0] + "s )");
                                            i[0]--;
                                            if (i[0] == 0) {
                                                tvGetYzm.setText("获取验证码");
                                                tvGetYzm.setEnabled(true);
                                            } else {
                                                // Each tick re-posts itself on the view until the
                                                // counter reaches 0.
                                                tvGetYzm.postDelayed(this, 1000);
                                            }
                                        }
                                    };
                                    tvGetYzm.postDelayed(runnable, 1000);
                                    // Disabled at once, before the first tick, so no second code
                                    // request can start during the countdown.
                                    tvGetYzm.setEnabled(false);
                                } else {
                                    Toast_Utlis.showToast(BaseApplication.getContext(), bean.msg);
                                }
                            }
                        });

                break;
        }
    }
}
