/*
 * Fills the visitor screen's terminal list from the router's guest reply. It hides the loading
 * view and parses the reply. For a non-empty guest list it sets a new adapter whose toggle
 * callback leads to the activity's updateRestrict.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.GuestListAdapter;
import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.entities.VapResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class VisitorGuestsCallback implements ResultCallback {
    final VisitorModeActivity activity;

    VisitorGuestsCallback(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        if (resultCode == 0) {
            VapResponse rsp = null;
            try {
                rsp = JSON.parseObject((String) data, VapResponse.class);
            } catch (Exception e) {
            }
            if (rsp != null) {
                List<VapGuest> guests = rsp.getGuests();
                // A null or empty guest list keeps the current adapter, so any earlier rows stay
                // on screen.
                if (guests != null && guests.size() > 0) {
                    GuestListAdapter adapter = new GuestListAdapter(activity, guests, new GuestItemCallback(this));
                    activity.terminalList.setAdapter(adapter);
                }
            } else {
                // Only a failed parse with result code 0 posts message 11 after five seconds; a
                // nonzero code posts nothing.
                activity.handler.sendEmptyMessageDelayed(11, 5000);
            }
        }

    }
}
