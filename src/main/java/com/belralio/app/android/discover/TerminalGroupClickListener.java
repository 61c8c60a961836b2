/*
 * Opens ShowTerminalActivity for a tapped terminal group, passing the terminal as JSON and whether
 * its MAC is the owner's current MAC.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.newversion.activities.ShowTerminalActivity;

import java.util.Locale;

class TerminalGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final MainFragment owner;
	@Override
	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		if (!AppPreferences.getInstance().isDeviceStatusLoaded()) {
			Terminal terminal = this.owner.terminalAdapter
					.getTerminal(groupPosition);
			// Only the terminal's MAC is upper-cased, using the default locale, before the exact
			// comparison with owner.currentMac.
			boolean bool = terminal.getMac()
					.toUpperCase(Locale.getDefault())
					.equals(this.owner.currentMac);
			Intent intent = new Intent(this.owner.getActivity(),
					ShowTerminalActivity.class);
			intent.putExtra("rule_object",
					JSON.toJSONString(terminal));
			intent.putExtra("is_local_terminal", bool);
			this.owner.startActivity(intent);
		}
		// Returning true consumes the click, so the group never expands or collapses on tap, even
		// while device status is loaded.
		return true;
	}
	TerminalGroupClickListener(MainFragment owner) {
		this.owner = owner;
	}
}
