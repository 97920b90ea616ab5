// Stand-in for the AdMob SDK's reward item (ad services are not rebuilt): see README.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
