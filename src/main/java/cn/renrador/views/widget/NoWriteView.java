/*
 * Draws a round marker rotated 45 degrees: a translucent grey disc with an outline in the focus
 * color, crossed by a horizontal line and a vertical line that show as an X after the rotation.
 * The view is expected to be square, because the circle's center and radius come from the width
 * alone.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.renrador.utils.LogUtil;
import cn.renrador.views.R;

public class NoWriteView extends ImageView {
    private Paint mPaint;
    private Path mPath = new Path();

    public NoWriteView(Context context) {
        super(context);
        setRotation(45);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(0x66666666);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.show("NoWriteView", "onDraw w:" + getWidth() + ",h:" + getHeight());
        // 下面为半透明灰色填充背景
        int w = getWidth() / 2;
        // Center (w, w) with radius w-4 keeps the stroked edge inside the bounds. A 100px view
        // gives a circle at (50, 50) with radius 46.
        mPath.addCircle(w, w, w - 4, Path.Direction.CW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66666666);
        canvas.drawPath(mPath, mPaint);
        // The same path is drawn a second time as an outline in the focus color, on top of the
        // fill.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.renrador_focus));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);

        // The path is reset before each line so the circle is not stroked again.
        mPath.reset();
        mPath.moveTo(4, w - 1);
        mPath.lineTo(getWidth() - 4, w - 1);
        canvas.drawPath(mPath, mPaint);

        mPath.reset();
        mPath.moveTo(w - 1, 4);
        mPath.lineTo(w - 1, getHeight() - 4);
        canvas.drawPath(mPath, mPaint);
    }
}
