/*
 * Dialog button handler that closes NetworkOptLowActivity for any button index it is given.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class FinishDialogLowListener implements DialogInterface.OnClickListener {
  final NetworkOptLowActivity activity;

  FinishDialogLowListener(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }
}
