package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Width and height from a() and b() may be 0 or less. Class a then falls back to the ImageView's
 * max size.
 */
public interface b {
    /**
     * @return width of the view
     */
    int a();

    /**
     * @return height of the view
     */
    int b();

    /**
     * @return Scale type ImageView
     */
    ViewScaleType c();

    /**
     * @return the wrapped view
     */
    View d();

    boolean e();

    int f();

    boolean g(Drawable drawable);

    boolean h(Bitmap bitmap);
}
