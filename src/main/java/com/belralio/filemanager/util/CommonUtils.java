package com.belralio.filemanager.util;

import java.util.regex.Pattern;

/**
 * Small string helpers for file names and user input.
 */
public class CommonUtils {

	/** Letters, digits, CJK characters, underscore, dot and 《》 only, as the name filters allow. */
	private static final Pattern PLAIN_TEXT = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5_.《》]+");

	/** The last segment of a path or URL: "/a/b.jpg" gives "b.jpg". */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** True when the name holds only the characters a file or folder name may have here. */
	public static boolean isPlainText(String text) {
		return text != null && PLAIN_TEXT.matcher(text).matches();
	}

	/** The name without its extension: "a.tar.gz" gives "a.tar". */
	public static String stripExtension(String fileName) {
		return FileUtils.splitExtension(fileName)[0];
	}

	/** The extension without the dot, or "" when there is none. */
	public static String getFileExtension(String fileName) {
		return FileUtils.splitExtension(fileName)[1];
	}

	/** True for null, empty or whitespace-only text. */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
