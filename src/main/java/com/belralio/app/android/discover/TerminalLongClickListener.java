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

	TerminalLongClickListener(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}

	/**
	 * Handles a long press only when device status is not flagged as loaded. Returning false
	 * leaves an unhandled press to the list.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (!AppPreferences.getInstance().isDeviceStatusLoaded()) {
			// Group and child indices are decoded from the packed position. The child index is -1
			// for a group row.
			int i = ExpandableListView.getPackedPositionGroup(paramLong);
			int j = ExpandableListView.getPackedPositionChild(paramLong);
			if (i <= this.owner.terminalAdapter.getGroupCount()) {
				Terminal localTerminal = this.owner.terminalAdapter
						.getTerminal(i);
				// Type 1 is a child row and opens the app dialog. Type 0 is a group row and opens
				// the terminal dialog, but the current MAC only gets a toast.
				if (ExpandableListView.getPackedPositionType(paramLong) == 1) {
					App localApp = this.owner.terminalAdapter.getApp(i, j);
					this.owner.showAppMenu(localApp, localTerminal);
					return true;
				}
				if (ExpandableListView.getPackedPositionType(paramLong) == 0) {
					if (!localTerminal.getMac().equalsIgnoreCase(this.owner.currentMac)) {
						this.owner.showTerminalMenu(localTerminal);
						return true;
					}
					AppUtils.showToastMessage(this.owner.getActivity(), false,
							this.owner.getString(R.string.can_not_operate_local));
					return true;
				}
			}
		}
		return false;
	}
}
