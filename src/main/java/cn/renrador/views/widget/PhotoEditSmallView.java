/*
 * Image thumbnail, cropped to fill its bounds, that draws a border inside its edges while marked
 * focused. The flag is first set by the constructor and can later be changed with setFocused,
 * which redraws the view.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public class PhotoEditSmallView extends ImageView {

    private Paint mPaint = new Paint();
    private Rect mRect = new Rect();
    private int mStrokeWidth = 3;
    private boolean isFocused = false;

    public PhotoEditSmallView(Context context, boolean isFocused) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        this.isFocused = isFocused;
        mPaint.setColor(0xFF9AC925);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocused) {
            // The rectangle is inset by half the stroke width, so the border stays inside the view
            // instead of being clipped. A stroke of 3 gives an inset of 1.
            int off = mStrokeWidth / 2;
            mRect.set(0 + off, 0 + off, getWidth() - off, getHeight() - off);
            canvas.drawRect(mRect, mPaint);
        }
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
        invalidate();
    }
}
