/*
 * Touch listener tied to a CourseFilterPopup that never consumes a touch; returning false lets the
 * view handle every event normally.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

    final CourseFilterPopup owner;

    NoOpTouchListener(CourseFilterPopup courseFilterPopup) {
        this.owner = courseFilterPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
