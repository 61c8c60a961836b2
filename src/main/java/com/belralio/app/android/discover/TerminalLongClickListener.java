/*
 * Routes long presses in the terminal list to MainFragment's app or terminal menu.
 */
package com.belralio.app.android.discover;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class TerminalLongClickListener implements AdapterView.OnItemLongClickListener {
	final MainFragment owner;

	TerminalLongClickListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (!AppPreferences.getInstance().isDeviceStatusLoaded()) {
			// The id is decoded as an expandable-list packed position to get the group and child
			// indices.
			int i = ExpandableListView.getPackedPositionGroup(id);
			int j = ExpandableListView.getPackedPositionChild(id);
			if (i <= this.owner.terminalAdapter.getGroupCount()) {
				Terminal terminal = this.owner.terminalAdapter
						.getTerminal(i);
				// Type 1 is a child row and opens the app menu for that app and its terminal. Type
				// 0 is a group row and opens the terminal menu, except for the local MAC, which is
				// compared without case and shows a toast instead.
				if (ExpandableListView.getPackedPositionType(id) == 1) {
					App app = this.owner.terminalAdapter.getApp(i, j);
					this.owner.showAppMenu(app, terminal);
					return true;
				}
				if (ExpandableListView.getPackedPositionType(id) == 0) {
					if (!terminal.getMac().equalsIgnoreCase(this.owner.currentMac)) {
						this.owner.showTerminalMenu(terminal);
						return true;
					}
					AppUtils.showToastMessage(this.owner.getActivity(), false,
							this.owner.getString(R.string.can_not_operate_local));
					return true;
				}
			}
		}
		// Returns false while device status is loaded or for other position types, so the long
		// press is left unhandled.
		return false;
	}
}
