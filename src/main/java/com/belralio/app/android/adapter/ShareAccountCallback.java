/*
 * Handles the delete-share-user reply by reading the result object as an Integer. A value of 0
 * shows a success message and reloads the activity's accounts when an activity was given; other
 * values do nothing.
 */
package com.belralio.app.android.adapter;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShareAccountCallback implements ResultCallback {
    final ShareAccountAdapter adapter;

    ShareAccountCallback(ShareAccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int status, Object o) {
        int s = (Integer) o;
        if(s == 0) {
            AppUtils.showDelOk(adapter.context);
            if(adapter.activity != null) {
                adapter.activity.reloadAccounts();
            }
        }
    }
}
