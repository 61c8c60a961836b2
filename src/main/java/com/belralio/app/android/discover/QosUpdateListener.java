/*
 * Handles the setQos reply. On code 0 it shows the new limit through formatSpeed and stores limit
 * / 8 as the current index. With integer division, a limit of 64 gives 8 and 60 gives 7.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.ResultCallback;

class QosUpdateListener implements ResultCallback {
    final QosResponseListener parent;
    QosUpdateListener(QosResponseListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object data) {
        if(code == 0) {
            this.parent.owner.totalSpeedText.setText(this.parent.owner.formatSpeed(this.parent.limit));
            AppPreferences.getInstance().setCurrentIndex(this.parent.limit / 8);
        }

    }
}
