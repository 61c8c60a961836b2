/*
 * Handles the router reply for a request from the blacklist screen. Status 0 with an error field
 * of 0 shows the delete-ok message and reloads the blacklist. A non-zero error or a non-zero
 * status shows delete-fail without reloading.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterceptBlackAddCallback implements ResultCallback {
    final InterceptBlackActivity activity;
    InterceptBlackAddCallback(InterceptBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        if (status == 0) {
            try {
                JSONObject obj = new JSONObject(
                        (String) response);
                // getInt throws JSONException when error is missing or not numeric, which sends
                // control into the catch below.
                if (obj.getInt("error") == 0) {
                    AppUtils.showDelOk(activity.context);
                    activity.loadBlackUrls();
                } else {
                    AppUtils.showDelFail(activity.context);
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed prints its stack trace, shows delete-fail and
                // reloads the list.
                e.printStackTrace();
                AppUtils.showDelFail(activity.context);
                activity.loadBlackUrls();
            }

        } else {
            // A non-zero status skips parsing entirely and leaves the list unreloaded.
            AppUtils.showDelFail(activity.context);
        }
    }
}
