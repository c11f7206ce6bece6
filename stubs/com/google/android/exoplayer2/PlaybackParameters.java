// Stand-in for ExoPlayer 2.5's PlaybackParameters (a listener argument).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
