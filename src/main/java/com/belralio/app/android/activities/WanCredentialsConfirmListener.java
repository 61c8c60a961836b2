/*
 * When confirmed, closes the dialog and sends the fetched account and password as the local
 * broadcast succeed_to_get_wan_info, with extras wan_account and wan_password. Then it finishes
 * the fetching screen.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Hands the fetched account to the WAN screen (succeed_to_get_wan_info) and closes.
 */
class WanCredentialsConfirmListener implements View.OnClickListener {
    final GetWanInfoActivity2 activity;
    final Dialog dialog;
    final String account;
    final String password;

    WanCredentialsConfirmListener(GetWanInfoActivity2 activity, Dialog dialog, String account, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent("succeed_to_get_wan_info");
        // A receiver must read the same extra keys, wan_account and wan_password.
        intent.putExtra("wan_account", account);
        intent.putExtra("wan_password", password);
        activity.localBroadcastManager.sendBroadcast(intent);
        activity.finish();
    }
}
