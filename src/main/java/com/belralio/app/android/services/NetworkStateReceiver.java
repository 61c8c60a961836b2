/*
 * Registered for connectivity broadcasts, it reads mobile and Wi-Fi NetworkInfo from the service's
 * own ConnectivityManager, not from the broadcast's context or intent. The result lands only in
 * the service's isLoggedIn flag, which is overwritten on every broadcast.
 */
package com.belralio.app.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Recomputes MainService.isLoggedIn on each connectivity broadcast from mobile and Wi-Fi
 * state. Nothing changes when no ConnectivityManager is returned.
 */
class NetworkStateReceiver extends BroadcastReceiver {

    final MainService service;

    NetworkStateReceiver(MainService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) service
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the flag keeps its previous value.
        if (manager != null) {
            NetworkInfo networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            try {
                // When mobile info exists, the flag is true if either network is connected. A
                // connected mobile network short-circuits, so Wi-Fi is not queried.
                if (networkinfo != null) {
                    if (networkinfo.isConnected() || wifiinfo.isConnected()) {
                        service.isLoggedIn = true;
                    } else {
                        service.isLoggedIn = false;
                    }
                } else {
                    // When there is no mobile info, Wi-Fi alone decides the flag.
                    if (!wifiinfo.isConnected()) {
                        service.isLoggedIn = false;
                    } else {
                        service.isLoggedIn = true;
                    }
                }
            } catch (Exception e) {
                // If a call above throws, such as on null Wi-Fi info, Wi-Fi alone decides here and
                // null counts as disconnected. Example: mobile disconnected and Wi-Fi null gives
                // false.
                if (wifiinfo == null || !wifiinfo.isConnected()) {
                    service.isLoggedIn = false;
                } else {
                    service.isLoggedIn = true;
                }
            }
        }
    }
}
