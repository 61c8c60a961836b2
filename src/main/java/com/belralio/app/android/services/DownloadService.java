package com.belralio.app.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.belralio.app.android.utils.Constants;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's update package named by the "url" extra into the Downloads folder and
 * reports its progress (0..100, or -1 on failure) as "update_progress" to UpdateActivity.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            folder.mkdirs();
            in = connection.getInputStream();
            out = new FileOutputStream(new File(folder, Uri.parse(url).getLastPathSegment()));
            byte[] buffer = new byte[8192];
            long done = 0;
            int reported = -1;
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != reported && progress < 100) {
                    report(reported = progress);
                }
            }
            out.close();
            in.close();
            report(100);
        } catch (Exception e) {
            report(-1);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void report(int progress) {
        Intent intent = new Intent(Constants.UPDATE_BROACAST);
        intent.putExtra(Constants.UPDATE_PROGRESS, progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
