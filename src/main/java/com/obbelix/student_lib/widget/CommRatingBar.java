/*
 * Horizontal row of star images showing a rating that may have a fractional part. The constructor
 * reads padding, the initial rating, the star count, the drawables and clickability from XML,
 * falling back to bundled empty and fill drawables. It creates one ImageView per star, each with a
 * StarClickListener, then calls setStar with the initial value. setStar notifies the listener
 * first and then repaints each star as full, empty or partial.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.Styleable;

import java.math.BigDecimal;

public class CommRatingBar extends LinearLayout {

    private float starImageSize;
    private float starPadding;
    /**
     * Current rating as last passed to setStar; the starStep attribute seeds it, with a default of
     * 1.
     */
    float starStep;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private int starCount;
    /**
     * Has no fallback drawable, so when the attribute is unset a partial star gets a null image.
     */
    Drawable starHalfDrawable;
    StepSize stepSize;
    boolean mClickable;

    private OnRatingChangeListener onRatingChangeListener;

    public CommRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CommRatingBar);
        starImageSize = typedArray.getDimension(Styleable.CommRatingBar_starImageSize, context.getResources().getDimension(DimenRes.dp20));
        starPadding = typedArray.getDimension(Styleable.CommRatingBar_starPadding, context.getResources().getDimension(DimenRes.dp10));
        starStep = typedArray.getFloat(Styleable.CommRatingBar_starStep, 1.0f);
        // The attribute must be 0 or 1; fromStep throws IllegalArgumentException for any other
        // value.
        stepSize = StepSize.fromStep(typedArray.getInt(Styleable.CommRatingBar_stepSize, 1));
        starCount = typedArray.getInteger(Styleable.CommRatingBar_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(Styleable.CommRatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(Styleable.CommRatingBar_starFill);
        starHalfDrawable = typedArray.getDrawable(Styleable.CommRatingBar_starHalf);
        // Stored only in mClickable; the overridden setClickable also writes just this field,
        // without calling the superclass.
        mClickable = typedArray.getBoolean(Styleable.CommRatingBar_clickable, true);
        typedArray.recycle();

        if (starEmptyDrawable == null) {
            starEmptyDrawable = ContextCompat.getDrawable(getContext(),
                    DrawableIds.icon_eval_rating_empty);
        }
        if (starFillDrawable == null) {
            starFillDrawable = ContextCompat.getDrawable(getContext(),
                    DrawableIds.icon_eval_rating_fill);
        }

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            // Each star gets its own listener, holding this bar and that image.
            imageView.setOnClickListener(new StarClickListener(this, imageView));
            addView(imageView);
        }
        setStar(starStep);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every star, including the last, gets a right margin of starPadding rounded to whole
        // pixels.
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        return imageView;
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(float star) {
        // Called on every setStar, even when the value is unchanged, and before the stars are
        // repainted.
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, star);
        }

        starStep = star;
        int fullStar = (int) star;
        // BigDecimal built from decimal strings keeps the fraction exact. For example, 3.7 gives
        // fullStar 3 and step 0.7 rather than a float residue.
        BigDecimal largeStep = new BigDecimal(Float.toString(star)).subtract(new BigDecimal(Integer.toString(fullStar)));
        float step = largeStep.floatValue();

        // Example with 5 stars and a rating of 3.7: children 0 to 2 get the fill drawable, 3 and 4
        // the empty one, then child 3 is switched to the half drawable.
        for (int i = 0; i < fullStar; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        for (int i = fullStar; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        // Any nonzero fraction, however small, shows the half drawable; the value is not rounded
        // to halves.
        if (step > 0) {
            ((ImageView) getChildAt(fullStar)).setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * These setters only store the drawable; stars already shown keep their images until the next
     * setStar.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize mStepSize) {
        this.stepSize = mStepSize;
    }

    public enum StepSize {
        /**
         * The int is the stepSize attribute value that fromStep matches; the attribute default of
         * 1 yields Full.
         */
        Half(0),

        Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize value : StepSize.values()) {
                if (value.step == step) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(CommRatingBar view, float star);
    }
}
