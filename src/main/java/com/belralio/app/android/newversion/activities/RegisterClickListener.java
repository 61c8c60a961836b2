/*
 * Opens RegisterActivity for a result with request code 1; LoginActivity2.onActivityResult fills
 * the login fields from the reply and logs in two seconds later.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    RegisterClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
