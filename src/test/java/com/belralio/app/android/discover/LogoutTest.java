package com.belralio.app.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.LauncherActivity;
import com.belralio.app.android.activities.LoginActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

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
    public void logoutForgetsTheAccountAndTheNextStartGoesToSearch() throws Exception {
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        AtomicInteger result = new AtomicInteger(-2);
        host.service.loginWithPasswordReset("13800000000", "secret1", true, (MainService.LoginCallback) result::set, true);
        assertTrue(AppHost.await(() -> result.get() == 0, 15000));
        MainActivity main = host.open(MainActivity.class);
        AppHost.saveAccount(main);
        AppUtils.markInstructionShown(main);
        assertTrue(AppHost.await(() -> main.getService() != null, 5000));

        main.findViewById(R.id.tab_account).performClick();
        main.findViewById(R.id.tv_logout).performClick();
        assertTrue(AppHost.await(main::isFinishing, 5000));

        assertNull(AppUtils.getAccount(main));
        assertNull(MainService.tcpClient);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LauncherActivity launcher = host.open(LauncherActivity.class);
        ShadowActivity shadow = shadowOf(launcher);
        assertTrue(AppHost.await(() -> shadow.peekNextStartedActivity() != null, 5000));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_login", false));
    }
}
