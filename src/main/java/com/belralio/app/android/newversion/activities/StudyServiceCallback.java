/*
 * Starts the study-mode screen once MainService is bound: it stores the service, then builds the
 * views, then loads the study times.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.activities.BaseServiceActivity;

class StudyServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final StudyModeActivity activity;

    StudyServiceCallback(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService mainService) {
        // Set first so the calls below see a non-null service.
        activity.service = mainService;
        activity.initViews();
        activity.loadStudyTimes();
    }
}
