package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.StartStopListener;

class WeiXinDialogActionListener implements StartStopListener {
    final WeiXinSetActivity activity;

    WeiXinDialogActionListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Confirm disables WeChat before closing the popup. Cancel only closes it. Both check
        // isShowing first.
        activity.setWxEnabled(false);
        if (activity.noticePopup != null && activity.noticePopup.isShowing()) {
            activity.noticePopup.dismiss();
        }
    }

    @Override
    public void onStop() {
        if (activity.noticePopup != null && activity.noticePopup.isShowing()) {
            activity.noticePopup.dismiss();
        }
    }
}
