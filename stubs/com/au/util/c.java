// Stand-in for the app's protected key/value store (com.au.util, not served): only the members
// this app calls. Values come from the plain settings file c.properties beside this class, which
// points the app at this project's stand-in API server on 127.0.0.1; nothing is decoded.
package com.au.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.HashUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class c {

    private static final String PREFS = "au_util_store";
    private static Properties settings;

    private static synchronized Properties settings() {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = c.class.getResourceAsStream("c.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (IOException e) {
                Log.e("au_util", "settings not readable", e);
            }
        }
        return settings;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The configured value of a key, or null when the settings file has none. */
    public static String fun_603eba83a976468caecfc29db3869a8f(String key) {
        return settings().getProperty(key);
    }

    /** A value saved before with the save call, or null. */
    public static String fun_0b35c5d258794c93ab906d426d7525f0(String key) {
        return prefs().getString(key, null);
    }

    /** Saves a value under a key. */
    public static void fun_f6a2a835bdde4886909460659dacf353(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Hands the bytes on unchanged. */
    public static byte[] fun_664f2794a6764a1994a0d837732ef7e4(long timestamp, byte[] bytes) {
        return bytes;
    }

    /** Hands the bytes on unchanged. */
    public static byte[] fun_5b7a9e379e95435180245b726904bb25(long timestamp, byte[] bytes) {
        return bytes;
    }

    /** A 32 hex digit digest of the bytes. */
    public static String fun_8148f9430ef9491cb42882452085d881(byte[] bytes) {
        return HashUtil.hash(new String(bytes));
    }

    /** Reports a message: here it is only logged. */
    public static void sendMessage(int type, String message) {
        Log.i("au_util", type + ": " + message);
    }
}
