/*
 * Back or close handler for the notice web screen: a tap finishes NoticeWebActivitty.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoticeWebFinishListener implements View.OnClickListener {
  final NoticeWebActivitty activity;

  NoticeWebFinishListener(NoticeWebActivitty activitty) {
    this.activity = activitty;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
