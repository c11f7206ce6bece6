/*
 * First registration step: collects the real name, grade, phone and SMS code, requests the code,
 * and on submit sends all entries to registValidate. Entries and a running resend countdown are
 * saved to ConfigCache under the class name in onDestroy and restored in onCreate, so reopening
 * the page resumes them. While the grade arrow animates, touches are swallowed. Listener and
 * callback classes outside the activity reach its fields and steps through the static access
 * methods. accessNextPage opens the password step with the phone number.
 */
package com.obbelix.login.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ResourceIds;
import com.obbelix.login.ViewIds;
import com.obbelix.login.fragment.GradeSelectDialog;
import com.obbelix.login.timer.TickCallbackTimer;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.ShakeAnimationUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.CommClearEditText;
import com.obbelix.student_lib.widget.CommLoadingButton;
import com.obbelix.student_lib.widget.CommTitleBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第一步：姓名、年级、手机号和验证码
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of this page's state in ConfigCache; a successful login removes it (LoginCallback).
     */
    private static final String TAG = RegistActivity.class.getSimpleName();

    private CommClearEditText trueNameInput;
    private View gradeLayout;
    private TextView gradeView;
    private ImageView arrowView;
    private CommClearEditText phoneInput;
    private CommClearEditText verifyCodeInput;
    private TextView getCodeView;
    private CheckBox protocolCheckBox;
    /**
     * The next-step button; besides the text-change providers, clearFocus also switches it on or
     * off.
     */
    private CommLoadingButton registButton;

    /**
     * Stage index picked in the grade dialog (0 primary, 1 middle, 2 high school).
     */
    private int gradeId;
    /**
     * Grade index inside the picked stage.
     */
    private int gradeIndex;
    /**
     * True while the arrow points down; flipped when its animation ends.
     */
    private boolean gradeCollapsed = true;
    /**
     * False while the arrow animates; touches are swallowed then.
     */
    private boolean touchable = true;
    /**
     * Milliseconds left on the resend countdown; 0 once it has finished.
     */
    private long restTime;
    /**
     * The resend countdown, ticking once a second. startCountDown replaces it and onDestroy
     * cancels it.
     */
    private TickCallbackTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_regist);
        bindViews();
        bindListeners();
        // Must run after bindViews, because it writes the saved entries into the views found
        // there.
        restoreState();
    }

    /**
     * Caches the entries and the countdown with the exit time, so the page can resume them.
     */
    @Override
    protected void onDestroy() {
        // Cancelled first so that no tick reaches a destroyed page. restTime keeps the last value
        // set through setRestTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Map<String, Object> values = new HashMap<>();
        values.put("true_name", getTrueName());
        values.put("grade", getGradeText());
        values.put("grade_id", gradeId);
        values.put("grade_index", gradeIndex);
        values.put("phone_no", getPhone());
        // rest_time is written only while time is left, so restoreState resumes nothing after a
        // countdown that has finished.
        if (restTime > 0) {
            values.put("rest_time", restTime);
        }
        // The exit time lets restoreState subtract the time spent away from the remaining time.
        values.put("exit_time", System.currentTimeMillis());
        ConfigCache.getInstance().putConfig(TAG, values);
        super.onDestroy();
    }

    @Override
    protected String getPageCode() {
        return "register_pv";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touchable is false this returns true without dispatching, so taps during the
        // arrow's 200 ms turn reach no view.
        return !touchable || super.dispatchTouchEvent(ev);
    }

    private void bindViews() {
        trueNameInput = (CommClearEditText) findViewById(ViewIds.et_input_true_name);
        gradeLayout = findViewById(ViewIds.rl_select_grade);
        gradeView = (TextView) findViewById(ViewIds.tv_select_grade);
        arrowView = (ImageView) findViewById(ViewIds.iv_arrow);
        phoneInput = (CommClearEditText) findViewById(ViewIds.et_input_phone_num);
        verifyCodeInput = (CommClearEditText) findViewById(ViewIds.et_input_verify_code);
        getCodeView = (TextView) findViewById(ViewIds.tv_get_verify_code);
        protocolCheckBox = (CheckBox) findViewById(ViewIds.login_user_protocol_checkbox);
        registButton = (CommLoadingButton) findViewById(ViewIds.loading_btn_regist);
        // Starts disabled; the text-change providers and clearFocus turn it on once the entries
        // have text.
        registButton.setEnabled(false);
    }

    private void bindListeners() {
        CommTitleBarView titleBar = (CommTitleBarView) findViewById(ViewIds.ctb_titlebar);
        titleBar.setTitleBarListener(new RegistTitleBarListener(this));
        // Focusing the grade row opens the grade dialog.
        gradeLayout.setOnFocusChangeListener(new RegistFocusListener(this));
        protocolCheckBox.setOnCheckedChangeListener(new RegistAgreeCheckListener(this));
        getCodeView.setOnClickListener(this);
        registButton.setOnClickListener(this);
        // Each field is paired with a provider of the other entries, so the button needs them all.
        trueNameInput.addTextChangedLogic(registButton, new RegistEmailFieldsProvider(this));
        phoneInput.addTextChangedLogic(registButton, new RegistInputProvider(this));
        verifyCodeInput.addTextChangedLogic(registButton, new RegistPhoneFieldsProvider(this));
    }

    /**
     * 恢复页面状态
     */
    private void restoreState() {
        Map<String, Object> savedStates = ConfigCache.getInstance().getConfig(TAG);
        // With nothing saved (a first visit, or state removed after a login), the form stays
        // empty.
        if (savedStates == null || savedStates.isEmpty()) {
            return;
        }
        // The casts unbox the values. onDestroy writes these five keys on every exit, so a saved
        // map carries them.
        gradeId = (Integer) savedStates.get("grade_id");
        gradeIndex = (Integer) savedStates.get("grade_index");
        // The grade label is restored from its saved text, not rebuilt from the indexes.
        gradeView.setText((String) savedStates.get("grade"));
        trueNameInput.setText((String) savedStates.get("true_name"));
        phoneInput.setText((String) savedStates.get("phone_no"));
        // No rest_time means the countdown had finished or never started, so the code button is
        // left as it is.
        if (savedStates.get("rest_time") == null) {
            return;
        }
        // Remaining time minus the time spent away; a countdown that ran out leaves the button on.
        long exitTime = (Long) savedStates.get("exit_time");
        // Example: exit at 100000 with 45000 ms left, reopened at 130000: 100000 + (45000 -
        // 130000) = 15000, so the countdown resumes at 15 s. Reopened at 160000, the result is
        // -15000 and nothing starts.
        long left = exitTime + ((Long) savedStates.get("rest_time") - System.currentTimeMillis());
        if (left > 0) {
            startCountDown(left);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Requesting a code needs only a valid phone; the other entries are not checked here.
        if (id == ViewIds.tv_get_verify_code) { //获取验证码
            if (!StringUtil.isPhoneNumber(getPhone())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_phone_num));
                ShakeAnimationUtils.shakeView(this, phoneInput);
                return;
            }
            requestVerifyCode(getPhone());
        } else if (id == ViewIds.loading_btn_regist) { //下一步
            UserEvent.addEvent("register_next_click");
            // Submits only when every entry passes; checkEntries stops at the first wrong one.
            if (checkEntries()) {
                submitRegistInfo();
            }
        }
    }

    /**
     * Shows the message of the first wrong entry and shakes it.
     */
    private boolean checkEntries() {
        if (StringUtil.isEmpty(getTrueName())) {
            // An empty name is tested before the pattern so that each failure gets its own
            // message.
            return refuse(ResourceIds.empty_true_num, trueNameInput);
        }
        // 2 to 20 Chinese characters or letters, a middle dot between the parts of a foreign name.
        if (!getTrueName().matches("[\\u4e00-\\u9fa5a-zA-Z·]{2,20}")) {
            return refuse(ResourceIds.wrong_true_name, trueNameInput);
        }
        if (StringUtil.isEmpty(getGradeText())) {
            return refuse(ResourceIds.wrong_grade, gradeLayout);
        }
        // Length is tested first with its own message, then the number format.
        if (getPhone().length() != 11) {
            return refuse(ResourceIds.wrong_phone_length, phoneInput);
        }
        if (!StringUtil.isPhoneNumber(getPhone())) {
            return refuse(ResourceIds.wrong_phone_num, phoneInput);
        }
        if (StringUtil.isEmpty(getVerifyCode())) {
            return refuse(ResourceIds.wrong_validate_code, verifyCodeInput);
        }
        // The protocol box is tested last, so its message shows only when all fields are right.
        if (!protocolCheckBox.isChecked()) {
            return refuse(ResourceIds.wrong_protocol, protocolCheckBox);
        }
        return true;
    }

    /**
     * Always returns false, so checkEntries can return it directly as its failure result.
     */
    private boolean refuse(int messageId, View view) {
        CommonUtils.showToast(getString(messageId));
        ShakeAnimationUtils.shakeView(this, view);
        return false;
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode(String phoneNo) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phoneNo);
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("registValidateCode"), params,
                new SendCodeCallback(this));
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    /**
     * 提交注册信息，验证码正确后进入设置密码
     */
    private void submitRegistInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("true_name", getTrueName());
        // grade_type carries the stage index and grade carries the index within that stage, both
        // as decimal strings. For example, stage 1 and index 2 send "1" and "2".
        params.put("grade_type", String.valueOf(gradeId));
        params.put("grade", String.valueOf(gradeIndex));
        params.put("phone_no", getPhone());
        params.put("validate_code", getVerifyCode());
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("registValidate"), params,
                new RegistResponseCallback(this));
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    private void startCountDown(long millis) {
        // Any older timer is cancelled first, so a restart never leaves two countdowns ticking on
        // the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for millis and ticks every 1000 ms; RegistCountDownListener receives the ticks.
        countDownTimer = new TickCallbackTimer(millis, 1000, new RegistCountDownListener(this));
        countDownTimer.start();
    }

    /**
     * 打开年级选择框
     */
    private void showGradeDialog() {
        GradeSelectDialog dialog = GradeSelectDialog.newInstance();
        // The dialog opens on the current stage and index, so reopening it shows the last pick.
        dialog.setSelection(gradeId, gradeIndex);
        dialog.setSelectListener(new RegistStatusCallback(this));
        dialog.show(getSupportFragmentManager(), GradeSelectDialog.class.getSimpleName());
        // The arrow turns as the dialog opens; touches stay blocked while it turns.
        animateArrow();
    }

    /**
     * Turns the arrow up while the grade dialog is open and down again when it closes.
     */
    private void animateArrow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation",
                gradeCollapsed ? 0f : 180f, gradeCollapsed ? 180f : 0f);
        animator.setDuration(200);
        animator.addListener(new RegistAnimatorListener(this));
        animator.start();
    }

    private String getTrueName() {
        return trueNameInput.getText().toString();
    }

    private String getGradeText() {
        return gradeView.getText().toString();
    }

    private String getPhone() {
        return phoneInput.getText().toString();
    }

    private String getVerifyCode() {
        return verifyCodeInput.getText().toString();
    }

    /**
     * The static accessors below let the listener and callback classes, which receive this
     * activity, read its views and entries and drive its steps.
     */
    static void setTouchable(RegistActivity activity, boolean touchable) {
        activity.touchable = touchable;
    }

    static boolean accessGradeCollapsed(RegistActivity activity) {
        return activity.gradeCollapsed;
    }

    static void setGradeCollapsed(RegistActivity activity, boolean gradeCollapsed) {
        activity.gradeCollapsed = gradeCollapsed;
    }

    static TextView accessGetCodeView(RegistActivity activity) {
        return activity.getCodeView;
    }

    static void setRestTime(RegistActivity activity, long restTime) {
        activity.restTime = restTime;
    }

    static String accessPhone(RegistActivity activity) {
        return activity.getPhone();
    }

    static String accessGradeText(RegistActivity activity) {
        return activity.getGradeText();
    }

    static String accessVerifyCode(RegistActivity activity) {
        return activity.getVerifyCode();
    }

    static String accessTrueName(RegistActivity activity) {
        return activity.getTrueName();
    }

    static View accessGradeLayout(RegistActivity activity) {
        return activity.gradeLayout;
    }

    static View accessPhoneInput(RegistActivity activity) {
        return activity.phoneInput;
    }

    /**
     * Called when the grade row gains focus: opens the grade dialog (the row is not hidden).
     */
    static void hideGrade(RegistActivity activity) {
        activity.showGradeDialog();
    }

    /**
     * Called when the grade dialog closes: the row gives up focus, so a later tap opens the dialog
     * again, and the button is checked again now that a grade may be set.
     */
    static void clearFocus(RegistActivity activity) {
        activity.gradeLayout.clearFocus();
        // The protocol box is not part of this test; checkEntries catches it on submit.
        activity.registButton.setEnabled(StringUtil.isNotEmpty(activity.getTrueName())
                && StringUtil.isNotEmpty(activity.getGradeText()) && StringUtil.isNotEmpty(activity.getPhone())
                && StringUtil.isNotEmpty(activity.getVerifyCode()));
    }

    static void animateArrow(RegistActivity activity) {
        activity.animateArrow();
    }

    static void setGradeId(RegistActivity activity, int gradeId) {
        activity.gradeId = gradeId;
    }

    static void setGradeIndex(RegistActivity activity, int gradeIndex) {
        activity.gradeIndex = gradeIndex;
    }

    static TextView accessGradeView(RegistActivity activity) {
        return activity.gradeView;
    }

    static CommLoadingButton accessRegistButton(RegistActivity activity) {
        return activity.registButton;
    }

    /**
     * 进入设置密码页面
     */
    static void accessNextPage(RegistActivity activity) {
        Intent intent = new Intent(activity, RegistPswActivity.class);
        // The password step receives the phone as the phone_no extra.
        intent.putExtra("phone_no", activity.getPhone());
        activity.startActivity(intent);
    }

    static View accessVerifyCodeInput(RegistActivity activity) {
        return activity.verifyCodeInput;
    }

    static void accessStartCountDown(RegistActivity activity, long millis) {
        activity.startCountDown(millis);
    }

    static void goBack(RegistActivity activity) {
        activity.finish();
    }
}
