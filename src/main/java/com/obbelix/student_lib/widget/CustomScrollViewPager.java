/*
 * A ViewPager whose swipe paging is off until setScanScroll(true) is called. While off, it neither
 * intercepts nor consumes touches, so they go to its children or parents and pages change only
 * through code.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {
	/**
	 * Starts false, so swiping is disabled by default.
	 */
	private boolean isCanScroll = false;

	public CustomScrollViewPager(Context context) {
		super(context);
	}

	public CustomScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 此处进行判断
		if (!isCanScroll) {
			// Not intercepting lets child views keep receiving the gesture.
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isCanScroll) {
			// Returning false hands the unconsumed event back to the parent views.
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	// 设置其是否能滑动换页
	// false 不能 true 可以
	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
}
