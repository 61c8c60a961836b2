/*
 * Drives the router's Wi-Fi screens after joinRouterLan places the app on router 1001's network,
 * reading results back through router(key). Each test waits until the screen has loaded the
 * router's current values, as the first assertions show: name BelraLio-A1, password homewifi1,
 * channel 6. It then edits through the views and checks what the router stored under keys such as
 * "net/wifi_ap" and "net/wifi_lt". Screens that restart the Wi-Fi show a progress countdown, and
 * waitFor advances the main looper's clock to end it. The checks after that cover the toast,
 * finishing and, for the plain form, the network the phone rejoins.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Jobs: the router's 2.4 GHz Wi-Fi name and password (typed or from a scanned code), channel and
 * its optimisation, transmit power and schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private JSONObject router(String key) {
        return host.router.get(key);
    }


    /**
     * idleFor moves the paused main looper's clock forward and runs every task that falls due in
     * that span, so a ten-second countdown ends at once.
     */
    private static void waitFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void nameAndPasswordAreSetAndTheScreenClosesAfterTheWifiRestarts() throws Exception {
        ConfigWifiActivity wifi = host.open(ConfigWifiActivity.class);
        // Editing only starts once the router's name has loaded into the form.
        assertTrue(AppHost.await(() -> "BelraLio-A1".equals(wifi.ssidEdit.getText().toString()), 5000));
        assertEquals("homewifi1", wifi.passwordEdit.getText().toString());
        wifi.ssidEdit.setText("Home-5F");
        wifi.passwordEdit.setText("newpass88");
        // The plain form sends on confirm without a dialog, unlike the advanced form below.
        wifi.confirmButton.performClick();
        assertTrue(AppHost.await(() -> "Home-5F".equals(router("net/wifi_ap").getString("ssid")), 5000));
        assertEquals("newpass88", router("net/wifi_ap").getString("passwd"));
        assertTrue(AppHost.await(() -> wifi.findViewById(R.id.progress_container).getVisibility() == View.VISIBLE, 2000));
        // the phone is still on the router's old network when the countdown ends
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setNetworkId(3);
        shadowOf(joined).setSSID("BelraLio-A1");
        WifiManager phoneWifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(phoneWifi).setConnectionInfo(joined);
        // Ten seconds of looper time lets the countdown finish.
        waitFor(Duration.ofSeconds(10));
        assertEquals(wifi.getString(R.string.config_wifi_succeed), AppHost.toast());
        assertTrue(wifi.isFinishing());
        // and rejoins it under its new name and password as a WPA network
        WifiConfiguration rejoined = phoneWifi.getConfiguredNetworks().get(0);
        assertEquals("\"Home-5F\"", rejoined.SSID);
        assertEquals("\"newpass88\"", rejoined.preSharedKey);
        assertTrue(rejoined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
    }

    @Test
    public void advancedScreenHidesTheNameWithTheNewPassword() throws Exception {
        ConfigWifi2Activity wifi = host.open(ConfigWifi2Activity.class);
        assertTrue(AppHost.await(() -> "BelraLio-A1".equals(wifi.ssidEdit.getText().toString()), 5000));
        wifi.passwordEdit.setText("newpass88");
        ((ToggleButton) wifi.findViewById(R.id.toggle_wifi_hide)).performClick();
        wifi.confirmButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(() -> "1".equals(router("net/wifi_ap").getString("hidden")), 5000));
        assertEquals("BelraLio-A1", router("net/wifi_ap").getString("ssid"));
        assertEquals("newpass88", router("net/wifi_ap").getString("passwd"));
        // This screen marks the restart with its connecting flag rather than the progress view.
        assertTrue(AppHost.await(() -> wifi.connecting, 2000));
        waitFor(Duration.ofSeconds(10));
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void channelAloneChangedOnTheAdvancedScreenIsSent() throws Exception {
        ConfigWifi2Activity wifi = host.open(ConfigWifi2Activity.class);
        assertTrue(AppHost.await(() -> "BelraLio-A1".equals(wifi.ssidEdit.getText().toString()), 5000));
        // The channel text opens a list dialog; position 10 reaches the router as a channel value
        // starting with 11.
        wifi.channelText.performClick();
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_channel);
        channels.performItemClick(null, 10, 10);
        wifi.confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // startsWith is used because the channel value carries more after the number.
        assertTrue(AppHost.await(() -> router("net/wifi_ap").getString("channel").startsWith("11"), 5000));
    }

    @Test
    public void channelPickedInTheGridIsSentWithTheRestOfTheWifiSettings() throws Exception {
        ConfigChannelActivity channel = host.open(ConfigChannelActivity.class);
        // The grid starts at the router's channel 6.
        assertTrue(AppHost.await(() -> channel.selectedChannel == 6, 5000));
        GridView grid = (GridView) channel.findViewById(R.id.gv_channel);
        // A GridView is not laid out under Robolectric; populateItems creates its child views so
        // getChildAt(11) returns one.
        shadowOf(grid).populateItems();
        // Position 11 in the grid gives channel 11, so the grid and the list dialog map positions
        // to channels differently.
        grid.performItemClick(grid.getChildAt(11), 11, 11);
        assertEquals(11, channel.selectedChannel);
        channel.findViewById(R.id.save).performClick();
        // the router gets the channel followed by a value whose name the code leaves blank
        assertTrue(AppHost.await(() -> router("net/wifi_ap").getString("channel").startsWith("11"), 5000));
        // Saving from the grid also resends the unchanged name and password.
        assertEquals("BelraLio-A1", router("net/wifi_ap").getString("ssid"));
        assertEquals("homewifi1", router("net/wifi_ap").getString("passwd"));
        assertTrue(AppHost.await(() -> channel.findViewById(R.id.progress_container).getVisibility() == View.VISIBLE, 2000));
        waitFor(Duration.ofSeconds(10));
        assertEquals(channel.getString(R.string.config_wifi_succeed), AppHost.toast());
        assertTrue(channel.isFinishing());
    }

    @Test
    public void channelOptimisationPlacesTheNetworksOnTheRoutersChannelAroundIt() throws Exception {
        // The router is on channel 6; two of the three scanned networks share it and one is on
        // channel 1.
        host.router.put("net/channel", "{\"channel\":6}");
        host.router.put("net/ap_list", "{\"count\":3,\"aplist\":[{\"ssid\":\"Cafe\",\"channel\":6,\"dbm\":80},"
                + "{\"ssid\":\"Office\",\"channel\":6,\"dbm\":40},{\"ssid\":\"Shop\",\"channel\":1,\"dbm\":50}]}");
        NetworkOptActivity opt = host.open(NetworkOptActivity.class);
        ViewGroup scanner = (ViewGroup) opt.findViewById(R.id.scanner_container);
        assertTrue(AppHost.await(() -> scanner.getChildCount() == 3, 5000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < scanner.getChildCount(); i++) {
            // Each child's label comes from its R.id.icon text.
            shown.add(((TextView) scanner.getChildAt(i).findViewById(R.id.icon)).getText().toString());
        }
        // The collected labels double as the failure message; only the two networks on channel 6
        // are required to appear.
        assertTrue(shown.toString(), shown.contains("Cafe") && shown.contains("Office"));
    }

    @Test
    public void theWifiNameAndPasswordOfAScannedCodeGoToTheRouter() throws Exception {
        CaptureActivity capture = host.open(CaptureActivity.class);
        // Decodes a code text in the form WIFI&SSID=...&password=...; the spaces survive into both
        // values the router stores.
        capture.handleDecode(new Result("WIFI&SSID=Home 5F&password=pass word1", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(AppHost.await(capture::isFinishing, 5000));
        assertEquals("Home 5F", router("sys/midea_config").getString("ssid"));
        assertEquals("pass word1", router("sys/midea_config").getString("password"));
    }

    @Test
    public void transmitPowerShowsTheRoutersLevelAndSendsTheChosenOne() throws Exception {
        // A rate of 65 is shown as the balance mode once loaded.
        host.router.put("net/txrate", "{\"txrate\":65}");
        // the glow rings animate for ever: frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        AdjustWifiActivity adjust = host.open(AdjustWifiActivity.class);
        TextView mode = (TextView) adjust.findViewById(R.id.mode);
        assertTrue(AppHost.await(() -> adjust.getString(R.string.wifi_mode_balance).equals(mode.getText().toString()), 5000));
        // After this click the screen shows the pregnant mode, and the first nameless command the
        // router gets carries 30 as its key.
        adjust.findViewById(R.id.adjuster_pragnancy).performClick();
        // the command's name is a blank literal in the code: the router gets the rate alone
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 8000));
        assertTrue(host.router.unnamed.get(0).containsKey("30"));
        assertEquals(adjust.getString(R.string.wifi_mode_pregnant), mode.getText().toString());
    }

    @Test
    public void scheduleLoadsTheRoutersDaysAndSavesTheEditedOnes() throws Exception {
        // the router's schedule: Monday to Friday, 23:30 to 7:00
        OnOffWifiActivity schedule = host.open(OnOffWifiActivity.class);
        assertTrue(AppHost.await(() -> schedule.mondayCheckBox.isChecked(), 5000));
        assertFalse(schedule.sundayCheckBox.isChecked());
        assertTrue(schedule.wifiTimeToggle.isChecked());
        // Adds Saturday to the loaded days before saving.
        schedule.saturdayCheckBox.performClick();
        schedule.findViewById(R.id.m_save).performClick();
        assertTrue(AppHost.await(schedule::isFinishing, 5000));
        JSONObject saved = router("net/wifi_lt");
        // The save sends the schedule on, with start 23:30 and end hour 7 kept from the load.
        assertEquals("1", saved.getString("enable"));
        assertEquals("1", saved.getString("time_on"));
        assertEquals("23", saved.getString("sh"));
        assertEquals("30", saved.getString("sm"));
        assertEquals("7", saved.getString("eh"));
        assertEquals(schedule.getString(R.string.save_succeed), AppHost.toast());
        // opened again, the screen shows the days saved
        OnOffWifiActivity again = host.open(OnOffWifiActivity.class);
        // Saturday checked on the reopened screen shows the router kept the edited days.
        assertTrue(AppHost.await(() -> again.saturdayCheckBox.isChecked(), 5000));
        assertTrue(again.mondayCheckBox.isChecked());
        assertFalse(again.sundayCheckBox.isChecked());
    }
}
