/*
 * Handles a tap on a terminal row's toggle. It flips the toggle, records or clears the adapter's
 * selected position and builds a status message. It reports that message, with the row icon and
 * terminal MAC, to the adapter's callback and then refreshes the list.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;

class ToggleClickListener implements View.OnClickListener {

    final SelfishAdapter.SelfishHolder holder;
    final int position;
    final Terminal terminal;
    final SelfishAdapter adapter;

    ToggleClickListener(SelfishAdapter ad, SelfishAdapter.SelfishHolder h, int p, Terminal t) {
        adapter = ad;
        holder = h;
        position = p;
        terminal = t;
    }


    @Override
    public void onClick(View v) {
        // The state read before the flip picks the branch: true selects this row and puts the row
        // name into the accelerating text; false sets the position to -1 and uses the no-device
        // text.
        boolean selfished = holder.selfishToggle.isChecked();
        holder.selfishToggle.setChecked(!selfished);
        String text;
        if (selfished) {
            adapter.selectedPosition = position;
            text = String.format(adapter.resources.getString(R.string.accelerating), holder.nameView.getText().toString());
        } else {
            adapter.selectedPosition = -1;
            text = adapter.resources.getString(R.string.no_selfish_device);
        }
        if (adapter.callback != null) {
            adapter.callback.onTerminalSelected(holder.iconView.getDrawable(), text, terminal.getMac(), selfished);
        }
        adapter.notifyDataSetChanged();
    }
}
