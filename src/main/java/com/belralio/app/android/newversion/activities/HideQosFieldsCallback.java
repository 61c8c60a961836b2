/*
 * Reply handler that, on code 0, hides the terminal list, both adjust layouts and the title
 * container, then requests QoS info again; any other code only dismisses the loading view.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class HideQosFieldsCallback implements ResultCallback {
    final NewQosActivity activity;

    HideQosFieldsCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            activity.terminalList.setVisibility(View.GONE);
            activity.adjustOneLayout.setVisibility(View.GONE);
            activity.adjustAllLayout.setVisibility(View.GONE);
            activity.titleContainer.setVisibility(View.GONE);
            activity.requestQosInfo();
        }
    }
}
