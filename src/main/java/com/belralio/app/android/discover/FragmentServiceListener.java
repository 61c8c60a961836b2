/*
 * FragmentServiceListener reattaches AppAnalysisFragment's item click listener when the main
 * service reports ready.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.services.MainService;

class FragmentServiceListener implements ServiceStartListener {
	final AppAnalysisFragment owner;
	FragmentServiceListener(AppAnalysisFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onServiceReady(MainService service) {
		owner.setItemClickListener();
	}
}
