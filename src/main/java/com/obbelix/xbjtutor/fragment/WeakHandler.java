/*
 * Handler that forwards every message, whatever it holds, to CourseListFragment.onHandlerMessage
 * while the fragment is still reachable; the weak reference lets the fragment be collected while
 * messages are pending.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
	WeakReference<CourseListFragment> fragmentRef;

	public WeakHandler(CourseListFragment fragment) {
		fragmentRef = new WeakReference<CourseListFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		CourseListFragment fragment = fragmentRef.get();
		if (fragment != null) {
			CourseListFragment.onHandlerMessage(fragment);
		}
	}

}
