/*
 * Keeps the device id in two backup files, one in the app's files directory and one on external
 * storage when it is mounted. getDeviceId picks the app copy, else the external one, else a newly
 * generated id, and rewrites any copy that is missing or differs. syncDeviceId later aligns both
 * files with an id from the caller, once per process and only after a 15-second wait. Both do
 * their file work under the class lock, with file names taken from ApiHelper config keys.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.au.util.c;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.api.ApiHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DeviceIdStore {
	private static boolean idGenerated = false; //没有存储的ID文件, 重新生成的ID
	private static boolean synced = false;
	/**
	 * Holds -1 until the first syncDeviceId call stores SystemClock.uptimeMillis() here to start
	 * the wait.
	 */
	private static long startTime = -1;

	/**
	 * This name acts as a directory: callers append the backup file name to the resulting path and
	 * touch only that backup file.
	 */
	private static String appendIdFileName(String pathPrefix) {
		String fileName = ApiHelper.resolveConfigValue("9000005");
		return new StringBuilder(pathPrefix).append("/").append(fileName).toString();
	}
	
	private static String appendBackupFileName(String pathPrefix) {
		String fileName = ApiHelper.resolveConfigValue("9000006");
		return new StringBuilder(pathPrefix).append("/").append(fileName).toString();
	}
	
	/**
	 * Yields the content only if it is exactly 32 hex digits, else null; a non-null err gets the
	 * reason in its first slot.
	 */
	private static String readIdFile(File file, String[] err) {
		String content = null;
		if (file != null) {
			FileInputStream in = null;
			try {
				// A single read of up to 256 bytes is made; an empty file makes read return -1, so
				// the String constructor throws and the reason lands in err.
				byte[] buf = new byte[256];
				in = new FileInputStream(file);
				int len =in.read(buf);
				content = new String(buf, 0, len);
			} catch (Exception ex) {
				if (err != null)
					err[0] = ex.toString();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						;
					}
				}
			}
			
			if (content != null) {
				if (content.length() != 32) {
					if (err != null)
						err[0] = "len not 32";
					return null;
				}
				
				for (int i = 0; i < content.length(); i++) {
					if (Character.digit(content.charAt(i), 16) < 0) {
						if (err != null)
							err[0] = "invalid content";
						return null;
					}
				}
			}
		} else {
			if (err != null) 
				err[0] = "file == null";
		}
		return content;
	}
	
	public static String getDeviceId(Context context) {
		synchronized (DeviceIdStore.class) {
			File appIdFile = new File(appendIdFileName(context.getFilesDir().toString()));
			File appBackupFile = new File(appendBackupFileName(appIdFile.toString()));
			File extIdFile = null;
			File extBackupFile = null;
			String deviceId = null;

			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//设备没有外部存储, 只有应用内存
			} else {
				extIdFile = new File(appendIdFileName(Environment.getExternalStorageDirectory().toString()));
				extBackupFile = new File(appendBackupFileName(extIdFile.toString()));
			}
			
			String appDeviceId = readIdFile(appBackupFile, null);
			String extDeviceId = readIdFile(extBackupFile, null);
			
			if (appDeviceId == null) {
				if (extDeviceId == null) {
					// With no valid copy, a new id is derived by passing AppUtils.getDeviceId's
					// bytes through c, and it is written to both copies.
					deviceId = AppUtils.getDeviceId(BaseApplication.AppContext());
					deviceId = c.fun_8148f9430ef9491cb42882452085d881(deviceId.getBytes());
					idGenerated = true;
					
					writeIdFile(appBackupFile, deviceId);
					writeIdFile(extBackupFile, deviceId);
				} else {
					deviceId = extDeviceId;
					writeIdFile(appBackupFile, deviceId);
				}
			} else {
				deviceId = appDeviceId;
				// The external copy is rewritten when it is absent, invalid or different, but only
				// while external storage is mounted.
				if (!appDeviceId.equals(extDeviceId) && extBackupFile != null) {
					writeIdFile(extBackupFile, appDeviceId);
				}
			}
			
			return deviceId;
		}
	}
	
	/**
	 * For example, a first call at uptime 1000 ms only records startTime, a call at 9000 ms
	 * returns because 8000 < 15000, and a call at 16000 ms or later runs the reconciliation.
	 */
	public static void syncDeviceId(String newDeviceId) {
		String prevDeviceId = null;
		if (!synced) {
			if (startTime == -1) {
				startTime = SystemClock.uptimeMillis();
			} else {
				boolean isTimeout = (SystemClock.uptimeMillis() - startTime) >= 15000;
				if (isTimeout) {
					Context context = BaseApplication.AppContext();
					
					synchronized (DeviceIdStore.class) {
						if (!synced) {
							File appIdFile = new File(appendIdFileName(context.getFilesDir().toString()));
							File appBackupFile = new File(appendBackupFileName(appIdFile.toString()));
							File extIdFile = null;
							File extBackupFile = null;

							if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								//设备没有外部存储, 只有应用内存
							} else {
								extIdFile = new File(appendIdFileName(Environment.getExternalStorageDirectory().toString()));
								extBackupFile = new File(appendBackupFileName(extIdFile.toString()));
							}
							
							String[] err = new String[1];
							String appDeviceId = readIdFile(appBackupFile, err);
							String appRetErr = err[0];
							// Cleared so an app-side reason is not reported as the external one.
							err[0] = null;
							String extDeviceId = readIdFile(extBackupFile, err);
							String extRetErr = err[0];
							
							if (appDeviceId == null) {
								if (extDeviceId == null) {
									//do nothing
								} else {
									writeIdFile(appBackupFile, prevDeviceId = extDeviceId);
								}
							} else {
								prevDeviceId = appDeviceId;
								if (!appDeviceId.equals(extDeviceId) && extBackupFile != null) {
									writeIdFile(extBackupFile, appDeviceId);
									c.sendMessage(1, "Inner: " + appDeviceId + ", Outter: " + extDeviceId + ", extErr: " + extRetErr);
								} else {
									//do nothing when appDeviceId equals extDeviceId or there is no external file
								}
							}
							
							// Both copies get newDeviceId when the id on file differs from it or
							// none was found; either case is first reported through c.sendMessage.
							boolean needUpdate = false;
							if (prevDeviceId != null) {
								if (prevDeviceId.equals(newDeviceId)) {
								} else {
									needUpdate = true;
									c.sendMessage(1, "prev Id: " + prevDeviceId + ", sync to: " + newDeviceId);
								}
							} else {
								needUpdate = true;
								c.sendMessage(1, "No ID found on File, prepare sync to: " + newDeviceId + ", appErr: " + appRetErr + ", extErr: " + extRetErr);
							}
							
							if (needUpdate) {
								writeIdFile(appBackupFile, newDeviceId);
								writeIdFile(extBackupFile, newDeviceId);
							}
							
							// Set even when nothing was written, so later calls return at the
							// first check.
							synced = true;
						}
					}
				} else {
				} 
			}
		}
	}
	
	/**
	 * Creates missing parent directories and the file, then replaces its content with the id's
	 * bytes in the default charset; a null file is ignored and exceptions are swallowed.
	 */
	private static void writeIdFile(File file, String deviceId) {
		OutputStream out = null;
		if (file != null) {
			try {
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
				out = new FileOutputStream(file);
				out.write(deviceId.getBytes());
			} catch (Exception ex) {
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						;
					}
				}
			}
		}
	}
}
