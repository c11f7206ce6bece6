/*
 * Runnable posted to the main looper that reports the controller's current page index to its
 * listener, if one is set.
 */
package com.obbelix.courseplayback.parser;

class PageIndexNotifier implements Runnable {
    final PenUpdateTask penUpdateTask;

    PageIndexNotifier(PenUpdateTask penUpdateTask) {
        this.penUpdateTask = penUpdateTask;
    }

    @Override
    public void run() {
        // currentPageIndex is read when this runs, not when it was posted, so a later timer tick's
        // index can be the one reported.
        if (penUpdateTask.controller.listener != null) {
            penUpdateTask.controller.listener.onPageChanged(penUpdateTask.controller.currentPageIndex);
        }
    }
}
