/*
 * Reports a tap on a limit model row to the adapter's OnLimitItemClickListener with the model's id
 * and name, and does nothing when no listener was given.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.LimitModel;

class LimitItemClickListener implements View.OnClickListener {

	final LimitModelAdapter adapter;
	final LimitModel model;

	LimitItemClickListener(LimitModelAdapter adapter, LimitModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(model.getId(), model.getName());
		}
	}

}
