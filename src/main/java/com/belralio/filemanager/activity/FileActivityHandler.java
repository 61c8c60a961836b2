/*
 * Drives FileActivity's file-task progress on the handler's thread. A progress message carries
 * JSON that is parsed into UsbActResultResponse. Below 100, it updates the activity's progress and
 * asks the service to run the pending action again; at 100 or above, it re-requests the file list.
 * A failure drops queued progress messages, shows an error and schedules message 125 two seconds
 * later, which refreshes the current page's fragment and resets progress.
 */
package com.belralio.filemanager.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.filemanager.ui.BaseFileFragment;

class FileActivityHandler extends Handler {

    final FileActivity activity;

    FileActivityHandler(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 120: {//task progress
                // msg.obj is turned into a string before parsing, so senders must post JSON text
                // that matches UsbActResultResponse.
                UsbActResultResponse usbActResult = JSON.parseObject(msg.obj.toString(), UsbActResultResponse.class);
                Log.d("zzq", usbActResult.toString());
                int schedule = usbActResult.getSch();
                String pending = usbActResult.getSch_info();
                Log.d("zzq", pending + ":" + schedule);
                // For example, a schedule of 40 sets progress to 40 and runs the pending action
                // again; 100 ends the loop with a list request.
                if (schedule < 100) {
                    Log.d("ender", "opration:" + schedule);
                    activity.updateProgress(schedule);
                    FileActivity.service.fileActionByName(pending, activity.statusListener);

                } else {
                    FileActivity.service.requestFileList();
                }
                break;
            }
            case 121: {//task failed
                int error = msg.arg1;
                // Removing queued 120 messages stops further progress updates from arriving after
                // the error is shown.
                if (activity.handler.hasMessages(120)) {
                    activity.handler.removeMessages(120);
                }
                activity.showError();
                Message message = new Message();
                message.what = 125;
                activity.handler.sendMessageDelayed(message, 2000);
                break;
            }
            case 125: {//force refresh list
                ((BaseFileFragment) activity.fragments.get(activity.currentPage)).refreshFiles();
                activity.resetProgress();
                break;
            }
            default:
                break;
        }
    }
}
