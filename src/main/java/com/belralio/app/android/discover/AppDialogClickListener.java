/*
 * Handles the app-rule confirmation dialog by blocking or unblocking one app on one terminal
 * through MainActivity.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;

class AppDialogClickListener implements DialogInterface.OnClickListener {
	final MainFragment owner;

	final boolean isLocal;
	final Terminal terminal;
	final App app;

	AppDialogClickListener(MainFragment owner,boolean isLocal, Terminal terminal, App app) {
		this.owner = owner;
		this.isLocal = isLocal;
		this.terminal = terminal;
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		// When isLocal is true the app is unblocked, and otherwise it is blocked. The which
		// argument is ignored, so any button runs the action. The device id is read from
		// AppPreferences at click time.
		if (this.isLocal)
			((MainActivity) this.owner.getActivity()).unblockApp(terminal.getMac(), app.getId(), AppPreferences.getInstance().getDeviceId(this.owner.getActivity()), new AppBindCallback(this));
		else
			((MainActivity) this.owner.getActivity()).blockApp(terminal.getMac(), app.getId(), AppPreferences.getInstance().getDeviceId(this.owner.getActivity()), new AppUnbindCallback(this));
	}
}
