/*
 * Draws a rectangular focus frame. The frame is green while focus is held and red otherwise. The
 * owner positions it with setFocusOffset and sizes it with setFocusSize, and each setter triggers
 * a redraw.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import cn.renrador.utils.LogUtil;

public class CameraFocusView extends View {

    private Paint mPaint;
    private boolean isFocus;
    private int mLeft, mTop, mWidth, mHeight;
    private Rect mRect;

    public CameraFocusView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mRect = new Rect();
    }


    /**
     * Redraws only when the state actually flips, so repeated reports of the same focus result
     * cost nothing.
     */
    public void focusChange(boolean focus) {
        if (isFocus != focus) {
            isFocus = focus;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.show("CameraFocusView", "onDraw l:" + mLeft + ",t:" + mTop + ",w:" + mWidth + ",h:" + mHeight);
        // The offset and size give the corners, so left 10, top 20, width 100 and height 50 give
        // the rectangle (10, 20, 110, 70).
        mRect.set(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
        mPaint.setColor(isFocus ? Color.GREEN : Color.RED);
        canvas.drawRect(mRect, mPaint);
    }

    public void setFocusOffset(int left, int top) {
        mLeft = left;
        mTop = top;
        invalidate();
    }

    public void setFocusSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        invalidate();
    }
}
