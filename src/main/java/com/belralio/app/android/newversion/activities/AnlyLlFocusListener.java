/*
 * Closes the activity's mode popup on every focus change of a watched view, whether focus is
 * gained or lost, because isFocus is never checked.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class AnlyLlFocusListener implements View.OnFocusChangeListener {
    final AnlyLlActivity activity;

    AnlyLlFocusListener(AnlyLlActivity anlyLlActivity) {
        this.activity = anlyLlActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean isFocus) {
        this.activity.modePopup.dismiss();
    }
}
