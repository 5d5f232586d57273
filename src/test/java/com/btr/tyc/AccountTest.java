/*
 * Robolectric tests that walk through the account flows the way a user would: logging in,
 * registering, resetting and changing passwords, the my tab's role menus, identity switching,
 * profile editing, logging out and WeChat binding. Each test opens screens with the inherited
 * helpers, types into views, taps, then waits on toasts or polls with until for what it expects.
 * The test server supplies SMS codes and can refuse or cut off requests, and prefs() shows what
 * the app stored. Private helpers read the my tab's menu grid and check the screens its entries
 * start.
 */
package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.*;
import com.btr.tyc.Fragment.Home_Fragment;
import com.btr.tyc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * open, next, tap, type, until, awaitToast, logIn, myTab, offline, returnTo, controller, text,
 * prefs and server are not declared here; they are inherited from AppTest.
 */
public class AccountTest extends AppTest {

    /** The tabs. */
    private MainActivity main() {
        return open(MainActivity.class, null);
    }

    private static BottomNavigationBar bar(MainActivity main) {
        return main.findViewById(R.id.bottom_navigation_bar);
    }

    /** Logs in as another account and comes back to the my tab. */
    private void switchTo(MainActivity main, String tel) {
        // Going through tab 0 makes tab 4 a new selection rather than a repeat of the current one,
        // so the my tab shows up again for the account just logged in.
        logIn(tel);
        bar(main).selectTab(0);
        bar(main).selectTab(4);
    }

    private static GridView grid(Activity main) {
        return main.findViewById(R.id.gl_item);
    }

    /** The menu grid's titles, comma-separated. */
    private static String titles(Activity main) {
        List<String> out = new ArrayList<>();
        ListAdapter a = grid(main).getAdapter();
        // A grid with no adapter yet yields "", which lets until keep polling; titles 会员卡 and 兑换记录
        // give "会员卡,兑换记录".
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add((String) ((Map<?, ?>) a.getItem(i)).get("title"));
        }
        return String.join(",", out);
    }

    /** Waits for the menu, then taps each entry and checks the screen it opens. */
    private void menu(MainActivity main, String titles, Class<?>... screens) {
        // Waits until the whole list matches, but taps only the first screens.length entries;
        // later titles, such as 绑定微信, are checked only by name.
        until(() -> titles.equals(titles(main)));
        for (int i = 0; i < screens.length; i++) {
            grid(main).performItemClick(null, i, i);
            // started() takes each started intent off the queue, so every tap is matched with the
            // screen it opened.
            assertEquals(screens[i].getName(), started());
        }
    }

    private void tapMenu(MainActivity main, int position, String message) {
        grid(main).performItemClick(null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Confirms the dialog, then runs the main looper so that what the confirm posts is carried
        // out before the test goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started last (not opened). */
    private static String started() {
        // Consumes the next started intent; if nothing was started, the null result makes the call
        // throw.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps and waits for the toast; the toast before is cleared so a repeated text counts. */
    private void tapFor(Activity a, int id, String toast) {
        // Without the reset, an earlier toast with the same text would let awaitToast return at
        // once.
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
        // The button is disabled as soon as the code is sent, and a second later it shows the
        // countdown text checked below.
        assertFalse(get.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("( 60s )", get.getText().toString());
        // The code the server issued for this phone number is typed into the code field.
        type(a, R.id.et_yzm, server.smsCode(tel));
    }

    /** Picks the device's first picture in the picker the avatar opens. */
    private void pickAvatar(Activity edit) {
        tap(edit, R.id.iv_head);
        Activity picker = next(edit);
        // The picker's content root holds the photo grid as its second child; the first item is
        // the picture written by the test.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        returnTo(edit, picker);
    }

    private void passwords(Activity a, String p1, String p2) {
        type(a, R.id.et_password1, p1);
        type(a, R.id.et_password2, p2);
    }

    @Test
    public void logInFromTheMyTab() {
        MainActivity main = main();
        bar(main).selectTab(4);
        Login_Activity login = next(main);
        // 13800000002 logs in as a partner (level 1); the profile values below are the ones the
        // app stored from the login reply.
        login(login, "13800000002", "123456", "登录成功");
        assertTrue(login.isFinishing());
        assertEquals("201", prefs().getString("user_id", ""));
        assertEquals("13800000002", prefs().getString("phone", ""));
        assertEquals("1", prefs().getString("level", ""));
        assertEquals("356.80", prefs().getString("balance", ""));
        assertEquals("1", prefs().getString("agreement_status", ""));
        assertEquals("wx_openid_partner02", prefs().getString("openid", ""));
        bar(main).selectTab(4);
        until(() -> "王磊(合伙人)".equals(text(main, R.id.name)));
    }

    @Test
    public void logInChecksAndWrongPassword() {
        Login_Activity login = open(Login_Activity.class, null);
        login(login, "", "123456", "请输入手机号码");
        // The checks run one at a time: empty phone, a ten-digit number, empty password, a
        // five-character password, and finally a wrong password, which is the only case the server
        // rejects.
        login(login, "1380000000", "123456", "请输入正确的手机号码");
        login(login, "13800000001", "", "密码不能为空");
        login(login, "13800000001", "12345", "密码长度需大于6位");
        login(login, "13800000001", "654321", "账号或密码错误");
        assertFalse(login.isFinishing());
        // No failed attempt stores a user id.
        assertEquals("", prefs().getString("user_id", ""));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Login_Activity login = open(Login_Activity.class, null);
        tap(login, R.id.tv_register);
        // The register button opens a list dialog; item 1 leads to Register_Activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Register_Activity reg = next(login);
        type(reg, R.id.et_phone, "13900000999");
        smsCode(reg, "13900000999");
        String code = server.smsCode("13900000999");
        // Picks a code that differs from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        type(reg, R.id.et_yzm, code.equals("000000") ? "111111" : "000000");
        passwords(reg, "abc123", "abc123");
        tapFor(reg, R.id.bt_login, "验证码错误");
        type(reg, R.id.et_yzm, code);
        tapFor(reg, R.id.bt_login, "注册成功");
        assertTrue(reg.isFinishing());
        login(login, "13900000999", "abc123", "登录成功");
        // A newly registered account is stored with level "0".
        assertEquals("0", prefs().getString("level", ""));
    }

    @Test
    public void resetAForgottenPassword() {
        Login_Activity login = open(Login_Activity.class, null);
        tap(login, R.id.tv_find_password);
        Activity find = next(login);
        type(find, R.id.et_phone, "13800000001");
        smsCode(find, "13800000001");
        // Mismatched passwords are rejected before anything is sent, and the same screen then
        // accepts a matching pair.
        passwords(find, "654321", "654320");
        tapFor(find, R.id.bt_login, "两次密码不一致");
        passwords(find, "654321", "654321");
        tapFor(find, R.id.bt_login, "修改成功");
        assertTrue(find.isFinishing());
        // After the reset, the old password fails and the new one works.
        login(login, "13800000001", "123456", "账号或密码错误");
        login(login, "13800000001", "654321", "登录成功");
    }

    @Test
    public void changeTheLoginPasswordFromEdit() {
        MainActivity main = myTab("13800000002");
        until(() -> !titles(main).isEmpty());
        tap(main, R.id.iv_edit);
        Activity edit = next(main);
        tap(edit, R.id.ll_txmm);
        // The withdrawal-password row only starts its screen; the login-password row opens a
        // screen with the account's phone already filled in.
        assertEquals(Withdraw_deposit_Pssword_Activity.class.getName(), started());
        tap(edit, R.id.ll_dlmm);
        Activity pass = next(edit);
        assertEquals("13800000002", text(pass, R.id.et_phone));
        smsCode(pass, "13800000002");
        passwords(pass, "abc123", "abc123");
        tapFor(pass, R.id.bt_login, "修改成功");
        assertTrue(pass.isFinishing());
        Login_Activity login = open(Login_Activity.class, null);
        login(login, "13800000002", "123456", "账号或密码错误");
        login(login, "13800000002", "abc123", "登录成功");
    }

    @Test
    public void setTheWithdrawalPasswordFromSignIn() {
        MainActivity main = myTab("13800000001");
        until(() -> !titles(main).isEmpty());
        tap(main, R.id.fl_dh);
        Activity sign = next(main);
        // The sign-in screen has loaded once this label has its text.
        until(() -> text(sign, R.id.tv_mtll).startsWith("明日来领"));
        tap(sign, R.id.iv_tx);
        Activity pwd = next(sign);
        smsCode(pwd, "13800000001");
        passwords(pwd, "778899", "778899");
        tapFor(pwd, R.id.bt_login, "修改成功");
        returnTo(sign, pwd);
        // Reloaded, the sign-in screen now leads to the amount screen.
        until(() -> {
            tap(sign, R.id.iv_tx);
            return Withdraw_Deposit_Price_Activity.class.getName().equals(started());
        });
    }

    @Test
    public void profileTabShowsTheMenuOfTheRole() {
        MainActivity main = myTab("13800000001");
        // Accounts 01 to 05 each show a different menu, and each listed entry opens its own
        // screen; 01's sixth entry, 绑定微信, is not tapped.
        menu(main, "会员卡,兑换记录,消费记录,提现记录,代金券记录,绑定微信", Club_Card_Activity.class,
                For_Record_Activity.class, Records_Of_Consumption_Activity.class, Withdraw_Deposit_Activity.class,
                Djq_Activity.class);
        assertEquals("小明", text(main, R.id.name));
        assertEquals("120.00", text(main, R.id.tv_price));
        // The avatar URL is stored from the profile reply and points to the test server.
        assertEquals(server.base() + "/files/head101.png", prefs().getString("headimgurl", ""));
        switchTo(main, "13800000002");
        menu(main, "商家入驻,我的商家,我的团队,余额变更记录,提现记录,解绑微信", MyWebViewActivity.class,
                My_Merchant_Activity.class, My_Team_Activity.class, Balance_Bg_Activity.class,
                Withdraw_Deposit_Activity.class);
        assertEquals("356.80", text(main, R.id.tv_price));
        // The partner's action label reads 提现, where a plain user sees 签到.
        assertEquals("提现", text(main, R.id.tv_tx_dh));
        switchTo(main, "13800000003");
        menu(main, "收款码,兑换码,兑换记录,收款记录,提现记录,锁客提成列表,锁客列表,解绑微信", SKM_QR_Code_Activity.class,
                DHM_QR_Code_Activity.class, For_Record_Merchant_Activity.class, Collection_Record_Activity.class,
                Withdraw_Deposit_Activity.class, Sktclb_Activity.class, Sklb_Activity.class);
        switchTo(main, "13800000004");
        // Account 04's only menu entry is 补签协议, and 05 gets a merchant version of the same screen.
        menu(main, "补签协议", Bq_Agreement_Activity.class);
        // No withdrawal password yet: 提现 asks for one.
        tap(main, R.id.fl_dh);
        assertEquals(Withdraw_deposit_Pssword_Activity.class.getName(), started());
        switchTo(main, "13800000005");
        menu(main, "补签协议", Bq_Agreement_Sj_Activity.class);
    }

    @Test
    public void switchIdentityBetweenPartnerAndUser() {
        MainActivity main = myTab("13800000002");
        until(() -> titles(main).contains("我的商家"));
        // iv_qhsf toggles between the user and partner identity; each switch reloads the menu,
        // level and balance.
        tap(main, R.id.iv_qhsf);
        until(() -> titles(main).startsWith("会员卡"));
        assertEquals("0", prefs().getString("level", ""));
        assertEquals("45.00", text(main, R.id.tv_price));
        assertEquals("签到", text(main, R.id.tv_tx_dh));
        tap(main, R.id.iv_qhsf);
        until(() -> titles(main).contains("我的商家"));
        assertEquals("1", prefs().getString("level", ""));
        assertEquals("356.80", text(main, R.id.tv_price));
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        MainActivity main = myTab("13800000001");
        until(() -> "小明".equals(text(main, R.id.name)));
        tap(main, R.id.iv_edit);
        Activity edit = next(main);
        assertEquals("小明", text(edit, R.id.et_name));
        // A picture on the device, chosen in the picker.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A few bytes, enough for the file to exist and be listed in the picker.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Cut off, the upload fails and its progress bar goes away again.
        offline(true);
        pickAvatar(edit);
        // The offline upload fails, and the progress bar must go away.
        until(() -> edit.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        offline(false);
        pickAvatar(edit);
        awaitToast("提交成功");
        // After the upload succeeds, the local path is stored at once; once the profile is saved,
        // 1209 finds the server's URL there instead.
        assertEquals(pic.getPath(), prefs().getString("headimgurl", ""));
        until(() -> ((ImageView) edit.findViewById(R.id.iv_head)).getDrawable() != null);
        // A nickname made of a single space counts as empty.
        type(edit, R.id.et_name, " ");
        tapFor(edit, R.id.ll_ok, "昵称不能为空");
        type(edit, R.id.et_name, "小明同学");
        tapFor(edit, R.id.ll_ok, "保存成功");
        returnTo(main, edit);
        until(() -> "小明同学".equals(text(main, R.id.name)));
        assertEquals(server.base() + "/files/avatar_1.png", prefs().getString("headimgurl", ""));
    }

    @Test
    public void profileTapsBeforeTheProfileOpenNothing() {
        logIn("13800000001");
        offline(true);
        MainActivity main = main();
        bar(main).selectTab(4);
        // Runs the looper so that the offline profile request fails before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        // No profile reply yet (as on a first start): 编辑 and 签到 wait for it.
        tap(main, R.id.iv_edit);
        tap(main, R.id.fl_dh);
        offline(false);
        // The profile request is refused, which makes the app show the busy toast.
        server.refuse("btrbasic/appGetUserInfo");
        bar(main).selectTab(0);
        bar(main).selectTab(4);
        awaitToast("系统繁忙，请稍后再试");
        // The tab fragment outlives a test: a profile kept from an earlier one may have opened screens above.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // A refused reply leaves no profile either.
        tap(main, R.id.iv_edit);
        tap(main, R.id.fl_dh);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOutShowsTheHomeTab() {
        MainActivity main = myTab("13800000001");
        until(() -> !titles(main).isEmpty());
        tap(main, R.id.iv_edit);
        Activity edit = next(main);
        tapFor(edit, R.id.ll_tcdl, "已退出登录");
        // Logging out clears every stored preference.
        assertTrue(prefs().getAll().isEmpty());
        returnTo(main, edit);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Counts only the fragments in the tab container that are visible; exactly one must
            // remain, and it must be the home tab.
            if (f.getId() == R.id.contain_layout && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof Home_Fragment);
        assertEquals(0, bar(main).getCurrentSelectedPosition());
    }

    @Test
    public void bindAndUnbindWechat() {
        MainActivity main = myTab("13800000001");
        until(() -> titles(main).endsWith("绑定微信"));
        // Position 5 is the sixth title, which 1259 made sure is 绑定微信.
        tapMenu(main, 5, "是否绑定微信!");
        // No WeChat client is installed under Robolectric, so the app shows this toast.
        awaitToast("您还未安装微信客户端");
        // WeChat's SDK hands WXEntryActivity a granted SendAuth.Resp (its handleIntent takes only
        // intents from the signed WeChat app, so the answer is given to onResp as the SDK does).
        controller(main).pause();
        WXEntryActivity wx = open(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        controller(main).resume();
        awaitToast("绑定成功");
        until(() -> titles(main).endsWith("解绑微信"));
        // The stored openid ends with c1, the code handed to onResp.
        assertEquals("wx_openid_c1", prefs().getString("openid", ""));
        tapMenu(main, 5, "是否解绑微信!");
        awaitToast("解绑成功");
        until(() -> titles(main).endsWith(",绑定微信"));
    }
}
