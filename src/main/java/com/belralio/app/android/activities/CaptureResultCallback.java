/*
 * Reports the outcome of a capture-driven request: code -1 shows a short failure toast and
 * restarts the preview after one second, and code 0 shows a long toast and closes the activity.
 */
package com.belralio.app.android.activities;

import android.widget.Toast;

import com.belralio.app.android.services.ResultCallback;

class CaptureResultCallback implements ResultCallback {
    CaptureResultCallback(CaptureActivity theActivity) {
        this.captureActivity = theActivity;
    }

    final CaptureActivity captureActivity;

    @Override
    public void onResult(int code, final Object responseInfo) {
        // Other codes are ignored; both handled codes call toString on responseInfo, so it must be
        // non-null for them.
        if (code == -1){
            Toast.makeText(captureActivity, "fail to get data,error is" + responseInfo.toString(), Toast
                    .LENGTH_SHORT)
                    .show();
            // Restart preview
            captureActivity.restartPreviewAfterDelay(1000L);
        }
        if (code == 0){
            Toast.makeText(captureActivity,"success to get data,error is" + responseInfo.toString(),
                    Toast.LENGTH_LONG)
                    .show();
            captureActivity.finish();
        }

    }
}
