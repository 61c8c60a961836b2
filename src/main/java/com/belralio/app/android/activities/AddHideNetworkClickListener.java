/*
 * Click handler for ConfigWanActivity's popup entry. It closes morePopup and opens
 * AddHideWireLessActivity for a result under request code 21. That activity answers with result
 * code 22 from AddHideSubmitListener.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class AddHideNetworkClickListener implements View.OnClickListener {

    final ConfigWanActivity activity;

    AddHideNetworkClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.morePopup.dismiss();
        Intent intent = new Intent(activity, AddHideWireLessActivity.class);
        activity.startActivityForResult(intent, 21);
    }
}
