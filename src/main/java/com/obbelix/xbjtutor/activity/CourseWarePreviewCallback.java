/*
 * Fetches courseware info for the preview screen, showing loading around the request. A successful
 * reply is converted into a flat list of pages and shown. An exception shows its message and
 * closes the screen.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.CoursePage;
import com.obbelix.student_lib.bean.CourseWareInfoBean;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.CourseWareConverter;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.util.List;

final class CourseWarePreviewCallback extends ResponseCallback<CourseWareInfoBean> {
    final CourseWarePreviewActivity activity;

    CourseWarePreviewCallback(CourseWarePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or failed reply leaves the screen unchanged. CourseWareConverter turns the data into
     * a structure, and its getAllPages list is handed to callShowPages.
     */
    public void handleCourseWareInfo(CourseWareInfoBean bean) {
        if (bean != null && bean.isSuccess()) {
            List<CoursePage> pages = CourseWareConverter.convertCourseWare(bean.getData()).getAllPages();
            CourseWarePreviewActivity.callShowPages(activity, pages);
        }
    }

    /**
     * The preview is closed right after the toast.
     */
    @Override
    public void onException(String errMsg) {
        CommonUtils.showToast(errMsg);
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onResponse(CourseWareInfoBean response) {
        handleCourseWareInfo(response);
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
