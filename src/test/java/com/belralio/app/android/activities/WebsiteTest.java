/*
 * Exercises the allowed-sites screen for one terminal after a sign-in, reading back what the
 * router stored under "net/host_study_url" to see what the screen sent. setUp binds the service,
 * signs in and waits up to five seconds for the study-site catalogue to reach preferences, so each
 * test starts with it loaded. Tests open AddWebsiteActivity through open(), then either click a
 * row's status in the catalogue list or type a url into the add dialog. text() reads a label from
 * a freshly built row.
 */
package com.belralio.app.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The websites a terminal in study mode may reach, picked from the study-site catalogue. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    /**
     * Sent as the terminal_mac extra on every open; no assertion reads it back.
     */
    private static final String MAC = "a4:5e:60:11:22:33";
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        // Signs in as id 1001 after the service is bound; the catalogue wait below depends on this
        // sign-in.
        host.signIn(app, 1001);
        // the catalogue named by the config (Studys) is fetched at login
        assertTrue(AppHost.await(() -> AppPreferences.loadStudySites(app) != null, 5000));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aCatalogueSiteIsAllowedForTheTerminal() throws Exception {
        // as the allowed-sites screen opens it: the terminal and the ids it already allows
        AddWebsiteActivity add = open(new int[] {2});
        // With {2} passed as allowed, the list holds two rows: row 1 already reads added and row 0
        // is still offered with add.
        ListView list = (ListView) add.findViewById(R.id.website_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Number Garden", text(list, 0, R.id.name));
        assertEquals(add.getString(R.string.add), text(list, 0, R.id.status));
        assertEquals(add.getString(R.string.added), text(list, 1, R.id.status));

        // getView with a null convertView inflates a new row, so the click goes to a detached
        // copy; the await then rebuilds the row through text(), which only changes if the
        // adapter's own data was updated.
        list.getAdapter().getView(0, null, list).findViewById(R.id.status).performClick();
        assertTrue(AppHost.await(() -> add.getString(R.string.added).equals(text(list, 0, R.id.status)), 5000));
        // The router's entry for this key holds the action and the row's name and url.
        JSONObject held = host.router.get("net/host_study_url");
        assertEquals("add", held.getString("act"));
        assertEquals("Number Garden", held.getString("name"));
        assertEquals("www.numbergarden.example", held.getString("url"));

        // The high_school filter leaves one row, so filtering changes what the adapter counts and
        // not only what is drawn.
        add.findViewById(R.id.high_school).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Physics Lab", text(list, 0, R.id.name));
    }

    @Test
    public void aSiteTypedInIsNamedByItsUrlAndTheSameUrlAgainIsReportedAsThere() throws Exception {
        AddWebsiteActivity add = open(null);
        // An empty url is confirmed; the dialog staying open is the only sign that it was refused.
        Dialog dialog = typeSite(add, "");
        // no url: nothing is sent and the dialog stays
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // A url with no name is accepted: the screen finishes with result code 11, the router gets
        // the url as the name, and the site is appended as the last entry of the application's
        // list.
        typeSite(add, "www.kidsnews.example");
        assertTrue(AppHost.await(add::isFinishing, 5000));
        assertEquals(11, shadowOf(add).getResultCode());
        assertEquals("www.kidsnews.example", host.router.get("net/host_study_url").getString("name"));
        BelraLioApplication application = (BelraLioApplication) app;
        assertEquals("www.kidsnews.example", application.getStudySites().get(application.getStudySites().size() - 1).getUrl());

        AddWebsiteActivity again = open(null);
        // The size is taken before typing, so an unchanged size after the toast shows that nothing
        // was appended.
        int listed = application.getStudySites().size();
        typeSite(again, "www.kidsnews.example");
        assertTrue(AppHost.await(() -> again.getString(R.string.url_exist).equals(AppHost.toast()), 5000));
        assertFalse(again.isFinishing());
        assertEquals(listed, application.getStudySites().size());
        // The router's entry still lists one added site, so the repeated url never reached it as a
        // second add.
        assertEquals(1, host.router.get("net/host_study_url").getJSONArray("added").size());
    }

    private AddWebsiteActivity open(int[] allowed) {
        Intent intent = new Intent(app, AddWebsiteActivity.class).putExtra("terminal_mac", MAC);
        // A null array leaves the extra out entirely instead of sending an empty one.
        if (allowed != null) {
            intent.putExtra("allowed_site_ids", allowed);
        }
        return host.open(AddWebsiteActivity.class, intent).get();
    }

    /** Opens the add dialog, types url (no name) and confirms; returns the dialog. */
    private static Dialog typeSite(AddWebsiteActivity add, String url) throws InterruptedException {
        add.findViewById(R.id.add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.website)).setText(url);
        dialog.findViewById(R.id.confirm).performClick();
        // A condition that is never true makes this a fixed 200 ms wait for the confirm click's
        // work; the result is ignored.
        AppHost.await(() -> false, 200);
        return dialog;
    }

    /**
     * Inflates the row again each call, so the text reflects the adapter's current data; the view
     * under id must be a TextView or the cast fails.
     */
    public static String text(ListView list, int row, int id) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
