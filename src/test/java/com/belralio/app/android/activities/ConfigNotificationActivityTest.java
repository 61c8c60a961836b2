package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Push settings: the phone's push switch and quiet mode, and each terminal's push on the router. */
@RunWith(RobolectricTestRunner.class)
public class ConfigNotificationActivityTest {

    /**
     * The MAC the test looks for among the two terminals the router lists. The constant is named
     * PHONE but holds a MAC.
     */
    private static final String PHONE = "a4:5e:60:11:22:33";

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
    public void pushIsSwitchedOffOnThePhoneAndForOneTerminalOnTheRouter() throws Exception {
        // the router pushes news of the phone terminal (flag 7)
        host.router.get("system/main").getJSONArray("terminals").getJSONObject(0).put("flag", "FTFFFFFTFTFF");
        // The activity is built without setup() only to serve as a Context for signing in to
        // router 1001.
        host.signIn(Robolectric.buildActivity(ConfigNotificationActivity.class).get(), 1001);
        // A null intent gives the controller itself rather than the activity, so the test can
        // drive pause, stop and destroy later.
        ActivityController<ConfigNotificationActivity> controller =
                host.open(ConfigNotificationActivity.class, null);
        ConfigNotificationActivity screen = controller.get();
        ListView terminals = (ListView) screen.findViewById(R.id.devicelv);
        assertTrue(AppHost.await(() -> terminals.getAdapter() != null, 5000));
        ListAdapter adapter = terminals.getAdapter();
        assertEquals(2, adapter.getCount());
        // The adapter's order is not fixed, so the phone's row is found by its MAC: index 0 if it
        // is first, otherwise 1.
        int phone = PHONE.equals(((Terminal) adapter.getItem(0)).getMac()) ? 0 : 1;
        ToggleButton phonePush = (ToggleButton) adapter.getView(phone, null, terminals).findViewById(R.id.tb_device);
        assertTrue(phonePush.isChecked());

        // Unchecking the row's toggle is enough to send the request; the wait covers its trip to
        // the router.
        phonePush.setChecked(false);
        assertTrue(AppHost.await(() -> host.router.get("net/host_push") != null
                && "off".equals(host.router.get("net/host_push").getString("act")), 5000));
        assertEquals(PHONE, host.router.get("net/host_push").getString("mac"));

        ToggleButton push = (ToggleButton) screen.findViewById(R.id.toggle_message);
        assertTrue(push.isChecked());
        push.setChecked(false);
        // Switching the phone's push off leaves these two toggles INVISIBLE, keeping their space
        // in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.toggle_sound).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.toggle_newdevice).getVisibility());
        assertFalse(screen.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE).getBoolean("enabled", true));
        // The full lifecycle runs down, so the next screen is a fresh instance that can only learn
        // the choice from storage.
        controller.pause().stop().destroy();

        // the choice is kept: the screen opens again with push off
        ConfigNotificationActivity again = host.open(ConfigNotificationActivity.class);
        // On a fresh open the stored "off" hides the sound toggle as GONE, not INVISIBLE as the
        // live switch does.
        assertTrue(AppHost.await(() -> again.findViewById(R.id.toggle_sound).getVisibility() == View.GONE, 5000));
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_message)).isChecked());
    }
}
