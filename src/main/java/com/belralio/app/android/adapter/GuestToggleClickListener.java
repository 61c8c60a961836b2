/*
 * Handles a click on a guest's switch: it shows the loading view, then passes the guest's MAC, the
 * switch state and the row's status text view to the adapter's listener if one is set.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.utils.AppUtils;

class GuestToggleClickListener implements android.view.View.OnClickListener {
    final GuestListAdapter adapter;
    final VapGuest guest;
    /**
     * Holder of the row at bind time; a recycled row gets a new listener, so guest and holder
     * always belong together.
     */
    final GuestListAdapter.GuestHolder holder;

    GuestToggleClickListener(GuestListAdapter adapter, VapGuest guest, GuestListAdapter.GuestHolder holder) {
        this.adapter = adapter;
        this.guest = guest;
        this.holder = holder;
    }

    public void onClick(View view) {
        AppUtils.showLoadingView(adapter.context);
        if (adapter.listener != null) {
            adapter.listener.onGuestToggled(guest.getMac(), holder.statusSwitch.isChecked(), holder.statusView);
        }
    }

}
