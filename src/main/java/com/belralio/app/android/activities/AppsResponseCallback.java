/*
 * Receives the app-list response for ShowHistoryAppsActivity and hands a parsed AppResponse to the
 * activity's onAppsFetched.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AppsResponseCallback implements ResultCallback {

    final ShowHistoryAppsActivity activity;

    AppsResponseCallback(ShowHistoryAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppResponse rep = null;
        // The loading indicator is dismissed for every result code, failures included.
        AppUtils.dismissLoading();

        if (resultCode == 0) {
            LogUtil.d("jdoe", "getApps succeed");
            try {
                rep = JSON.parseObject((String) response, AppResponse.class);

            } catch (Exception e) {
                // malformed response leaves rep null
            }
            // A parse failure skips onAppsFetched without notice. The log line below then prints
            // null. Non-zero result codes only dismiss loading.
            if (rep != null) {
                activity.onAppsFetched(rep);
            }
            LogUtil.d("asmith apps " + (rep != null ? rep.getApps() : null));
        }
    }

}
