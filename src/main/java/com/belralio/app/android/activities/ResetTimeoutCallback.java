/*
 * Shows the timeout message and re-enables the confirm button when the loading view from
 * ResetClickListener reports done, so the reset can be started again.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.DoneListener;

class ResetTimeoutCallback implements DoneListener{
    final ResetClickListener owner;

    ResetTimeoutCallback(ResetClickListener listener) {
        owner = listener;
    }

    @Override
    public void onDone() {
        AppUtils.showToastMessage(owner.owner, false, owner.owner.getString(R.string.timeout));
        owner.owner.confirmButton.setEnabled(true);
    }
}
