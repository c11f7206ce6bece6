/*
 * Hosts one course fragment chosen by the launch intent. The two start helpers put course_type 0
 * with a course id, or course_type 1 with a serialized course bean. onCreate opens a
 * CoursePlayFragment or a CourseCompleteFragment to match and keeps it in contentFragment, which
 * then receives the back key.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.CourseCompleteListBean;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.fragment.CourseCompleteFragment;
import com.obbelix.xbjtutor.fragment.CoursePlayFragment;

public class CoursePlayActivity extends BaseActivity {
    private BaseFragment contentFragment;

    public static void startWithCourseId(Context ctx, String courseId) {
        Intent i = new Intent(ctx, CoursePlayActivity.class);
        i.putExtra("course_id", courseId);
        i.putExtra("course_type", 0);
        ctx.startActivity(i);
    }

    public static void startWithCourseBean(Context ctx, CourseCompleteListBean.CourseListDataBean.CourseBean courseBean) {
        Intent i = new Intent(ctx, CoursePlayActivity.class);
        i.putExtra("course_bean", courseBean);
        i.putExtra("course_type", 1);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        // A missing course_type reads as 0, so an intent without that extra takes the course-id
        // path.
        int ct = getIntent().getIntExtra("course_type", 0);
        if (ct == 0) {
            String id = getIntent().getStringExtra("course_id");
            // A null or empty id shows a toast and closes the activity before any fragment is
            // opened.
            if (TextUtils.isEmpty(id)) {
                CommonUtils.showToast("course id is empty");
                finish();
                return;
            }
            this.contentFragment = CoursePlayFragment.newInstance(id);
            openPage(this.contentFragment, false);
        } else if (1 == ct) {
            // The fragment receives whatever the course_bean extra holds, cast to CourseBean.
            this.contentFragment = CourseCompleteFragment.newInstance((CourseCompleteListBean.CourseListDataBean.CourseBean) getIntent().getSerializableExtra("course_bean"));
            openPage(this.contentFragment, false);
        } else {
            CommonUtils.showToast("unknown course type!!!");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment decides what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment's return value is reported as whether the back key was consumed; all
            // other keys go to the base class.
            return this.contentFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
