/*
 * Opens RegisterActivity with the retieve_password extra set to true and request code 2.
 * onActivityResult answers it by showing the loading view, filling the fields and logging in two
 * seconds later.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.RegisterActivity;

class RetrievePasswordClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    RetrievePasswordClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("retieve_password", true);
        activity.startActivityForResult(intent, 2);
    }
}
