/*
 * Base callback for NoHttp requests whose parsed body is a BBObject. The library's numbered
 * callbacks are reduced to onStart, onResponse, onException and onFinish. A body reporting success
 * goes to onResponse. A body reporting failure goes to onException, unless its status code is 102,
 * in which case the user is logged out and the login screen is opened instead. Transport failures
 * become a localized message for onException and are also logged and reported as a
 * network_exception event, using the URL stored by setUrl.
 */
package com.obbelix.student_lib.web.core;

import android.content.Context;
import android.content.Intent;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.router.Router;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.log.Logger2;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ProtocolException;

/**
 * 功能描述：网络回调
 */
public abstract class ResponseCallback<T extends BBObject> implements OnResponseListener<T> {

    private static final String TAG = ResponseCallback.class.getSimpleName();
    /**
     * Set through setUrl and used only in log lines and event arguments; if setUrl was never
     * called, these show "null".
     */
    private String mUrl;

    @Override
    public void onStart(int what) {
        onStart();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        BBObject bbObject = response.get();
        // A null parsed body triggers no callback at all, so neither onResponse nor onException
        // runs for it.
        if (bbObject != null) {
            if (bbObject.isSuccess()) {
                onResponse((T) bbObject);
            } else {
                if (bbObject.getStatusCode() != 102) {
                    onException(bbObject.getMsg());
                } else {
                    // 被服务端登出：清除登录状态并跳转登录页
                    UserManager.getInstance().logout();
                    CommonUtils.showToast(bbObject.getMsg());
                    Context context = BaseApplication.AppContext();
                    if (context != null) {
                        Logger2.logDebug("logout by server, network status code:"
                                + bbObject.getStatusCode());
                        Intent i = (Intent) Router.resolve(context, "activity://login");
                        // The context is the application context, not an activity, so Android
                        // requires FLAG_ACTIVITY_NEW_TASK to start the login activity from it.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }

                // Logged for every non-success body, including the 102 logout case.
                String errorInfo = "!!!Exception:url=" + mUrl + " response:" + bbObject.toString();
                LogHelper.log(TAG, errorInfo);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        String errMsg;
        Exception exception = response.getException();
        // The first matching type wins; unmatched exceptions get the generic network error text.
        if (exception instanceof NetworkError) {
            errMsg = CommonUtils.getResString(StringIds.error_obbelix);
        } else if (exception instanceof TimeoutError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_timeout);
        } else if (exception instanceof UnKnownHostError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_unknown_host_error);
        } else if (exception instanceof URLError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_url_error);
        } else if (exception instanceof NotFoundCacheError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_not_found_cache_error);
        } else if (exception instanceof ProtocolException) {
            errMsg = CommonUtils.getResString(StringIds.error_request_protocol_exception);
        } else if (exception instanceof ServerError) {
            errMsg = CommonUtils.getResString(StringIds.error_request_error_server);
        } else {
            errMsg = CommonUtils.getResString(StringIds.error_network);
        }
        // Without headers no HTTP status is known, so both the log and the event use "unknown" as
        // the code; otherwise the numeric response code is used, for example "404".
        if (response.getHeaders() == null) {
            LogHelper.log(TAG, "url:" + mUrl + " statusCode:unknown message:" + exception.getMessage());
            Logger2.logDebug("url:" + mUrl + " statusCode:unknown message:" + exception.getMessage());
            //上报
            UserEvent event = new UserEvent("network_exception");
            event.addEventArgs("url", mUrl);
            event.addEventArgs("err_code", "unknown");
            EventLogger.addEvent(event);
        } else {
            int code = response.getHeaders().getResponseCode();
            LogHelper.log(TAG, "url:" + mUrl + " statusCode:" + code + " message:" + exception.getMessage());
            Logger2.logDebug("url:" + mUrl + " statusCode:" + code + " message:" + exception.getMessage());
            //上报
            UserEvent event = new UserEvent("network_exception");
            event.addEventArgs("url", mUrl);
            event.addEventArgs("err_code", String.valueOf(code));
            EventLogger.addEvent(event);
        }
        onException(errMsg);
    }

    @Override
    public void onFinish(int what) {
        onFinish();
    }

    /**
     * Default failure handling is a toast of the message; subclasses may override it to show
     * nothing or to handle the error themselves.
     */
    public void onException(String msg) {
        CommonUtils.showToast(msg);
    }

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onResponse(T object);

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @SuppressWarnings("unchecked")
    public Class<T> getResponseClass() {
        // Reads the first type argument of the runtime class's direct generic superclass; for
        // example, a class declared as extends EmptyResponseCallback<X> yields X.class. The direct
        // superclass must be parameterized with a concrete class, otherwise one of the casts
        // throws ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) superclass;
        Class<T> hold = (Class<T>) type.getActualTypeArguments()[0];
        return hold;
    }

}
