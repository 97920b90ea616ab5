// Stand-in for the StartApp SDK's video listener (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
