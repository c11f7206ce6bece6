/*
 * A mutable width and height pair passed to and returned by SizeUtils.fitSize.
 */
package com.obbelix.courseplay.util;

public class ImageSize {
    public ImageSize(int w, int h) {
        width = w;
        height = h;
    }

    public int width;
    public int height;
}
