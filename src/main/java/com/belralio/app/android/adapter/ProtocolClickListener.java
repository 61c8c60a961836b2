/*
 * Passes a radio button tap to the adapter's item click listener with only the row position; the
 * parent and view are null and the id is 0.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final ProtocolAdapter adapter;
    final int position;


    ProtocolClickListener(ProtocolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.itemClickListener.onItemClick(null, null, position, 0L);
    }
}
