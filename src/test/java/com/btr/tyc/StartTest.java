/*
 * Checks start-up while logged out: after the splash hands over to MainActivity, the bottom bar's
 * tabs 3 and 4 each start Login_Activity instead of showing their page.
 */
package com.btr.tyc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Activity.StartUpActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheTabsAndLoggedOutCartAndMyAskForLogin() {
        StartUpActivity splash = open(StartUpActivity.class, null);
        // Two seconds of looper time are idled so the splash can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(splash::isFinishing);
        MainActivity main = next(splash);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);

        bar.selectTab(3);
        assertTrue(next(main) instanceof Login_Activity);
        bar.selectTab(4);
        assertTrue(next(main) instanceof Login_Activity);
    }
}
