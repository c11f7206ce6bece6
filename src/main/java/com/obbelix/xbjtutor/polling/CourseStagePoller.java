/*
 * Starts and stops a background poll of one course's stage. start builds a new StagePollThread
 * with the listener set at that moment, and stop interrupts that thread.
 */
package com.obbelix.xbjtutor.polling;

import com.obbelix.xbjtutor.listener.VisibilityListener;

public class CourseStagePoller {

    private String courseId;

    private StagePollThread pollThread;
    private VisibilityListener listener;

    public CourseStagePoller(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Must be called before start, because the thread copies the listener when it is created.
     */
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void start() {
        pollThread = new StagePollThread(courseId, listener);
        pollThread.start();
    }

    public void stop() {
        if (pollThread != null) {
            pollThread.interrupt();
        }
    }
}
