/*
 * Handles the app upgrade check result. A reply with a url opens a dialog showing version, time
 * and description, with cancel and go buttons, records the checked version and sets the
 * remind-update flag. Any other reply clears that flag. Each successful call ends with a
 * refresh_reminder broadcast.
 */
package com.belralio.app.android.discover;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;

class UpgradeCheckCallback implements AppInfoCallback {
	final MainFragment host;
	
	UpgradeCheckCallback(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onSuccess(String jsonInfo) {
		UpgradeEntity entity = null;
		try {
			// A JSON error leaves entity null and starts the firmware check instead, so the
			// no-update branch below also runs.
			entity = JSON.parseObject(jsonInfo, UpgradeEntity.class);
		} catch (JSONException e) {
		    host.checkNewFirmware();
		}
		
		// A missing url counts as no update available.
		if (entity != null && entity.getUrl() != null) {
			String version = entity.getVer();
			String date = entity.getTime();
			String description = entity.getDesc();

			try {
				// The empty alert dialog is shown first, and its content is replaced by the
				// update_dialog layout further down.
				Dialog dialog = new AlertDialog.Builder(host.getActivity()).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				
				// The current version name is stored as checked once the dialog is on screen.
				AppPreferences.getInstance().markAppVersionChecked(
				        AppUtils.getVersionName((Context) host.getActivity()), host.getActivity());
				
				MainActivity activity = (MainActivity)host.getActivity();
				// A visible overlay on the main activity is hidden before the dialog content is
				// filled in.
				if(activity.hideView != null && activity.hideView.getVisibility() == View.VISIBLE){
					activity.hideOverlay();
				}
				
				if (dialog != null) {
					dialog.setContentView(R.layout.update_dialog);
				}
				
				// These views come from the update_dialog layout; a missing id throws, and the
				// catch below ignores it.
				TextView versionView = (TextView)dialog.findViewById(R.id.version);
				TextView dateView = (TextView)dialog.findViewById(R.id.date);
				TextView descView = (TextView)dialog.findViewById(R.id.description);
				versionView.setText(version);
				dateView.setText(date);
				descView.setText(description);
				
				Button cancelBtn = (Button)dialog.findViewById(R.id.cancel);
				Button okBtn = (Button)dialog.findViewById(R.id.go);
				
				cancelBtn.setOnClickListener(new CancelClickListener(this, dialog));
				okBtn.setOnClickListener(new UpdateGoClickListener(this, dialog));
				
				// The flag is set only if every step above completes without an exception.
				AppPreferences.getInstance().setNeedRemindUpdate(true, host.getActivity());
			} catch (Exception e1) {
				// ignore
			}
		} else {
			AppPreferences.getInstance().setNeedRemindUpdate(false, host.getActivity());
		}
		
		host.localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
	}

	/**
	 * A failed check does nothing, so no broadcast is sent.
	 */
	@Override
	public void onFailure() {
	}
}
