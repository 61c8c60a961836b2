/*
 * Dismisses the activity's popup menu when the watched view loses focus.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * The menu closes when its view loses the focus.
 */
class WebNetTrackFocusListener implements View.OnFocusChangeListener {

    final WebNetTrackActivitty activity;

    WebNetTrackFocusListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing, and a popupWindow that is still null is skipped.
        if (!hasFocus && activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
