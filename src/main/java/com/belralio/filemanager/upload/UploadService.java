/*
 * Queues each UploadRequest as an Upload on one worker thread, so uploads run strictly in order
 * and a queued one waits for the one before it. The worker streams the file as one multipart POST
 * and retries on I/O errors up to the request's maxRetries. It posts progress, completion, error
 * or cancellation to every receiver on the main thread. Cancelling only sets a flag that the
 * worker checks between buffers, so it takes effect at the next read.
 */
package com.belralio.filemanager.upload;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the uploads one after another on a background thread and reports their progress and end
 * to the registered UploadStatusReceivers.
 */
public class UploadService {
	private static final long PROGRESS_INTERVAL_MS = 300;
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Holds uploads that are queued or running. Each run removes its own entry when it ends, so
	 * cancelling a finished id does nothing.
	 */
	private static final Map<String, Upload> uploads = new ConcurrentHashMap<String, Upload>();
	/**
	 * Copy-on-write, so the delivery loops iterate a snapshot and a receiver may add or remove
	 * receivers while being told.
	 */
	private static final List<UploadStatusReceiver> receivers = new CopyOnWriteArrayList<UploadStatusReceiver>();
	private static Handler mainHandler;

	static void addReceiver(UploadStatusReceiver receiver) {
		if (!receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	static void removeReceiver(UploadStatusReceiver receiver) {
		receivers.remove(receiver);
	}

	static synchronized void start(UploadRequest request) {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		Upload upload = new Upload(request);
		uploads.put(request.uploadId, upload);
		executor.execute(upload);
	}

	/** Stops the upload with this id; its receivers get onUploadCancelled. */
	public static void cancelUpload(String uploadId) {
		if (uploadId == null) {
			return;
		}
		Upload upload = uploads.get(uploadId);
		if (upload != null) {
			upload.cancelled = true;
		}
	}

	/**
	 * Marks queued uploads too; those end as cancelled on their first send, before any connection
	 * is opened.
	 */
	public static void cancelAll() {
		for (Upload upload : uploads.values()) {
			upload.cancelled = true;
		}
	}

	private static final class CancelledException extends IOException {
	}

	private static final class Upload implements Runnable {
		final UploadRequest request;
		final long totalBytes;
		volatile boolean cancelled;
		long uploadedBytes;
		long lastProgressTime;

		Upload(UploadRequest request) {
			this.request = request;
			// File length is read once at queue time and used by every attempt for the fixed
			// length and for progress.
			this.totalBytes = request.file.length();
		}

		@Override
		public void run() {
			NotificationManager notifications = null;
			if (request.notification != null) {
				notifications = (NotificationManager) request.context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// The id's hash serves as the notification id, so the finally block can cancel the
				// same notification.
				notifications.notify(request.uploadId.hashCode(), request.notification);
			}
			try {
				// attempt counts from 0, so maxRetries 0 means one try and maxRetries 2 means up
				// to three tries.
				for (int attempt = 0; ; attempt++) {
					try {
						ServerResponse response = send();
						// The local file is deleted once the server answers, whatever the HTTP
						// status.
						if (request.autoDeleteFiles) {
							request.file.delete();
						}
						deliverCompleted(response);
						return;
					} catch (CancelledException e) {
						deliverCancelled();
						return;
					} catch (IOException e) {
						if (cancelled) {
							deliverCancelled();
							return;
						}
						if (attempt >= request.maxRetries) {
							deliverError(e);
							return;
						}
					}
				}
			} finally {
				// Runs on success, error and cancel alike, so the map entry and the notification
				// are cleared in every case.
				uploads.remove(request.uploadId);
				if (notifications != null) {
					notifications.cancel(request.uploadId.hashCode());
				}
			}
		}

		private ServerResponse send() throws IOException {
			if (cancelled) {
				throw new CancelledException();
			}
			// Reset on each attempt, so a retry reports progress from 0 again.
			uploadedBytes = 0;
			String boundary = "-------UploadBoundary" + System.currentTimeMillis();
			byte[] head = ("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + request.paramName
					+ "\"; filename=\"" + request.file.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
			byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");

			HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
			try {
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				if (request.userAgent != null) {
					connection.setRequestProperty("User-Agent", request.userAgent);
				}
				if (request.fixedLengthStreaming) {
					// The exact body length is head plus file plus tail: a 120-byte head, a
					// 20000-byte file and a 40-byte tail give 20160.
					connection.setFixedLengthStreamingMode(head.length + totalBytes + tail.length);
				} else {
					connection.setChunkedStreamingMode(0);
				}

				OutputStream out = connection.getOutputStream();
				InputStream in = new FileInputStream(request.file);
				try {
					out.write(head);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						if (cancelled) {
							throw new CancelledException();
						}
						out.write(buffer, 0, n);
						uploadedBytes += n;
						long now = System.currentTimeMillis();
						// lastProgressTime starts at 0, so the first buffer always reports. After
						// that there is at most one report per 300 ms, plus one for the buffer
						// that reaches totalBytes. On a fast link, a 20000-byte file read as 8192,
						// 8192 and 3616 bytes reports on the first and third buffers.
						if (now - lastProgressTime >= PROGRESS_INTERVAL_MS || uploadedBytes == totalBytes) {
							lastProgressTime = now;
							deliverProgress();
						}
					}
					out.write(tail);
					out.flush();
				} finally {
					in.close();
					out.close();
				}

				int code = connection.getResponseCode();
				// Error statuses carry their body on the error stream, and a null stream leaves
				// the body empty.
				InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				if (body != null) {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = body.read(buffer)) != -1) {
						bytes.write(buffer, 0, n);
					}
					body.close();
				}
				return new ServerResponse(code, bytes.toByteArray());
			} finally {
				connection.disconnect();
			}
		}

		private UploadInfo info() {
			return new UploadInfo(request.uploadId, uploadedBytes, totalBytes);
		}

		private void deliverProgress() {
			final UploadInfo info = info();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (UploadStatusReceiver receiver : receivers) {
						receiver.onUploadProgress(info);
					}
				}
			});
		}

		private void deliverCompleted(final ServerResponse response) {
			final UploadInfo info = info();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (UploadStatusReceiver receiver : receivers) {
						receiver.onUploadCompleted(info, response);
					}
				}
			});
		}

		private void deliverError(final Exception exception) {
			final UploadInfo info = info();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (UploadStatusReceiver receiver : receivers) {
						receiver.onUploadError(info, exception);
					}
				}
			});
		}

		private void deliverCancelled() {
			final UploadInfo info = info();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (UploadStatusReceiver receiver : receivers) {
						receiver.onUploadCancelled(info);
					}
				}
			});
		}
	}
}
