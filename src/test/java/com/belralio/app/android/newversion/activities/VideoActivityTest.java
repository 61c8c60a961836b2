/*
 * Plays a file from the stub USB disk in VideoActivity, with ShadowVidonPlayer shadowing the
 * player through @Config. The test opens the screen with the file URL under path and fires
 * surfaceCreated on each callback of Robolectric's fake surface holder. It then advances the main
 * looper to drive the screen's timed clock reads, and presses pause twice to pause and resume.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.stubs.UsbDisk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.selvevel.player.ShadowVidonPlayer;

import java.time.Duration;

/** Job: play a video of the router's USB disk. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVidonPlayer.class)
public class VideoActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void videoOfTheDiskPlaysPausesAndResumes() throws Exception {
        // IntentHelper.openVideoPlayer: the file's URL on the router, under "path"
        String url = "http://" + RouterProtocol.getInstance().getGatewayIp() + UsbDisk.PATH + "/films/sea trip.mp4";
        VideoActivity video = host.open(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("path", url)).get();
        // The title is the last path segment of the URL.
        assertEquals("sea trip.mp4", ((TextView) video.findViewById(R.id.video_title)).getText().toString());

        SurfaceView surface = (SurfaceView) video.findViewById(R.id.surfaceView1);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The fake holder never creates a surface itself, so the callbacks are called by hand to
        // start playback.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(video.player.bStarted);
        // The player is opened with the space encoded as %20.
        assertEquals(url.replace(" ", "%20"), ((ShadowVidonPlayer) Shadow.extract(video.player)).openedUrl());
        TextView time = (TextView) video.findViewById(R.id.TextViewcurrenttime);
        // the screen reads the player's clock 3 s after the surface comes, then every 0.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertEquals("00:04", time.getText().toString());

        video.findViewById(R.id.btn_pause).performClick();
        assertTrue(video.player.ntIsPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more idle seconds while paused leave the label at 00:04.
        assertEquals("00:04", time.getText().toString());

        video.findViewById(R.id.btn_pause).performClick();
        // A second press resumes the player.
        assertTrue(!video.player.ntIsPaused());
    }
}
