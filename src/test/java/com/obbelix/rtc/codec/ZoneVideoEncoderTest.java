package com.obbelix.rtc.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A camera frame (NV21, sideways) given to the ffmpeg-path encoder is turned upright, scaled to
 * the published size and handed on encoded, the first one out as a key frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneVideoEncoderTest {

    private ZoneVideoEncoder encoder;

    @After
    public void tearDown() {
        if (encoder != null) {
            encoder.destory();
        }
    }

    @Test
    public void cameraFrameIsTurnedScaledAndEncoded() throws Exception {
        BlockingQueue<Object[]> out = new ArrayBlockingQueue<>(10);
        // The 320x240 camera frame turned 90 degrees is 240x320 upright. The published 120x160 is
        // that halved on each side.
        encoder = new ZoneVideoEncoder(ZoneVideoEncoder.MODE_FFMPEG, 3, 320, 240, 90, 120, 160, 12, 100_000, 6,
                (data, offset, frameLen, isKeyFrame) -> out.offer(new Object[]{data.clone(), frameLen, isKeyFrame}));
        // The left half of the camera image is dark: upright (turned 90 degrees) it is the top half.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                frame[y * 320 + x] = (byte) (x < 160 ? 10 : 200);
            }
        }
        // NV21 luma is 320*240 = 76800 bytes. The chroma after it is set to 128, the neutral
        // value.
        java.util.Arrays.fill(frame, 320 * 240, frame.length, (byte) 128);

        // As a camera does, frames keep coming until one is taken: the first frame's window has
        // not started yet, so whether it is taken depends on the clock; the next one always is.
        Object[] encoded = null;
        for (int i = 0; i < 5 && encoded == null; i++) {
            encoder.feedData(frame);
            encoded = out.poll(2, TimeUnit.SECONDS);
        }
        assertTrue("no encoded frame", encoded != null);
        byte[] data = (byte[]) encoded[0];
        // 120*160*3/2 = 28800 bytes, one 4:2:0 frame at the published size.
        assertEquals(120 * 160 * 3 / 2, (int) (Integer) encoded[1]);
        // 1 marks the first frame out as a key frame.
        assertEquals(1, (int) (Integer) encoded[2]);
        assertEquals(10, data[0]);
        // Upright, the dark half is the top 160 of 320 rows. Halved, that is rows 0 to 79 of 160.
        assertEquals(10, data[79 * 120 + 60]);
        // Row 80 is the first bright row. The & 0xff is needed because bytes are signed and 200
        // would read as -56.
        assertEquals(200, data[80 * 120 + 60] & 0xff);
        assertEquals(200, data[159 * 120] & 0xff);
        // Index 120*160 = 19200 is the first chroma byte, after the 120x160 luma plane.
        assertEquals(128, data[120 * 160] & 0xff);
    }
}
