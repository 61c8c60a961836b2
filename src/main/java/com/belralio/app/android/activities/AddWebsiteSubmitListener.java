/*
 * Click handler tied to one AddWebsiteActivity; each tap runs that activity's middle-school
 * selection step and does nothing else.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Middle-school tab handler; the click only calls selectMiddleSchool.
 */
class AddWebsiteSubmitListener implements View.OnClickListener {

    final AddWebsiteActivity activity;

    AddWebsiteSubmitListener(AddWebsiteActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectMiddleSchool();
    }

}
