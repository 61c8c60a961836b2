/*
 * Popup dismiss listener for AccountFragment. Each time the popup closes, it plays the
 * anti-clockwise 90-degree rotation animation on the anchor view given at construction, loading it
 * from the owner's activity.
 */
package com.belralio.app.android.discover;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.belralio.app.android.R;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final AccountFragment owner;
    final View anchor;
    PopupDismissListener3(AccountFragment owner, View anchor) {
        super();
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        this.anchor.startAnimation(AnimationUtils.loadAnimation(this.owner.activity, R.anim.rotate_anti_clockwise_90));
    }
}
