/*
 * Handler that holds an ImagePagerActivity reference and only passes each message on to the base
 * Handler implementation.
 */
package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;

class ImagePagerHandler extends Handler{

    final ImagePagerActivity activity;

    ImagePagerHandler(ImagePagerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
