/*
 * Handles the reply to marking an app's identification as right or wrong. When the result is 0 and
 * the JSON error field is 0, it saves the choice for this terminal and app. It then sets
 * postStatus to 1 or 0 and marks the matching button's drawable, and correct, fixed at
 * construction, chooses which.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;

import org.json.JSONObject;

class ShowAppRestrictCallback implements ResultCallback {
    final ShowAppActivity activity;
    final boolean correct;

    ShowAppRestrictCallback(ShowAppActivity activity, boolean correct) {
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public void onResult(int result, Object data) {

        // Any parse or cast failure is caught and ignored, leaving postStatus and the buttons as
        // they were; for example, a non-integer error value ends the handling here.
        try {
            if (result == 0) {
                JSONObject jo = new JSONObject((String) data);
                int error = (Integer) jo.get("error");

                if (error == 0) {
                    AppPreferences.getInstance().saveAppRecommendation(
                            activity.context, activity.terminalMac,
                            activity.appId, correct);
                    if (correct) {
                        activity.postStatus = "1";
                        activity.rightButton.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.identify_right, 0, 0, 0);
                    } else {
                        activity.postStatus = "0";
                        activity.wrongButton.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.identify_wrong, 0, 0, 0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
