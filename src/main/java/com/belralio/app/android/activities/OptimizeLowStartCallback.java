/*
 * Runs on any optimise result for NetworkOptLowActivity, ignoring its content. It disables the
 * button, shows the optimising label, clears the tips, shows the yellow scanner and then calls
 * finishScanStep.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.services.ResultCallback;

class OptimizeLowStartCallback implements ResultCallback {
  final NetworkOptLowActivity activity;

  OptimizeLowStartCallback(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(int cmdId, Object result) {
    activity.optimizeButton.setEnabled(false);
    activity.optimizeButton.setText(activity
        .getString(R.string.optimizing));
    activity.tipsText.setText("");
    activity.showScannerYellow();
    activity.finishScanStep();
  }
}
