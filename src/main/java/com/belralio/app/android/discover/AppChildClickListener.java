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

	AppChildClickListener(MainFragment paramMainFragment) {
		this.owner = paramMainFragment;
	}

	/**
	 * Opens ShowAppActivity with the app as JSON plus its terminal's MAC and name, under the same
	 * device-status check as group taps. Returning false lets the list still process the child
	 * click.
	 */
	@Override
	public boolean onChildClick(ExpandableListView paramExpandableListView,
			View paramView, int paramInt1, int paramInt2, long paramLong) {
		if (!AppPreferences.getInstance().isDeviceStatusLoaded()) {
			Terminal localTerminal = this.owner.terminalAdapter
					.getTerminal(paramInt1);
			App localApp = this.owner.terminalAdapter.getApp(paramInt1,
					paramInt2);
			Intent localIntent = new Intent(this.owner.getActivity(),
					ShowAppActivity.class);
			localIntent.putExtra("rule_object", JSON.toJSONString(localApp));
			localIntent.putExtra("terminal_mac", localTerminal.getMac());
			localIntent.putExtra("is_app_rule", true);
			localIntent.putExtra("terminal_NAME", localTerminal.getName());
			this.owner.startActivity(localIntent);
		}
		return false;
	}
}
