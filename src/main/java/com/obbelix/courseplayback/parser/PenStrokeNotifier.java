/*
 * Runnable that delivers one NoteRegion on the main looper through the listener's onPageItemAdded,
 * skipping delivery when no listener is set.
 */
package com.obbelix.courseplayback.parser;

import com.obbelix.courseplayback.entities.NoteRegion;

class PenStrokeNotifier implements Runnable {
    final PenUpdateTask penUpdateTask;
    final NoteRegion strokeEvent;

    PenStrokeNotifier(PenUpdateTask penUpdateTask, NoteRegion currentItem) {
        this.penUpdateTask = penUpdateTask;
        this.strokeEvent = currentItem;
    }

    @Override
    public void run() {
        if (penUpdateTask.controller.listener != null) {
            penUpdateTask.controller.listener.onPageItemAdded(strokeEvent);
        }
    }
}
