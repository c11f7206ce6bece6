// Stand-in for the ffmpeg wrapper's scaler com.lqp.ffmpeg.SwScale (native, not served), in Java:
// converts and scales YUV 4:2:0 frames (nearest neighbour). Formats: 1 = I420 (planar Y, U, V),
// 2 = NV12 (Y, then U/V pairs), 3 = NV21 (Y, then V/U pairs).
package com.lqp.ffmpeg;

public class SwScale {
    private int srcW;
    private int srcH;
    private int srcFmt;
    private int dstW;
    private int dstH;
    private int dstFmt;
    private boolean ready;

    /** Bytes of one frame of this format and size, rows aligned to align bytes; -1 for an unknown format. */
    public static int a(int fmt, int width, int height, int align) {
        if (fmt < 1 || fmt > 3 || width <= 0 || height <= 0) {
            return -1;
        }
        int step = Math.max(1, align);
        int lumaStride = (width + step - 1) / step * step;
        int chromaWidth = (width + 1) / 2;
        int chromaStride = fmt == 1 ? (chromaWidth + step - 1) / step * step : lumaStride;
        int chromaHeight = (height + 1) / 2;
        return lumaStride * height + (fmt == 1 ? 2 * chromaStride * chromaHeight : chromaStride * chromaHeight);
    }

    /** Sets up a conversion; 0 on success, -1 for an unknown format or an empty size. */
    public int b(int srcW, int srcH, int srcFmt, int dstW, int dstH, int dstFmt) {
        if (a(srcFmt, srcW, srcH, 1) < 0 || a(dstFmt, dstW, dstH, 1) < 0) {
            ready = false;
            return -1;
        }
        this.srcW = srcW;
        this.srcH = srcH;
        this.srcFmt = srcFmt;
        this.dstW = dstW;
        this.dstH = dstH;
        this.dstFmt = dstFmt;
        ready = true;
        return 0;
    }

    /** Converts one frame from src into dst; 0 on success, -1 when not set up or a buffer is short. */
    public int c(byte[] src, byte[] dst) {
        if (!ready || src.length < a(srcFmt, srcW, srcH, 1) || dst.length < a(dstFmt, dstW, dstH, 1)) {
            return -1;
        }
        for (int y = 0; y < dstH; y++) {
            int sy = y * srcH / dstH;
            for (int x = 0; x < dstW; x++) {
                dst[y * dstW + x] = src[sy * srcW + x * srcW / dstW];
            }
        }
        int srcCw = (srcW + 1) / 2;
        int srcCh = (srcH + 1) / 2;
        int dstCw = (dstW + 1) / 2;
        int dstCh = (dstH + 1) / 2;
        for (int y = 0; y < dstCh; y++) {
            int sy = y * srcCh / dstCh;
            for (int x = 0; x < dstCw; x++) {
                int sx = x * srcCw / dstCw;
                byte u = src[chromaIndex(srcFmt, srcW, srcH, sx, sy, true)];
                byte v = src[chromaIndex(srcFmt, srcW, srcH, sx, sy, false)];
                dst[chromaIndex(dstFmt, dstW, dstH, x, y, true)] = u;
                dst[chromaIndex(dstFmt, dstW, dstH, x, y, false)] = v;
            }
        }
        return 0;
    }

    /** Releases the conversion. */
    public void d() {
        ready = false;
    }

    private static int chromaIndex(int fmt, int w, int h, int cx, int cy, boolean u) {
        int cw = (w + 1) / 2;
        int ch = (h + 1) / 2;
        int luma = w * h;
        if (fmt == 1) {
            return luma + (u ? 0 : cw * ch) + cy * cw + cx;
        }
        int pair = luma + cy * cw * 2 + cx * 2;
        boolean uFirst = fmt == 2;
        return pair + (u == uFirst ? 0 : 1);
    }
}
