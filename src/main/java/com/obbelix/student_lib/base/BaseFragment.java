/*
 * Base fragment that mirrors BaseActivity for pages hosted in an activity. It logs a page-entry
 * event the first time its activity is created, cancels registered HTTP requests in onDestroy, and
 * owns a progress dialog and a confirmation dialog. Navigation calls are forwarded to the host
 * activity, which must implement PageNavigator. The progress dialog is dismissed whenever the
 * fragment pauses.
 */
package com.obbelix.student_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.RequestBase;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.student_lib.widget.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment 基类
 */

public class BaseFragment extends android.support.v4.app.Fragment
{

    /**
     * An instance field, so it holds the runtime subclass name used in the logs.
     */
    private final String TAG = getClass().getSimpleName();

    private CommObbelixDialog mObbelixDialog;

    private CustomProgressDialog mCustomProgressDialog;

    /**
     * Reset in onActivityCreated and set true in onDestroy after requests are cancelled;
     * cancelDialog returns early while it is true.
     */
    private boolean mIsDestroyed = false;

    /**
     * Created in onCreate; addHttpCancel must not be called before that.
     */
    private List<RequestBase> httpCancels;

    private void releaseHttpCancels()
    {
        Logger2.info("CCCC", TAG + ": releaseHttpCancels");
        for (RequestBase cancelObj : httpCancels)
        {
            NoHttpManager.cancelRequest(cancelObj);
        }
    }

    protected void addHttpCancel(RequestBase cancelObj)
    {
        httpCancels.add(cancelObj);
    }

    public void cancelDialog()
    {
        Activity activity = getActivity();
        // Nothing is dismissed once the page is destroyed or its activity is gone or finishing.
        if (isPageDestroyed() || activity == null || activity.isFinishing())
        {
            return;
        }
        if (mObbelixDialog != null && mObbelixDialog.isShowing())
            mObbelixDialog.dismiss();
        mObbelixDialog = null;
    }

    public CommObbelixDialog createDialog(String title, String msg, boolean isCancel)
    {
        Activity activity = getActivity();
        // With no attached activity nothing is built, and the previous dialog, possibly null, is
        // returned.
        if (activity != null)
        {
            mObbelixDialog = new CommObbelixDialog(activity, title, msg, isCancel);
        }

        return mObbelixDialog;
    }

    protected String getPageCode()
    {
        return null;
    }

    public void hideLoading()
    {
        Activity activity = getActivity();
        // Dismisses without a null check; mCustomProgressDialog exists from onCreate on.
        if (activity != null && !activity.isFinishing())
        {
            mCustomProgressDialog.dismiss();
        }
    }

    public boolean isPageDestroyed()
    {
        return mIsDestroyed;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mIsDestroyed = false;
        // 仅当首次进入页面时上传日志，防止屏幕旋转导致日志上传
        if (savedInstanceState == null)
        {
            String pageCode = getPageCode();
            // 用户行为日志统计
            if (StringUtil.isNotEmpty(pageCode))
            {
                EventLogger.addEvent(new UserEvent(pageCode));
            }
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Back cancels the progress dialog but a touch outside it does not; DialogCancelListener
        // then dismisses it.
        mCustomProgressDialog = new CustomProgressDialog(getContext());
        mCustomProgressDialog.setCancelable(true);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
        mCustomProgressDialog.setOnCancelListener(new DialogCancelListener(this));
        httpCancels = new ArrayList<>();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        releaseHttpCancels();
        mIsDestroyed = true;
    }

    /**
     * Not a Fragment callback: it runs only when a caller forwards a key to it. It pops the page
     * for any key and returns true to mark the key as handled.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent)
    {
        popPage();
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.a.c(getClass().getSimpleName());

        // Dismissed on pause so a loading dialog does not stay over a page that has left the
        // screen.
        if (null != mCustomProgressDialog && mCustomProgressDialog.isShowing())
        {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.analytics.a.b(getClass().getSimpleName());
    }

    protected void openPage(BaseFragment fragment)
    {
        // The single-argument form always adds the new page to the back stack.
        openPage(fragment, true);
    }

    protected void openPage(BaseFragment fragment, boolean isFromPopPage)
    {
        // The cast throws ClassCastException if the host does not implement PageNavigator; a
        // detached fragment does nothing.
        PageNavigator activity = (PageNavigator) getActivity();
        if (activity != null)
        {
            activity.openPage(fragment, isFromPopPage);
        }
    }

    protected void popPage()
    {
        PageNavigator activity = (PageNavigator) getActivity();
        if (activity != null)
        {
            activity.popPage();
        }
    }

    /**
     * 清空对象
     */
    protected void release()
    {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.release();
    }

    public void showLoading()
    {
        Activity activity = getActivity();
        // Skipped when the dialog is already showing, so repeated calls do not show it twice.
        if (activity != null && !activity.isFinishing() && !mCustomProgressDialog.isShowing())
        {
            mCustomProgressDialog.show();
        }
    }

    public void showLoading(String msg)
    {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !mCustomProgressDialog.isShowing())
        {
            mCustomProgressDialog.show(msg);
        }
    }
}
