// Stand-in for ExoPlayer 2.5's TrackSelectionArray (a listener argument).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
