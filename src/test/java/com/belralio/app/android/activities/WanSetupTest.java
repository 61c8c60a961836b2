/*
 * Exercises the WAN setup screens against the host's stub router, which setUp gives a WAN config
 * and a one-entry access point list and which is reached over its joined LAN. Most tests open
 * ConfigWanActivity as the settings menu does, pick a connection type, fill the form, confirm and
 * read back what the router stored through wanConf. Invalid input is checked by the stored mode
 * staying unchanged or by an error on the field. Other tests follow the search screen into WAN
 * setup and on to login, fill the form from an older router's account, use the standalone repeater
 * screen, and check which access point encryptions the repeater accepts.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WanSetupTest {

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        // Mode 1 is the starting config each test compares against; the MAC is expected back
        // unchanged in what the screen sends.
        host.router.put("net/wan_conf", "{\"mode\":1,\"mac\":\"00:11:22:33:44:55\"}");
        // One access point, so row 0 in the repeater lists is always this network, and its
        // security and channel are copied into the sent config.
        host.router.put("net/ap_list", "{\"aplist\":[{\"ssid\":\"Cafe Net\",\"bssid\":\"aa:bb:cc:dd:ee:01\","
                + "\"security\":\"WPA2PSK/AES\",\"channel\":6,\"dbm\":-40}]}");
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** ConfigWanActivity as NetSetActivity opens it, with the router's WAN settings loaded. */
    private ConfigWanActivity openFromSettings() throws InterruptedException {
        Intent intent = new Intent(app, ConfigWanActivity.class).putExtra("from_setting", true);
        ConfigWanActivity wan = host.open(ConfigWanActivity.class, intent).get();
        // Ready when the list adapter exists and cloneMac holds the MAC from net/wan_conf, meaning
        // the router's settings have been read.
        assertTrue(AppHost.await(() -> wan.routerAdapter != null && "00:11:22:33:44:55".equals(wan.cloneMac), 5000));
        return wan;
    }

    private String wanConf(String key) {
        // Values come back as strings, so numeric fields such as mode compare against "1", "2" and
        // so on.
        return host.router.get("net/wan_conf").getString(key);
    }

    @Test
    public void pppoeAccountIsDialledAndTheScreenClosesOnceTheWanIsUp() throws Exception {
        ConfigWanActivity wan = openFromSettings();
        wan.findViewById(R.id.pppoe).performClick();
        // The account and password fields belong to the PPPoE form shown by the click above.
        wan.accountEdit.setText("0571-user");
        wan.passwordEdit.setText("dial pass");
        wan.findViewById(R.id.confirm).performClick();
        // a password with a space is refused before anything is sent
        assertEquals("1", wanConf("mode"));

        wan.passwordEdit.setText("dialpass");
        wan.findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(wan::isFinishing, 8000));
        // The space-free password goes through; mode moves from the loaded 1 to 2 and the MAC is
        // carried over.
        assertEquals("2", wanConf("mode"));
        assertEquals("0571-user", wanConf("user"));
        assertEquals("dialpass", wanConf("passwd"));
        assertEquals("00:11:22:33:44:55", wanConf("mac"));
    }

    @Test
    public void theOldRoutersAccountIsFetchedIntoTheForm() throws Exception {
        ConfigWanActivity wan = openFromSettings();
        wan.findViewById(R.id.get_wan_info).performClick();
        // The fetch screen's intent is taken from the WAN screen's queue and opened by hand, as
        // Robolectric only records it.
        GetWanInfoActivity2 fetch = host.open(GetWanInfoActivity2.class, shadowOf(wan).getNextStartedActivity()).get();
        // Tapping the circle starts the fetch; the dialog with a confirm button appears once an
        // account is found.
        fetch.findViewById(R.id.circle_small).performClick();
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null, 8000));
        Dialog found = ShadowDialog.getLatestDialog();
        // The dialog labels the found account with the account heading and a colon.
        assertEquals(fetch.getString(R.string.account) + ": 02788001234",
                ((TextView) found.findViewById(R.id.account)).getText().toString());
        found.findViewById(R.id.confirm).performClick();
        // Idling the main looper runs the queued work that copies the account and password into
        // the WAN form.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02788001234", wan.accountEdit.getText().toString());
        assertEquals("dial8123", wan.passwordEdit.getText().toString());
    }

    @Test
    public void staticAddressesAreCheckedThenSent() throws Exception {
        ConfigWanActivity wan = openFromSettings();
        wan.findViewById(R.id.static_ip).performClick();
        // 300 is outside 0 to 255 in the last part, so the address is refused with an error on its
        // field.
        wan.ipEdit.setText("100.64.1.300");
        wan.netmaskEdit.setText("255.255.255.0");
        wan.gatewayEdit.setText("100.64.1.1");
        wan.dnsEdit.setText("");
        wan.findViewById(R.id.confirm).performClick();
        assertEquals(wan.getString(R.string.invalid_website), wan.ipEdit.getError().toString());

        wan.ipEdit.setText("100.64.1.30");
        wan.gatewayEdit.setText("");
        // DNS is still empty here, yet the reported error is the empty gateway.
        wan.findViewById(R.id.confirm).performClick();
        assertEquals(wan.getString(R.string.gateway_is_null), wan.gatewayEdit.getError().toString());

        wan.gatewayEdit.setText("100.64.1.1");
        wan.dnsEdit.setText("8.8.8.8");
        wan.findViewById(R.id.confirm).performClick();
        // With every field valid the router's mode becomes 3 and the address and DNS are stored.
        assertTrue(AppHost.await(() -> "3".equals(wanConf("mode")), 5000));
        assertEquals("100.64.1.30", wanConf("ip"));
        assertEquals("8.8.8.8", wanConf("dns"));
    }

    @Test
    public void dynamicAddressModeIsSentWithTheRoutersMac() throws Exception {
        // Starts from mode 2 with a user and password, so the switch to dynamic is a real change.
        host.router.put("net/wan_conf", "{\"mode\":2,\"mac\":\"00:11:22:33:44:55\",\"user\":\"u\",\"passwd\":\"p\"}");
        ConfigWanActivity wan = openFromSettings();
        wan.findViewById(R.id.dynamic_ip).performClick();
        wan.findViewById(R.id.confirm).performClick();
        // the command's name is a blank literal in the code: the router gets the mac and the mode
        assertTrue(AppHost.await(() -> AppHost.toast().equals(wan.getString(R.string.set_ok)), 5000));
        // unnamed collects commands the stub router received without a name; entry 0 is the first.
        Map<String, String> sent = host.router.unnamed.get(0);
        assertEquals("1", sent.get("mode"));
        assertTrue(sent.containsKey("00:11:22:33:44:55"));
    }

    @Test
    public void searchFindsTheRouterThenItsWanIsDialledAndLoginBindsIt() throws Exception {
        // The stub router's WAN detection: link present, not connected, mode 2; the mode is passed
        // on by the search screen.
        host.router.put("net/wan_detect", "{\"wan_link\":1,\"connected\":0,\"mode\":2}");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network so the search screen sees the phone on Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SearchActivity search = host.open(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("need_login", true)).get();
        search.findViewById(R.id.link_router).performClick();
        assertTrue(AppHost.await(() -> shadowOf(search).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ConfigWanActivity.class.getName(), next.getComponent().getClassName());
        // wan_mode carries the detected mode 2 and need_to_bind_device the id of the joined
        // router.
        assertEquals(2, next.getIntExtra("wan_mode", 0));
        assertEquals(1001, next.getIntExtra("need_to_bind_device", 0));

        ConfigWanActivity wan = host.open(ConfigWanActivity.class, next).get();
        assertTrue(AppHost.await(() -> wan.routerAdapter != null, 5000));
        wan.accountEdit.setText("0571-user");
        wan.passwordEdit.setText("dialpass");
        wan.findViewById(R.id.confirm).performClick();
        // From the search flow the screen moves on to login after dialling, carrying the router id
        // to bind.
        assertTrue(AppHost.await(() -> shadowOf(wan).peekNextStartedActivity() != null, 8000));
        Intent login = shadowOf(wan).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1001, login.getIntExtra("need_to_bind_device", 0));
        assertEquals("0571-user", wanConf("user"));
    }

    @Test
    public void repeaterScreenJoinsTheChosenAccessPointWithTheRoutersMac() throws Exception {
        // once joined, the router reports the repeater mode and its link
        host.router.put("net/wan_info", "{\"mode\":4,\"connected\":1,\"mac\":\"00:11:22:33:44:55\"}");
        ConfigWireLessActivity wireless = host.open(ConfigWireLessActivity.class,
                new Intent(app, ConfigWireLessActivity.class).putExtra("from_setting", true)).get();
        assertTrue(AppHost.await(() -> wireless.routerAdapter != null && wireless.apBssid != null, 5000));
        ListView list = (ListView) wireless.findViewById(R.id.router_list);
        // populateItems lays out the list's rows so getChildAt(0), the only access point, is a
        // real view to click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("short");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the queued toast is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wireless.getString(R.string.password_less8), AppHost.toast());
        ((EditText) dialog.findViewById(R.id.password)).setText("cafepass1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wireless_ok toast marks the join; the router then holds mode 4 with the chosen SSID,
        // the key and the MAC.
        assertTrue(AppHost.await(() -> AppHost.toast().equals(wireless.getString(R.string.wireless_ok)), 8000));
        assertEquals("4", wanConf("mode"));
        assertEquals("Cafe Net", wanConf("ssid"));
        assertEquals("cafepass1", wanConf("key"));
        assertEquals("00:11:22:33:44:55", wanConf("mac"));
    }


    @Test
    public void wirelessRepeaterJoinsTheChosenAccessPoint() throws Exception {
        ConfigWanActivity wan = openFromSettings();
        // The wireless option shows the access point list inside ConfigWanActivity itself.
        wan.findViewById(R.id.net_set_wireless).performClick();
        ListView list = (ListView) wan.findViewById(R.id.router_list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("cafepass1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> "4".equals(wanConf("mode")), 5000));
        assertEquals("Cafe Net", wanConf("ssid"));
        assertEquals("cafepass1", wanConf("key"));
        // Security and channel come from the access point entry set in setUp, the channel stored
        // as "6".
        assertEquals("WPA2PSK/AES", wanConf("security"));
        assertEquals("6", wanConf("channel"));
        // Unlike the standalone repeater screen, this one finishes after the join.
        assertTrue(AppHost.await(wan::isFinishing, 8000));
    }

    @Test
    public void repeaterJoinsOnlyOpenOrPreSharedKeyAccessPoints() {
        // Built but not created: the check needs no views.
        ConfigWanActivity wan = Robolectric.buildActivity(ConfigWanActivity.class).get();
        // Expected accepted: open networks and PSK names that also give a cipher after the slash;
        // expected rejected: WEP, PSK without a cipher, a cipher without PSK, and null.
        assertTrue(wan.isSupportedEncryption("NONE"));
        assertTrue(wan.isSupportedEncryption("WPA2PSK/AES"));
        assertTrue(wan.isSupportedEncryption("WPA1PSKWPA2PSK/TKIPAES"));
        assertFalse(wan.isSupportedEncryption("WEP"));
        assertFalse(wan.isSupportedEncryption("WPA2PSK"));
        assertFalse(wan.isSupportedEncryption("WPA2/AES"));
        assertFalse(wan.isSupportedEncryption(null));
    }
}
