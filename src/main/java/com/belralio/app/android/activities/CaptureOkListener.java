/*
 * Finishes the capture activity when any button of its dialog is clicked; the which argument is
 * not checked.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class CaptureOkListener implements DialogInterface.OnClickListener {
    CaptureOkListener(CaptureActivity theActivity) {
        this.captureActivity = theActivity;
    }

    final CaptureActivity captureActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        captureActivity.finish();
    }
}
