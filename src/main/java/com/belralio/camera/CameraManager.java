/*
 * Holds one android.hardware.Camera and its preview state behind synchronized methods. The
 * expected order is openDriver, then startPreview, then requestPreviewFrame as often as needed,
 * then stopPreview and closeDriver. Calls made out of this order do nothing, because each one
 * checks for an open camera and the previewing flag. Preview frames go one at a time to a Handler,
 * tagged with the resolution that openDriver read back.
 */
package com.belralio.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera through android.hardware.Camera, shows its preview in portrait on a
 * surface and hands single preview frames to a handler for decoding.
 */
public final class CameraManager {

    /**
     * Used only to read the screen size when choosing a preview size.
     */
    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    /**
     * Lets startPreview and stopPreview be called repeatedly without calling the camera twice.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        // An already open camera is reused but reconfigured on every call.
        if (theCamera == null) {
            theCamera = Camera.open();
            // Camera.open() returns null on a device without a back-facing camera, and that case
            // becomes an IOException.
            if (theCamera == null) {
                throw new IOException("No back camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // 90 degrees shows the preview upright in portrait; frame data stays in the camera's
        // landscape orientation.
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = largestPreviewSize(parameters);
        parameters.setPreviewSize(size.width, size.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is preferred, then auto focus; otherwise the camera's current
        // focus mode is kept.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        // The resolution is read back after setParameters, so it is the size the camera reports
        // rather than the one requested.
        Camera.Size actual = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(actual.width, actual.height);
    }

    /** The largest preview size no wider than the screen's longer side. */
    private Camera.Size largestPreviewSize(Camera.Parameters parameters) {
        int screenMax = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Starts from the current preview size, which is returned if no supported size beats it.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // On a 1920×1080 screen, screenMax is 1920, so 2560×1440 is skipped and 1920×1080
                // is picked if its area is larger.
                if (size.width <= screenMax && size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // previewing is reset so that startPreview works again after a later openDriver.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is dropped before stopping, so no frame arrives after
            // the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}, with the frame's width
     * and height as arg1 and arg2 and its bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback delivers a single frame; the caller must request again to get
            // the next one.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera theCamera) {
                    Point resolution = cameraResolution;
                    if (handler != null && resolution != null) {
                        // arg1 carries the width, arg2 the height and obj the frame bytes.
                        handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** The preview size in the camera's own (landscape) orientation. */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
