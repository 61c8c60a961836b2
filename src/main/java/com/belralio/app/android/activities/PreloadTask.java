package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

/**
 * Reads the Wi-Fi gateway off the main thread and hands it to RouterProtocol, so the router's
 * address is known before the login starts.
 */
class PreloadTask extends AsyncTask<Void, Void, String> {
    final LauncherActivity activity;

    PreloadTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return AppUtils.getGatewayIp(activity);
    }

    @Override
    protected void onPostExecute(String gatewayIp) {
        if (gatewayIp != null) {
            RouterProtocol.getInstance().setGatewayIp(gatewayIp);
        }
    }
}
