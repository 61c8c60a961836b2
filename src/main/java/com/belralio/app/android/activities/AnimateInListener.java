/*
 * Drives view visibility and follow-up steps for a NetworkOptActivity animation. The view is made
 * visible as soon as the animation starts. When it ends, a view that carries a tag posts handler
 * message 4 or 2, depending on the visible flag given at construction.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.view.View;

class AnimateInListener implements Animator.AnimatorListener {
    final NetworkOptActivity activity;
    final View view;
    final boolean visible;

    AnimateInListener(NetworkOptActivity activity, View view, boolean visible) {
        this.activity = activity;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Untagged views only animate and post nothing. Android also calls onAnimationEnd after a
        // cancel, so a cancelled animation still posts its message.
        if (view.getTag() != null) {
            if (visible) {
                activity.handler.sendEmptyMessage(4);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
