/*
 * Handles a tap on one row's checkbox. It requests a redraw of the adapter, stores the new
 * selection in it and passes the checkbox's checked state to the adapter's listener.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.LimitModel;

class AppAdjustClickListener2 implements View.OnClickListener {
	final AppAdjustAdapter adapter;
	final int position;
	final AppAdjustAdapter.AppAdjustViewHolder holder;

	AppAdjustClickListener2(AppAdjustAdapter adapter, int position, AppAdjustAdapter.AppAdjustViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View v) {
		adapter.notifyDataSetChanged();
		if (position == 0) {
			adapter.selectedPosition = 0;
			// Row 0 stores 0 as the selection and reports index 0.
			adapter.listener.onLimitChanged(0, holder.checkBox.isChecked(), position);
		} else {
			LimitModel limit = adapter.getLimitModel(position);
			adapter.selectedPosition = limit.getId();
			// Other rows store the limit id, not the row, and report position - 1; for example,
			// row 3 reports 2.
			adapter.listener.onLimitChanged(position - 1, holder.checkBox.isChecked(), position);
		}
	}
}
