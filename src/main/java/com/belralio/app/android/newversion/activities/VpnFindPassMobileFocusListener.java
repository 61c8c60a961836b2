/*
 * Updates the phone row on the find-password screen when its field gains or loses focus. With
 * focus, the row shows the focus icon and shows the delete button only for non-empty text. Without
 * focus, it restores the plain icon and hides the button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class VpnFindPassMobileFocusListener implements View.OnFocusChangeListener {
    final VpnFindPassActivity activity;

    VpnFindPassMobileFocusListener(VpnFindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneIcon.setImageResource(R.drawable.ic_mobile_focus);
            if (activity.phoneInput.getText().toString().length() == 0) {
                activity.phoneDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.phoneDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.phoneIcon.setImageResource(R.drawable.ic_mobile);
            activity.phoneDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
