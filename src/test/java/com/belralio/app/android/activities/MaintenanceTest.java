/*
 * Exercises the router maintenance screens and the app's self-update against the host's stub
 * cloud, stub router and HTTP server. setUp logs in through the service and then joins router
 * 1001's LAN, so every screen starts signed in and able to reach the router. Each router job
 * follows the same order: the screen sends a command, the test reads it back from the stub router,
 * then the cloud pushes the router online and the screen is expected to finish with its success
 * toast. The app update test instead follows the download service until the install intent is
 * raised.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.services.DownloadService;
import com.belralio.app.android.utils.AppUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs: reboot, factory reset, router firmware upgrade and the app's own update. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        // log in as the login screen does (its config names the update URLs), then join the LAN
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        // A start value no reply can equal, so the wait below passes only once the callback has
        // reported 0.
        int[] result = {-99};
        host.service.loginWithPasswordReset("13800000000", "secret1", true, (code, data) -> result[0] = code, true);
        assertTrue(AppHost.await(() -> result[0] == 0, 15000));
        // Joined after the login has succeeded, so the screens open with both the account and the
        // router's LAN in place.
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void rebootIsSentAndDoneWhenTheRouterComesBackOnline() throws Exception {
        RebootActivity reboot = host.open(RebootActivity.class);
        assertTrue(AppHost.await(() -> reboot.bound, 5000));
        reboot.confirmButton.performClick();
        // rebooting turns true once the command has gone out, so the router's stored setting can
        // be read right after.
        assertTrue(AppHost.await(() -> reboot.rebooting, 5000));
        assertEquals("reboot", host.router.get("system/setting").getString("action"));
        assertEquals(View.VISIBLE, reboot.findViewById(R.id.progress_container).getVisibility());
        // Pushes router 1001 online through the stub cloud; the wait that follows expects the
        // screen to finish in response.
        host.cloud.pushStatus(1001, true);
        assertTrue(AppHost.await(reboot::isFinishing, 5000));
        assertEquals(reboot.getString(R.string.reboot_succeed), AppHost.toast());
    }

    @Test
    public void factoryResetForgetsTheRouterAndTheAccount() throws Exception {
        ResetActivity reset = host.open(ResetActivity.class);
        // confirmButton is null until the screen has set up its views, so the wait guards the
        // click below.
        assertTrue(AppHost.await(() -> reset.confirmButton != null, 5000));
        // One bound router before the reset, to compare with afterwards.
        assertEquals(1, host.service.getBindedDevices().size());
        reset.confirmButton.performClick();
        assertTrue(AppHost.await(() -> reset.resetting, 5000));
        assertEquals("default", host.router.get("system/setting").getString("action"));
        // The router leaves the bound list as soon as the reset command is sent, before the router
        // is back online.
        assertEquals(0, host.service.getBindedDevices().size());
        host.cloud.pushStatus(1001, true);
        assertTrue(AppHost.await(reset::isFinishing, 5000));
        assertEquals(reset.getString(R.string.reset_succeed), AppHost.toast());
        // The saved account is cleared as well, so the app is signed out after a reset.
        assertNull(AppUtils.getAccount(reset));
    }

    @Test
    public void firmwareIsFetchedThenInstalledAndDoneWhenTheRouterIsBack() throws Exception {
        // The stub router's firmware status: 1.21.0 installed and 1.25.0 available, the pair the
        // screen shows and offers.
        host.router.put("system/firmstatus", "{\"status\":1,\"localfirm_version\":\"1.21.0\","
                + "\"newfirm_version\":\"1.25.0\",\"name\":\"1.25.0\",\"manual\":\"Stability fixes\",\"speed\":0}");
        UpdateActivity update = host.open(UpdateActivity.class);
        View row = update.findViewById(R.id.firmware_container);
        // the router's answer: its version, and the button (shown from the start) offers the new one
        TextView version = (TextView) row.findViewById(R.id.router_version);
        assertTrue(AppHost.await(() -> "1.21.0".equals(version.getText().toString()), 8000));
        assertEquals(View.VISIBLE, row.findViewById(R.id.router_upgrade).getVisibility());
        row.findViewById(R.id.router_upgrade).performClick();
        // the router fetches the firmware, its progress in the button's place (the button already
        // reads "upgrade"); once fetched the button comes back and installs it
        Button install = (Button) row.findViewById(R.id.router_upgrade);
        assertTrue(AppHost.await(() -> install.getVisibility() == View.GONE, 5000));
        // Up to 10 s, since the stub router's fetch has to finish before the button returns.
        assertTrue(AppHost.await(() -> install.getVisibility() == View.VISIBLE
                && update.getString(R.string.upgrade).equals(install.getText().toString()), 10000));
        install.performClick();
        // The searching flag turns on after the install command; by then the stub router reports
        // the new version as installed.
        assertTrue(AppHost.await(() -> update.searching, 5000));
        assertEquals("1.25.0", host.router.get("system/firmstatus").getString("localfirm_version"));
        host.cloud.pushStatus(1001, true);
        assertTrue(AppHost.await(update::isFinishing, 5000));
        assertEquals(update.getString(R.string.upgrad_complete), AppHost.toast());
    }

    @Test
    public void newerAppIsOfferedFromTheConfigsAppVerAndItsPackageDownloaded() throws Exception {
        // Marks external storage as mounted, since the package is written to the public Downloads
        // folder checked at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateActivity update = host.open(UpdateActivity.class);
        // downloadUrl is filled from the version info the login config points to; the expected URL
        // is built from the stub HTTP server's base.
        assertTrue(AppHost.await(() -> update.downloadUrl != null, 8000));
        assertEquals(host.http.base() + "pkg/app-2.6.0.apk", update.downloadUrl);
        assertEquals(View.VISIBLE, update.upgradeButton.getVisibility());
        update.upgradeButton.performClick();
        // Robolectric records started services instead of running them, so the loop skips any
        // other service the screen started until it reaches DownloadService.
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertEquals(host.http.base() + "pkg/app-2.6.0.apk", download.getStringExtra("url"));
        // Runs the recorded intent through a real DownloadService by hand; startCommand passes
        // flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The installer intent is expected on the update screen's queue once the download
        // completes.
        assertTrue(AppHost.await(() -> shadowOf(update).peekNextStartedActivity() != null, 8000));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-2.6.0.apk");
        // 64 * 1024 = 65536 bytes must be on disk, the whole package.
        assertEquals(64 * 1024, apk.length());
    }
}
