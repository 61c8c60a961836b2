/*
 * Finishes its owning BaseActivity whenever any broadcast reaches it; the intent's action and
 * extras are not read.
 */
package com.belralio.filemanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final BaseActivity owner;

    FinishReceiver(BaseActivity owner) {
        this.owner=owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        owner.finish();
    }
}
