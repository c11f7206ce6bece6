// Stand-in for ExoPlayer 2.5's DefaultRenderersFactory; the stand-in player only plays the clock
// of the media, so nothing is rendered.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    /**
     * The arguments are ignored; ExoPlayer's factory builds its renderers from them.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<?> drmSessionManager, int extensionRendererMode) {
    }
}
