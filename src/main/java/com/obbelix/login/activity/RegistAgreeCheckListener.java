/*
 * Records a register_agree_click user event whenever the registration agreement button changes
 * state. It fires on both checking and unchecking, and the new state itself is not logged.
 */
package com.obbelix.login.activity;

import android.widget.CompoundButton;

import com.obbelix.student_lib.log.UserEvent;

/**
 * 点击同意用户协议，记录事件
 */

class RegistAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegistActivity activity;

    RegistAgreeCheckListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserEvent.addEvent("register_agree_click");
    }
}
