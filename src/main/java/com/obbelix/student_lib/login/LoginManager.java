/*
 * Sends login requests built from the phone, the password and the push registration ID, and a
 * LoginCallback handles the replies. The listener and the last request are static and shared by
 * every caller. setListener must come before login, because each callback captures the listener
 * that is current at that moment.
 */
package com.obbelix.student_lib.login;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.RequestBase;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

	private static volatile LoginManager INSTANCE = null;
	private LoginManager() {
	}

	public static LoginManager getInstance() {
		// Double-checked locking; the volatile field makes the fully built instance visible to
		// other threads.
		if (INSTANCE == null) {
			synchronized (LoginManager.class) {

				if (INSTANCE == null) {
					INSTANCE = new LoginManager();
				}

			}
		}

		return INSTANCE;
	}

	private static final String TAG = LoginManager.class.getSimpleName();
	private static RequestBase webRequest;
	private static LoginListener listener;

	public static void setListener(LoginListener l) {
		listener = l;
	}

	private String getRegistrationId(){
		String registrationId = JPushInterface.getRegistrationID(BaseApplication.getContext());
		return registrationId;
	}

	/**
	 * Cancels only the most recent request; clearing the listener does not affect callbacks
	 * already created, which keep their own reference.
	 */
	public static void release() {
		NoHttpManager.cancelRequest(webRequest);
		listener = null;
	}

	// 登录
	public void login(Context cxt, String phone, String psw) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone_no",  phone);
		map.put("passwd", psw);
		map.put("registration_id", getRegistrationId());
		Logger2.info(TAG, "RegistionId = " + getRegistrationId());
		webRequest = NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("login"),
						map, new LoginCallback(listener, cxt, phone, psw)));
	}

}
