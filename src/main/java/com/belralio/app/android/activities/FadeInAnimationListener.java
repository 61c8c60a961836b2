/*
 * Animation listener that makes the activity's terminal list visible when a fade-in starts, so the
 * list is on screen while its alpha rises; end and repeat do nothing.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {
    final VisitorModeActivity activity;

    FadeInAnimationListener(VisitorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.terminalList.setVisibility(View.VISIBLE);
    }
}
