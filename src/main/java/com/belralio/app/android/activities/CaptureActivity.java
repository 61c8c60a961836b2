/*
 * Scans a code with the camera and sends the Wi-Fi name and password it carries to the router.
 * initCamera2 opens the camera once a preview surface exists, either straight from onResume or
 * later from surfaceCreated. onPause closes the decode handler, beeper and camera, so each resume
 * starts again with a new CameraManager. CaptureHandler drives decoding and calls handleDecode,
 * which parses the text and sends it through RouterProtocol. calculateCropRect converts the
 * on-screen crop frame into camera coordinates, which getCropRect returns.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.camera.CameraManager;
import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.scan.BeepManager;
import com.belralio.scan.CaptureHandler;
import com.belralio.scan.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CameraManager cameraManager;
    private CaptureHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private SurfaceView previewView = null;

    private Rect cropRect = null;

    /**
     * Set only in surfaceCreated and cleared in surfaceDestroyed; decides whether onResume can
     * open the camera at once.
     */
    private boolean hasSurface;

    /**
     * Null while paused and until initCamera2 has opened the camera.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private RelativeLayout containerLayout;
    private RelativeLayout cropLayout;
    private ImageView scanLine;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        // Moves the scan line from the top of its parent down to 90% of the parent's height over
        // 4.5 s, restarting from the top forever.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);

        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager on each resume, since onPause closes the driver of the previous one.
        cameraManager = new CameraManager(getApplication());
        handler = null;

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(previewView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();

    }

    @Override
    protected void onPause() {
        // Quits the handler before the camera is closed; nulling it makes restartPreviewAfterDelay
        // a no-op while paused.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Without a surface, the callback is still waiting for surfaceCreated and is removed; with
        // a surface, it stays registered so surfaceDestroyed can clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag check keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * Handles a decoded code whose '&'-separated fields carry the Wi-Fi SSID
     * and password, and sends them to the router.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle    The extras
     */
    public void handleDecode(com.google.zxing.Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // The text is split on '&'. Field 1 with SSID= removed is the network name, and field 2
        // with password= removed is the password; replace removes every occurrence, not only a
        // leading one. Example: X&SSID=home&password=abc gives ssid home and password abc. With
        // fewer than two fields only a toast is shown; with exactly two, the value assigned below
        // is sent.
        String str = rawResult.getText();
        String[] split = str.split("&");
        if (split.length >= 2) {
            LogUtil.d("devuser", split[1]);
        }
        if (split.length < 2) {
            Toast.makeText(this, "the infomation stype is error !", Toast.LENGTH_SHORT).show();
        } else {
            String ssid = split[1].replace("SSID=", "");
            String password = "123456";
            if (split.length > 2) {
                password = split[2].replace("password=", "");
            }
            LogUtil.d("devuser", "ssid:" + ssid);
            RouterProtocol.getInstance().setMideaConfig(ssid, password, new CaptureResultCallback(this));



        }
    }

    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback can reach here after the camera has opened; returning avoids a
        // second openDriver.
        if (cameraManager.isOpen()) {

            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is created at most once per resume, and only after openDriver has
            // succeeded.
            if (handler == null) {
                handler = new CaptureHandler(this, cameraManager,
                        768);
            }

            // Runs after openDriver so the camera resolution is available.
            calculateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new CaptureOkListener(this));
        builder.setOnCancelListener(new CaptureCancelListener(this));
        builder.show();
    }

    /**
     * Posts restart_preview to the decode handler; does nothing while the handler is null.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Maps the crop view's position and size in the window to camera
     * resolution coordinates.
     */
    private void calculateCropRect() {

        // The x and y of the camera resolution are swapped here, so width comes from y and height
        // from x. Example: a 1920 by 1080 resolution and a 720 by 1280 container give cameraWidth
        // 1080 and cameraHeight 1920; a crop frame at left 180 and 360 wide maps to x 270 and
        // width 540.
        final int cameraWidth = cameraManager.getCameraResolution().y;
        final int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);
        int cropLeft = location[0];
        // getLocationInWindow counts from the window top; subtracting the status bar height
        // measures the top from below the status bar.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropLayout.getWidth();
        int cropHeight = cropLayout.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // Container width and height must be non-zero, meaning the layouts have been measured, or
        // this integer division throws ArithmeticException; multiplying before dividing keeps
        // precision.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;


        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        cropRect = new Rect(x, y, width + x, height + y);
    }


    /***
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the status_bar_height dimension id by reflection from the framework's internal R
        // class; any exception is printed and 0 is returned, which leaves the crop top unshifted.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
}
