/*
 * Opens the port setup screen for the terminal that a row's set button was bound to, through the
 * adapter's openSetPortActivity.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.Terminal;

class TerminalClickListener implements View.OnClickListener {

	final TerminalAdapter adapter;
	final Terminal terminal;
	
	TerminalClickListener(TerminalAdapter adapter, Terminal terminal) {
		this.adapter = adapter;
		this.terminal= terminal;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openSetPortActivity(terminal.getMac(), terminal);
	}
	
}
