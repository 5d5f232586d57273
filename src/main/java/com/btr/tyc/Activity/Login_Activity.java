/*
 * Runs the login screen: it validates the phone and password typed in, signs them and posts them
 * to the login endpoint, and on a successful reply stores the user's profile values in shared
 * preferences and closes itself. onCreate binds the views, masks the password field and makes the
 * tail of the agreement text a tappable link. Every bound click goes through onViewClicked, which
 * switches on the view id to log in, open password recovery, offer the two registration routes or
 * toggle password visibility. The isHide field and the password field's transformation method must
 * be changed together so the eye icon matches what is shown.
 */
package com.btr.tyc.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Login_Bean;
import com.btr.tyc.R;
import com.btr.tyc.Utlis.EditText_Utlis;
import com.btr.tyc.Utlis.MD5Utils;
import com.btr.tyc.Utlis.NetWorkUtils;
import com.btr.tyc.Utlis.NetWork_Utlis;
import com.btr.tyc.Utlis.SharePreference_Utlis;
import com.btr.tyc.Utlis.Toast_Utlis;
import com.btr.tyc.View.LastInputEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class Login_Activity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    LastInputEditText etPassword;
    @BindView(R.id.iv_ishide)
    ImageView ivIshide;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_wechat_loghin)
    ImageView ivWechatLoghin;
    @BindView(R.id.Zhuce_xieyi)
    TextView ZhuceXieyi;

    /**
     * True means the password is masked. It starts true to match the masking set in onCreate, and
     * only the fl_isHide branch of onViewClicked flips it.
     */
    public boolean isHide = true; //true代表是隐藏的  false  代表的是代码展示
    /**
     * Accumulates "key=value&" pairs for the signature. Because it is a field and not a local, it
     * must be emptied after each request, or the next click's signature would include the previous
     * click's pairs.
     */
    private String login_keybody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        ButterKnife.bind(this);
        // Masks the password from the start so the field agrees with isHide being true.
        etPassword.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        EditText_Utlis.setEditTextInhibitInputSpace(etPassword, 16);
        updateRegisterAgreementColor();    //注册协议颜色
    }

    /**
     * Turns the last nine characters of ZhuceXieyi into a red, non-underlined link that opens
     * MyWebViewActivity with the agreement page's URL and title as extras.
     */
    private void updateRegisterAgreementColor() {
        StringBuilder stringBuilder = new StringBuilder(ZhuceXieyi.getText().toString());
        SpannableString s = new SpannableString(stringBuilder.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(BaseApplication.getContext(),MyWebViewActivity.class);
                intent.putExtra("url","https://app.example/shl/#/appPrivacy");
                intent.putExtra("title","用户协议和隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Called on every redraw of the span, so the resource colour and the removed
                // underline replace the default link style each time.
                ds.setColor(getResources().getColor(R.color._EF000C));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }
        };
        // 会员协议字符串的起始位置
        int agreementStartIndex = stringBuilder.length()-9;

        s.setSpan(clickableSpan, agreementStartIndex, stringBuilder.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ZhuceXieyi.setText(s);
        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // stops it from drawing a coloured block over the link when it is pressed.
        ZhuceXieyi.setHighlightColor(Color.TRANSPARENT);
        ZhuceXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.bt_login, R.id.tv_find_password, R.id.tv_register,
            R.id.iv_wechat_loghin,R.id.fl_isHide})
    public void onViewClicked(View view) {
        // Both inputs are read and trimmed on every click, whichever view was tapped, so leading
        // or trailing spaces never count toward the length checks below.
        String phone = etPhone.getText().toString().trim();
        String passWord= etPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.bt_login:
                // The checks run in this order, and the first failure shows a toast and returns.
                // For example, "1380013800" is 10 characters and fails the exact-11 length check.
                // Only the length is checked, not whether the characters are digits.
                if (TextUtils.isEmpty(phone)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入手机号码");
                    return;
                }
                if (phone.length()!=11) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码不能为空");
                    return;
                }
                if (passWord.length()<6) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "密码长度需大于6位");
                    return;
                }
                // 本地网络是否链接正常
                if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
                    Toast_Utlis.showToast(BaseApplication.getContext(), "请检查网络状态");
                    return;
                }
                // The ascending comparator keeps the keys in a fixed order, so "password" always
                // comes before "tel" in the signed body.
                Map<String, String> params = new TreeMap<>(new Comparator<String>() {
                    public int compare(String obj1, String obj2) {
                        // 升序排序
                        return obj1.compareTo(obj2);
                    }
                });
                params.put("tel", phone);
                params.put("password", MD5Utils.MD5(passWord));
                Set<String> keysSet = params.keySet();
                // With tel 13800138000 and a password hash h, this builds
                // "password=h&tel=13800138000&", including the trailing ampersand.
                for (String key : keysSet) {
                    login_keybody = login_keybody + key + "=" + params.get(key) + "&";
                }
                // The signature is the MD5 of that body with NetWork_Utlis.getDate() appended. It
                // is posted alongside the same tel and hashed-password values, so the server
                // receives the hash and never the typed password.
                String login_sign = MD5Utils.MD5(login_keybody+NetWork_Utlis.getDate());
                PostRequest login_info = OkGo.post("https://app.example/api/btrbasic/appLogin")
                        .params("tel",phone)
                        .params("password", MD5Utils.MD5(passWord))
                        .params("sign", login_sign);
                login_info.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //得到正确结果
                        Gson gson=new Gson();
                        Login_Bean login_bean = gson.fromJson(s, Login_Bean.class);
                        // Status 1 means success. Any other status shows the server's msg and
                        // leaves the screen open.
                        if (login_bean.status == 1) {
                            Toast_Utlis.showToast(BaseApplication.getContext(), "登录成功");
                            // Every value is stored as a string via + "", so a null field is saved
                            // as the text "null".
                            SharePreference_Utlis.put(BaseApplication.getContext(), "user_id", login_bean.datas.id + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "phone", login_bean.datas.tel + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "balance", login_bean.datas.balance + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "level", login_bean.datas.level + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "other_identity", login_bean.datas.level + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "headimgurl", login_bean.datas.headimgurl + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "agreement_status", login_bean.datas.agreement_status + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "agreement_img", login_bean.datas.agreement_img + "");
                            SharePreference_Utlis.put(BaseApplication.getContext(), "ht", login_bean.datas.ht + "");
                            // A null bindingwx is stored as an empty string instead of the text
                            // "null" that the concatenation would produce.
                            if (login_bean.datas.bindingwx == null) {
                                SharePreference_Utlis.put(BaseApplication.getContext(), "openid", "");
                            } else {
                                SharePreference_Utlis.put(BaseApplication.getContext(), "openid", login_bean.datas.bindingwx + "");
                            }
                            // Closes the login screen only after all of the preferences have been
                            // written.
                            finish();
                        } else {
                            Toast_Utlis.showToast(BaseApplication.getContext(), login_bean.msg);
                        }
                    }
                });
                // Safe to empty here because the signature has already been computed. Early
                // returns from validation never touch the field, so it stays empty for the next
                // attempt.
                login_keybody="";
                break;
            case R.id.tv_find_password:
                Intent intent = new Intent(BaseApplication.getContext(), Find_PassWord_Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_register:
                // The chosen row is matched by its label text. The first label opens the
                // registration web page in MyWebViewActivity, and any other choice opens
                // Register_Activity.
                String[] items = {"合伙人注册","用户注册"};
                new android.app.AlertDialog.Builder(this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if ("合伙人注册".equals(items[which])){
                                    Intent intent = new Intent(BaseApplication.getContext(),MyWebViewActivity.class);
                                    intent.putExtra("url","https://app.example/shl/#/salesmanRegister?isPhone=phone&phoneState=Android");
                                    intent.putExtra("title","合伙人注册");
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(BaseApplication.getContext(), Register_Activity.class);
                                    startActivity(intent);
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.fl_isHide:
                // Swaps the eye icon and the transformation together.
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                if (isHide) {
                    ivIshide.setImageResource(R.mipmap.zhengyan);
                    isHide = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivIshide.setImageResource(R.mipmap.biyan);
                    isHide = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }


}
