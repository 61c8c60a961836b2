package com.belralio.filemanager.util;

import java.io.File;

/**
 * Path helpers.
 */
public class FileHelper {

	/** Joins a folder and a path below it with one separator. */
	public static String joinPath(String dir, String path) {
		return new File(dir, path).getPath();
	}
}
