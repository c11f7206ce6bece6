// Stand-in for ExoPlayer 2.5's ExoPlayerFactory.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** A player whose events go to the looper of the calling thread (the main looper if it has none). */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        // Both arguments are ignored; ExoPlayer's player renders and selects tracks with them.
        return new SimpleExoPlayer();
    }
}
