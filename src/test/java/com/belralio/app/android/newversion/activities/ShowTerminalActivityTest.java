/*
 * Tests the terminal detail screen, reached by tapping the main tab's expandable list through
 * openFromMainList, which ShowAppActivityTest also uses. Each test changes a terminal's flag
 * string in the router's system/main seed and logs in as user 1001. It then renames, blocks,
 * limits, or switches push or guest state, checking what the stub router stores under each path or
 * collects in its unnamed list. Midway the main tab is opened again to check that its list
 * reflects the block and the new name.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowTerminalActivityTest {

    /**
     * The phone's MAC as the router's system/main seed lists it. ShowAppActivityTest uses it too.
     */
    static final String PHONE = "a4:5e:60:11:22:33";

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

    /**
     * Taps the terminal with this MAC in the main tab's list, or its app at index child (-1: the
     * terminal itself), and returns the intent it starts.
     */
    static Intent openFromMainList(AppHost host, String mac, int child) throws Exception {
        // Waits up to 15 s for a non-empty group list, which is longer than the 5 s used for
        // single screens.
        MainActivity main = host.open(MainActivity.class);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.terminal_list);
        assertTrue(AppHost.await(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0, 15000));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int group = -1;
        // Scans every group; if more than one matches, the last one wins. The caller must pass a
        // MAC that is in the list, since group stays -1 otherwise.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (mac.equals(((Terminal) adapter.getGroup(i)).getMac())) {
                group = i;
            }
        }
        if (child < 0) {
            // performItemClick takes flat positions, so the packed group or child position is
            // converted first.
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        } else {
            // The group must be expanded before its child rows have flat positions.
            list.expandGroup(group);
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        }
        // Returns whatever activity the click started, for the caller to check and open.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void terminalFromTheMainListIsRenamedBlockedLimitedAndItsPushTurnedOff() throws Exception {
        // the phone has its connect push on (flag index 7)
        JSONObject main = host.router.get("system/main");
        // Terminal index 0 gets T at flag index 7, the connect push. Index 9 is T as well.
        main.getJSONArray("terminals").getJSONObject(0).put("flag", "FTFFFFFTFTFF");
        assertEquals(0, host.login(1001));
        Intent intent = openFromMainList(host, PHONE, -1);
        assertEquals(ShowTerminalActivity.class.getName(), intent.getComponent().getClassName());
        ShowTerminalActivity screen = host.open(ShowTerminalActivity.class, intent).get();
        TextView name = (TextView) screen.findViewById(R.id.device_name);
        SeekBar down = (SeekBar) screen.findViewById(R.id.progress_down);
        SeekBar up = (SeekBar) screen.findViewById(R.id.progress_up);
        // the bars take the router's totals (2048 down, 512 up) once the host rule is read
        assertTrue(AppHost.await(() -> down.getMax() == 2043 && up.getMax() == 507, 5000));
        assertEquals(PHONE, ((TextView) screen.findViewById(R.id.mac_info)).getText().toString());

        // rename
        screen.findViewById(R.id.device_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Kid tablet");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on net/host_pic; net/host_nick is read once that has appeared.
        assertTrue(AppHost.await(() -> host.router.get("net/host_pic") != null, 5000));
        assertEquals("Kid tablet", host.router.get("net/host_nick").getString("nick"));
        assertEquals(PHONE, host.router.get("net/host_nick").getString("mac"));
        assertEquals("Kid tablet", name.getText().toString());

        // block: the toggle shows the blacklist state
        ToggleButton connect = (ToggleButton) screen.findViewById(R.id.toggle_connect);
        assertFalse(connect.isChecked());
        connect.performClick();
        assertTrue(AppHost.await(() -> host.router.get("net/host_black") != null, 5000));
        assertEquals("add", host.router.get("net/host_black").getString("act"));
        assertEquals(PHONE, host.router.get("net/host_black").getString("mac"));
        // the home tab, refreshed, shows the phone blocked under its new name
        ExpandableListView list = (ExpandableListView) host.open(MainActivity.class).findViewById(R.id.terminal_list);
        assertTrue(AppHost.await(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2, 15000));
        // In the refreshed list the phone is group 1.
        Terminal phone = (Terminal) list.getExpandableListAdapter().getGroup(1);
        assertTrue(phone.isInblacklist());
        // The display name now comes from the nick set by the rename.
        assertEquals("Kid tablet", AppUtils.getTerminalDisplayName(screen, phone));

        // push off
        ToggleButton notice = (ToggleButton) screen.findViewById(R.id.toggle_notice);
        assertTrue(notice.isChecked());
        notice.performClick();
        assertTrue(AppHost.await(() -> host.router.get("net/host_push") != null, 5000));
        assertEquals("off", host.router.get("net/host_push").getString("act"));
        assertEquals(PHONE, host.router.get("net/host_push").getString("mac"));

        // speed: 100 KB/s down, no limit up
        down.setProgress(95);
        // The up bar at its maximum is sent as 0, meaning no up limit.
        up.setProgress(up.getMax());
        assertEquals("100KB/s", ((TextView) screen.findViewById(R.id.tv_ls)).getText().toString());
        host.router.unnamed.clear();
        // setProgress does not call onStopTrackingTouch, so it is called by hand to trigger the
        // send.
        shadowOf(down).getOnSeekBarChangeListener().onStopTrackingTouch(down);
        assertTrue(AppHost.await(() -> !host.router.unnamed.isEmpty(), 5000));
        Map<String, String> limit = host.router.unnamed.get(0);
        // The limit map is keyed by the phone's MAC, with the speeds under named keys.
        assertNotNull(limit.get(PHONE));
        assertEquals("100", limit.get("speed"));
        assertEquals("0", limit.get("up_speed"));
    }

    @Test
    public void guestTerminalsToggleGrantsItGuestAuthorisation() throws Exception {
        // the laptop is on the guest Wi-Fi (flag index 8), not yet authorised (index 11)
        host.router.get("system/main").getJSONArray("terminals").getJSONObject(1).put("flag", "FTFFFFFFTTFF");
        assertEquals(0, host.login(1001));
        ShowTerminalActivity screen = host.open(ShowTerminalActivity.class,
                openFromMainList(host, "3c:07:54:44:55:66", -1)).get();
        ToggleButton connect = (ToggleButton) screen.findViewById(R.id.toggle_connect);
        // The listener marks the screen as ready before the toggle's state is read.
        assertTrue(AppHost.await(() -> connect.hasOnClickListeners(), 5000));
        assertFalse(connect.isChecked());
        connect.performClick();
        // the seed holds an empty guest list: wait for the app's set
        assertTrue(AppHost.await(() -> "add".equals(host.router.get("net/vap_host").getString("action")), 5000));
        // The guest set carries the MAC in upper case.
        assertEquals("3C:07:54:44:55:66", host.router.get("net/vap_host").getString("mac"));
        // For a guest terminal the toggle never touches the blacklist path.
        assertNull(host.router.get("net/host_black"));
    }
}
