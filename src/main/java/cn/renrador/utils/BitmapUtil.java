package cn.renrador.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers of the photo views. The transforming calls return a new bitmap and recycle the
 * one passed in when a new one was made.
 */
public class BitmapUtil {

    /** The bitmap as JPEG bytes at the given quality (0-100). */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        return rotateBitmapByDegree(bitmap, degree, false);
    }

    /**
     * Turns the bitmap clockwise by degree; mirror also flips it left to right (a front camera's
     * frame).
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree, boolean mirror) {
        // A whole turn with no mirror returns the same bitmap and recycles nothing, including
        // negative turns such as -360.
        if (bitmap == null || (degree % 360 == 0 && !mirror)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (mirror) {
            // Scaling after rotating flips the already rotated image left to right.
            matrix.postScale(-1, 1);
        }
        return replace(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The bitmap scaled to width x height; unchanged when the size is not positive. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return replace(bitmap, Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    private static Bitmap replace(Bitmap old, Bitmap made) {
        // Callers must not use the bitmap they passed in once a new one is returned, because it is
        // recycled here.
        if (made != old && !old.isRecycled()) {
            old.recycle();
        }
        return made;
    }
}
