/*
 * Handles a choice in the terminal icon picker: it closes the dialog, marks the chosen row, builds
 * a name from the row's label and the stored name, and sends that name to the router.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.UserIconAdapter;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class TerminalTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ShowTerminalActivity activity;
    final UserIconAdapter adapter;
    final String name;

    TerminalTypeItemClickListener(ShowTerminalActivity activity, UserIconAdapter userIconAdapter, String name){
        this.activity = activity;
        this.adapter = userIconAdapter;
        this.name = name;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.iconDialog.isShowing()) {
            activity.iconDialog.cancel();
        }
        /**
         * 改变adapter的位置，进行刷新
         */
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        String str = null;
        // Rows 0 to 5 each map to a label string, which is placed before name: row 1 with the name
        // "Phone" gives the son label followed by "Phone".
        switch (position) {
            case 0:
                str = activity.getString(R.string.dau);
                break;
            case 1:
                str = activity.getString(R.string.son);
                break;
            case 2:
                str = activity.getString(R.string.wife);
                break;
            case 3:
                str = activity.getString(R.string.husband);
                break;
            case 4:
                str = activity.getString(R.string.father);
                break;
            case 5:
                str = activity.getString(R.string.monther);
                break;
        }
        str += name;
        // The byte length in the default charset must not exceed 31; a longer combined name shows
        // set-failed and sends nothing.
        if (str.getBytes().length > 31) {
            AppUtils.showSetFail(activity);
        } else {
            AppUtils.showLoadingView(activity);
            // SetTerminalNameCallback gets the combined string and the row, so it can show the
            // name and send the matching picture code.
            RouterProtocol.getInstance().setTerminalName(activity.userId, activity.service, activity.terminalMac, str, new SetTerminalNameCallback(this, str, position), false);
        }
    }
}
