/*
 * Drawable that fills a rounded rectangle with one colour and gives it a paint shadow layer from a
 * ShadowProperty. When its bounds change, it shrinks the rectangle by the shadow radius on each
 * side set in the property, and the bottom also by the vertical offset, so the shadow fits inside
 * the bounds. The shadow's colour, radius and offset are read once in the constructor. Later
 * changes to the property reach only the inset.
 */
package com.obbelix.student_lib.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle filled with one colour, inset on the shadow's sides and drawn with that
 * shadow. The shadow needs a software layer on the view.
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty shadowProperty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float rx;
    private final float ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int fillColor, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(fillColor);
        paint.setShadowLayer(shadowProperty.getShadowRadius(), 0, shadowProperty.getShadowDy(),
                shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int inset = shadowProperty.getShadowRadius();
        int side = shadowProperty.getShadowSide();
        // For example, bounds 0,0,100,60 with radius 8, offset 4 and all sides give a rectangle of
        // 8,8,92,48.
        bounds.set(rect.left + ((side & ShadowProperty.LEFT) != 0 ? inset : 0),
                rect.top + ((side & ShadowProperty.TOP) != 0 ? inset : 0),
                rect.right - ((side & ShadowProperty.RIGHT) != 0 ? inset : 0),
                rect.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? inset + shadowProperty.getShadowDy() : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the shadow and the rounded corners leave partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
