package com.btr.tyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Activity.Confirm_Order_Activity;
import com.btr.tyc.Fragment.Shopping_Trolley_Fragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends AppTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartSelectsChangesDeletesAndChecksOut() {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        idle();
        Fragment cart = Shopping_Trolley_Fragment.getInstance();
        RecyclerView rv = cart.getView().findViewById(R.id.rv_1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        until(() -> adapter.getItemCount() == 4);
        // newest first: 抽纸 x3 (36.90), 养生砂锅 (off sale), 东北大米 x1 (49.90), 每日坚果 x2 (59.90)
        assertEquals("抽纸", text(row(rv, 0), R.id.tv_name));
        assertEquals("3", text(row(rv, 0), R.id.gwc_num));

        click(rv, 0, R.id.fl_select);
        assertEquals("110.70", text(cart.getView(), R.id.gwc_hjje));
        assertEquals("1", text(cart.getView(), R.id.gwc_bt_js));
        tap(main, R.id.all_select);
        assertEquals("280.40", text(cart.getView(), R.id.gwc_hjje));

        click(rv, 3, R.id.fl_jia);
        until(() -> "3".equals(text(row(rv, 3), R.id.gwc_num)));
        assertEquals("0.00", text(cart.getView(), R.id.gwc_hjje));
        click(rv, 2, R.id.fl_jian);
        awaitToast("不能再减了");
        click(rv, 0, R.id.fl_jian);
        until(() -> "2".equals(text(row(rv, 0), R.id.gwc_num)));
        click(rv, 3, R.id.gwc_num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_num)).setText("5");
        dialog.findViewById(R.id.confirm).performClick();
        until(() -> "5".equals(text(row(rv, 3), R.id.gwc_num)));
        assertTrue(!dialog.isShowing());

        click(rv, 1, R.id.view_delect);
        until(() -> adapter.getItemCount() == 3);
        tap(main, R.id.tv_delect);
        awaitToast("还未勾选商品!");
        click(rv, 1, R.id.fl_select);
        tap(main, R.id.tv_delect);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除!", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> adapter.getItemCount() == 2);
        assertEquals("每日坚果", text(row(rv, 1), R.id.tv_name));

        tap(main, R.id.all_select);
        tap(main, R.id.gwc_payment);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(Confirm_Order_Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("1,4", order.getStringExtra("cid"));
        assertEquals("2", order.getStringExtra("num"));

        tap(main, R.id.tv_delect);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> adapter.getItemCount() == 1 && rv.getAdapter().getItemViewType(0) != 0);
        row(rv, 0).findViewById(R.id.tv_qgg).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(Commodity_List_Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("0", goods.getStringExtra("id"));
    }

    /** The row at an adapter position, laid out tall enough to hold every row. */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
