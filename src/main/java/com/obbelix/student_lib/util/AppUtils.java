/*
 * Collects app and device facts for the rest of the app: installing a downloaded package file,
 * reading the version code, version name and distribution channel, building a device ID and
 * reading the memory class. Version code, version name, channel and device ID are each looked up
 * once and then kept in static fields, so later calls return the first result whatever context
 * they pass. Installing and the memory class query the system on every call.
 */
package com.obbelix.student_lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.channel.analytics.helper.UmengAnalyticsHelper;

import java.io.File;

public class AppUtils {
    private static final String tag = AppUtils.class.getSimpleName();

    /**
     * Static caches, where null or -1 means not yet read; each getter fills only its own field, on
     * its first successful call.
     */
    private static String channel = null;
    private static int versionCode = -1;
    private static String versionName = null;

    /**
     * 安装apk
     */
    public static void installApk( Context act, File apkfile ) {
        // A missing file makes the method return without starting anything, and the caller is not
        // told.
        if( !apkfile.exists() ) {
            return;
        }
        Intent i = new Intent( Intent.ACTION_VIEW );
        i.setDataAndType( Uri.parse( "file://" + apkfile.toString() ), "application/vnd.android.package-archive" );
        // NEW_TASK lets the intent start from a non-activity context, such as an application
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        act.startActivity( i );
    }

    public static String getDeviceModel(){
        return Build.BRAND + "_" + Build.MODEL;
    }

    /**
     * <p>获取程序 版本号</p>
     * <p>Results [ 如  1 ]</p>
     */
    public static int getVersionCode( Context context ){
        // -1 marks "not read"; if the package lookup throws, the field stays -1, so this call
        // returns -1 and the next call tries again.
        if ( versionCode == -1 ){
            PackageInfo pi;
            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return versionCode;
        } else {
            return versionCode;
        }
    }

    /**
     * <p>获取程序 版本名</p>
     * <p>Results [ 如  1.2 ]</p>
     */
    public static String getVersionName( Context context ){
        // A failed lookup leaves the field null, so null is returned now and the lookup is retried
        // on the next call.
        if ( versionName == null ){
            PackageInfo pi;
            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return versionName;
        } else {
            return versionName;
        }
    }

    public static String getChannel( Context context ){
        if ( channel == null ){
            String umengChannel = UmengAnalyticsHelper.getChannel( context );
            // A null or empty channel from the analytics helper becomes "nochannel", so after the
            // first call this never returns null or empty.
            if( TextUtils.isEmpty(umengChannel) ) {
                channel = "nochannel";
            } else {
                channel = umengChannel;
            }
            return channel;
        } else {
            return channel;
        }
    }

    private static String cachedUniqueId;
    public static String getDeviceId(Context context){
        // With a null context nothing is cached and null is returned; the next call that has a
        // context builds and caches the ID.
        if( cachedUniqueId == null ) {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String tmDevice = tm.getDeviceId();
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String wifiMac = wm.getConnectionInfo().getMacAddress();
                // Joins the telephony device ID, the secure Android ID and the Wi-Fi MAC with no
                // separator; StringBuffer.append writes "null" for a null part, so a missing
                // device ID gives "null" followed by the other two values.
                cachedUniqueId = new StringBuffer().append(tmDevice).
                        append(androidId).
                        append(wifiMac).toString();
                return cachedUniqueId;
            }
            return null;
        }else{
            return cachedUniqueId;
        }
    }

    /**
     * Per-app heap limit in megabytes, as reported by ActivityManager.
     */
    public static int getMemoryClass( Context context ){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getMemoryClass();
    }


}
