/*
 * Plays the rotate_anti_clockwise_90 animation on the view it was given whenever the popup menu is
 * dismissed.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.belralio.app.android.R;

/**
 * Turns the "more" button back when the menu closes.
 */
class WebNetTrackDismissAnimator implements PopupWindow.OnDismissListener {

    final WebNetTrackActivitty activity;
    final View parent;

    WebNetTrackDismissAnimator(WebNetTrackActivitty activity, View parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        // The animation is loaded from resources again on each dismissal and started on that view.
        parent.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_anti_clockwise_90));
    }
}
