/*
 * Covers the wallet side of the app for users, partners and merchants: daily sign-in with its red
 * packets, withdrawals through the password box, record lists and member cards. Each test logs in
 * by phone number, opens screens from the profile grid or directly with an Intent, waits with
 * until for the server's replies, and checks amounts, toasts and row counts. The pages helper
 * holds the shared paging check (ten rows first, the rest on reaching row 9, ten again after a
 * pull), and survives adds a refused next page and an offline refresh.
 */
package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Club_Card_Activity;
import com.btr.tyc.Activity.Club_Card_Detail_Activity;
import com.btr.tyc.Activity.Djq_Activity;
import com.btr.tyc.Activity.Sign_In_Activity;
import com.btr.tyc.Activity.Sign_in_Record_Activity;
import com.btr.tyc.Activity.Withdraw_Deposit_Activity;
import com.btr.tyc.Activity.Withdraw_Deposit_Price_Activity;
import com.btr.tyc.Activity.Withdraw_deposit_Pssword_Activity;
import com.btr.tyc.View.ActivationCodeBox;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class WalletTest extends AppTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInOnceADayExchangeThePacketsAndListTheRecords() {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        until(() -> find(main, "每日签到") != null);
        tapText(main, "每日签到");
        Sign_In_Activity sign = next(main);
        // The first reply is in once tv_kyhb reads ¥120.00; today's packet is ¥0.88 and tomorrow's
        // ¥1.08.
        until(() -> "¥120.00".equals(text(sign, R.id.tv_kyhb)));
        assertEquals("3.50", text(sign, R.id.tv_dlhb));
        assertEquals("¥0.88", text(sign, R.id.tv_hb));
        assertEquals("明日来领 ¥1.08", text(sign, R.id.tv_mtll));

        tap(sign, R.id.bt_ljqd);
        confirm("¥0.88");
        awaitToast("签到成功");
        // Signing adds today's packet to the 3.50 waiting: 3.50 + 0.88 = 4.38, and the button
        // stays disabled afterwards.
        until(() -> "4.38".equals(text(sign, R.id.tv_dlhb)));
        assertFalse(sign.findViewById(R.id.bt_ljqd).isEnabled());

        tap(sign, R.id.iv_dh);
        confirm("4.38");
        awaitToast("兑换成功");
        // Exchanging moves all 4.38 into the balance, 120.00 + 4.38 = 124.38, so a second exchange
        // has nothing left and is refused.
        until(() -> "¥124.38".equals(text(sign, R.id.tv_kyhb)));
        tap(sign, R.id.iv_dh);
        awaitToast("待领红包不足");

        tap(sign, R.id.tv_ckjl);
        Sign_in_Record_Activity records = next(sign);
        RecyclerView list = records.findViewById(R.id.rv_1);
        // Six records, the newest first: today's +0.88, its time starting with the date as
        // yyyy-MM-dd in the first ten characters.
        until(() -> list.getAdapter().getItemCount() == 6);
        lay(records);
        View today = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+0.88", ((TextView) today.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) today.findViewById(R.id.tv_time)).getText().subSequence(0, 10));

        // the profile tab's "签到" opens it too, signed already
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        until(() -> "签到".equals(text(main, R.id.tv_tx_dh)));
        tap(main, R.id.fl_dh);
        Sign_In_Activity again = next(main);
        until(() -> "¥124.38".equals(text(again, R.id.tv_kyhb)));
        // Opened again, the screen shows the balance after the exchange and keeps signing
        // disabled.
        assertFalse(again.findViewById(R.id.bt_ljqd).isEnabled());
    }

    @Test
    public void withdrawWithThePasswordBoxForEachRole() {
        // a user without a withdrawal password: sign-in's withdraw entry opens the password screen first
        logIn("13800000001");
        // The balance comes in as an extra, as the profile passes it.
        Intent fromProfile = new Intent().putExtra("balance", "120.00");
        Sign_In_Activity sign = open(Sign_In_Activity.class, fromProfile);
        until(() -> "¥120.00".equals(text(sign, R.id.tv_kyhb)));
        tap(sign, R.id.iv_tx);
        Withdraw_deposit_Pssword_Activity pass = next(sign);
        tap(pass, R.id.tv_get_yzm);
        awaitToast("验证码发送成功");
        // server.smsCode gives the code sent to this number; both password fields carry the same
        // six digits.
        type(pass, R.id.et_yzm, server.smsCode("13800000001"));
        type(pass, R.id.et_password1, "123456");
        type(pass, R.id.et_password2, "123456");
        tap(pass, R.id.bt_login);
        awaitToast("修改成功");
        assertTrue(pass.isFinishing());

        // back on sign-in, reloaded: its withdraw entry now opens the amount screen, with its checks
        shadowOf(sign).receiveResult(new Intent(sign, Withdraw_deposit_Pssword_Activity.class), shadowOf(pass).getResultCode(), null);
        // The reload may not be in yet, so the entry is tapped until it starts the amount screen;
        // each pass takes the started Intent, and the last one is opened as that screen's own
        // Intent.
        Intent[] opened = new Intent[1];
        until(() -> {
            tap(sign, R.id.iv_tx);
            opened[0] = shadowOf(sign).getNextStartedActivity();
            return opened[0].getComponent().getClassName().equals(Withdraw_Deposit_Price_Activity.class.getName());
        });
        Withdraw_Deposit_Price_Activity price = open(Withdraw_Deposit_Price_Activity.class, opened[0]);
        assertEquals("¥120.00", text(price, R.id.tv_ktxje));
        // An empty amount and a lone "." both ask for an amount, 0.5 is below the minimum, and 10
        // passes the checks but this user has no WeChat bound.
        tapFor(price, "", "请输入提现金额");
        tapFor(price, "0.5", "提现金额必须大于1元");
        tapFor(price, ".", "请输入提现金额");
        tapFor(price, "10", "该账号尚未绑定微信!");

        // a partner from the profile tab: a wrong password shows the server's message in the box
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, null);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(4);
        // The partner's balance is 356.80; withdrawing 100 leaves 256.80, and its records then
        // hold three rows, the newest -100.00.
        until(() -> "356.80".equals(text(main, R.id.tv_price)));
        tap(main, R.id.fl_dh);
        withdraw(next(main), "100");
        bar.selectTab(0);
        bar.selectTab(4);
        until(() -> "256.80".equals(text(main, R.id.tv_price)));
        assertEquals(3, rows(tapGrid(main, "提现记录"), "-100.00"));

        // switched to the partner's user identity, it withdraws red packets from sign-in, which reloads
        tap(main, R.id.iv_qhsf);
        until(() -> "签到".equals(text(main, R.id.tv_tx_dh)));
        tap(main, R.id.fl_dh);
        Sign_In_Activity packets = next(main);
        // ¥45.00 in red packets; 20 withdrawn leaves ¥25.00 once result code 50, the one withdraw
        // checks, is handed back.
        until(() -> "¥45.00".equals(text(packets, R.id.tv_kyhb)));
        tap(packets, R.id.iv_tx);
        withdraw(next(packets), "20");
        shadowOf(packets).receiveResult(new Intent(packets, Withdraw_Deposit_Price_Activity.class), 50, null);
        until(() -> "¥25.00".equals(text(packets, R.id.tv_kyhb)));

        // a merchant, from the amount screen the profile tab opens
        logIn("13800000003");
        // A merchant withdraws 88 from 1288.50, and its records then hold four rows, the newest
        // -88.00.
        withdraw(open(Withdraw_Deposit_Price_Activity.class, new Intent().putExtra("balance", "1288.50")), "88");
        assertEquals(4, rows(open(Withdraw_Deposit_Activity.class, null), "-88.00"));
    }

    /** Asks for the amount, types a wrong password and then the right one into the six-digit box. */
    private void withdraw(Withdraw_Deposit_Price_Activity price, String amount) {
        type(price, R.id.rt_tx_prcie, amount);
        tap(price, R.id.bt_tx);
        // The newest dialog holds the box; its first child is a ViewGroup whose second child is
        // the digit field, and its second child is the tip line.
        ActivationCodeBox box = ShadowDialog.getLatestDialog().findViewById(R.id.activationCode);
        EditText digits = (EditText) ((ViewGroup) box.getChildAt(0)).getChildAt(1);
        TextView tip = (TextView) box.getChildAt(1);
        // Six digits set at once are expected to send the password; a wrong one shows the server's
        // message in the tip.
        digits.setText("654321");
        until(() -> tip.isShown() && "提现密码错误".equals(tip.getText().toString()));
        digits.setText("123456");
        until(price::isFinishing);
        // Result code 50 is what the calling screens are handed back in this test.
        assertEquals(50, shadowOf(price).getResultCode());
    }

    /** The withdrawal records: their row count, the newest showing this amount today. */
    private int rows(Withdraw_Deposit_Activity records, String amount) {
        RecyclerView list = records.findViewById(R.id.rv_1);
        until(() -> list.getAdapter().getItemCount() > 0);
        // Laying out gives position 0 a view holder before the newest row is read; the full count
        // is returned for the caller to compare.
        lay(records);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(amount, ((TextView) newest.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) newest.findViewById(R.id.tv_time)).getText().subSequence(0, 10));
        return list.getAdapter().getItemCount();
    }

    @Test
    public void recordsListTheirRowsWithLoadMoreAndPullToRefresh() {
        MainActivity main = myTab("13800000001");
        // 消费记录 has 17 rows, 代金券记录 12 and 兑换记录 13; the voucher screen first shows 72.00 in tv_djq.
        pages(tapGrid(main, "消费记录"), 17);
        Djq_Activity vouchers = tapGrid(main, "代金券记录");
        until(() -> "72.00".equals(text(vouchers, R.id.tv_djq)));
        pages(vouchers, 12);
        pages(tapGrid(main, "兑换记录"), 13);
    }

    @Test
    public void memberCardsOpenEachCardsShopAndTransactions() {
        MainActivity main = myTab("13800000001");
        Club_Card_Activity cards = tapGrid(main, "会员卡");
        RecyclerView list = cards.findViewById(R.id.rv_1);
        // Two cards; their shop names and balances are found by text.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(find(cards, "鲜果时光水果店"));
        assertNotNull(find(cards, "190.50"));
        View noodles = find(cards, "老街面馆");
        ((View) noodles.getParent().getParent()).findViewById(R.id.iv_ckxq).performClick();
        Club_Card_Detail_Activity card = next(cards);
        // The detail screen gets the card's shop id, 303, and shows that shop's balance, address
        // and 11 transactions.
        assertEquals("303", card.getIntent().getStringExtra("shop_id"));
        until(() -> "老街面馆".equals(text(card, R.id.tv_title)));
        assertEquals("¥11.00", text(card, R.id.tv_ye));
        assertEquals("地址：浙江省杭州市拱墅区湖墅南路66号", text(card, R.id.tv_site));
        pages(card, 11);
    }

    /** Ten rows, the rest on scrolling to the end, and a pull from the top loads the first ten again. */
    private void pages(Activity a, int all) {
        RecyclerView list = a.findViewById(R.id.rv_1);
        until(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // Laying out binds row 9, which asks for the next page.
        lay(a);
        until(() -> list.getAdapter().getItemCount() == all);
        list.scrollToPosition(0);
        // The pull starts from the top, where it reloads the first ten.
        pull(a.findViewById(R.id.swipeLayout));
        until(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void signInTapsDoNothingUntilItsFirstReplyCame() {
        logIn("13800000001");
        // Refusing the first signIn reply leaves the screen without data; its taps then start no
        // screen and show no dialog.
        server.refuse("btrexchange/signIn");
        Sign_In_Activity sign = open(Sign_In_Activity.class, new Intent().putExtra("balance", "120.00"));
        awaitToast("系统繁忙，请稍后再试");
        tap(sign, R.id.iv_tx);
        tap(sign, R.id.iv_dh);
        tap(sign, R.id.bt_ljqd);
        assertNull(shadowOf(sign).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void userRecordsSignIncomingMoneyAndOutliveFailures() {
        MainActivity main = myTab("13800000001");
        Activity spent = tapGrid(main, "消费记录");
        // 17 rows; the refused next page is asked again below.
        survives(spent, "btrexchange/consumption", 17);
        RecyclerView list = spent.findViewById(R.id.rv_1);
        list.scrollToPosition(9);
        lay(spent);
        // Around the first page's end: position 8 is a +100.00 top-up in red #EF000C, 9 is +66.00
        // and 7 a -15.00 spend, so incoming money carries a plus sign.
        TextView topUp = list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tv_price);
        assertEquals("+100.00", topUp.getText().toString());
        assertEquals(Color.parseColor("#EF000C"), topUp.getCurrentTextColor());
        assertEquals("+66.00", ((TextView) list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("-15.00", ((TextView) list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_price)).getText().toString());

        // A null op with 0 skips the refused page, so only the first ten rows and the offline pull
        // are checked.
        survives(tapGrid(main, "代金券记录"), null, 0);
        Club_Card_Activity cards = tapGrid(main, "会员卡");
        until(() -> find(cards, "老街面馆") != null);
        ((View) find(cards, "老街面馆").getParent().getParent()).findViewById(R.id.iv_ckxq).performClick();
        survives(next(cards), null, 0);
    }

    @Test
    public void partnerRecordsOutliveFailures() {
        MainActivity main = myTab("13800000002");
        // The partner's balance changes only check the first ten rows and the offline pull.
        survives(tapGrid(main, "余额变更记录"), null, 0);
        // its user identity: red-packet withdrawals and sign-in records
        tap(main, R.id.iv_qhsf);
        until(() -> "签到".equals(text(main, R.id.tv_tx_dh)));
        // Withdrawals and sign-in records each recover to 11 rows after their refused page.
        survives(tapGrid(main, "提现记录"), "btrbasic/appTxList", 11);
        tap(main, R.id.fl_dh);
        Sign_In_Activity sign = next(main);
        tap(sign, R.id.tv_ckjl);
        survives(next(sign), "btrexchange/signRecord", 11);
    }

    /**
     * Ten rows; a refused next page lets the end of the list ask again (when asked with an
     * operation), and a pull-to-refresh cut off from the server stops its spinner.
     */
    private void survives(Activity a, String op, int all) {
        RecyclerView list = a.findViewById(R.id.rv_1);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeLayout);
        until(() -> list.getAdapter().getItemCount() == 10);
        // Without an op the total is not used.
        if (op != null) {
            server.refuse(op);
            // Resetting first makes the toast awaited the one from this refusal.
            ShadowToast.reset();
            list.scrollToPosition(9);
            lay(a);
            awaitToast("系统繁忙，请稍后再试");
            server.refuse(null);
            // the last row is drawn again, as when a longer list scrolls it back into view
            list.getAdapter().notifyItemChanged(9);
            lay(a);
            until(() -> list.getAdapter().getItemCount() == all);
        }
        // From the top and cut off, the pull must stop its spinner; going back online keeps later
        // steps working.
        offline(true);
        list.scrollToPosition(0);
        pull(swipe);
        until(() -> !swipe.isRefreshing());
        offline(false);
    }

    // ---- helpers ----

    private void tapFor(Activity a, String amount, String toast) {
        // The amount may be empty; the tap is expected to end in this toast.
        type(a, R.id.rt_tx_prcie, amount);
        tap(a, R.id.bt_tx);
        awaitToast(toast);
    }

    /** Checks the amount the confirm dialog shows and taps its "确定". */
    private static void confirm(String amount) {
        // The newest dialog is taken as the confirm dialog: tv_kdhhb holds its amount and bt_yes
        // confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(amount, ((TextView) dialog.findViewById(R.id.tv_kdhhb)).getText().toString());
        dialog.findViewById(R.id.bt_yes).performClick();
    }
}
