// Stand-in for the ffmpeg wrapper's video encoder com.lqp.ffmpeg.Encoder (native H.264, not
// served): it hands each frame on as it is (no compression) and marks every gop-th frame, from
// the first, as a key frame.
package com.lqp.ffmpeg;

public class Encoder {
    private int gop;
    private long frames;
    private boolean open;

    /** Opens the encoder; 0 on success, -1 for an empty size or frame rate. */
    public int a(int width, int height, int fps, int bitrate, int gop) {
        if (width <= 0 || height <= 0 || fps <= 0) {
            return -1;
        }
        this.gop = Math.max(1, gop);
        frames = 0;
        open = true;
        return 0;
    }

    /** Encodes one frame into out; returns the bytes written (0 when closed), flags[0] = 1 for a key frame. */
    public int c(long pts, byte[] in, byte[] out, byte[] flags) {
        if (!open) {
            return 0;
        }
        int length = Math.min(in.length, out.length);
        System.arraycopy(in, 0, out, 0, length);
        flags[0] = (byte) (frames % gop == 0 ? 1 : 0);
        frames++;
        return length;
    }

    /** Closes the encoder. */
    public void b() {
        open = false;
    }
}
