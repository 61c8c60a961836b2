/*
 * Passes the reply to a study-time enable request to AppUtils.handleResponse, keeping the row
 * position so StudyFlagStringCallback can update that row.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class StudyFlagResultCallback implements ResultCallback {
    final StudyModeActivity activity;
    final int position;

    /**
     * position must still index the same row when the reply arrives.
     */
    StudyFlagResultCallback(StudyModeActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int error, Object data) {
        AppUtils.handleResponse(error, (String) data, new StudyFlagStringCallback(this));
    }
}
