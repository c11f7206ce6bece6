/*
 * Gives every ResponseCallback hook an empty body, so subclasses override only what they need;
 * overriding onException here also removes the base class's failure toast.
 */
package com.obbelix.student_lib.web.core;

import com.obbelix.student_lib.bean.BBObject;

/**
 * 功能描述：所有回调均为空实现的网络回调
 */
public abstract class EmptyResponseCallback<T extends BBObject> extends ResponseCallback<T> {

    @Override
    public void onStart() {
        //do nothing
    }

    @Override
    public void onFinish() {
        //do nothing
    }

    @Override
    public void onException(String msg) {
        //do nothing
    }

    @Override
    public void onResponse(T object) {
        //do nothing
    }
}
