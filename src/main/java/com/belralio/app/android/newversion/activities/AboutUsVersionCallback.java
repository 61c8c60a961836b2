/*
 * Receives the router version string asynchronously and, when it is not null, shows it in the
 * about screen as the localized router-version label, a colon, then the version.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.VersionCallback;

class AboutUsVersionCallback implements VersionCallback {
    final AboutUsActivity activity;

    AboutUsVersionCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersion(String s) {
        if (s != null) {
            activity.routerVersionView.setText(activity.getString(R.string.router_version) + ":" + s);
        }
    }
}
