/*
 * Second reset step: the user types a new password twice, and after local checks both entries are
 * encrypted and sent to the reset endpoint. ResetPasswordCallback shows loading on the submit
 * button and, on success, calls loginWithNewPassword. That method signs in with the phone number
 * the first step left in the activity Bundle and the encrypted value kept in password. Each input
 * hands the other input's text to its change logic through the two supplier classes.
 */
package com.obbelix.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ResourceIds;
import com.obbelix.login.ViewIds;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.login.LoginManager;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.ShakeAnimationUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.CommLoadingButton;
import com.obbelix.student_lib.widget.ObbelixEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 输入新密码
 */
public class ResetPswSecondFragment extends ResetPswBaseFragment implements View.OnClickListener {

    private static final String TAG = ResetPswSecondFragment.class.getSimpleName();

    /**
     * 新密码输入框
     */
    private ObbelixEditText newPswInput;

    /**
     * 重复输入新密码
     */
    private ObbelixEditText repeatPswInput;

    /**
     * 确认按钮
     */
    private CommLoadingButton submitButton;
    /**
     * 新密码
     */
    private String password;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_reset_psw_second, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    private void bindViews() {
        newPswInput = (ObbelixEditText) rootView.findViewById(ViewIds.et_input_new_psw);
        repeatPswInput = (ObbelixEditText) rootView.findViewById(ViewIds.et_repeat_new_psw);
        submitButton = (CommLoadingButton) rootView.findViewById(ViewIds.pb_reset_psw);
        // Starts disabled; bindListeners gives this button to both inputs.
        submitButton.setEnabled(false);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        newPswInput.addTextChangedLogic(submitButton, new RepeatPswSupplier(this));
        repeatPswInput.addTextChangedLogic(submitButton, new NewPswSupplier(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.pb_reset_psw) { //重置密码
            UserEvent.addEvent("reset_code_sure_click");
            // Checks run in order: new-password length, repeat length, then equality. Each failure
            // shows a toast, shakes the relevant field and stops, and the repeat-length and
            // mismatch cases show the same message.
            if (!StringUtil.isPasswordLength(getNewPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_psw_length));
                ShakeAnimationUtils.shakeView(getActivity(), newPswInput);
                return;
            }

            if (!StringUtil.isPasswordLength(getRepeatPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_repeat_psw));
                ShakeAnimationUtils.shakeView(getActivity(), repeatPswInput);
                return;
            }

            if (!getNewPsw().equals(getRepeatPsw())) {
                CommonUtils.showToast(getString(ResourceIds.wrong_repeat_psw));
                ShakeAnimationUtils.shakeView(getActivity(), repeatPswInput);
                return;
            }

            // Each entry is encrypted separately before submitNewPassword sends them as passwd and
            // passwd_confirm.
            submitNewPassword(EncryptUtil.encrypt(getNewPsw()), EncryptUtil.encrypt(getRepeatPsw()));
        }
    }

    private void submitNewPassword(String newPwd, String comfirmPsw) {
        String address = ApiHelper.buildRequestUrl("forgetPasswd");
        Map<String, String> params = new HashMap<>();
        params.put("passwd", newPwd);
        params.put("passwd_confirm", comfirmPsw);
        // Kept so loginWithNewPassword can send this same encrypted value once the reset succeeds.
        password = comfirmPsw;
        ResponseCallback<BBObject> callback = new ResetPasswordCallback(this);
        ApiRequest request = new ApiRequest(address, params, callback);
        addHttpCancel(NoHttpManager.addRequest(request));
    }

    /**
     * 获取新密码
     *
     * @return 新密码字符串
     */
    private String getNewPsw() {
        return newPswInput.getText().toString();
    }

    /**
     * 获取重复的新密码
     *
     * @return 重复的新密码字符串
     */
    private String getRepeatPsw() {
        return repeatPswInput.getText().toString();
    }

    /**
     * 重置密码后的登陆
     */
    void loginWithNewPassword() {

        // Replaces LoginManager's static listener so the host activity shows loading during the
        // login request; the cast requires a BaseActivity host.
        LoginManager.setListener(new LoadingListener((BaseActivity) getActivity()));
        // phone_no comes from the Bundle the first step stored before verifying the code, and
        // password is the already-encrypted value.
        LoginManager.getInstance().login(getActivity().getApplicationContext(), getActivityArguments().getString("phone_no"), password);
    }

    /**
     * These static accessors let the supplier classes read the current text of the private input
     * fields.
     */
    static String getRepeatPswOf(ResetPswSecondFragment fragment) {
        return fragment.getRepeatPsw();
    }

    static String getNewPswOf(ResetPswSecondFragment fragment) {
        return fragment.getNewPsw();
    }

    CommLoadingButton getSubmitButton() {
        return submitButton;
    }
}
