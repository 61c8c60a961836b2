/*
 * Follows one terminal from the QoS screen to its app-category screen and checks that the router's
 * priority queue drives the check boxes both ways. The simulated router is seeded with a queue
 * holding category 2 before login. The test waits for the app's limit models, which the screen's
 * rows are built from. It opens NewQosActivity, then AppAdjustActivity with the intent the QoS row
 * starts. Finally it checks that ticking a category sends an add for it to the router.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppAdjustActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void terminalsAppCategoryGetsPriorityFromTheQosList() throws Exception {
        // the router gives the phone's video apps (category 2) priority
        host.router.put("net/app_queue", "{\"queue\":[2]}");
        assertEquals(0, host.login(1001));
        BelraLioApplication app = (BelraLioApplication) RuntimeEnvironment.getApplication();
        // the app categories come with the config's catalogues
        assertTrue(AppHost.await(() -> app.getLimitModels() != null, 5000));
        NewQosActivity qos = host.open(NewQosActivity.class);
        ListView terminals = (ListView) qos.findViewById(R.id.terminal_list);
        // The two terminals come from the router's seeded data; the first row is expected to be
        // the phone.
        assertTrue(AppHost.await(() -> terminals.getAdapter() != null && terminals.getAdapter().getCount() == 2, 5000));
        terminals.getAdapter().getView(0, null, terminals).findViewById(R.id.iv_more).performClick();
        Intent intent = shadowOf(qos).getNextStartedActivity();
        assertEquals(AppAdjustActivity.class.getName(), intent.getComponent().getClassName());
        // The MAC constant is shared with ShowTerminalActivityTest so both tests name the same
        // seeded phone.
        assertEquals(ShowTerminalActivityTest.PHONE, intent.getStringExtra("mac"));

        AppAdjustActivity screen = host.open(AppAdjustActivity.class, intent).get();
        ListView list = (ListView) screen.findViewById(R.id.lv_app_adjust);
        // a first "all apps" row, then games, video, social, shopping; video is checked once the queue is read
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5
                && ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.selected)).isChecked(), 5000));
        View video = list.getAdapter().getView(2, null, list);
        // (the names are picked by a locale test the code leaves blank)
        assertEquals(app.getLimitModels().get(1).getName(), ((TextView) video.findViewById(R.id.name)).getText().toString());
        View social = list.getAdapter().getView(3, null, list);
        assertFalse(((CheckBox) social.findViewById(R.id.selected)).isChecked());

        // With the same mapping, ticking row 3 must send category 3.
        social.findViewById(R.id.selected).performClick();
        // The router's record for this path holds what the app last sent; the queue is read as a
        // string and must be "3".
        assertTrue(AppHost.await(() -> host.router.get("net/app_queue").containsKey("queue")
                && "3".equals(host.router.get("net/app_queue").getString("queue")), 5000));
        JSONObject queue = host.router.get("net/app_queue");
        // The record must also carry the action and the terminal's MAC, so the router knows which
        // terminal gains which category.
        assertEquals("add", queue.getString("act"));
        assertEquals(ShowTerminalActivityTest.PHONE, queue.getString("mac"));
    }
}
