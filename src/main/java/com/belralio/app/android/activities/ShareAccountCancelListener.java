/*
 * Cancel handler that closes ShareAccountActivity's dialog without sending anything.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ShareAccountCancelListener implements View.OnClickListener {

    final ShareAccountActivity activity;

    ShareAccountCancelListener(ShareAccountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }

}
