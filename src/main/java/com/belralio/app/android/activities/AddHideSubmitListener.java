/*
 * Checks the manual network form in AddHideWireLessActivity and returns its values to the caller.
 * The checks run in order: a non-empty SSID, then a positive selected channel, then a password
 * unless the key-way label equals the open string. The first check that fails shows a toast and
 * returns without finishing. When all pass, ssid, keyway, password or NONE, and channel go into an
 * Intent, the result code is set to 22 and the activity finishes.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class AddHideSubmitListener implements View.OnClickListener {
    final AddHideWireLessActivity activity;

    AddHideSubmitListener(AddHideWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (activity.ssidEdit.getEditableText().toString().length() == 0) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.input_ssid));
            return;
        }
        if (activity.selectedChannel <= 0) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.please_chose_channel));
            return;
        }
        // A password is required only when the key-way label differs from R.string.open.
        if (!activity.keyWayText.getText().equals(activity.getString(R.string.open))
                && activity.passwordEdit.getEditableText().toString().length() == 0) {
            AppUtils.showToastMessage(activity, false,
                    activity.getString(R.string.psw_null));
            return;
        }
        intent.putExtra("ssid", activity.ssidEdit.getEditableText().toString());
        intent.putExtra("keyway", activity.keyWayText.getText().toString());
        // keyway is overwritten with NONE when the password container is gone. The caller then
        // gets either NONE with no password extra, or the shown label together with a password.
        if (activity.endPasswordContainer.getVisibility() == View.GONE) {
            intent.putExtra("keyway", "NONE");
        } else {
            intent.putExtra("password",
                    activity.passwordEdit.getEditableText().toString());
        }
        intent.putExtra("channel", activity.selectedChannel);
        // Result code 22 pairs with request code 21 from AddHideNetworkClickListener.
        activity.setResult(22, intent);
        activity.finish();
    }
}
