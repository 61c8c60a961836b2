/*
 * Receiver for AccountFragment that reacts to two actions while the fragment is attached. An
 * account-page change re-reads network info. A bound-device refresh redraws the account view and
 * resets the WAN mode, outer IP, inner IP, online time and total speed fields to their unknown
 * placeholders.
 */
package com.belralio.app.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.R;

class DeviceRefreshReceiver extends BroadcastReceiver {
    final AccountFragment owner;
    DeviceRefreshReceiver(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // getString throws when the fragment has no host, so nothing runs unless the fragment is
        // added.
        if(this.owner.isAdded()) {
            // Any action other than these two is ignored.
            if(action.equals("ACTION_CHANGE_ACCOUNT_PAGE")) {
                this.owner.refreshNetworkInfo();
            } else {
                if(action.equals("refresh_binded_device")) {
                    this.owner.refreshAccountView();
                    this.owner.setInfoText(this.owner.wanModeText, this.owner.getString(R.string.unknow_wen));
                    this.owner.setInfoText(this.owner.outIpText, this.owner.getString(R.string.unknow_wen));
                    this.owner.setInfoText(this.owner.inIpText, this.owner.getString(R.string.unknow_wen));
                    this.owner.setInfoText(this.owner.onTimeText, this.owner.getString(R.string.unknow_wen));
                    this.owner.setInfoText(this.owner.totalSpeedText, this.owner.getString(R.string.total_speed_unkonw));
                }

            }
        }
    }
}
