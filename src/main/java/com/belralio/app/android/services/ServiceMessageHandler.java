/*
 * Dispatches numbered messages posted to the service handler to the callback the service has
 * registered for each kind of request. Message 100 reports an error code from arg1 to
 * currentCallback. The other codes carry a JSON string in obj, which is parsed into the matching
 * response type and passed, with that request's callback, to dispatchIoosResponse, or to
 * dispatchUsbResponse for progress. When the callback is null the message is only logged, and
 * unknown codes are ignored.
 */
package com.belralio.app.android.services;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.UsbActResultResponse;
import com.belralio.app.android.entities.UsbDirResultResponse;
import com.belralio.app.android.entities.UsbFileResultResponse;
import com.belralio.app.android.entities.UsbInfoResult;
import com.belralio.app.android.entities.UsbInfoResultResponse;

import java.util.List;

class ServiceMessageHandler extends Handler {
    final MainService service;

    ServiceMessageHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The file callback adapters in this package post this code when they get result -1.
            case 100: {
                // Error messages forward only the code from arg1; the data passed on with it is
                // always null.
                if (service.currentCallback == null) {
                    LogUtil.d("ender", "currentFileCallback is null");
                } else {
                    service.currentCallback.onError(msg.arg1, null);
                }
                break;
            }

            case 101: {
                // Unlike the other cases, the USB info is parsed before the callback is checked,
                // so the space totals and per-category sizes are stored on the service even when
                // no callback is registered.
                UsbInfoResultResponse rsp = JSON.parseObject(msg.obj.toString(), UsbInfoResultResponse.class);
                if (rsp != null) {
                    List<UsbInfoResult> info = rsp.getInfo();
                    if (info != null) {
                        // Only the first entry of the info list is read.
                        UsbInfoResult r = info.get(0);
                        service.totalSpace = r.getTotal();
                        service.usedSpace = r.getUsed();

                        // One FileType object is reused for every category. For each category,
                        // only element 0 of its data array is stored as that category's size,
                        // under the category key.
                        UsbInfoResultResponse.FileType fileType = new UsbInfoResultResponse.FileType();

                        fileType.data = r.getFile();
                        fileType.type = "file";
                        // For example, if getFile() returns an array whose first element is 2048,
                        // putFileSize stores 2048 under "file".
                        service.putFileSize("file", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getMusic();
                        fileType.type = "music";
                        service.putFileSize("music", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getVideo();
                        fileType.type = "video";
                        service.putFileSize("video", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getPic();
                        fileType.type = "";
                        service.putFileSize("", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getTxt();
                        fileType.type = "txt";
                        service.putFileSize("txt", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getPack();
                        fileType.type = "pack";
                        service.putFileSize("pack", Long.valueOf(fileType.data[0].longValue()));

                        fileType.data = r.getOther();
                        fileType.type = "other";
                        service.putFileSize("other", Long.valueOf(fileType.data[0].longValue()));
                    }
                }
                // This runs whether or not rsp was null, so dispatchIoosResponse receives whatever
                // parseObject returned.
                if (service.callbackI == null) {
                    LogUtil.d("ender", "deviceFileCallback is null");
                } else {
                    service.dispatchIoosResponse(rsp, service.callbackI);
                }
                break;
            }
            case 102: {
                // Directory listing reply. The callback is checked first, so the JSON is parsed
                // only when there is a callback to receive it.
                String message = msg.obj.toString();
                if (service.callbackH == null) {
                    LogUtil.d("ender", "directionFileCallback is null");
                } else {
                    UsbDirResultResponse rsp = JSON.parseObject(message, UsbDirResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackH);
                }
                break;
            }
            // Cases 103 to 106 share one shape: a plain IoosResponse is parsed from obj and handed
            // to the callback stored for that operation.
            case 103: {
                if (service.callbackA == null) {
                    LogUtil.d("ender", "copyCallback is null");
                } else {
                    IoosResponse rsp = JSON.parseObject(msg.obj.toString(), IoosResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackA);
                }
                break;
            }
            case 104: {
                String message = msg.obj.toString();
                if (service.callbackJ == null) {
                    LogUtil.d("ender", "copyCallback is null");
                } else {
                    IoosResponse rsp = JSON.parseObject(message, IoosResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackJ);
                }
                break;
            }
            case 105: {
                String message = msg.obj.toString();
                if (service.callbackK == null) {
                    LogUtil.d("ender", "copyCallback is null");
                } else {
                    IoosResponse rsp = JSON.parseObject(message, IoosResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackK);
                }
                break;
            }
            case 106: {
                String message = msg.obj.toString();
                if (service.callbackG == null) {
                    LogUtil.d("ender", "mkdirFileCallback is null");
                } else {
                    IoosResponse result = JSON.parseObject(message, IoosResponse.class);
                    service.dispatchIoosResponse(result, service.callbackG);
                }
                break;
            }
            // Progress replies are parsed as UsbActResultResponse and routed through
            // dispatchUsbResponse rather than dispatchIoosResponse.
            case 107: {
                String message = msg.obj.toString();
                if (service.progressCallback == null) {
                    LogUtil.d("ender", "currentFileCallback is null");
                } else {
                    UsbActResultResponse r = JSON.parseObject(message, UsbActResultResponse.class);
                    service.dispatchUsbResponse(r, service.progressCallback);
                }
                break;
            }
            // Cases 110 to 114 are file list replies by category. Each is parsed as
            // UsbFileResultResponse and sent to the callback kept for that category; 111 and 112
            // are the codes that PackageFileCallbackAdapter and PictureFileCallbackAdapter post on
            // success.
            case 110: {
                String message = msg.obj.toString();
                if (service.callbackB == null) {
                    LogUtil.d("ender", "musicFileCallback is null");
                } else {
                    UsbFileResultResponse rsp = JSON.parseObject(message, UsbFileResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackB);
                }
                break;
            }
            case 111: {
                String message = msg.obj.toString();
                if (service.callbackC == null) {
                    LogUtil.d("ender", "packageFileCallback is null");
                } else {
                    UsbFileResultResponse rsp = JSON.parseObject(message, UsbFileResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackC);
                }
                break;
            }
            case 112: {
                String message = msg.obj.toString();
                if (service.callbackD == null) {
                    LogUtil.d("ender", "pictrueFileCallback is null");
                } else {
                    UsbFileResultResponse rsp = JSON.parseObject(message, UsbFileResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackD);
                }
                break;
            }
            case 113: {
                String message = msg.obj.toString();
                if (service.callbackE == null) {
                    LogUtil.d("ender", "textFileCallback is null");
                } else {
                    UsbFileResultResponse rsp = JSON.parseObject(message, UsbFileResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackE);
                }
                break;
            }
            case 114: {
                String message = msg.obj.toString();
                if (service.callbackF == null) {
                    LogUtil.d("ender", "videoFileCallback is null");
                } else {
                    UsbFileResultResponse rsp = JSON.parseObject(message, UsbFileResultResponse.class);
                    service.dispatchIoosResponse(rsp, service.callbackF);
                }
                break;
            }
            // Unrecognised codes are dropped without logging.
            default:
                break;
        }
    }
}
