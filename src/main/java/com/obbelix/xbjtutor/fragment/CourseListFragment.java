/*
 * Lists finished courses page by page, with pull to refresh and a filter by subject, grade and
 * time. Every request goes through loadData with the current page and all three filters, and
 * appendCourses puts each returned page into the shared list. A handler message is sent when the
 * views are made and whenever the tab turns visible, and onHandlerMessage loads only if the views
 * exist, the tab is shown and nothing is loaded yet. Choosing filters replaces all three and
 * reloads from page 1.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.CourseCompleteListBean.CourseListDataBean.CourseBean;
import com.obbelix.student_lib.bean.CourseFilterListBean;
import com.obbelix.student_lib.activity.CommonWebActivity;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.CoursePlayActivity;
import com.obbelix.xbjtutor.activity.CourseWareActivity;
import com.obbelix.xbjtutor.activity.EvaluationActivity;
import com.obbelix.xbjtutor.adapter.CourseCompleteAdapter;
import com.obbelix.xbjtutor.listener.FilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史课程：下拉刷新、上拉分页，按科目、年级、时间筛选
 */
public class CourseListFragment extends BaseFragment implements FilterListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Rows asked for per page; sent as page_size.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The adapter is built on this very list, so it is changed in place with clear and addAll and
     * never replaced.
     */
    private final List<CourseBean> courses = new ArrayList<>();
    private DataContainerView stateView;
    private PullToRefreshRecyclerView refreshLayout;
    private CourseCompleteAdapter adapter;
    private CourseFilterPopup filterPopup;
    private WeakHandler handler;
    private boolean prepared;
    private int page = 1;
    /**
     * Each filter starts at -1 and is sent as it is, so before any choice a request carries
     * subject, grade_type and time all set to -1.
     */
    private int subjectFilter = -1;
    private int gradeFilter = -1;
    private int dateFilter = -1;

    /**
     * Page 1 replaces the rows and any later page adds to them: with 30 rows shown, a refresh
     * returning 10 leaves 10, and page 2 then makes 20.
     */
    static void appendCourses(CourseListFragment fragment, int page, List<CourseBean> list) {
        if (page == 1) {
            fragment.courses.clear();
        }
        fragment.courses.addAll(list);
        // The change must be notified after the list is changed, because the adapter reads the
        // same list.
        fragment.adapter.notifyDataSetChanged();
    }

    static List<CourseBean> getCourses(CourseListFragment fragment) {
        return fragment.courses;
    }

    static int getSubjectFilter(CourseListFragment fragment) {
        return fragment.subjectFilter;
    }

    static int getGradeFilter(CourseListFragment fragment) {
        return fragment.gradeFilter;
    }

    static int getDateFilter(CourseListFragment fragment) {
        return fragment.dateFilter;
    }

    static DataContainerView getStateView(CourseListFragment fragment) {
        return fragment.stateView;
    }

    static PullToRefreshRecyclerView getRefreshLayout(CourseListFragment fragment) {
        return fragment.refreshLayout;
    }

    static boolean isPrepared(CourseListFragment fragment) {
        return fragment.prepared;
    }

    static int getCurrentPage(CourseListFragment fragment) {
        return fragment.page;
    }

    static void setPage(CourseListFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Only computes page + 1; the page field changes only through setPage.
     */
    static int getNextPage(CourseListFragment fragment) {
        return fragment.page + 1;
    }

    /**
     * Builds one page request from the given page and the current filters; the callback gets the
     * page and showProgress so it can tell a first page from a later one.
     */
    static void loadData(CourseListFragment fragment, int page, boolean showProgress) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("subject", String.valueOf(fragment.subjectFilter));
        params.put("grade_type", String.valueOf(fragment.gradeFilter));
        params.put("time", String.valueOf(fragment.dateFilter));
        fragment.addHttpCancel(NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("courseCompleteList"),
                params, new CourseCompleteListCallback(fragment, page, showProgress))));
    }

    /**
     * The first load waits until the tab is shown and its views exist.
     */
    static void onHandlerMessage(CourseListFragment fragment) {
        // An empty list means nothing is loaded yet, so coming back to a filled tab does not
        // reload it.
        if (fragment.prepared && fragment.getUserVisibleHint() && fragment.courses.isEmpty()) {
            fragment.onRefresh();
        }
    }

    /**
     * Also used by the empty view's refresh, the retry action and a filter choice; each starts
     * again from page 1 without a progress view.
     */
    public void onRefresh() {
        setPage(this, 1);
        loadData(this, 1, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_list, container, false);
        stateView = (DataContainerView) rootView.findViewById(R.id.dcv_container);
        refreshLayout = (PullToRefreshRecyclerView) stateView.getDataView().findViewById(R.id.prrv_course_list);
        adapter = new CourseCompleteAdapter(courses);
        adapter.setOnItemChildClickListener(this);
        RecyclerView list = refreshLayout.getRefreshableView();
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
        stateView.setEmptyRefreshListener(this::onRefresh);
        stateView.setRetryAction(v -> onRefresh());
        rootView.findViewById(R.id.btn_course_filter).setOnClickListener(v -> showFilter(v));
        handler = new WeakHandler(this);
        // prepared is set before the message goes out, so the first check already sees the views
        // as ready.
        prepared = true;
        handler.sendEmptyMessage(0);
        loadFilter();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // handler is null until onCreateView runs; onCreateView then sends its own message, which
        // covers the first load.
        if (isVisibleToUser && handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    private void loadFilter() {
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("courseFilter"),
                new HashMap<String, String>(), new ResponseCallback<CourseFilterListBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onResponse(CourseFilterListBean bean) {
                        // Stores the filter options that showFilter reads; a failed request
                        // changes nothing, and the store keeps what it held.
                        UserManager.getInstance().setCourseFilter(bean.getData());
                    }

                    @Override
                    public void onException(String msg) {
                    }
                })));
    }

    private void showFilter(View anchor) {
        // The popup is made once and reused; each time it opens, it gets the current options and
        // the current choice so it opens preset.
        if (filterPopup == null) {
            filterPopup = new CourseFilterPopup(getActivity());
            filterPopup.setFilterListener(this);
        }
        filterPopup.setFilterData(UserManager.getInstance().getCourseFilter(), subjectFilter, gradeFilter, dateFilter);
        filterPopup.showAt(anchor);
    }

    @Override
    public void onFilterDismiss() {
    }

    @Override
    public void onFilterSelected(int subject, int grade, int time) {
        // The choice replaces all three filters before the reload, so page 1 is fetched with the
        // new values.
        subjectFilter = subject;
        gradeFilter = grade;
        dateFilter = time;
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the shared list, which the adapter shows in the same order.
        CourseBean course = courses.get(position);
        int id = view.getId();
        if (id == R.id.iv_course) {
            CoursePlayActivity.startWithCourseBean(getActivity(), course);
        } else if (id == R.id.tv_course_remark) {
            EvaluationActivity.start(getActivity(), course.getCourseId(), CourseListFragment.class.getSimpleName());
        } else if (id == R.id.btn_courseware) {
            CourseWareActivity.start(getActivity(), course.getCourseId(), course.getCoursewareUrl());
        } else if (id == R.id.btn_report) {
            CommonWebActivity.start(getActivity(), getString(R.string.course_class_report), course.getCourseReportUrl());
        } else if (id == R.id.btn_homework) {
            // The homework button's own label becomes the page title; hwStatus 0 opens the
            // homework to do, and any other value opens its report.
            CommonWebActivity.start(getActivity(), ((TextView) view).getText().toString(),
                    course.getHwStatus() == 0 ? course.getDoHomeworkUrl() : course.getHomeworkReportUrl());
        }
    }
}
