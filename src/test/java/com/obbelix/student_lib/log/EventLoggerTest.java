/*
 * Checks EventLogger's handling of events by the active network type. On a mobile network a
 * flushed event is kept as one "event_" file in the event cache directory and nothing is uploaded.
 * After a release and a new initialize on WiFi, that file is uploaded and deleted. The second test
 * checks the number stored in the "sequence_number" file in the same directory.
 */
package com.obbelix.student_lib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.testing.Network;
import com.obbelix.testing.Uploads;
import com.obbelix.testing.Wait;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventLoggerTest {

    /**
     * The "event_" prefix filter leaves out other files in the same directory, such as the
     * "sequence_number" file the second test writes.
     */
    private static File[] cachedEventFiles(Application app) {
        return CacheManager.getEventCacheDir(app).listFiles((dir, name) -> name.startsWith("event_"));
    }

    @Test
    public void eventKeptOnADisallowedNetworkIsUploadedLaterAndItsFileRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NoHttpManager.init(app, false);
        // The server is shared by every test in the JVM and its counts only add up, so each
        // assertion compares against this baseline and not against zero.
        int before = Uploads.count("eventBatches");

        // On a mobile network the flushed event must end up in exactly one cache file, while the
        // upload count stays at the baseline.
        Network.use(ConnectivityManager.TYPE_MOBILE);
        EventLogger.initialize();
        EventLogger.addEvent(new UserEvent(UserEvent.LOGIN_CLICK));
        EventLogger.flush();
        Wait.until(() -> cachedEventFiles(app).length == 1);
        // Releasing before the network changes means the WiFi upload below can only come from the
        // second initialize picking up the cached file.
        EventLogger.release();
        assertEquals(before, Uploads.count("eventBatches"));

        Network.use(ConnectivityManager.TYPE_WIFI);
        EventLogger.initialize();
        // Zero files means the cached event was sent and its file was removed; Wait fails the test
        // after 15 seconds otherwise.
        Wait.until(() -> cachedEventFiles(app).length == 0);
        EventLogger.release();
        assertTrue(Uploads.count("eventBatches") > before);
    }

    @Test
    public void sequenceNumberUsedOnAnAllowedNetworkIsStoredForTheNextLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NoHttpManager.init(app, false);
        File stored = new File(CacheManager.getEventCacheDir(app), "sequence_number");

        Network.use(ConnectivityManager.TYPE_WIFI);
        EventLogger.initialize();
        UserEvent event = new UserEvent(UserEvent.LOGIN_CLICK);
        EventLogger.addEvent(event);
        EventLogger.flush();
        // A non-empty file means the logger has written the number; waiting for the file to exist
        // would not be enough.
        Wait.until(() -> stored.length() > 0);
        EventLogger.release();

        // The next launch starts counting from the stored number, past the one just used.
        long next = Long.parseLong(new String(Files.readAllBytes(stored.toPath())));
        // Long.parseLong throws on text that is not a plain decimal number, which fails the test
        // as well.
        assertTrue(next > event.sequence_number);
    }
}
