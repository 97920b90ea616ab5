// Stand-in for the AdMob SDK's rewarded video ad (ad services are not rebuilt): see README.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /**
     * Fixed reward of one "coins"; AdMob takes the type and amount from the ad unit's settings.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "coins";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener l = listener;
                if (l != null) {
                    l.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No video plays; opened, started, rewarded and closed fire at once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener l = listener;
                if (l != null) {
                    l.onRewardedVideoAdOpened();
                    l.onRewardedVideoStarted();
                    l.onRewarded(REWARD);
                    l.onRewardedVideoAdClosed();
                }
            }
        });
    }
}
