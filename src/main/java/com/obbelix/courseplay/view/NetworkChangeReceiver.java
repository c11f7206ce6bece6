/*
 * Broadcast receiver for the top bar that logs every received action and refreshes the network
 * view only for the connectivity-change action string; any other action is logged and otherwise
 * ignored.
 */
package com.obbelix.courseplay.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbelix.comm_lib.core.Logger2;

class NetworkChangeReceiver extends BroadcastReceiver {

	final CoursePlayTopBarView topBarView;

	NetworkChangeReceiver(CoursePlayTopBarView view) {
		super();
		this.topBarView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger2.debug(CoursePlayTopBarView.getLogTag(), "mBroadcastReceiver action=" + action);
		if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			CoursePlayTopBarView.refreshNetworkView(this.topBarView);
		}
	}
}
