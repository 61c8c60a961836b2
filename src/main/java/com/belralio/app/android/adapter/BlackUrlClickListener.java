/*
 * Copies a checkbox's checked state into the select flag of the BlackUrlAdapter entry at the
 * position captured when the listener was made, reading the adapter's urls list at click time.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.BlackUrl;

class BlackUrlClickListener implements View.OnClickListener {                                          

	final BlackUrlAdapter adapter;
	final int position;
	final BlackUrlAdapter.ViewHolder holder;

	BlackUrlClickListener(BlackUrlAdapter adapter, int position, BlackUrlAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.urls.get(position).setSelect(holder.checkbox.isChecked());
	}

	
}
