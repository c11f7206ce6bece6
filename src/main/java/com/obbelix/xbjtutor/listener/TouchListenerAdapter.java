/*
 * Gives empty bodies for three TouchListener callbacks, so subclasses need to implement only
 * onDragEnd, onDragCancel and onDragStart.
 */
package com.obbelix.xbjtutor.listener;

import android.view.MotionEvent;

public abstract class TouchListenerAdapter implements TouchListener {
    @Override
    public void onPositionChanged(int index) {
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public void onTouchMove(MotionEvent event, float tx, float ty) {
    }
}
