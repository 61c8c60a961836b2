/*
 * Handles the reply to an add or delete request on the intercept screen, with isDelete choosing
 * which set of messages is shown. Status 0 plus error 0 shows the matching ok message and calls
 * syncBlacklist. A non-zero error, a parse failure or a non-zero status shows the matching fail
 * message.
 */
package com.belralio.app.android.newversion.activities;

import android.util.Log;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterceptToggleCallback implements ResultCallback {
    /**
     * True picks the delete-ok and delete-fail messages; false picks the add ones.
     */
    final boolean isDelete;
    final InterceptActivity activity;
    InterceptToggleCallback(InterceptActivity activity, boolean isDelete) {
        this.activity = activity;
        this.isDelete = isDelete;
    }

    @Override
    public void onResult(int code, Object response) {
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                // Logs the raw response under the tag url before the error field is read.
                Log.d("url", response + " wendjia");
                if (jsonObject.getInt("error") == 0) {
                    if (isDelete) {
                        AppUtils.showDelOk(activity.context);
                    } else {
                        AppUtils.showAddOk(activity.context);
                    }
                    // The resync runs only after success, for both adds and deletes.
                    activity.syncBlacklist();
                } else {
                    if (isDelete) {
                        AppUtils.showDelFail(activity.context);
                    } else {
                        AppUtils.showAddFail(activity.context);
                    }
                }
            } catch (JSONException e) {
                // JSONException covers both a reply that is not JSON and a missing or non-numeric
                // error field.
                e.printStackTrace();
                if (isDelete) {
                    AppUtils.showDelFail(activity.context);
                } else {
                    AppUtils.showAddFail(activity.context);
                }
            }
        } else {
            if (isDelete) {
                AppUtils.showDelFail(activity.context);
            } else {
                AppUtils.showAddFail(activity.context);
            }
        }
    }
}
