/*
 * Handles the visibility toggle of the login password field. Each toggle records a
 * login_code_click user event with a type value. It also swaps the eye icon on the password input
 * of the given LoginActivity.
 */
package com.obbelix.login.activity;

import com.obbelix.login.DrawableIds;
import com.obbelix.student_lib.callback.ToggleCallback;
import com.obbelix.student_lib.log.UserEvent;

/**
 * 激活密码可见性
 */

class LoginEyeToggleListener implements ToggleCallback {

    final LoginActivity activity;

    /**
     * The activity supplies both the password input and the resources from which the eye icons are
     * loaded on each toggle.
     */
    LoginEyeToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean visible) {
        // CommClearEditText passes true when the password becomes visible: type "1" and the normal
        // eye icon; hidden gives "0" and selected.
        if (visible) {
            UserEvent.addEvent("login_code_click", "type", "1");
            LoginActivity.accessPswInput(activity).setDrawable(activity.getResources().getDrawable(DrawableIds
                    .icon_eye_normal));
        } else {
            UserEvent.addEvent("login_code_click", "type", "0");
            LoginActivity.accessPswInput(activity).setDrawable(activity.getResources().getDrawable(DrawableIds
                    .icon_eye_selected));
        }
    }
}
