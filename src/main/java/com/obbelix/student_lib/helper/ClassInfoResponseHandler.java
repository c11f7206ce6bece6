/*
 * Handles the "classInfo" reply. On a successful reply with data, it tells the loader's listener
 * that a course has started and stores the schedule URL in preferences.
 */
package com.obbelix.student_lib.helper;

import com.obbelix.comm_lib.util.PrefsUtil;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.ClassBean;
import com.obbelix.student_lib.web.core.ResponseCallback;

class ClassInfoResponseHandler extends ResponseCallback<ClassBean> {

    final ClassInfoLoader owner;

    ClassInfoResponseHandler(ClassInfoLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResponse(ClassBean response) {
        this.handleClassInfo(response);
    }

    public void onFinish() {
    }

    public void onStart() {
    }

    public void handleClassInfo(ClassBean bean) {
        if (bean != null && bean.isSuccess() && bean.getData() != null) {
            // 获取上课信息
            String courseId = bean.getData().getCourseId();
            int status = bean.getData().getCourseStatus();
            // Only status 1 triggers onCourseStart; any other status, or a null listener, skips
            // the call.
            if (status == 1 && ClassInfoLoader.getListener(owner) != null) {
                ClassInfoLoader.getListener(owner).onCourseStart(courseId);
            }
            // The schedule URL is saved for every status, replacing the previous value under
            // course_prefs.
            PrefsUtil.putString("course_prefs", "course_schedule_url",
                    bean.getData().getScheduleUrl());
        }
    }
}
