/*
 * When the rename popup closes, the window is made fully opaque again and the activity's
 * renamePopup reference is cleared, so later focus checks find no popup.
 */
package com.belralio.app.android.newversion.activities;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WeiXinSetDismissListener implements PopupWindow.OnDismissListener {
    final WeiXinSetActivity activity;

    WeiXinSetDismissListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        WindowManager.LayoutParams lp2 = this.activity.getWindow().getAttributes();
        lp2.alpha = 1.0f;
        // The edited params take effect only once they are written back with setAttributes.
        this.activity.getWindow().setAttributes(lp2);
        this.activity.renamePopup = null;
    }
}
