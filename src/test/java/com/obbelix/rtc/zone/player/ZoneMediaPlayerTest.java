/*
 * Exercises ZoneMediaPlayer and its listeners. An empty temporary file is enough to prepare, play
 * and seek. A path with no file reports E_NO_FILE through the error listener. An error reported
 * while playing may release the player from inside the listener. Prepare and seek callbacks are
 * seen only after the main looper is idled, so each stage idles before asserting.
 */
package com.obbelix.rtc.zone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obbelix.comm_lib.BaseApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The recorded-class player opens a recording, plays and seeks; a missing recording is an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ZoneMediaPlayerTest {

    /**
     * Creates the recording files for each test and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own player.
     */
    private final ZoneMediaPlayer player = new ZoneMediaPlayer();

    @After
    public void tearDown() {
        // Also runs after the third test, where the error listener has already released the
        // player.
        player.release();
    }

    @Test
    public void openedRecordingPlaysAndSeeks() throws Exception {
        // newFile creates a zero-byte file; the test shows that an existing empty file is enough
        // to prepare.
        File recording = folder.newFile("class.rec");
        List<String> heard = new ArrayList<>();
        player.setOnPreparedListener(mp -> heard.add("prepared"));
        player.setOnSeekCompleteListener(mp -> heard.add("seeked"));
        player.setDataSource(app, recording.getPath());

        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        player.start();
        player.seekTo(1500);
        shadowOf(Looper.getMainLooper()).idle();

        // The order proves that prepare completed before the seek, and that each listener fired
        // exactly once.
        assertEquals(List.of("prepared", "seeked"), heard);
        assertTrue(player.isPlaying());
        // Right after the seek the position equals the target, 1500.
        assertEquals(1500, player.getCurrentPosition());
    }

    @Test
    public void missingRecordingIsReportedAsAnError() {
        List<Integer> errors = new ArrayList<>();
        player.setOnErrorListener((mp, what, extra) -> {
            errors.add(what);
            return true;
        });
        // The path points inside the temporary folder but no file is created there.
        player.setDataSource(app, new File(folder.getRoot(), "none.rec").getPath());

        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(ErrorCode.E_NO_FILE), errors);
    }

    @Test
    public void anErrorWhilePlayingMayReleaseThePlayerInItsListener() throws Exception {
        File recording = folder.newFile("class.rec");
        List<Integer> errors = new ArrayList<>();
        player.setOnErrorListener((mp, what, extra) -> {
            errors.add(what);
            // Releasing inside the listener must not break the rest of on_error's handling.
            mp.release();
            return true;
        });
        player.setDataSource(app, recording.getPath());
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        player.start();

        // As the native player reports it on the main thread.
        player.on_error(ErrorCode.E_DOWNLOAD_FRAG_FAIL);

        assertEquals(List.of(ErrorCode.E_DOWNLOAD_FRAG_FAIL), errors);
        // A player released from its error listener no longer reports that it is playing.
        assertFalse(player.isPlaying());
    }
}
