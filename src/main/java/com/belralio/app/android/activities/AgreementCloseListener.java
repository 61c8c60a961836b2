/*
 * Closes the agreement screen when the attached view is clicked, by finishing that activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class AgreementCloseListener implements View.OnClickListener {
    AgreementCloseListener(AgreementActivity theActivity) {
        this.agreementActivity = theActivity;
    }

    final AgreementActivity agreementActivity;

    @Override
    public void onClick(View v) {
        agreementActivity.finish();
    }
}
