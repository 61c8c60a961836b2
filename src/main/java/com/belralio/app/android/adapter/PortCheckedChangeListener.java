/*
 * Turns a checkbox change on a port row into a modify request that sends the row's current ports
 * and protocol, with enable 1 when checked and 0 when cleared.
 */
package com.belralio.app.android.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belralio.app.android.entities.Port;

class PortCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PortAdapter adapter;
    final int position;

    PortCheckedChangeListener(PortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The position is fixed when the listener is attached, so getView rebinds it on every
        // recycle.
        Port item = adapter.ports.get(position);
        if (b) {
            adapter.modifyPort(item.getOut_port(), item.getIn_port(), item.getProto(), 1, (CheckBox) compoundButton, position);
        } else {
            adapter.modifyPort(item.getOut_port(), item.getIn_port(), item.getProto(), 0, (CheckBox) compoundButton, position);
        }
    }
}
