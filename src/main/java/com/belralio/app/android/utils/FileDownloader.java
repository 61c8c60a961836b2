package com.belralio.app.android.utils;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP requests run off the main thread. The reply text of a 200 answer goes to
 * {@link AppInfoCallback#onSuccess(String)} on the main thread; any other answer or an I/O error
 * goes to {@link AppInfoCallback#onFailure()}.
 */
public class FileDownloader {

    private static final int DEFAULT_TIMEOUT = 15000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void download(String url, AppInfoCallback callback) {
        send(url, "GET", null, null, callback, DEFAULT_TIMEOUT);
    }

    public static void get(String url, AppInfoCallback callback) {
        send(url, "GET", null, null, callback, DEFAULT_TIMEOUT);
    }

    public static void getWithTimeout(String url, AppInfoCallback callback, int timeout) {
        send(url, "GET", null, null, callback, timeout);
    }

    public static void postForm(String url, List<NameValuePair> params, AppInfoCallback callback) {
        send(url, "POST", URLEncodedUtils.format(params, "UTF-8"),
                "application/x-www-form-urlencoded; charset=UTF-8", callback, DEFAULT_TIMEOUT);
    }

    public static void postText(String url, String body, AppInfoCallback callback) {
        send(url, "POST", body, "application/json; charset=UTF-8", callback, DEFAULT_TIMEOUT);
    }

    private static void send(final String url, final String method, final String body,
                             final String contentType, final AppInfoCallback callback,
                             final int timeout) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = fetch(url, method, body, contentType, timeout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String response = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static String fetch(String url, String method, String body, String contentType,
                                int timeout) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method);
            if (body != null) {
                byte[] data = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
