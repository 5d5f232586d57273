package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Sign_In_Activity;
import com.btr.tyc.Activity.Sign_in_Record_Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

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
        until(() -> "¥120.00".equals(text(sign, R.id.tv_kyhb)));
        assertEquals("3.50", text(sign, R.id.tv_dlhb));
        assertEquals("¥0.88", text(sign, R.id.tv_hb));

        tap(sign, R.id.bt_ljqd);
        confirm("¥0.88");
        awaitToast("签到成功");
        until(() -> "4.38".equals(text(sign, R.id.tv_dlhb)));
        assertFalse(sign.findViewById(R.id.bt_ljqd).isEnabled());

        tap(sign, R.id.iv_dh);
        confirm("4.38");
        awaitToast("兑换成功");
        until(() -> "¥124.38".equals(text(sign, R.id.tv_kyhb)));
        tap(sign, R.id.iv_dh);
        awaitToast("待领红包不足");

        tap(sign, R.id.tv_ckjl);
        Sign_in_Record_Activity records = next(sign);
        RecyclerView list = records.findViewById(R.id.rv_1);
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
        assertFalse(again.findViewById(R.id.bt_ljqd).isEnabled());
    }

    // ---- helpers ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Checks the amount the confirm dialog shows and taps its "确定". */
    private static void confirm(String amount) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(amount, ((TextView) dialog.findViewById(R.id.tv_kdhhb)).getText().toString());
        dialog.findViewById(R.id.bt_yes).performClick();
    }

    /** Lays the screen out as a phone shows it, so lists bind their rows. */
    private static void lay(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View find(Activity a, String text) {
        lay(a);
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row (or button) showing this text. */
    private static void tapText(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
