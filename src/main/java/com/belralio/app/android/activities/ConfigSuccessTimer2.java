/*
 * Countdown timer for ConfigWifi2Activity that ignores ticks and acts only when it expires. On
 * expiry it shows the confirm button and a success toast, may rejoin the device to the saved Wi-Fi
 * network, then finishes the activity. The rejoin runs only when the isAdShown preference is set
 * and NetworkChecker reports a connection.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;

class ConfigSuccessTimer2 extends CountDownTimer {

    final ConfigWifi2Activity activity;

    ConfigSuccessTimer2(ConfigWifi2Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.confirmButton.setVisibility(View.VISIBLE);
        AppUtils.showToastMessage(activity, false,
                activity.getResources().getString(R.string.config_wifi_succeed));

        if (AppPreferences.getInstance().isAdShown()) {
            NetworkChecker networkChecker = new NetworkChecker(activity);
            ConnectivityManager connectManager = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // The rejoin enables Wi-Fi, disconnects, then connects to savedSsid with
            // savedPassword. It always passes the WPA cipher, whatever security the network uses.
            if (networkChecker.isConnected()) {
                networkChecker.enableWifi();
                networkChecker.disconnect();
                networkChecker.connectWifi(activity.savedSsid,
                        activity.savedPassword,
                        WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA, activity);
            }
        }

        // The activity finishes on every path, whether or not a reconnect was started.
        activity.finish();
    }

}
