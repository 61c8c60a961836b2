/*
 * Confirm handler of the name-repeat dialog. It starts SelecteActivity with the fragment's
 * selected paths, the service root path and the given path, then dismisses the dialog.
 */
package com.belralio.filemanager.ui;

import android.content.DialogInterface;

import com.belralio.filemanager.activity.SelecteActivity;

class SelectConfirmListener implements DialogInterface.OnClickListener {

    final BaseFileFragment fragment;

    final String path;

    SelectConfirmListener(BaseFileFragment baseFileFragment, String path) {
        this.fragment = baseFileFragment;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires fragment.service to be non-null and the fragment to be attached to an activity.
        SelecteActivity.start(fragment.getActivity(), fragment.getSelectedPaths(), fragment.service.getRootPath(),
            path);
        dialog.dismiss();

    }
}
