/*
 * ImageView that clips its own drawing to a rounded rectangle. setRadiusAndSpaceSize stores the
 * corner radius and inset and then redraws. onDraw rebuilds the clip from the current size on
 * every draw, so resizing needs no extra call.
 */
package com.obbelix.photoselector.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rounded rectangle, inset by space pixels on every side.
 */
public class CommRoundAngleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    /**
     * With radius and space both 0, the clip is the whole view as a plain rectangle.
     */
    private float radius;
    private int space;

    public CommRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CommRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusAndSpaceSize(float radius, int space) {
        this.radius = radius;
        this.space = space;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100x80 view with space 4 gives the rect (4, 4, 96, 76).
        clipRect.set(space, space, getWidth() - space, getHeight() - space);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own content.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
