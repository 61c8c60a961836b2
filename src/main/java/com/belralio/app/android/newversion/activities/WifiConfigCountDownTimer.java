/*
 * Waits out the delay passed to its constructor after the Wi-Fi settings are submitted, then shows
 * the confirm button, reports success and closes the settings screen. onTick does nothing, so only
 * the end of the countdown matters. When AppPreferences.isAdShown returns true, it first tries to
 * reconnect with the activity's pending SSID and password using the WPA cipher.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;
import com.belralio.app.android.wifi.NetworkChecker;

class WifiConfigCountDownTimer extends CountDownTimer {
    final ConfigWifi25GActivity activity;

    WifiConfigCountDownTimer(ConfigWifi25GActivity activity, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.confirmButton.setVisibility(View.VISIBLE);
        AppUtils.showToastMessage(activity, false, activity.getResources()
                .getString(R.string.config_wifi_succeed));
        if (AppPreferences.getInstance().isAdShown()) {
            // 用新的SSID和密码重新连接Wi-Fi
            final NetworkChecker mChecker = new NetworkChecker(activity);
            ConnectivityManager connManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Reconnection enables Wi-Fi, starts a scan and then connects, and happens only when
            // NetworkChecker reports a connection.
            if (mChecker.isConnected()) {
                mChecker.enableWifi();
                mChecker.startScan();
                mChecker.connectWifi(activity.pendingSsid,
                        activity.pendingPassword,
                        WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA, activity);
            }
        }
        // finish runs on every path, whether or not a reconnection was attempted.
        activity.finish();
    }
}
