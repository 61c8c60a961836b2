package com.belralio.filemanager.upload;

import android.app.Notification;
import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * Builds one multipart/form-data upload of a file to a server URL and hands it to UploadService.
 */
public class UploadRequest {
	final Context context;
	final URL url;
	final String uploadId = UUID.randomUUID().toString();
	File file;
	String paramName;
	Notification notification;
	String userAgent;
	boolean autoDeleteFiles;
	boolean fixedLengthStreaming;
	int maxRetries;

	public UploadRequest(Context context, String serverUrl) throws MalformedURLException {
		this.context = context;
		this.url = new URL(serverUrl);
	}

	/** The file goes in the form field paramName. */
	public UploadRequest addFile(String path, String paramName) throws FileNotFoundException {
		File f = new File(path);
		if (!f.isFile()) {
			throw new FileNotFoundException(path);
		}
		this.file = f;
		this.paramName = paramName;
		return this;
	}

	/** Shown while the upload runs; null shows nothing. */
	public UploadRequest setNotificationConfig(Notification notification) {
		this.notification = notification;
		return this;
	}

	public UploadRequest setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	/** Deletes the local file once the server has answered. */
	public UploadRequest setAutoDeleteFiles(boolean autoDeleteFiles) {
		this.autoDeleteFiles = autoDeleteFiles;
		return this;
	}

	/** Sends a Content-Length instead of chunks. */
	public UploadRequest setFixedLengthStreaming(boolean fixedLengthStreaming) {
		this.fixedLengthStreaming = fixedLengthStreaming;
		return this;
	}

	/** How often a failed transfer is tried again. */
	public UploadRequest setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
		return this;
	}

	public void startUpload() {
		if (file == null || paramName == null) {
			throw new IllegalArgumentException("no file or field name to upload");
		}
		UploadService.start(this);
	}

	public String getUploadId() {
		return uploadId;
	}
}
