// Stand-in helper for the StartApp SDK stubs (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

/** Posts callbacks to the main thread; shared by the StartApp stubs. */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
