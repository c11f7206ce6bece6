// Stand-in for ExoPlayer 2.5's MediaSource (what a player is prepared with).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
