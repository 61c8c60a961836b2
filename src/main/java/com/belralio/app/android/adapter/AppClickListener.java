/*
 * Forwards a tap on an app row's checkbox to the adapter's OnAppSelectListener with that app's id,
 * and does nothing when no listener was given.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.App;

class AppClickListener implements View.OnClickListener {

	final AppAdapter adapter;
	final App app;
	
	AppClickListener(AppAdapter adapter, App app) {
		this.adapter = adapter;
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAppSelected(app.getId());
		}
	}
	
}
