package com.obbelix.xbjtutor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.bean.CheckPointBean;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.listener.ToggleListener;
import com.obbelix.xbjtutor.proxy.CourseEvalProxy;
import com.obbelix.xbjtutor.proxy.EmptyEvalProxy;
import com.obbelix.xbjtutor.proxy.EvalProxy;
import com.obbelix.xbjtutor.proxy.PassEvalProxy;
import com.obbelix.xbjtutor.proxy.TeacherEvalProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ebookdroid.R;
import org.json.JSONObject;

/**
 * Evaluation of a course. The check points of the course pick the form by course type: regular
 * and fixed courses rate the course and the teacher, a trial course rates the teacher in detail,
 * an assessment course rates each check point, other types have no form. Submit is enabled once
 * the form reports it is complete; leaving before that asks first.
 */
public class EvaluationActivity extends TitleBarActivity implements ToggleListener, View.OnClickListener {
    private String courseId;
    private String fromTag;
    /**
     * Null until CourseCheckPointCallback passes the check points to applyCheckPoint, which builds
     * the form.
     */
    private EvalProxy evalProxy;
    private TextView submitView;

    /**
     * Opens the evaluation of a course; fromTag is the opener's tag (CourseTodoFragment.TAG makes
     * a confirmed leave return RESULT_OK). A submitted evaluation returns RESULT_OK.
     */
    public static Intent newIntent(Context ctx, String courseId, String fromTag) {
        Intent i = new Intent(ctx, EvaluationActivity.class);
        i.putExtra("course_id", courseId);
        i.putExtra("from", fromTag);
        return i;
    }

    public static void start(Context ctx, String courseId, String fromTag) {
        ctx.startActivity(newIntent(ctx, courseId, fromTag));
    }

    // used by EvaluationConfirmListener
    static String getFromTag(EvaluationActivity a) {
        // The opener's tag from the "from" extra. It is null when the opener passed none.
        return a.fromTag;
    }

    /**
     * The form type depends on the course's check points, so no form exists until this request
     * answers.
     */
    private void loadCheckPoint() {
        Map<String, String> m = new HashMap<>();
        m.put("course_id", this.courseId);
        String url = ApiHelper.buildRequestUrl("courseCheckPoint");
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(url, m, new CourseCheckPointCallback(this))));
    }

    /**
     * Course types: 0 regular and 1 fixed course → course and teacher form; 2 trial → teacher form
     * with three detail ratings; 3 assessment → one rating per check point; 4 meeting and unknown
     * types → no form.
     */
    private void showForm(CheckPointBean.CheckPoint checkPoint) {
        switch (checkPoint.getCourseType()) {
            case 0:
            case 1:
                this.evalProxy = new CourseEvalProxy(this, this.courseId, checkPoint.getCourseNo());
                break;
            case 2:
                this.evalProxy = new TeacherEvalProxy(this, this.courseId, checkPoint.getCourseNo());
                break;
            case 3:
                this.evalProxy = new PassEvalProxy(this, this.courseId, checkPoint.getCourseNo());
                break;
            default:
                this.evalProxy = new EmptyEvalProxy(this);
                break;
        }
        // The form reports completeness through onVisibilityChanged, and that toggles the submit
        // view.
        this.evalProxy.setListener(this);
        // The labels come from the check point list. The assessment form gives each entry its own
        // rating.
        this.evalProxy.setLabels(checkPoint.getCpList());
    }

    // used by CourseCheckPointCallback
    static void applyCheckPoint(EvaluationActivity a, CheckPointBean.CheckPoint checkPoint) {
        a.showForm(checkPoint);
    }

    private void submit() {
        JSONObject json = this.evalProxy.buildEvaluateJson();
        // Top-level keys of the form's JSON as parameters: course_id, course_no, eval_content.
        Map<String, String> m = new HashMap<>();
        // Every value is sent as its string form. A nested object such as eval_content goes as its
        // JSON text, and course_no 3 goes as "3".
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The key comes from keys(), so opt finds it. A JSON null value is sent as the text
            // "null".
            m.put(key, json.opt(key).toString());
        }
        String url = ApiHelper.buildRequestUrl("courseEvaluate");
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(url, m, new EvaluationSubmitCallback(this))));
    }

    private void showLeavePrompt() {
        CommObbelixDialog dialog = createDialog(null, getString(R.string.eval_exit_hint), false);
        dialog.setLeftListener(new EvaluationCancelListener(this));
        dialog.setRightListener(new EvaluationConfirmListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.courseId = getIntent().getStringExtra("course_id");
        this.fromTag = getIntent().getStringExtra("from");
        // Loads on every create, so a recreated screen fetches the check points again.
        loadCheckPoint();
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.eval_title));
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_evaluation, null);
        this.submitView = (TextView) rootView.findViewById(R.id.tv_submit);
        // A disabled view does not deliver clicks, so submit fires only after the form has enabled
        // it.
        this.submitView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    /**
     * Back asks before leaving: the left button stays on the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeavePrompt();
            // Consuming back keeps the screen open. It can only be left through the prompt's right
            // button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReset() {
        // The forms redraw their own tags and labels; submit keeps its state.
    }

    /**
     * A form reports true once every rating it needs is given.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // The flag means "form complete" despite its name: true enables submit, false disables it
        // again.
        this.submitView.setEnabled(visible);
    }
}
