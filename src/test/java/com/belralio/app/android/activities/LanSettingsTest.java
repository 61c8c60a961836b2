package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the LAN address and DHCP pool, port forwarding, the LED and guest Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class LanSettingsTest {

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        // Every screen here talks to router 1001 over the LAN, so this runs before any screen
        // opens.
        host.joinRouterLan(app, 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void dhcpPoolIsCheckedAgainstTheLanAddressThenSaved() throws Exception {
        ConfigIpActivity ip = host.open(ConfigIpActivity.class);
        // The wait covers the screen's first read of the router; the pool fields are filled by the
        // same read.
        assertTrue(AppHost.await(() -> "192.168.10.1".equals(ip.ipEdit.getText().toString()), 5000));
        assertEquals("192.168.10.100", ip.startIpEdit.getText().toString());
        assertEquals("192.168.10.200", ip.endIpEdit.getText().toString());
        // a pool outside the router's /24 is refused and nothing is sent
        ip.startIpEdit.setText("192.168.11.50");
        ip.findViewById(R.id.confirm).performClick();
        assertEquals(ip.getString(R.string.set_fail), AppHost.toast());
        assertEquals("192.168.10.100", host.router.get("net/dhcpd").getString("start"));

        ip.startIpEdit.setText("192.168.10.50");
        ip.findViewById(R.id.confirm).performClick();
        assertTrue(AppHost.await(ip::isFinishing, 5000));
        assertEquals("192.168.10.50", host.router.get("net/dhcpd").getString("start"));
        // the LAN address follows the pool's end under a name the code leaves blank
        assertTrue(host.router.get("net/dhcpd").getString("end").startsWith("192.168.10.200"));
        assertEquals("255.255.255.0", host.router.get("net/dhcpd").getString("mask"));
        assertEquals(ip.getString(R.string.config_succeed), AppHost.toast());
    }

    @Test
    public void portForwardIsAddedListedAndAUsedPortRefused() throws Exception {
        // The screen edits the forwarding rules of the terminal whose MAC the intent carries.
        Intent intent = new Intent(app, SetPortActivity.class).putExtra("mac", "a4:5e:60:11:22:33");
        SetPortActivity port = host.open(SetPortActivity.class, intent).get();
        // portAdapter exists only after the router's rule list has loaded; the list starts empty
        // for this MAC.
        assertTrue(AppHost.await(() -> port.portAdapter != null, 5000));
        assertEquals(0, port.portAdapter.getCount());
        EditText out = (EditText) port.findViewById(R.id.ed_port_out);
        EditText in = (EditText) port.findViewById(R.id.ed_port_in);
        // 70000 is above 65535, the largest TCP/UDP port, so it is refused on the phone before any
        // request.
        out.setText("70000");
        in.setText("80");
        port.findViewById(R.id.add_port).performClick();
        assertEquals(port.getString(R.string.out_port_over65535), AppHost.toast());

        out.setText("8080");
        port.findViewById(R.id.add_port).performClick();
        // Once the router accepts 8080→80 the list shows one rule. The router stores it under the
        // MAC, with proto "3" and enable "1".
        assertTrue(AppHost.await(() -> port.portAdapter.getCount() == 1, 5000));
        JSONObject rule = host.router.get("net/host_nat").getJSONObject("rules")
                .getJSONArray("a4:5e:60:11:22:33").getJSONObject(0);
        assertEquals("8080", rule.getString("out_port"));
        assertEquals("80", rule.getString("in_port"));
        assertEquals("3", rule.getString("proto"));
        assertEquals("1", rule.getString("enable"));

        // Adding the same outer port again makes the screen show port_is_use, and the list keeps
        // its single rule.
        port.findViewById(R.id.add_port).performClick();
        assertTrue(AppHost.await(() -> port.getString(R.string.port_is_use).equals(AppHost.toast()), 5000));
        assertEquals(1, port.portAdapter.getCount());
    }

    @Test
    public void ledShowsTheRoutersStateAndIsSwitchedOff() throws Exception {
        // Seeds the LED as on (led 1), so the screen opens checked and showing led_open.
        host.router.put("system/led", "{\"led\":1}");
        LedActivity led = host.open(LedActivity.class);
        TextView state = (TextView) led.findViewById(R.id.tv_check_state_led);
        assertTrue(AppHost.await(() -> led.getString(R.string.led_open).equals(state.getText().toString()), 5000));
        assertTrue(((CheckBox) led.findViewById(R.id.check_led)).isChecked());
        led.findViewById(R.id.check_led).performClick();
        // the command's name is a blank literal in the code: the router gets an empty request
        assertTrue(AppHost.await(() -> led.getString(R.string.led_close).equals(state.getText().toString()), 5000));
        // The router counts this request among the ones that came without a name.
        assertEquals(1, host.router.unnamed.size());
    }

    @Test
    public void guestWifiIsSwitchedOnAndAGuestAuthorised() throws Exception {
        // Seeds guest Wi-Fi as off with one guest on record, whom the router marks with wlist 0.
        host.router.put("net/wifi_vap", "{\"enable\":0,\"vssid\":\"BelraLio-Guest\"}");
        host.router.put("net/vap_host", "{\"count\":1,\"guests\":[{\"mac\":\"6c:72:20:aa:bb:cc\","
                + "\"name\":\"Visitor\",\"vender\":1,\"ostype\":2,\"wlist\":0}]}");
        VisitorModeActivity visitor = host.open(VisitorModeActivity.class);
        ToggleButton guestWifi = (ToggleButton) visitor.findViewById(R.id.restrict);
        // vapResponse is set once the guest Wi-Fi state has loaded; the toggle is read only after
        // that.
        assertTrue(AppHost.await(() -> visitor.vapResponse != null, 5000));
        assertTrue(!guestWifi.isChecked());

        // Switching guest Wi-Fi on stores enable "1" on the router and loads the guest list.
        guestWifi.performClick();
        ListView guests = (ListView) visitor.findViewById(R.id.terminal_list);
        assertTrue(AppHost.await(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 1, 5000));
        assertEquals("1", host.router.get("net/wifi_vap").getString("enable"));
        assertTrue(guestWifi.isChecked());

        // A ListView has no child views until it is laid out, so Robolectric's populateItems
        // creates them for getChildAt.
        shadowOf(guests).populateItems();
        TextView status = (TextView) guests.getChildAt(0).findViewById(R.id.status);
        assertEquals(visitor.getString(R.string.unauthorized), status.getText().toString());
        // The guest's switch sends an "add" for its MAC, which goes out upper-cased as
        // 6C:72:20:AA:BB:CC, and the row then shows authorized.
        guests.getChildAt(0).findViewById(R.id.status_switch).performClick();
        assertTrue(AppHost.await(() -> visitor.getString(R.string.authorized).equals(status.getText().toString()), 5000));
        assertEquals("6C:72:20:AA:BB:CC", host.router.get("net/vap_host").getString("mac"));
        assertEquals("add", host.router.get("net/vap_host").getString("action"));
    }
}
