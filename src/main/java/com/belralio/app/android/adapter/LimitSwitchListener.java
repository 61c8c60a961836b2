/*
 * Handles a tap on a limit model checkbox. By then the checkbox has already toggled, so its state
 * is the new choice. That state goes to OnLimitSwitchListener with the model id and position, and
 * is then stored on the model. With no switch listener, the model keeps its old state.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.LimitModel;

class LimitSwitchListener implements View.OnClickListener {

	final LimitModelAdapter adapter;
	final LimitModel model;
	final LimitModelAdapter.ViewHolder holder;
	final int position;

	LimitSwitchListener(LimitModelAdapter adapter, LimitModel model, LimitModelAdapter.ViewHolder holder, int position) {

		this.adapter = adapter;
		this.model = model;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.switchListener != null) {
			adapter.switchListener.onSwitchChanged(model.getId(), holder.checkbox.isChecked(), position);
			model.setSelected(holder.checkbox.isChecked());
		}
	}

}
