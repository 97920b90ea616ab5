// Stand-in for the Vungle SDK's entry point (ad services are not rebuilt): see README.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<VungleAdEventListener> listeners = new CopyOnWriteArrayList<VungleAdEventListener>();
    private final Set<String> placements = new HashSet<String>();
    private final Set<String> playable = new HashSet<String>();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports onSuccess and never onFailure, and checks no app id.
     */
    public void init(Context context, String appId, String[] placementIds, final VungleInitListener listener) {
        placements.clear();
        playable.clear();
        if (placementIds != null) {
            placements.addAll(Arrays.asList(placementIds));
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }

    public void clearAndSetEventListeners(VungleAdEventListener... newListeners) {
        listeners.clear();
        if (newListeners != null) {
            for (VungleAdEventListener l : newListeners) {
                if (l != null) {
                    listeners.add(l);
                }
            }
        }
    }

    public void removeEventListeners(VungleAdEventListener... oldListeners) {
        if (oldListeners != null) {
            listeners.removeAll(Arrays.asList(oldListeners));
        }
    }

    /**
     * Known placements turn playable at once, unlike Vungle, which downloads the ad first.
     */
    public void loadAd(final String placementId) {
        final boolean known = placements.contains(placementId);
        if (known) {
            playable.add(placementId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : listeners) {
                    l.onAdAvailabilityUpdate(placementId, known);
                }
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    /**
     * No video plays; each listener gets onAdStart then onAdEnd as a successful view without a
     * click.
     */
    public void playAd(final String placementId, AdConfig config) {
        final boolean played = playable.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : listeners) {
                    if (played) {
                        l.onAdStart(placementId);
                        l.onAdEnd(placementId, true, false);
                    } else {
                        l.onUnableToPlayAd(placementId, "not playable");
                    }
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
