/*
 * Obtains a push token in the background and hands it to MainActivity and MainService.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.umeng.message.UmengRegistrar;
import com.belralio.app.android.utils.AppUtils;

class RegisterPushTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;

    RegisterPushTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A stored token is reused; UmengRegistrar is consulted only when it is null or empty, and
        // its answer is saved.
        String token = AppUtils.getUmengToken(activity);
        if (token == null || token.length() == 0) {
            token = UmengRegistrar.getRegistrationId(activity);
            AppUtils.saveUmengToken(activity, token);
        }

        // A null token skips both the app and the service update.
        if (token != null) {
            activity.app.setPushToken(token);
            // Without a bound service the token stays only on the app object.
            if (activity.mainService != null) {
                // The Chinese-locale flag is sent with the token.
                activity.mainService.sendPushToken(token,
                        new PushRegisterCallback(this),
                        AppUtils.isChineseLocale(activity));
            }
        }

        // The result is always true, so onRegistered cannot tell success from failure.
        return true;
    }

    protected void onRegistered(Boolean result) {

    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRegistered(result);
    }
}
