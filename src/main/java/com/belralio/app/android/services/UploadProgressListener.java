/*
 * Receives upload status events and keeps the service's upload records up to date. Each event is
 * looked up by upload id in service.uploadTasks and ignored when no task is recorded for it.
 * Progress updates copy the uploaded and total byte counts into the task holder. Error, completion
 * and cancellation remove the id from uploadIds and the holder from uploadTasks, and completion
 * also asks the service for a fresh file list. Registered upload listeners are notified after
 * these records change.
 */
package com.belralio.app.android.services;

import android.util.Log;

import com.belralio.filemanager.upload.ServerResponse;
import com.belralio.filemanager.upload.UploadInfo;
import com.belralio.filemanager.upload.UploadStatusReceiver;

import java.util.Iterator;

class UploadProgressListener extends UploadStatusReceiver {
    final MainService service;

    UploadProgressListener(MainService service){
        this.service = service;
    }

    @Override
    public void onUploadProgress(UploadInfo uploadInfo) {
        String taskId = uploadInfo.getUploadId();
        int percentage = uploadInfo.getProgressPercent();
        Log.i(service.logTag, "The progress of the upload with ID "
                + taskId + "" + percentage);

        // Events for ids the service never registered, or has already forgotten, are dropped here.
        if (service.uploadTasks.get(taskId) != null) {
            MainService.UploadTask taskHolder = service.uploadTasks.get(taskId);
            // Byte counts are overwritten on every progress event, so the holder keeps only the
            // latest values reported.
            taskHolder.uploadedBytes = uploadInfo.getUploadedBytes();
            taskHolder.totalBytes = uploadInfo.getTotalBytes();

            for (Iterator iterator = service.uploadListeners.iterator(); iterator.hasNext();) {
                MainService.UploadListener listener = (MainService.UploadListener) iterator.next();
                listener.onUploadComplete(uploadInfo);
            }
        }
    }

    @Override
    public void onUploadError(UploadInfo uploadInfo,
                              Exception serverResponse) {
        String uploadId = uploadInfo.getUploadId();
        // The exception parameter is passed to Log.e as the throwable, so its stack trace is
        // logged along with the message.
        Log.e(service.logTag, "Error in upload with ID: " + uploadId
                + ". " + serverResponse.getLocalizedMessage(), serverResponse);

        //forget the task if upload fail
        if (service.uploadTasks.get(uploadId) != null) {
            // The id leaves both collections, so a failed upload appears in neither the id list
            // nor the task map.
            if (service.uploadIds.contains(uploadId)) {
                service.uploadIds.remove(uploadId);
            }
            service.uploadTasks.remove(uploadId);

            for (Iterator iterator = service.uploadListeners.iterator(); iterator.hasNext();) {
                MainService.UploadListener listener = (MainService.UploadListener) iterator.next();
                listener.onUploadStart(uploadInfo);
            }
        }
    }

    @Override
    public void onUploadCompleted(UploadInfo uploadInfo,
                                  ServerResponse serverResponse) {

        String taskId = uploadInfo.getUploadId();
        int serverResponseCode = serverResponse.getHttpCode();
        // The body bytes are decoded with the platform default charset, only to build the log
        // line.
        byte[] serverResponseBody = serverResponse.getBody();
        Log.i(service.logTag, "Upload with ID " + taskId
                + " is completed: " + serverResponseCode + ", "
                + new String(serverResponseBody));

        //forget the task after upload complete
        if (service.uploadTasks.get(taskId) != null) {
            if (service.uploadIds.contains(taskId)) {
                service.uploadIds.remove(taskId);
            }
            // The task is forgotten before requestFileList runs, so the sizes logged next already
            // leave it out.
            service.uploadTasks.remove(taskId);
            Log.d("ender", "list size is " + service.uploadIds.size() + "  holders size is " + service.uploadTasks.size());
            // Only completion refreshes the file list; errors and cancellations do not.
            service.requestFileList();
            for (Iterator iterator = service.uploadListeners.iterator(); iterator.hasNext();) {
                MainService.UploadListener listener = (MainService.UploadListener) iterator.next();
                listener.onUploadStart(uploadInfo);
            }
        }
    }

    @Override
    public void onUploadCancelled(UploadInfo uploadInfo) {
        String taskId = uploadInfo.getUploadId();
        Log.i(service.logTag, "Upload with ID " + taskId
                + " is cancelled");

        //forget the task if upload cancel
        if (service.uploadTasks.get(taskId) != null) {
            if (service.uploadIds.contains(taskId)) {
                service.uploadIds.remove(taskId);
            }
            service.uploadTasks.remove(taskId);
            Log.d("ender", "list size is " + service.uploadIds.size() + "  holders size is " + service.uploadTasks.size());
            for (Iterator iterator = service.uploadListeners.iterator(); iterator.hasNext();) {
                MainService.UploadListener listener = (MainService.UploadListener) iterator.next();
                listener.onUploadStart(uploadInfo);
            }
        }
    }
}
