// Stand-in helper for the Vungle SDK stubs (ad services are not rebuilt): see README.
package com.vungle.publisher;

import android.os.Handler;
import android.os.Looper;

/** Posts callbacks to the main thread. */
final class MainThread {
    private MainThread() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
