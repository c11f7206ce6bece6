/*
 * Reads and writes single values in named private SharedPreferences files of the application
 * context. Each getter returns the caller's default when the application context is null or the
 * key is absent. Each setter, and remove, opens an editor and saves with apply, so the in-memory
 * value changes at once and the disk write follows later.
 */
package com.obbelix.comm_lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbelix.comm_lib.BaseApplication;

/**
 * 应用程序配置工具类
 */
public class PrefsUtil {


	// 系统默认的pref工具
	private static SharedPreferences getPrefs(String name) {
		// Looked up by name on each call; MODE_PRIVATE limits the file to this application.
		return BaseApplication.getAppContext().getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String sharedPrefsFileName,String key, boolean defaultValue) {
		// Lets reads made before the context exists fall back to the default; the setters have no
		// such check and need the context to be set.
		if (BaseApplication.getAppContext() == null) {
			return defaultValue;
		}
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		// A key stored under another type makes the typed getter throw ClassCastException rather
		// than return the default.
		return prefs.getBoolean(key, defaultValue);
	}
	public static int getInt(String sharedPrefsFileName,String key, int defaultValue) {
		if (BaseApplication.getAppContext() == null) {
			return defaultValue;
		}
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		return prefs.getInt(key, defaultValue);
	}
	public static String getString(String sharedPrefsFileName,String key, String defaultValue) {
		if (BaseApplication.getAppContext() == null) {
			return defaultValue;
		}
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		return prefs.getString(key, defaultValue);
	}
	public static long getLong(String sharedPrefsFileName,String key, long defaultValue) {
		if (BaseApplication.getAppContext() == null) {
			return defaultValue;
		}
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		return prefs.getLong(key, defaultValue);
	}

	public static void putBoolean(String sharedPrefsFileName,String key, boolean value) {
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// apply returns before the value reaches disk and reports no failure to the caller.
		editor.apply();
	}

	public static void putInt(String sharedPrefsFileName,String key, int value) {
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void putString(String sharedPrefsFileName,String key, String value) {
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static void putLong(String sharedPrefsFileName,String key, long value) {
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.apply();
	}
	public static void remove(String sharedPrefsFileName, String key) {
		SharedPreferences prefs = getPrefs(sharedPrefsFileName);
		SharedPreferences.Editor editor = prefs.edit();
		// Removing a key that is not present leaves the file as it was.
		editor.remove(key);
		editor.apply();
	}

}
