/*
 * Finishes the study-mode configuration activity when the attached view is clicked, with nothing
 * saved.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StudyCloseListener implements View.OnClickListener {
    final ConfigStudyModeActivity activity;

    StudyCloseListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
