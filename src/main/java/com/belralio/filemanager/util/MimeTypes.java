package com.belralio.filemanager.util;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * MIME types of files by their extension.
 */
public class MimeTypes {

	/** The document types that the "document" category lists. */
	public static final Set<String> mimeTypes = new HashSet<String>(Arrays.asList(
			"text/plain",
			"application/pdf",
			"application/msword",
			"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
			"application/vnd.ms-excel",
			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
			"application/vnd.ms-powerpoint",
			"application/vnd.openxmlformats-officedocument.presentationml.presentation"));

	/** The MIME type for the file's extension, or the wildcard type when it is unknown. */
	public static String getMimeType(String filePath) {
		String extension = FileUtils.splitExtension(CommonUtils.getFileName(filePath))[1]
				.toLowerCase(Locale.US);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		return type == null ? "*/*" : type;
	}
}
