package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.DoneListener;

/**
 * The LED request timed out: the switch goes back to the state it had before.
 */
class LoadingCallback implements DoneListener {

    final LedActivity activity;

    LoadingCallback(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        AppUtils.showToastMessage(activity, false, activity.getString(R.string.timeout));
        activity.applyLedState(!activity.ledSwitch.isChecked());
    }
}
