/*
 * Routes course lifecycle events from the course player to a CoursePlayFragment. Course end posts
 * a CourseEvent on the default EventBus and then finishes the course. Exceptions are recorded as a
 * user event and then either finish the course or put the screen into a retry state. Room
 * connection stores the room status on the fragment and then calls its handleRoomConnected.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.courseplay.enums.CoursePlayExceptionEnum;
import com.obbelix.courseplay.listener.CourseListener;
import com.obbelix.student_lib.event.CourseEvent;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;

import de.greenrobot.event.EventBus;

final class CourseEventListener implements CourseListener {
    final CoursePlayFragment fragment;

    CourseEventListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCourseEnd(String courseId) {
        LogHelper.log(CoursePlayFragment.getLogTag(), "onCourseEnd courseId=" + courseId);
        // 发送结课事件
        EventBus.getDefault().post(new CourseEvent(courseId));
        // 直接结课
        CoursePlayFragment.finishCourse(fragment);
    }

    @Override
    public void onCourseException(CoursePlayExceptionEnum exceptionEnum) {
        LogHelper.log(CoursePlayFragment.getLogTag(), "onCourseException courseId=" + CoursePlayFragment.getCourseId(fragment) + " exceptionReason=" + exceptionEnum);
        // The course id and exception message are recorded as a course_exception event before any
        // handling.
        UserEvent ue = new UserEvent("course_exception");
        ue.addEventArgs("course_id", CoursePlayFragment.getCourseId(fragment));
        ue.addEventArgs("reason", exceptionEnum.getMessage());
        EventLogger.addEvent(ue);
        // Being kicked out ends the course outright and shows the reason as a toast. Every other
        // exception stops playback, shows the reason in the state view with a retry option, and
        // disconnects the board.
        if (exceptionEnum == CoursePlayExceptionEnum.KICKED_OUT) {
            CoursePlayFragment.finishCourse(fragment);
            CommonUtils.showToast(exceptionEnum.getMessage());
        } else {
            CoursePlayFragment.getCoursePlay(fragment).stopCourse();
            CoursePlayFragment.getStateView(fragment).setErrorTip(exceptionEnum.getMessage());
            CoursePlayFragment.getStateView(fragment).switchToRetryView();
            CoursePlayFragment.getBoardFragment(fragment).disconnect();
        }
    }

    @Override
    public void onCourseStart() {
        LogHelper.log(CoursePlayFragment.getLogTag(), "onCourseStart courseId=" + CoursePlayFragment.getCourseId(fragment));
    }

    @Override
    public void onRoomConnected(int roomStatus) {
        CoursePlayFragment.setRoomStatus(fragment, roomStatus);
        CoursePlayFragment.handleRoomConnected(fragment);
    }
}
