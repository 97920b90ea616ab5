// Stand-in for the StartApp SDK's auto-interstitial settings (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    private int secondsBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        this.secondsBetweenAds = seconds;
        return this;
    }
}
