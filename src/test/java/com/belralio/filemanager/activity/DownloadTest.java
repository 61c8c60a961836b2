/*
 * Drives a download from the router's USB disk to the phone's Downloads folder and follows it in
 * DownUpLoadActivity's download list. setUp puts the phone on router 1001's LAN and backs the
 * router's disk with a temporary folder holding docs/Q3 report.txt. It then opens the transfer
 * screen and queues the file's router URL. Each test waits until the first row's status text
 * equals the completed string, then compares the phone's file byte for byte with the disk's.
 */
package com.belralio.filemanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.AppHost;
import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.stubs.UsbDisk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Job: download a file of the router's USB disk (a name with a space) to the phone, and follow it in the download tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * A fresh folder per test serves as the disk root and is removed afterwards.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    private AppHost host;
    /**
     * Eighteen bytes repeated 500 times gives 9000 bytes, so a truncated transfer fails the byte
     * comparison.
     */
    private final byte[] report = "quarterly figures\n".repeat(500).getBytes(StandardCharsets.UTF_8);
    private ListView list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.bindService();
        host.joinRouterLan(RuntimeEnvironment.getApplication(), 1001);
        // The disk is attached and the file written before the download is queued at the end of
        // setUp.
        host.router.disk.attach(disk.getRoot());
        new File(disk.getRoot(), "docs").mkdir();
        Files.write(new File(disk.getRoot(), "docs/Q3 report.txt").toPath(), report);

        // RootDirActivity's transfer button: the download tab
        DownUpLoadActivity transfers = host.open(DownUpLoadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownUpLoadActivity.class)).get();
        // Looked up once the activity is created, so status() can read its rows.
        list = (ListView) transfers.findViewById(R.id.downloadlist);
        // a file list's download button: the file's address on the router
        org.d.a.o.a(Collections.singletonList("http://" + RouterProtocol.getInstance().getGatewayIp()
                + UsbDisk.PATH + "/docs/Q3 report.txt"));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * Returns an empty string while the list has no row, otherwise the first row's status text.
     */
    private String status() {
        return list.getChildCount() == 0 ? ""
                : ((TextView) list.getChildAt(0).findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void diskFileIsDownloadedToThePhone() throws Exception {
        String completed = RuntimeEnvironment.getApplication().getString(R.string.download_download_completed);
        // Allows up to 10 s for the transfer and the row update; the expected text comes from the
        // app's own string resource.
        assertTrue(AppHost.await(() -> completed.equals(status()), 10000));
        assertEquals(1, list.getChildCount());
        // The row shows the bare file name with its space, not the URL path.
        assertEquals("Q3 report.txt", ((TextView) list.getChildAt(0).findViewById(R.id.tvFileName)).getText().toString());
        File phone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Q3 report.txt");
        assertArrayEquals(report, Files.readAllBytes(phone.toPath()));
    }

    @Test
    public void downloadWhoseFileWasDeletedIsFetchedAgainOnConfirm() throws Exception {
        String completed = RuntimeEnvironment.getApplication().getString(R.string.download_download_completed);
        assertTrue(AppHost.await(() -> completed.equals(status()), 10000));
        File phone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Q3 report.txt");
        // Deleting the finished file sets up a click on a row that has no file behind it.
        assertTrue(phone.delete());

        View row = list.getChildAt(0);
        row.performClick();
        // The click opens a dialog, and its positive button confirms fetching the file again.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait requires both the file's return and the row showing completed again.
        assertTrue(AppHost.await(() -> phone.isFile() && completed.equals(status()), 10000));
        assertArrayEquals(report, Files.readAllBytes(phone.toPath()));
    }
}
