/*
 * Passes a guest's toggle from the guest list adapter to the visitor activity's updateRestrict,
 * with the MAC, the new restricted flag and the row's TextView unchanged.
 */
package com.belralio.app.android.activities;

import android.widget.TextView;

import com.belralio.app.android.adapter.GuestListAdapter.GuestToggleListener;

class GuestItemCallback implements GuestToggleListener {
    final VisitorGuestsCallback parent;

    GuestItemCallback(VisitorGuestsCallback p) {
        parent = p;
    }

    @Override
    public void onGuestToggled(String mac, boolean restricted, TextView textView) {
        parent.activity.updateRestrict(mac, restricted, textView);
    }
}
