/*
 * Countdown for ConfigWifiActivity that ignores ticks. When time runs out, it shows the confirm
 * button again, toasts the success message and finishes the activity.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;

class ConnectCountDownTimer extends CountDownTimer {

    final ConfigWifiActivity activity;

    ConnectCountDownTimer(ConfigWifiActivity owner,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing
    }

    @Override
    public void onFinish() {
        activity.confirmButton.setVisibility(View.VISIBLE);
        AppUtils.showToastMessage(activity, false,
                activity.getResources().getString(R.string.config_wifi_succeed));
        NetworkChecker networkChecker = new NetworkChecker(activity);
        ConnectivityManager con = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only when the isAdShown preference is set and NetworkChecker reports a connection does
        // it enable Wi-Fi, start a scan and join the network in originalSsid and originalPassword,
        // always as WPA.
        if (AppPreferences.getInstance().isAdShown() &&
                networkChecker.isConnected()) {
            networkChecker.enableWifi();
            networkChecker.startScan();
            networkChecker.connectWifi(
                    activity.originalSsid,
                    activity.originalPassword,
                    WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA, activity);
        }
        // finish runs on both paths, so the activity closes whether or not the reconnect was
        // started.
        activity.finish();
    }
}
