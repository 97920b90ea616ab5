// Stand-in for the Vungle SDK's init listener (ad services are not rebuilt): see README.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable error);
}
