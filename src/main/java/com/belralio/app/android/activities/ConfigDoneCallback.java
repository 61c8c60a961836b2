/*
 * Completion listener bound to ConfigWanActivity; onDone is empty, so completion triggers no
 * follow-up.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.DoneListener;

class ConfigDoneCallback implements DoneListener {
    final ConfigWanActivity activity;

    ConfigDoneCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
    }

}
