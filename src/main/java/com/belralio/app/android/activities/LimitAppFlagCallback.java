/*
 * Applies a confirmed whitelist change for one app. On result code 0 it rewrites that app's flag,
 * rebuilds the allowed and limited lists from allApps, then refreshes the activity's lists.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.entities.App;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LimitAppFlagCallback implements ResultCallback {
    final ConfigLimitModeActivity activity;
    final long appId;
    final boolean enable;

    LimitAppFlagCallback(ConfigLimitModeActivity activity, long appIdArg, boolean enableArg) {
        this.activity = activity;
        this.appId = appIdArg;
        this.enable = enableArg;
    }

    @Override
    public void onResult(int resultCodeArg, Object resultObject) {
        AppUtils.dismissLoading();
        if (resultCodeArg == 0) {
            activity.allowedApps.clear();
            activity.limitedApps.clear();
            for (App app : activity.allApps) {
                if (app.getId() == appId) {
                    // The first four characters of the flag are kept and T or F is appended. For
                    // example, "ABCDF" with enable true becomes "ABCDT". The flag needs at least
                    // four characters, or substring throws.
                    app.setFlag(app.getFlag().substring(0, 4).concat(enable ? "T" : "F"));
                }
                // The lists are sorted after the flag update, so the changed app is placed by its
                // new whitelist state.
                if (app.isInWhitelist()) {
                    activity.allowedApps.add(app);
                } else {
                    activity.limitedApps.add(app);
                }
            }
            activity.refreshLists();
        }
    }
}
