/*
 * StartStopListener for a reset popup. Confirming closes the notice popup first and then calls
 * pushDeviceList, the reverse of the binding listener's order; cancelling only closes the popup.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.StartStopListener;

class WeiXinResetActionListener implements StartStopListener {
    final WeiXinSetActivity activity;

    WeiXinResetActionListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.noticePopup != null && activity.noticePopup.isShowing()) {
            activity.noticePopup.dismiss();
        }
        activity.pushDeviceList();
    }

    @Override
    public void onStop() {
        if (activity.noticePopup != null && activity.noticePopup.isShowing()) {
            activity.noticePopup.dismiss();
        }
    }
}
