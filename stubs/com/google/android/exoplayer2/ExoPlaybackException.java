// Stand-in for ExoPlayer 2.5's ExoPlaybackException: the error a player reports to its listeners.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /** The media could not be loaded or read. */
    public static ExoPlaybackException createForSource(IOException cause) {
        // No type is kept; ExoPlayer's createForSource marks the exception TYPE_SOURCE.
        return new ExoPlaybackException(cause);
    }
}
