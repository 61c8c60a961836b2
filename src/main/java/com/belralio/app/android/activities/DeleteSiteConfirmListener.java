/*
 * Carries out a confirmed site deletion by closing the dialog, showing the loading view and
 * sending the router a study-url update through RouterProtocol for this terminal and site, leaving
 * the reply to DeleteSiteResponseCallback. The site and its list position are kept as fields so
 * that callback can read them later.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class DeleteSiteConfirmListener implements DialogInterface.OnClickListener {
    DeleteSiteConfirmListener(AllowedWebsiteActivity theActivity, StudySite theTargetSite,
                              int theTargetIndex) {
        allowedWebsiteActivity = theActivity;
        site = theTargetSite;
        position = theTargetIndex;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;
    final StudySite site;
    final int position;

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
        AppUtils.showLoadingView(allowedWebsiteActivity);
        AppPreferences setting = AppPreferences.getInstance();
        RouterProtocol protocol = RouterProtocol.getInstance();
        // allowedWebsiteActivity.service is passed as it stands, so this request depends on the
        // activity's binding having already completed.
        protocol.setHostStudyUrl(
                setting.getDeviceId(allowedWebsiteActivity),
                allowedWebsiteActivity.service,
                allowedWebsiteActivity.terminalMac,
                false,
                site.getId(),
                null,
                null,
                new DeleteSiteResponseCallback(this)
        );
    }
}
