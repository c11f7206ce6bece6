package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obbelix.student_lib.bean.CourseCompleteListBean.CourseListDataBean.CourseBean;
import com.obbelix.testing.Session;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
