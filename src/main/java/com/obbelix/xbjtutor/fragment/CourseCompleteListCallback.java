/*
 * Handles the callbacks of one page request for the completed-course list and applies them to a
 * CourseListFragment that it holds only weakly. onStart decides on the loading indicator.
 * onResponse appends the page and switches the state view to data or to one of two empty tips.
 * onException rolls the page counter back and may show the retry view. onFinish stops the loading,
 * refresh and empty-refresh indicators. All fragment state is reached through CourseListFragment's
 * static accessors.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.CourseCompleteListBean;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

import org.ebookdroid.R;

class CourseCompleteListCallback extends ResponseCallback<CourseCompleteListBean> {

    /**
     * Weak, so a pending request does not keep a closed fragment alive; the methods check it for
     * null before touching the fragment.
     */
    private final WeakReference<CourseListFragment> fragmentRef;
    /**
     * Page number this request was issued for; used both to append results and to roll the
     * fragment's counter back on failure.
     */
    private int page;
    private boolean showProgress;

    CourseCompleteListCallback(CourseListFragment fragment, int page, boolean showProgress) {
        fragmentRef = new WeakReference<CourseListFragment>(fragment);
        this.page = page;
        this.showProgress = showProgress;
    }

    /**
     * Only a successful result with a non-null list is appended, but the empty check runs on the
     * fragment's accumulated list. A failed or empty later page still shows the data view when
     * earlier pages had rows.
     */
    public void handleListResult(CourseCompleteListBean result) {
        if (fragmentRef.get() == null) return;
        if (result != null && result.isSuccess()) {
            if (result.getData() != null && result.getData().getList() != null)
                CourseListFragment.appendCourses(fragmentRef.get(), page, result.getData().getList());
        }
        if (CourseListFragment.getCourses(fragmentRef.get()).isEmpty()) {
            // all filters unset (-1) means there is simply no history, otherwise the filter matched nothing
            if (CourseListFragment.getSubjectFilter(fragmentRef.get()) == -1 && CourseListFragment.getGradeFilter(fragmentRef.get()) == -1
                    && CourseListFragment.getDateFilter(fragmentRef.get()) == -1)
                CourseListFragment.getStateView(fragmentRef.get()).setEmptyTip(fragmentRef.get().getString(R.string.course_complete_list_empty));
            else {
                CourseListFragment.getStateView(fragmentRef.get()).setEmptyTip(fragmentRef.get().getString(R.string.course_complete_list_filter_empty));
            }
            CourseListFragment.getStateView(fragmentRef.get()).switchToEmptyView();
        } else {
            CourseListFragment.getStateView(fragmentRef.get()).switchToDataView();
        }
    }

    @Override
    public void onException(String msg) {
        CommonUtils.showToast(msg);
        // Only a failure while the fragment is on page 1 replaces the content with the retry view;
        // later pages keep the rows already shown.
        if (fragmentRef.get() != null && CourseListFragment.getCurrentPage(fragmentRef.get()) == 1) {
            CourseListFragment.getStateView(fragmentRef.get()).switchToRetryView();
        }
        // A failed page is loaded again on the next pull, not skipped.
        if (fragmentRef.get() != null && page > 1) {
            // For example, a failed page 3 sets the counter back to 2.
            CourseListFragment.setPage(fragmentRef.get(), page - 1);
        }
        EventLogger.addEvent(new UserEvent("history_fail"));
    }

    @Override
    public void onFinish() {
        if (fragmentRef.get() == null) return;
        fragmentRef.get().hideLoading();
        CourseListFragment.getRefreshLayout(fragmentRef.get()).finishRefresh();
        CourseListFragment.getStateView(fragmentRef.get()).stopEmptyRefresh();
    }

    @Override
    public void onResponse(CourseCompleteListBean basedata) {
        handleListResult(basedata);
    }

    @Override
    public void onStart() {
        if (fragmentRef.get() == null) return;
        // Loading is forced for a first-page load into a visible, prepared, still-empty list;
        // otherwise it appears only when the caller passed showProgress.
        if (CourseListFragment.getCurrentPage(fragmentRef.get()) == 1 && fragmentRef.get().getUserVisibleHint() &&
                CourseListFragment.isPrepared(fragmentRef.get()) &&
                CourseListFragment.getCourses(fragmentRef.get()).isEmpty()) {
            fragmentRef.get().showLoading();
        } else if (showProgress) {
            fragmentRef.get().showLoading();
        }
    }
}
