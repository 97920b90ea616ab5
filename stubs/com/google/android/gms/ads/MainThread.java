// Stand-in helper for the AdMob SDK stubs (ad services are not rebuilt): see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts callbacks to the main thread; shared by the AdMob stubs. */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
