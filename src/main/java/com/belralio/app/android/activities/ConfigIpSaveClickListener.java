/*
 * Handles the save button. It hides the keyboard, then either closes with a set-OK notice when all
 * four fields still equal the fetched values, or hands off to validateAndSave.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralio.app.android.utils.AppUtils;

class ConfigIpSaveClickListener implements View.OnClickListener {
    final ConfigIpActivity activity;

    ConfigIpSaveClickListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Nothing happens until the fetch has filled savedGateway; ConfigIpFetchCallback sets the
        // other three saved fields at the same time.
        if (activity.ipEdit != null && activity.ipEdit.getText() != null && activity.savedGateway != null) {
            // The comparison is exact string equality, so even one added space counts as a change
            // and leads to validateAndSave.
            if (activity.savedGateway.equals(activity.ipEdit.getText().toString()) &&
                    activity.savedDns.equals(activity.startIpEdit.getText().toString()) &&
                    activity.savedStartIp.equals(activity.endIpEdit.getText().toString()) &&
                    activity.savedEndIp.equals(activity
                            .netmaskEdit.getText().toString())) {
                AppUtils.showSetOk(activity.context);
                activity.finish();
            } else {
                activity.validateAndSave();
            }
        }
    }
}
