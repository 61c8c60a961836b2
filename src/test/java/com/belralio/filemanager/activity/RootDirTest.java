/*
 * Robolectric tests for browsing the router's USB disk. Each test gets a new AppHost that binds
 * the service and joins the router LAN as device 1001. The tests open screens through host.open
 * and poll for results with AppHost.await, whose last argument is a timeout in milliseconds. They
 * then read the intents the screens started from the activity shadows. The two file-opening tests
 * first put a temporary folder on host.router.disk and register a matching viewer with
 * installViewer, so that openFileByType has an activity to resolve to.
 */
package com.belralio.filemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.util.IntentHelper;
import com.belralio.stubs.UsbDisk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selvevel.player.ShadowVidonPlayer;

import java.io.File;
import java.nio.file.Files;

/**
 * Job: browse the router's USB disk. The disk's info and lists never reach the screens: the
 * storage request's address and relay command are blank literals in RouterProtocol.uploadStorage,
 * so these tests cover the way in and the screens' own rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVidonPlayer.class)
public class RootDirTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when a test fails, so every test's host gets stopped.
        host.stop();
    }

    @Test
    public void usbButtonOfTheDiscoverTabOpensTheDiskScreen() throws Exception {
        // the tools open only while the bound router is online
        assertNotEquals(-99, host.login(1001));
        MainActivity main = host.open(MainActivity.class);
        // Waits up to 10 s until device_num reads "2", so the device list has loaded before the
        // Discover tab is tapped.
        assertTrue(AppHost.await(() -> "2".equals(((TextView) main.findViewById(R.id.device_num)).getText().toString()), 10000));
        main.findViewById(R.id.tab_discover).performClick();
        // a device refresh sets the tools' listeners anew: tap again until the disk screen opens
        View usb = main.findViewById(R.id.usb_setting);
        // performClick returns true only when a listener is set, and && skips the peek until a
        // click was handled. The loop therefore retries until a start is queued or 5 s pass. peek
        // leaves the intent queued for the next line.
        assertTrue(AppHost.await(() -> usb.performClick() && shadowOf(main).peekNextStartedActivity() != null, 5000));
        // getNextStartedActivity, unlike peek, takes the intent off the queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RootDirActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void diskScreenShowsNotSupportedWhenTheRouterGivesNoAnswer() throws Exception {
        // Stopping the router before the screen opens leaves the screen's request unanswered.
        host.router.stop();
        RootDirActivity disk = host.open(RootDirActivity.class);
        View notSupported = disk.findViewById(R.id.not_support_view);
        assertTrue(AppHost.await(() -> notSupported.getVisibility() == View.VISIBLE, 5000));
        // These checks run only after the wait has seen the not-supported view. They require the
        // index info to be hidden and the note to be shown at the same time.
        assertEquals(View.GONE, disk.findViewById(R.id.usb_index_info).getVisibility());
        assertEquals(View.VISIBLE, disk.findViewById(R.id.info_note_view).getVisibility());
    }

    @Test
    public void typeRowOpensItsTabAndSelectSwitchesToPickMode() throws Exception {
        // RootDirItemClickListener: the row's index is the tab
        FileActivity files = host.open(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("position", 3)).get();
        // The service is reached through a static getter, so the test waits for it to be bound
        // before checking the pager or the mode.
        assertTrue(AppHost.await(() -> FileActivity.getService() != null, 3000));
        // The "position" extra of 3 must select page 3.
        assertEquals(3, files.viewPager.getCurrentItem());
        files.findViewById(R.id.title_select).performClick();
        assertEquals(MainService.ViewMode.Pick, MainService.getViewMode());
        // The second tap must switch back to View, which shows that the title button toggles
        // rather than only entering Pick.
        files.findViewById(R.id.title_select).performClick();
        assertEquals(MainService.ViewMode.View, MainService.getViewMode());
    }

    /** A viewer on the phone that opens local files of the given type. */
    private static void installViewer(String activity, String type) throws Exception {
        // Only this component and its filter are added to the package manager; no class of that
        // name exists.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer." + activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Activities receive implicit intents only when their filter has CATEGORY_DEFAULT. The
        // filter also needs the file scheme, because the intent carries a local file's path.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType(type);
        // The activity has to be registered before a filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void sameNamedFilesOfTwoFoldersOpenEachItsOwnContent() throws Exception {
        File disk = Files.createTempDirectory("disk").toFile();
        new File(disk, "a").mkdir();
        new File(disk, "b").mkdir();
        // Both files share a name but hold different text, so the check can tell which folder's
        // copy was opened.
        Files.write(new File(disk, "a/notes.pdf").toPath(), "first".getBytes());
        Files.write(new File(disk, "b/notes.pdf").toPath(), "second".getBytes());
        host.router.disk.attach(disk);
        installViewer("PdfActivity", "application/pdf");

        RootDirActivity screen = host.open(RootDirActivity.class);
        String base = "http://" + RouterProtocol.getInstance().getGatewayIp() + UsbDisk.PATH;
        // Each pair is a folder and the content its notes.pdf must show.
        for (String[] file : new String[][] {{"a", "first"}, {"b", "second"}}) {
            // a file list's tap on the file: FileItemCheckListener
            IntentHelper.openFileByType(screen, base + "/" + file[0] + "/notes.pdf");
            // A lambda can only capture effectively final locals, so the await condition stores
            // the started intent in this one-slot array.
            Intent[] shown = new Intent[1];
            assertTrue(AppHost.await(() -> (shown[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000));
            // The intent's data path is a local file. If the "b" open were given the file fetched
            // for "a", this would read "first" and fail.
            assertEquals(file[1], new String(Files.readAllBytes(new File(shown[0].getData().getPath()).toPath())));
        }
    }

    @Test
    public void aFileOfNoKnownTypeOpensAsTheTypeChosenForIt() throws Exception {
        File disk = Files.createTempDirectory("disk").toFile();
        // The file name "readme" has no extension, so its type cannot come from the name and the
        // open-as dialog appears.
        Files.write(new File(disk, "readme").toPath(), "plain words".getBytes());
        host.router.disk.attach(disk);
        installViewer("TextActivity", "text/plain");

        RootDirActivity screen = host.open(RootDirActivity.class);
        IntentHelper.openFileByType(screen, "http://" + RouterProtocol.getInstance().getGatewayIp() + UsbDisk.PATH + "/readme");
        // the open-as dialog: text
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent[] shown = new Intent[1];
        assertTrue(AppHost.await(() -> (shown[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000));
        // The started intent carries the type picked in the dialog, not one derived from the file
        // name.
        assertEquals("text/plain", shown[0].getType());
    }
}
