/*
 * Callback for a memory-log upload owned by an EventReporter. On error it passes the text to
 * EventReporter.saveEventToFile and then calls EventReporter.scheduleUpload, in that order. It
 * does nothing before the request or on success.
 */
package com.obbelix.student_lib.log;

import com.obbelix.student_lib.web.ApiCallback;

import org.json.JSONObject;

class MemoryLogUploadCallback extends ApiCallback<JSONObject> {

    final EventReporter manager;

    final String memoryLog;

    MemoryLogUploadCallback(EventReporter eventReporter, String memoryLog) {
        this.manager = eventReporter;
        this.memoryLog = memoryLog;
    }

    @Override
    public void beforeRequest() {

    }

    @Override
    public void handleError(JSONObject obj) {
        EventReporter.saveEventToFile(manager, memoryLog);
        EventReporter.scheduleUpload(manager);
    }

    @Override
    public void handleResult(JSONObject obj) {

    }

}
