/*
 * Base activity that the library's screens extend. It registers itself in a static list of weak
 * references so clearAllActivity can finish them all, logs a page-entry event on first creation,
 * cancels registered HTTP requests on destroy, and owns a confirmation dialog and a progress
 * dialog. It also carries out fragment navigation for PageNavigator, replacing the fragment in the
 * fl_content container and using the fragment's simple class name as both tag and back-stack name,
 * which getTopFragment relies on. On each onStop it checks whether another app is now on top, and
 * if so flushes logs at most every 30 s and events at most every 20 s.
 */
package com.obbelix.student_lib.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.translucentparent.StatusBarHelper;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.RequestBase;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.student_lib.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity的基类
 */

public class BaseActivity extends android.support.v7.app.AppCompatActivity implements PageNavigator {

    private CommObbelixDialog mObbelixDialog;
    private static final String TAG = BaseActivity.class.getSimpleName();
    // 活动的日志持久化
    private static long lastLogSleepTime = -1;
    /**
     * This field and lastLogSleepTime are static, so flush throttling is shared by every activity.
     * Starting at -1 makes the first background transition exceed both thresholds.
     */
    private static long lastEventSleepTime = -1;
    /**
     * Minimum gap in milliseconds between log flushes (30 s) and between event flushes (20 s).
     */
    private static final long MAX_LOG_SLEEP_TIME = 30 * 1000;
    private static final long MAX_EVENT_SLEEP_TIME = 20 * 1000;

    /**
     * Weak references, so the static list does not keep an activity alive. Entries are added in
     * onCreate and removed in onDestroy through the same mRef instance.
     */
    private static List<WeakReference<BaseActivity>> mActivities = new ArrayList<WeakReference<BaseActivity>>();
    /**
     * Kept per instance so onDestroy removes exactly the reference added in onCreate, since
     * WeakReference compares by identity.
     */
    private WeakReference<BaseActivity> mRef;
    // 应用前后台状态的flag，true为后台，false为前台
    private static final boolean APP_TOP = false;
    /**
     * APP_TOP and APP_BACK are the values of onStop's flag: true means another package is on top.
     */
    private static final boolean APP_BACK = true;
    private boolean lastStatus = APP_BACK;

    private CustomProgressDialog mCustomProgressDialog;

    /**
     * True from onDestroy until the next onCreate; request callbacks read it through
     * isPageDestroyed.
     */
    private boolean mIsDestroyed = false;

    /**
     * Created in onCreate, so addHttpCancel is only valid from then on.
     */
    protected List<RequestBase> httpCancels;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
        transparencyBar(this);
        mCustomProgressDialog = new CustomProgressDialog(this);
        mRef = new WeakReference<BaseActivity>(this);
        mActivities.add(mRef);
        httpCancels = new ArrayList<>();
        // 仅当首次进入页面时上传日志，防止屏幕旋转导致日志上传
        if (savedInstanceState == null) {
            // Subclasses return a non-empty code from getPageCode to be tracked; the default null
            // skips the event.
            String pageCode = getPageCode();
            // 用户行为日志统计
            if (StringUtil.isNotEmpty(pageCode)) {
                EventLogger.addEvent(new UserEvent(pageCode));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // Cancels each request registered through addHttpCancel via NoHttpManager before the
        // activity leaves the shared list.
        releaseHttpCancels();
        mActivities.remove(mRef);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.a.b(getClass().getSimpleName());
        com.umeng.analytics.a.f(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.a.c(getClass().getSimpleName());
        com.umeng.analytics.a.e(this);
    }

    private void releaseHttpCancels() {
        for (RequestBase cancelObj : httpCancels) {
            NoHttpManager.cancelRequest(cancelObj);
        }
    }

    protected void addHttpCancel(RequestBase cancelObj) {
        httpCancels.add(cancelObj);
    }

    /**
     * 取消Dialog
     */
    public void cancelDialog() {
        // Does nothing once the activity is finishing, and leaves mObbelixDialog set. Otherwise it
        // dismisses a showing dialog and drops the reference, so createDialog builds a fresh one.
        if (!isFinishing()) {
            if (mObbelixDialog != null && mObbelixDialog.isShowing())
                mObbelixDialog.dismiss();
            mObbelixDialog = null;
        }
    }

    /**
     * 结束所有记录的Activity
     */
    public void clearAllActivity() {
        // Always takes index 0 and removes that entry, so the loop visits each entry once; entries
        // whose activity was already collected are just removed. Example: [A, cleared, B] finishes
        // A, drops the cleared entry, then finishes B.
        while (mActivities.size() > 0) {
            WeakReference<BaseActivity> baseRef = mActivities.get(0);
            if (baseRef != null && baseRef.get() != null) {
                baseRef.get().finish();
            }
            mActivities.remove(baseRef);
        }
    }

    /**
     * 创建确认框
     */
    public CommObbelixDialog createDialog(String title, String message, boolean isCancel) {
        // Replaces any earlier dialog reference without dismissing it. The caller shows the
        // returned dialog, and cancelDialog acts on whichever was created last.
        mObbelixDialog = new CommObbelixDialog(this, title, message, isCancel);
        return mObbelixDialog;
    }

    /**
     * 隐藏加载框
     */
    public void dissmissLoading() {
        // Same guard as hideLoading: nothing is dismissed once the activity is finishing.
        if (mCustomProgressDialog != null && !isFinishing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    /**
     * 关闭activity
     */
    public void finishActivity() {
        finish();
    }

    /**
     * Override to return the code logged as a UserEvent when the page is first created.
     */
    protected String getPageCode() {
        return null;
    }

    protected BaseFragment getTopFragment() {
        // 获取返回栈顶的Fragment的TAG值
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // Returns null with an empty back stack. With 3 entries, the name of entry 2 is used as
        // the tag; this matches because openPage passes the simple class name as both tag and
        // back-stack name.
        int count = fm.getBackStackEntryCount();
        if (count <= 0) {
            return null;
        }
        String topFragmentTag = fm.getBackStackEntryAt(count - 1).getName();
        return (BaseFragment) fm.findFragmentByTag(topFragmentTag);
    }

    /**
     * 隐藏屏幕中间的菊花
     */
    public void hideLoading() {
        if (mCustomProgressDialog != null && !isFinishing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    /**
     * 检查页面是否被销毁，用于请求回调中避免页面释放 在代码中使用，避免为页面已经被销毁但请求回调还在执行的情况
     */
    public boolean isPageDestroyed() {
        return mIsDestroyed;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 判断当前应用是否处于前台
        boolean isCurrentRunningForeground = true;
        // Compares the package now on top with this app's. Equal means the stop came from moving
        // to another of the app's own screens, so nothing is flushed.
        String curPackName = CommonUtils.getTopPackageName(BaseActivity.this
                .getApplicationContext());
        if (this.getPackageName().equals(curPackName)) {
            isCurrentRunningForeground = APP_TOP;
        } else {
            isCurrentRunningForeground = APP_BACK;
        }

        // 处于后台执行的方法，自己可以按照功能扩展
        if (isCurrentRunningForeground == APP_BACK) {
            Logger2.info(TAG, "应用进入后台...");
            doAppInBackground();
        } else {
            Logger2.info(TAG, "应用前台运行中...");
        }
        // 更新上次状态
        lastStatus = isCurrentRunningForeground;
    }

    /**
     * 进入后台执行的方法，扩展使用
     */
    private void doAppInBackground() {
        long currentTimeMillis = new Date().getTime();
        // Example: if logs were flushed 25 s ago, deltaTime is 25000, which is above the 20000
        // event limit but not the 30000 log limit, so only events are flushed.
        long deltaTime = currentTimeMillis - lastLogSleepTime;
        Logger2.debug("wkwDebug", "应用进入后台 deltaTime=" + deltaTime);
        if (deltaTime > MAX_LOG_SLEEP_TIME) {
            // The timestamp is updated before flushing, so an onStop from another activity right
            // after this one skips the flush.
            lastLogSleepTime = currentTimeMillis;
            LogHelper.flush();
        }
        deltaTime = currentTimeMillis - lastEventSleepTime;
        if (deltaTime > MAX_EVENT_SLEEP_TIME) {
            lastEventSleepTime = currentTimeMillis;
            EventLogger.flush();
        }
    }

    /**
     * fragment 跳转
     *
     * @param isAdd 是否加入返回栈
     */
    @Override
    public void openPage(BaseFragment fragment, boolean isAdd) {
        String className = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in fl_content; the simple class name is the tag
        // that getTopFragment looks up.
        transaction.replace(ViewIds.fl_content, fragment, className);
        if (isAdd) {
            transaction.addToBackStack(className);
        }

        // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older versions can check only
        // isFinishing. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        } else {
            if (!isDestroyed() && !isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void popPage() {
        // With one entry or fewer the activity is finished instead of popping, so the container is
        // never left empty. For example, 2 entries pop to 1, and the next call finishes the
        // activity.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finishActivity();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * 清除该页面的资源
     */
    public void release() {
    }

    /**
     * Asks StatusBarHelper for dark-mode status bar content on the given activity.
     */
    public void setDarkColor(Activity activity) {
        StatusBarHelper.setDarkMode(activity, true);
    }
    public void showLoading() {
        // Skipped when no dialog exists or the activity is finishing.
        if (mCustomProgressDialog != null && !isFinishing()) {
            mCustomProgressDialog.show();
        }
    }

    public void showLoading(String message) {
        if (mCustomProgressDialog != null && !isFinishing()) {
            mCustomProgressDialog.show(message);
        }
    }

    public void transparencyBar(Activity activity) {
        // Only 5.0 (LOLLIPOP) and later get a colored status bar: 6.0 (M) and later pass 0, 5.x
        // passes the translucent black, and both then switch to dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                StatusBarHelper.setStatusBarColor(activity, 0);
            else
                StatusBarHelper.setStatusBarColor(activity, 0x66000000); // 半透明黑色
            setDarkColor(activity);
        }
    }
}
