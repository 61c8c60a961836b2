/*
 * Handles a tap on a terminal's type icon. A connected terminal with no apps gets a no-app toast;
 * then the group collapses or expands and the tap goes to the adapter's blacklist listener. It
 * uses the expanded state captured when the group view was bound, so it reverses what the row
 * showed then.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class TerminalClickListener2 implements android.view.View.OnClickListener {
    final TerminalListAdapter adapter;
    final boolean expanded;
    final int groupPosition;
    final Terminal terminal;

    TerminalClickListener2(TerminalListAdapter adapter, Terminal terminal, boolean expanded, int groupPosition) {
        this.adapter = adapter;
        this.terminal = terminal;
        this.expanded = expanded;
        this.groupPosition = groupPosition;
    }

    public void onClick(View view) {
        if (terminal.isConnected()) {
            if (terminal.getApps() == null || terminal.getApps().size() == 0)
                AppUtils.showToastMessage(adapter.context, false, adapter.resources.getString(R.string.no_app));
        }
        // Requires setExpandableList to have been called on the adapter before any tap.
        if (expanded)
            adapter.expandableList.collapseGroupWithAnimation(groupPosition);
        else
            adapter.expandableList.expandGroupWithAnimation(groupPosition);
        // Reports the pre-tap expanded state together with the terminal's MAC.
        if (adapter.blacklistListener != null)
            adapter.blacklistListener.onBlacklistChanged(expanded, terminal.getMac());
    }
}
