/*
 * Drives the QoS screen against the stub router that AppHost holds. Each test joins the router LAN
 * as user 1001 with QoS limits and terminal flags seeded, opens the screen, and waits until its
 * terminal list shows both terminals. It then reads labels, clicks controls and checks the
 * key-value maps the router collects in its unnamed list. That list is cleared before each action,
 * so get(0) is the map that action caused. The speed-test screen's result comes back through
 * Robolectric's shadow and is replayed into the QoS screen by hand.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewQosActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A fresh host per test keeps the router seeds below from carrying over into the next
        // test.
        host = new AppHost();
        host.bindService();
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
        // QoS on, 1.5 M up and 10 M down; the laptop is the one "selfish" terminal (flag index 3)
        host.router.put("net/qos", "{\"enable\":1,\"up\":1536,\"down\":10240}");
        // Terminal index 1 of system/main gets a flag string whose character at index 3 is T,
        // giving the router one selfish terminal.
        host.router.get("system/main").getJSONArray("terminals").getJSONObject(1).put("flag", "FTFTFFFFFFFF");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private NewQosActivity openQos() throws Exception {
        NewQosActivity qos = host.open(NewQosActivity.class);
        ListView terminals = (ListView) qos.findViewById(R.id.terminal_list);
        // Waits up to 5000 ms for an adapter with exactly the two seeded terminals. Asserting on
        // await's return makes a timeout fail the test instead of passing silently.
        assertTrue(AppHost.await(() -> terminals.getAdapter() != null && terminals.getAdapter().getCount() == 2, 5000));
        return qos;
    }

    @Test
    public void showsTheRoutersLimitsGivesOneTerminalPriorityAndTurnsQosOff() throws Exception {
        NewQosActivity qos = openQos();
        // The labels divide the router's values by 1024: 10240 gives 10, and 1536 below gives 1.5.
        assertEquals("10", ((TextView) qos.findViewById(R.id.tv_down_speed)).getText().toString());
        assertEquals("1.5", ((TextView) qos.findViewById(R.id.tv_up_speed)).getText().toString());
        ToggleButton qosSwitch = (ToggleButton) qos.findViewById(R.id.qos_switch);
        assertTrue(qosSwitch.isChecked());
        // per-terminal mode, since the router names a selfish terminal
        ListView terminals = (ListView) qos.findViewById(R.id.terminal_list);
        assertEquals(View.VISIBLE, terminals.getVisibility());

        // priority to the phone (its command is one the code leaves blank: only the MAC shows)
        host.router.unnamed.clear();
        // Row 0 is the phone. A null view is enough to fire the list's item click listener.
        terminals.performItemClick(null, 0, 0);
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 5000));
        // The map sent for the priority has the phone's MAC as a key rather than as a value.
        assertTrue(host.router.unnamed.get(0).containsKey("a4:5e:60:11:22:33"));

        // QoS off: the same limits go with enable=0 and the terminal list hides
        host.router.unnamed.clear();
        // Switch was checked, so this click turns QoS off.
        qosSwitch.performClick();
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 5000));
        Map<String, String> set = host.router.unnamed.get(0);
        assertEquals("0", set.get("enable"));
        assertEquals("10240", set.get("down"));
        // The up limit shows up as a key, 1536, not as the value of an "up" entry.
        assertTrue(set.containsKey("1536"));
        assertTrue(AppHost.await(() -> terminals.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void aNegativeDownloadLimitIsRefused() throws Exception {
        NewQosActivity qos = openQos();
        qos.findViewById(R.id.custom_speed).performClick();
        // The latest dialog is the custom-speed dialog opened by the click just above.
        Dialog custom = ShadowDialog.getLatestDialog();
        ((TextView) custom.findViewById(R.id.edit_down)).setText("-5");
        host.router.unnamed.clear();
        custom.findViewById(R.id.btn_ok).performClick();
        // A refused value gives a toast with the down_tips text, and the router gets no map at
        // all.
        assertEquals(qos.getString(R.string.down_tips), AppHost.toast());
        assertTrue(host.router.unnamed.isEmpty());
    }

    @Test
    public void speedTestOnTheRouterSetsTheDownloadBandwidth() throws Exception {
        NewQosActivity qos = openQos();
        qos.findViewById(R.id.test_speed).performClick();
        // The speed test is started for a result, so the replay further down can use this intent.
        ShadowActivity.IntentForResult started = shadowOf(qos).getNextStartedActivityForResult();
        assertEquals(NewTestSpeedActivity.class.getName(), started.intent.getComponent().getClassName());

        // The test screen is opened with the same intent QoS started, so it sees the same extras.
        NewTestSpeedActivity test = host.open(NewTestSpeedActivity.class, started.intent).get();
        TextView current = (TextView) test.findViewById(R.id.cur_speed);
        // A click listener on the test button marks the screen as ready for the click below.
        assertTrue(AppHost.await(() -> test.findViewById(R.id.test_speed).hasOnClickListeners(), 5000));
        // the router is measuring: 8192 kbit/s so far
        host.router.put("net/testspeed", "{\"flag\":1,\"ispeed\":8192}");
        test.findViewById(R.id.test_speed).performClick();
        // 8192 kbit/s is shown as 8192 / 8192 = 1.00. The same divisor turns 16384 into 2.00
        // below.
        assertTrue(AppHost.await(() -> "1.00".equals(current.getText().toString()), 5000));
        // done: 16384 kbit/s down, 12 ms
        host.router.put("net/testspeed", "{\"flag\":2,\"down_speed\":16384,\"up_speed\":4096,\"delay\":12}");
        TextView wan = (TextView) test.findViewById(R.id.wan);
        // The wan label divides by 1024: 16384 / 1024 = 16.
        assertTrue(AppHost.await(() -> "16".equals(wan.getText().toString()), 5000));
        assertEquals("2.00", ((TextView) test.findViewById(R.id.speed)).getText().toString());
        assertEquals("12", ((TextView) test.findViewById(R.id.ping)).getText().toString());

        // returning the result hands wan_speed back to the QoS screen, which sets it as the download limit
        test.findViewById(R.id.test_speed).performClick();
        assertTrue(test.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
        Intent result = shadowOf(test).getResultIntent();
        assertEquals(16384, result.getIntExtra("wan_speed", 0));
        host.router.unnamed.clear();
        // Replays the result into the QoS screen under the request intent it started with.
        shadowOf(qos).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 5000));
        // The wan_speed 16384 goes to the router as the down limit with QoS enabled, and the label
        // shows 16384 / 1024 = 16.
        assertEquals("16384", host.router.unnamed.get(0).get("down"));
        assertEquals("1", host.router.unnamed.get(0).get("enable"));
        TextView down = (TextView) qos.findViewById(R.id.tv_down_speed);
        assertTrue(AppHost.await(() -> "16".equals(down.getText().toString()), 5000));
    }
}
