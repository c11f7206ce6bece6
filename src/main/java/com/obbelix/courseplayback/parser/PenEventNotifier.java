/*
 * Runnable that carries one PenEvent from the timer thread to the main looper and passes it to the
 * controller's listener.
 */
package com.obbelix.courseplayback.parser;

import com.obbelix.courseplayback.entities.PenEvent;

class PenEventNotifier implements Runnable {

    final PenUpdateTask penUpdateTask;
    final PenEvent event;

    PenEventNotifier(PenUpdateTask penUpdateTask, PenEvent event) {
        this.penUpdateTask = penUpdateTask;
        this.event = event;
    }

    @Override
    public void run() {
        // The listener is checked at run time, so events posted before setListener(null) are
        // silently dropped.
        if (penUpdateTask.controller.listener != null) {
            penUpdateTask.controller.listener.onPenEvent(event);
        }
    }
}
