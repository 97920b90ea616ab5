// Stand-in for the StartApp SDK's auto-interstitial settings (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
