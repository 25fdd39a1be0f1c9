/*
 * Thin wrappers over java.io.File for existence checks and directory creation.
 */
package cn.jj.util;

import java.io.File;

public class FileUtils {

	/**
	 * Returns true if the directory already exists; otherwise returns the result of mkdirs, which
	 * is false when creation fails.
	 */
	public static boolean createDirectory(String dir) {
		File path = new File(dir);
		if (!path.exists()) {
			return path.mkdirs();
		}
		return true;
	}

	public static boolean createParentDirectory(String filename) {
		File parentFile = new File(filename).getParentFile();
		// A path without a parent component has nothing to create
		if (parentFile == null) {
			return true;
		}
		if (!parentFile.exists()) {
			return parentFile.mkdirs();
		}
		return true;
	}

	public static boolean exists(String filename) {
		File file = new File(filename);
		return file.exists();
	}
}
