// Stand-in for the Vungle SDK's ad config (ad services are not rebuilt): see README.
package com.vungle.publisher;

public class AdConfig {
    public void setSoundEnabled(boolean soundEnabled) {
    }
}
