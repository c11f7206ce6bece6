/*
 * First reset step: the user enters a phone number, requests a verification code and submits it. A
 * code request goes through SendCodeCallback, which on success starts a 60-second countdown; its
 * listener disables the resend view and records the remaining time. Submitting stores the phone
 * and code in the activity's shared Bundle, and VerifyCodeCallback then moves to the next step on
 * success. When the view is destroyed, the phone, lock state and any remaining countdown are
 * cached under TAG. restoreState resumes the countdown when the view comes back, less the time
 * spent away.
 */
package com.obbelix.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ResourceIds;
import com.obbelix.login.ViewIds;
import com.obbelix.login.listener.CountDownListener;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.ShakeAnimationUtils;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.CommLoadingButton;
import com.obbelix.student_lib.widget.ObbelixEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 填写手机号和验证码
 */
public class ResetPswFirstFragment extends ResetPswBaseFragment implements View.OnClickListener {

    private static final String TAG = ResetPswFirstFragment.class.getSimpleName();
    private ObbelixEditText phoneInput;
    private ObbelixEditText verifyCodeInput;
    private TextView verifyCodeView;
    private CommLoadingButton submitButton;
    /**
     * Blocks duplicate code requests while one is in flight; SendCodeCallback.onFinish clears it.
     */
    private boolean codeRequestable = true;
    /**
     * Milliseconds left on the resend countdown: each tick updates it, it is zeroed when the
     * countdown finishes, and it is cached on destroy.
     */
    private long restTime;
    /**
     * True when the fragment is opened with from_setting; the phone is then prefilled and stays
     * locked after the countdown ends.
     */
    private boolean fromSetting;
    /**
     * Created once per fragment and reused for every countdown, so the same listener updates the
     * views each time.
     */
    private CountDownListener countDownListener = new VerifyCodeTimerListener(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_reset_psw_first, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        //取消计时器
        cancelCountDown();
        //缓存状态
        Map<String, Object> values = new HashMap<>();
        // The timer was cancelled just above, so restTime here is the last remaining time a tick
        // recorded.
        values.put("phone_no", getPhone());
        // rest_time is stored only while a countdown is running; without it, restoreState skips
        // restoring the phone, lock and timer.
        if (!(restTime <= 0)) {
            values.put("rest_time", restTime);
        }
        values.put("lock", phoneInput.getLocked());
        // The exit time lets restoreState subtract the time spent away from the cached rest_time.
        values.put("exit_time", System.currentTimeMillis());

        ConfigCache.getInstance().putConfig(TAG, values);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //恢复页面状态
        restoreState();
        //绑定监听
        bindListeners();
    }

    /**
     * 恢复页面状态
     */
    private void restoreState() {
        // Assumes arguments were set. With from_setting, the account's phone is filled in and
        // locked before any cached state is applied.
        fromSetting = getArguments().getBoolean("from_setting");
        if (fromSetting) {
            phoneInput.setText(UserManager.getInstance().getPhoneNo());
            phoneInput.setLocked(true);
        }
        Map<String, Object> savedStates = ConfigCache.getInstance().getConfig(TAG);
        // Either nothing is cached or no countdown was running at exit; only the from_setting
        // prefill above applies.
        if (savedStates == null || savedStates.isEmpty() || savedStates.get("rest_time") == null) {
            return;
        }
        String phoneNo = (String) savedStates.get("phone_no");

        boolean lock = (Boolean) savedStates.get("lock");
        long exitTime = (Long) savedStates.get("exit_time");
        long restTime = (Long) savedStates.get("rest_time");
        // This is the remaining time minus the time away. Exit at 1,000,000 ms with 30,000 left
        // and now at 1,010,000 gives 1,000,000 + (30,000 − 1,010,000) = 20,000 ms. This local
        // shadows the field, which the timer's ticks update.
        restTime = exitTime + (restTime - System.currentTimeMillis());

        // Cached values override the from_setting prefill.
        phoneInput.setText(phoneNo);
        phoneInput.setLocked(lock);

        boolean timeOut = restTime <= 0;
        // The countdown ran out while the user was away, so the phone is unlocked and a new code
        // request is allowed without starting a timer.
        if (timeOut) {
            phoneInput.setLocked(false);
            verifyCodeView.setClickable(true);
            return;
        }

        // Resumes with the shortened duration at one-second ticks.
        createCountDown(restTime, 1000, countDownListener);
        startCountDown();
    }

    /**
     * 绑定视图组件
     */
    private void bindViews() {
        phoneInput = (ObbelixEditText) rootView.findViewById(ViewIds.et_input_phone_num);
        verifyCodeInput = (ObbelixEditText) rootView.findViewById(ViewIds.et_input_verify_code);
        verifyCodeView = (TextView) rootView.findViewById(ViewIds.tv_get_verify_code);
        submitButton = (CommLoadingButton) rootView.findViewById(ViewIds.pb_judge_verify_code);
        // Starts disabled; bindListeners hands this button to both inputs' text-change logic.
        submitButton.setEnabled(false);
    }

    /**
     * 绑定视图逻辑
     */
    private void bindListeners() {
        verifyCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Each input gets a supplier for the other input's text, so its change logic receives both
        // fields.
        phoneInput.addTextChangedLogic(submitButton, new VerifyCodeSupplier(this));
        verifyCodeInput.addTextChangedLogic(submitButton, new PhoneNumberSupplier(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.pb_judge_verify_code) { //下一步
            UserEvent.addEvent("reset_code_next_click");

            // Checks run phone first, then code; the first failure shows a toast, shakes that
            // field and stops.
            if (!StringUtil.isPhoneNumber(getPhone())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_phone_num));
                ShakeAnimationUtils.shakeView(getActivity(), phoneInput);
                return;
            }

            if (StringUtil.isEmpty(getVerifyCode())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_validate_code));
                ShakeAnimationUtils.shakeView(getActivity(), verifyCodeInput);
                return;
            }

            submitValidateCode(getPhone(), getVerifyCode());
        } else if (v.getId() == ViewIds.tv_get_verify_code) { //获取验证码
            // Only the phone is needed to request a code.
            if (!StringUtil.isPhoneNumber(getPhone())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_phone_num));
                ShakeAnimationUtils.shakeView(getActivity(), phoneInput);
                return;
            }

            requestValidateCode(getPhone());
        }
    }

    /**
     * 显示下一个Fragment
     */
    void showNextFragment() {
        // VerifyCodeCallback calls this after the server accepts the code.
        showStep(fragmentManager.beginTransaction(), 1);
    }

    /**
     * 获取验证码
     *
     * @param phoneNo 手机号
     */
    private void requestValidateCode(String phoneNo) {
        // Ignores taps while a request is pending; SendCodeCallback.onFinish sets the flag back on
        // success or failure.
        if (!codeRequestable) {
            return;
        }
        codeRequestable = false;
        String address = ApiHelper.buildRequestUrl("resetValidateCode");
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phoneNo);
        ResponseCallback<BBObject> callback = new SendCodeCallback(this);
        ApiRequest request = new ApiRequest(address, params, callback);
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    /**
     * 提交验证码
     *
     * @param phoneNo      手机号
     * @param validateCode 验证码
     */
    private void submitValidateCode(String phoneNo, String validateCode) {
        String address = ApiHelper.buildRequestUrl("resetValidate");

        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phoneNo);
        params.put("validate_code", validateCode);

        // Stored before the request is sent, so the second step can later read phone_no from the
        // activity Bundle when it logs in.
        Bundle bundle = new Bundle();
        bundle.putString("phone_no", phoneNo);
        bundle.putString("validate_code", validateCode);
        sendBundleToActivity(bundle);

        ResponseCallback<BBObject> callback = new VerifyCodeCallback(this);
        ApiRequest request = new ApiRequest(address, params, callback);
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    /**
     * 获取手机号
     *
     * @return 手机号码字符串
     */
    private String getPhone() {
        return phoneInput.getText().toString();
    }

    /**
     * 获取验证码
     *
     * @return 验证码字符串
     */
    private String getVerifyCode() {
        return verifyCodeInput.getText().toString();
    }

    /**
     * The package-level accessors below serve the callback, listener and supplier classes in this
     * package.
     */
    static TextView getVerifyCodeView(ResetPswFirstFragment fragment) {
        return fragment.verifyCodeView;
    }

    void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    boolean isFromSetting() {
        return fromSetting;
    }

    ObbelixEditText getPhoneInput() {
        return phoneInput;
    }

    static String getVerifyCodeText(ResetPswFirstFragment fragment) {
        return fragment.getVerifyCode();
    }

    static String getPhoneText(ResetPswFirstFragment fragment) {
        return fragment.getPhone();
    }

    static CountDownListener getCountDownListener(ResetPswFirstFragment fragment) {
        return fragment.countDownListener;
    }

    void setCodeRequestable(boolean codeRequestable) {
        this.codeRequestable = codeRequestable;
    }

    CommLoadingButton getSubmitButton() {
        return submitButton;
    }

}
