/*
 * Starts DownloadService for the package URL found by the update check, and swaps the upgrade
 * button for a progress bar.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.services.DownloadService;
import com.belralio.app.android.utils.AppUtils;

class DownloadClickListener implements View.OnClickListener {

    final UpgradeCheckCallback owner;

    DownloadClickListener(UpgradeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The download starts only when an SD card is mounted. Otherwise only a failure toast
        // appears.
        if (AppUtils.isSdCardMounted()) {
            Intent intent = new Intent(owner.activity, DownloadService.class);
            // The URL comes from downloadUrl, which is set when the update check found a package.
            intent.putExtra("url", owner.activity.downloadUrl);
            owner.activity.startService(intent);
            // Hiding the button after the service starts means the same download cannot be
            // requested again from it.
            owner.activity.upgradeButton.setVisibility(View.GONE);
            owner.activity.upgradeProgress.setVisibility(View.VISIBLE);

        } else {
            AppUtils.showToastMessage(owner.activity, false, owner.activity
                    .getResources().getString(R.string.sd_card_failed));
        }
    }

}
