/*
 * Callback for one event upload. When the request succeeds, it removes the event's file from disc
 * and then deletes the event's database row by id. It does nothing before the request or on error.
 */
package com.obbelix.student_lib.log;

import com.obbelix.student_lib.dao.EventDescription;
import com.obbelix.student_lib.web.ApiCallback;

import org.json.JSONObject;

import java.io.File;

class EventUploadCallback extends ApiCallback<JSONObject> {

    final EventDescription event;

    final EventReporter outer;

    EventUploadCallback(EventReporter reporter, EventDescription event) {
        this.outer = reporter;
        this.event = event;
    }

    @Override
    public void beforeRequest() {

    }

    @Override
    public void handleResult(JSONObject obj) {
        // A missing file or a failed delete is only logged. The row deletion below still runs in
        // both cases, so the row goes even when the file could not be removed.
        File file = new File(event.getFileName());
        if (file == null || !file.exists()) {
            LogHelper.log(EventReporter.getTag(), "uploadEvent file delete fail");
        } else {
            boolean delete = file.delete();
            if (!delete) {
                LogHelper.log(EventReporter.getTag(), "uploadEvent file delete fail");
            }
        }
        EventReporter.getEventDao(outer).deleteByKey(event.getId());
    }

    @Override
    public void handleError(JSONObject obj) {

    }

}
