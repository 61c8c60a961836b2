/*
 * Long-press handler for the notice WebView that does nothing and returns false.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoticeWebLongClickListener implements View.OnLongClickListener {
  final NoticeWebActivitty activity;

  NoticeWebLongClickListener(NoticeWebActivitty activitty) {
    this.activity = activitty;
  }

  @Override
  public boolean onLongClick(View v) {
    // Returning false leaves the long click unconsumed, so default handling still runs.
    return false;
  }
}
