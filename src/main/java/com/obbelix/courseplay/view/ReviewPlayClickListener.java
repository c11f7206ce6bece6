/*
 * Play/pause toggle for review playback that does nothing without a parser. While playing it logs
 * a type 0 event, pauses the parser and shows the paused state; when stopped and prepared it logs
 * type 1 and sets the play state true; when not prepared it only sets the state false.
 */
package com.obbelix.courseplay.view;

import android.view.View;

import com.obbelix.student_lib.log.UserEvent;

class ReviewPlayClickListener implements View.OnClickListener {

	final CoursePlayView view;

	ReviewPlayClickListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		if(CoursePlayView.getParser(this.view) != null) {
			if(!CoursePlayView.getParser(this.view).isPlaying()) {
				if(!CoursePlayView.getParser(this.view).isPrepared()) {
					CoursePlayView.setPlayState(this.view, false);
				}
				else {
					UserEvent.addEvent("review_play_click", "type", "1");
					CoursePlayView.setPlayState(this.view, true);
				}
			}
			else {
				UserEvent.addEvent("review_play_click", "type", "0");
				CoursePlayView.getParser(this.view).pause();
				CoursePlayView.setPlayState(this.view, false);
			}
		}
	}
}
