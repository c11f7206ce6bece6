/*
 * Shows the pages of one courseware in a vertical list while polling the course's stage. onCreate
 * requests the courseware by cw_id, and CourseWarePreviewCallback passes the page list back
 * through callShowPages. A scroll listener updates the page counter through getPageList and
 * callUpdatePageIndicator. A CourseStagePoller built from the course id reports to this activity
 * as its VisibilityListener. onShow raises a teacher-in dialog, onHide raises a course-timeout
 * dialog, and the poller is stopped in onDestroy.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.bean.CoursePage;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.student_lib.widget.RecycleSpacingItemDecoration;
import com.obbelix.xbjtutor.adapter.CoursePageAdapter;
import com.obbelix.xbjtutor.listener.VisibilityListener;
import com.obbelix.xbjtutor.polling.CourseStagePoller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ebookdroid.R;

public class CourseWarePreviewActivity extends TitleBarActivity implements VisibilityListener {
    private CourseStagePoller presenter;
    private CommObbelixDialog dialog;
    private String courseId;
    private String cwId;
    /**
     * Set on the first onShow. Later onShow calls return early once a dialog exists, so the
     * teacher-in dialog is built at most once.
     */
    private boolean teacherDialogShown;
    private RecyclerView pageList;
    /**
     * Number of pages in the last list shown; it is the counter's denominator.
     */
    private int pageCount;
    private TextView pageIndicator;

    /**
     * Opens the preview of a course's courseware; both ids go as Strings. The result is RESULT_OK
     * when the teacher is in class or the course has timed out.
     */
    public static Intent newIntent(Context ctx, String courseId, String cwId) {
        Intent i = new Intent(ctx, CourseWarePreviewActivity.class);
        i.putExtra("course_id", courseId);
        i.putExtra("cw_id", cwId);
        return i;
    }

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            this.courseId = b.getString("course_id");
            this.cwId = b.getString("cw_id");
        }
    }

    private void loadCourseware(String cwId) {
        Map<String, String> m = new HashMap<>();
        m.put("cw_id", cwId);
        String url = ApiHelper.buildRequestUrl("getCourseWare");
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(url, m, new CourseWarePreviewCallback(this))));
    }

    private void updatePageIndicator(int pIdx) {
        this.pageIndicator.setVisibility(View.VISIBLE);
        // pIdx is zero-based and shown one-based: pIdx 0 with 12 pages gives 1/12.
        this.pageIndicator.setText(String.format("%d/%d", new Object[]{Integer.valueOf(pIdx + 1), Integer.valueOf(this.pageCount)}));
    }

    // used by CourseWarePreviewScrollListener
    static RecyclerView getPageList(CourseWarePreviewActivity a) {
        return a.pageList;
    }

    static void callUpdatePageIndicator(CourseWarePreviewActivity a, int pIdx) {
        a.updatePageIndicator(pIdx);
    }

    private void showPages(List<CoursePage> pages) {
        // A null list leaves the adapter, pageCount and counter as they were.
        if (pages != null) {
            CoursePageAdapter adapter = new CoursePageAdapter(this, pages);
            this.pageList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // pageCount is set before updatePageIndicator(0) so the first counter already uses the
            // new total.
            this.pageCount = pages.size();
            updatePageIndicator(0);
        }
    }

    // used by CourseWarePreviewCallback
    static void callShowPages(CourseWarePreviewActivity a, List<CoursePage> pages) {
        a.showPages(pages);
    }

    private void initPresenter() {
        this.presenter = new CourseStagePoller(this.courseId);
        this.presenter.setListener(this);
        this.presenter.start();
    }

    private void releasePresenter() {
        // presenter stays null when onCreate returned early for an empty courseware id, because
        // initPresenter is not reached.
        if (this.presenter != null) {
            this.presenter.stop();
        }
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        if (TextUtils.isEmpty(this.cwId)) {
            CommonUtils.showToast("courseware id is empty");
            finish();
            return;
        }
        // The courseware request and the stage poller start only after cwId passes the empty
        // check; courseId is passed on even if it is absent.
        loadCourseware(this.cwId);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.show_courseware));
    }

    @Override
    public View getContentView() {
        // showPages and updatePageIndicator use pageIndicator and pageList, so these views must be
        // bound here before any page data arrives.
        View rootView = LayoutInflater.from(this).inflate(R.layout.courseware_preview, null);
        this.pageIndicator = (TextView) rootView.findViewById(R.id.page_indicator);
        this.pageList = (RecyclerView) rootView.findViewById(R.id.page_list);
        RecycleSpacingItemDecoration decoration = new RecycleSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp8), false);
        this.pageList.setLayoutManager(new LinearLayoutManager(this));
        this.pageList.addItemDecoration(decoration);
        // Added once here, not on each load of the pages.
        this.pageList.addOnScrollListener(new CourseWarePreviewScrollListener(this));
        return rootView;
    }

    @Override
    public void onShow() {
        UserEvent.addEvent("prepration_prepareclass_popup_pv");
        // Three cases. With no dialog yet, the teacher-in dialog is built. An existing timeout
        // dialog is dismissed and replaced by it. Once the teacher-in dialog has been shown,
        // nothing changes. The page-view event is logged on every call.
        if (this.dialog != null) {
            if (this.teacherDialogShown) {
                return;
            }
            this.dialog.dismiss();
        }
        this.teacherDialogShown = true;
        String title = getString(R.string.title_teacher_in);
        String knowText = getString(R.string.msg_teacher_in);
        this.dialog = new CommObbelixDialog(this, title, null, true);
        this.dialog.show();
        this.dialog.setRightButtonText(knowText);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
        // The right button, labelled with msg_teacher_in, is handled by
        // CourseWarePreviewKnowListener.
        this.dialog.setRightListener(new CourseWarePreviewKnowListener(this));
    }

    @Override
    protected String getPageCode() {
        return "prepration_view_courseware_pv";
    }

    @Override
    public void onHide() {
        // The timeout dialog is built only when no dialog exists, so after a teacher-in dialog or
        // a first timeout, later onHide calls do nothing.
        if (this.dialog == null) {
            String title = getString(R.string.title_course_timeout);
            String msg = getString(R.string.msg_course_timeout);
            this.dialog = new CommObbelixDialog(this, title, msg, true);
            this.dialog.show();
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setRightListener(new CourseWarePreviewCloseListener(this));
        }
    }
}
