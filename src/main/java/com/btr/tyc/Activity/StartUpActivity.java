/*
 * Splash screen that waits, opens MainActivity and then closes itself. A Handler posts a runnable
 * after 2000 ms. That runnable starts a Timer that ticks every second, and each tick moves to the
 * UI thread to count time down.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.MainActivity;
import com.btr.tyc.R;

import java.util.Timer;
import java.util.TimerTask;

public class StartUpActivity extends BaseActivity {

    private Handler handler;
    private Runnable runnable;
    /**
     * Countdown value. Starting at 1, the tick at 0 ms takes it to 0 and the tick one second later
     * takes it to -1, so MainActivity opens about 3 seconds after onCreate.
     */
    private int time = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // time is read and changed only on the UI thread, so ticks never race on
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time--;
                                if (time < 0) {
                                    // Cancelling the Timer stops its ticks and ends its thread.
                                    timer.cancel();
                                    startActivity(new Intent(BaseApplication.getContext(), MainActivity.class));
                                    finish();
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }
}
