/*
 * Focus listener that dismisses the activity's popupWindow on every focus change, whether focus is
 * gained or lost.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class PopupFocusChangeListener2 implements View.OnFocusChangeListener {
    final NewQosActivity activity;

    PopupFocusChangeListener2(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.popupWindow.dismiss();
    }
}
