package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.student_lib.bean.CourseCompleteListBean.CourseListDataBean.CourseBean;
import com.obbelix.testing.Session;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest {

    @After
    public void tearDown() {
        Session.end();
    }

    @Test
    public void historyPagesAndFiltersBySubject() {
        Session.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseListFragment history = new CourseListFragment();
        history.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) history.getView().findViewById(R.id.prrv_course_list);
        RecyclerView.Adapter<?> rows = list.getRefreshableView().getAdapter();
        Wait.until(() -> rows.getItemCount() == 10);

        list.getRefreshableView().scrollBy(0, 100000);
        Wait.until(() -> rows.getItemCount() == 12);

        history.onFilterSelected(2, -1, -1);
        Wait.until(() -> rows.getItemCount() == 4);
        for (CourseBean course : CourseListFragment.getCourses(history)) {
            assertEquals(2, course.getSubject());
        }
    }

    @Test
    public void failedSecondPageKeepsTheFirstPageShown() {
        Session.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseListFragment history = new CourseListFragment();
        history.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) history.getView().findViewById(R.id.prrv_course_list);
        RecyclerView.Adapter<?> rows = list.getRefreshableView().getAdapter();
        Wait.until(() -> rows.getItemCount() == 10);

        // Nothing listens on port 1.
        ApiHelper.setBaseUrl("http://127.0.0.1:1");
        list.getRefreshableView().scrollBy(0, 100000);
        Wait.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(10, rows.getItemCount());
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, CourseListFragment.getStateView(history).getDisplayedChild());

        // The failed page is asked for again, not skipped.
        Session.login();
        list.getRefreshableView().scrollBy(0, -100);
        list.getRefreshableView().scrollBy(0, 100000);
        Wait.until(() -> rows.getItemCount() == 12);
    }
}
