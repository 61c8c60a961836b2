/*
 * Handles a router reply on the update screen. After the loading view is hidden, error 0 starts
 * the activity's search. Any other error clears the searching flag and shows a toast with the code
 * formatted into the router_error string.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RouterErrorCallback implements ResultCallback {
    final UpdateActivity activity;

    RouterErrorCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        IoosResponse result = JSON.parseObject((String) data, IoosResponse.class);
        // A null parse result does nothing, so searching keeps its value; the result code itself
        // is never checked.
        if (result != null) {
            if (result.getError() == 0) {
                activity.startSearching();
            } else {
                activity.searching = false;
                AppUtils.showToastMessage(activity, false, String.format(activity.getString(R.string.router_error), result.getError()));
            }
        }
    }
}
