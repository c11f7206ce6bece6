// Stand-in for the ffmpeg wrapper's frame helper com.lqp.ffmpeg.a (native, not served): turns an
// NV21 frame clockwise, in Java.
package com.lqp.ffmpeg;

public class a {

    /**
     * Writes the width x height NV21 frame src into dst turned clockwise by degree (0, 90, 180 or
     * 270); at 90 and 270 the result is height x width.
     */
    public static void d(byte[] src, byte[] dst, int width, int height, int degree) {
        int turn = ((degree % 360) + 360) % 360 / 90;
        rotate(src, 0, dst, 0, width, height, turn, 1);
        rotate(src, width * height, dst, width * height, width / 2, height / 2, turn, 2);
    }

    /** Turns a plane of w x h cells of size bytes each. */
    private static void rotate(byte[] src, int srcOff, byte[] dst, int dstOff, int w, int h, int turn, int size) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int to;
                switch (turn) {
                    case 1:
                        to = x * h + (h - 1 - y);
                        break;
                    case 2:
                        to = (h - 1 - y) * w + (w - 1 - x);
                        break;
                    case 3:
                        to = (w - 1 - x) * h + y;
                        break;
                    default:
                        to = y * w + x;
                }
                System.arraycopy(src, srcOff + (y * w + x) * size, dst, dstOff + to * size, size);
            }
        }
    }
}
