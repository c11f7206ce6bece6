/*
 * Turns ExoPlayer callbacks into pen-timer control on the controller. ENDED stops the timer, then
 * rewinds and pauses through resetPlayback. READY either restarts tracking through onPlaying or
 * stops it. BUFFERING and IDLE change nothing, so the timer keeps ticking during a stall while the
 * position does not advance. Errors stop the timer, and discontinuities are only logged. The
 * controller's constructor registers this listener.
 */
package com.obbelix.courseplayback.parser;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.obbelix.courseplayback.listener.PlayerEventAdapter;

class PlayerEventListener extends PlayerEventAdapter {
    final PlaybackController controller;

    PlayerEventListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.i(PlaybackController.TAG, "onPositionDiscontinuity");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i(PlaybackController.TAG, "onPlayerError");
        // Pen updates stop on error, and nothing here restarts the player.
        controller.stopPenUpdate();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.i(PlaybackController.TAG, "onPlayerStateChanged playbackState=" + playbackState);
        switch (playbackState) {
            case ExoPlayer.STATE_ENDED: {
                controller.stopPenUpdate();
                // resetPlayback leaves playWhenReady false, so the next READY takes the paused
                // branch.
                controller.resetPlayback();
                break;
            }
            case ExoPlayer.STATE_READY: {
                // READY while playing, including after buffering, restarts the pen timer
                // through onPlaying; READY while paused stops it.
                if (playWhenReady) {
                    controller.onPlaying();
                } else {
                    controller.stopPenUpdate();
                }
                break;
            }
            // No timer change here; PenUpdateTask sees the stalled position and posts nothing new.
            case ExoPlayer.STATE_BUFFERING: {
                break;
            }
            case ExoPlayer.STATE_IDLE: {
                break;
            }
        }
    }
}
