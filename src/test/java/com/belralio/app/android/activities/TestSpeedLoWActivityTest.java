/*
 * Checks the router speed test screen, which polls the stub router's net/testspeed entry; the test
 * swaps that entry from a running answer to a finished one and reads the labels the screen fills
 * in, then closes the screen and checks the result it returns.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class TestSpeedLoWActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        // The screen reaches the router over its LAN.
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void routerSpeedTestIsPolledUntilDoneAndReturnsTheWanSpeed() throws Exception {
        TestSpeedLoWActivity test = host.open(TestSpeedLoWActivity.class);
        TextView current = (TextView) test.findViewById(R.id.cur_speed);
        // Waits for the button's listener so the first click starts the test.
        assertTrue(AppHost.await(() -> test.findViewById(R.id.test_speed).hasOnClickListeners(), 5000));
        // A running measurement with an instant speed, shown in the current-speed label.
        host.router.put("net/testspeed", "{\"flag\":1,\"ispeed\":4096}");
        test.findViewById(R.id.test_speed).performClick();
        // 4096 kbit/s is 512 KB/s
        assertTrue(AppHost.await(() -> current.getText().toString().startsWith("512"), 5000));
        // The finished result; by the same conversion, down 20480 is 2560 KB/s, which reads 2.50
        // in MB, and up 2048 is 256 KB/s.
        host.router.put("net/testspeed", "{\"flag\":2,\"down_speed\":20480,\"up_speed\":2048,\"delay\":9}");
        TextView ping = (TextView) test.findViewById(R.id.ping);
        assertTrue(AppHost.await(() -> "9".equals(ping.getText().toString()), 5000));
        assertTrue(((TextView) test.findViewById(R.id.speed)).getText().toString().startsWith("2.50"));
        assertTrue(((TextView) test.findViewById(R.id.up_speed)).getText().toString().startsWith("256"));

        // A second click after the test has finished closes the screen, returning the raw down
        // speed, not the converted one.
        test.findViewById(R.id.test_speed).performClick();
        assertTrue(test.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
        assertEquals(20480, shadowOf(test).getResultIntent().getIntExtra("wan_speed", 0));
    }
}
