/*
 * On any focus change of a watched view, closes the rename popup if it exists and is showing; the
 * null check matters because the dismiss listener clears that reference.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class WeiXinSetFocusListener implements View.OnFocusChangeListener {
    final WeiXinSetActivity activity;

    WeiXinSetFocusListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean isFocus) {
        if (this.activity.renamePopup != null && this.activity.renamePopup.isShowing()) {
            this.activity.renamePopup.dismiss();
        }
    }
}
