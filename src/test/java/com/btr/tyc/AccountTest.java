package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Activity.Register_Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

    private ActivityController<MainActivity> mainCtl;

    @After
    public void closeMain() {
        if (mainCtl != null) {
            mainCtl.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tabs, kept by controller so a test can pause and resume them. */
    private MainActivity main() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        return mainCtl.get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("flie_data", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps and waits for the toast; the toast before is cleared so a repeated text counts. */
    private void tapFor(Activity a, int id, String toast) {
        ShadowToast.reset();
        tap(a, id);
        awaitToast(toast);
    }

    private void login(Login_Activity login, String tel, String password, String toast) {
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, password);
        tapFor(login, R.id.bt_login, toast);
    }

    /** Gets an SMS code on a code screen (counting down) and types it. */
    private void smsCode(Activity a, String tel) {
        tapFor(a, R.id.tv_get_yzm, "验证码发送成功");
        TextView get = a.findViewById(R.id.tv_get_yzm);
        assertFalse(get.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("( 60s )", get.getText().toString());
        type(a, R.id.et_yzm, server.smsCode(tel));
    }

    private void passwords(Activity a, String p1, String p2) {
        type(a, R.id.et_password1, p1);
        type(a, R.id.et_password2, p2);
    }

    @Test
    public void logInFromTheMyTab() {
        MainActivity main = main();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        Login_Activity login = next(main);
        login(login, "13800000002", "123456", "登录成功");
        assertTrue(login.isFinishing());
        assertEquals("201", prefs().getString("user_id", ""));
        assertEquals("13800000002", prefs().getString("phone", ""));
        assertEquals("1", prefs().getString("level", ""));
        assertEquals("356.80", prefs().getString("balance", ""));
        assertEquals("1", prefs().getString("agreement_status", ""));
        assertEquals("wx_openid_partner02", prefs().getString("openid", ""));
    }

    @Test
    public void logInChecksAndWrongPassword() {
        Login_Activity login = open(Login_Activity.class, null);
        login(login, "", "123456", "请输入手机号码");
        login(login, "1380000000", "123456", "请输入正确的手机号码");
        login(login, "13800000001", "", "密码不能为空");
        login(login, "13800000001", "12345", "密码长度需大于6位");
        login(login, "13800000001", "654321", "账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("user_id", ""));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Login_Activity login = open(Login_Activity.class, null);
        tap(login, R.id.tv_register);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Register_Activity reg = next(login);
        type(reg, R.id.et_phone, "13900000999");
        smsCode(reg, "13900000999");
        String code = server.smsCode("13900000999");
        type(reg, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        passwords(reg, "abc123", "abc123");
        tapFor(reg, R.id.bt_login, "验证码错误");
        type(reg, R.id.et_yzm, code);
        tapFor(reg, R.id.bt_login, "注册成功");
        assertTrue(reg.isFinishing());
        login(login, "13900000999", "abc123", "登录成功");
        assertEquals("0", prefs().getString("level", ""));
    }

    @Test
    public void resetAForgottenPassword() {
        Login_Activity login = open(Login_Activity.class, null);
        tap(login, R.id.tv_find_password);
        Activity find = next(login);
        type(find, R.id.et_phone, "13800000001");
        smsCode(find, "13800000001");
        passwords(find, "654321", "654320");
        tapFor(find, R.id.bt_login, "两次密码不一致");
        passwords(find, "654321", "654321");
        tapFor(find, R.id.bt_login, "修改成功");
        assertTrue(find.isFinishing());
        login(login, "13800000001", "123456", "账号或密码错误");
        login(login, "13800000001", "654321", "登录成功");
    }
}
