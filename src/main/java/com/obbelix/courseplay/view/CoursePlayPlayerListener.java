/*
 * Routes player events to the CoursePlayView; each callback logs first, then stops if the view
 * reports it is released. An error rewinds the resume position to zero, resets the parser's
 * playback and shows the paused state. State changes drive the loading indicator and progress, and
 * a position jump shows loading and refreshes progress.
 */
package com.obbelix.courseplay.view;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplayback.listener.PlayerEventAdapter;

class CoursePlayPlayerListener extends PlayerEventAdapter {

	final CoursePlayView view;

	CoursePlayPlayerListener(CoursePlayView view) {
		super();
		this.view = view;
	}

	@Override
	public void onPlayerError(ExoPlaybackException e) {
		Logger2.debug(CoursePlayView.getLogTag(), "onPlayerError:" + e.getMessage());
		// Events arriving after release are dropped so they cannot change the view's state.
		if(CoursePlayView.isReleased(this.view)) {
			return;
		}

		CoursePlayView.setResumePosition(this.view, 0L);
		CoursePlayView.getParser(this.view).resetPlayback();
		CoursePlayView.setPlayState(this.view, false);
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Logger2.debug(CoursePlayView.getLogTag(), "onPlayerStateChanged playbackState=" + playbackState);
		if(CoursePlayView.isReleased(this.view)) {
			return;
		}

		// State 2 shows loading, 3 hides it and refreshes progress, 4 zeroes progress and reports
		// completion; any other state is only logged.
		switch(playbackState) {
			case 2: {
				CoursePlayView.showLoading(this.view);
				break;
			}
			case 3: {
				CoursePlayView.hideLoading(this.view);
				CoursePlayView.updateProgress(this.view);
				break;
			}
			case 4: {
				CoursePlayView.setPlayProgress(this.view, 0);
				CoursePlayView.onPlayCompleted(this.view);
				break;
			}
		}
	}

	@Override
	public void onPositionDiscontinuity() {
		Logger2.debug(CoursePlayView.getLogTag(), "onPositionDiscontinuity");
		if(CoursePlayView.isReleased(this.view)) {
			return;
		}

		CoursePlayView.showLoading(this.view);
		CoursePlayView.updateProgress(this.view);
	}
}
