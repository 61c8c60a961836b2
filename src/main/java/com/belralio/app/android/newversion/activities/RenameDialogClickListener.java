/*
 * Validates the name typed in the rename dialog and, if it passes, asks the router to rename the
 * terminal; RenameResultCallback handles the reply.
 */
package com.belralio.app.android.newversion.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class RenameDialogClickListener implements DialogInterface.OnClickListener {
    final ShowTerminalActivity activity;
    final EditText nameEdit;

    RenameDialogClickListener(ShowTerminalActivity activity, EditText nameEdit){
        this.activity = activity;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameEdit.getText().toString();
        // The checks run in order: empty first, then invalid input such as emoji, then length, so
        // each failure shows only its own message.
        if (name == null || name.isEmpty()) {
            AppUtils.showToastMessage(activity, false, activity.getResources().getString(R.string.terminal_name_invalid));
        } else if (!AppUtils.isValidInput(name)){
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_input_emoji));
        } else if (name.getBytes().length > 31) {
            AppUtils.showSetFail(activity);
        } else {
            AppUtils.showLoadingView(activity);
            RouterProtocol.getInstance().setTerminalName(activity.userId, activity.service, activity.terminalMac, nameEdit.getText().toString(), new RenameResultCallback(this), false);
        }
    }
}
