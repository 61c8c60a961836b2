/*
 * Item click listener for RouterAnalysisFragment's terminal list. It reads the MAC of the terminal
 * at the tapped position from the fragment's adapter and opens AnlyLlActivity with it as the
 * "terminal_mac" extra.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.newversion.activities.AnlyLlActivity;

class TerminalItemClickListener implements AdapterView.OnItemClickListener {
    final RouterAnalysisFragment owner;
    TerminalItemClickListener(RouterAnalysisFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String mac = null;

        // Any failure, such as a missing adapter, is caught and the activity still starts with a
        // null MAC.
        try {
            mac = this.owner.adapter.getTerminal(position).getMac();
        } catch (Exception e) {
            ;
        }

        Intent intent = new Intent(this.owner.getActivity(), AnlyLlActivity.class);
        intent.putExtra("terminal_mac", mac);
        this.owner.startActivity(intent);
    }
}
