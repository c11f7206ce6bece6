/*
 * Collects device facts (OS, model, screen, battery, network, IP, telephony and MAC values) and
 * derives a persistent device identifier, cached in SdkConfig and mirrored into Settings.System
 * and a file under external storage so later lookups can find it again. generateDeviceId and
 * getOrCreateDeviceId each fall back through several sources in a fixed order, and refreshDeviceId
 * calls resetState when the current identifiers no longer match what was stored. The class also
 * checks the manifest setup that the push service needs, posts a notification, sends broadcasts,
 * holds a wake lock and schedules an alarm. Every text constant comes from the strings table,
 * which the static initializer fills before any method runs.
 */
package cn.jiguang.device2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiguang.core.SdkGlobals;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connect.ConnectionState;
import cn.jiguang.device.DeviceInfo;
import cn.jiguang.device.WakeLockManager;
import cn.jiguang.log.Logger2;

import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceUtils {
	/**
	 * Table of decoded text constants filled once by the static initializer; methods refer to
	 * messages, keys, paths and permission names only by their index here.
	 */
	private static final String[] strings;

	/**
	 * Records which source generateDeviceId took its result from (cache, settings, file or newly
	 * generated); it starts at 1 from the static initializer.
	 */
	public static int statusCode;

	/**
	 * Time in milliseconds at which acquireWakeLock last acquired the lock; releaseWakeLock uses
	 * it to log how long the lock was held and then sets it back to 0.
	 */
	private static long wakeLockStartTime = 0L;

	/**
	 * Values that make an id unusable in isUsableId, whether they match the id exactly or begin
	 * it.
	 */
	private static List<String> excludedPrefixes;
	/**
	 * Permissions that checkPushService requires when push or the service is enabled;
	 * checkPushService also appends the package-specific permission here before it checks the
	 * list.
	 */
	private static final ArrayList<String> requiredPermissions;
	/**
	 * Permissions whose absence only produces a warning in checkPushService.
	 */
	private static final ArrayList<String> recommendedPermissions;
	/**
	 * Also only warned about; the last entry is the same permission that gates reading the Wi-Fi
	 * MAC address.
	 */
	private static final ArrayList<String> optionalPermissions;
	/**
	 * Single receiver instance created on first use and reused by registerPushReceivers for every
	 * filter it registers.
	 */
	private static PushReceiver pushReceiver;

	public static String getScreenSize(Context context) {
		// Joins the pixel width and height reported by the display metrics; strings[52] is
		// returned only if the metrics object is null.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (dm != null) {
			return dm.widthPixels + "" + dm.heightPixels;
		}
		return strings[52];
	}

	/**
	 * Builds one record from fixed fields in a fixed order, with strings[28] between them: OS
	 * release joined with the SDK level, model, a ROM property, device name, SDK version name, the
	 * given device id, a 0/1 flag and the screen size.
	 */
	public static String buildDeviceInfo(Context context, String deviceId) {
		StringBuilder info = new StringBuilder();
		// The release string and the numeric API level are joined into a single field, so this
		// field holds both values.
		String osVersion = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
		String model = Build.MODEL;
		String romInfo = SystemPropertyUtil.getSystemProperty(context, strings[29], strings[23]);
		String product = Build.DEVICE;

		// Empty values become a single space so that every field still appears and the separators
		// keep their positions.
		if (TextUtils.isEmpty(model)) {
			model = " ";
		}
		if (TextUtils.isEmpty(product)) {
			product = " ";
		}
		if (TextUtils.isEmpty(romInfo)) {
			romInfo = " ";
		}

		String versionName = SdkConfig.getVersionName();
		if (StringUtils.isEmpty(versionName)) {
			versionName = " ";
		}
		info.append(osVersion).append(strings[28]);
		info.append(model).append(strings[28]);
		info.append(romInfo).append(strings[28]);
		info.append(product).append(strings[28]);
		info.append(versionName).append(strings[28]);
		info.append(deviceId).append(strings[28]);

		// The flag depends only on the prefix of the APK path: 1 when it starts with strings[25],
		// otherwise 0, including when the path is missing.
		String src = context.getApplicationInfo().sourceDir;
		boolean flag = false;
		if (!StringUtils.isEmpty(src)) {
			Logger2.debug(strings[1], new StringBuilder(strings[27]).append(src).toString());

			if (src.startsWith(strings[25])) {
				flag = true;
			} else if (src.startsWith(strings[24])) {
				flag = false;
			} else {
				flag = false;
				Logger2.info(strings[1], strings[26]);
			}

		} else {
			flag = false;
			Logger2.error(strings[1], strings[22]);
		}
		// Appended without a separator in front because the previous field already ended with
		// strings[28]; the screen size then gets its own separator.
		info.append(flag ? 1 : 0);

		info.append(strings[28]).append(getScreenSize(context));

		return info.toString();
	}

	/**
	 * Digests the string with the algorithm named by strings[2] and returns the digest bytes as
	 * hexadecimal text, or an empty string when digesting fails.
	 */
	public static String hashToHex(String s) {
		String hex = "";
		try {
			MessageDigest hash = MessageDigest.getInstance(strings[2]);
			// Each char is narrowed to its low eight bits, so this differs from hashStringHex,
			// which encodes with the charset named by strings[3].
			char[] chars = s.toCharArray();
			byte[] bs = new byte[chars.length];
			for (int i = 0; i < chars.length; i++) {
				bs[i] = (byte) chars[i];
			}
			byte[] bts = hash.digest(bs);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bts.length; i++) {
				// The byte is widened to 0..255 first; Integer.toHexString on a negative byte
				// would otherwise give eight hex digits of a sign-extended int.
				int temp = toUnsignedInt(bts[i]);
				if (temp < 16) {
					sb.append("");
				}
				sb.append(Integer.toHexString(temp));
			}
			hex = sb.toString();
		} catch (Exception e) {
			Logger2.debug(strings[1], strings[0]);
		}
		return hex;
	}

	/**
	 * Same digest-to-hex routine as hashToHex, applied directly to raw bytes with no text
	 * conversion.
	 */
	public static String hashBytesToHex(byte[] bytes) {
		String hex = "";
		try {
			MessageDigest hash = MessageDigest.getInstance(strings[2]);
			byte[] bts = hash.digest(bytes);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bts.length; i++) {
				int temp = toUnsignedInt(bts[i]);
				if (temp < 16) {
					sb.append("");
				}
				sb.append(Integer.toHexString(temp));
			}
			hex = sb.toString();
		} catch (Exception e) {
			Logger2.debug(strings[1], strings[0]);
		}
		return hex;
	}

	/**
	 * Wraps a non-empty result string in a JSON object together with the test parameter and the
	 * SDK uid; returns null for a null or empty result or when any put fails.
	 */
	public static JSONObject buildJsonObject(String testParam, String result) {
		if ((result == null) || (result.length() == 0)) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put(strings[125], result);
			json.put(strings[48], testParam);
			json.put(strings[124], SdkConfig.getUid());
		} catch (Exception e) {
			Logger2.error(strings[1], e.getMessage());
			return null;
		}
		return json;
	}

	/**
	 * Same wrapper as buildJsonObject, but for a JSONArray result; an empty array also yields
	 * null.
	 */
	public static JSONObject buildJsonArrayObject(String testParam, JSONArray result) {
		if ((result == null) || (result.length() == 0)) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put(strings[125], result);
			json.put(strings[48], testParam);
			json.put(strings[124], SdkConfig.getUid());
		} catch (Exception e) {
			Logger2.error(strings[1], e.getMessage());
			return null;
		}
		return json;
	}

	/**
	 * Releases the lock stored in WakeLockManager only when it is currently held, then logs how
	 * long it was held using wakeLockStartTime; every exception is caught, so the caller never
	 * sees a failure.
	 */
	public static void releaseWakeLock() {
		try {
			PowerManager.WakeLock wakeLock = WakeLockManager.getInstance().getWakeLock();
			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					try {
						wakeLock.release();
						// Elapsed time since acquireWakeLock recorded the start, in milliseconds;
						// the start is reset to 0 right away so it is not used again.
						long mDuration = java.lang.System.currentTimeMillis() - wakeLockStartTime;
						wakeLockStartTime = 0L;
						Logger2.verbose(strings[1], new StringBuilder(strings[30]).append(mDuration).toString());
					} catch (RuntimeException e) {
						Logger2.debug(strings[1], strings[33], e);
					}
				} else {
					Logger2.verbose(strings[1], strings[34]);
				}
			}
		} catch (IllegalStateException ie) {
			ie.printStackTrace();
			Logger2.debug(strings[1], strings[31]);
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.debug(strings[1], strings[32]);
		}
	}

	/**
	 * Compares the current IMEI with the last one stored and, when the two no longer fit together,
	 * clears all stored device state through resetState; it does nothing when SdkConfig says the
	 * device check is skipped.
	 */
	public static void refreshDeviceId(Context context) {
		int classId;
		if (SdkConfig.isDeviceCheckSkipped()) {
			return;
		}
		String imei = getImei(context, "");
		String currentDeviceId = SdkConfig.getLastImei();
		String androidId = getAndroidId(context);
		// A single space is used in place of a missing Android ID or MAC so that the stored-value
		// comparisons in SdkConfig get a fixed value rather than null.
		if (StringUtils.isEmpty(androidId)) {
			androidId = " ";
		}
		String macAddress = getMacAddress2(context, "");
		if (StringUtils.isEmpty(macAddress)) {
			macAddress = " ";
		}

		// classifyId returns 0 for an empty or unmatched id and 1 or 2 for the two recognised
		// formats; the branches below choose what must still match, based on these two classes.
		int currentClass = classifyId(currentDeviceId);
		classId = classifyId(imei);

		// If either id is unclassified, the device counts as unchanged when the Android ID and MAC
		// still match the stored pair.
		if ((0 == currentClass) || (0 == classId)) {
			if (SdkConfig.isSameAndroidIdAndMac(androidId, macAddress)) {
				return;
			}
		} else if (((1 == currentClass) && (2 == classId)) || ((2 == currentClass) && (1 == classId))) {
			return;
		} else if (currentClass == classId) {
			if (!imei.equals(currentDeviceId)) {
				if (SdkConfig.isSameAndroidIdAndMac(androidId, macAddress)) {
					return;
				}
			} else if (SdkConfig.isSameImeiAndAndroidId(imei, androidId)) {
				return;
			}
		}

		// Reached when no branch above returned, including when the classes differ in any other
		// way, for example 1 against 1 with nothing else matching.
		resetState(context);
	}

	/**
	 * Reports whether any service in the system resolves the given action; an empty result or any
	 * error counts as unavailable.
	 */
	private static boolean isServiceAvailable(Context context, String action, boolean flag) {
		try {
			PackageManager pkgManager = context.getPackageManager();
			Intent intent = new Intent(action);
			List<ResolveInfo> list = pkgManager.queryIntentServices(intent, 0);
			if (list.isEmpty()) {
				return false;
			}
		} catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[71]).append(e.getMessage()).toString());
			return false;
		}

		return true;
	}

	// Collects the trimmed values of the matching lines of a system file.
	public static String readFileFieldValues() {
		// Stays empty when the file at strings[53] does not exist or reading fails; matched values
		// are appended one after another with no separator.
		StringBuffer sb = new StringBuffer();
		// Only lines containing strings[54] contribute, and only the part after the first
		// character position is kept, trimmed.
		if (new File(strings[53]).exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(new File(strings[53])));
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						reader.close();
						break;
					}
					if (line.contains(strings[54])) {
						int index = line.indexOf("");
						if (index >= 0 && index < line.length() - 1) {
							index++;
							sb.append(line.substring(index).trim());
						}
					}
				}
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	/**
	 * Like hashToHex, but the text is first encoded with the charset named by strings[3], so chars
	 * above eight bits keep all their bytes.
	 */
	public static String hashStringHex(String str) {
		String hex = "";
		try {
			MessageDigest hash = MessageDigest.getInstance(strings[2]);
			byte[] bytes = hash.digest(str.getBytes(strings[3]));

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				int temp = toUnsignedInt(bytes[i]);
				if (temp < 16) {
					sb.append("");
				}
				sb.append(Integer.toHexString(temp));
			}
			hex = sb.toString();
		} catch (Exception e) {
			Logger2.debug(strings[1], strings[0]);
		}
		return hex;
	}

	/**
	 * Returns true only when the package manager reports the permission as granted (0) for this
	 * app's package; a null context or empty name throws inside the try and ends up returning
	 * false.
	 */
	public static boolean hasPermission(Context ctx, String permissionName) {
		try {
			if ((ctx == null) || TextUtils.isEmpty(permissionName)) {
				throw new IllegalArgumentException(strings[72]);
			}
			PackageManager pm = ctx.getPackageManager();
			return pm.checkPermission(permissionName, ctx.getPackageName()) == 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Passing a null receiver reads the last sticky battery intent without registering anything,
	 * so nothing needs to be unregistered.
	 */
	public static int getBatteryLevel(Context context) {

		if (context != null) {
			IntentFilter batteryIntentFilter = new IntentFilter(strings[139]);
			Intent batteryIntent = null;
			try {
				batteryIntent = context.registerReceiver(null, batteryIntentFilter);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (batteryIntent != null) {
				int status = batteryIntent.getIntExtra(strings[140], -1);
				// The level is reported only while the battery is charging or full; when
				// discharging, when status is missing (-1) or when the context is null, the result
				// is -1.
				boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
						|| status == BatteryManager.BATTERY_STATUS_FULL;

				if (isCharging) {
					int level = batteryIntent.getIntExtra(strings[141], -1);
					return level;
				}
			}
			return -1;

		} else {
			return -1;
		}

	}

	/**
	 * Packs the first three parts split by strings[85] into one int, 8 bits for each of the two
	 * lower parts; e.g. parts 3, 1 and 2 give (3 << 16) + (1 << 8) + 2 = 196866.
	 */
	public static int parseVersionCode(String versionName) {

		// Fewer than three parts raise ArrayIndexOutOfBoundsException and a non-numeric part
		// raises NumberFormatException; neither is caught here.
		String[] mVerParts = versionName.split(strings[85]);
		int newVersion = (Integer.parseInt(mVerParts[0]) << 16) + (Integer.parseInt(mVerParts[1]) << 8) + Integer.parseInt(mVerParts[2]);
		return newVersion;
	}

	/**
	 * Returns the telephony device id when the permission named by strings[10] is granted,
	 * otherwise the default; the platform call may itself return null, which replaces the default.
	 */
	public static String getImei(Context c, String DefaultStr) {
		String deviceid = DefaultStr;
		try {
			if (hasPermission(c, strings[10])) {
				TelephonyManager tm = (TelephonyManager) c.getSystemService(strings[11]);
				deviceid = tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceid;
	}

	/**
	 * Writes the id as the only content of the file strings[35] inside the storage folder,
	 * replacing any earlier file; returns the id on success and null when the path, creation or
	 * write fails.
	 */
	private static String saveIdToFile(String deviceId) {
		String path = getExternalStorageDir();

		FileOutputStream fos = null;
		if (!StringUtils.isEmpty(path)) {
			File folder = new File(path);
			if (!folder.exists()) {
				try {
					// Only the last folder level is created, so this succeeds only when its parent
					// already exists.
					folder.mkdir();
				} catch (Exception e) {
					Logger2.info(strings[1], strings[117], e);
				}
			}

			String fileDir = getIdFilePath();
			if (StringUtils.isEmpty(fileDir)) {
				Logger2.errorInternal(strings[1], strings[118]);
			} else {
				File f = new File(path + strings[35]);
				if (f.exists()) {
					try {
						// The old file is deleted and created again so that the write starts from
						// an empty file.
						f.delete();
					} catch (SecurityException e) {
						return null;
					}
				}
				try {
					f.createNewFile();
				} catch (IOException e) {
					Logger2.info(strings[1], strings[6], e);
					return null;
				}
				try {
					fos = new FileOutputStream(f);
					// Written with the platform default charset and no line break; readIdFromFile
					// reads back the first line.
					fos.write(deviceId.getBytes());
					fos.flush();
					Logger2.info(strings[1], strings[114]);
				} catch (IOException ioe) {
					Logger2.info(strings[1], strings[115], ioe);
					return null;
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
						}
					}
				}
				return deviceId;
			}
		} else {
			Logger2.error(strings[1], strings[116]);
		}

		return null;
	}

	/**
	 * Base folder for the id files: the external storage root with strings[122] appended, or
	 * null/empty when the root cannot be read.
	 */
	private static String getExternalStorageDir() {
		String path = null;
		try {
			path = Environment.getExternalStorageDirectory().getPath();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}
		if (!StringUtils.isEmpty(path)) {
			return path + strings[122];
		} else {
			return path;
		}
	}

	/**
	 * Full path of the id file shared by saveIdToFile and readIdFromFile; null when there is no
	 * storage folder.
	 */
	private static String getIdFilePath() {
		String path = getExternalStorageDir();

		String fileName = null;
		if (path != null) {
			fileName = path + strings[35];
		}
		return fileName;
	}

	/**
	 * Maps a signed byte to 0..255; e.g. (byte) 0xF0, which is -16, gives 240.
	 */
	public static int toUnsignedInt(byte value) {
		return value & 0xFF;
	}

	/**
	 * Posts an ongoing, non-clearable notification whose tap fires a broadcast to PushReceiver,
	 * but only when the app's certificate passes isSignedByTrustedCertificate; without a declared
	 * PushReceiver the work goes to NotificationTask on the main thread.
	 */
	public static void sendNotification(Context context, String msg_content, int offline_type) {
		if (isSignedByTrustedCertificate(context)) {

			if (isReceiverRegistered(context, PushReceiver.class)) {

				Logger2.debug(strings[1], strings[39]);

				Intent intent = new Intent(context, PushReceiver.class);
				intent.setAction(strings[41]);
				intent.putExtra(strings[47], true);

				intent.putExtra(strings[49], msg_content);

				// Request code 0 with FLAG_UPDATE_CURRENT means every such notification shares one
				// PendingIntent, whose extras are replaced by the latest message.
				intent.putExtra(strings[48], -1);

				PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationManager nm = (NotificationManager) context.getSystemService(strings[40]);
				int smallIconId = 0;

				try {
					smallIconId = context.getPackageManager().getApplicationInfo(
							context.getApplicationContext().getPackageName(), 0).icon;
				} catch (Exception e) {
					Logger2.infoInternal(strings[1], strings[46], e);
					// Falls back to a platform icon when the app icon cannot be read, because a
					// notification needs a small icon.
					smallIconId = android.R.drawable.ic_menu_share;
				}
				String contentTitle = strings[44];

				String contentText = strings[45];
				Notification notification = null;
				long when = java.lang.System.currentTimeMillis();
				// Before Honeycomb the notification is built with the old constructor and its
				// content is set by calling the method named strings[43] on the class named
				// strings[38] through reflection; failure leaves the notification without its
				// content or tap action.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					notification = new Notification(smallIconId, msg_content, when);

					notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
					try {
						Class<?> classType = Class.forName(strings[38]);
						Method m = classType.getDeclaredMethod(strings[43], new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class });

						m.invoke(notification, context, contentTitle, contentText, broadcast);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					notification = new Notification.Builder(context.getApplicationContext())
							.setContentTitle(contentTitle).setContentText(contentText)
							.setContentIntent(broadcast).setSmallIcon(smallIconId).setTicker(msg_content).setWhen(when)
							.getNotification();

					notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
				}

				if (notification != null) {
					// The message's hash code is used as the notification id, so posting the same
					// message text again replaces the earlier notification instead of adding one.
					nm.notify(msg_content.hashCode(), notification);
				}
			} else {
				new Handler(Looper.getMainLooper()).post(new NotificationTask(context, msg_content));
			}
		} else {
			Logger2.verbose(strings[1], strings[42]);
		}

	}

	/**
	 * Wraps a single optional key/value pair in a bundle; a null key sends the broadcast with only
	 * the sender id added.
	 */
	public static void sendBroadcast(Context context, String action, String key, String value) {
		Bundle bundle = new Bundle();
		if (key != null) {
			bundle.putString(key, value);
		}
		sendBroadcastWithExtras(context, action, bundle);
	}

	public static void sendBroadcastWithExtras(Context context, String action, Bundle bundle) {
		if (bundle != null) {
			try {
				Intent intent = new Intent(action);

				// The caller's bundle is changed in place: the sender id goes in under
				// strings[149] before it is attached.
				bundle.putString(strings[149], SdkConfig.getSenderId());

				intent.putExtras(bundle);
				// Adding the package name as a category limits delivery to receivers whose filters
				// list that category.
				intent.addCategory(context.getPackageName());

				context.sendBroadcast(intent);
			} catch (Throwable e) {
				Logger2.warnInternal(strings[1], new StringBuilder(strings[148]).append(e.getMessage()).append(strings[147]).append(action).toString());
			}
		} else {
			Logger2.errorInternal(strings[1], strings[146]);
		}
	}

	/**
	 * True only when the external storage state equals strings[62]; every id read or write on
	 * external storage checks this first.
	 */
	private static boolean isExternalStorageMounted() {
		boolean isMounted = false;

		isMounted = Environment.getExternalStorageState().equals(strings[62]);
		if (!isMounted) {
			Logger2.debug(strings[1], strings[63]);
		}

		return isMounted;
	}

	/**
	 * Checks the manifest for the receiver class by explicit component; an empty query or any
	 * error counts as not registered.
	 */
	private static boolean isReceiverRegistered(Context context, Class<?> receiver) {
		try {
			PackageManager pkgManager = context.getPackageManager();
			Intent intent = new Intent(context, receiver);
			List<ResolveInfo> list = pkgManager.queryBroadcastReceivers(intent, 0);
			if (list.isEmpty()) {
				return false;
			}
		} catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[119]).append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[37]);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// Connected means there is an active network and it reports itself connected; any
			// failure reads as not connected.
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the first id found in this order: SdkConfig cache, Settings.System, the external id
	 * file, or a newly generated one; each source found is copied back into the earlier stores and
	 * statusCode records which source it was.
	 */
	public static String generateDeviceId(Context context) {
		String fileDeviceId = null;
		String deviceId = SdkConfig.getCachedId();
		if (StringUtils.isEmpty(deviceId)) {

			// The cached id is empty at this point, so without the settings permission the call
			// returns that empty value and lookup continues.
			String spDeviceId = readSettingsId(context, deviceId);
			if (StringUtils.isEmpty(spDeviceId)) {

				if (isExternalStorageMounted()) {
					if (hasPermission(context, strings[87])) {
						// From API 23 the file is read only when both storage permissions
						// strings[87] and strings[86] are granted; earlier, strings[87] alone is
						// enough.
						if (Build.VERSION.SDK_INT >= 23) {
							if (hasPermission(context, strings[87]) && hasPermission(context, strings[86])) {

								fileDeviceId = readIdFromFile();
							}
						} else {
							fileDeviceId = readIdFromFile();
						}
					}
				} else {
					Logger2.error(strings[1], strings[150]);
				}

				if (StringUtils.isEmpty(fileDeviceId)) {

					String imei = "";
					// From API 23 the IMEI is left out and only Android ID, MAC and a random UUID
					// feed the hash.
					if (Build.VERSION.SDK_INT < 23) {
						imei = getImei(context, fileDeviceId);
					}
					String androidId = getAndroidId(context);
					String macAddress = getMacAddress2(context, "");
					String uuid = UUID.randomUUID().toString();
					// The random UUID makes each generated id new even when the hardware values
					// are the same, so the id lasts only as long as the stores below keep it.
					deviceId = hashToHex(imei + androidId + macAddress + uuid);
					if (StringUtils.isEmpty(deviceId)) {
						// If hashing fails and returns empty, the raw UUID is used so the id is
						// never empty.
						deviceId = uuid;
					}

					SdkConfig.setCachedId(deviceId);
					statusCode = StatusCodes.GENERATED - 1;
					saveSettingsId(context, deviceId);
					saveIdIfPermitted(context, deviceId);

					return deviceId;
				} else {
					statusCode = StatusCodes.FROM_FILE - 1;
					saveSettingsId(context, fileDeviceId);
					SdkConfig.setCachedId(fileDeviceId);

					return fileDeviceId;
				}

			} else {
				// An id found only in settings is also written to the external file so the two
				// stores agree.
				statusCode = StatusCodes.FROM_SETTINGS - 1;

				saveIdIfPermitted(context, spDeviceId);
				SdkConfig.setCachedId(spDeviceId);
				return spDeviceId;
			}
		} else {
			statusCode = StatusCodes.FROM_CACHE - 1;
			return deviceId;
		}

	}

	/**
	 * Writes a non-empty id to all three stores: Settings.System, the external file (when allowed)
	 * and the SdkConfig cache; an empty id changes nothing.
	 */
	public static void saveDeviceId(Context context, String deviceId) {
		if (!StringUtils.isEmpty(deviceId)) {
			saveSettingsId(context, deviceId);
			saveIdIfPermitted(context, deviceId);
			SdkConfig.setCachedId(deviceId);
		}
	}

	public static void scheduleAlarm(Context context) {

		Logger2.debug(strings[1], strings[74]);
		// The configured interval is multiplied by 1000 to give milliseconds; e.g. an interval of
		// 300 gives a first firing 300000 ms from now.
		final long INITIAL_DELAY = SdkConfig.getAlarmInterval() * 1000;
		final long ELAPSED_REALTIME = java.lang.System.currentTimeMillis()
				+ INITIAL_DELAY;
		Logger2.info(strings[1], new StringBuilder(strings[76]).append(INITIAL_DELAY).append(strings[75]).toString());
		// Same intent and request code 0 as in cancelAlarm, so the two PendingIntents match and
		// cancel removes this alarm.
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				0);
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(strings[73]);
		try {
			// Below KitKat the alarm repeats inexactly at the same interval; from KitKat it is a
			// single firing with a zero-length window, so it has to be scheduled again for the
			// next one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, ELAPSED_REALTIME,
						INITIAL_DELAY, pendingIntent);
			} else {
				mAlarmManager.setWindow(AlarmManager.RTC_WAKEUP, ELAPSED_REALTIME, 0,
						pendingIntent);
			}
		} catch (Exception e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[77]).append(e.getMessage()).toString());
		}
	}

	/**
	 * Returns the secure setting named by strings[123], or an empty string if the lookup throws;
	 * the platform may still return null.
	 */
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					strings[123]);
		} catch (SecurityException e) {

		} catch (Exception e2) {

		}
		return androidId;
	}

	/**
	 * Cancels any alarm set by scheduleAlarm; a failure only logs a warning.
	 */
	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				0);
		try {
			AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(strings[73]);
			mAlarmManager.cancel(pendingIntent);
		} catch (Exception e) {
			Logger2.warn(strings[1], strings[133]);
		}
	}

	/**
	 * Returns the first line of the id file on external storage, or null when there is no path, no
	 * file, no lines or a read error.
	 */
	private static String readIdFromFile() {
		String path = null;
		String fileName = null;

		String deviceId = null;

		path = getIdFilePath();

		if (StringUtils.isEmpty(path)) {
			Logger2.errorInternal(strings[1], strings[118]);
		} else {
			fileName = path;
		}
		if (!StringUtils.isEmpty(fileName)) {
			File f = new File(fileName);
			if (f.exists()) {
				try {
					ArrayList<String> result = FileReaderUtil.readLines(new FileInputStream(f));

					if (result.size() > 0) {
						deviceId = result.get(0);
						Logger2.info(strings[1], new StringBuilder(strings[120]).append(deviceId).toString());

						return deviceId;
					}
				} catch (Exception e) {

				}
			}
		}

		return null;
	}

	/**
	 * Checks the manifest for the given service class by explicit component; an empty query or any
	 * error counts as not registered.
	 */
	private static boolean isServiceRegistered(Context context, Class<?> service) {
		try {
			PackageManager pkgManager = context.getPackageManager();
			Intent intent = new Intent(context, service);
			List<ResolveInfo> list = pkgManager.queryIntentServices(intent, 0);
			if (list.isEmpty()) {
				return false;
			}
		} catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[113]).append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	/**
	 * Returns whether the permission is defined on the device at all, not whether it is granted;
	 * null context or empty name throws IllegalArgumentException before the try, so callers see
	 * it.
	 */
	private static boolean isPermissionDefined(Context context, String permission) {
		if ((context == null) || TextUtils.isEmpty(permission)) {
			throw new IllegalArgumentException(strings[72]);
		}
		try {
			PackageManager pkgManager = context.getPackageManager();
			pkgManager.getPermissionInfo(permission, 128);
			return true;
		} catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[132]).append(e.getMessage()).toString());

			return false;
		}
	}

	/**
	 * True when a receiver in this package resolves the action and its class name equals the given
	 * name; errors count as not found.
	 */
	private static boolean hasReceiverForAction(Context p_context, String target_BroadcastReceiver_name, String p_action)
	{
		try
		{
			PackageManager pm = p_context.getPackageManager();
			Intent intent = new Intent(p_action);
			intent.setPackage(p_context.getPackageName());
			List<ResolveInfo> rs = pm.queryBroadcastReceivers(intent, 0);
			for (ResolveInfo resinfo : rs)
			{
				if (resinfo.activityInfo != null && resinfo.activityInfo.name.equals(target_BroadcastReceiver_name))
				{
					return true;
				}
			}
		}
		catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[130]).append(e.getMessage()).toString());
		}
		return false;

	}

	/**
	 * Uses the id stored in SdkConfig while it is usable; otherwise resolves a new one through
	 * resolveDeviceId and stores it for later calls.
	 */
	public static String getOrCreateDeviceId(Context context) {

		String deviceId = SdkConfig.getDeviceId(context);
		if (StringUtils.isEmpty(deviceId) || !isUsableId(deviceId)) {
			deviceId = resolveDeviceId(context);

			SdkConfig.setDeviceId(context, deviceId);
		}
		return deviceId;
	}

	/**
	 * An id is usable when it is non-empty, at least 10 chars long and neither equal to nor
	 * starting with any excluded value; e.g. a 9-char id is rejected before the prefix check.
	 */
	private static boolean isUsableId(String deviceId) {
		if (!StringUtils.isEmpty(deviceId)) {
			if (deviceId.length() < 10) {

				return false;
			}

			for (int i = 0; i < excludedPrefixes.size(); i++) {
				if (deviceId.equals(excludedPrefixes.get(i)) || deviceId.startsWith(excludedPrefixes.get(i))) {

					return false;
				}
			}
			return true;
		} else {

			return false;
		}
	}

	/**
	 * The key set in SdkGlobals wins; otherwise it is read from the manifest meta-data under
	 * strings[151], and the result may still be null.
	 */
	public static String getAppKey(Context context) {
		String key = SdkGlobals.appKey;
		if (StringUtils.isEmpty(key)) {
			PackageManager pkgMgr = context.getPackageManager();
			try {
				ApplicationInfo appInfo = pkgMgr.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (appInfo != null && appInfo.metaData != null) {
					key = appInfo.metaData.getString(strings[151]);

				}
			} catch (PackageManager.NameNotFoundException e) {

			}
		}
		return key;
	}

	/**
	 * Always releases the previous lock first, then creates a new partial wake lock, stores it in
	 * WakeLockManager and acquires it.
	 */
	public static void acquireWakeLock(Context context) {
		releaseWakeLock();
		try {
			PowerManager pm = (PowerManager) context
					.getSystemService(strings[84]);
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					SdkGlobals.sdkTag
							+ strings[80]);
			// Not reference counted, so one release frees the lock no matter how many times
			// acquire ran.
			wakeLock.setReferenceCounted(false);
			WakeLockManager.getInstance().setWakeLock(wakeLock);
			// The lock was just created, so this branch is normally not taken; the start time is
			// recorded only when acquire actually runs.
			if (WakeLockManager.getInstance().getWakeLock().isHeld()) {
				Logger2.verbose(strings[1], strings[83]);
			} else {
				WakeLockManager.getInstance().getWakeLock().acquire();
				wakeLockStartTime = java.lang.System.currentTimeMillis();
				Logger2.verbose(strings[1], strings[79]);
			}
		} catch (IllegalStateException ie) {
			ie.printStackTrace();
			Logger2.debug(strings[1], strings[81]);
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.debug(strings[1], strings[82]);
		}
	}

	/**
	 * Writes to the external id file only when storage is mounted and the same permission rules as
	 * generateDeviceId hold; returns the id when written and null otherwise.
	 */
	private static String saveIdIfPermitted(Context c, String deviceId) {
		if (isExternalStorageMounted()) {
			if (hasPermission(c, strings[87])) {
				if (Build.VERSION.SDK_INT >= 23) {
					if (hasPermission(c, strings[87])
							&& hasPermission(c, strings[86])) {

						return saveIdToFile(deviceId);
					}
				} else {
					return saveIdToFile(deviceId);
				}
			}
		}

		return null;
	}

	/**
	 * Tries the patterns strings[57], strings[55] and strings[60] in that order and returns 0, 1
	 * or 2 for the first match; an empty or unmatched id gives 0, the same as the first pattern.
	 */
	private static int classifyId(String idOne) {
		if (!StringUtils.isEmpty(idOne)) {
			if (Pattern.matches(strings[57], idOne)) {
				Logger2.info(strings[1], strings[58]);
				return 0;
			} else if (Pattern.matches(strings[55], idOne)) {
				Logger2.info(strings[1], strings[61]);
				return 1;
			} else if (Pattern.matches(strings[60], idOne)) {
				Logger2.info(strings[1], strings[56]);
				return 2;
			}
		} else {
			Logger2.warn(strings[1], strings[59]);
		}

		return 0;
	}

	/**
	 * Reads the id from Settings.System under strings[143] when the permission strings[103] is
	 * granted; otherwise, or on error, the passed-in value comes back unchanged.
	 */
	private static String readSettingsId(Context mContext, String deviceId) {
		if (hasPermission(mContext, strings[103])) {
			try {
				deviceId = Settings.System.getString(mContext.getContentResolver(), strings[143]);
			} catch (Exception e) {
				Logger2.error(strings[1], strings[152]);
			}
		}

		return deviceId;
	}

	/**
	 * Writes the id to Settings.System under the same key readSettingsId uses; returns the id only
	 * when the write succeeds, else null.
	 */
	private static String saveSettingsId(Context context, String deviceId) {
		if (hasPermission(context, strings[103])) {
			try {
				if (Settings.System.putString(context.getContentResolver(), strings[143], deviceId)) {

					return deviceId;
				}
			} catch (Exception e) {
				Logger2.error(strings[1], strings[142]);
			}
		}
		return null;
	}

	/**
	 * Hashes the MAC together with the device model so that the same MAC on another model gives a
	 * different id; null when the permission is missing or no MAC is found.
	 */
	private static String getMacHashWithModel(Context p_context) {
		if (hasPermission(p_context, strings[50])) {
			try {
				String macAddress = getMacAddress2(p_context, "");
				if (macAddress == null || macAddress.equals("")) {
					return null;
				}

				Logger2.info(strings[1], new StringBuilder(strings[51]).append(macAddress).toString());
				String finalString = hashToHex(macAddress + android.os.Build.MODEL);
				return finalString;
			} catch (Exception e) {

				Logger2.info(strings[1], "", e);

				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * True when PushService is declared in the manifest.
	 */
	public static boolean isPushServiceAvailable(Context context) {
		boolean flag = isServiceRegistered(context, PushService.class);
		if (flag) {
			return true;
		}
		return false;
	}

	/**
	 * True when AlarmReceiver is declared in the manifest.
	 */
	public static boolean isAlarmReceiverAvailable(Context context) {
		boolean flag = isReceiverRegistered(context, AlarmReceiver.class);
		if (flag) {
			return true;
		}
		return false;
	}

	// Checks whether the app is signed with the expected certificate subject.
	private static boolean isSignedByTrustedCertificate(Context context) {
		// Each signing certificate is accepted on either an exact subject match with strings[137]
		// or a subject name that contains all three fragments; the first certificate that passes
		// ends the loop.
		boolean matched = false;
		try {
			X500Principal x500Principal = new X500Principal(strings[137]);
			String[] nameLevels = new String[] { strings[138], strings[134],
					strings[135] };
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			CertificateFactory factory = CertificateFactory.getInstance(strings[136]);
			for (int i = 0; i < signatures.length; i++) {
				ByteArrayInputStream bais = new ByteArrayInputStream(
						signatures[i].toByteArray());
				X509Certificate cert = (X509Certificate) factory
						.generateCertificate(bais);
				matched = cert.getSubjectX500Principal().equals(x500Principal);
				if (matched) {
					break;
				}
				String certName = null;
				try {
					certName = cert.getSubjectX500Principal().getName();
				} catch (Exception e) {
					// A certificate whose subject name cannot be read is skipped and the remaining
					// ones are still checked.
					continue;
				}
				if (certName != null && certName.contains(nameLevels[0])
						&& certName.contains(nameLevels[1])
						&& certName.contains(nameLevels[2])) {
					matched = true;
					break;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (Throwable e) {

		}
		return matched;
	}

	/**
	 * Clears the cached device state, overwrites the settings and file copies of the id with an
	 * empty string, and then collects device info again.
	 */
	public static void resetState(Context context) {

		Logger2.debug(strings[1], strings[121]);

		SdkConfig.clearDeviceState();

		// Empty strings are written rather than deleting the entries, and generateDeviceId treats
		// an empty value as missing.
		saveSettingsId(context, "");
		saveIdIfPermitted(context, "");

		DeviceInfo.getInstance().collect(context);
	}

	/**
	 * Returns the subscriber id when the permission named by strings[10] is granted, otherwise the
	 * default.
	 */
	public static String getImsi(Context c, String DefaultStr) {
		String deviceid = DefaultStr;
		try {
			if (hasPermission(c, strings[10])) {
				TelephonyManager tm = (TelephonyManager) c.getSystemService(strings[11]);
				deviceid = tm.getSubscriberId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceid;
	}

	/**
	 * Returns the SIM serial number when the permission named by strings[10] is granted, otherwise
	 * the default.
	 */
	public static String getSimSerial(Context c, String DefaultStr) {
		String deviceid = DefaultStr;
		try {
			if (hasPermission(c, strings[10])) {
				TelephonyManager tm = (TelephonyManager) c.getSystemService(strings[11]);
				deviceid = tm.getSimSerialNumber();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceid;
	}

	/**
	 * Returns the first non-loopback IPv4 address in the order the system lists its interfaces, or
	 * an empty string when there is none or listing fails.
	 */
	public static String getLocalIpAddress() {
		String ip = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkIntf = en.nextElement();
				for (Enumeration<InetAddress> enIpAddr = networkIntf.getInetAddresses(); enIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& (inetAddress instanceof Inet4Address)) {
						ip = inetAddress.getHostAddress().toString();
						return ip;
					}
				}
			}
		} catch (Exception ex) {
			Logger2.warn(strings[1], strings[131]);
			ex.printStackTrace();
		}
		return ip;
	}

	/**
	 * Returns the active network's type name, with the subtype name appended when there is one;
	 * strings[36] is returned when no network is active or the lookup fails.
	 */
	public static String getNetworkType(final Context context) {
		final String TYPE_UNKNOWN = strings[36];
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[37]);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return TYPE_UNKNOWN;
			}
			String type = activeNetInfo.getTypeName();
			String extra = activeNetInfo.getSubtypeName();
			if (type != null) {
				if (!StringUtils.isEmpty(extra)) {
					type = type + "" + extra;
				}

				return type;
			} else {
				return TYPE_UNKNOWN;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return TYPE_UNKNOWN;
	}

	/**
	 * Below API 23 the MAC comes from the Wi-Fi connection info and needs the permission
	 * strings[50]; any failure or empty result gives the default.
	 */
	public static String getMacAddress2(Context context, String DefaultStr) {
		try {
			String macAddress = "";
			if (Build.VERSION.SDK_INT < 23) {
				if (hasPermission(context, strings[50])) {
					try {
						final WifiManager mWifiManager = (WifiManager) context.getSystemService(strings[127]);
						final WifiInfo mInfo = mWifiManager.getConnectionInfo();
						macAddress = mInfo.getMacAddress();
					} catch (Exception e) {
						Logger2.info(strings[1], "", e);
						return DefaultStr;
					}

					if (StringUtils.isEmpty(macAddress)) {
						return DefaultStr;
					} else {
						return macAddress;
					}
				} else {
					return DefaultStr;
				}
			} else {
				// From API 23 on, the address is read from a shell command's output.
				LineNumberReader mLineNumberReader = null;
				Process mProcess = null;
				InputStreamReader mInputStreamReader = null;
				try {
					mProcess = Runtime.getRuntime().exec(strings[129]);
					mInputStreamReader = new InputStreamReader(mProcess.getInputStream());
					mLineNumberReader = new LineNumberReader(mInputStreamReader);
					// Only the first output line is used, trimmed; empty output gives an empty
					// string, not the default.
					macAddress = mLineNumberReader.readLine();
					if (TextUtils.isEmpty(macAddress)) {
						macAddress = "";
					} else {
						macAddress = macAddress.trim();
						Logger2.debug(strings[1], new StringBuilder(strings[128]).append(macAddress).toString());
					}

				} catch (Exception mException) {
					mException.printStackTrace();
				} finally {
					// Both readers are closed in finally so the pipe is closed whether the read
					// succeeded or threw.
					if (mInputStreamReader != null)
						try {
							mInputStreamReader.close();
						} catch (IOException mIOException) {
							mIOException.printStackTrace();
						}
					if (mLineNumberReader != null)
						try {
							mLineNumberReader.close();
						} catch (IOException mIOException) {
							mIOException.printStackTrace();
						}
				}
				return macAddress;
			}

		} catch (Throwable e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[126]).append(e.getMessage()).toString());
			return "";
		}
	}

	/**
	 * Reads an id from the file strings[8] on external storage, or else creates one from the
	 * current time and tries to write it there; either way the id is also stored as the SdkConfig
	 * fallback.
	 */
	private static String getFileBackedId(Context context) {

		String deviceId = null;

		String path = getExternalStorageDir();

		String fileDir = null;
		if (path != null) {
			fileDir = path + strings[8];
		}

		File oldIdFile = StringUtils.isEmpty(fileDir) ? null : new File(fileDir);
		try {

			if (oldIdFile != null && oldIdFile.exists()) {
				ArrayList<String> result = FileReaderUtil.readLines(new FileInputStream(oldIdFile));
				if (result.size() > 0) {
					deviceId = result.get(0);
					SdkConfig.setFallbackDeviceId(context, deviceId);
					Logger2.info(strings[1], new StringBuilder(strings[7]).append(deviceId).toString());

					return deviceId;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// nameUUIDFromBytes on the current time in milliseconds gives a UUID that differs for each
		// creation time, and it is then hashed into the final id.
		UUID uuid = UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes());
		deviceId = StringUtils.toHexHash(uuid.toString());

		SdkConfig.setFallbackDeviceId(context, deviceId);

		// Without a file path the new id is kept only in the SdkConfig fallback.
		if (oldIdFile == null) {
			Logger2.error(strings[1], strings[4]);

			return deviceId;
		}

		try {
			oldIdFile.createNewFile();
		} catch (IOException e) {
			Logger2.info(strings[1], strings[6], e);

			return deviceId;
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(oldIdFile);
			out.write(deviceId.getBytes());
			out.flush();
			Logger2.info(strings[1], strings[5]);
		} catch (IOException e) {
			Logger2.info(strings[1], strings[9], e);

			// A failed write still returns the new id, which stays in the SdkConfig fallback.
			return deviceId;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
		}
		return deviceId;
	}

	/**
	 * Returns the UUID stored in the private preferences file strings[21] under key strings[20],
	 * creating and committing a random one the first time.
	 */
	private static String getOrCreatePrefsId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(strings[21], Context.MODE_PRIVATE);
		String backedId = preferences.getString(strings[20], null);
		if (backedId == null) {
			backedId = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(strings[20], backedId);
			// commit writes synchronously, so the id is stored before it is returned.
			editor.commit();
		}
		return backedId;
	}

	/**
	 * Registers the shared PushReceiver at runtime for five filters when it is missing from the
	 * manifest; returns false if any registration throws, even if earlier filters were already
	 * registered.
	 */
	private static boolean registerPushReceivers(Context context) {
		Logger2.info(strings[1], strings[15]);
		boolean success = false;
		try {
			if (pushReceiver == null) {
				pushReceiver = new PushReceiver();
			}
			IntentFilter intentFilter = new IntentFilter(strings[18]);
			context.registerReceiver(pushReceiver, intentFilter);
			intentFilter = new IntentFilter(strings[19]);
			context.registerReceiver(pushReceiver, intentFilter);

			intentFilter = new IntentFilter(strings[14]);
			// These two filters match only intents whose data uses the scheme strings[17]; without
			// it they would not match intents that carry data.
			intentFilter.addDataScheme(strings[17]);
			IntentFilter carrier_intent_filter = new IntentFilter(
					strings[12]);
			carrier_intent_filter.addDataScheme(strings[17]);
			IntentFilter userPresentFilter = new IntentFilter(
					strings[13]);
			// High priority and a category equal to the package name, so this filter only takes
			// broadcasts that carry that category.
			userPresentFilter.setPriority(1000);
			userPresentFilter.addCategory(context.getPackageName());
			context.registerReceiver(pushReceiver, intentFilter);
			context.registerReceiver(pushReceiver, carrier_intent_filter);
			context.registerReceiver(pushReceiver, userPresentFilter);

			success = true;
		} catch (Exception e) {
			Logger2.warnInternal(strings[1], new StringBuilder(strings[16]).append(e.getMessage()).toString());
		}
		return success;
	}

	/**
	 * Despite the name, this checks the service's declared process name from the manifest, not
	 * whether a process is running: true when that name contains the package name.
	 */
	private static boolean isServiceProcessRunning(Context context, String serviceName) {
		boolean flag = false;

		PackageManager pkgManager = context.getPackageManager();

		ComponentName componentName = new ComponentName(context.getPackageName(), serviceName);
		ServiceInfo serviceInfo;
		try {
			serviceInfo = pkgManager.getServiceInfo(componentName, 128);
			Logger2.verbose(strings[1],
					new StringBuilder(strings[145]).append(serviceInfo.processName).toString());
			// A null process name throws NullPointerException, which is caught below and leaves
			// the result false.
			if (serviceInfo.processName.contains(context.getPackageName() + "")) {
				flag = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
			Logger2.verbose(strings[1],
					new StringBuilder(strings[144]).append(serviceName).toString());
		}
		return flag;
	}

	/**
	 * When push or the service is enabled, checks each part of the setup in turn and returns false
	 * at the first required part that is missing; missing recommended or optional permissions only
	 * log warnings.
	 */
	public static boolean checkPushService(Context context) {
		Logger2.debugInternal(strings[1], strings[99]);

		if ((ConnectionState.getInstance().isPushEnabled()) || (ConnectionState.getInstance().isServiceEnabled())) {
			boolean flag = isServiceRegistered(context, PushService.class);
			if (!flag) {
				Logger2.errorInternal(strings[1], new StringBuilder(strings[101]).append(PushService.class.getCanonicalName()).toString());
				return false;
			}

			boolean isRunning = isServiceProcessRunning(context, PushService.class.getCanonicalName());
			if (!isRunning) {
				Logger2.verbose(strings[1], strings[102]);

				// Records for the rest of the SDK whether the service's declared process includes
				// the package name.
				SdkGlobals.serviceInPackageProcess = false;
			} else {
				Logger2.verbose(strings[1], strings[109]);
				SdkGlobals.serviceInPackageProcess = true;
			}

			if (!isReceiverRegistered(context, PushReceiver.class)) {
				Logger2.errorInternal(strings[1], new StringBuilder(strings[100]).append(PushReceiver.class.getCanonicalName()).toString());
				// A receiver missing from the manifest is registered at runtime instead; only a
				// failure of that step stops the check.
				boolean success = registerPushReceivers(context);
				if (!success) {
					return false;
				}
			}
			// A matching receiver for strings[98] only produces a warning and does not fail the
			// check.
			if (hasReceiverForAction(context, PushReceiver.class.getCanonicalName(), strings[98]))
			{
				Logger2.warnInternal(strings[1], strings[105]);
			}

			// The action strings[111] must resolve to some service, and AlarmReceiver must then be
			// declared, or the check fails.
			if (isServiceAvailable(context, strings[111], false)) {

				if (!isReceiverRegistered(context, AlarmReceiver.class)) {
					Logger2.errorInternal(strings[1],
							new StringBuilder(strings[100]).append(AlarmReceiver.class.getCanonicalName()).toString());
					return false;
				}
			} else {
				Logger2.errorInternal(strings[1], strings[107]);

				return false;
			}

			// The package-specific permission is the package name followed by strings[110]; it
			// must be defined on the device before it is checked as granted along with the other
			// required permissions.
			String permission = context.getPackageName() + strings[110];
			if (isPermissionDefined(context, permission)) {
				requiredPermissions.add(permission);
			} else {
				Logger2.errorInternal(strings[1], new StringBuilder(strings[96]).append(permission).toString());
				return false;
			}

			for (String perm : requiredPermissions) {
				if (!hasPermission(context.getApplicationContext(), perm)) {
					Logger2.errorInternal(strings[1], new StringBuilder(strings[108]).append(perm).toString());
					return false;
				}
			}

			// Below API 23 the permission strings[87] is required, and with it the permission
			// strings[103]; from API 23 neither is checked here.
			if (!(Build.VERSION.SDK_INT >= 23)) {
				if (hasPermission(context.getApplicationContext(), strings[87])) {
					if (!hasPermission(context.getApplicationContext(), strings[103])) {
						Logger2.errorInternal(strings[1], strings[112]);

						return false;
					}
				} else {
					Logger2.errorInternal(strings[1], strings[97]);

					return false;
				}
			}

		}

		for (String perm : recommendedPermissions) {
			if (!hasPermission(context.getApplicationContext(), perm)) {
				Logger2.warn(strings[1],
						new StringBuilder(strings[104]).append(perm).toString());
			}
		}
		for (String perm : optionalPermissions) {
			if (!hasPermission(context.getApplicationContext(), perm)) {
				Logger2.warn(strings[1], new StringBuilder(strings[104]).append(perm).append(strings[106]).toString());
			}
		}

		return true;
	}

	/**
	 * False only when the manufacturer property equals strings[92], the model property is
	 * non-empty and the version property starts with strings[89]; every other case, including
	 * missing properties, is valid.
	 */
	public static boolean isPlatformValid(Context context) {
		String product_manufacturer = SystemPropertyUtil.getSystemProperty(context, strings[91]);
		Logger2.debug(strings[1], new StringBuilder(strings[90]).append(product_manufacturer).toString());
		String product_model = SystemPropertyUtil.getSystemProperty(context, strings[95]);

		if ((!TextUtils.isEmpty(product_manufacturer)) && (strings[92].equals(product_manufacturer))
				&& (!TextUtils.isEmpty(product_model))) {
			String product_version = SystemPropertyUtil.getSystemProperty(context, strings[93]);
			if ((!TextUtils.isEmpty(product_version)) && (product_version.startsWith(strings[89]))) {
				Logger2.warn(strings[1], strings[94]);

				return false;
			}
		}
		return true;
	}

	public static double getScreenSizeInches(Context context) {
		Point size = new Point();
		// For an Activity the real display size is used where the API allows it, falling back to
		// getSize on API 13 to 16 and to width/height before that; other contexts use the display
		// metrics.
		if ((context instanceof Activity)) {
			Activity activity = (Activity) context;
			Display display = activity.getWindowManager().getDefaultDisplay();

			if (Build.VERSION.SDK_INT < 17) {
				if (Build.VERSION.SDK_INT < 13) {
					size.x = display.getWidth();
					size.y = display.getHeight();
				} else {
					display.getSize(size);
				}
			} else {
				display.getRealSize(size);
			}
			Logger2.debug(strings[1], new StringBuilder(strings[66]).append(size.x).append(strings[70]).append(size.y).toString());
		}

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		Logger2.debug(strings[1],
				new StringBuilder(strings[69]).append(metrics.xdpi).append(strings[65]).append(metrics.ydpi).toString());

		double screenWidth;
		double screenHeight;
		if (!(context instanceof Activity)) {
			Logger2.debug(strings[1],
					new StringBuilder(strings[68]).append(metrics.widthPixels).append(strings[64]).append(metrics.heightPixels).toString());

			screenWidth = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D);

			screenHeight = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D);
		} else {
			screenWidth = Math.pow(size.x / metrics.xdpi, 2.0D);

			screenHeight = Math.pow(size.y / metrics.ydpi, 2.0D);
		}

		// Diagonal in inches is the square root of the sum of each side squared, in inches; e.g.
		// 1080 by 1920 pixels at 480 dpi gives sqrt(2.25² + 4²) = sqrt(21.0625) ≈ 4.59.
		double screenInches = Math.sqrt(screenHeight + screenWidth);
		Logger2.debug(strings[1], new StringBuilder(strings[67]).append(screenInches).toString());

		return screenInches;
	}

	/**
	 * Tries in order the IMEI, the Android ID (also rejected when its lowercase form equals
	 * strings[78]), the MAC-plus-model hash, then getStoredDeviceId; each candidate has to pass
	 * isUsableId.
	 */
	private static String resolveDeviceId(Context context) {
		try {
			String deviceId = getImei(context, "");
			if (!isUsableId(deviceId)) {
				deviceId = getAndroidId(context);
				if (StringUtils.isEmpty(deviceId) || !isUsableId(deviceId) || strings[78].equals(deviceId.toLowerCase(Locale.getDefault()))) {

					deviceId = getMacHashWithModel(context);
					if (StringUtils.isEmpty(deviceId) || !isUsableId(deviceId)) {
						deviceId = getStoredDeviceId(context);
						// When even the stored id is null a single space is returned, so the
						// caller always gets a non-null value.
						return deviceId == null ? " " : deviceId;
					} else {

						return deviceId;
					}
				} else {

					return deviceId;
				}
			} else {

				return deviceId;
			}
		} catch (Exception e) {
			Logger2.info(strings[1], "", e);
		}
		// Reached only when a step above throws; the stored id is then used directly.
		return getStoredDeviceId(context);
	}

	/**
	 * Returns the id in the preferences file if one is present; otherwise uses external storage
	 * when mounted, preferring the SdkConfig fallback, and otherwise a random id kept in
	 * preferences.
	 */
	private static String getStoredDeviceId(Context context) {

		Logger2.debug(strings[1], strings[88]);
		String deviceId = null;

		SharedPreferences pref = context.getSharedPreferences(strings[21], Context.MODE_PRIVATE);
		deviceId = pref.getString(strings[20], null);

		if (StringUtils.isEmpty(deviceId)) {
			if (isExternalStorageMounted()) {
				String oldDeviceId = SdkConfig.getFallbackDeviceId(context);
				if (!TextUtils.isEmpty(oldDeviceId)) {
					return oldDeviceId;
				}
				// From API 23, without both storage permissions, the preference-backed UUID is
				// used instead of writing a file.
				if (Build.VERSION.SDK_INT >= 23) {
					if (!hasPermission(context, strings[87]) || !hasPermission(context, strings[86])) {
						return getOrCreatePrefsId(context);
					}
				}
				deviceId = getFileBackedId(context);
			} else {
				deviceId = getOrCreatePrefsId(context);
			}
		}

		return deviceId;
	}

	// Reverses the XOR encoding of a stored string with its five-value repeating key.
	private static String decode(String encoded) {
		// XOR is its own inverse, so applying the same key sequence once restores the text; the
		// key is picked by position modulo 5, e.g. position 6 uses key 121.
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 88;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	static {
		// The 153 entries line up one for one with the indices used throughout the class; the loop
		// below decodes them all before any method can run.
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "" };
		String[] decoded = new String[153];
		for (int i = 0; i < decoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		// Assigned here, during class initialization, so every static method sees the full table.
		strings = decoded;
		statusCode = 1;

		// Four decoded values that isUsableId rejects as ids or id prefixes.
		excludedPrefixes = new ArrayList<>();
		excludedPrefixes.add(decode(""));
		excludedPrefixes.add(decode(""));
		excludedPrefixes.add(decode(""));
		excludedPrefixes.add(decode(""));

		requiredPermissions = new ArrayList<>();
		recommendedPermissions = new ArrayList<>();
		requiredPermissions.add(decode(""));
		requiredPermissions.add(decode(""));
		requiredPermissions.add(decode(""));
		recommendedPermissions.add(decode(""));
		recommendedPermissions.add(decode(""));

		optionalPermissions = new ArrayList<>();
		optionalPermissions.add(decode(""));
		optionalPermissions.add(decode(""));
		optionalPermissions.add(decode(""));
		// Reuses the same table entry that gates the MAC lookup, so that permission also shows up
		// among the optional ones checkPushService warns about.
		optionalPermissions.add(strings[50]);
	}
}
