/*
 * Holds one shared EventReporter in a static field that initialize creates and release quits and
 * clears. addEvent stamps each event with the reporter's next sequence number, turns it into a
 * string and queues it. flush only asks the reporter to schedule an upload. Before initialize or
 * after release, every call does nothing.
 */
package com.obbelix.student_lib.log;

/**
 * 事件上传接口
 */
public class EventLogger {

    private static EventReporter reporter;

    public static void initialize() {
        if (reporter == null) {
            reporter = new EventReporter();
        }
    }

    /**
     * 序列化事件并交给上报器
     *
     * @param event
     *            上传的事件
     */
    public static void addEvent(UserEvent event) {
        if (reporter == null || event==null) {
            return;
        }

        // The number is set before toString so it is part of the serialized text the reporter
        // receives.
        event.sequence_number = reporter.nextSequenceNumber();

        String logObject = event.toString();

        reporter.addEvent(logObject);
    }


    /**
     * 通知上报器上传事件
     */
    public static void flush() {
        if (reporter != null) {
            reporter.scheduleUpload();
        }
    }

    public static void release() {
        if (reporter != null) {
            reporter.quit();
            reporter = null;
        }
    }

}
