/*
 * A rounded image view whose height follows its drawable's aspect ratio at the width the parent
 * offers.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class PPTImageView extends RoundedImageView {
    public PPTImageView(final Context context) {
        super(context);
    }

    public PPTImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public PPTImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 600 with an 800x450 drawable gives ceil(600 * 450 / 800) =
            // ceil(337.5) = 338. The width mode is not checked, so the spec size is used as it is.
            int h = (int) Math.ceil((float) w * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(w, h);
        } else {
            // With no drawable, the rounded view's normal measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
