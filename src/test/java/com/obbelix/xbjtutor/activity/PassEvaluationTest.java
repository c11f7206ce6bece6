/*
 * Robolectric test of the evaluation form for check points. It opens EvaluationActivity from its
 * newIntent factory, then feeds it a CheckPoint parsed with fastjson through the static
 * applyCheckPoint hook. Next it rates the rows one by one and checks that submit stays disabled
 * while any row is unrated.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbelix.student_lib.bean.CheckPointBean;
import com.obbelix.xbjtutor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The form of an assessment course (type 3, none in the seed): one rating row per check point. */
@RunWith(RobolectricTestRunner.class)
public class PassEvaluationTest {

    @Test
    public void eachCheckPointGetsARowAndSubmitOpensOnceAllAreRated() {
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class,
                EvaluationActivity.newIntent(RuntimeEnvironment.getApplication(), "C0999", "CourseListFragment")).setup().get();
        // The two entries of cp_list decide the row count checked below; course_type 3 is the
        // assessment type the class comment names.
        EvaluationActivity.applyCheckPoint(activity, JSON.parseObject(
                "{\"course_no\":3,\"course_type\":3,\"cp_list\":[\"一次函数\",\"配方法\"]}", CheckPointBean.CheckPoint.class));

        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_pass_container);
        assertEquals(2, rows.getChildCount());
        // Rows are numbered from 1, so the entry at index 1 is titled 关卡2.
        assertEquals("关卡2：配方法", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_pass_name)).getText().toString());
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.rb_pass_score)).getChildAt(3).performClick();
        // Child 3 of the rating group is the fourth star, so the indicator reads 4星: the child
        // index plus one.
        assertEquals("4星", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pass_star_indicator)).getText().toString());
        // Row 1 is still unrated, so submit stays disabled.
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
        ((ViewGroup) rows.getChildAt(1).findViewById(R.id.rb_pass_score)).getChildAt(1).performClick();
        // Child 1 rates row 1 with two stars; with no row left unrated, submit becomes enabled.
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
    }
}
