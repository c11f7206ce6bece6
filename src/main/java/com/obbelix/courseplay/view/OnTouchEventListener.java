/*
 * Declares one callback that receives a touch MotionEvent and returns a boolean.
 */
package com.obbelix.courseplay.view;

import android.view.MotionEvent;

/**
 * 触摸事件监听
 */
public interface OnTouchEventListener {

    public boolean onTouchEvent(MotionEvent event);
}
