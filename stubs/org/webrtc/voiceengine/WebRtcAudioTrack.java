// Stand-in for WebRTC's org.webrtc.voiceengine.WebRtcAudioTrack (not served): the process-wide
// hook that tells its audio tracks which stream type to play on.
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {
    private static volatile StreamHook streamHook;

    public interface StreamHook {
        int getStreamType();
    }

    public static void setStreamHook(StreamHook hook) {
        streamHook = hook;
    }

    public static void clearStreamHook() {
        streamHook = null;
    }
}
