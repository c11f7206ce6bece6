/*
 * Toggles full-screen on click, but only when CommonUtils.isToastIntervalPassed returns false. It
 * pauses playback and notes, asks the view to change orientation from the current full-screen
 * flag, flips that flag, reports the new value to the BooleanCallback, closes the seek-bar popup,
 * then posts PauseResumeTask to resume 800 ms later.
 */
package com.obbelix.courseplay.view;

import android.view.View;

import com.obbelix.student_lib.util.CommonUtils;

class CoursePlayStartListener implements View.OnClickListener {

	final CoursePlayView view;

	CoursePlayStartListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		boolean fullScreen = true;
		if(!CommonUtils.isToastIntervalPassed()) {
			this.view.pausePlayback();
			CoursePlayView.getNoteView(this.view).pauseNotes();
			// The orientation change reads the flag before the next line flips it.
			CoursePlayView.changeScreenOrientation(this.view, CoursePlayView.isFullScreen(this.view));
			fullScreen = !CoursePlayView.isFullScreen(this.view);
			CoursePlayView.setFullScreen(this.view, fullScreen);
			if(CoursePlayView.getFullScreenListener(this.view) != null) {
				CoursePlayView.getFullScreenListener(this.view).onToggle(CoursePlayView.isFullScreen(this.view));
			}

			CoursePlayView.getSeekBar(this.view).dismissPopup();
			this.view.postDelayed(new PauseResumeTask(this.view), 800L);
		}
	}
}
