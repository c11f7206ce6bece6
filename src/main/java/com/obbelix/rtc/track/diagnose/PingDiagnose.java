/*
 * Runs the system ping command and turns its text output into a DiagnosticItem. performDiagnose
 * reads the whole standard output, then deepParse stores the raw output Base64-encoded and pulls
 * the loss count and timing figures out with regular expressions. Empty output gives an item
 * marked "no network", and any exception gives null.
 */
package com.obbelix.rtc.track.diagnose;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.obbelix.rtc.AppUtil;

import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
public class PingDiagnose implements INetworkDiagnose {
	@Override
	public DiagnosticItem performDiagnose(String address, int pingCount) {
		// With pingCount 4 and address "example.com", this builds "ping -c 4 example.com".
		String cmd = String.format("ping -c %d %s", pingCount, address);
		InputStreamReader in = null;
		try {
			Process process = Runtime.getRuntime().exec(cmd);
			in = new InputStreamReader(process.getInputStream());
			StringBuilder sb = new StringBuilder();
			int ch = 0;
			// Reads until end of stream, so this blocks until the ping process closes its output.
			while ((ch = in.read()) != -1) {
				sb.append((char) ch);
			}
			DiagnosticItem item = new DiagnosticItem();
			item.address = address;
			item.count = pingCount;
			String out = sb.toString();
			// Empty output returns an item whose address and count are set, while every measured
			// field stays -1.
			if (out == null || out.length() == 0) {
				item.extMessage = "no network";
				return item;
			}
			deepParse(item, out);
			return item;
		} catch (Exception e) {
		} finally {
			AppUtil.close(in);
		}
		return null;
	}

	/**
	 * 深度解析
	 */
	private void deepParse(DiagnosticItem item, String out) {
		// Keeps the full raw output, encoded URL-safe with the platform default charset, so it can
		// be inspected later.
		item.extMessage = android.util.Base64.encodeToString(out.getBytes(), Base64.URL_SAFE);

		Matcher matcher = Pattern.compile("(\\d+).*?transmitted,\\s+(\\d+)\\s+received").matcher(out);
		if (matcher.find()) {
			// For "4 packets transmitted, 3 received", timeoutCount becomes 4 - 3 = 1.
			item.timeoutCount = Integer.valueOf(matcher.group(1)) - Integer.valueOf(matcher.group(2));
		}
		// For "min/avg/max/mdev = 10.9/15.2/20.7/3.1", the three groups are min, avg and max. The
		// float values are truncated to 10, 15 and 20.
		matcher = Pattern.compile("min/avg/max/mdev\\s+=\\s+([^/]+)/([^/]+)/([^/]+)").matcher(out);
		if (matcher.find()) {
			item.minTime = (int)Float.valueOf(matcher.group(1)).floatValue();
			item.averageTime = (int)Float.valueOf(matcher.group(2)).floatValue();
			item.maxTime = (int)Float.valueOf(matcher.group(3)).floatValue();
		}
	}
}
