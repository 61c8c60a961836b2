/*
 * When a row's delete button is clicked, records that row as the adapter's selected port and
 * passes its outer port, inner port, protocol and enable flag to the region listener.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class PortItemClickListener implements View.OnClickListener {
    final PortAdapter adapter;
    final int position;

    PortItemClickListener(PortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPort = adapter.ports.get(position);
        adapter.listener.onRegionChanged(adapter.selectedPort.getOut_port(), adapter.selectedPort.getIn_port(), adapter.selectedPort.getProto(), adapter.selectedPort.getEnable());
    }
}
