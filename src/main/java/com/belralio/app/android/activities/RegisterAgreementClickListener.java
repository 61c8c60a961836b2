/*
 * Opens AgreementActivity over the registration screen when clicked; RegisterActivity is not
 * finished, so backing out of the agreement returns to the form.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterActivity owner;

    RegisterAgreementClickListener(RegisterActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, AgreementActivity.class);
        owner.startActivity(intent);
    }
}
