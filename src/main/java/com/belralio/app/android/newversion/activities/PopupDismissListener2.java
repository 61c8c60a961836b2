/*
 * Runs when the notice popup closes. It sets the window alpha back to 1 (fully opaque) and clears
 * noticePopup, so the null checks in the other listeners treat the popup as gone.
 */
package com.belralio.app.android.newversion.activities;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final WeiXinSetActivity activity;

    PopupDismissListener2(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.noticePopup = null;
    }
}
