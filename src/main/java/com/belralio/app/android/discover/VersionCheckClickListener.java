/*
 * Default click handler for ShieldFragment's black-web row. It runs FirmwareVersionChecker against
 * the fixed version string "1.23.0" with the fragment's service, and VersionCheckCallback receives
 * the outcome.
 */
package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class VersionCheckClickListener implements View.OnClickListener {
    final ShieldFragment owner;
    VersionCheckClickListener(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FirmwareVersionChecker.checkFirmwareVersion("1.23.0",this.owner.getActivity(), new VersionCheckCallback(this), this.owner.service);

    }
}
