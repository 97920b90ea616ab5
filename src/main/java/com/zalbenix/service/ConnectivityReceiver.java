/*
 * Reports the device's network state: on each broadcast it passes isConnected() to the static
 * listener, if one is set. Both checks read the active network through the application's
 * ConnectivityManager, and they treat no active network as offline.
 */
package com.zalbenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalbenix.BTCMinorApplication;

/**
 * Tells the listener when the device's connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * This field is static, so one listener serves every receiver instance. Assigning it replaces
     * the previous listener, and null makes onReceive do nothing.
     */
    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onConnectivityChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        NetworkInfo activeNetwork = getActiveNetwork();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * This check is stricter than isConnected, because a network that is still connecting counts
     * as offline here.
     */
    public static boolean isOnline() {
        NetworkInfo activeNetwork = getActiveNetwork();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BTCMinorApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
