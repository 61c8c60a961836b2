/*
 * Toggles whether offline terminals are listed. If at least one terminal is offline, it flips
 * alertShown, swaps the button text and icon, and refreshes the adapter. Otherwise it shows a
 * no-offline-data toast.
 */
package com.belralio.app.android.discover;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class ToggleOfflineClickListener implements View.OnClickListener {
	private MainFragment host;
	
	ToggleOfflineClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		List<Terminal> text = host.terminalAdapter.getAllTerminals();
		// A null list makes the click do nothing.
		if (text != null) {
			boolean doShow = false;
			// The loop does not stop early; a single disconnected terminal is enough to allow the
			// toggle.
			for (Terminal element : text) {
				if (element.isConnected() == false) {
					doShow = true;
				}
			}
			if (doShow) {
				// When alertShown is true, offline terminals are listed, so the button offers to
				// hide them and uses the online icon.
				host.alertShown = !host.alertShown;
				if (host.alertShown) {
					host.checkMoreText.setText(host.getString(R.string.hide_offline));
					host.checkMoreText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.get_online, 0, 0, 0);
				} else {
					host.checkMoreText.setText(host.getString(R.string.show_offline));
					host.checkMoreText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.get_offline, 0, 0, 0);
				}
				
				host.terminalAdapter.setShowAllTerminals(host.alertShown);
				// The full list is passed back in after the setting changes. The view is then
				// notified, and the connected groups are expanded again.
				host.terminalAdapter.updateTerminals(host.terminalAdapter.getAllTerminals());
				host.terminalAdapter.notifyDataSetChanged();
				host.expandConnectedGroups();
			} else {
				AppUtils.showToast(host.getActivity(),
						host.getString(R.string.no_offline_data));
			}
		}
	}
}
