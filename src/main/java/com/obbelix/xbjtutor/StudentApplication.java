/*
 * Sets up the app's shared services when the main process starts. onCreate runs a fixed chain of
 * initializers, which includes loading activity routes from an asset file through
 * loadRouterConfig. onTerminate releases the two loggers that onCreate set up. isDebug is fixed to
 * false, so the push and HTTP setup both get false as their debug flag.
 */
package com.obbelix.xbjtutor;

import cn.jpush.android.api.JPushInterface;

import com.au.util.AppUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.ble.BleManager;
import com.obbelix.student_lib.config.ZoneConfig;
import com.obbelix.student_lib.log.CrashHandler;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.router.Router;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.NoHttpManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.ebookdroid.EBookDroidApp;

public class StudentApplication extends BaseApplication {
    private static final String TAG = StudentApplication.class.getSimpleName();
    private static RefWatcher refWatcher;

    private void loadRouterConfig(String scheme, String configFile) {
        InputStreamReader r = null;
        BufferedReader reader = null;
        try {
            r = new InputStreamReader(getAssets().open(configFile));
            reader = new BufferedReader(r);
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    break;
                }
                // each line is "path:className" followed by one trailing character
                String[] items = str.substring(0, str.length() - 1).split(":");
                Router.route(scheme + items[0], Class.forName(items[1]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                r.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialization runs only when the current process name equals the package name and
        // LeakCanary is not analyzing in this process; any other process gets only the base class
        // setup.
        if (isMainProcess()) {
            if (!LeakCanary.isInAnalyzerProcess(this)) {
                android.support.multidex.MultiDex.install(this);
                refWatcher = LeakCanary.install(this);
                ZoneConfig.getInstance().registerLogCallback();
                JPushInterface.setDebugMode(isDebug());
                JPushInterface.init(this);
                loadRouterConfig("activity://", "activity_routerconfig.txt");
                AppUtils.init();
                NoHttpManager.init(this, isDebug());
                CrashHandler.getInstance().install(this);
                LogHelper.init();
                EventLogger.initialize();
                new EBookDroidApp().init(this);
                com.umeng.analytics.a.d(true);
                com.umeng.analytics.a.a(true);
                BleManager.init(this);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogHelper.release();
        EventLogger.release();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    private boolean isMainProcess() {
        return getPackageName().equals(CommonUtils.getCurrentProcessName(this));
    }
}
