/*
 * StartStopListener for a notice popup. Confirming calls queryWxBinding first and then closes the
 * popup; cancelling only closes it, with the same null and isShowing guard as the other listeners.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.utils.StartStopListener;

class WeiXinPopupActionListener implements StartStopListener {
    final WeiXinSetActivity activity;

    WeiXinPopupActionListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.queryWxBinding();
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
