/*
 * Reports every scroll change of this ScrollView to one optional listener, passing the view itself
 * with the new and old offsets. The listener is replaced by each setter call and null removes it.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动变化的 ScrollView
 */
public class CommScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(CommScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public CommScrollView(Context context) {
        super(context);
    }

    public CommScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first so its own scroll handling is done before the listener is
        // called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

}
