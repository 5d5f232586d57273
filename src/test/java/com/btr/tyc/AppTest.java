package com.btr.tyc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Login_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: a fresh stand-in shop server per test with the app pointed at it, and
 * the screens opened the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShopServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.base());
    }

    @After
    public void stopServer() {
        // Closing the screens detaches the tab fragments, which the app keeps in static fields.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Cuts the app off from the server, so that its requests fail as on a lost network, or joins it again. */
    protected void offline(boolean off) {
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("shop.server", off ? server.base().replaceAll(":\\d+$", ":" + closed) : server.base());
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The controller of an opened screen, to pause or resume it. */
    protected ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("not opened");
    }

    /** Opens the screen the activity started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds: the server's replies arrive on it. */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void awaitToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view of the screen and lets the tap's work run. */
    protected void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does (all seeded accounts use 123456). */
    protected void logIn(String tel) {
        Login_Activity login = open(Login_Activity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login, R.id.bt_login);
        until(login::isFinishing);
    }

    /** Logs in and opens the app's profile tab with its menu. */
    protected MainActivity myTab(String tel) {
        logIn(tel);
        MainActivity main = open(MainActivity.class, null);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        until(() -> ((GridView) main.findViewById(R.id.gl_item)).getAdapter() != null);
        return main;
    }

    /** Taps the profile menu's entry with this title and opens the screen it starts. */
    protected <T extends Activity> T tapGrid(MainActivity main, String title) {
        GridView grid = main.findViewById(R.id.gl_item);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("title"))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return next(main);
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Hands the closed screen's result to the screen that opened it, as Android does. */
    protected static void returnTo(Activity opener, Activity closed) {
        assertTrue(closed.isFinishing());
        shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("flie_data", Context.MODE_PRIVATE);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lays the screen out as a phone shows it, so lists bind their rows. */
    protected static void lay(Activity a) {
        lay(a.getWindow().getDecorView());
    }

    private static void lay(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown text view with this text and room to draw it, or null. */
    protected static View find(Activity a, String text) {
        lay(a);
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.isShown() && v.getWidth() > 0 && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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
    protected static void tapText(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the refresh layout's list down past the refresh distance, as a finger does. */
    protected static void pull(View swipe) {
        lay(swipe.getRootView());
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 140, 400, 900};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 200, 900, 0));
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        // Robolectric draws nothing, so the spinner's animation never ends by drawing, and its end
        // is what asks the screen to refresh: end it as drawing does (the spinner is an ImageView).
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
                if (((ViewGroup) swipe).getChildAt(i) instanceof ImageView) {
                    end.invoke(((ViewGroup) swipe).getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
