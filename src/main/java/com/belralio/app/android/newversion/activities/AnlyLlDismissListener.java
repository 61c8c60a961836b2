/*
 * Popup dismissal listener bound to an AnlyLlActivity; onDismiss takes no action, so closing the
 * popup changes no activity state.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.PopupWindow;

class AnlyLlDismissListener implements PopupWindow.OnDismissListener {
    final AnlyLlActivity activity;

    AnlyLlDismissListener(AnlyLlActivity anlyLlActivity) {
        this.activity = anlyLlActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
