/*
 * Checks that the settings menus open a screen or refuse it according to the firmware version the
 * simulated router reports for system/firmstatus. Each test gets a fresh AppHost, seeds the
 * router's replies before joining its LAN, and stops the host afterwards. The one test first walks
 * the router-settings and network-settings menus at version 1.20.0. It then raises the reported
 * version to 1.21.0 and clicks again, so the order of steps matters: the second click must see the
 * new reply.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.ConfigWifiActivity;
import com.belralio.app.android.activities.OnOffWifiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The settings menus open a screen only on firmware new enough for it (system/firmstatus). */
@RunWith(RobolectricTestRunner.class)
public class FirmwareGateTest {

    /**
     * Holds the simulated router and service for one test; it is created in setUp and stopped in
     * tearDown so no state carries over between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        Application app = RuntimeEnvironment.getApplication();
        // Seeded before joining the LAN so the first version check already finds 1.20.0, which is
        // above the 1.19.0 gate and below the 1.21.0 gates.
        host.router.put("system/firmstatus", "{\"status\":0,\"localfirm_version\":\"1.20.0\"}");
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void firmwareBetweenTheGatesOpensTheOlderScreensAndOffersAnUpdateForTheNewer() throws Exception {
        RouterSetActivity router = host.open(RouterSetActivity.class);
        ShadowActivity routerShadow = shadowOf(router);
        // the Wi-Fi schedule needs 1.19.0
        router.findViewById(R.id.wifi_switch).performClick();
        // The activity start can arrive asynchronously, so the test polls for up to 5000 ms before
        // reading it.
        assertTrue(AppHost.await(() -> routerShadow.peekNextStartedActivity() != null, 5000));
        assertEquals(OnOffWifiActivity.class.getName(), routerShadow.getNextStartedActivity().getComponent().getClassName());
        // the LED needs 1.21.0
        router.findViewById(R.id.led_set).performClick();
        // 1.20.0 is below 1.21.0, so the click shows the update dialog instead of a screen; the
        // dialog's tx view carries the low-version text.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(router.getString(R.string.low_version), ((TextView) update.findViewById(R.id.tx)).getText().toString());
        // getNextStartedActivity already consumed the schedule screen's start, so null here shows
        // the LED click started nothing.
        assertEquals(null, routerShadow.getNextStartedActivity());

        // the new Wi-Fi screen needs 1.21.0 too: the plain one opens instead
        NetSetActivity net = host.open(NetSetActivity.class);
        net.findViewById(R.id.wifi_setting).performClick();
        assertTrue(AppHost.await(() -> shadowOf(net).peekNextStartedActivity() != null, 5000));
        assertEquals(ConfigWifiActivity.class.getName(), shadowOf(net).getNextStartedActivity().getComponent().getClassName());
        // Falling back to the plain screen also toasts that the firmware is too old for the newer
        // one.
        assertEquals(net.getString(R.string.hide_wifi_low_version), AppHost.toast());

        // Setting the reply to exactly 1.21.0 checks that the gate admits its own bound.
        host.router.put("system/firmstatus", "{\"status\":0,\"localfirm_version\":\"1.21.0\"}");
        com.belralio.app.android.application.AppPreferences.getInstance().setRouterPassword(null);
        net.findViewById(R.id.wifi_setting).performClick();
        assertTrue(AppHost.await(() -> shadowOf(net).peekNextStartedActivity() != null, 5000));
        // With the same screen still open, the next click opens the newer Wi-Fi screen, so the
        // check follows the router's current reply.
        assertEquals(NewConfigWifiActivity.class.getName(), shadowOf(net).getNextStartedActivity().getComponent().getClassName());
    }
}
