/*
 * Turns MainService result codes into FileActivity handler messages. Code 0 queues a progress
 * message (120) carrying the result after 400 ms, and -1 posts a failure message (121) straight
 * away. Any other code is ignored.
 */
package com.belralio.filemanager.activity;

import android.os.Message;

import com.belralio.app.android.services.ResultCallback;

class TaskResultCallback implements ResultCallback{

    final  FileActivity activity;

    TaskResultCallback(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onResult(int retcode, Object msg) {

        if (retcode == 0) {
            Message message = new Message();
            message.what = 120;
            message.obj = msg;
            activity.handler.sendMessageDelayed(message, 400);

        }

        if (retcode == -1) {
            // The code goes in arg1 and the result in obj.
            activity.handler.obtainMessage(121, retcode, 0, msg).sendToTarget();
        }
    }
}
