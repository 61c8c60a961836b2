/*
 * Stand-in for the download info of the obfuscated phone-side download library org.d.a (no
 * registry serves it; its callers' names are kept): one file downloaded from a URL into a folder
 * of the phone.
 */
package org.d.a;

import java.io.File;

public class h_2 {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;
    public static final int STATUS_FILE_NOT_EXIST = 8;
    public static final int STATUS_RETRYING = 9;

    final String url;
    volatile String fileName;
    volatile String dirPath;
    volatile int status = STATUS_UNKNOWN;
    volatile long fileSize = -1;
    volatile long downloadedSize;
    /** Counts the starts; a download thread stops once a newer start has begun. */
    int run;

    h_2(String url, String fileName, String dirPath) {
        this.url = url;
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    /** The URL, which names the download. */
    public String h() {
        return url;
    }

    /** The file name. */
    public String o() {
        return fileName;
    }

    /** The path of the file on the phone. */
    public String q() {
        return new File(dirPath, fileName).getPath();
    }

    /** The status (STATUS_*); a completed download whose file is gone reads as FILE_NOT_EXIST. */
    public int f() {
        if (status == STATUS_COMPLETED && !new File(q()).exists()) {
            return STATUS_FILE_NOT_EXIST;
        }
        return status;
    }
}
