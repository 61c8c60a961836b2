/*
 * Runs a scan loop across two threads. Frames arrive at decodeHandler, on its own HandlerThread,
 * as DECODE with width in arg1 and height in arg2, and they are decoded there. The result comes
 * back to this handler as DECODE_SUCCEEDED, which stops the loop and passes the result to the
 * activity, or as DECODE_FAILED, which asks for another frame while running is true.
 * restart_preview starts the loop again.
 */
package com.belralio.scan;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.CaptureActivity;
import com.belralio.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity: asks the camera for a frame, decodes it with zxing on a
 * background thread and either hands the result to the activity or asks for the next frame.
 */
public final class CaptureHandler extends Handler {

    /** Decode modes: one-dimensional barcodes, QR codes, or both (768). */
    private static final int BARCODE_MODE = 0x100;
    private static final int QRCODE_MODE = 0x200;

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // The bits are tested separately, so a mode with both bits set enables the barcode formats
        // and QR codes together, and a mode with neither bit leaves the list empty.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_128);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        // The thread must be started first: getLooper has a looper to return only once the thread
        // runs.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            // Clearing running here means any DECODE_FAILED still queued asks for no further
            // frame.
            running = false;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == DECODE_FAILED && running) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Stops the loop, the preview and the decode thread. */
    public void quit() {
        running = false;
        cameraManager.stopPreview();
        // Waits up to half a second for the decode thread to end, so a result it posts within that
        // time is removed by the removeMessages calls that follow.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.restart_preview);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /**
     * Turns the landscape frame to portrait, so it matches the activity's crop rectangle, and
     * decodes the part inside that rectangle.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90 degrees clockwise into a buffer height wide: source pixel (x, y) goes
                // to row x, column height - 1 - y. In a 4 by 2 frame, (0, 0) lands at index 1 and
                // (3, 1) at index 6.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;
        Rect rect = activity.getCropRect();
        Result result = null;
        try {
            PlanarYUVLuminanceSource source;
            // The crop is used only when it lies wholly inside the rotated frame. A 1280 by 720
            // frame rotates to 720 wide, so a rectangle with right 800 falls back to the whole
            // frame.
            if (rect != null && rect.left >= 0 && rect.top >= 0
                    && rect.right <= rotatedWidth && rect.bottom <= rotatedHeight) {
                source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        0, 0, rotatedWidth, rotatedHeight, false);
            }
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } catch (IllegalArgumentException e) {
            // crop outside the frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            Message message = obtainMessage(DECODE_SUCCEEDED, result);
            message.setData(new Bundle());
            message.sendToTarget();
        } else {
            // The failure is posted to this handler's thread, and the next frame is requested from
            // there rather than from the decode thread.
            sendEmptyMessage(DECODE_FAILED);
        }
    }
}
