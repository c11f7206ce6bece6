/*
 * Holds the statistics of one diagnose run and serializes them to a JSON string. The numeric
 * fields start at -1 and keep that value until a parser fills them.
 */
package com.obbelix.rtc.track.diagnose;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticItem {
	public String address;
	public int count = -1;
	public int minTime = -1;
	public int maxTime = -1;
	public int timeoutCount = -1;
	public int averageTime = -1;
	/**
	 * Protected, so tools in the same package such as PingDiagnose can set it directly.
	 */
	protected String extMessage;

	@Override
	public String toString() {

		JSONObject root = new JSONObject();
		try {
			root.put("address", address);
			root.put("count", count);
			root.put("minTime", minTime);
			root.put("maxTime", maxTime);
			root.put("averageTime", averageTime);
			root.put("timeoutCount", timeoutCount);
			// The key is left out entirely when no extra message was recorded.
			if (extMessage != null) {
				root.put("extMessage", extMessage);
			}
		} catch (JSONException e) {
			// no way here
		}

		return root.toString();
	}
}
