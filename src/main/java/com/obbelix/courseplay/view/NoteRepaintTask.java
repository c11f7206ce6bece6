/*
 * Self-rescheduling task that, while the pen is up, clears the pen bitmap under the pen-icon lock
 * and invalidates only the pen-sized rectangle at the last pen point, leaving the rest of the view
 * undrawn.
 */
package com.obbelix.courseplay.view;

import com.obbelix.courseplay.util.CourseUtils;

class NoteRepaintTask implements Runnable {

	final NoteView noteView;

	NoteRepaintTask(NoteView view) {
		super();
		this.noteView = view;
	}

	@Override
	public void run() {
		if(!NoteView.isPenDown(this.noteView)) {
			synchronized(NoteView.getPenIconLock(this.noteView)) {
				NoteView.setPenBitmap(this.noteView, null);
				this.noteView.invalidate(NoteView.getPenPointX(this.noteView), NoteView.getPenPointY(this.noteView), NoteView.getPenPointX(this.noteView) + CourseUtils.getPenWidth(), NoteView.getPenPointY(this.noteView) + CourseUtils.getPenHeight());
			}
		}

		// Runs again every second.
		this.noteView.postDelayed(this, 1000L);
	}
}
