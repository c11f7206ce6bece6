/*
 * Logging facade that copies every message to an optional callback. Debug output reaches logcat
 * only when PRINT_LOG is true, while errors and warnings always do. Warnings are sent to the
 * callback's e method, because the callback has no warning method.
 */
package com.obbelix.rtc.zone;

import android.util.Log;

public class ZoneLog {
	public static final String SDK_TAG = "ZoneSdkJava";
	public static boolean PRINT_LOG = false;

	private static ZoneLogCallback mCallback;

	public interface ZoneLogCallback {
		void e(String tag, String msg);
		void d(String tag, String msg);
	}

	public static void d(String tag, String msg) {
		if(mCallback != null) {
			mCallback.d(tag, msg);
		}
		if(PRINT_LOG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg){
		if(mCallback != null) {
			mCallback.e(tag, msg);
		}
		Log.e(tag, msg);
	}

	public static void w(String tag, String msg){
		if(mCallback != null) {
			mCallback.e(tag, msg);
		}
		Log.w(tag, msg);
	}

	public static void setCallback(ZoneLogCallback callback) {
		mCallback = callback;
	}

}
