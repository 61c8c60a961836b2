/*
 * An immutable snapshot of an upload's byte counts.
 */
package com.belralio.filemanager.upload;

/**
 * The state of one upload at the moment it was reported.
 */
public class UploadInfo {
	private final String uploadId;
	private final long uploadedBytes;
	private final long totalBytes;

	UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
		this.uploadId = uploadId;
		this.uploadedBytes = uploadedBytes;
		this.totalBytes = totalBytes;
	}

	public String getUploadId() {
		return uploadId;
	}

	public long getUploadedBytes() {
		return uploadedBytes;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public int getProgressPercent() {
		// Integer percent, rounded down: 512 of 2048 bytes gives 25. A zero total gives 0 rather
		// than dividing by zero.
		return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
	}
}
