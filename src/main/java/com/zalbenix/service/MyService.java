/*
 * Runs a repeating one-second tick on the main thread that calls MainActivity.simulateMiningTick.
 * Each start command re-arms the chain, and onDestroy cancels the pending tick.
 */
package com.zalbenix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zalbenix.activity.MainActivity;

/**
 * Mining service: adds one mining tick to the main screen every second while it runs.
 */
public class MyService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable miningTick = new Runnable() {
        @Override
        public void run() {
            MainActivity.instance.simulateMiningTick();
            // The runnable reposts itself, which keeps one tick per second going until
            // removeCallbacks drops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing the pending tick first keeps a repeated start from running two chains at double
        // the rate.
        handler.removeCallbacks(miningTick);
        handler.postDelayed(miningTick, 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(miningTick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
