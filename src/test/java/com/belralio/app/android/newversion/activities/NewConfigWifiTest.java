/*
 * Tests the two-band Wi-Fi settings screen and the 5 GHz configuration screen against the
 * simulated router. setUp seeds the 2.4 GHz and 5 GHz access-point replies and the same all-week
 * schedule for both radios before joining the LAN, so each screen opens with both radios on. Tests
 * that change a setting read back net/wifi_ap, net/wifi_ap_5g and net/wifi_lt to show that only
 * the intended band changed. Confirmation dialogs and the verifying phase are driven explicitly,
 * including advancing the main looper's clock.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.OnOffWifi5GActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: switching the router's Wi-Fi off, and its 5 GHz name and password. */
@RunWith(RobolectricTestRunner.class)
public class NewConfigWifiTest {

    /**
     * Per-test fixtures; the router replies are seeded in setUp before the LAN is joined.
     */
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        host.router.put("net/wifi_ap", "{\"ssid\":\"BelraLio-A1\",\"passwd\":\"homewifi1\",\"hidden\":0,"
                + "\"channel\":6,\"bw\":0,\"country\":0,\"wifi5g\":1}");
        host.router.put("net/wifi_ap_5g", "{\"ssid\":\"BelraLio-A1-5G\",\"passwd\":\"homewifi5\",\"hidden\":0,"
                + "\"channel\":149,\"bw\":0,\"country\":0}");
        // One schedule for both bands: enabled on all seven days, with every hour and minute field
        // 0.
        String schedule = "{\"enable\":\"1\",\"time_on\":\"0\",\"week\":[0,1,2,3,4,5,6],"
                + "\"sh\":\"0\",\"sm\":\"0\",\"eh\":\"0\",\"em\":\"0\"}";
        host.router.put("net/wifi_lt", schedule);
        host.router.put("net/wifi_lt_5g", schedule);
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Waits for the 5 GHz name and toggle before checking the 2.4 GHz ones, and returns the screen
     * once both bands have loaded.
     */
    private NewConfigWifiActivity openBothBands() throws InterruptedException {
        NewConfigWifiActivity wifi = host.open(NewConfigWifiActivity.class);
        assertTrue(AppHost.await(() -> "BelraLio-A1-5G".equals(wifi.ssid2View.getText().toString())
                && wifi.connectToggle2.isChecked(), 5000));
        assertEquals("BelraLio-A1", wifi.ssidView.getText().toString());
        assertTrue(wifi.connectToggle.isChecked());
        return wifi;
    }

    @Test
    public void wifiIsSwitchedOffAndItsSettingsRowsHide() throws Exception {
        NewConfigWifiActivity wifi = openBothBands();
        wifi.connectToggle.performClick();
        // Turning the 2.4 GHz toggle off writes enable 0 to its schedule and keeps the week list
        // whole.
        assertTrue(AppHost.await(() -> "0".equals(host.router.get("net/wifi_lt").getString("enable")), 5000));
        assertEquals("[0,1,2,3,4,5,6]", host.router.get("net/wifi_lt").getString("week"));
        // That band's settings row hides once the change has landed.
        assertTrue(AppHost.await(() -> wifi.findViewById(R.id.tv_config_wifi1).getVisibility() == View.GONE, 2000));
        assertEquals(wifi.getString(R.string.set_ok), AppHost.toast());
        // the 5 GHz radio is left as it was
        assertEquals("1", host.router.get("net/wifi_lt_5g").getString("enable"));
    }

    @Test
    public void fiveGigahertzPasswordGoesToThe5GhzRadioOnly() throws Exception {
        NewConfigWifiActivity wifi = openBothBands();
        wifi.findViewById(R.id.tv_config_wifi2).performClick();
        Intent next = shadowOf(wifi).getNextStartedActivity();
        assertEquals(ConfigWifi25GActivity.class.getName(), next.getComponent().getClassName());

        ConfigWifi25GActivity five = host.open(ConfigWifi25GActivity.class, next).get();
        assertTrue(AppHost.await(() -> "BelraLio-A1-5G".equals(five.ssidInput.getText().toString()), 5000));
        assertEquals("homewifi5", five.passwordInput.getText().toString());
        five.passwordInput.setText("newpass55");
        five.confirmButton.performClick();
        // The confirm dialog must be accepted before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(() -> "newpass55".equals(host.router.get("net/wifi_ap_5g").getString("passwd")), 5000));
        assertEquals("BelraLio-A1-5G", host.router.get("net/wifi_ap_5g").getString("ssid"));
        // The 2.4 GHz password is still homewifi1, so only the 5 GHz block was rewritten.
        assertEquals("homewifi1", host.router.get("net/wifi_ap").getString("passwd"));
        // After sending, the screen enters its verifying state.
        assertTrue(AppHost.await(() -> five.verifying, 2000));
        // Advancing the main looper by 10 seconds lets the verification delay run out; the screen
        // then toasts success and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(five.getString(R.string.config_wifi_succeed), AppHost.toast());
        assertTrue(five.isFinishing());
    }

    @Test
    public void fiveGigahertzChannelAloneChangedIsSent() throws Exception {
        ConfigWifi25GActivity five = host.open(ConfigWifi25GActivity.class);
        assertTrue(AppHost.await(() -> "BelraLio-A1-5G".equals(five.ssidInput.getText().toString()), 5000));
        five.channelText.performClick();
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_channel);
        channels.performItemClick(null, 0, 0);
        // The picked channel is read from the authMode field and must differ from the seeded 149,
        // so the change shows in what is sent.
        String picked = String.valueOf(five.authMode);
        assertNotEquals("149", picked);
        five.confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Only the channel was changed, and the router's 5 GHz block is polled until its channel
        // starts with the picked value.
        assertTrue(AppHost.await(() -> host.router.get("net/wifi_ap_5g").getString("channel").startsWith(picked), 5000));
    }

    @Test
    public void fiveGigahertzScheduleWithoutItsHoursStillOpens() throws Exception {
        // This 5 GHz schedule lacks sh, sm, eh and em; the screen still opens and reports
        // data_error.
        host.router.put("net/wifi_lt_5g", "{\"enable\":\"1\",\"time_on\":\"0\",\"week\":[0]}");
        OnOffWifi5GActivity schedule = host.open(OnOffWifi5GActivity.class);
        assertTrue(AppHost.await(() -> schedule.getString(R.string.data_error).equals(AppHost.toast()), 5000));
    }

    @Test
    public void fiveGigahertzPasswordStrengthCountsLettersDigitsAndSymbols() {
        ConfigWifi25GActivity five = host.open(ConfigWifi25GActivity.class);
        TextView strength = (TextView) five.findViewById(R.id.strength);
        five.passwordInput.setText("secret12");
        // secret12 has letters and digits and rates middle; secret*2 adds a symbol and rates
        // strong; password has letters only and rates weak.
        assertEquals(five.getString(R.string.middle), strength.getText().toString());
        five.passwordInput.setText("secret*2");
        assertEquals(five.getString(R.string.strong), strength.getText().toString());
        five.passwordInput.setText("password");
        assertEquals(five.getString(R.string.weak), strength.getText().toString());
        // the fields keep a typed chunk only when it holds a letter, digit or listed symbol
        five.ssidInput.setText("家里");
        // The two non-ASCII characters are dropped, leaving the field empty, while Home-5G below
        // is kept as typed.
        assertEquals("", five.ssidInput.getText().toString());
        five.ssidInput.setText("Home-5G");
        assertEquals("Home-5G", five.ssidInput.getText().toString());
    }
}
