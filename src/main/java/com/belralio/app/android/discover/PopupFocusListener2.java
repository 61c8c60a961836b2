/*
 * Focus listener that dismisses the AccountFragment popup on any focus change, whether the view
 * gained or lost focus.
 */
package com.belralio.app.android.discover;

import android.view.View;

class PopupFocusListener2 implements View.OnFocusChangeListener {
    final AccountFragment owner;
    PopupFocusListener2(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.owner.popupWindow.dismiss();
    }
}
