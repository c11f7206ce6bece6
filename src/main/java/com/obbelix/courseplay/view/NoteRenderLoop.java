/*
 * Loop that runs while the execute flag is true, clearing the ready flag on entry and setting it
 * on exit. With an empty note queue it sleeps 60 ms and marks the pen up; with queued events and a
 * bitmap it posts the draw runnable and waits up to 60 ms on the bitmap lock for that task's
 * notify.
 */
package com.obbelix.courseplay.view;

import android.os.SystemClock;

class NoteRenderLoop implements Runnable {

	final NoteView noteView;

	NoteRenderLoop(NoteView view) {
		super();
		this.noteView = view;
	}

	@Override
	public void run() {
		NoteView.getReadyFlag(this.noteView).set(false);
		// Posts the draw task to the UI thread while pen events are queued.
		while(NoteView.getExecuteFlag(this.noteView).get()) {
			if(NoteView.getCoursePageNote(this.noteView) != null) {
				if(NoteView.getCoursePageNote(this.noteView).waitQueueIsEmpty()) {
					SystemClock.sleep(60L);
					NoteView.setPenDown(this.noteView, false);
				}
				else if(NoteView.getNoteBitmap(this.noteView) != null) {
					try {
						synchronized(NoteView.getBitmapLock(this.noteView)) {
							// Posting while holding the lock means the draw task's notify can only
							// run after wait releases it, so the wake-up is not missed.
							this.noteView.post(NoteView.getDelayRunnable(this.noteView));
							NoteView.getBitmapLock(this.noteView).wait(60L);
						}
					}
					catch(InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		NoteView.getReadyFlag(this.noteView).set(true);
	}
}
