/*
 * Gives a RelativeLayout rounded corners and a border by painting a cached mask over its children
 * after they draw. The mask fills the corners outside the rounded outline with the background
 * color and paints a ring in the stroke color. It leaves the inside transparent so the content
 * shows through. Colors come from the bgColor and stroke styled attributes, defaulting to
 * colorWhite and colorShape. The radius and stroke width come from DimenRes.dp8 and DimenRes.dp1,
 * and the mask is rebuilt only when the canvas size changes.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obbelix.student_lib.ColorRes;
import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Styleable;

/**
 * 自定义圆角带边框矩形
 */
public class RoundRelativeLayout extends RelativeLayout {

    private Paint mPaint;
    private Bitmap mMaskBitmap;
    private float mRadius;
    private float mStroke;
    private int mPreWidth = -1;
    private int mPreHeight = -1;
    private int mBackgroundColor;
    private int mStrokeColor;

    public RoundRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private Bitmap createMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mBackgroundColor);
        // The whole bitmap starts as the background color. Only the four corners outside the
        // rounded outline keep that color, which hides the content's square corners.
        canvas.drawRect(0, 0, w, h, paint);

        paint.setColor(mStrokeColor);

        RectF rectF = new RectF(0, 0, w, h);
        // Ordinary drawing replaces the background inside the outline with the stroke color.
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        paint.setXfermode(xfermode);

        RectF rectF1 = new RectF(mStroke, mStroke, w - mStroke, h - mStroke);
        // Under XOR, the inner rounded rect drawn over opaque pixels becomes transparent, leaving
        // a ring mStroke wide. For example, an 8dp radius and a 1dp stroke give a 7dp inner
        // radius.
        canvas.drawRoundRect(rectF1, mRadius - mStroke, mRadius - mStroke, paint);


        return bitmap;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRadius = context.getResources().getDimension(DimenRes.dp8);
        mStroke = context.getResources().getDimension(DimenRes.dp1);
        // Instances built in code have no attributes, so they take the same defaults as XML that
        // leaves both attributes unset.
        if (attrs == null) {
            mBackgroundColor = getResources().getColor(ColorRes.colorWhite);
            mStrokeColor = getResources().getColor(ColorRes.colorShape);
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.RoundRelativeLayout);
            mBackgroundColor = ta.getColor(Styleable.RoundRelativeLayout_bgColor, getResources().getColor(ColorRes.colorWhite));
            mStrokeColor = ta.getColor(Styleable.RoundRelativeLayout_stroke, getResources().getColor(ColorRes.colorShape));
            // The colors are already copied into fields, so the TypedArray can be returned to the
            // system here.
            ta.recycle();
        }

        // A ViewGroup with no background can have its draw override skipped, and then the mask
        // would never be painted.
        setWillNotDraw(false);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int w = canvas.getWidth(), h = canvas.getHeight();

        if (w != mPreWidth || h != mPreHeight) {
            if (mMaskBitmap != null) {
                mMaskBitmap.recycle();
            }

            // The previous mask was recycled above, so a size change holds only one bitmap at a
            // time.
            mMaskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
            mPreWidth = w;
            mPreHeight = h;
        }

        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
    }
}
