/*
 * Swaps the verification code icon on the find-password screen between its selected image while
 * the field has focus and its plain image otherwise.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnFindPassFocusListener implements View.OnFocusChangeListener {
    final VpnFindPassActivity activity;

    VpnFindPassFocusListener(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.checkCodeIcon.setImageResource(R.drawable.ic_reg_check_sel);
        } else {
            activity.checkCodeIcon.setImageResource(R.drawable.ic_reg_check);
        }
    }
}
