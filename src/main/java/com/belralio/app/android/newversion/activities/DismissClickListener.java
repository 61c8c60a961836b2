/*
 * Closes the activity's rename popup on click; dismiss is called without a check, so renamePopup
 * must already be set.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WeiXinSetActivity activity;

    DismissClickListener(WeiXinSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.renamePopup.dismiss();
    }
}
