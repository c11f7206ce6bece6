/*
 * Wraps an ImageView for the image loader, reporting its size and scale type and putting drawables
 * or bitmaps into it through the ViewAware base, which holds the view in viewRef. When the base
 * reports a non-positive width or height, g reads the ImageView's private max-size field by
 * reflection. Each method that needs the view checks viewRef for null first.
 */
package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class a extends com.nostra13.universalimageloader.core.imageaware.ViewAware {

    public a(ImageView imageView) {
        super(imageView);
    }

    /** Width; falls back to the ImageView's max width when not positive. */
    @Override
    public int getWidth() {
        // Example: a base width of 0 with a max width of 300 gives 300. With no max width set, g
        // returns 0, so 0 is returned.
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = g(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    /** Height; falls back to the ImageView's max height when not positive. */
    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = g(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view){
        ((ImageView) view).setImageDrawable(drawable);
        // An AnimationDrawable does not play on its own; without start() only its first frame is
        // shown.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view){
        ((ImageView) view).setImageBitmap(bitmap);
    }

    /**
     * Gets value of the given field of source object. Returns 0 if field value
     * isn't image dimension
     */
    private static int g(Object object, String fieldName) {
        int value = 0;
        try {
            // The field is looked up on ImageView.class because getDeclaredField ignores inherited
            // fields, and the object may be a subclass.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // Non-positive values are rejected, and so is Integer.MAX_VALUE, which is what the
            // field holds when no maximum is set; callers get 0 in both cases.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return value;
    }
}
