/*
 * Couples an ExoPlayer instance with a Timer so drawn content follows media playback. load
 * prepares the media from the course id and takes page events, pen events, media items and
 * per-page regions from CourseData. play starts the player and a PenUpdateTask that polls the
 * position. PlayerEventListener calls onPlaying, stopPenUpdate and resetPlayback as the player
 * changes state. The package-private fields are shared with the task and the notifiers: the Timer
 * thread reads and writes them, and listener callbacks are posted to the main looper. load must
 * come before play, because pageIndexAt and the task use the lists it sets.
 */
package com.obbelix.courseplayback.parser;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obbelix.courseplayback.entities.CourseData;
import com.obbelix.courseplayback.entities.MediaItem;
import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.OrderEvent;
import com.obbelix.courseplayback.entities.PenEventMapper;
import com.obbelix.courseplayback.listener.PlaybackListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackController {
    static final String TAG = PlaybackController.class.getSimpleName();

    /**
     * May be null; each notifier checks it when it runs.
     */
    PlaybackListener listener;

    private DefaultDataSourceFactory dataSourceFactory;

    SimpleExoPlayer player;

    /**
     * Playback position in ms reached by the last timer tick, used as the lower bound of the next
     * tick's window.
     */
    long lastPosition = 0;

    /**
     * seekFraction is set by seek and applied by play only while pendingSeek is true. pause clears
     * the fraction, and resetPlayback re-arms pendingSeek.
     */
    private float seekFraction = 0;
    private boolean pendingSeek = true;

    private CourseData course;
    private List<OrderEvent> pages;
    /**
     * Maps a page index to the regions drawn on that page.
     */
    SparseArray<ArrayList<NoteRegion>> pageItems;

    private List<MediaItem> videoFlags;

    /**
     * Set to -1 by onPlaying after a rewind, so whatever page the next tick finds differs and is
     * reported.
     */
    int currentPageIndex = 0;

    PenEventMapper penEventMapper;
    /**
     * Bound to the main looper, so every listener callback from the timer thread lands on the UI
     * thread.
     */
    Handler mainHandler;

    private TimerTask penUpdateTask;
    /**
     * A single java.util.Timer thread runs each PenUpdateTask in turn.
     */
    private Timer penTimer;

    public PlaybackController(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        penTimer = new Timer();

        if (player == null) {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            TrackSelection.Factory trackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector =
                    new DefaultTrackSelector(trackSelectionFactory);

            // The null argument supplies no DRM session manager. EXTENSION_RENDERER_MODE_PREFER
            // makes ExoPlayer try extension renderers before its built-in ones.
            RenderersFactory renderersFactory = new DefaultRenderersFactory(context,
                    null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            // The cast holds because the meter was created as a DefaultBandwidthMeter. Sharing it
            // lets adaptive track selection use this data source's bandwidth samples.
            dataSourceFactory = new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, "junjunfudao"), (DefaultBandwidthMeter) bandwidthMeter);
            player =
                    ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        initPlayerListener();
    }

    /**
     * Rewinds to 0 and pauses. Re-arming pendingSeek lets a later seek fraction apply again on the
     * next play.
     */
    public void resetPlayback() {
        seekFraction = 0;
        lastPosition = 0;
        pendingSeek = true;
        player.seekTo(0);
        player.setPlayWhenReady(false);
    }

    /**
     * Called on STATE_READY while playing. A position behind lastPosition means playback wrapped
     * or went back, so it is reported as ended and page tracking restarts.
     */
    void onPlaying() {
        long currentPosition = player.getCurrentPosition();
        // The old task is cancelled before startPenUpdate creates a new one, so ticks never run
        // twice over.
        stopPenUpdate();
        if (currentPosition < lastPosition) {
            lastPosition = 0;
            if (listener != null) {
                listener.onPlaybackEnded();
            }
            currentPageIndex = -1;
        }
        Log.d(TAG, "updateNote:startPenUpdate " + player.getPlaybackState());

        startPenUpdate();
    }

    private void initPlayerListener() {
        addPlayerListener(new PlayerEventListener(this));
    }

    private void startPenUpdate() {
        Log.i(TAG, "startPenUpdate");
        penUpdateTask = new PenUpdateTask(this);
        // No initial delay, then one run every 60 ms. A cancelled TimerTask cannot be rescheduled,
        // so a fresh instance is built each time.
        penTimer.schedule(penUpdateTask, 0, 60);
    }

    void stopPenUpdate() {
        Log.i(TAG, "stopPenUpdate");
        if (penUpdateTask != null) {
            // cancel prevents future runs; a run already in progress still finishes.
            penUpdateTask.cancel();
            penUpdateTask = null;
        }
    }

    /**
     * Scans from the end for the latest page event (type 0) at or before the timestamp. A
     * timestamp before every page event gives -1.
     */
    public int pageIndexAt(long timestamp) {
        // Example: page events (ts 0, state 0) and (ts 3000, state 2) give 2 for timestamp 4000
        // and 0 for 100. The page list is set only by load.
        for (int index = pages.size() - 1; index >= 0; --index) {
            OrderEvent item = pages.get(index);
            if (item.getType() == 0 && (int) item.getTimestamp() <= timestamp) {
                return item.getState();
            }
        }
        return -1;
    }

    public void load(CourseData data) throws IOException {
        this.course = data;
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        // The two nulls pass no event handler and no listener, so media-source load events are not
        // reported.
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource(
                Uri.parse(this.course.getCourseId()), dataSourceFactory,
                defaultExtractorsFactory, null, null);
        // prepare starts loading the media in the background. Readiness arrives later through
        // PlayerEventListener.
        player.prepare(extractorMediaSource);
        pages = this.course.getEvents();
        penEventMapper = this.course.getPenEvents();
        this.videoFlags = this.course.getMediaItems();
        this.pageItems = this.course.getPageItems();
    }

    public void addPlayerListener(ExoPlayer.EventListener eventListener) {
        player.addListener(eventListener);
    }

    public boolean play() {
        if (this.course != null) {
            player.setPlayWhenReady(true);
            // Example: seek(30000, 120000) stores 0.25. With a duration of 120000, play then seeks
            // to 30000 and clears pendingSeek.
            if (seekFraction > 0.000001 && pendingSeek) {
                long seekTarget = (long) (player.getDuration() * seekFraction);
                player.seekTo(seekTarget);
                pendingSeek = false;
            }
            Log.d(TAG, "play:startPenUpdate");
            // Any task already running is stopped first, so only one task keeps ticking.
            stopPenUpdate();
            startPenUpdate();
            return true;
        }
        return false;
    }

    /**
     * Clearing seekFraction means a seek made before the pause is not applied again on the next
     * play.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        seekFraction = 0;
        stopPenUpdate();
    }

    public void seek(long positionMills, long durationMills) {
        // Float division, so a zero durationMills gives Infinity or NaN instead of throwing.
        seekFraction = (float) positionMills / (float) durationMills;
        player.seekTo(positionMills);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    /**
     * playWhenReady stays true while buffering, so this also reports true during a stall.
     */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    /** The media is loaded (the player is READY or ENDED), so play() can start it. */
    public boolean isPrepared() {
        int state = player.getPlaybackState();
        return state == ExoPlayer.STATE_READY || state == ExoPlayer.STATE_ENDED;
    }

    public void stop() {
        stopPenUpdate();
        // player.stop is called only when playback was requested.
        if (player.getPlayWhenReady()) {
            player.stop();
        }
    }

    /**
     * Afterwards player and penTimer are null, so any later call that uses them throws; the
     * controller cannot be restarted.
     */
    public void release() {
        stopPenUpdate();
        if (penTimer != null) {
            penTimer.cancel();
            penTimer = null;
        }

        seekFraction = 0;
        lastPosition = 0;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (this.course != null) {
            this.course.release();
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Returns the list taken from the course by load, or null before load.
     */
    public List<MediaItem> getVideoFlags() {
        return videoFlags;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
