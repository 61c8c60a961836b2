/*
 * Handles a tap on a scanned network in the list: it shows the loading view, gets the ScanResult
 * at the tapped position, and hands it to SearchActivity.
 */
package com.belralio.app.android.activities;

import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.adapter.ScanResultAdapter;
import com.belralio.app.android.utils.AppUtils;

class WifiItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	final ScanResultAdapter adapter;
	WifiItemClickListener(SearchActivity activity,
			ScanResultAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position,
			long id) {
		// The loading view is shown first and is never dismissed here.
		AppUtils.showLoadingView(activity);
		ScanResult result = adapter.getResult(position);
		activity.handleScanResultClick(result);
	}
	
}
