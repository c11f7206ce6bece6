/*
 * Second step of registration: sets a password for the phone number that the first step passed in,
 * then logs that account in. The button starts disabled, and both password fields feed text-change
 * logic that controls it. A click checks both fields, runs each through EncryptUtil.encrypt and
 * posts them to the "regist" endpoint. The access* helpers let the same-package listener,
 * providers and response callback reach this activity's private state. accessSuccess reads
 * password, and only submitPassword sets it.
 */
package com.obbelix.login.activity;

import android.os.Bundle;
import android.view.View;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ResourceIds;
import com.obbelix.login.ViewIds;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.login.LoginManager;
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
 * 注册第二步：设置密码，成功后自动登录
 */
public class RegistPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 手机号，由注册第一步传入（"phone_no"）
     */
    private String phone;

    /**
     * 加密后的密码，注册成功后用来登录
     */
    private String password;

    private CommClearEditText pswInput;
    private CommClearEditText repeatPswInput;
    private CommLoadingButton registButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_regist_psw);
        // getStringExtra yields null when the caller gave no "phone_no" extra; phone is read again
        // only in accessSuccess.
        phone = getIntent().getStringExtra("phone_no");
        CommTitleBarView titleBar = (CommTitleBarView) findViewById(ViewIds.ctb_titlebar);
        titleBar.setTitleBarListener(new RegistPswTitleBarListener(this));
        pswInput = (CommClearEditText) findViewById(ViewIds.et_input_new_psw);
        repeatPswInput = (CommClearEditText) findViewById(ViewIds.et_repeat_new_psw);
        registButton = (CommLoadingButton) findViewById(ViewIds.loading_btn_register);
        // The button stays off until the text-change logic attached below turns it on.
        registButton.setEnabled(false);
        registButton.setOnClickListener(this);
        // Each password field is paired with a provider of the other, so the button needs both.
        pswInput.addTextChangedLogic(registButton, new RegistPswFieldsProvider(this));
        repeatPswInput.addTextChangedLogic(registButton, new RegistPswSecondFieldsProvider(this));
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: first field length, repeat length, then equality. Each failure
        // shows a toast, shakes that field and returns before any request is made. For example,
        // "abc123" and "abc124" pass both length checks, fail the third, and shake the repeat
        // field.
        if (v.getId() == ViewIds.loading_btn_register) { //完成注册
            UserEvent.addEvent("register_over_click");
            if (!StringUtil.isPasswordLength(getPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_psw_length));
                ShakeAnimationUtils.shakeView(this, pswInput);
                return;
            }

            // A too-short repeat gets the same wrong_repeat_psw message as a mismatch.
            if (!StringUtil.isPasswordLength(getRepeatPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_repeat_psw));
                ShakeAnimationUtils.shakeView(this, repeatPswInput);
                return;
            }

            if (!getPsw().equals(getRepeatPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_repeat_psw));
                ShakeAnimationUtils.shakeView(this, repeatPswInput);
                return;
            }

            // Both fields are equal here, so the two values come from the same text.
            submitPassword(EncryptUtil.encrypt(getPsw()), EncryptUtil.encrypt(getRepeatPsw()));
        }
    }

    private void submitPassword(String psw, String confirmPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("passwd", psw);
        params.put("passwd_confirm", confirmPsw);
        // The confirm value is stored before the request is sent, so it is already there when a
        // success response leads to accessSuccess.
        password = confirmPsw;
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("regist"), params,
                new RegistPswResponseCallback(this));
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    private String getPsw() {
        return pswInput.getText().toString();
    }

    private String getRepeatPsw() {
        return repeatPswInput.getText().toString();
    }

    /**
     * These static helpers are for the package classes built with this activity, which cannot read
     * its private members.
     */
    static String accessPsw(RegistPswActivity activity) {
        return activity.getPsw();
    }

    static String accessRepeatPsw(RegistPswActivity activity) {
        return activity.getRepeatPsw();
    }

    static CommLoadingButton accessRegistButton(RegistPswActivity activity) {
        return activity.registButton;
    }

    /**
     * 注册成功：登录新账号
     */
    static void accessSuccess(RegistPswActivity activity) {
        CommonUtils.showToast(activity.getString(ResourceIds.regist_success));
        UserEvent.addEvent("register_success");
        // The listener is set before login is called, so LoadingCallback is in place for the
        // result. login gets the application context, the phone from the intent and the value that
        // was sent as passwd_confirm.
        LoginManager.setListener(new LoadingCallback(activity));
        LoginManager.getInstance().login(activity.getApplicationContext(), activity.phone, activity.password);
    }

    static void accessFailure(RegistPswActivity activity) {
        // Failure only records the event; this method shows no message.
        UserEvent.addEvent("register_failure");
    }
}
