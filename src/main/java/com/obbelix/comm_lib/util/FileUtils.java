/*
 * Walks directory trees recursively: one sums the lengths of the files inside, the other deletes
 * everything below a folder but keeps the folder itself.
 */
package com.obbelix.comm_lib.util;

import java.io.File;

/**
 * 文件与目录的辅助方法
 */
public class FileUtils {

	/**
	 * 目录（或文件）占用的字节数，含全部子目录
	 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or an unreadable path, so a file counts its own
		// length and anything else counts zero.
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		for (File child : children) {
			size += child.isDirectory() ? getFolderSize(child) : child.length();
		}
		return size;
	}

	/**
	 * 删除目录下的全部内容，目录本身保留
	 */
	public static void deleteFolder(File folder) {
		File[] children = folder.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Contents go first, because delete fails on a directory that is not empty.
			if (child.isDirectory()) {
				deleteFolder(child);
			}
			child.delete();
		}
	}
}
