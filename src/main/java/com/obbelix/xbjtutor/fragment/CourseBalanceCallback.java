/*
 * Handles the course-balance response for a BoardFragment. A successful response with data updates
 * the balance held by UserManager, and then, if the fragment is still reachable, its balance
 * display.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.CourseBalanceBean;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.lang.ref.WeakReference;

//获取课币
class CourseBalanceCallback extends ResponseCallback<CourseBalanceBean> {
    /**
     * A weak reference, so this pending callback does not keep the fragment alive; the fragment
     * may be gone by the time the response arrives.
     */
    private final WeakReference<BoardFragment> fragmentRef;

    CourseBalanceCallback(BoardFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(CourseBalanceBean response) {
        handleBalance(response);
    }

    public void handleBalance(CourseBalanceBean response) {
        // Null, failed or data-less responses change nothing.
        if (response == null || !response.isSuccess()) {
            return;
        }
        CourseBalanceBean.DataBean balance = response.getData();
        if (balance != null) {
            UserManager.getInstance().setBalance(balance);
            if (fragmentRef.get() != null) {
                BoardFragment.updateBalance(fragmentRef.get(), balance);
            }
        }
    }

    @Override
    public void onException(String errMsg) {
    }
}
