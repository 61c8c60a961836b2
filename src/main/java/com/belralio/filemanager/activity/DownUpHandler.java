/*
 * Handler that holds a DownUpLoadActivity reference and passes each message on to the base Handler
 * implementation.
 */
package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;

class DownUpHandler extends Handler {

    final DownUpLoadActivity activity;

    DownUpHandler(DownUpLoadActivity activity) {
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

        }
    }
}
