/*
 * Opens the per-app analysis screen when a list row is tapped. The row position is looked up in
 * the host fragment's adapter, and that app's id is handed to the new activity.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.Sys_app;
import com.belralio.app.android.newversion.activities.AppAnlyLlActivity;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	private AppAnalysisFragment host;
	
	AppItemClickListener(AppAnalysisFragment host) {
		this.host = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Sys_app sys_app = host.adapter.getApp(position);
		Intent intent = new Intent(host.getActivity(),AppAnlyLlActivity.class);
		// Only the app id travels in the intent, under the key "app_id".
		intent.putExtra("app_id", sys_app.getAppid());
		host.startActivity(intent);
		
	}
}
