/*
 * Tests the per-app rule screen of one terminal. The test seeds one app rule under net/host_app,
 * logs in as user 1001, and reaches the screen through ShowTerminalActivityTest's main-list helper
 * at child 0 of the phone. It then drives the block toggle, the time-limit toggle and the
 * start-time picker. Each action is checked through the JSON object the stub router stores under
 * net/app_black or net/app_lt.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowAppActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // No LAN join here: the login at the start of the test is what lets the main list load.
        host.bindService();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void appOfATerminalIsBlockedAndGetsADailyTimeWindow() throws Exception {
        // the router's rule for the phone's video app: allowed, no time limit yet, window 08:30-18:00
        host.router.put("net/host_app", "{\"apps\":[{\"appid\":11,\"id\":11,\"name\":\"Video\",\"flag\":\"TFFFF\","
                + "\"speed\":250,\"up_speed\":10,\"ontime\":1800,\"lt\":{\"sh\":8,\"sm\":30,\"eh\":18,\"em\":0}}]}");
        assertEquals(0, host.login(1001));
        // Child 0 of the phone's group is the seeded app's row, and tapping it starts
        // ShowAppActivity.
        Intent intent = ShowTerminalActivityTest.openFromMainList(host, ShowTerminalActivityTest.PHONE, 0);
        assertEquals(ShowAppActivity.class.getName(), intent.getComponent().getClassName());
        ShowAppActivity screen = host.open(ShowAppActivity.class, intent).get();
        assertEquals("Video", ((TextView) screen.findViewById(R.id.app_name)).getText().toString());
        ToggleButton connect = (ToggleButton) screen.findViewById(R.id.toggle_connect);
        TextView start = (TextView) screen.findViewById(R.id.tv_start_time);
        // The click listener appears once the rule is loaded, and only then are the time labels
        // read.
        assertTrue(AppHost.await(() -> connect.hasOnClickListeners(), 5000));
        // The start and end fields are padded to two digits: sh 8, sm 30 give 08:30, and eh 18, em
        // 0 give 18:00.
        assertEquals("08:30", start.getText().toString());
        assertEquals("18:00", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        assertFalse(connect.isChecked());

        // block: the toggle shows the blacklist state
        connect.performClick();
        // Waits until the router holds an app_black object at all, then checks its fields.
        assertTrue(AppHost.await(() -> host.router.get("net/app_black") != null, 5000));
        JSONObject black = host.router.get("net/app_black");
        assertEquals("add", black.getString("act"));
        assertEquals("11", black.getString("appid"));
        assertEquals(ShowTerminalActivityTest.PHONE, black.getString("mac"));

        // time limit on, then a new start picked: 09:00-18:00 goes to the router
        ToggleButton limit = (ToggleButton) screen.findViewById(R.id.toggle_limit_time);
        // Turning the limit on both sends net/app_lt and shows the time info block.
        limit.performClick();
        assertTrue(AppHost.await(() -> host.router.get("net/app_lt") != null, 5000));
        View timeInfo = screen.findViewById(R.id.app_time_info);
        assertTrue(AppHost.await(() -> timeInfo.getVisibility() == View.VISIBLE, 5000));
        screen.findViewById(R.id.ll_start_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker dialog's view is a TimePicker, so the hour and minute can be set directly.
        TimePicker time = (TimePicker) shadowOf(picker).getView();
        time.setHour(9);
        time.setMinute(0);
        // Clearing the stored object means the wait below for a mac key sees only the set the
        // picker causes.
        host.router.get("net/app_lt").clear();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> host.router.get("net/app_lt").containsKey("mac"), 5000));
        assertEquals("09:00", start.getText().toString());
        JSONObject window = host.router.get("net/app_lt");
        assertEquals(ShowTerminalActivityTest.PHONE, window.getString("mac"));
        // on: act stays blank and the times follow the app id under names the code leaves blank
        assertEquals("", window.getString("act"));
        // The appid field joins the app id and the window: 11, then 0900, then 1800, gives
        // 1109001800.
        assertEquals("1109001800", window.getString("appid"));

        // time limit off
        limit.performClick();
        // Turning the limit off sends act off, with appid back to plain 11.
        assertTrue(AppHost.await(() -> "off".equals(host.router.get("net/app_lt").getString("act")), 5000));
        assertEquals("11", host.router.get("net/app_lt").getString("appid"));
        assertTrue(AppHost.await(() -> timeInfo.getVisibility() == View.GONE, 5000));
    }
}
