/*
 * Checks LogHelper against the shared API server's "logFiles" upload count. Each test runs on WiFi
 * with an initialized network client, user id "10001" and a fresh LogHelper.init, and tearDown
 * releases the logger. The crash test also checks that CrashHandler passes each exception on to
 * the default handler that was in place before it was installed.
 */
package com.obbelix.student_lib.log;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.ConnectivityManager;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.testing.Network;
import com.obbelix.testing.Uploads;
import com.obbelix.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LogHelperTest {

    /**
     * The order matters: network, client and user id are set before LogHelper.init, so the logger
     * starts with them in place.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Network.use(ConnectivityManager.TYPE_WIFI);
        NoHttpManager.init(app, false);
        UserManager.getInstance().setUserId("10001");
        LogHelper.init();
    }

    @After
    public void tearDown() {
        LogHelper.release();
    }

    @Test
    public void logOfALoggedInUserIsUploaded() {
        // Counts only grow across tests, so success is any rise above this baseline.
        int before = Uploads.count("logFiles");

        LogHelper.log("LogHelperTest", "a line");
        LogHelper.flush();

        Wait.until(() -> Uploads.count("logFiles") > before);
    }

    @Test
    public void crashIsLoggedForUploadAndHandedOnToThePreviousHandler() {
        // The default handler is process-wide, so it is restored in finally; otherwise later tests
        // would keep the capturing lambda or CrashHandler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // This lambda is installed before CrashHandler.install, so it is the handler CrashHandler
        // finds as the one before it. The one-slot array lets the lambda store the exception.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        int before = Uploads.count("logFiles");
        try {
            CrashHandler.getInstance().install(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("boom");

            // Calling the handler directly, rather than throwing, keeps the test thread alive.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            LogHelper.flush();

            // assertSame checks for the same object, not just an equal exception.
            assertSame(crash, handedOn[0]);
            Wait.until(() -> Uploads.count("logFiles") > before);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
