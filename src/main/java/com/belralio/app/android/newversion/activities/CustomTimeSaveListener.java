/*
 * Reports how a custom-time save ended, reaching the activity through its
 * CustomTimeResponseCallback owner. On success it shows a confirmation, sets result code 1 with
 * MODE_HAS_CHANGE true, and finishes the activity.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StringCallback;

class CustomTimeSaveListener implements StringCallback {
    final CustomTimeResponseCallback owner;

    CustomTimeSaveListener(CustomTimeResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String result) {
        AppUtils.showSetOk(owner.activity.context);
        Intent intent = new Intent();
        // The caller can read this extra to tell that the mode was changed.
        intent.putExtra("MODE_HAS_CHANGE", true);
        owner.activity.setResult(1, intent);
        owner.activity.finish();
    }

    @Override
    public void onMessageWithCode(String result, int code) {
        // Positive codes show a toast: 10010 gives time-is-over and any other gives a generic
        // failure. Zero or a negative code is shown as a network error.
        if (code > 0) {
            if (code == 10010) {
                AppUtils.showToastMessage(owner.activity.context, false, owner.activity.getString(R.string.time_is_over));
            } else {
                AppUtils.showSetFail(owner.activity.context);
            }
        } else {
            AppUtils.showNetError(owner.activity.context);
        }
    }
}
