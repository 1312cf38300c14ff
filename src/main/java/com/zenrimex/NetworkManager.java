/*
 * Relays system connectivity-change broadcasts to a single listener and answers whether a
 * connected active network exists. initialize registers the receiver on the application context
 * and destroy unregisters it, so each initialize needs one matching destroy.
 */
package com.zenrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkManager {

    static NetworkManager getInstance() {
        return NetworkManagerHolder.INSTANCE;
    }

    void initialize(Context context, NetChangeListener listener) {
        if (context == null) {
            // A null context fails fast. Each call replaces the listener, and the application
            // context keeps the receiver from being tied to an activity.
            throw new RuntimeException("Context should not be null!");
        }
        mNetChangeListener = listener;
        // CONNECTIVITY_ACTION is a sticky broadcast, so the listener may be called right after
        // registration with the current state.
        context.getApplicationContext().registerReceiver(mNetworkChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void destroy(Context context) {
        context.getApplicationContext().unregisterReceiver(mNetworkChangedReceiver);
    }

    boolean hasNet(Context context) {
        // Returns true only when an active network exists and reports itself connected; a network
        // that is still connecting counts as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    interface NetChangeListener {

        void networkChanged();

    }

    private NetChangeListener mNetChangeListener;

    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored, so every connectivity broadcast simply triggers
            // networkChanged.
            if (mNetChangeListener != null) {
                mNetChangeListener.networkChanged();
            }
        }
    };


    private static final class NetworkManagerHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

}
