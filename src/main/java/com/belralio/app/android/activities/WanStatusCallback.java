/*
 * Updates the connection label for selectedSsid in ConfigWanActivity's router list from a WAN info
 * reply. Connected 1 gives the connected string, and reason 22 gives the wireless-ok-but-net-error
 * string. Every other outcome gives failed-to-connect, including reason 21, a parse failure and a
 * failed task. Each branch calls notifyDataSetChanged right after setConnectStatus so the list
 * redraws. ApItemClickListener reads this status back to block taps on row 0.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanStatusCallback implements ResultCallback {

    final ConfigWanActivity activity;

    WanStatusCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result) {
        if (taskId == 0) {
            WanInfoResponse response = null;
            try {
                response = JSON.parseObject((String) result,
                        WanInfoResponse.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            if (response != null) {
                // Connected is checked before reason, so a reply with connected 1 is labelled
                // connected whatever its reason.
                if (response.getConnected() == 1) {
                    activity.routerAdapter.setConnectStatus(
                            activity.selectedSsid,
                            activity.getString(R.string.isconnected));
                    activity.routerAdapter.notifyDataSetChanged();
                } else {
                    // Reason 21 and the default branch set the same failed-to-connect text; only
                    // reason 22 gives a different label.
                    if (response.getReason() == 21) {
                        activity.routerAdapter.setConnectStatus(
                                activity.selectedSsid,
                                activity.getString(R.string.failed_to_connect));
                        activity.routerAdapter.notifyDataSetChanged();
                    } else if (response.getReason() == 22) {
                        activity.routerAdapter
                                .setConnectStatus(activity.selectedSsid,
                                        activity.getString(R.string.wireless_ok_net_error));
                        activity.routerAdapter.notifyDataSetChanged();
                    } else {
                        activity.routerAdapter.setConnectStatus(
                                activity.selectedSsid,
                                activity.getString(R.string.failed_to_connect));
                        activity.routerAdapter.notifyDataSetChanged();
                    }
                }
            } else {

                // A reply whose JSON fails to parse counts as a failed connection.
                activity.routerAdapter.setConnectStatus(
                        activity.selectedSsid,
                        activity.getString(R.string.failed_to_connect));
                activity.routerAdapter.notifyDataSetChanged();
            }
        } else {
            // A nonzero taskId is also shown as failed-to-connect.
            activity.routerAdapter.setConnectStatus(
                    activity.selectedSsid,
                    activity.getString(R.string.failed_to_connect));
            activity.routerAdapter.notifyDataSetChanged();
        }

    }

}
