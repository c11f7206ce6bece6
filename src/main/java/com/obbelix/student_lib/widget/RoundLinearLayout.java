/*
 * Draws a thin rounded border over a LinearLayout after its children are drawn. The border is a
 * cached bitmap mask: a rounded rectangle filled with the colorShape color, with an inset rounded
 * rectangle XORed out of it, leaving a ring one stroke wide. The mask is rebuilt only when the
 * canvas size changes. It is painted at the origin on every draw.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obbelix.student_lib.ColorRes;
import com.obbelix.student_lib.DimenRes;

public class RoundLinearLayout extends LinearLayout {

    private Paint mPaint;
    private Bitmap mMaskBitmap;
    private float mRadius;
    private float mStroke;

    public RoundLinearLayout(Context context) {
        super(context);

        init(context, null);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private Bitmap createMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), ColorRes.colorShape));
        RectF rectF = new RectF(0, 0, w, h);
        // The outer rounded rect is opaque everywhere inside it. The corners outside it stay
        // transparent, so the content's square corners still show there.
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        // XOR clears pixels where both the new shape and the existing pixels are opaque, so
        // drawing the inner shape with the same paint cuts a transparent hole.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        paint.setXfermode(xfermode);

        RectF rectF1 = new RectF(mStroke, mStroke, w - mStroke, h - mStroke);
        // Insetting by mStroke and shrinking the radius by the same amount keeps the ring's width
        // even around the corners. For example, an 8dp radius and a 1dp stroke give a 7dp inner
        // radius.
        canvas.drawRoundRect(rectF1, mRadius - mStroke, mRadius - mStroke, paint);

        return bitmap;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRadius = context.getResources().getDimension(DimenRes.dp8);
        mStroke = context.getResources().getDimension(DimenRes.dp1);

        // A ViewGroup with no background can have its draw override bypassed; this makes the
        // framework call draw so the border gets painted.
        setWillNotDraw(false);
    }

    private int mPreWidth = -1;
    private int mPreHeight = -1;

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so that the mask sits on top of them.
        super.draw(canvas);

        int w = canvas.getWidth(), h = canvas.getHeight();

        if (w != mPreWidth || h != mPreHeight) {
            if (mMaskBitmap != null) {
                // The old mask's pixels are freed before a bitmap of the new size is allocated.
                mMaskBitmap.recycle();
            }

            mMaskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
            mPreWidth = w;
            mPreHeight = h;
        }

        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
    }
}
