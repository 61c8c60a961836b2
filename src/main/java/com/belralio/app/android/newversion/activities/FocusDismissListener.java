/*
 * Dismisses the activity's notice popup whenever the watched view's focus changes, on gain or loss
 * alike. The null and isShowing checks make repeated or late calls do nothing.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class FocusDismissListener implements View.OnFocusChangeListener {
    final WeiXinSetActivity activity;

    FocusDismissListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.noticePopup != null && activity.noticePopup.isShowing()) {
            activity.noticePopup.dismiss();
        }
    }
}
