/*
 * Handles the router reply to saving a surfing-time schedule. It hides the loading view, parses
 * the string reply with org.json and reads its "error" field. Error 0 returns MODE_HAS_CHANGE to
 * the caller and closes the screen, 10010 shows the time-is-over message, and any other value
 * shows a failure.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SurfingTimeSaveCallback implements ResultCallback {

    final NewSetSurfingTimeActivity activity;

    SurfingTimeSaveCallback(NewSetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                int errCode = jsonObject.getInt("error");
                if (errCode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("MODE_HAS_CHANGE", true);
                    // Result code 0 has the value of Activity.RESULT_CANCELED; the caller receives
                    // it together with the MODE_HAS_CHANGE extra.
                    activity.setResult(0, intent);
                    activity.finish();

                } else if (errCode == 10010) {
                    AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.time_is_over));
                } else {
                    AppUtils.showSetFail(activity.context);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showSetFail(activity.context);
            }

        } else {
            // A non-zero code fails without parsing the data.
            AppUtils.showSetFail(activity.context);
        }
    }
}
