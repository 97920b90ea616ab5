// Stand-in for the AdMob SDK's banner size (ad services are not rebuilt): see README.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no width or height here, unlike the real 320x100 size.
     */
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
