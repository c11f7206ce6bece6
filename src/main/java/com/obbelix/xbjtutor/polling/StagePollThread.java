/*
 * Background thread that asks the server for a course's stage every 30 seconds. It posts a task to
 * the main thread when the teacher is in class or the course has timed out. Results reach the
 * VisibilityListener only through the main-looper handler, and ending the loop clears any queued
 * tasks.
 */
package com.obbelix.xbjtutor.polling;

import android.os.Looper;
import android.text.TextUtils;

import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.xbjtutor.bean.CourseStage;
import com.obbelix.xbjtutor.listener.VisibilityListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

class StagePollThread extends Thread {

    private String courseId;
    private VisibilityListener listener;

    private PollHandler handler;

    StagePollThread(String courseId, VisibilityListener listener) {
        this.courseId = courseId;
        this.listener = listener;
        this.handler = new PollHandler(Looper.getMainLooper());
    }

    /**
     * 轮询课程阶段
     */
    private void pollStage() {
        Request<String> request = NoHttp.createStringRequest(ApiHelper.buildRequestUrl("getCourseStage"), RequestMethod.POST);
        request.add("course_id", courseId);
        Response<String> response = NoHttp.startRequestSync(request);
        String json = response.get();
        // An empty or null body skips this round, and the request is retried after the next sleep.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        CourseStage stage = null;
        try {
            stage = JsonUtil.parseObject(json, CourseStage.class);
        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
        // A parse error leaves stage null, so both bad JSON and an unsuccessful reply skip this
        // round.
        if (stage == null || !stage.isSuccess()) {
            return;
        }

        // Teacher-in-class takes precedence: when both flags are set, only the show task is
        // posted.
        if (stage.getData().isIsTeacherInClass()) {
            // 老师进入课堂
            handler.post(new TeacherInClassTask(this));

        } else if (stage.getData().isIsTimeout()) {
            // 课程超时
            handler.post(new TimeoutTask(this));
        }

    }

    // used by the tasks posted to the main thread
    static VisibilityListener getListener(StagePollThread thread) {
        return thread.listener;
    }

    @Override
    public void run() {
        // The sleep comes first, so the first request goes out 30 seconds after start.
        while (!isInterrupted()) {
            try {
                sleep(30_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt during the sleep ends the loop at once.
                break;
            }

            pollStage();
        }

        // Drops any tasks still queued, so a stopped poller delivers no late show or hide.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
