package com.obbelix.courseplay.view;

import com.obbelix.courseplay.util.CourseUtils;

/**
 * Clears the pen cursor once a second while the pen is not active.
 */
class NoteRepaintTask implements Runnable {

	final NoteView noteView;

	NoteRepaintTask(NoteView view) {
		super();
		this.noteView = view;
	}

	@Override
	public void run() {
		if(!NoteView.isPenActive(this.noteView)) {
			synchronized(NoteView.getCursorLock(this.noteView)) {
				NoteView.setCursor(this.noteView, null);
				// Redraws only the cursor's pen-sized rectangle instead of the whole view.
				this.noteView.invalidate(NoteView.getCursorX(this.noteView), NoteView.getCursorY(this.noteView), NoteView.getCursorX(this.noteView) + CourseUtils.getPenWidth(), NoteView.getCursorY(this.noteView) + CourseUtils.getPenHeight());
			}
		}

		// Runs again every second.
		this.noteView.postDelayed(this, 1000L);
	}
}
