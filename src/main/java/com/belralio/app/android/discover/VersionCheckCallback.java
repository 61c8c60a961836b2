/*
 * Result listener for the firmware check started from ShieldFragment's black-web row. It shows the
 * low-version toast when the check reports tooLow and does nothing otherwise.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class VersionCheckCallback implements UpdateResultListener {
    final VersionCheckClickListener parent;
    VersionCheckCallback(VersionCheckClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(boolean tooLow) {
        if(tooLow) {
            AppUtils.showToastMessage(this.parent.owner.getActivity(), false, this.parent.owner.getString(R.string.low_version));
        }

    }
}
