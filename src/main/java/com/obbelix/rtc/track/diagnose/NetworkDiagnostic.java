/*
 * Static entry points for network diagnosis. doDiagnose asks DiagnoseFactory for a tool and
 * returns its DiagnosticItem. onConnectivityIntent reads a connectivity broadcast and, on WiFi,
 * turns the current RSSI into a signal level. getNetworkTypeStringBySDk looks up a readable
 * network type name through reflection, so a missing method yields null instead of an error. No
 * shared state is read or written by these methods.
 */
package com.obbelix.rtc.track.diagnose;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * 诊断工具，用于快速定位错误原因
 * <p>
 *     目前只提供系统的Ping工具
 * </p>
 */

public class NetworkDiagnostic {
	public static final int DIAG_TYPE_MEDIA_CONTROL = 1;
	public static final int DIAG_TYPE_MEDIA_TRANSFER = 2;
	public static final int DIAG_TYPE_COMMON_WEBSITE = 3;
	public static final int DIAG_TYPE_BUSINESS = 4;

	private static int sSignalLevel = -1;

	/**
	 * 到指定服务器的Ping测试
	 *
	 * @param host  网址或IP
	 * @param count 次数
	 * @return 统计信息
	 */
	public static DiagnosticItem doDiagnose(String host, int count) {
		// The ping tool comes first; if the factory returns null, the socket type is tried, and
		// null is returned when neither yields a tool.
		INetworkDiagnose diag = DiagnoseFactory.getDiagnoseTool(DiagnoseFactory
				.TYPE_SYSTEM_PING);
		if (diag == null) {
			diag = DiagnoseFactory.getDiagnoseTool(DiagnoseFactory.TYPE_SOCKET_CONNECTION);
			return diag != null ? diag.performDiagnose(host, count) : null;
		}
		return diag.performDiagnose(host, count);
	}

	/**
	 * 处理网络变化广播，WiFi时返回信号等级，否则返回-1
	 */
	public static int onConnectivityIntent(Context context, Intent intent) {
		// A value of -1 means the broadcast carried no network type, which skips both the name
		// lookup and the WiFi branch.
		int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
		JSONObject jsonObject = new JSONObject();
		int level = -1;
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				Bundle ex = intent.getExtras();
				String strBundle = ex.toString();
				jsonObject.put("IntentExtra", strBundle);
			}

			if (networkType != -1) {
				String networkTypeString = getNetworkTypeStringBySDk(networkType);

				if (networkTypeString != null) {
					jsonObject.put("NetType", networkTypeString);
				}
			}

			// Only WiFi changes the result. With 10 levels, calculateSignalLevel maps the RSSI
			// into the range 0 to 9, so a strong signal gives 9. Any other network type, or a null
			// WifiInfo, returns -1.
			if (networkType == ConnectivityManager.TYPE_WIFI) {

				WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = manager.getConnectionInfo();
				if (null != info) {
					int rssi = info.getRssi();
					level = WifiManager.calculateSignalLevel(rssi, 10);
					jsonObject.put("WifiSignal", level);
				}
			}
		} catch (JSONException e) {
		}
		return level;
	}

	//通过反射调用ConnectivityManager.getNetworkTypeName获取网络类型名。
	private static String getNetworkTypeStringBySDk(int networkType) {
		String networkTypeString = null;
		try {
			Class clazz = ConnectivityManager.class;
			Class[] paramTypes = new Class[1];
			paramTypes[0] = Integer.TYPE;
			// getNetworkTypeName(int) is looked up on the class and invoked with a null receiver,
			// so it must be static. Any exception, such as the method being absent or
			// inaccessible, yields null.
			Method method = clazz.getDeclaredMethod("getNetworkTypeName", paramTypes);
			Object object = method.invoke(null, networkType);
			networkTypeString = (String) object;
		} catch (Exception e) {
		//如果getNetworkTypeName不存在
			networkTypeString = null;
		}

		return networkTypeString;
	}
}
