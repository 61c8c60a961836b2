/*
 * Animates a NetworkOptActivity view out of sight. The view is shown for the length of the
 * animation, then set INVISIBLE.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.view.View;

class AnimateOutListener implements Animator.AnimatorListener {
    final NetworkOptActivity activity;
    final View view;

    AnimateOutListener(NetworkOptActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        // Only a tagged view signals the activity, through handler message 3.
        if (view.getTag() != null) {
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
