/*
 * Forwards board events from the TouchListener interface to a CoursePlayFragment. Drag start and
 * drag cancel mark the board disconnected and reset the board view to its default. Drag end marks
 * it connected, touch moves pass straight to the fragment, and position changes are shown on the
 * board view as a battery percentage.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.MotionEvent;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.xbjtutor.listener.TouchListener;

import org.ebookdroid.R;

final class BoardStateListener implements TouchListener {
    final CoursePlayFragment fragment;

    BoardStateListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStart() {
        Logger2.debug(CoursePlayFragment.getLogTag(), "onConnectFailed");
        CoursePlayFragment.setBoardConnected(fragment, false);
        CoursePlayFragment.getBoardFragment(fragment).setBoardDefault();
    }

    @Override
    public void onTouchMove(MotionEvent event, float posX, float posY) {
        fragment.dispatchTouchMove(event, posX, posY);
    }

    @Override
    public void onDragEnd() {
        Logger2.debug(CoursePlayFragment.getLogTag(), "onConnected");
        CoursePlayFragment.setBoardConnected(fragment, true);
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public void onDragCancel() {
        Logger2.debug(CoursePlayFragment.getLogTag(), "onDisconnected");
        // The toast shows only when the board was connected before, so a cancel while already
        // disconnected only resets the board view.
        if (CoursePlayFragment.isBoardConnected(fragment)) {
            CommonUtils.showToast(R.string.board_reconnect_toast);
            CoursePlayFragment.setBoardConnected(fragment, false);
        }
        CoursePlayFragment.getBoardFragment(fragment).setBoardDefault();
    }

    @Override
    public void onPositionChanged(int percent) {
        Logger2.debug(CoursePlayFragment.getLogTag(), "onRemainBattery percent=" + percent);
        CoursePlayFragment.getBoardFragment(fragment).setBoardBattery(percent);
    }
}
