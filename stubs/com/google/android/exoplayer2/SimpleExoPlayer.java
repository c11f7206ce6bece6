// Stand-in for ExoPlayer 2.5's SimpleExoPlayer: it plays the clock of the media, not its sound.
// prepare() reads the media (in the background) for its duration: BUFFERING, then READY (or an
// error and IDLE); while READY and playWhenReady the position advances on the system clock
// (SystemClock.elapsedRealtime) up to the duration, where the player is ENDED. A seek moves the
// position (BUFFERING, READY again, a position discontinuity). Events go to the listeners on the
// looper of the thread that made the player; the getters may be called from any thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    /** ExoPlayer's C.TIME_UNSET: the duration is not known yet. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Handler eventHandler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endCheck = this::checkEnded;

    private int audioStreamType;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    /** The position at clockMs (it moves on from there while the player advances). */
    private long positionMs;
    private long clockMs;
    /** Bumped by each prepare, stop and release, so that an older load's result is dropped. */
    private int loadGeneration;
    private boolean released;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setAudioStreamType(int audioStreamType) {
        // Only stored, never applied; ExoPlayer's player sets the stream its audio plays on from
        // it.
        this.audioStreamType = audioStreamType;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        // Any other MediaSource fails this cast with a ClassCastException, whereas ExoPlayer's
        // prepare takes any source.
        final ExtractorMediaSource media = (ExtractorMediaSource) mediaSource;
        final int generation;
        synchronized (this) {
            generation = ++loadGeneration;
            durationMs = TIME_UNSET;
            positionMs = 0;
            clockMs = now();
        }
        setState(STATE_BUFFERING);
        notifyListeners(l -> l.onLoadingChanged(true));
        Thread loader = new Thread(() -> {
            try {
                long duration = media.loadDurationMs();
                eventHandler.post(() -> onLoaded(generation, duration));
            } catch (IOException e) {
                eventHandler.post(() -> onLoadFailed(generation, e));
            }
        }, "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void onLoaded(int generation, long duration) {
        synchronized (this) {
            if (generation != loadGeneration) {
                return;
            }
            durationMs = duration;
        }
        notifyListeners(l -> l.onLoadingChanged(false));
        notifyListeners(l -> l.onTimelineChanged(new Timeline(), null));
        setState(STATE_READY);
    }

    private void onLoadFailed(int generation, IOException error) {
        synchronized (this) {
            if (generation != loadGeneration) {
                return;
            }
        }
        notifyListeners(l -> l.onLoadingChanged(false));
        notifyListeners(l -> l.onPlayerError(ExoPlaybackException.createForSource(error)));
        setState(STATE_IDLE);
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        int current;
        synchronized (this) {
            if (this.playWhenReady == playWhenReady) {
                return;
            }
            hold();
            this.playWhenReady = playWhenReady;
            current = state;
        }
        scheduleEnd();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, current));
    }

    public void seekTo(long positionMs) {
        boolean prepared;
        synchronized (this) {
            hold();
            long target = Math.max(0, positionMs);
            if (durationMs != TIME_UNSET) {
                target = Math.min(target, durationMs);
            }
            this.positionMs = target;
            prepared = durationMs != TIME_UNSET && state != STATE_IDLE;
        }
        if (prepared) {
            setState(STATE_BUFFERING);
            setState(STATE_READY);
        }
        notifyListeners(EventListener::onPositionDiscontinuity);
    }

    public synchronized long getCurrentPosition() {
        long position = positionMs + (advancing() ? now() - clockMs : 0);
        return durationMs != TIME_UNSET ? Math.min(position, durationMs) : position;
    }

    public synchronized long getDuration() {
        return durationMs;
    }

    /** All of a prepared media is read at once. */
    public synchronized int getBufferedPercentage() {
        return durationMs != TIME_UNSET ? 100 : 0;
    }

    public synchronized int getPlaybackState() {
        return state;
    }

    public void stop() {
        synchronized (this) {
            loadGeneration++;
        }
        setState(STATE_IDLE);
    }

    public void release() {
        synchronized (this) {
            loadGeneration++;
            hold();
            state = STATE_IDLE;
            released = true;
        }
        eventHandler.removeCallbacks(endCheck);
        listeners.clear();
    }

    private void setState(int newState) {
        boolean playing;
        synchronized (this) {
            if (released || state == newState) {
                return;
            }
            hold();
            state = newState;
            playing = playWhenReady;
        }
        scheduleEnd();
        notifyListeners(l -> l.onPlayerStateChanged(playing, newState));
    }

    /** Fixes the position reached so far, before what makes it advance changes. */
    private void hold() {
        positionMs = getCurrentPosition();
        clockMs = now();
    }

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    private void scheduleEnd() {
        eventHandler.removeCallbacks(endCheck);
        long remaining;
        synchronized (this) {
            if (!advancing() || durationMs == TIME_UNSET) {
                return;
            }
            remaining = durationMs - getCurrentPosition();
        }
        eventHandler.postDelayed(endCheck, Math.max(0, remaining));
    }

    private void checkEnded() {
        boolean ended;
        synchronized (this) {
            ended = advancing() && getCurrentPosition() >= durationMs;
        }
        if (ended) {
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }

    private void notifyListeners(ListenerCall call) {
        eventHandler.post(() -> {
            for (EventListener listener : listeners) {
                call.on(listener);
            }
        });
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private interface ListenerCall {
        void on(EventListener listener);
    }
}
