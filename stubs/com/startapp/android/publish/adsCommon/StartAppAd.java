// Stand-in for the StartApp SDK's interstitial / rewarded ad (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private static AutoInterstitialPreferences autoInterstitialPreferences;

    private AdMode mode = AdMode.AUTOMATIC;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }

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
        final StartAppAd ad = this;
        if (!ready) {
            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.adNotDisplayed(ad);
                    }
                });
            }
            return false;
        }
        ready = false;
        if (listener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.adDisplayed(ad);
                }
            });
        }
        if (mode == AdMode.REWARDED_VIDEO) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    VideoListener l = videoListener;
                    if (l != null) {
                        l.onVideoCompleted();
                    }
                }
            });
        }
        if (listener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.adHidden(ad);
                }
            });
        }
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
