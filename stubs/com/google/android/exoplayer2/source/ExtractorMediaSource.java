// Stand-in for ExoPlayer 2.5's ExtractorMediaSource: media read from a Uri. The stand-in player
// needs its duration, which is read from the media's own header: WAV (RIFF), MP4/M4A (mvhd) and
// MP3 (Xing/Info frame count, else the constant bitrate of the first frame).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ExtractorMediaSource implements MediaSource {

    /** Load events (the app passes no listener). */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private static final int[] MP3_V1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] MP3_V2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    private static final int[] MP3_V1_RATES = {44100, 48000, 32000, 0};

    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;

    /**
     * The extractors factory, event handler and event listener are ignored, so no load error ever
     * reaches an EventListener, unlike ExoPlayer, which reports load errors to it on the given
     * handler.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Reads the whole media and returns its duration in milliseconds. */
    public long loadDurationMs() throws IOException {
        byte[] media;
        // The whole media is read into memory just to find its duration, while ExoPlayer streams
        // it in chunks through its extractors.
        try (InputStream in = dataSourceFactory.open(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            media = out.toByteArray();
        }
        long duration = wavDurationMs(media);
        if (duration < 0) {
            duration = mp4DurationMs(media);
        }
        if (duration < 0) {
            duration = mp3DurationMs(media);
        }
        if (duration < 0) {
            // Only WAV, MP4 and MP3 are recognised, so any other container fails here, although
            // ExoPlayer's default extractors also read formats such as Matroska, Ogg and ADTS.
            throw new IOException("unrecognized media format: " + uri);
        }
        return duration;
    }

    private static long wavDurationMs(byte[] b) {
        if (b.length < 12 || !tag(b, 0, "RIFF") || !tag(b, 8, "WAVE")) {
            return -1;
        }
        ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        int pos = 12;
        while (pos + 8 <= b.length) {
            long size = in.getInt(pos + 4) & 0xffffffffL;
            if (tag(b, pos, "fmt ") && pos + 20 <= b.length) {
                byteRate = in.getInt(pos + 16) & 0xffffffffL;
            } else if (tag(b, pos, "data")) {
                long available = b.length - (pos + 8);
                return byteRate > 0 ? Math.min(size, available) * 1000 / byteRate : -1;
            }
            pos += 8 + size + (size & 1);
        }
        return -1;
    }

    private static long mp4DurationMs(byte[] b) {
        for (int i = 4; i + 32 <= b.length; i++) {
            if (tag(b, i, "mvhd")) {
                ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.BIG_ENDIAN);
                int version = b[i + 4];
                long timescale;
                long duration;
                if (version == 1) {
                    timescale = in.getInt(i + 24) & 0xffffffffL;
                    duration = in.getLong(i + 28);
                } else {
                    timescale = in.getInt(i + 16) & 0xffffffffL;
                    duration = in.getInt(i + 20) & 0xffffffffL;
                }
                return timescale > 0 ? duration * 1000 / timescale : -1;
            }
        }
        return -1;
    }

    private static long mp3DurationMs(byte[] b) {
        int pos = 0;
        if (b.length > 10 && tag(b, 0, "ID3")) {
            pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        for (; pos + 4 <= b.length; pos++) {
            if ((b[pos] & 0xff) != 0xff || (b[pos + 1] & 0xe0) != 0xe0) {
                continue;
            }
            int versionBits = (b[pos + 1] >> 3) & 3;
            int layerBits = (b[pos + 1] >> 1) & 3;
            int bitrateIndex = (b[pos + 2] >> 4) & 15;
            int rateIndex = (b[pos + 2] >> 2) & 3;
            if (versionBits == 1 || layerBits != 1 || rateIndex == 3) {
                continue;
            }
            boolean v1 = versionBits == 3;
            int sampleRate = MP3_V1_RATES[rateIndex] / (v1 ? 1 : versionBits == 2 ? 2 : 4);
            int kbps = (v1 ? MP3_V1_L3_KBPS : MP3_V2_L3_KBPS)[bitrateIndex];
            if (kbps == 0) {
                continue;
            }
            int samplesPerFrame = v1 ? 1152 : 576;
            boolean mono = ((b[pos + 3] >> 6) & 3) == 3;
            int xing = pos + 4 + (v1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (xing + 12 <= b.length && (tag(b, xing, "Xing") || tag(b, xing, "Info")) && (b[xing + 7] & 1) != 0) {
                long frames = ByteBuffer.wrap(b).order(ByteOrder.BIG_ENDIAN).getInt(xing + 8) & 0xffffffffL;
                return frames * samplesPerFrame * 1000 / sampleRate;
            }
            return (long) (b.length - pos) * 8 / kbps;
        }
        return -1;
    }

    private static boolean tag(byte[] b, int at, String tag) {
        if (at < 0 || at + tag.length() > b.length) {
            return false;
        }
        for (int i = 0; i < tag.length(); i++) {
            if (b[at + i] != tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
