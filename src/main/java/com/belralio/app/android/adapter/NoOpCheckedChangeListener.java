/*
 * An empty checked-change listener that PortAdapter.bindChecked installs briefly, so a
 * programmatic setChecked sends no request.
 */
package com.belralio.app.android.adapter;

import android.widget.CompoundButton;

class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PortAdapter adapter;

    NoOpCheckedChangeListener(PortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
