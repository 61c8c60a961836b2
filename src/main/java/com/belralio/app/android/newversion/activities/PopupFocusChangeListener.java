/*
 * Closes AppAnlyLlActivity's modePopup whenever the watched view's focus changes, whether focus is
 * gained or lost.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class PopupFocusChangeListener implements View.OnFocusChangeListener {
    final AppAnlyLlActivity activity;
    
    PopupFocusChangeListener(AppAnlyLlActivity activity)
    {
        this.activity=activity;    
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.modePopup.dismiss();    
    }
}
