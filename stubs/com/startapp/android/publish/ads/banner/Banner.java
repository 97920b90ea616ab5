// Stand-in for the StartApp SDK's banner view (ad services are not rebuilt): see README.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports onReceiveAd and never onFailedToReceiveAd, unlike StartApp, which fetches an
     * ad that can fail.
     */
    public void showBanner() {
        setVisibility(VISIBLE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BannerListener l = listener;
                if (l != null) {
                    l.onReceiveAd(Banner.this);
                }
            }
        });
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
