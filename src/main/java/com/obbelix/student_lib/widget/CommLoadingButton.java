/*
 * Button-like RelativeLayout that switches between a normal label and a loading state with a
 * spinning progress image. showLoading and hideLoading are guarded by mIsLoadingShowing, so
 * repeated calls do nothing. Each one swaps the label between the stored button text and the
 * loading message, starts or cancels an endless rotation, and toggles clickability. Disabling the
 * view also ends loading.
 */
package com.obbelix.student_lib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.Styleable;
import com.obbelix.student_lib.ViewIds;

/**
 * Description:带加载状态的按钮
 */
public class CommLoadingButton extends RelativeLayout {

    public static final String TAG = "CommLoadingButton";

    private TextView mTextView;
    private ImageView mProgressIv;
    private boolean mIsLoadingShowing;
    /**
     * Remembered so that hideLoading can restore the label after the loading message has replaced
     * it.
     */
    private String mButtonText;
    private String mLoadingMessage;
    /**
     * Written only through the private setter and returned by getTextSize; it is not applied to
     * the text view.
     */
    private float mTextSize;
    private ObjectAnimator mRotationAnim;

    public CommLoadingButton(Context context) {
        super(context);
        init(context, null);
    }

    public CommLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommLoadingButton(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflates directly into this view, so the progress image and text become its children and
        // can be looked up immediately.
        LayoutInflater.from(getContext()).inflate(Layout.comm_view_loading_button, this, true);
        mProgressIv = (ImageView) findViewById(ViewIds.iv_progress);
        mTextView = (TextView) findViewById(ViewIds.pb_text);
        mIsLoadingShowing = false;
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleable.LoadingButton);
            try {
                String text = attributes.getString(Styleable.LoadingButton_pbText);
                String loadingText = attributes.getString(Styleable.LoadingButton_pbLoadingText);
                // Both setters ignore null, so a missing attribute leaves the field unset.
                setText(text);
                setLoadingText(loadingText);
            } finally {
                attributes.recycle();
            }
        }
    }

    private void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    private void startPropertyAnim() {
        if (mProgressIv != null) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(mProgressIv, "rotation", 0f, 360f);
            // Repeats until cancelled, with a linear interpolator so each 600 ms turn keeps a
            // constant speed and has no easing between turns.
            rotation.setRepeatCount(ObjectAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setDuration(600);
            rotation.start();
            mRotationAnim = rotation;
        }
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void hideLoading() {
        if (mIsLoadingShowing) {
            if (mRotationAnim != null) {
                mRotationAnim.cancel();
                // Dropping the reference lets the next showLoading create a fresh animator.
                mRotationAnim = null;
            }
            mProgressIv.setVisibility(INVISIBLE);
            mTextView.setText(mButtonText);
            mIsLoadingShowing = false;
            // Restores the clickability that showLoading turned off.
            setClickable(true);
        }
    }

    public boolean isLoadingShowing() {
        return mIsLoadingShowing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
        if (!enabled) {
            // Disabling the view while it is loading restores the normal label and stops the
            // spinner.
            hideLoading();
        }
    }

    public void setLoadingText(String loadingText) {
        if (loadingText != null) {
            this.mLoadingMessage = loadingText;
        }
    }

    public void setText(String text) {
        if (text != null) {
            this.mButtonText = text;
            mTextView.setText(mButtonText);
        }
    }

    public void showLoading() {
        if (!mIsLoadingShowing) {
            mProgressIv.setVisibility(VISIBLE);
            startPropertyAnim();
            // If no loading text was ever set, mLoadingMessage is null and the label is empty
            // while loading.
            mTextView.setText(mLoadingMessage);
            mIsLoadingShowing = true;
            setClickable(false);
        }
    }
}
