package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TerminalAccessCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    TerminalAccessCallback(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();

        // The terminal is read again only on success. Failures just dismiss loading.
        if (result == 0) {
            activity.refreshTerminal();
        }
    }
}
