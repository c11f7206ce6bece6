/*
 * Drains the page note's queued pen events onto the note canvas, then wakes the render loop. It
 * first applies the pen icon and stops early when no bitmap exists. Each event sets the paint
 * colour, and its pressure value then picks pen up, a line from (x1,y1) to (x2,y2), a pen move, or
 * erasing a rectangle. Afterwards the view is invalidated and the bitmap lock notified, so
 * NoteRenderLoop's timed wait ends early.
 */
package com.obbelix.courseplay.view;

import android.graphics.Bitmap;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.rtc.PenEvent;

class NotePenDrawTask implements Runnable {

	final NoteView noteView;

	NotePenDrawTask(NoteView view) {
		super();
		this.noteView = view;
	}

	@Override
	public void run() {
		NoteView.applyPenIcon(this.noteView);
		// This early return also skips the notify below, so the render loop then waits out its
		// full timeout.
		if(NoteView.getNoteBitmap(this.noteView) == null) {
			return;
		}

		// Draws every queued pen event onto the note canvas.
		synchronized(NoteView.getNoteBitmap(this.noteView)) {
			// The loop ends when the page note is cleared or its queue hands back no event.
			while(NoteView.getCoursePageNote(this.noteView) != null) {
				PenEvent event = NoteView.getCoursePageNote(this.noteView).getPenEventToDraw();
				if(event == null) {
					break;
				}

				NoteView.applyColor(this.noteView, event.reserve);
				switch(NoteView.getWidthBits(this.noteView, event.pressure)) {
					case 0: {
						NoteView.setPenDown(this.noteView, false);
						continue;
					}
					case 1: {
						NoteView.setPenDown(this.noteView, true);
						NoteView.getCanvas(this.noteView).drawLine(event.x1, event.y1, event.x2, event.y2, NoteView.getPaint(this.noteView));
						NoteView.setPenPointX(this.noteView, event.x2);
						NoteView.setPenPointY(this.noteView, event.y2);
						continue;
					}
					case 2: {
						NoteView.setPenDown(this.noteView, true);
						NoteView.setPenPointX(this.noteView, event.x2);
						NoteView.setPenPointY(this.noteView, event.y2);
						continue;
					}
					case 3: {
						Logger2.info(NoteView.getLogTag(this.noteView), "PEN_REMOVE");
						// The erase rectangle spans the event's corners and is at least 1x1: x1 10
						// and x2 4 give width 6, and equal values give 1.
						Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.abs(event.x2 - event.x1)), Math.max(1, Math.abs(event.y2 - event.y1)), Bitmap.Config.ARGB_4444);
						Logger2.info(NoteView.getLogTag(this.noteView), "width = " + bitmap.getWidth() + "height = " + bitmap.getHeight());
						NoteView.getCanvas(this.noteView).drawBitmap(bitmap, event.x1, event.y1, NoteView.getEraserPaint(this.noteView));
						bitmap.recycle();
						continue;
					}
				}
			}
		}

		this.noteView.invalidate();
		// Java requires holding the monitor to call notify; the waiting loop sleeps on this same
		// lock.
		synchronized(NoteView.getBitmapLock(this.noteView)) {
			NoteView.getBitmapLock(this.noteView).notify();
		}
	}
}
