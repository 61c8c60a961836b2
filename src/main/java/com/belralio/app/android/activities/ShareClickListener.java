/*
 * Click handler that opens the activity's share dialog with the shareUrl field as it stands at tap
 * time.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WebLoveTrackActivitty activity;

    ShareClickListener(WebLoveTrackActivitty a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog(activity.shareUrl);
    }
}
