/*
 * Loads one app's details for ShowAppActivity from a JSON reply. On a 0 result it stores the first
 * parsed app. It then fills the usage text, the blacklist toggle, the start and end times and the
 * time-limit visibility. Each fallible step has its own try block, so a failure in one leaves the
 * others applied.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.entities.LimitTime;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShowAppLoadCallback implements ResultCallback {
    final ShowAppActivity activity;

    ShowAppLoadCallback(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();

        if (result == 0) {
            try {
                // Only the first app in the response is used. An empty list or bad JSON leaves
                // app null and skips every view update below.
                AppResponse ar = JSON.parseObject((String) data, AppResponse.class);

                activity.app = ar.getApps().get(0);
            } catch (Exception e) {
                activity.app = null;
            }

            if (activity.app != null) {
                try {
                    // Any exception while reading or formatting ontime hides spendTimeText instead
                    // of showing a partial label.
                    Long ontime = activity.app.getOntime();
                    activity.spendTimeText.setText(activity.getString(R.string.is_use)
                            + AppUtils.formatDurationCn(activity.context, ontime));
                } catch (Exception e) {
                    activity.spendTimeText.setVisibility(View.GONE);
                }

                // The toggle mirrors isInblacklist and is checked when the app is blacklisted.
                if (activity.app.isInblacklist()) {
                    activity.connectToggle.setChecked(true);
                } else {
                    activity.connectToggle.setChecked(false);
                }

                // The listener is attached after setChecked, so the state from the reply is in
                // place before user clicks are handled.
                activity.connectToggle.setOnClickListener(activity);

                try {
                    LimitTime lt = activity.app.getLt();
                    // Each part is zero-padded to two digits, so 7 and 5 give 07:05; if lt is
                    // missing, the catch leaves both texts unchanged.
                    activity.startTimeText.setText(String.format("%02d", lt.getSh()) + ":" + String.format("%02d", lt.getSm()));
                    activity.endTimeText.setText(String.format("%02d", lt.getEh()) + ":" + String.format("%02d", lt.getEm()));
                } catch (Exception e) {

                }

                activity.setTimeLimitVisible(activity.app.isRestrict_time());
            }
        }
    }

}
