/*
 * IoosCallback for FileActivity. On any response, it cancels pending progress messages (120) and
 * schedules a list refresh (125) two seconds later. The success and error callbacks do nothing.
 */
package com.belralio.filemanager.activity;

import android.os.Message;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;

class ResponseDelayListener implements MainService.IoosCallback{

    final FileActivity activity;

    ResponseDelayListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onResponse(IoosResponse response) {
        if (activity.handler.hasMessages(120)) {
            activity.handler.removeMessages(120);
        }
        Message message = new Message();
        message.what = 125;
        // A 125 that is already queued is not replaced, so two quick responses cause two
        // refreshes.
        activity.handler.sendMessageDelayed(message, 2000);
    }

    @Override
    public void onError(int error, IoosResponse response) {

    }
}
