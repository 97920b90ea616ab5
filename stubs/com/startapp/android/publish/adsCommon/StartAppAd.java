// Stand-in for the StartApp SDK's interstitial / rewarded ad (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode mode = AdMode.AUTOMATIC;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    /**
     * Ready at once and always true, unlike StartApp, which loads in the background.
     */
    public boolean loadAd(AdMode mode) {
        this.mode = mode;
        ready = true;
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public boolean showAd() {
        return showAd(null);
    }

    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        final boolean rewarded = mode == AdMode.REWARDED_VIDEO;
        ready = false;
        // Nothing is drawn; adDisplayed, onVideoCompleted for rewarded mode and adHidden follow in
        // one post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    if (listener != null) {
                        listener.adNotDisplayed(StartAppAd.this);
                    }
                    return;
                }
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
                if (rewarded && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
        return shown;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
