/*
 * Robolectric tests that drive the shop's cart, order confirmation, payment and order-list screens
 * through their real views, against the test server and login helpers inherited from AppTest. Each
 * test logs a phone in, opens a screen or builds its intent, then taps views and waits on the main
 * looper until server replies are bound. The private helpers below lay each RecyclerView out in a
 * fixed viewport so that view holders exist for lookup, and that layout is also what makes the
 * lists ask for further pages. The default locale and main-looper state are shared across each
 * test, so both are reset after it.
 */
package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Activity.Confirm_Order_Activity;
import com.btr.tyc.Activity.Confirm_Pay_Activity;
import com.btr.tyc.Activity.MyWebViewActivity;
import com.btr.tyc.Activity.My_Order_Activity;
import com.btr.tyc.Fragment.Dfh_Fragment;
import com.btr.tyc.Fragment.Dfk_Fragment;
import com.btr.tyc.Fragment.Dsh_Fragment;
import com.btr.tyc.Fragment.Shopping_Trolley_Fragment;
import com.btr.tyc.Fragment.Wddd_Fragment;
import com.btr.tyc.Fragment.Ygb_Fragment;
import com.btr.tyc.Fragment.Ywc_Fragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

public class OrderTest extends AppTest {

    /**
     * Captured when JUnit creates the instance for a test, so it holds the locale in force before
     * that test changes it.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs any tasks still posted to the main looper and puts the default locale back. Tests also
     * call it mid-way, which restores the locale early.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Locale.setDefault(locale);
    }

    @Test
    public void cartSelectsChangesDeletesAndChecksOut() {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        RecyclerView rv = cartTab(main);
        // Set only after cartTab has run idle(), because idle() would put the original locale
        // back. The amounts asserted below still expect a dot, so the cart's formatting must not
        // follow the locale.
        Locale.setDefault(Locale.GERMANY); // a phone whose decimal separator is a comma
        Fragment cart = Shopping_Trolley_Fragment.getInstance();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // A row is bound once the first item exists, but the test waits until all four items are
        // in the adapter before checking them.
        until(() -> adapter.getItemCount() == 4);
        // newest first: 抽纸 x3 (36.90), 养生砂锅 (off sale), 东北大米 x1 (49.90), 每日坚果 x2 (59.90)
        assertEquals("抽纸", text(row(rv, 0), R.id.tv_name));
        assertEquals("3", text(row(rv, 0), R.id.gwc_num));

        click(rv, 0, R.id.fl_select);
        // 36.90 × 3 = 110.70, and the pay button counts one ticked row.
        assertEquals("110.70", text(cart.getView(), R.id.gwc_hjje));
        assertEquals("1", text(cart.getView(), R.id.gwc_bt_js));
        // Select-all adds 49.90 × 1 + 59.90 × 2 = 169.70, giving 280.40. It ticks three rows
        // because the off-sale row is left out.
        tap(main, R.id.all_select);
        assertEquals("280.40", text(cart.getView(), R.id.gwc_hjje));
        assertEquals("3", text(cart.getView(), R.id.gwc_bt_js)); // the off-sale row is not ticked

        // Raising the nuts from 2 to 3 leaves the total at 0.00, so the test expects a quantity
        // change to clear the ticks.
        click(rv, 3, R.id.fl_jia);
        until(() -> "3".equals(text(row(rv, 3), R.id.gwc_num)));
        assertEquals("0.00", text(cart.getView(), R.id.gwc_hjje));
        // The rice is already at 1, so decreasing it is refused with a toast instead of reaching
        // 0.
        click(rv, 2, R.id.fl_jian);
        awaitToast("不能再减了");
        click(rv, 0, R.id.fl_jian);
        until(() -> "2".equals(text(row(rv, 0), R.id.gwc_num)));
        // Tapping the quantity opens an input dialog. A value above the stock is refused and the
        // dialog stays open. A valid value is applied and the dialog closes.
        click(rv, 3, R.id.gwc_num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_num)).setText("999");
        dialog.findViewById(R.id.confirm).performClick();
        awaitToast("库存不足");
        ((EditText) dialog.findViewById(R.id.et_input_num)).setText("5");
        dialog.findViewById(R.id.confirm).performClick();
        until(() -> "5".equals(text(row(rv, 3), R.id.gwc_num)));
        assertFalse(dialog.isShowing());

        // Swipe-deleting the off-sale row needs no confirmation. The list then holds tissues, rice
        // and nuts, in that order.
        click(rv, 1, R.id.view_delect);
        until(() -> adapter.getItemCount() == 3);
        // Batch delete with nothing ticked only shows a toast. Once the rice is ticked, it asks
        // for confirmation first.
        tap(main, R.id.tv_delect);
        awaitToast("还未勾选商品!");
        click(rv, 1, R.id.fl_select);
        tap(main, R.id.tv_delect);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除!", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> adapter.getItemCount() == 2);
        assertEquals("每日坚果", text(row(rv, 1), R.id.tv_name));

        // Both remaining rows are ticked, so check-out passes their ids as "1,4" in list order.
        tap(main, R.id.all_select);
        tap(main, R.id.gwc_payment);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(Confirm_Order_Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("1,4", order.getStringExtra("cid"));
        assertEquals("2", order.getStringExtra("num"));

        tap(main, R.id.tv_delect);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the last rows leaves one adapter item whose view type is not 0. The test treats
        // that item as the empty-cart view, whose button opens the goods list with id "0".
        until(() -> adapter.getItemCount() == 1 && rv.getAdapter().getItemViewType(0) != 0);
        row(rv, 0).findViewById(R.id.tv_qgg).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(Commodity_List_Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("0", goods.getStringExtra("id"));
    }

    @Test
    public void confirmOrderTakesAnAddressAndRedPacketAndSubmits() {
        logIn("13800000001");
        Confirm_Order_Activity confirm = open(Confirm_Order_Activity.class, checkout("1,4", "2"));
        RecyclerView rv = confirm.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 4);
        // The bottom bar that holds the pay button is read through its parent, because the list
        // rows also contain a tv_price.
        View total = (View) confirm.findViewById(R.id.ll_pay).getParent();
        assertEquals("小明", text(row(rv, 0), R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文一西路88号3幢", text(row(rv, 0), R.id.tv_shdz));
        assertEquals("每日坚果", text(row(rv, 1), R.id.tv_name));
        assertEquals("¥59.90", text(row(rv, 1), R.id.tv_price));
        assertEquals("运费:10.00", text(row(rv, 2), R.id.tv_yprice));
        // Goods 110.70 + 119.80 = 230.50, freight 10.00 and 120.00 of red packets available. The
        // payable sum, 240.50, does not yet deduct the red packets.
        assertEquals("¥230.50", text(row(rv, 3), R.id.tv_spzj));
        assertEquals("¥10.00", text(row(rv, 3), R.id.tv_yfzj));
        assertEquals("¥120.00", text(row(rv, 3), R.id.tv_hb));
        // A non-zero width shows the red packet figure is actually laid out and not just set as
        // text.
        assertTrue(row(rv, 3).findViewById(R.id.tv_hb).getWidth() > 0);
        assertEquals("¥240.50", text(total, R.id.tv_price));

        ((View) row(rv, 0).findViewById(R.id.pay_site_update).getParent()).performClick();
        // Tapping the parent of the address edit icon opens the address web page. Its result
        // arrives under request code 7 with an addressId extra, and the screen reloads its rows
        // for the new address.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("收货地址", pick.getStringExtra("title"));
        // what the address page's selectAddress hands back
        shadowOf(confirm).receiveResult(pick, 7, new Intent().putExtra("addressId", "2"));
        until(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("浙江省杭州市滨江区江南大道500号", text(row(rv, 0), R.id.tv_shdz));

        // Turning on red packets takes 240.50 − 120.00 = 120.50. The same figure must then carry
        // over to the pay screen.
        row(rv, 3).findViewById(R.id.switch_).performClick();
        assertEquals("¥120.50", text(total, R.id.tv_price));
        // With order creation refused, only a busy toast appears and no pay screen opens. After
        // the refusal is lifted, the same tap succeeds.
        server.refuse("btrorder/doOrder");
        tap(confirm, R.id.ll_pay);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        tap(confirm, R.id.ll_pay);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity pay = next(confirm);
        assertTrue(pay instanceof Confirm_Pay_Activity);
        assertEquals("¥120.50", text(pay.getWindow().getDecorView(), R.id.tv_price));
        // Order numbers are expected to begin with "G".
        assertTrue(text(pay.getWindow().getDecorView(), R.id.tv_ddh).startsWith("订单号: G"));
        assertEquals("共2件商品", text(pay.getWindow().getDecorView(), R.id.tv_jjsp));
    }

    @Test
    public void confirmOrderWithoutAnAddressOffersToAddOne() {
        // This phone's user record has no address, so the confirmation has three rows.
        MainActivity main = cartAsUser("13800000004", "赵强"); // the user record of this phone has no address
        click(Shopping_Trolley_Fragment.getInstance().getView().findViewById(R.id.rv_1), 0, R.id.fl_select);
        tap(main, R.id.gwc_payment);
        Confirm_Order_Activity confirm = next(main);
        RecyclerView rv = confirm.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 3);
        // Without an address the edit link is hidden and an add link is shown instead. Paying then
        // starts no screen at all.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.pay_site_update).getVisibility());
        View add = row(rv, 0).findViewById(R.id.fl_tjdz);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(confirm, R.id.ll_pay); // nothing to send the goods to: no order is made
        assertNull(shadowOf(confirm).getNextStartedActivity());
        add.performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("收货地址", pick.getStringExtra("title"));
    }

    @Test
    public void payScreenCountsDownAndPaysAnOrderWithNothingDue() {
        logIn("13800000001");
        Confirm_Order_Activity confirm = open(Confirm_Order_Activity.class, checkout("1", "1"));
        RecyclerView rv = confirm.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 3);
        // 120.00 of red packets cover the 119.80 of goods, so the pay screen must show "¥0", not
        // "¥0.00".
        row(rv, 2).findViewById(R.id.switch_).performClick(); // red packets 120.00 cover 119.80
        tap(confirm, R.id.ll_pay);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity pay = next(confirm);
        View screen = pay.getWindow().getDecorView();
        assertEquals("¥0", text(screen, R.id.tv_price));
        assertEquals("共1件商品", text(screen, R.id.tv_jjsp));
        until(() -> !text(screen, R.id.tv_time).isEmpty());
        // The countdown starts at 30 minutes. Allowing 29:xx accepts a tick that has already
        // passed before the text is read.
        assertTrue(text(screen, R.id.tv_time).matches(" 00:(29:[0-5]\\d|30:00)  后自动取消订单"));

        // Paying an order with nothing due succeeds directly. The screen opens the all-orders tab
        // (state "1"), returns result code 20 and finishes.
        tap(pay, R.id.bt_qrzf);
        awaitToast("支付成功");
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(My_Order_Activity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("state"));
        assertEquals(20, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaidAndBackOpensTheUnpaidTab() {
        MainActivity main = cartAsUser("13800000002", "王磊"); // this phone's WeChat is bound
        click(Shopping_Trolley_Fragment.getInstance().getView().findViewById(R.id.rv_1), 0, R.id.fl_select);
        tap(main, R.id.gwc_payment);
        Confirm_Order_Activity confirm = next(main);
        until(() -> ((RecyclerView) confirm.findViewById(R.id.rv_1)).getAdapter().getItemCount() == 3);
        tap(confirm, R.id.ll_pay);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        // The pay screen is built by hand here, not through next(), so the test keeps its
        // controller and can destroy it later.
        ActivityController<Confirm_Pay_Activity> payScreen = Robolectric.buildActivity(Confirm_Pay_Activity.class, payIntent).setup();
        Activity pay = payScreen.get();
        String orderNo = text(pay.getWindow().getDecorView(), R.id.tv_ddh).substring("订单号: ".length());
        until(() -> !text(pay, R.id.tv_time).isEmpty());
        // A refused prepay request only toasts. The accepted one is handed to the WeChat SDK, and
        // the test detects it through the SDK's log tag.
        server.refuse("btrorder/appWxPay");
        tap(pay, R.id.bt_qrzf);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        tap(pay, R.id.bt_qrzf);
        // the prepay answer reaches the real OpenSDK, which sends nothing without a WeChat app
        until(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));

        // Leaving the pay screen sets a result code. Feeding that code back to the confirmation
        // screen makes it open My Orders on the unpaid tab.
        tap(pay, R.id.ll_back);
        payScreen.pause().stop().destroy(); // the finished screen is closed
        shadowOf(confirm).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        My_Order_Activity orders = next(confirm);
        assertTrue(((RadioButton) orders.findViewById(R.id.rb_dfk)).isChecked());
        RecyclerView unpaid = list(orders, Dfk_Fragment.class);
        until(() -> size(unpaid) == 1);
        assertEquals("订单号: " + orderNo, text(row(unpaid, 0), R.id.tv_ddh));

        // While offline, tapping pay before the order's details have loaded must not start any
        // payment.
        offline(true); // pay now before the order could be read
        click(unpaid, 0, R.id.tv_ljzf);
        tap(next(orders), R.id.ll_pay);
        offline(false);
        server.refuse("btrorder/appWxPay");
        // The toast list is cleared so that awaitToast can only match the toast raised by this new
        // attempt.
        ShadowToast.reset();
        click(unpaid, 0, R.id.tv_ljzf);
        Activity ljzf = next(orders);
        until(() -> ((RecyclerView) ljzf.findViewById(R.id.rv_1)).getAdapter().getItemCount() == 3);
        tap(ljzf, R.id.ll_pay);
        awaitToast("系统繁忙，请稍后再试");
        // the closed pay screen's countdown ended with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(text(pay, R.id.tv_time).endsWith("后自动取消订单"));
    }

    @Test
    public void myOrdersListCancelConfirmReceiptAndOpenDetails() {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        idle();
        // The six profile rows must open My Orders with states "1" to "6" in this order. The last
        // intent opened, state "6", is reused to open the screen.
        int[] rows = {R.id.ll_wddd, R.id.ll_dfk, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_ywc, R.id.ll_ygb};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(My_Order_Activity.class.getName(), opened.getComponent().getClassName());
            assertEquals("" + (i + 1), opened.getStringExtra("state"));
        }
        My_Order_Activity orders = open(My_Order_Activity.class, opened);
        RecyclerView closed = list(orders, Ygb_Fragment.class);
        until(() -> size(closed) == 2);
        tap(orders, R.id.rb_wddd);
        RecyclerView all = list(orders, Wddd_Fragment.class);
        // Twenty-one rows mean the list loaded pages of ten three times: 10 + 10 + 1.
        until(() -> size(all) == 21); // three pages of ten
        tap(orders, R.id.rb_dfh);
        RecyclerView toShip = list(orders, Dfh_Fragment.class);
        until(() -> size(toShip) == 3);

        tap(orders, R.id.rb_dfk);
        RecyclerView unpaid = list(orders, Dfk_Fragment.class);
        until(() -> size(unpaid) == 2);
        click(unpaid, 0, R.id.tv_qxdd);
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否取消此订单!", shadowOf(cancel).getMessage());
        cancel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("取消成功");
        // Cancelling removes the row at once, so the count is checked without waiting.
        assertEquals(1, size(unpaid));

        tap(orders, R.id.rb_ywc);
        RecyclerView done = list(orders, Ywc_Fragment.class);
        until(() -> size(done) == 11);
        tap(orders, R.id.rb_dsh);
        RecyclerView toReceive = list(orders, Dsh_Fragment.class);
        until(() -> size(toReceive) == 2);
        click(toReceive, 0, R.id.tv_qrsh);
        AlertDialog receive = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认收货?", shadowOf(receive).getTitle());
        receive.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("确认收货成功");
        until(() -> size(toReceive) == 1);
        tap(orders, R.id.rb_ywc);
        // The completed tab was loaded before the receipt, so it is pulled to refresh until the
        // received order tops it. The count then grows from 11 to 12.
        refreshUntil(done, () -> text(row(done, 0), R.id.tv_ddh).equals("订单号: G20240528093000005"));
        until(() -> size(done) == 12);

        row(done, 0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping an order row opens its details page, for order 508, in the web view.
        assertTrue(detail.getStringExtra("url").contains("/orderDetails/508?"));
        assertEquals("订单详情", detail.getStringExtra("title"));
    }

    @Test
    public void payScreenCancelsTheOrderWhenTheCountdownRunsOut() {
        logIn("13800000001");
        Confirm_Order_Activity confirm = open(Confirm_Order_Activity.class, checkout("4", "1"));
        until(() -> ((RecyclerView) confirm.findViewById(R.id.rv_1)).getAdapter().getItemCount() == 3);
        tap(confirm, R.id.ll_pay);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).peekNextStartedActivity();
        Activity pay = next(confirm);
        View screen = pay.getWindow().getDecorView();
        until(() -> !text(screen, R.id.tv_time).isEmpty());
        // Advancing the clock by 30 minutes runs the whole countdown out, and the screen then
        // shows the expired text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("倒计时结束  00:00:00", text(screen, R.id.tv_time));

        tap(pay, R.id.ll_back);
        shadowOf(confirm).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        My_Order_Activity orders = next(confirm);
        tap(orders, R.id.rb_ygb);
        RecyclerView closed = list(orders, Ygb_Fragment.class);
        // The closed tab had two orders. The order from the expired pay screen becomes the third
        // and the first row.
        refreshUntil(closed, () -> size(closed) == 3);
        assertEquals(text(screen, R.id.tv_ddh), text(row(closed, 0), R.id.tv_ddh));
    }

    @Test
    public void payNowShowsTheUnpaidOrderAndPaysWhatRedPacketsCover() {
        logIn("13800000001");
        My_Order_Activity orders = open(My_Order_Activity.class, orders("2"));
        RecyclerView unpaid = list(orders, Dfk_Fragment.class);
        until(() -> size(unpaid) == 2);
        click(unpaid, 0, R.id.tv_ljzf);
        Activity ljzf = next(orders);
        RecyclerView rv = ljzf.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("浙江省杭州市西湖区文一西路88号3幢", text(row(rv, 0), R.id.tv_shdz));
        assertEquals("碧根果", text(row(rv, 1), R.id.tv_name));
        // Goods and order total are both 29.90, against 120.00 of red packets, so nothing is due.
        assertEquals("¥29.90", text(row(rv, 2), R.id.tv_spzj));
        assertEquals("¥29.90", text(row(rv, 2), R.id.tv_ddzj));
        assertEquals("¥120.00", text(row(rv, 2), R.id.tv_hb));
        assertEquals("¥0", text((View) ljzf.findViewById(R.id.ll_pay).getParent(), R.id.tv_price));
        // The test accepts 27 or 28 minutes left on this unpaid order.
        until(() -> text(ljzf.getWindow().getDecorView(), R.id.tv_djs).matches(" 00:2[78]:\\d\\d  后自动取消订单"));

        tap(ljzf, R.id.ll_pay);
        awaitToast("支付成功");
        Intent all = shadowOf(ljzf).getNextStartedActivity();
        assertEquals(My_Order_Activity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("state"));
        assertTrue(ljzf.isFinishing());
    }

    @Test
    public void payNowRefusesWhenTheRedPacketsAreSpentElsewhere() {
        logIn("13800000001");
        Confirm_Order_Activity confirm = open(Confirm_Order_Activity.class, checkout("1", "1"));
        RecyclerView lines = confirm.findViewById(R.id.rv_1);
        until(() -> lines.getAdapter().getItemCount() == 3);
        row(lines, 2).findViewById(R.id.switch_).performClick(); // 119.80 of the 120.00 red packets
        tap(confirm, R.id.ll_pay);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // With the pay-page request refused, the screen shows a toast and no countdown, yet its
        // pay button still works.
        server.refuse("btrorder/pay_page"); // the screen shows no countdown, but the order can be paid
        Activity pay = next(confirm);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        tap(pay, R.id.bt_qrzf);
        awaitToast("支付成功");

        // The earlier payment used 119.80 of the 120.00 red packets, leaving 0.20. That is less
        // than the 29.90 this unpaid order needs, so payment is refused and the screen stays open.
        My_Order_Activity orders = next(pay);
        tap(orders, R.id.rb_dfk);
        RecyclerView unpaid = list(orders, Dfk_Fragment.class);
        until(() -> size(unpaid) == 2);
        click(unpaid, 0, R.id.tv_ljzf); // holds 29.90 of red packets
        Activity ljzf = next(orders);
        RecyclerView rv = ljzf.findViewById(R.id.rv_1);
        until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("¥0.20", text(row(rv, 2), R.id.tv_hb));
        tap(ljzf, R.id.ll_pay);
        awaitToast("红包不足");
        assertFalse(ljzf.isFinishing());
    }

    @Test
    public void aRefusedCartReplyLandingLastKeepsTheRowsTheCartShows() {
        logIn("13800000002");
        // The partner's user id is read right after logIn, before any screen opens.
        String partnerId = prefs().getString("user_id", "");
        MainActivity main = open(MainActivity.class, null);
        RecyclerView rv = cartTab(main);
        awaitToast("请先登录"); // the first visit's own refusal, which may land after the cart too
        // the first visit's request with the partner's id, its refusal arriving after the user's cart
        prefs().edit().putString("user_id", partnerId).commit();
        ShadowToast.reset();
        // Pausing and resuming makes the cart ask again with the partner's id. The refused reply
        // must then leave the rows in place, and ticking the first row still counts as one.
        controller(main).pause().resume();
        awaitToast("请先登录");
        click(rv, 0, R.id.fl_select);
        assertEquals("1", text(Shopping_Trolley_Fragment.getInstance().getView(), R.id.gwc_bt_js));
    }

    @Test
    public void myOrdersShowOneTabWhenRecreatedAndRecoverFromFailedRequests() {
        logIn("13800000001");
        My_Order_Activity first = open(My_Order_Activity.class, orders("5"));
        RecyclerView shown = list(first, Ywc_Fragment.class);
        // The test waits until the tenth row exists, so the first page is in before the screen is
        // recreated.
        until(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getItem(9) != null);
        ActivityController<?> screen = controller(first);
        screen.recreate(); // e.g. the phone is turned
        My_Order_Activity orders = (My_Order_Activity) screen.get();
        lay(orders);
        // After recreation, exactly one order tab may be visible, not one per restored fragment.
        assertEquals(1, orders.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());

        RecyclerView done = list(orders, Ywc_Fragment.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) done.getAdapter();
        until(() -> adapter.getItem(9) != null);
        // Loading more is refused once, and then a second scroll to the end must ask for the page
        // again and get the eleventh row.
        server.refuse("btrorder/myOrder");
        scrollDown(done);
        awaitToast("系统繁忙，请稍后再试");
        server.refuse(null);
        scrollDown(done);
        until(() -> adapter.getItem(10) != null);
        done.scrollToPosition(0);

        offline(true); // every tab's pull to refresh fails
        int[] tabs = {R.id.rb_wddd, R.id.rb_dfk, R.id.rb_dfh, R.id.rb_dsh, R.id.rb_ywc, R.id.rb_ygb};
        Class<?>[] lists = {Wddd_Fragment.class, Dfk_Fragment.class, Dfh_Fragment.class, Dsh_Fragment.class,
                Ywc_Fragment.class, Ygb_Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(orders, tabs[i]);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(orders, lists[i]).getParent();
            pull(swipe);
            // With the network off, every tab's refresh spinner must stop. A tab that never stops
            // spinning makes until() fail.
            until(() -> !swipe.isRefreshing());
        }
    }

    /**
     * Logs a partner in, switches to the user identity of the phone on the profile tab and opens the
     * cart tab with its rows.
     */
    private MainActivity cartAsUser(String tel, String nickname) {
        // The phone logs in as a partner. Switching identity on the profile tab is confirmed by
        // the name changing from its "(合伙人)" form to the user's nickname.
        logIn(tel);
        MainActivity main = open(MainActivity.class, null);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(4);
        until(() -> text(main.getWindow().getDecorView(), R.id.name).endsWith("(合伙人)"));
        tap(main, R.id.iv_qhsf);
        until(() -> nickname.equals(text(main.getWindow().getDecorView(), R.id.name)));
        cartTab(main);
        return main;
    }

    /** Opens the cart tab and waits for its rows. */
    private RecyclerView cartTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Besides running the tab switch, idle() also resets the default locale to the one saved
        // at test start.
        idle();
        RecyclerView rv = Shopping_Trolley_Fragment.getInstance().getView().findViewById(R.id.rv_1);
        // getItem returns null until the first row's data has arrived.
        until(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(0) != null);
        return rv;
    }

    /** The intent the cart's check-out builds. */
    private static Intent checkout(String cid, String num) {
        // Carries the cart ids and count that the confirmation screen loads from.
        return new Intent(RuntimeEnvironment.getApplication(), Confirm_Order_Activity.class)
                .putExtra("cid", cid).putExtra("num", num);
    }

    /** The intent the profile tab's order rows build. */
    private static Intent orders(String state) {
        return new Intent(RuntimeEnvironment.getApplication(), My_Order_Activity.class).putExtra("state", state);
    }

    /** Pulls the list to refresh until the condition holds (a reply may still be on its way). */
    private void refreshUntil(RecyclerView rv, BooleanSupplier condition) {
        until(() -> {
            // A new pull is started only while the condition fails and no refresh is running, so a
            // reply still on its way is not overtaken by another request.
            if (!condition.getAsBoolean() && !((SwipeRefreshLayout) rv.getParent()).isRefreshing()) {
                pull((View) rv.getParent());
            }
            return condition.getAsBoolean();
        });
    }

    /** The list of an order tab the screen has shown. */
    private static RecyclerView list(FragmentActivity screen, Class<?> tab) {
        // Only fragments already added to the screen are searched. A tab that has never been shown
        // raises an AssertionError.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_1);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /** Rows of data in the list, after laying it out (the last row bound asks for the next page). */
    private static int size(RecyclerView rv) {
        // Laying out the tall viewport binds every row, and binding the last one may ask for the
        // next page. The count therefore reflects whatever has loaded so far.
        row(rv, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int n = 0;
        // getItem returns null past the end of the data, which stops the loop. Footer and empty
        // views are not counted.
        while (adapter.getItem(n) != null) {
            n++;
        }
        return n;
    }

    /** The row at an adapter position, laid out tall enough to hold every row. */
    private static View row(RecyclerView rv, int position) {
        // A 20000-pixel height lets every row get a view holder. The lookup below still fails if
        // the position is not in the adapter.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list down to its last row, a row at a time, as a finger does. */
    private static void scrollDown(RecyclerView rv) {
        // The item count is read again on each pass, so rows added by a page that arrives mid-loop
        // are scrolled through too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // A 400-pixel viewport binds only a few rows at a time, so the last row is reached
            // only at the end, as with a finger.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 400);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        // Idling runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the view found is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
