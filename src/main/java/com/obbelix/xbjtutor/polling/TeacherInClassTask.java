/*
 * Runs on the main thread and calls onShow on the poller's listener once the teacher is in class.
 */
package com.obbelix.xbjtutor.polling;

final class TeacherInClassTask implements Runnable {

    final StagePollThread poller;

    TeacherInClassTask(StagePollThread poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        StagePollThread.getListener(poller).onShow();
    }
}
