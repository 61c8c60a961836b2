/*
 * Receives network change broadcasts and recomputes the service's isLoggedIn flag from the
 * connectivity manager. The flag becomes true when either the mobile or the wifi network reports
 * connected, and false otherwise.
 */
package com.belralio.app.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
 * a broadcast receiver monitoring network state
 */
class NetworkStateReceiver2 extends BroadcastReceiver {
    final MainService service;

    NetworkStateReceiver2(MainService service){
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = null;
            try {
                // A failure while looking up wifi info is ignored, which leaves wifi null, so the
                // decision rests on the mobile network alone.
                wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception ignore) {}
            // true if it's connected to the mobile network or the wifi network
            if (mobile != null || wifi != null) {
                // Reached only when at least one info object exists; if both lookups return null,
                // the flag keeps its previous value.
                service.isLoggedIn = (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
            }
        }
    }
}
