/*
 * Robolectric tests of the FAQ screen against the entries SettingScreens reports as served, read
 * once per test. assertShowsServed compares the activity's list, its adapter count and the state
 * view's shown child with that array, entry by entry. One test checks that a retry replaces the
 * list instead of appending to it, counting adapter redraws with Loads. The other points ApiHelper
 * at a port with no listener to reach the retry state, then recovers.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.SettingQABean;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.SettingScreens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingQAActivityTest {

    /**
     * The FAQ array as served, used as the expected list in its order.
     */
    private JSONArray served;

    @Before
    public void setUp() {
        SettingScreens.start();
        served = SettingScreens.servedFaq();
    }

    @After
    public void tearDown() {
        ApiHelper.setBaseUrl(null);
    }

    /** Counts the list's redraws, one per handled reply. */
    static class Loads extends RecyclerView.AdapterDataObserver {
        /**
         * Only whole-list notifications reach onChanged; item-range notifications go to other
         * observer methods and are not counted.
         */
        int count;

        @Override
        public void onChanged() {
            count++;
        }
    }

    private static void assertShowsServed(SettingQAActivity activity, JSONArray served) {
        List<SettingQABean.DataEntity.FaqEntity> shown = SettingQAActivity.getQaList(activity);
        // Equal sizes catch a duplicated reload: a list that appended the reply would hold twice
        // served.size() entries.
        assertEquals(served.size(), shown.size());
        assertEquals(served.size(), SettingQAActivity.getQaAdapter(activity).getItemCount());
        for (int i = 0; i < served.size(); i++) {
            JSONObject entry = served.getJSONObject(i);
            // Entries are matched by position, so order must be kept as well.
            assertEquals(entry.getString("q"), shown.get(i).getQ());
            assertEquals(entry.getString("a"), shown.get(i).getA());
        }
        // The state view must be on the data layout, not on loading or retry.
        assertEquals(DataContainerView.VIEW_INDEX_DATA_LAYOUT, SettingQAActivity.getStateView(activity).getDisplayedChild());
    }

    @Test
    public void listShowsTheServedEntriesAndAReloadDoesNotDuplicateThem() {
        SettingQAActivity activity = Robolectric.buildActivity(SettingQAActivity.class).setup().get();
        // The list fills only once the reply is handled, so the test waits until it is non-empty
        // before comparing.
        Wait.until(() -> SettingQAActivity.getQaList(activity).size() > 0);
        assertShowsServed(activity, served);

        Loads loads = new Loads();
        // The observer is registered after the first load, so it counts only the reload's
        // notification.
        SettingQAActivity.getQaAdapter(activity).registerAdapterDataObserver(loads);
        activity.findViewById(ViewIds.btn_retry).performClick();
        // Waiting for exactly one onChanged means the reply was handled once; assertShowsServed
        // then proves it replaced the list.
        Wait.until(() -> loads.count == 1);
        assertShowsServed(activity, served);
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheList() {
        // Nothing listens on port 1.
        ApiHelper.setBaseUrl("http://127.0.0.1:1");
        SettingQAActivity activity = Robolectric.buildActivity(SettingQAActivity.class).setup().get();
        DataContainerView state = SettingQAActivity.getStateView(activity);
        // The request to port 1 fails and the screen switches to the retry layout, with the list
        // still empty.
        Wait.until(() -> state.getDisplayedChild() == DataContainerView.VIEW_INDEX_RETRY_LAYOUT);
        assertEquals(0, SettingQAActivity.getQaList(activity).size());

        // The base URL is reset before retrying, so the second request can reach the server.
        ApiHelper.setBaseUrl(null);
        activity.findViewById(ViewIds.btn_retry).performClick();
        Wait.until(() -> state.getDisplayedChild() == DataContainerView.VIEW_INDEX_DATA_LAYOUT);
        assertShowsServed(activity, served);
    }
}
