package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job: the catalogues and the update metadata the config names are fetched at login and used by
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);
        // Built without setup(), so no lifecycle runs; the activity only serves as a Context for
        // writing the account and the instruction mark.
        LauncherActivity context = Robolectric.buildActivity(LauncherActivity.class).get();
        AppHost.saveAccount(context);
        // The wait below looks only at plain started activities, not ones started for a result, so
        // this start must not stop at the guide that a first run opens.
        AppUtils.markInstructionShown(context);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void loginFetchesTheCataloguesAndTheMainScreenUsesThem() throws Exception {
        LauncherActivity launcher = host.open(LauncherActivity.class);
        ShadowActivity shadow = shadowOf(launcher);
        // The 15 s cover the cloud login that runs before the launcher starts its next screen.
        assertTrue(AppHost.await(() -> shadow.peekNextStartedActivity() != null, 15000));
        BelraLioApplication app = (BelraLioApplication) launcher.getApplication();
        assertTrue(AppHost.await(() -> app.getModelNames() != null && app.getLimitModels() != null
                && AppPreferences.loadStudySites(app) != null, 5000));
        assertEquals("视频", app.getLimitModels().get(1).getName());
        List<StudySite> sites = AppPreferences.loadStudySites(app);
        assertEquals("Letter Farm", sites.get(1).getName());
        assertEquals(host.http.base() + "img/s2.png", sites.get(1).getImg_url());

        MainActivity main = host.open(MainActivity.class);
        // the terminal takes its maker's name from the model catalogue, its app the name AppInf gives
        View content = main.findViewById(android.R.id.content);
        assertTrue(AppHost.await(() -> findText(content, "华为-Phone") != null
                && findText(content, "StreamBox") != null, 40000));
        // AppVer names a newer release than this app's 2.5.3
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(update);
        assertEquals("2.6.0", ((TextView) update.findViewById(R.id.version)).getText().toString());
    }

    /**
     * Depth-first search from view for the first TextView whose whole text equals text. A partial
     * match does not count, and null is returned when no view in the tree matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
