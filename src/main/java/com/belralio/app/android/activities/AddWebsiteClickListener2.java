/*
 * Click handler that calls the activity's selectHighSchool on any tap, whichever view was tapped.
 */
package com.belralio.app.android.activities;

import android.view.View;

class AddWebsiteClickListener2 implements View.OnClickListener {
    final AddWebsiteActivity activity;

    AddWebsiteClickListener2(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectHighSchool();
    }
}
