/*
 * On a global layout pass, prepares the note bitmap once: only when notes are not yet visible, no
 * bitmap exists and a page note is set does it refresh the bitmap and mark notes visible, so later
 * passes skip it.
 */
package com.obbelix.courseplay.view;

import android.view.ViewTreeObserver;

class NoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NoteView noteView;

	NoteLayoutListener(NoteView view) {
		super();
		this.noteView = view;
	}

	@Override
	public void onGlobalLayout() {
		if(!NoteView.isNoteVisible(this.noteView) && NoteView.getNoteBitmap(this.noteView) == null && NoteView.getCoursePageNote(this.noteView) != null) {
			NoteView.refreshNoteBitmap(this.noteView);
			NoteView.setNoteVisible(this.noteView, true);
		}
	}
}
