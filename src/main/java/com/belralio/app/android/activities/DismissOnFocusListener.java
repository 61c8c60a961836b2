/*
 * Focus listener that closes ConfigWanActivity's morePopup on every focus change, whether the view
 * gained or lost focus.
 */
package com.belralio.app.android.activities;

import android.view.View;

class DismissOnFocusListener implements View.OnFocusChangeListener {

    final ConfigWanActivity activity;

    DismissOnFocusListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.morePopup.dismiss();
    }
}
