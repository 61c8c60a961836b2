/*
 * Reply handler that, on code 0, makes both adjust layouts, the terminal list and the title
 * container visible, then requests QoS info again. It shows the same views that
 * HideQosFieldsCallback hides, and other codes only dismiss the loading view.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ShowQosFieldsCallback implements ResultCallback {
    final NewQosActivity activity;

    ShowQosFieldsCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.dismissLoading();
        if (code == 0) {
            activity.adjustOneLayout.setVisibility(View.VISIBLE);
            activity.adjustAllLayout.setVisibility(View.VISIBLE);
            activity.terminalList.setVisibility(View.VISIBLE);
            activity.titleContainer.setVisibility(View.VISIBLE);
            activity.requestQosInfo();
        }
    }
}
