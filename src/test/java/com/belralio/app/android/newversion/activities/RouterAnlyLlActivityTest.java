/*
 * Checks the traffic analysis screen. Each test seeds one app's speeds on the stub router and
 * waits until both the terminal list and the app list have adapters. It then checks row texts and
 * the activity each row click starts. Rows are built by calling each adapter's getView with no
 * recycled view, so no layout pass is needed.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterAnlyLlActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Reads the text of the TextView with this id inside a row. Any other view type there throws a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRoutersTerminalsAndAppsWithTheirSpeedsAndOpensTheirTraffic() throws Exception {
        // One app with 2048 KB/s down and 512 KB/s up.
        host.router.put("net/sys_app_info", "{\"sys_app\":[{\"appid\":1000011,\"down_speed\":2048,\"up_speed\":512}]}");
        RouterAnlyLlActivity screen = host.open(RouterAnlyLlActivity.class);
        ListView terminals = (ListView) screen.findViewById(R.id.lv_router_anly);
        ListView apps = (ListView) screen.findViewById(R.id.lv_app_anly);
        assertTrue(AppHost.await(() -> terminals.getAdapter() != null && apps.getAdapter() != null, 5000));

        // connected terminals, the most recently updated first: the phone (280 down, 20 up KB/s)
        assertEquals(2, terminals.getAdapter().getCount());
        // Building row 0 directly gives a view that can be read and passed to the click.
        View phone = terminals.getAdapter().getView(0, null, terminals);
        assertTrue(text(phone, R.id.tv_app_name).endsWith("Phone"));
        // The row shows down plus up: 280 + 20 = 300 KB/s.
        assertEquals("300KB/s", text(phone, R.id.tv_app_speed));
        assertEquals(1, apps.getAdapter().getCount());
        // 2048 + 512 = 2560 KB/s is shown as 2MB/s, so only the whole megabytes of 2.5 remain.
        assertEquals("2MB/s", text(apps.getAdapter().getView(0, null, apps), R.id.tv_app_speed));

        // Clicking the phone's row starts the traffic screen with its MAC under terminal_mac.
        terminals.performItemClick(phone, 0, 0);
        Intent traffic = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnlyLlActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("a4:5e:60:11:22:33", traffic.getStringExtra("terminal_mac"));
        apps.performItemClick(null, 0, 0);
        traffic = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppAnlyLlActivity.class.getName(), traffic.getComponent().getClassName());
        // The app id goes as a long extra, so reading it with getLongExtra matches the seeded
        // 1000011.
        assertEquals(1000011L, traffic.getLongExtra("app_id", 0));
    }
}
