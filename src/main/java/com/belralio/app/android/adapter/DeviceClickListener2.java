/*
 * Forwards a radio-button tap to the adapter's item-click listener, passing null parent, null view
 * and id 0, so that listener can rely only on the position.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class DeviceClickListener2 implements View.OnClickListener {
	final DeviceAdapter2 adapter;
	final int position;

	DeviceClickListener2(DeviceAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(null, null, position, 0L);
	}
}
