/*
 * Runs the action picked from a terminal's menu dialog against the selected router device. The
 * which value chooses the action, and isLocal chooses between the two forms of the first one.
 */
package com.belralio.app.android.discover;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class TerminalDialogClickListener implements DialogInterface.OnClickListener {
	final MainFragment owner;
	final boolean isLocal;
	final Terminal terminal;

	TerminalDialogClickListener(MainFragment owner,
			boolean isLocal, Terminal terminal) {
		this.owner = owner;
		this.isLocal = isLocal;
		this.terminal = terminal;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Item 0 unblocks the terminal when isLocal is true and blocks it otherwise. The callbacks
		// differ, but both refresh only on code 0.
		case 0:
			if (this.isLocal)
				((MainActivity) this.owner.getActivity()).unblockTerminal(
						this.terminal.getMac(),
						AppPreferences.getInstance().getDeviceId(
								this.owner.getActivity()),
						new TerminalOpCallback(this));
			else
				((MainActivity) this.owner.getActivity()).blockTerminal(this.terminal.getMac(),
						AppPreferences.getInstance().getDeviceId(
								this.owner.getActivity()), new TerminalBindCallback(this));
			break;
		// The loading view is shown before the request, and TerminalDeleteCallback dismisses it
		// whatever the outcome.
		case 1:
			AppUtils.showLoadingView(this.owner.getActivity());
			MainActivity activity = (MainActivity) this.owner.getActivity();
			RouterProtocol.getInstance().clearHostRule(
							AppPreferences.getInstance().getDeviceId(
									this.owner.getActivity()),
							activity.getService(), terminal.getMac(),
							new TerminalDeleteCallback(this));
			break;
		// Any other index, including the negative button constants, does nothing.
		default:
			break;
		}
	}
}
