// Stand-in for ExoPlayer 2.5's RenderersFactory (what a player renders with).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
