/*
 * Writes a row checkbox's checked state into the select flag of the InterceptUrlAdapter entry at
 * the position captured at bind time, so the choice is kept in the data and not in the recycled
 * view.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class InterceptUrlClickListener implements View.OnClickListener {

	final InterceptUrlAdapter adapter;
	final int position;
	final InterceptUrlAdapter.ViewHolder holder;

	InterceptUrlClickListener(InterceptUrlAdapter adapter, int position, InterceptUrlAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.urls.get(position).setSelect(holder.checkbox.isChecked());
	}

}
