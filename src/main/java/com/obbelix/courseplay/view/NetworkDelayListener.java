/*
 * Reads the integer rtt field from the network info JSON and shows it on the top bar with an ms
 * suffix, so {"rtt": 45} becomes "45ms"; malformed JSON or a missing rtt only prints a stack
 * trace.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplay.model.CoursePlayOnline;

import org.json.JSONException;
import org.json.JSONObject;

class NetworkDelayListener implements CoursePlayOnline.OnNetworkListener {

	final CoursePlayTopBarView topBarView;

	NetworkDelayListener(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public void onNetInfo(String info) {
		try {
			this.topBarView.setNetworkDelay(String.format("%sms", Integer.valueOf(new JSONObject(info).getInt("rtt"))));
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
