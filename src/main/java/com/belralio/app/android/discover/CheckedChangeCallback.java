/*
 * Keeps the host fragment's expandedMacs collection in step with a checkbox: checked adds the
 * given string, unchecked removes it.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.adapter.TerminalListAdapter.BlacklistListener;

class CheckedChangeCallback implements BlacklistListener {
	private MainFragment host;
	
	CheckedChangeCallback(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onBlacklistChanged(boolean checked, String url) {
		if (checked == true) {
			host.expandedMacs.add(url);
		} else {
			host.expandedMacs.remove(url);
		}
	}

}
