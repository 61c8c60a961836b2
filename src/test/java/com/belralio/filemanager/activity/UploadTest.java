/*
 * Robolectric test of uploading a phone file to the router's USB disk. setUp attaches a temporary
 * folder as the disk and points the service's root path at its "My Films" folder. The test then
 * goes from the transfer screen to the local file picker, checks and confirms one file, and waits
 * for the upload list to empty. Finally it compares the bytes stored on the disk with the ones it
 * wrote.
 */
package com.belralio.filemanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.filemanager.util.FileCategoryHelper.FileCategory;
import com.belralio.stubs.UsbDisk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Job: upload phone files to the router's USB disk, and watch them in the upload list. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; its root is the disk.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        app = RuntimeEnvironment.getApplication();
        host.joinRouterLan(app, 1001);
        host.router.disk.attach(disk.getRoot());
        // RootDirActivity keeps the disk's path from the router's info answer; a folder name may hold a space
        new File(disk.getRoot(), "My Films").mkdir();
        host.service.setRootPath(UsbDisk.PATH + "/My Films");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void pickedPhoneFileGoesToTheDiskAndThroughTheUploadList() throws Exception {
        // 200,000 bytes of (byte)(i * 31). For example, i = 9 gives 279, stored as 23.
        // Neighbouring bytes always differ, so a dropped or shifted byte fails the final
        // assertArrayEquals.
        byte[] data = new byte[200_000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        // Written in the root of Robolectric's external storage, the folder the picker lists here.
        Files.write(new File(Environment.getExternalStorageDirectory(), "holiday.mp4").toPath(), data);

        DownUpLoadActivity transfers = host.open(DownUpLoadActivity.class,
                new Intent(app, DownUpLoadActivity.class).putExtra("position", 1)).get();
        ListView uploads = (ListView) transfers.findViewById(R.id.uploadlist);
        // getService must be non-null before the tab's delayed lookup runs. Otherwise the upload
        // list would have no service to show.
        assertTrue(AppHost.await(() -> transfers.getService() != null, 3000));
        // the upload tab looks for the bound service half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // FileActivity's upload menu, "all files": the disk's path and its free space
        LocalFileActivity.launch(transfers, FileCategory.All, host.service.getRootPath(), 1L << 30);
        // Opens the picker from the intent that launch queued on the transfer screen. That intent
        // carries the disk path and 1L << 30 = 1,073,741,824 bytes of free space, well above the
        // 200,000-byte file.
        LocalFileActivity picker = host.open(LocalFileActivity.class,
                shadowOf(transfers).getNextStartedActivity()).get();
        ListView files = (ListView) picker.findViewById(R.id.file_list);
        assertTrue(AppHost.await(() -> files.getChildCount() > 0, 3000));
        View row = files.getChildAt(0);
        assertEquals("holiday.mp4", ((TextView) row.findViewById(R.id.list_item_textView1)).getText().toString());
        // Tapping the row's content checks the file; title_confirm then hands the checked file
        // over for upload.
        row.findViewById(R.id.list_item_content).performClick();
        picker.findViewById(R.id.title_confirm).performClick();

        // Right after confirming, the upload list holds exactly this one entry.
        assertEquals(1, uploads.getAdapter().getCount());
        File stored = new File(disk.getRoot(), "My Films/holiday.mp4");
        // The entry leaves the list when the upload ends, so the test waits up to 10 s for the
        // count to drop to 0 before reading the stored file.
        assertTrue(AppHost.await(() -> uploads.getAdapter().getCount() == 0, 10000));
        // The stored path lies under "My Films", so this also shows the space in the folder name
        // survived the upload.
        assertArrayEquals(data, Files.readAllBytes(stored.toPath()));
        assertTrue(picker.isFinishing());
    }
}
