/*
 * Drives a terminal's access-mode screens (free, study and custom) against the simulated router,
 * checking both the views and the request the router holds. Study times are stored under
 * net/host_study_time and custom rules under net/host_lmt. Each saved request carries the terminal
 * MAC, an enable flag and an act string that starts with add or del. Saved add acts end with seven
 * day digits, Sunday first: Monday alone gives 0100000. Activities are opened with the extras
 * their callers pass, and results are handed back by hand with receiveResult so the parent screen
 * updates. Mode changes go out as blank-command requests that lastModeRequest finds.
 */
package com.belralio.app.android.newversion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.ConfigFreeModeActivity;
import com.belralio.app.android.activities.WebsiteTest;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.network.RouterProtocol;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A terminal's access mode: free, study (study times) or custom (timed category limits). */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {

    /**
     * The one terminal every test uses; lastModeRequest also looks for it as a key of a request.
     */
    private static final String MAC = "a4:5e:60:11:22:33";
    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void studyTimeIsAddedAndTheTerminalSwitchedToStudyMode() throws Exception {
        host.joinRouterLan(app, 1001);
        host.router.put("net/host_study_time",
                "{\"study_time\":[{\"sh\":8,\"sm\":0,\"eh\":11,\"em\":30,\"week\":[1,2,3,4,5],\"enable\":1}]}");
        // as the terminal screen opens it
        ChoseModeActivity chose = host.open(ChoseModeActivity.class,
                new Intent(app, ChoseModeActivity.class).putExtra("terminal_mac", MAC).putExtra("mode", 0)).get();
        // Opened with mode 0, the free icon shows its selected drawable.
        assertEquals(R.drawable.free_select, drawableOf(chose.freeModeIcon));

        chose.findViewById(R.id.rl_study_mode).performClick();
        Intent toStudy = shadowOf(chose).getNextStartedActivityForResult().intent;
        StudyModeActivity study = host.open(StudyModeActivity.class, toStudy).get();
        ListView times = (ListView) study.findViewById(R.id.lv_study_time);
        assertTrue(AppHost.await(() -> times.getAdapter() != null && times.getAdapter().getCount() == 1, 5000));
        // The seeded sh 8, sm 0, eh 11, em 30 shows as 08:00—11:30, with zero-padded parts joined
        // by a dash.
        assertEquals("08:00—11:30", WebsiteTest.text(times, 0, R.id.tv_time));

        study.findViewById(R.id.iv_add_study_time).performClick();
        Intent toAdd = shadowOf(study).getNextStartedActivityForResult().intent;
        NewSetSurfingTimeActivity add = host.open(NewSetSurfingTimeActivity.class, toAdd).get();
        add.startHourPicker.setValue(19);
        add.endHourPicker.setValue(21);
        add.mondayBox.performClick();
        add.findViewById(R.id.save).performClick();
        assertTrue(AppHost.await(add::isFinishing, 5000));
        JSONObject held = host.router.get("net/host_study_time");
        assertEquals(MAC, held.getString("mac"));
        assertEquals("1", held.getString("enable"));
        // Monday alone gives 0100000: the day digits run Sunday first, so Monday is the second
        // digit.
        assertTrue(held.getString("act"), held.getString("act").startsWith("add") && held.getString("act").endsWith("0100000"));
        // MODE_HAS_CHANGE set to true in the result tells the study screen that a time was added.
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("MODE_HAS_CHANGE", false));

        study.findViewById(R.id.tv_change_mode).performClick();
        assertTrue(AppHost.await(study::isFinishing, 5000));
        // Switching to study mode sends mode 1 for the terminal.
        assertEquals("1", lastModeRequest().get("mode"));
        // Each screen was opened on its own, so the study screen's result is handed to the chooser
        // by hand before its icons are checked.
        shadowOf(chose).receiveResult(toStudy, shadowOf(study).getResultCode(), shadowOf(study).getResultIntent());
        assertEquals(R.drawable.study_select, drawableOf(chose.studyModeIcon));
        assertEquals(R.drawable.free_unselect, drawableOf(chose.freeModeIcon));
    }

    @Test
    public void aStudyTimeIsSwitchedOffThenDeleted() throws Exception {
        host.joinRouterLan(app, 1001);
        host.router.put("net/host_study_time",
                "{\"study_time\":[{\"sh\":8,\"sm\":0,\"eh\":11,\"em\":30,\"week\":[1,3],\"enable\":1}]}");
        StudyModeActivity study = host.open(StudyModeActivity.class,
                new Intent(app, StudyModeActivity.class).putExtra("mac", MAC)).get();
        ListView times = (ListView) study.findViewById(R.id.lv_study_time);
        assertTrue(AppHost.await(() -> times.getAdapter() != null && times.getAdapter().getCount() == 1, 5000));

        // Toggling the only row off sends the same time back with enable 0 under an add act; week
        // [1,3] becomes 0101000.
        times.getAdapter().getView(0, null, times).findViewById(R.id.toggle_study_time).performClick();
        // Polls the adapter's own model until its enable flag for the row reads 0.
        assertTrue(AppHost.await(() -> study.studyTimeAdapter.getTimeAt(0).getEnable() == 0, 5000));
        JSONObject held = host.router.get("net/host_study_time");
        assertEquals("0", held.getString("enable"));
        assertTrue(held.getString("act"), held.getString("act").startsWith("add") && held.getString("act").endsWith("0101000"));

        // the row's swipe menu: delete
        ViewGroup row = (ViewGroup) times.getAdapter().getView(0, null, times);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(AppHost.await(() -> times.getAdapter().getCount() == 0, 5000));
        // After deletion the router holds a del act that still carries the terminal MAC.
        assertTrue(held.getString("act"), host.router.get("net/host_study_time").getString("act").startsWith("del"));
        assertEquals(MAC, host.router.get("net/host_study_time").getString("mac"));
    }

    @Test
    public void customRuleWithChosenCategoriesIsSavedForTheTerminal() throws Exception {
        host.signIn(app, 1001);
        BelraLioApplication application = (BelraLioApplication) app;
        // the limit categories come from the catalogue the config names
        assertTrue(AppHost.await(() -> application.getLimitModels() != null, 5000));
        // Seeded rule from 20:00 to 22:00 on days 0 and 6, expected below as 20:00—22:00.
        host.router.put("net/host_lmt", "{\"lmt\":[{\"sh\":20,\"sm\":0,\"eh\":22,\"em\":0,\"week\":[0,6],\"enable\":1,\"mid\":[0]}]}");
        CustomModeActivity custom = host.open(CustomModeActivity.class,
                new Intent(app, CustomModeActivity.class).putExtra("mac", MAC)).get();
        ListView rules = (ListView) custom.findViewById(R.id.lv_custom_mode);
        assertTrue(AppHost.await(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 1, 5000));
        assertEquals("20:00—22:00", WebsiteTest.text(rules, 0, R.id.tv_time));

        custom.findViewById(R.id.add).performClick();
        Intent toNew = shadowOf(custom).getNextStartedActivityForResult().intent;
        NewCustomTimeActivity rule = host.open(NewCustomTimeActivity.class, toNew).get();
        rule.findViewById(R.id.app_container).performClick();
        Intent toTypes = shadowOf(rule).getNextStartedActivityForResult().intent;
        LimitTypeActivity types = host.open(LimitTypeActivity.class, toTypes).get();
        ListView typeList = (ListView) types.findViewById(R.id.lv_limit_type);
        // Games (id 1) and Social (id 3)
        typeList.getAdapter().getView(0, null, typeList).findViewById(R.id.selected).performClick();
        typeList.getAdapter().getView(2, null, typeList).findViewById(R.id.selected).performClick();
        types.findViewById(R.id.save).performClick();
        Intent chosen = shadowOf(types).getResultIntent();
        // Checking rows 0 and 2 yields 1010: one digit per category, with a 1 in each chosen row's
        // place.
        assertEquals("1010", chosen.getStringExtra("LIMIT_TYPE_CHECK_VALUE"));
        shadowOf(rule).receiveResult(toTypes, shadowOf(types).getResultCode(), chosen);
        // The label is the limit prefix followed by each chosen name and its separator, the last
        // one included.
        assertEquals(rule.getString(R.string.limit) + "游戏、社交、",
                ((TextView) rule.findViewById(R.id.tv_limit_type)).getText().toString());

        rule.startHourPicker.setValue(18);
        rule.endHourPicker.setValue(19);
        rule.saturdayCheck.performClick();
        rule.findViewById(R.id.save).performClick();
        assertTrue(AppHost.await(rule::isFinishing, 5000));
        JSONObject held = host.router.get("net/host_lmt");
        assertEquals(MAC, held.getString("mac"));
        // mid holds the same digit string the type picker returned.
        assertEquals("1010", held.getString("mid"));
        assertEquals("1", held.getString("enable"));
        // Saturday alone gives 0000001, the last of the Sunday-first digits.
        assertTrue(held.getString("act"), held.getString("act").startsWith("add") && held.getString("act").endsWith("0000001"));
    }

    @Test
    public void aCategoryBlockedInFreeModeBeforeAnyWasIsShownAsBlocked() throws Exception {
        host.signIn(app, 1001);
        BelraLioApplication application = (BelraLioApplication) app;
        assertTrue(AppHost.await(() -> application.getLimitModels() != null, 5000));
        // as the terminal screen opens it for a terminal the router lists no blocked category for
        ConfigFreeModeActivity free = host.open(ConfigFreeModeActivity.class,
                new Intent(app, ConfigFreeModeActivity.class).putExtra("terminal_mac", MAC)).get();
        ListView categories = (ListView) free.findViewById(R.id.mode_list);
        assertTrue(AppHost.await(() -> categories.getAdapter() != null, 5000));
        // Checks the first category for a terminal that has no blocked category yet.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.selected).performClick();
        TextView tips = (TextView) free.findViewById(R.id.tips);
        String blocked = app.getString(R.string.limit) + application.getLimitModels().get(0).getName();
        // tips shows the limit prefix plus the first category's name once the change applies.
        assertTrue(AppHost.await(() -> blocked.equals(tips.getText().toString()), 5000));
    }

    @Test
    public void customModeNeedsFirmware1_23AndAnUnreachableRouterKeepsTheMode() throws Exception {
        host.joinRouterLan(app, 1001);
        // 1.22.9 is just below the custom mode's 1.23 gate.
        host.router.put("system/firmstatus", "{\"localfirm_version\":\"1.22.9\"}");
        ChoseModeActivity chose = host.open(ChoseModeActivity.class,
                new Intent(app, ChoseModeActivity.class).putExtra("terminal_mac", MAC).putExtra("mode", 1)).get();
        chose.findViewById(R.id.iv_custom_mode).performClick();
        // Below the gate the click only toasts low_version and sends no mode request, and the
        // study icon from mode 1 stays selected.
        assertTrue(AppHost.await(() -> chose.getString(R.string.low_version).equals(AppHost.toast()), 5000));
        assertNull(lastModeRequest());
        assertEquals(R.drawable.study_select, drawableOf(chose.studyModeIcon));

        // the router no longer answers
        RouterProtocol.getInstance().setGatewayIp("127.0.0.1:1");
        chose.findViewById(R.id.iv_free_mode).performClick();
        // With the gateway unreachable the switch to free mode fails, and both icons keep their
        // earlier drawables.
        assertTrue(AppHost.await(() -> chose.getString(R.string.change_mode_fail).equals(AppHost.toast()), 5000));
        assertEquals(R.drawable.study_select, drawableOf(chose.studyModeIcon));
        assertEquals(R.drawable.free_unselect, drawableOf(chose.freeModeIcon));
    }

    @Test
    public void aStudyTimeThatStartsWhereItEndsIsRefused() throws Exception {
        host.joinRouterLan(app, 1001);
        NewSetSurfingTimeActivity add = host.open(NewSetSurfingTimeActivity.class,
                new Intent(app, NewSetSurfingTimeActivity.class).putExtra("terminal_mac", MAC)).get();
        // Start and end are both hour 9 and a day is picked, so the equal-time check alone refuses
        // the save.
        add.startHourPicker.setValue(9);
        add.endHourPicker.setValue(9);
        add.fridayBox.performClick();
        add.findViewById(R.id.save).performClick();
        // The condition never holds, so this only lets 300 ms pass before the toast is read.
        AppHost.await(() -> false, 300);
        assertEquals(add.getString(R.string.time_error_equal), AppHost.toast());
        // Nothing reached the router and the screen stays open for correction.
        assertNull(host.router.get("net/host_study_time"));
        assertTrue(!add.isFinishing());
    }

    /**
     * Reports which drawable resource the view's drawable was created from, so icons compare by
     * resource id.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The last mode the app sent for the terminal (its command is left blank), or null. */
    private Map<String, String> lastModeRequest() {
        // Each match overwrites found, so the latest request wins; the terminal MAC is a key of
        // the request, not a value.
        Map<String, String> found = null;
        for (Map<String, String> request : host.router.unnamed) {
            if (request.containsKey(MAC) && request.containsKey("mode")) {
                found = request;
            }
        }
        return found;
    }
}
