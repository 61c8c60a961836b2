/*
 * Finishes the capture activity when its dialog is cancelled, for example with the back key,
 * instead of leaving the screen open without the dialog.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class CaptureCancelListener implements DialogInterface.OnCancelListener {
    CaptureCancelListener(CaptureActivity theActivity) {
        this.captureActivity = theActivity;
    }

    final CaptureActivity captureActivity;

    @Override
    public void onCancel(DialogInterface dialog) {
        captureActivity.finish();
    }
}
