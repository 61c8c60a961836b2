/*
 * Stand-in for the native renderer of org.selvevel.player.VidonPlayer (the libraries vtx, plcore
 * and vidonplayer, which no registry serves), for runs under Robolectric: a shadow of the class's
 * static initializer (which loads those libraries) and of its native methods. The Java class stays
 * the project's own. It decodes nothing: opening a file starts a "playback" whose clock is the
 * time since it started, less the time spent paused, and seeking moves that clock.
 * Use it with @Config(shadows = ShadowVidonPlayer.class).
 */
package org.selvevel.player;

import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VidonPlayer.class)
public class ShadowVidonPlayer {

    @RealObject
    private VidonPlayer player;

    private String url;
    private boolean paused;
    private long startedAt;
    private int positionAtPause;

    /** The address of the file playing, as the player was given it; null when none is open. */
    public String openedUrl() {
        return url;
    }

    /** The libraries are not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean ntInitEnvironment(Context appContext, String libraryDir) {
        return true;
    }

    /** No frame can be decoded here, so no thumbnail is made. */
    @Implementation
    protected static boolean ntExtractThumb(String filePath, int maxWidth, int maxHeight, String thumbFilePath) {
        return false;
    }

    @Implementation
    protected void ntSetup() {
    }

    @Implementation
    protected boolean ntCreatePlayer() {
        return true;
    }

    @Implementation
    protected boolean ntOpenFile(String charPath, String httpExtraHeaderArray) {
        url = charPath;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        player.OnMeidaPlayBackStart();
        return true;
    }

    @Implementation
    protected boolean ntIsPaused() {
        return paused;
    }

    @Implementation
    protected void ntPauseOrResume() {
        if (url == null) {
            return;
        }
        if (paused) {
            paused = false;
            startedAt = SystemClock.uptimeMillis() - positionAtPause;
            player.OnMeidaPlayBackResumed();
        } else {
            positionAtPause = ntGetTime();
            paused = true;
            player.OnMeidaPlayBackPause();
        }
    }

    @Implementation
    protected void ntCloseFile() {
        if (url != null) {
            url = null;
            player.OnMeidaPlayBackStopped();
        }
    }

    @Implementation
    protected boolean ntDestoryPlayer() {
        return true;
    }

    @Implementation
    protected void ntSetVideoSurface(Surface surface) {
    }

    @Implementation
    protected void ntUnSetVideoSurface() {
    }

    @Implementation
    protected void ntSeekTo(int timeMsec) {
        int last = ntGetTime();
        if (paused) {
            positionAtPause = timeMsec;
        } else {
            startedAt = SystemClock.uptimeMillis() - timeMsec;
        }
        player.OnMeidaPlayBackSeek(timeMsec, last);
    }

    @Implementation
    protected int ntGetTime() {
        if (url == null) {
            return 0;
        }
        return paused ? positionAtPause : (int) (SystemClock.uptimeMillis() - startedAt);
    }

    /** The length is unknown without decoding the file. */
    @Implementation
    protected int ntGetTotalTime() {
        return 0;
    }
}
