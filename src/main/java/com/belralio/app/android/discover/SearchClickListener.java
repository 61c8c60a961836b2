/*
 * Clears the stored device id to -1, the value BindDeviceCallback reads as no device selected, and
 * then opens SearchActivity with already_login set to true.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.application.AppPreferences;

class SearchClickListener implements View.OnClickListener {
	final MainFragment owner;

	SearchClickListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.getInstance().setDeviceId(-1, this.owner.getActivity());
		Intent intent = new Intent(this.owner.getActivity(), SearchActivity.class);
		intent.putExtra("already_login", true);
		this.owner.getActivity().startActivity(intent);
	}
}
