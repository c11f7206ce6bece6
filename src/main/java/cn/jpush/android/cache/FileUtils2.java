/*
 * Resolves and creates storage folders for the push cache, and writes text or bytes to files.
 * getCacheDir uses a package-named folder on external storage when PushUtils reports it ready.
 * Otherwise it trims the private cache folder by deleting its oldest entry via
 * FileModifiedComparator and deleteRecursively, then builds the path through getFilesCacheDir. Log
 * texts, path segments and the charset come from constants restored by decode at class load.
 */
package cn.jpush.android.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/*
 * 类助手 - 文件操作
 */
public final class FileUtils2 {
	private static final String externalDirErrorMessage = decode("");
	private static final String storageUnavailableMessage = decode("");
	private static final String logTag = decode("");
	private static final String externalDirMissingMessage = decode("");
	private static final String externalSubPath = decode("");
	private static final String deleteFailedMessage = decode("");
	private static final String writeLogSeparator = decode("");
	private static final String nullContextMessage = decode("");
	private static final String charsetName = decode("");
	private static final String writeLogPrefix = decode("");

	// 字符串常量以循环异或的方式存储, 在此还原.
	private static String decode(String encoded) {
		// Each char is XORed with a key chosen by index mod 5, e.g. index 7 uses key 62; applying
		// it twice restores the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 9;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars).intern();
	}

	/**
	 * 在应用的 files 目录下创建子目录 (若不存在).
	 */
	public static String getOrCreateFilesDir(Context context, String cacheFilename) {
		// mkdir creates only the last level, so the parent must already exist; a failure is
		// printed and the path is returned anyway.
		String dn = context.getFilesDir() + "" + cacheFilename;
		try {
			File d = new File(dn);
			if (!d.exists()) {
				d.mkdir();
			}						
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dn + "";
	}
	
	public static String getFileName(String fn) {
		String fileName = "";
		// Null or empty input returns an empty string without calling substring.
		if (!TextUtils.isEmpty(fn)) {
			fileName = fn.substring(fn.lastIndexOf("") + 1, fn.length());
		}
		return fileName;
	}

	public final static String basePath = File.separator + decode("") + File.separator;

	public static String getCacheDir(Context context, String path) {
		try {
			if (PushUtils.isExternalStorageReady()) {
				// The external path ends with a separator and is returned even if mkdirs fails.
				String fn = Environment.getExternalStorageDirectory().getAbsolutePath() + externalSubPath
					+ context.getPackageName() + File.separator + path + File.separator;
				File fb = new File(fn);
				if (!fb.exists()) {
					fb.mkdirs();
				}
				return fn;
			} else {
				String dn = context.getFilesDir() + basePath;
				File d = new File(dn);				
				if (d.exists() && d.isDirectory()) {
					File[] listFiles = d.listFiles();
					// 超过 10 个时删除排序后的最后一个 (最早修改的)
					if (listFiles != null && listFiles.length > 10) {
						// Sorting newest first leaves the oldest entry last; only one entry goes
						// per call, so 13 entries become 12.
						Arrays.sort(listFiles, new FileModifiedComparator());
						deleteRecursively(listFiles[listFiles.length - 1]);
					}
				}
				// This branch's path, unlike the external one, has no trailing separator.
				return getFilesCacheDir(context, path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * @param sub
	 *          外部存储中应用目录下的子路径
	 * @return 已存在的目录路径; 存储不可用或目录不存在时返回空字符串.
	 */
	public static String getExternalDir(Context context, String sub) {

		try {
			if (!PushUtils.isExternalStorageReady()) {
				JLogger.warn(logTag, storageUnavailableMessage);
				return "";
			}

			// Same layout as the external path in getCacheDir, but without a trailing separator,
			// and nothing is created.
			String dn = Environment.getExternalStorageDirectory().getAbsolutePath() + externalSubPath
				+ context.getPackageName() + File.separator + sub;
			File fb = new File(dn);
			if (!fb.exists()) {
				JLogger.warn(logTag, externalDirMissingMessage);
				return "";
			}
			return dn;
		} catch (Exception e) {
			JLogger.warn(logTag, externalDirErrorMessage);
			e.printStackTrace();
			return "";
		}
	}
	
	private static String getFilesCacheDir(Context context, String path) {
		String dn = context.getFilesDir() + basePath + path;
		try {
			File d = new File(dn);
			if (!d.exists()) {
				d.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dn + "";
	}

	/**
	 * Empties a directory depth-first, then deletes it; only the final delete's result is
	 * returned, so a child that stays makes it false.
	 */
	private static boolean deleteRecursively(File f) {

		try {
			if (!f.exists())
				return false;

			if (!f.isFile()) {
				String[] fns = f.list();
				if (fns != null) {
					for (String fn : fns) {
						File fb = new File(f, fn);
						if (!fb.isDirectory()) {
							fb.delete();
						} else {
							deleteRecursively(fb);
						}
					}
				}
				return f.delete();
			} else {
				return f.delete();
			}
		} catch (Exception e) {
			JLogger.error(logTag, deleteFailedMessage);
			return false;
		}
	}
	
	/**
	 * @brief 以文本存储字符串
	 * @param filePath
	 *          文本文件地址
	 * @param text
	 *          待存储的字符串
	 * @return 存储成功或失败都返回true和false
	 */
	public static boolean writeStringToFile(String filePath, String text, Context ctx) {
		// A null context throws rather than returning false, and does so before anything is
		// logged.
		if(ctx == null){
			throw new IllegalArgumentException(nullContextMessage);
		}
		JLogger.verbose(logTag, writeLogPrefix + filePath 
			+ writeLogSeparator + text);
		// A null or empty path or text skips writing and returns false.
		if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(text)) {
			FileOutputStream writer = null;
			try {
				File file = new File(filePath);
				// If the parent folder is missing, createNewFile throws IOException, which returns
				// false; an unknown charset name does the same.
				if (!file.exists())
					file.createNewFile();
				try {
					writer = new FileOutputStream(file);
					byte[] data = text.getBytes(charsetName);
					writer.write(data);
					writer.flush();
				} finally {
					if (writer != null) {
						writer.close();
					}
				}
				return true;
			} catch (IOException e) {
				JLogger.verbose(logTag, "", e);
			}
		}
		return false;
	}
	
    /**
     * Unlike writeStringToFile, I/O errors reach the caller; an empty array returns false before
     * any file is created.
     */
    public static boolean writeBytesToFile(String filePath, byte[] bytes) throws IOException {
        if (TextUtils.isEmpty(filePath) || bytes.length <= 0) {
            return false;
        }
		File file = new File(filePath);
		if (!file.exists())
			file.createNewFile();
		FileOutputStream writer = null;
		try {
			writer = new FileOutputStream(file);
			writer.write(bytes);
			writer.flush();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
		return true;
	}
}
