/*
 * Click handler that dismisses the activity's popupWindow, which it reads at click time, so the
 * field must be non-null then.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final NewQosActivity activity;

    DismissPopupClickListener(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
