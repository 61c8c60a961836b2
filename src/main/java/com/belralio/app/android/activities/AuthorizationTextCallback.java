/*
 * Result callback that hides the shared loading view and then sets the given TextView to an
 * authorized or unauthorized label.
 */
package com.belralio.app.android.activities;

import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class AuthorizationTextCallback implements com.belralio.app.android.services.ResultCallback {
    final boolean authorized;
    final TextView view;
    final VisitorModeActivity activity;

    AuthorizationTextCallback(VisitorModeActivity activity, TextView view, boolean authorized) {
        this.activity = activity;
        this.view = view;
        this.authorized = authorized;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.dismissLoading();
        // The label comes only from the flag fixed at construction, not from data. Any nonzero
        // result code leaves the text as it was.
        if (resultCode == 0)
            view.setText(authorized ? activity.getString(R.string.authorized) : activity.getString(R.string.unauthorized));
    }
}
