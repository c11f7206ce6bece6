/*
 * Passes playback callbacks to the CoursePlayView's note board. A region event draws or clears an
 * eraser rectangle, and a page change shows the mapped board page. Playback end resets the notes
 * and notifies the reset listener, and pen events are converted and pushed. All view state is
 * reached through CoursePlayView's static accessors.
 */
package com.obbelix.courseplay.view;

import android.graphics.Rect;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplayback.listener.PlaybackListener;
import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.PenEvent;

class PlaybackNoteListener
        implements PlaybackListener {
    PlaybackNoteListener(CoursePlayView coursePlayView) {
        playView = coursePlayView;
    }

    @Override
    public void onPageItemAdded(NoteRegion noteRegion) {
        // The page Rect is made on the first region and reused with set afterwards; even a first
        // event with left -1 creates it from those values.
        if (CoursePlayView.getPageRect(playView) == null) {
            CoursePlayView.setPageRect(playView, new Rect(noteRegion.getLeft(), noteRegion.getTop(), noteRegion.getRight(), noteRegion.getBottom()));
        }

        // A left edge of -1 marks a clear instead of a rectangle to erase.
        if (noteRegion.getLeft() == -1) {
            CoursePlayView.getNoteBoard(playView).clearEraser();
        } else {
            CoursePlayView.getPageRect(playView).set(noteRegion.getLeft(), noteRegion.getTop(), noteRegion.getRight(), noteRegion.getBottom());
            CoursePlayView.getNoteBoard(playView).drawEraser(CoursePlayView.getPageRect(playView));
        }
    }

    @Override
    public void onPageChanged(int i) {
        Logger2.debug(CoursePlayView.getLogTag(), (new StringBuilder()).append("onPPtChange pageIndex=").append(i).toString());
        // -1 means the playback page has no board page; such pages are ignored. Example: with 3
        // mapped to 0, onPageChanged(3) calls showPage(0, 3).
        if (CoursePlayView.getPageIndexMap(playView).get(i, -1) != -1) {
            int j = CoursePlayView.getPageIndexMap(playView).get(i);
            CoursePlayView.getNoteBoard(playView).showPage(j, i);
        }
    }

    @Override
    public void onPlaybackEnded() {
        Logger2.debug(CoursePlayView.getLogTag(), "onResetNote");
        CoursePlayView.getNoteBoard(playView).resetNotes();
        if (CoursePlayView.getResetListener(playView) != null) {
            CoursePlayView.getResetListener(playView).onAction();
        }
    }

    @Override
    public void onPenEvent(PenEvent penevent) {
        // Copies the playback event into a pooled rtc PenEvent by meaning (the page is the paper,
        // the style the reserve, the point both ends of the segment), which is first scaled and
        // then pushed onto the board.
        com.obbelix.rtc.PenEvent penevent1 = com.obbelix.rtc.PenEvent.obtain(penevent.action, penevent.pageIndex, penevent.pressure, penevent.penStyle, penevent.noteIndex, penevent.x, penevent.y, penevent.x, penevent.y);
        CoursePlayView.getNoteBoard(playView).normalizePenEvent(penevent1);
        CoursePlayView.getNoteBoard(playView).pushPenEvent(penevent1);
    }

    final CoursePlayView playView;
}
