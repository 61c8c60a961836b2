/*
 * Handles the outcome of an app-info request for the allowed-website screen. Both outcomes hide
 * the loading indicator and then call deleteWebsite(0); on success the received filename is first
 * stored through AppUtils and AppPreferences.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class AllowedWebsiteResultCallback implements AppInfoCallback {
    AllowedWebsiteResultCallback(AllowedWebsiteActivity theActivity) {
        this.allowedWebsiteActivity = theActivity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onSuccess(String filename) {
        AppUtils.dismissLoading();
        AppUtils.saveStudysJson(allowedWebsiteActivity.app, filename);
        AppPreferences.saveStudyWebSiteList(filename, allowedWebsiteActivity);
        allowedWebsiteActivity.deleteWebsite(0);
    }

    @Override
    public void onFailure() {
        // Failure skips both saves but still dismisses the loading view and calls deleteWebsite(0)
        // the same way.
        AppUtils.dismissLoading();
        allowedWebsiteActivity.deleteWebsite(0);
    }
}
