/*
 * Handles the server reply to a login request. On success it stores the user's details and
 * password, records the phone and login time, opens the main screen, clears two cached config
 * entries and tells the listener. On a failed reply or an exception it tells the listener and logs
 * a failure event. The listener is held weakly and read again at each use, because it can be
 * collected between calls.
 */
package com.obbelix.student_lib.login;

import android.content.Context;
import android.content.Intent;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.LoginBean;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.router.Router;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

class LoginCallback extends ResponseCallback<LoginBean> {

	private final WeakReference<LoginListener> listenerRef;
	private Context context;
	private String password;
	private String phone;
	public LoginCallback(LoginListener l, Context context, String phone, String psw) {
		listenerRef = new WeakReference<LoginListener>(l);
		this.context = context;
		this.password = psw;
		this.phone = phone;
	}

	public void handleLoginResponse(LoginBean listResponse) {

		// If the listener is already gone the reply is dropped entirely: nothing is saved, no
		// screen opens and no event is logged.
		if (listenerRef.get() == null) {
			return;
		}

		if (listResponse == null || !listResponse.isSuccess()) {
			if (listenerRef.get() != null)
				listenerRef.get().onLoginFailed();

			EventLogger.addEvent(new UserEvent("login_fail"));
			return;
		}

		UserManager.getInstance().saveUserInfo(listResponse, password);
		UserManager.getInstance().setLoginPhone(phone);
		if(context != null){
			Intent intent = (Intent) Router.resolve(context, "activity://main");
			// The new-task flag is required when the context is not an Activity, such as an
			// application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		UserManager.getInstance().setLoginTime(System.currentTimeMillis());
		ConfigCache.getInstance().removeConfig("RegistActivity");
		ConfigCache.getInstance().removeConfig("ResetPswFirstFragment");
		if (listenerRef.get() != null)
			listenerRef.get().onLoginSucceeded();


		EventLogger.addEvent(new UserEvent("login_success"));
	}



	/**
	 * An exception counts as a login failure for both the listener and the event log.
	 */
	@Override
	public void onException(String message) {
		super.onException(message);
		EventLogger.addEvent(new UserEvent("login_fail"));
		if (listenerRef.get() != null)
			listenerRef.get().onLoginFailed();
	}

	@Override
	public void onFinish() {
		if (listenerRef.get() != null)
			listenerRef.get().onRequestFinished();
	}

	@Override
	public void onResponse(LoginBean listResponse) {
		handleLoginResponse(listResponse);
	}

	@Override
	public void onStart() {
		if (listenerRef.get() != null)
			listenerRef.get().onRequestStarted();
	}

}
