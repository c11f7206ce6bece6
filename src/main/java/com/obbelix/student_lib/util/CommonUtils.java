/*
 * Static helpers shared across the app: dp-to-pixel conversion, resource string lookup,
 * custom-layout toasts, process and foreground-task queries, notification clearing, and
 * time-window throttles. Most helpers reach the app through BaseApplication.AppContext(), so the
 * application must be initialised before they are called. The plain toast reuses one shared Toast
 * object, while the icon toast creates a new one on every call. The throttles keep their last
 * accepted time in static fields shared by every caller.
 */
package com.obbelix.student_lib.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

import java.util.List;

/**
 *
 * Common util
 *
 */
public class CommonUtils {

    /**
     * Convert dp to px
     *
     * @param context context
     * @param dp      dp
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Convert dp to px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp) {
        float scale = BaseApplication.AppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static String getResString(int resId) {
        try {
            // A resource id that is not found makes getString throw, and this returns null
            // instead.
            return BaseApplication.AppContext().getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 弹出toast提示
     *
     * @param toastMsgId toastMsg资源ID
     */
    public static void showToast(int toastMsgId) {
        // This lookup is not wrapped in a try, so an unknown id throws here, unlike in
        // getResString.
        String toastMsg = BaseApplication.AppContext().getApplicationContext().getResources().getString(toastMsgId);
        showToast(toastMsg);
    }

    /**
     * A single Toast object shared by every showToast(String) call; each call gives it a new view.
     */
    private static volatile Toast toast = null;

    private static Object lock = new Object();

    /**
     * 弹出toast提示
     *
     * @param toastMsg toastMsg内容
     */
    public static void showToast(String toastMsg) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(toastMsg)) {
            return;
        }

        Context applicationContext = BaseApplication.AppContext().getApplicationContext();
        View toastView = LayoutInflater.from(applicationContext).inflate(Layout.comm_tip_message_layout, null);

        TextView toastMsgTV = (TextView) toastView.findViewById(ViewIds.comm_tip_msg_tv);
        toastMsgTV.setText(toastMsg);

        // The Toast is created once under the lock, and later calls only reconfigure and show it.
        if (toast == null) {
            synchronized (lock.getClass()) {
                if (toast == null) {
                    toast = new Toast(applicationContext);
                }
            }
        }

        if (toast != null) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.show();
        }

    }


    public static void showIconToast(String toastMsg, int drawableResId) {
        // A drawable id of -1 means no icon, so the plain toast is shown.
        if (drawableResId == -1) {
            showToast(toastMsg);
        } else {
            if (TextUtils.isEmpty(toastMsg)) {
                return;
            }
            Context applicationContext = BaseApplication.AppContext().getApplicationContext();
            View toastView = LayoutInflater.from(applicationContext).inflate(Layout.comm_tip_icon_message_layout, null);

            TextView toastMsgTV = (TextView) toastView.findViewById(ViewIds.comm_tip_msg_tv);
            ImageView iconIV = (ImageView) toastView.findViewById(ViewIds.comm_tip_icon_iv);
            iconIV.setImageResource(drawableResId);
            toastMsgTV.setText(toastMsg);
            // A new Toast is made on every call here instead of using the shared field.
            Toast toast = new Toast(applicationContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.show();
        }
    }


    /**
     * detect the current process name
     *
     * @return 返回进程名称
     */
    public static final String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;

        // Polls the running process list every 100 ms until an entry's pid matches this process,
        // and returns only once a non-empty name is found. An interrupt is printed and polling
        // continues.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == Process.myPid()) {
                    processName = processInfo.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return processName;
    }


    /**
     * 获取正在前台运行的app，改进getPackageName()方法
     *
     * @param mContext 上下文
     * @return 包名
     */
    public static String getTopPackageName(Context mContext) {
        try {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks only for the top task; any exception, an empty list or a missing top activity
            // gives null.
            List<ActivityManager.RunningTaskInfo> forGroundActivity = manager.getRunningTasks(1);

            if (forGroundActivity == null || forGroundActivity.isEmpty()) {
                return null;
            }
            ActivityManager.RunningTaskInfo foreGroundTaskInfo = forGroundActivity.get(0);
            ComponentName topActivity = foreGroundTaskInfo.topActivity;
            if (topActivity != null) {
                String packageName = topActivity.getPackageName();

                return packageName;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }

    public static void cancelAllNotifications() {
        NotificationManager manager = (NotificationManager) BaseApplication.AppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    private static long lastRapidClickTime = 0L;

    /**
     * Returns true when called within 600 ms of the last accepted call. A call made more than 600
     * ms after it is accepted: it records its time and returns false. With acceptance at t, a call
     * at t+300 returns true and one at t+700 returns false. Rejected calls do not move the window.
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapidClick = (currentTime - lastRapidClickTime) > 600;
        if (isRapidClick) {
            lastRapidClickTime = currentTime;
        }
        return !isRapidClick;
    }

    /**
     * Shares lastRapidClickTime with the no-argument version, so an acceptance by either restarts
     * both windows. Elapsed time equal to the limit is accepted here, and a non-positive elapsed
     * time (the clock moved back) is also accepted.
     */
    public static boolean isRapidClick(long time) {
        long currentTime = System.currentTimeMillis();
        long timePassed = currentTime - lastRapidClickTime;
        if (timePassed <= 0 || timePassed >= time) {
            lastRapidClickTime = currentTime;
            return false;
        }
        return true;
    }

    private static long lastToastTime = 0L;

    /**
     * Returns false and records the time when more than 2000 ms have passed since the last
     * acceptance. Otherwise it returns true and leaves the time unchanged.
     */
    public static boolean isToastIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        boolean isRapidClick = (currentTime - lastToastTime) > 2000;
        if (isRapidClick) {
            lastToastTime = currentTime;
        }
        return !isRapidClick;

    }
}
