/*
 * Receives the firmware check started by VersionCheckClickListener. A true result shows the
 * low-version toast and leaves the tabs as they are. A false result styles limitTab as active and
 * allowTab as inactive, then shows page 1.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class VersionCheckCallback implements UpdateResultListener {
    final VersionCheckClickListener owner;

    VersionCheckCallback(VersionCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            AppUtils.showToastMessage(owner.activity, false,
                    owner.activity.getString(R.string.low_version));
        } else {
            // This styling mirrors RouterTabClickListener with the two tabs swapped, so edits
            // should be kept in step with it.
            owner.activity.allowTab.setBackgroundResource(R.drawable.light_blue_bg_selector);
            owner.activity.allowText.setTextColor(owner.activity
                    .getResources().getColor(R.color.font_color_gray));
            owner.activity.allowDivider.setVisibility(View.GONE);

            owner.activity.limitTab.setBackgroundColor(
                    owner.activity.getResources().getColor(R.color.light_blue));
            owner.activity.limitText.setTextColor(
                    owner.activity.getResources().getColor(R.color.btn_blue));
            owner.activity.limitDivider.setVisibility(View.VISIBLE);
            // setPage runs last, after both tabs are styled.
            owner.activity.setPage(1);
        }
    }
}
