// Stand-in for ExoPlayer 2.5's TrackGroupArray (a listener argument).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
