/*
 * Ties the player's lifetime to the video surface. When the surface appears, it is stored and
 * attached to the player, and a player is created and opened on the video path. When the surface
 * goes away, the file is closed and the player is destroyed and detached. Failures during setup
 * are only logged.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoActivity activity;

    VideoSurfaceCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SdCardPath")
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("devuser", "surface created!");
        activity.surfaceHolder = holder;
        // Without a path or a player, nothing is set up and no delayed message is sent.
        if (activity.videoPath != null && activity.player != null) {
            try {
                activity.player.setDisplay(activity.surfaceHolder);
                activity.player.ntCreatePlayer();
                activity.player.ntOpenFile(activity.videoPath, "");
                Log.d("devuser", "mPlayer.ntStart!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            } catch (IOException e) {
                Log.d("devuser", "mPlayer.catch IOException !!!!!!!!!!!!!!!!!!!!!!!");
            } catch (IllegalArgumentException e) {
                Log.d("devuser", "mPlayer.catch IllegalArgumentException !!!!!!!!!!!!!!!!!!!!!!!");
            } catch (IllegalStateException e) {
                Log.d("devuser", "mPlayer.catch IllegalStateException !!!!!!!!!!!!!!!!!!!!!!!");
            } catch (SecurityException e) {
                Log.d("devuser", "mPlayer.catch SecurityException !!!!!!!!!!!!!!!!!!!!!!!");
            } catch (Exception e) {
                Log.d("devuser", "mPlayer.catch Exception  " + e.toString());
            }
            // This message is sent 3000 ms later even when setup threw, because it sits after the
            // try block.
            activity.playerHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // disappear
        Log.d("devuser", "First surface destroyed!");
        try {
            // Closing comes before destroying, and only an IllegalStateException from it is
            // caught, so the teardown calls below still run.
            activity.player.ntCloseFile();
        } catch (IllegalStateException e) {
            Log.d("devuser", "mPlayer.catch IllegalStateException !!!!!!!!!!!!!!!!!!!!!!!");
        }
        activity.player.ntDestoryPlayer();
        activity.player.ntUnSetVideoSurface();

    }
}
