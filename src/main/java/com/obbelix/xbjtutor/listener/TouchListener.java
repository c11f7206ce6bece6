/*
 * Callbacks for a drag's start, end and cancel, index position changes, touch cancel, and moves
 * with two float values.
 */
package com.obbelix.xbjtutor.listener;

import android.view.MotionEvent;

public interface TouchListener {
    void onDragEnd();

    void onDragCancel();

    void onDragStart();

    void onPositionChanged(int index);

    void onTouchCancel();

    void onTouchMove(MotionEvent event, float tx, float ty);
}
