/*
 * Static helpers that build and send Android intents and broadcasts for pushed messages, check the
 * host app's manifest components, permissions and network state, configure WebView settings, and
 * decide whether the current time falls inside a configured push window. Intent keys, actions,
 * permission patterns and log texts come from STRINGS, which the static block fills once when the
 * class loads. Each method therefore relies on that block having finished and on the slot indices
 * staying fixed. Shared slots tie methods together: createPushIntent uses the action that
 * checkComponents checks an activity can handle, and slot 8 names the message extra in
 * sendBroadcastWithValue, broadcastPushMessage and startPushActivity. Message broadcasts are
 * limited to the app by adding its package name as a category and requiring a permission formatted
 * with that package name. Many methods catch their own exceptions and fall back to a log line or a
 * default return.
 */
package cn.jpush.android.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.MultiSpHelper;
import cn.jpush.android.ConfigHelper;
import cn.jpush.android.action.ReportHelper;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {
	/**
	 * Indexed lookup of every constant text used below; callers depend on fixed positions, so
	 * reordering or resizing the block that fills it would change which key, action or message
	 * each method uses.
	 */
	private static final String[] STRINGS;
	private static final ArrayList<String> VALUES;

	// Decodes the string table used by this class
	static {
		// Seventy-one slots, filled in order from 0 to 70 by the step switch below.
		String[] decoded = new String[71];
		int index = 0;
		String encoded = "";
		// Starting at -1 routes the first pass to the default case, which stores slot 0; each
		// later case k stores slot k+1, until case 69 stores slot 70 and publishes the array.
		int step = -1;
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int flag;
			if (length > 1) {
				flag = 0;
			} else {
				flag = 1;
			}
			decode: while (true) {
				if (flag != 0) {
					int keyIndex = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// Each character is XORed with one of five keys chosen by its position
						// modulo 5, so the same character at different positions gives different
						// results.
						switch (keyIndex % 5) {
							case 0:
								key = 53;
								break;
							case 1:
								key = 104;
								break;
							case 2:
								key = 1;
								break;
							case 3:
								key = 57;
								break;
							default:
								key = 96;
								break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyIndex + 1;
						if (length != 0) {
							flag = 0;
							continue decode;
						}
						buffer = chars;
						keyIndex = pos;
						pos = length;
					}
				}
				if (length <= pos) {
					break;
				}
				flag = 1;
			}
			// Interning lets the stored constants share instances with equal string literals
			// elsewhere.
			String value = new String(chars).intern();
			switch (step) {
				case 0:
					decoded[index] = value;
					index = 2;
					encoded = "";
					step = 1;
					continue;
				case 1:
					decoded[index] = value;
					index = 3;
					encoded = "";
					step = 2;
					continue;
				case 2:
					decoded[index] = value;
					index = 4;
					encoded = "";
					step = 3;
					continue;
				case 3:
					decoded[index] = value;
					index = 5;
					encoded = "";
					step = 4;
					continue;
				case 4:
					decoded[index] = value;
					index = 6;
					encoded = "";
					step = 5;
					continue;
				case 5:
					decoded[index] = value;
					index = 7;
					encoded = "";
					step = 6;
					continue;
				case 6:
					decoded[index] = value;
					index = 8;
					encoded = "";
					step = 7;
					continue;
				case 7:
					decoded[index] = value;
					index = 9;
					encoded = "";
					step = 8;
					continue;
				case 8:
					decoded[index] = value;
					index = 10;
					encoded = "";
					step = 9;
					continue;
				case 9:
					decoded[index] = value;
					index = 11;
					encoded = "";
					step = 10;
					continue;
				case 10:
					decoded[index] = value;
					index = 12;
					encoded = "";
					step = 11;
					continue;
				case 11:
					decoded[index] = value;
					index = 13;
					encoded = "";
					step = 12;
					continue;
				case 12:
					decoded[index] = value;
					index = 14;
					encoded = "";
					step = 13;
					continue;
				case 13:
					decoded[index] = value;
					index = 15;
					encoded = "";
					step = 14;
					continue;
				case 14:
					decoded[index] = value;
					index = 16;
					encoded = "";
					step = 15;
					continue;
				case 15:
					decoded[index] = value;
					index = 17;
					encoded = "";
					step = 16;
					continue;
				case 16:
					decoded[index] = value;
					index = 18;
					encoded = "";
					step = 17;
					continue;
				case 17:
					decoded[index] = value;
					index = 19;
					encoded = "";
					step = 18;
					continue;
				case 18:
					decoded[index] = value;
					index = 20;
					encoded = "";
					step = 19;
					continue;
				case 19:
					decoded[index] = value;
					index = 21;
					encoded = "";
					step = 20;
					continue;
				case 20:
					decoded[index] = value;
					index = 22;
					encoded = "";
					step = 21;
					continue;
				case 21:
					decoded[index] = value;
					index = 23;
					encoded = "";
					step = 22;
					continue;
				case 22:
					decoded[index] = value;
					index = 24;
					encoded = "";
					step = 23;
					continue;
				case 23:
					decoded[index] = value;
					index = 25;
					encoded = "";
					step = 24;
					continue;
				case 24:
					decoded[index] = value;
					index = 26;
					encoded = "";
					step = 25;
					continue;
				case 25:
					decoded[index] = value;
					index = 27;
					encoded = "";
					step = 26;
					continue;
				case 26:
					decoded[index] = value;
					index = 28;
					encoded = "";
					step = 27;
					continue;
				case 27:
					decoded[index] = value;
					index = 29;
					encoded = "";
					step = 28;
					continue;
				case 28:
					decoded[index] = value;
					index = 30;
					encoded = "";
					step = 29;
					continue;
				case 29:
					decoded[index] = value;
					index = 31;
					encoded = "";
					step = 30;
					continue;
				case 30:
					decoded[index] = value;
					index = 32;
					encoded = "";
					step = 31;
					continue;
				case 31:
					decoded[index] = value;
					index = 33;
					encoded = "";
					step = 32;
					continue;
				case 32:
					decoded[index] = value;
					index = 34;
					encoded = "";
					step = 33;
					continue;
				case 33:
					decoded[index] = value;
					index = 35;
					encoded = "";
					step = 34;
					continue;
				case 34:
					decoded[index] = value;
					index = 36;
					encoded = "";
					step = 35;
					continue;
				case 35:
					decoded[index] = value;
					index = 37;
					encoded = "";
					step = 36;
					continue;
				case 36:
					decoded[index] = value;
					index = 38;
					encoded = "";
					step = 37;
					continue;
				case 37:
					decoded[index] = value;
					index = 39;
					encoded = "";
					step = 38;
					continue;
				case 38:
					decoded[index] = value;
					index = 40;
					encoded = "";
					step = 39;
					continue;
				case 39:
					decoded[index] = value;
					index = 41;
					encoded = "";
					step = 40;
					continue;
				case 40:
					decoded[index] = value;
					index = 42;
					encoded = "";
					step = 41;
					continue;
				case 41:
					decoded[index] = value;
					index = 43;
					encoded = "";
					step = 42;
					continue;
				case 42:
					decoded[index] = value;
					index = 44;
					encoded = "";
					step = 43;
					continue;
				case 43:
					decoded[index] = value;
					index = 45;
					encoded = "";
					step = 44;
					continue;
				case 44:
					decoded[index] = value;
					index = 46;
					encoded = "";
					step = 45;
					continue;
				case 45:
					decoded[index] = value;
					index = 47;
					encoded = "";
					step = 46;
					continue;
				case 46:
					decoded[index] = value;
					index = 48;
					encoded = "";
					step = 47;
					continue;
				case 47:
					decoded[index] = value;
					index = 49;
					encoded = "";
					step = 48;
					continue;
				case 48:
					decoded[index] = value;
					index = 50;
					encoded = "";
					step = 49;
					continue;
				case 49:
					decoded[index] = value;
					index = 51;
					encoded = "";
					step = 50;
					continue;
				case 50:
					decoded[index] = value;
					index = 52;
					encoded = "";
					step = 51;
					continue;
				case 51:
					decoded[index] = value;
					index = 53;
					encoded = "";
					step = 52;
					continue;
				case 52:
					decoded[index] = value;
					index = 54;
					encoded = "";
					step = 53;
					continue;
				case 53:
					decoded[index] = value;
					index = 55;
					encoded = "";
					step = 54;
					continue;
				case 54:
					decoded[index] = value;
					index = 56;
					encoded = "";
					step = 55;
					continue;
				case 55:
					decoded[index] = value;
					index = 57;
					encoded = "";
					step = 56;
					continue;
				case 56:
					decoded[index] = value;
					index = 58;
					encoded = "";
					step = 57;
					continue;
				case 57:
					decoded[index] = value;
					index = 59;
					encoded = "";
					step = 58;
					continue;
				case 58:
					decoded[index] = value;
					index = 60;
					encoded = "";
					step = 59;
					continue;
				case 59:
					decoded[index] = value;
					index = 61;
					encoded = "";
					step = 60;
					continue;
				case 60:
					decoded[index] = value;
					index = 62;
					encoded = "";
					step = 61;
					continue;
				case 61:
					decoded[index] = value;
					index = 63;
					encoded = "";
					step = 62;
					continue;
				case 62:
					decoded[index] = value;
					index = 64;
					encoded = "";
					step = 63;
					continue;
				case 63:
					decoded[index] = value;
					index = 65;
					encoded = "";
					step = 64;
					continue;
				case 64:
					decoded[index] = value;
					index = 66;
					encoded = "";
					step = 65;
					continue;
				case 65:
					decoded[index] = value;
					index = 67;
					encoded = "";
					step = 66;
					continue;
				case 66:
					decoded[index] = value;
					index = 68;
					encoded = "";
					step = 67;
					continue;
				case 67:
					decoded[index] = value;
					index = 69;
					encoded = "";
					step = 68;
					continue;
				case 68:
					decoded[index] = value;
					index = 70;
					encoded = "";
					step = 69;
					continue;
				case 69:
					decoded[index] = value;
					// The final field assignments happen only here, after the last slot is
					// written, so STRINGS is never seen half filled.
					STRINGS = decoded;
					VALUES = new ArrayList<>();
					break;
				default:
					decoded[index] = value;
					index = 1;
					encoded = "";
					step = 0;
					continue;
			}
			break;
		}
	}

	/**
	 * createPopWinIntent:创建应用内消息弹窗意图。
	 */
	public static Intent createPopWinIntent(Context context, PushMessage pushMessage) {
		// An explicit intent for the pop-up activity; NEW_TASK is required when the context passed
		// in is not an Activity, and CLEAR_TOP reuses an existing instance instead of stacking
		// another.
		Intent intent = new Intent(context, PopWinActivity.class);
		intent.putExtra(STRINGS[57], pushMessage);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Builds an implicit intent on the action that checkComponents requires some activity to
	 * handle, with the app's package as a category so only this app's activity matches.
	 * isMultiAction does not change the result. SINGLE_TOP delivers to a running top instance
	 * instead of creating a new one.
	 */
	public static Intent createPushIntent(Context context, PushMessage pushMessage, boolean isMultiAction) {
		Intent intent = new Intent();
		intent.putExtra(STRINGS[67], false);
		intent.putExtra(STRINGS[57], pushMessage);
		intent.setAction(STRINGS[53]);
		intent.addCategory(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	/**
	 * 获取设备信息
	 */
	public static String buildDeviceInfo(Context context, String version) {
		// Release and SDK level are joined with no separator; for example, release "10" and SDK 29
		// give "1029".
		String systemVersion = "" + Build.VERSION.RELEASE + Integer.toString(Build.VERSION.SDK_INT);
		String model = Build.MODEL;
		String deviceId = ConfigStore.getString(context, STRINGS[42], STRINGS[39]);
		String product = Build.DEVICE;
		String channel = JCoreInterface.getChannel();
		// An empty or null channel is replaced by a single space, so the channel key is always
		// present in the JSON.
		channel = TextUtils.isEmpty(channel) ? " " : channel;
		String connectionType = getNetworkType(context);

		JSONObject jsonObject = new JSONObject();
		// A JSONException is swallowed, so the returned JSON holds whichever keys were added
		// before the failure.
		try {
			jsonObject.put(STRINGS[40], systemVersion);
			jsonObject.put(STRINGS[43], model);
			jsonObject.put(STRINGS[39], deviceId);
			jsonObject.put(STRINGS[41], product);
			jsonObject.put(STRINGS[44], channel);
			jsonObject.put(STRINGS[38], connectionType);
			jsonObject.put(STRINGS[45], version);
		} catch (JSONException e) {
		}
		return jsonObject.toString();
	}

	/**
	 * Sends the bundle as a broadcast on the given action after adding the app key to it. The
	 * package-name category and the permission formatted with the package name restrict delivery
	 * to this app's receivers holding that permission. A null bundle is logged and nothing is
	 * sent, and any send failure is logged together with the action.
	 */
	private static void sendBundleBroadcast(Context context, String action, Bundle bundle) {
		if (bundle != null) {
			try {
				Intent broadCastIntent = new Intent(action);
				String appKey = JCoreInterface.getAppKey();
				bundle.putString(STRINGS[31], appKey);
				broadCastIntent.putExtras(bundle);
				String packageName = context.getPackageName();
				broadCastIntent.addCategory(packageName);
				String receiverPermission = String.format(STRINGS[35], packageName);
				context.sendBroadcast(broadCastIntent, receiverPermission);
			} catch (Exception e) {
				JLogger.warn(STRINGS[6], STRINGS[68] + e.getMessage() + STRINGS[70] + action);
			}
		} else {
			JLogger.severe(STRINGS[6], STRINGS[69]);
		}
	}

	public static void sendBroadcastWithValue(Context context, String action, String msgContent) {
		// The same key is used for the message text in broadcastPushMessage and startPushActivity,
		// so receivers can read it the same way on each path.
		String key = STRINGS[8];
		Bundle bundle = new Bundle();
		if (key != null) {
			String content = msgContent;
			bundle.putString(key, content);
		}
		sendBundleBroadcast(context, action, bundle);
	}

	/**
	 * Broadcasts a request to add a home-screen shortcut whose launch intent views shortcutAction
	 * as a URI. Failures such as an unknown icon resource id are caught and logged rather than
	 * thrown.
	 */
	public static void installShortcut(Context context, String shortcutName, String shortcutAction, int resId) {
		Uri uri = Uri.parse(shortcutAction);
		if (uri != null) {
			Intent shortcutIntent = new Intent(STRINGS[60], uri);
			shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, resId);
				Intent intent = new Intent(STRINGS[59]);
				// The boolean extra is fixed to false for every shortcut request.
				intent.putExtra(STRINGS[64], false);
				intent.putExtra(STRINGS[63], shortcutName);
				intent.putExtra(STRINGS[62], shortcutIntent);
				intent.putExtra(STRINGS[66], iconResource);
				context.sendBroadcast(intent);
			} catch (Throwable e) {
				JLogger.warn(STRINGS[6], STRINGS[65] + e.getMessage());
			}
		} else {
			JLogger.debug(STRINGS[6], STRINGS[61] + shortcutAction);
		}
	}

	public static void configureWebSettings(WebSettings webSettings) {
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName(STRINGS[46]);
		// 支持缩放
		webSettings.setSupportZoom(true);
		// 添加缩放按钮
		webSettings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists only from API 11, so the guard keeps older devices from
		// failing on the call; on newer ones, pinch zoom stays enabled while the on-screen buttons
		// are hidden.
		if (Build.VERSION.SDK_INT >= 11) {
			webSettings.setDisplayZoomControls(false);
		}
		// LOAD_NO_CACHE makes every page load go to the network, and form data and passwords are
		// not stored by the WebView.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
	}

	public static boolean isExternalStorageReady() {
		String state = Environment.getExternalStorageState();
		// Only one exact state string counts as ready; every other state, such as removed or
		// read-only, returns false and is logged.
		boolean state_ready = state.equals(STRINGS[12]);
		if (!state_ready) {
			JLogger.debug(STRINGS[6], STRINGS[11]);
		}
		return state_ready;
	}

	public static boolean isNetworkAvailable(Context context) {
		// A missing connectivity service or any other exception gives false; a present but not
		// connected network also gives false.
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(STRINGS[47]);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * An empty result from this explicit-intent query means the activity class is not declared in
	 * the manifest, so checkComponents treats it as missing.
	 */
	private static boolean isActivityResolvable(Context context, Class<?> clazz) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(context, clazz);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
		return !resolveInfo.isEmpty();
	}

	/**
	 * True when at least one receiver is registered for the action with this app's package as
	 * category; shouldWarning does not change the result.
	 */
	public static boolean hasBroadcastReceiver(Context context, String action, boolean shouldWarning) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(action);
		intent.addCategory(context.getPackageName());
		List<ResolveInfo> receiverResolveInfo = packageManager.queryBroadcastReceivers(intent, 0);
		return !receiverResolveInfo.isEmpty();
	}

	public static void launchDefaultActivity(Context context) {
		// Passing null means startPushActivity adds no message extra.
		startPushActivity(context, null);
	}

	/**
	 * Broadcasts the message fields to receivers that hold the permission derived from the
	 * message's own package name. The multi-action data is added only when the message has it. A
	 * report is sent through ReportHelper only after sendBroadcast returns. Any Throwable is
	 * logged, and then no report is sent.
	 */
	public static void broadcastPushMessage(Context context, PushMessage pushMessage) {
		try {
			Intent msgIntent = new Intent(STRINGS[32]);
			msgIntent.putExtra(STRINGS[31], pushMessage.appKey);
			msgIntent.putExtra(STRINGS[28], pushMessage.messageId);
			msgIntent.putExtra(STRINGS[34], pushMessage.message);
			msgIntent.putExtra(STRINGS[36], pushMessage.extras);
			msgIntent.putExtra(STRINGS[8], pushMessage.title);
			msgIntent.putExtra(STRINGS[37], pushMessage.pushId);
			if (pushMessage.hasMultiAction()) {
				msgIntent.putExtra(STRINGS[33], pushMessage.multiActionData);
			}
			msgIntent.addCategory(pushMessage.packageName);
			context.sendBroadcast(msgIntent, String.format(STRINGS[35], pushMessage.packageName));
			JLogger.info(STRINGS[6], STRINGS[29] + String.format(STRINGS[35], pushMessage.packageName));
			ReportHelper.report(pushMessage.pushId, 1018, context);
		} catch (Throwable e) {
			JLogger.error(STRINGS[6], STRINGS[30] + e.getMessage());
		}
	}

	public static boolean hasPermission(Context context, String permission) {
		try {
			// A null context or an empty permission throws, and the catch below turns that into
			// false, so callers never see the exception.
			if (context == null || TextUtils.isEmpty(permission)) {
				throw new IllegalArgumentException(STRINGS[27]);
			}
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Decides whether pushing is allowed now. The stored flag defaults to true when unset, and
	 * when it is false the result is false. An empty push time means no restriction. Otherwise the
	 * first part of the push time lists weekday digits and the second part holds a begin and end
	 * hour.
	 */
	public static boolean isWithinAllowedTime(Context context) {
		try {
			boolean enable = MultiSpHelper.getBoolean(context, STRINGS[1], true);
			if (enable) {
				String activeTime = ConfigHelper.getPushTime(context);
				if (!TextUtils.isEmpty(activeTime)) {
					JLogger.info(STRINGS[6], STRINGS[0] + activeTime);
					String[] dateTimePair = activeTime.split("");
					String dateStr = dateTimePair[0];
					String timeStr = dateTimePair[1];
					char[] days = dateStr.toCharArray();
					String[] hoursPair = timeStr.split(STRINGS[5]);
					Calendar c = Calendar.getInstance();
					int weekDay = c.get(Calendar.DAY_OF_WEEK);
					int currentHour = c.get(Calendar.HOUR_OF_DAY);
					for (char day : days) {
						// Each digit plus one is compared with Calendar.DAY_OF_WEEK, where Sunday
						// is 1; so digit 0 means Sunday and digit 5 means Friday.
						int day1 = Integer.valueOf(String.valueOf(day)) + 1;
						if (weekDay == day1) {
							int beginHour = Integer.valueOf(hoursPair[0]);
							int endHour = Integer.valueOf(hoursPair[1]);
							// Both bounds are inclusive whole hours; with 8 and 22, any time from
							// 08:00 to 22:59 passes.
							if (currentHour >= beginHour && currentHour <= endHour) {
								return true;
							}
						}
					}
					JLogger.notice(STRINGS[6], STRINGS[4] + activeTime);
					return false;
				} else {
					JLogger.info(STRINGS[6], STRINGS[2]);
					return true;
				}
			} else {
				JLogger.notice(STRINGS[6], STRINGS[3]);
				return false;
			}
		} catch (Exception e) {
		}
		// Any parse failure, such as a non-digit day or a missing hour, reaches this line and
		// allows the push instead of blocking it.
		return true;
	}

	public static boolean isReceiverDeclared(Context context, String receiverName) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(), receiverName);
		try {
			// getReceiverInfo throws NameNotFoundException when no receiver with that class name
			// is declared for this package, which gives false.
			pm.getReceiverInfo(cn, PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException exception) {
			return false;
		}
	}

	public static void startPushActivity(Context context, String notificationMsg) {
		// The intent is limited to this app's package, so resolveActivity can only return one of
		// its own activities.
		Intent launchIntent = new Intent(STRINGS[10]);
		String pkgName = context.getPackageName();
		launchIntent.setPackage(pkgName);
		if (!TextUtils.isEmpty(notificationMsg)) {
			launchIntent.putExtra(STRINGS[8], notificationMsg);
		}
		launchIntent.addCategory(STRINGS[9]);
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(launchIntent, 0);
		// With no matching activity, the method returns silently and nothing is started.
		if (resolveInfo == null) {
			return;
		}
		JLogger.info(STRINGS[6], STRINGS[7] + resolveInfo.activityInfo.name);
		// After resolution the intent is made explicit for the resolved class; NEW_TASK allows
		// starting from a non-Activity context.
		launchIntent.setClassName(pkgName, resolveInfo.activityInfo.name);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launchIntent);
	}

	public static boolean isWithinActiveHours(Context context) {
		JLogger.debug(STRINGS[6], STRINGS[17]);
		// Missing stored settings give an empty string, which skips the try block and returns
		// false.
		String activeString = MultiSpHelper.getString(context, STRINGS[13], "");
		boolean isEmpty = TextUtils.isEmpty(activeString);

		try {
			if (!isEmpty) {
				JSONObject jsonObject = new JSONObject(activeString);
				// Any missing field becomes -1 and fails the range check below, as do minutes
				// above 59 and hours above 23.
				int beginHour = jsonObject.optInt(STRINGS[19], -1);
				int beginMinute = jsonObject.optInt(STRINGS[24], -1);
				int endHour = jsonObject.optInt(STRINGS[16], -1);
				int endTime = jsonObject.optInt(STRINGS[26], -1);

				if (beginHour < 0 || beginMinute < 0 || endHour < 0 || endTime < 0 ||
						beginMinute > 59 || endTime > 59 || endHour > 23 || beginHour > 23) {
					return false;
				} else {
					Calendar c = Calendar.getInstance();
					int currentHour = c.get(Calendar.HOUR_OF_DAY);
					int currentMinute = c.get(Calendar.MINUTE);
					JLogger.trace(STRINGS[6], STRINGS[22] + currentHour + STRINGS[23] + currentMinute +
							STRINGS[18] + beginHour + STRINGS[15] + beginMinute + STRINGS[25] + endHour + STRINGS[20] + endTime);
					// Three shapes of window: begin hour after end hour wraps past midnight, equal
					// hours stay within one hour, and begin hour before end hour lies within one
					// day. Every bound is inclusive.
					if (beginHour >= endHour) {
						if (beginHour == endHour) {
							// When the begin minute is earlier, the window lies inside that one
							// hour; for 10:10 to 10:50, 10:30 passes and 11:00 fails.
							if (beginMinute < endTime) {
								if (currentHour != beginHour || currentMinute < beginMinute || currentMinute > endTime) {
									return false;
								}
							} else if (currentHour == beginHour && currentMinute > endTime && currentMinute < beginMinute) {
								return false;
							}
						} else if (currentHour <= beginHour || currentHour > 23) {
							if (currentHour < 0 || currentHour >= endHour) {
								if (currentHour != beginHour || currentMinute < beginMinute) {
									if (currentHour != endHour || currentMinute > endTime) {
										return false;
									}
								}
							}
						}
					} else {
						// Window within one day: for 09:30 to 18:00, 12:00 and 18:00 pass, while
						// 09:29 and 18:01 fail.
						if (currentHour <= beginHour || currentHour >= endHour) {
							if (currentHour != beginHour || currentMinute < beginMinute) {
								if (currentHour != endHour || currentMinute > endTime) {
									return false;
								}
							}
						}
					}
					JLogger.notice(STRINGS[6], STRINGS[14] +
							beginHour + "" + beginMinute + STRINGS[21] +
							endHour + "" + endTime);
					return true;
				}
			}
		} catch (JSONException e) {
		}
		return false;
	}

	/**
	 * Check JPush&JCore SDK essential components to ensure that
	 * the SDK functions can be used normally.
	 */
	public static boolean checkComponents(Context context) {

		// The service check only sets the JCoreInterface flag, with the stopped-service action
		// required for true. The return value depends only on PushActivity being declared and on
		// some activity handling the action used by createPushIntent. A missing PopWinActivity is
		// only warned about.
		JLogger.detail(STRINGS[6], STRINGS[52]);

		// An explicit query on DaemonService gives an empty list when the service is not declared
		// in the manifest.
		boolean hasDefinedInManifest = !context.getPackageManager()
				.queryIntentServices(new Intent(context, DaemonService.class), 0).isEmpty();
		if (hasDefinedInManifest) {
			String serviceAction = STRINGS[51];
			PackageManager packageManager = context.getPackageManager();
			Intent serviceIntent = new Intent(serviceAction);
			serviceIntent.addCategory(context.getPackageName());
			// Checks for a service answering the stopped-service action with this app's package as
			// category.
			boolean hasStoppedService = !packageManager.queryIntentServices(serviceIntent, 0).isEmpty();
			if (hasStoppedService) {
				JCoreInterface.setCanLaunchedStoppedService(true);
			} else {
				JLogger.warn(STRINGS[6], STRINGS[55]);
				JCoreInterface.setCanLaunchedStoppedService(false);
			}
		} else {
			JLogger.warn(STRINGS[6], new StringBuilder(STRINGS[48])
							.append(DaemonService.class.getCanonicalName()).toString());
			JCoreInterface.setCanLaunchedStoppedService(false);
		}

		boolean hasDefinedActivities = isActivityResolvable(context, PushActivity.class);
		if (hasDefinedActivities) {
			boolean hasDefinedPopActivity = isActivityResolvable(context, PopWinActivity.class);
			if (!hasDefinedPopActivity) {
				JLogger.warn(STRINGS[6], new StringBuilder(STRINGS[50])
								.append(PopWinActivity.class.getCanonicalName()).toString());
				JLogger.warn(STRINGS[6], STRINGS[54]);
			}

			String messageAction = STRINGS[53];
			PackageManager packageManager = context.getPackageManager();
			Intent messageIntent = new Intent(messageAction);
			messageIntent.addCategory(context.getPackageName());
			// Looks for an activity that handles the push action with this app's category, which
			// is what createPushIntent needs in order to be delivered.
			boolean hasReceivedMessageAction = !packageManager.queryIntentActivities(messageIntent, 0).isEmpty();
			if (hasReceivedMessageAction) {
				return true;
			} else {
				JLogger.severe(STRINGS[6], STRINGS[56]);
				return false;
			}
		} else {
			JLogger.severe(STRINGS[6], new StringBuilder(STRINGS[49])
							.append(PushActivity.class.getCanonicalName()).toString());
			return false;
		}
	}

	/**
	 * Builds a connection label from the active network: the type name alone, or the type name
	 * directly followed by the subtype when the subtype is not empty. For example, "MOBILE" and
	 * "LTE" give "MOBILELTE". No active network, a null type name or an exception gives the
	 * fallback slot 58.
	 */
	private static String getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(STRINGS[47]);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				String typeName = networkInfo.getTypeName();
				String subtypeName = networkInfo.getSubtypeName();
				String connectType = typeName == null ? STRINGS[58] : typeName;
				connectType = typeName == null || TextUtils.isEmpty(subtypeName) ? connectType : connectType + "" + subtypeName;
				return connectType;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return STRINGS[58];
	}
}
