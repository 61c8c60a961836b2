/*
 * Opens AgreementActivity when the bound view is clicked, using the owning RegisterActivity as the
 * launching context for the intent.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.AgreementActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it1 = new Intent(activity, AgreementActivity.class);
        activity.startActivity(it1);
    }
}
