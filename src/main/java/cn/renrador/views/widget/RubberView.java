/*
 * Draws a one-shot circular marker: setRadius stores a radius, and the next onDraw paints a
 * translucent white disc with an outline in the renrador_main colour, then clears the radius so
 * later draws show nothing until it is set again.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.renrador.views.R;

public class RubberView extends View {

    private float mRadius;
    private Path mPath = new Path();
    private Paint mPaint = new Paint(); //画笔

    public RubberView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius > 0) {
            // The circle sits in the top-left square of side 2 * radius, shrunk by 4 so the stroke
            // stays inside; the path is reset after drawing so circles do not pile up.
            mPath.addCircle(mRadius, mRadius, mRadius - 4, Path.Direction.CW);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(0x99FFFFFF);
            canvas.drawPath(mPath, mPaint);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.renrador_main));
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);
            mPath.reset();
            mRadius = 0;
        }
    }

    public void setRadius(float radius) {
        // Does not invalidate; the caller must trigger a redraw for the circle to appear.
        mRadius = radius;
    }

}
