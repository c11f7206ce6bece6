/*
 * Robolectric tests of the course history list. showHistory logs in with Session, marks a new
 * CourseListFragment visible and commits it into a plain host activity, after which the list loads
 * pages from the server. Tests count adapter rows to follow paging, filtering by subject, a
 * failing second page and the page opened by each homework button. tearDown ends the Session after
 * every test.
 */
package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obbelix.student_lib.activity.CommonWebActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest {

    @After
    public void tearDown() {
        Session.end();
    }

    private static CourseListFragment showHistory() {
        Session.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseListFragment history = new CourseListFragment();
        // The visible hint is set before commitNow, so the fragment is already marked visible when
        // it is created.
        history.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        return history;
    }

    @Test
    public void historyPagesAndFiltersBySubject() {
        CourseListFragment history = showHistory();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) history.getView().findViewById(R.id.prrv_course_list);
        RecyclerView.Adapter<?> rows = list.getRefreshableView().getAdapter();
        // The first page holds 10 rows.
        Wait.until(() -> rows.getItemCount() == 10);

        // Scrolling far past the end reaches the last row and fetches the next page, which brings
        // the remaining 3 courses: 13 in all.
        list.getRefreshableView().scrollBy(0, 100000);
        Wait.until(() -> rows.getItemCount() == 13);

        // Subject 2 is the first argument, and the only one checked below; the list reloads to the
        // 4 courses of that subject.
        history.onFilterSelected(2, -1, -1);
        Wait.until(() -> rows.getItemCount() == 4);
        // getCourses is the fragment's list of loaded courses, and each one must be of subject 2.
        for (CourseBean course : CourseListFragment.getCourses(history)) {
            assertEquals(2, course.getSubject());
        }
    }

    @Test
    public void failedSecondPageKeepsTheFirstPageShown() {
        CourseListFragment history = showHistory();
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) history.getView().findViewById(R.id.prrv_course_list);
        RecyclerView.Adapter<?> rows = list.getRefreshableView().getAdapter();
        Wait.until(() -> rows.getItemCount() == 10);

        // Nothing listens on port 1.
        ApiHelper.setBaseUrl("http://127.0.0.1:1");
        list.getRefreshableView().scrollBy(0, 100000);
        // The failed page shows one toast, and the test waits for it before checking the rows.
        Wait.until(() -> ShadowToast.shownToastCount() == 1);
        // The 10 rows already shown stay, and the state view keeps the data layout instead of
        // switching to retry.
        assertEquals(10, rows.getItemCount());
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, CourseListFragment.getStateView(history).getDisplayedChild());

        // The failed page is asked for again, not skipped.
        Session.login();
        // Scrolling up a little and then to the end again reaches the end afresh, which asks for
        // the second page once more.
        list.getRefreshableView().scrollBy(0, -100);
        list.getRefreshableView().scrollBy(0, 100000);
        // 13 rows means the second page was fetched and added once, after the failure.
        Wait.until(() -> rows.getItemCount() == 13);
    }

    @Test
    public void homeworkButtonOpensTheHomeworkPageUntilHandedInThenItsReport() {
        CourseListFragment history = showHistory();
        RecyclerView list = ((PullToRefreshRecyclerView) history.getView().findViewById(R.id.prrv_course_list)).getRefreshableView();
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 is C0990 (homework not handed in yet), row 1 C0998 (handed in).
        String server = Session.server().baseUrl();
        // The url is the server's base plus a path that depends on whether the homework was handed
        // in: homework for C0990, homework_report for C0998.
        assertEquals(server + "/files/homework/C0990.html", openedUrl(list, 0, "写作业"));
        assertEquals(server + "/files/homework_report/C0998.html", openedUrl(list, 1, "查看作业"));
    }

    /** Taps the homework button of the row; the url of the web page it opens under the button's text. */
    private static String openedUrl(RecyclerView list, int row, String text) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; rows 0 and
        // 1 are on screen once the first page is shown.
        TextView button = (TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_homework);
        assertEquals(text, button.getText().toString());
        button.performClick();
        // The Intent is read from the application's shadow, where Robolectric records the activity
        // start.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
        // The web page's name extra must equal the button text.
        assertEquals(text, opened.getStringExtra("name"));
        return opened.getStringExtra("url");
    }
}
