/*
 * Opens ShowAppActivity for a tapped app row under a terminal group, passing the app as JSON, the
 * terminal's MAC and name, and is_app_rule set to true.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.newversion.activities.ShowAppActivity;

class AppChildClickListener implements ExpandableListView.OnChildClickListener {
	final MainFragment owner;

	AppChildClickListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
			View v, int groupPosition, int childPosition, long id) {
		// Taps do nothing while AppPreferences reports the device status as loaded.
		if (!AppPreferences.getInstance().isDeviceStatusLoaded()) {
			Terminal terminal = this.owner.terminalAdapter
					.getTerminal(groupPosition);
			App app = this.owner.terminalAdapter.getApp(groupPosition,
					childPosition);
			Intent intent = new Intent(this.owner.getActivity(),
					ShowAppActivity.class);
			intent.putExtra("rule_object", JSON.toJSONString(app));
			intent.putExtra("terminal_mac", terminal.getMac());
			intent.putExtra("is_app_rule", true);
			intent.putExtra("terminal_NAME", terminal.getName());
			this.owner.startActivity(intent);
		}
		// Returning false marks the child click as not consumed, so the list's default child-click
		// handling still runs.
		return false;
	}
}
