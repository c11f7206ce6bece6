// Stand-in for ExoPlayer 2.5's Timeline, which the listener receives when the media is known.
package com.google.android.exoplayer2;

public class Timeline {
}
