/*
 * Computes the largest size with the design aspect ratio that fits inside a given size.
 */
package com.obbelix.courseplay.util;

public class SizeUtils {
    public static ImageSize fitSize(ImageSize designSize, ImageSize drawableSize) {
        float image = designSize.width / (float) designSize.height;
        float drawable = drawableSize.width / (float) drawableSize.height;

        int w, h;
        ImageSize size = new ImageSize(0, 0);
        // With design 800x580, a 1080x600 area is relatively wider, so h = 600 and w is about 827.
        // A 600x800 area is narrower, so w = 600 and h is about 435.
        if (image > drawable) {
            w = drawableSize.width;
            h = (int) (w / image);
            size.width = w;
            size.height = h;
        } else {
            h = drawableSize.height;
            w = (int) (h * image);
            size.width = w;
            size.height = h;
        }
        return size;
    }
}
