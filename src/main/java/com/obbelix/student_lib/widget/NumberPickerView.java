package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Description:滚轮选择器
 * Shows the displayed values in a column of three rows; the middle row is the picked one. A drag
 * or fling moves the column, ScrollHandler snaps it onto the nearest row on its own thread, and the
 * listener hears the new index on the main thread through MainThreadHandler.
 */
public class NumberPickerView extends View {

    /**
     * Called on the main thread. oldVal and newVal are indexes into the displayed values.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Rows shown at once; the picked row is the middle one.
     */
    private static final int SHOWN_COUNT = 3;

    // The fields below are read by ScrollHandler and MainThreadHandler.
    ScrollerCompat mScroller;
    /**
     * Offset of the picked row from its aligned place, from 0 down to -(mItemHeight - 1).
     */
    int mCurrDrawFirstItemY;
    /**
     * Scroll position of the column: index i is picked when it equals i * mItemHeight.
     */
    int mCurrDrawGlobalY;
    /**
     * Pixels per row, a third of the inner height. It is 0 until the first layout, and drawing and
     * touches are skipped until then.
     */
    int mItemHeight;
    /**
     * 0 idle, 1 dragged or snapping, 2 flinging.
     */
    int mScrollState;
    /**
     * The last settled index. It survives size changes and is the oldVal of the next report.
     */
    int mPrevPickedIndex;
    boolean mRespondChangeInMainThread = true;
    Handler mHandlerInMainThread;
    /**
     * Set in onAttachedToWindow; touches are ignored while it is still null.
     */
    Handler mHandlerInNewThread;

    private String[] mDisplayedValues = new String[0];
    private OnValueChangeListener mOnValueChangeListener;
    private HandlerThread mHandlerThread;
    private Paint mPaint;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;

    public NumberPickerView(Context context) {
        super(context);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScroller = ScrollerCompat.create(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        mHandlerInMainThread = new MainThreadHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread on every attach, because detaching quits the old one.
        mHandlerThread = new HandlerThread("NumberPickerView-scroll");
        mHandlerThread.start();
        mHandlerInNewThread = new ScrollHandler(this, mHandlerThread.getLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending reports are dropped so the listener isn't called after detach.
        mHandlerInMainThread.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height, each row is 40dp high.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * SHOWN_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: height 390 with 15 px top and bottom padding gives rows of 120.
        mItemHeight = (h - getPaddingTop() - getPaddingBottom()) / SHOWN_COUNT;
        // Re-aligns the column on the picked index at the new row height.
        setValue(mPrevPickedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight <= 0) {
            return;
        }
        float centerY = getPaddingTop() + mItemHeight * SHOWN_COUNT / 2f;
        // The text is centred vertically on the middle of the three rows.
        float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2f;
        // One extra row above and below, so rows sliding in are drawn. Example: global Y 250 with
        // rows of 120 gives first 0, and rows 0 to 4 are tried.
        int first = mCurrDrawGlobalY / mItemHeight - SHOWN_COUNT / 2 - 1;
        for (int i = first; i <= first + SHOWN_COUNT + 1; i++) {
            if (i < 0 || i >= mDisplayedValues.length) {
                continue;
            }
            // Distance of row i from the middle in pixels; it is negative above the middle.
            float offset = i * mItemHeight - mCurrDrawGlobalY;
            // The row nearest the middle is drawn dark, the others grey.
            mPaint.setColor(Math.abs(offset) < mItemHeight / 2f ? 0xff333333 : 0xff999999);
            canvas.drawText(mDisplayedValues[i], getWidth() / 2f, baseline + offset, mPaint);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The fling's Y is clamped to the rows just like a drag.
            scrollToY(mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItemHeight <= 0 || mDisplayedValues.length == 0 || mHandlerInNewThread == null) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a fling and any pending snap, so the finger takes over.
                mScroller.abortAnimation();
                mHandlerInNewThread.removeMessages(1);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState == 0) {
                    onScrollStateChange(1);
                }
                // Moving the finger up moves to higher indexes; scrollToY keeps the column between
                // the first and last rows.
                scrollToY(mCurrDrawGlobalY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumFlingVelocity) {
                    onScrollStateChange(2);
                    // The sign is flipped because an upward fling has negative Y velocity but
                    // moves to higher indexes.
                    mScroller.fling(0, mCurrDrawGlobalY, 0, -velocityY, 0, 0, 0, getMaxGlobalY());
                    invalidate();
                }
                // Set to null so the next touch obtains a fresh tracker.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // ScrollHandler waits for the fling to end, then snaps onto a row and reports it.
                mHandlerInNewThread.sendMessage(getMsg(1, 0, 0, null));
                break;
        }
        return true;
    }

    private int getMaxGlobalY() {
        // Example: 5 values with rows of 120 give 480; no values give 0.
        return Math.max(0, (mDisplayedValues.length - 1) * mItemHeight);
    }

    private void scrollToY(int globalY) {
        mCurrDrawGlobalY = Math.max(0, Math.min(globalY, getMaxGlobalY()));
        // Example: global Y 250 with rows of 120 gives -10.
        mCurrDrawFirstItemY = mItemHeight > 0 ? -(mCurrDrawGlobalY % mItemHeight) : 0;
    }

    /**
     * The index of the row that is picked when the column stands at globalY.
     */
    int getWillPickIndexByGlobalY(int globalY) {
        if (mItemHeight <= 0 || mDisplayedValues.length == 0) {
            return 0;
        }
        // Rounds to the nearest row. Example: with rows of 120, global Y 179 picks 1 and 180 picks
        // 2.
        int index = (globalY + mItemHeight / 2) / mItemHeight;
        return Math.max(0, Math.min(index, mDisplayedValues.length - 1));
    }

    Message getMsg(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    void onScrollStateChange(int scrollState) {
        mScrollState = scrollState;
    }

    /**
     * Runs on the main thread once the column has settled on newVal.
     */
    void respondPickedValueChanged(int oldVal, int newVal, Object respondChange) {
        onScrollStateChange(0);
        // Updated even when the index is unchanged; the listener only hears real changes.
        mPrevPickedIndex = newVal;
        if (oldVal != newVal && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }

    /**
     * Shows the new values with the first one picked.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        // Null means no values. The array is kept as passed, not copied.
        mDisplayedValues = displayedValues == null ? new String[0] : displayedValues;
        setValue(0);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    /**
     * Picks the row at value (an index into the displayed values) without calling the listener.
     */
    public void setValue(int value) {
        // A running fling is stopped so it can't move the column off the new value.
        mScroller.abortAnimation();
        // Clamped into range; with no values it becomes 0.
        mPrevPickedIndex = Math.max(0, Math.min(value, mDisplayedValues.length - 1));
        // Before layout the row height is 0, so this gives Y 0; onSizeChanged applies the index
        // again.
        scrollToY(mPrevPickedIndex * mItemHeight);
        invalidate();
    }
}
