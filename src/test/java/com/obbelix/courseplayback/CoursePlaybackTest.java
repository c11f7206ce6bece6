/*
 * Builds a course archive in a temporary folder and checks both the parse and the playback. The
 * archive holds an .ORDER text file of timed JSON messages and a binary .pen file of pen records,
 * and a silent WAV serves as the audio. CourseData.open parses the archive into pages, regions,
 * media marks and pen events. PlaybackController.load then prepares the player asynchronously. A
 * Recorder and a player listener collect the callbacks while the main looper and real time are
 * advanced together. Any controller a test creates is released after the test.
 */
package com.obbelix.courseplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.obbelix.courseplayback.entities.CourseData;
import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.PenEvent;
import com.obbelix.courseplayback.listener.PlaybackListener;
import com.obbelix.courseplayback.listener.PlayerEventAdapter;
import com.obbelix.courseplayback.parser.PlaybackController;
import com.obbelix.testing.Wait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A recorded course (a zip with an .order file and a .pen file, plus its audio) is parsed into
 * pages, regions, media marks and pen events, and played back: the player reaches READY, the
 * events come out in step with its position, and it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlaybackTest {

    /**
     * Each line is "time page json". MsgType 102 is a page change (index, page id, picture,
     * rotation), 806 is a region box, and 113 is a media mark whose text becomes its URL. Two
     * malformed lines sit among the valid ones, the parse must still succeed, and the text ends
     * with CRLF.
     */
    private static final String ORDER = String.join("\n",
            "0 0 {\"MsgType\":102,\"idx\":0,\"pageid\":11,\"url\":\"http://127.0.0.1:18089/files/p0.png\",\"rot\":0}",
            "500 0 {\"MsgType\":806,\"idx\":0,\"pageid\":11,\"x1\":10,\"x2\":110,\"y1\":20,\"y2\":220}",
            "not-an-order-line",
            "650 0 {broken json",
            "800 1 {\"MsgType\":102,\"idx\":1,\"pageid\":12,\"url\":\"http://127.0.0.1:18089/files/p1.png\",\"rot\":1}",
            "900 1 {\"MsgType\":113,\"idx\":1,\"pageid\":12,\"text\":\"clip\"}") + "\r\n";

    /**
     * Each test's archive and WAV are created here, and JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept in a field so tearDown can release the player even when an assertion fails.
     */
    private PlaybackController controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.release();
        }
    }

    @Test
    public void courseZipParsesIntoPagesRegionsMediaMarksAndPenEvents() throws IOException {
        CourseData data = CourseData.open(courseZip().getPath(), wav(1200).getPath());

        // The two 102 lines give two pages; the second has index 1, rotation 1 and the p1.png
        // picture.
        assertEquals(2, data.getStrokes().size());
        assertEquals(1, data.getStrokes().get(1).getIndex());
        assertEquals(1, data.getStrokes().get(1).getRotation());
        assertTrue(data.getStrokes().get(1).getUrl().endsWith("p1.png"));
        assertEquals(5, data.getEvents().size());
        // The 806 line becomes the first region of page 0, with x1/y1/x2/y2 as
        // left/top/right/bottom and the line's 500 as its time.
        NoteRegion region = data.getPageItems().get(0).get(0);
        assertEquals(10, region.getLeft());
        assertEquals(20, region.getTop());
        assertEquals(110, region.getRight());
        assertEquals(220, region.getBottom());
        assertEquals(500, region.getTimestamp());
        assertEquals("clip", data.getMediaItems().get(0).getUrl());
        // The first two pen records carry page 0 in their sixth int; the third carries page 1.
        assertEquals(2, data.getPenEvents().getPenEventByPageIndex(0).size());
        PenEvent pen = data.getPenEvents().getPenEventByPageIndex(1).get(0);
        assertEquals(1000, pen.timestamp);
        // The third record's second int (4000) is x and its eighth int (1000) is the timestamp.
        assertEquals(4000, pen.x);
    }

    /** Message type 13 is a page change too, with its page, picture and rotation. */
    @Test
    public void pageChangeOfType13IsReadAsAPage() throws IOException {
        // Type 13 takes its page from CurIndex and its rotation from rotate_direction.
        File zip = zipOf("turn.zip", "course/12345.ORDER",
                "0 0 {\"MsgType\":13,\"CurIndex\":3,\"url\":\"p3.png\",\"rotate_direction\":2}");

        // The audio path is never opened here, so any string will do.
        CourseData data = CourseData.open(zip.getPath(), "unused");

        assertEquals(1, data.getStrokes().size());
        assertEquals(3, data.getStrokes().get(0).getIndex());
        assertEquals(2, data.getStrokes().get(0).getRotation());
    }

    /** Before the second page change the first page is the one shown. */
    @Test
    public void positionBeforeTheSecondPageChangeIsOnTheFirstPage() throws IOException {
        CourseData data = CourseData.open(courseZip().getPath(), wav(1200).getPath());
        controller = new PlaybackController(RuntimeEnvironment.getApplication());

        controller.load(data);

        // The second page change is at 800 ms, so 400 ms still falls on page 0 and 900 ms on page
        // 1.
        assertEquals(0, controller.pageIndexAt(400));
        assertEquals(1, controller.pageIndexAt(900));
    }

    @Test
    public void archiveWithoutAnOrderFileGivesAnEmptyCourse() throws IOException {
        File zip = zipOf("empty.zip", "readme.txt", "nothing");

        CourseData data = CourseData.open(zip.getPath(), "unused");

        assertTrue(data.getEvents().isEmpty());
        // A page with no pen data gives null, not an empty list.
        assertNull(data.getPenEvents().getPenEventByPageIndex(0));
    }

    @Test
    public void playerReachesReadyPlaysTheEventsInStepAndEnds() throws IOException {
        CourseData data = CourseData.open(courseZip().getPath(), wav(1200).getPath());
        controller = new PlaybackController(RuntimeEnvironment.getApplication());
        List<Integer> states = new ArrayList<>();
        controller.addPlayerListener(new PlayerEventAdapter() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                states.add(playbackState);
            }
        });
        Recorder recorder = new Recorder();
        controller.setListener(recorder);

        controller.load(data);
        // Preparation runs asynchronously, so right after load the player is not yet prepared.
        assertFalse(controller.isPrepared());
        Wait.until(() -> states.contains(ExoPlayer.STATE_READY));
        assertTrue(controller.isPrepared());
        // The duration comes from the 1200 ms WAV.
        assertEquals(1200, controller.getDuration());
        assertTrue(controller.play());

        // The player's clock is the (simulated) system clock; the pen task reads it every 60 ms.
        for (int step = 0; step < 20 && !states.contains(ExoPlayer.STATE_ENDED); step++) {
            // Simulated time advances 100 ms on the main looper, a real 150 ms sleep lets the
            // player's own thread progress, and a final idle runs whatever it posted; at most 20
            // rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(states.toString(), states.contains(ExoPlayer.STATE_ENDED));
        assertTrue(recorder.pages.contains(1));
        assertEquals(10, recorder.regions.get(0).getLeft());
        // All three pen times (100, 300 and 1000 ms) lie inside the 1200 ms audio, so each must be
        // delivered.
        assertTrue(recorder.penTimes.toString(), recorder.penTimes.containsAll(List.of(100, 300, 1000)));
        // At the end the player is rewound and paused.
        Wait.until(() -> controller.getCurrentPosition() == 0 && !controller.isPlaying());
    }

    @Test
    public void missingAudioIsReportedAsAPlayerError() throws IOException {
        // The audio file does not exist, so preparing the player fails.
        CourseData data = CourseData.open(courseZip().getPath(), new File(folder.getRoot(), "gone.wav").getPath());
        controller = new PlaybackController(RuntimeEnvironment.getApplication());
        List<ExoPlaybackException> errors = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        controller.addPlayerListener(new PlayerEventAdapter() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                errors.add(error);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                states.add(playbackState);
            }
        });

        controller.load(data);

        Wait.until(() -> !errors.isEmpty());
        // The reported error wraps an underlying cause.
        assertNotNull(errors.get(0).getCause());
        // After the error the player drops back to IDLE and stays unprepared.
        Wait.until(() -> states.contains(ExoPlayer.STATE_IDLE));
        assertFalse(controller.isPrepared());
    }

    private File courseZip() throws IOException {
        // Three 36-byte records of nine little-endian ints each, followed by ten zero bytes that
        // do not make a full record.
        ByteBuffer pen = ByteBuffer.allocate(3 * 36 + 10).order(ByteOrder.LITTLE_ENDIAN);
        int[][] records = {
                {1, 1000, 2000, 40, 0, 0, 0, 100, 1},
                {2, 1100, 2100, 50, 0, 0, 0, 300, 2},
                {1, 4000, 3000, 60, 0, 1, 0, 1000, 3}};
        for (int[] record : records) {
            for (int value : record) {
                pen.putInt(value);
            }
        }
        File zip = folder.newFile("note.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("course/12345.ORDER"));
            out.write(ORDER.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("course/12345.pen"));
            out.write(pen.array());
        }
        return zip;
    }

    /** An archive holding one text entry. */
    private File zipOf(String name, String entry, String text) throws IOException {
        File zip = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    /** A silent mono 16-bit 8 kHz WAV of the given length. */
    private File wav(int millis) throws IOException {
        // 8000 samples/s × 2 bytes = 16 bytes per millisecond: 1200 ms gives 19200 data bytes,
        // left at zero for silence.
        int dataBytes = millis * 16;
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8-byte header: the 36 header bytes that
        // follow plus the data.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // A 16-byte fmt chunk: PCM (1), mono (1), 8000 Hz, 16000 bytes/s, 2-byte frames, 16 bits
        // per sample.
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        File file = folder.newFile("audio.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /**
     * Collects the controller's page, region and pen callbacks so the playback test can check what
     * came out.
     */
    private static class Recorder implements PlaybackListener {
        final List<Integer> pages = new ArrayList<>();
        final List<NoteRegion> regions = new ArrayList<>();
        final List<Integer> penTimes = new ArrayList<>();

        @Override
        public void onPageChanged(int pageNum) {
            pages.add(pageNum);
        }

        @Override
        public void onPenEvent(PenEvent event) {
            penTimes.add(event.timestamp);
        }

        @Override
        public void onPageItemAdded(NoteRegion noteRegion) {
            regions.add(noteRegion);
        }

        @Override
        public void onPlaybackEnded() {
        }
    }
}
