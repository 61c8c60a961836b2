/*
 * Accepts clicks on a study-mode screen view and takes no action on them.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StudyNoopClickListener implements View.OnClickListener {
    final ConfigStudyModeActivity activity;

    StudyNoopClickListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
