// Stand-in for the Vungle SDK's ad config (ad services are not rebuilt): see README.
package com.vungle.publisher;

public class AdConfig {
    private boolean soundEnabled = true;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}
