/*
 * Login screen: reads the phone and password from two fields and checks their format locally. It
 * then passes the phone and the password's digest to LoginManager, with a LoginCallback that
 * receives the result. The login button stays off until both fields have text, which text-change
 * providers track. The static access methods let the listener and callback classes, which are
 * given this activity, reach its fields and entries. LoginManager is released when the screen is
 * destroyed.
 */
package com.obbelix.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.DrawableIds;
import com.obbelix.login.LayoutIds;
import com.obbelix.login.ResourceIds;
import com.obbelix.login.ViewIds;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.login.LoginManager;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.ShakeAnimationUtils;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.widget.CommClearEditText;
import com.obbelix.student_lib.widget.CommLoadingButton;
import com.obbelix.student_lib.widget.CommObbelixDialog;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * 手机号输入框
     */
    private CommClearEditText phoneInput;

    /**
     * 密码输入框，右侧图标切换明文显示
     */
    private CommClearEditText pswInput;

    /**
     * 登录按钮
     */
    private CommLoadingButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because its findViewById calls would otherwise
        // find nothing.
        setContentView(LayoutIds.activity_login);
        bindViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with LoginManager.setListener in login(), which is given a callback built with
        // this activity. It is called before super.onDestroy.
        LoginManager.release();
        super.onDestroy();
    }

    @Override
    protected String getPageCode() {
        return "login_pv";
    }

    private void bindViews() {
        phoneInput = (CommClearEditText) findViewById(ViewIds.et_input_phone_num);
        pswInput = (CommClearEditText) findViewById(ViewIds.et_input_psw);
        loginButton = (CommLoadingButton) findViewById(ViewIds.pb_login);
        // The phone that logged in last is filled in; the button waits until both fields have text.
        phoneInput.setText(UserManager.getInstance().getLoginPhone());
        loginButton.setEnabled(false);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        findViewById(ViewIds.tv_regist_right_now).setOnClickListener(this);
        findViewById(ViewIds.tv_forget_psw).setOnClickListener(this);
        // Each field is paired with a provider of the other one, so the button needs both filled.
        phoneInput.addTextChangedLogic(loginButton, new LoginPhoneFieldsProvider(this));
        pswInput.addTextChangedLogic(loginButton, new LoginFieldsProvider(this));
        // The password's right icon shows or hides the text instead of clearing it; it starts hidden.
        pswInput.setClearEnable(false, new LoginEyeToggleListener(this));
        pswInput.setDrawable(getResources().getDrawable(DrawableIds.icon_eye_selected));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each branch records a user event before acting, so a login click
        // is logged even when validation then stops it.
        int id = v.getId();
        if (id == ViewIds.pb_login) { //登录
            UserEvent.addEvent("login_click");
            login(getPhone(), getPsw());
        } else if (id == ViewIds.tv_regist_right_now) { //注册
            UserEvent.addEvent("login_new_register_click");
            startActivity(new Intent(this, RegistActivity.class));
        } else if (id == ViewIds.tv_forget_psw) { //忘记密码
            UserEvent.addEvent("login_forget_code_click");
            ResetPswActivity.start(this, false);
        }
    }

    private void login(String phone, String psw) {
        // The phone format is checked before the password length. The first failure shows a toast,
        // shakes that field and returns, so no request is sent.
        if (!StringUtil.isPhoneNumber(phone)) {
            CommonUtils.showToast(getString(ResourceIds.wrong_phone_num));
            ShakeAnimationUtils.shakeView(this, phoneInput);
            return;
        }

        if (!StringUtil.isPasswordLength(psw)) {
            CommonUtils.showToast(getString(ResourceIds.wrong_psw_length));
            ShakeAnimationUtils.shakeView(this, pswInput);
            return;
        }

        // The listener is set before the request starts, so the callback, which carries the typed
        // phone, is in place when the result arrives.
        LoginManager.setListener(new LoginCallback(this, phone));
        // Sent encrypted, the form LoginManager stores and the cover screen replays at the next start.
        LoginManager.getInstance().login(getApplicationContext(), phone, EncryptUtil.encrypt(psw));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks before leaving: the left button closes the dialog, the right one exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommObbelixDialog dialog = createDialog(null, getString(ResourceIds.app_exit_message), false);
            dialog.setLeftListener(new LoginDialogDismissListener(this));
            dialog.setRightListener(new LogoutClickListener(this));
            dialog.show();
            // Returning true consumes Back, so the default handling does not finish the activity;
            // only the dialog decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getPhone() {
        return phoneInput.getText().toString();
    }

    private String getPsw() {
        return pswInput.getText().toString();
    }

    /**
     * Package-level accessors for the listener and callback classes, which receive this activity
     * as an argument.
     */
    static String getTag() {
        return TAG;
    }

    static CommLoadingButton accessLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }

    static CommClearEditText accessPswInput(LoginActivity activity) {
        return activity.pswInput;
    }

    static String accessPhone(LoginActivity activity) {
        return activity.getPhone();
    }

    static String accessPsw(LoginActivity activity) {
        return activity.getPsw();
    }
}
