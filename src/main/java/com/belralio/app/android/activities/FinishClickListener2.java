/*
 * Click handler that closes ConfigWifi2Activity by calling finish, without saving anything first.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final ConfigWifi2Activity activity;

    FinishClickListener2(ConfigWifi2Activity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
