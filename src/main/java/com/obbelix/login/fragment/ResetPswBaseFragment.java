/*
 * Common base for the reset-password steps. It passes step changes and a shared Bundle to the host
 * activity, and it owns one countdown timer that subclasses create, start and cancel.
 */
package com.obbelix.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obbelix.login.activity.ResetPswActivity;
import com.obbelix.login.listener.CountDownListener;
import com.obbelix.login.timer.TickCallbackTimer;
import com.obbelix.student_lib.base.BaseFragment;

public class ResetPswBaseFragment extends BaseFragment {

    /**
     * 主页面视图根
     */
    protected View rootView;

    /**
     * 片段管理器
     */
    protected FragmentManager fragmentManager;

    /**
     * 计时器
     */
    private TickCallbackTimer countDownTimer;


    /**
     * 显示下一步
     */
    protected void showStep(FragmentTransaction transaction, int animType) {
        // Precondition: the host activity must be a ResetPswActivity; any other host throws
        // ClassCastException here and in the two helpers below.
        ResetPswActivity parent = (ResetPswActivity) getActivity();
        parent.showStep(transaction, animType);
    }

    /**
     * 向 Activity 传递数据
     *
     * @param bundle 数据 Bundle 对象
     */
    protected void sendBundleToActivity(Bundle bundle) {
        // Lets one step leave data for a later step, which reads it back with
        // getActivityArguments.
        ResetPswActivity parent = (ResetPswActivity) getActivity();
        parent.setExtraBundle(bundle);
    }

    /**
     * 获取参数
     *
     * @return 参数 Bundle 对象
     */
    protected Bundle getActivityArguments() {
        ResetPswActivity parent = (ResetPswActivity) getActivity();
        return parent.getExtraBundle();
    }

    /**
     * 创建倒计时
     *
     * @param total    总时长
     * @param interval 间隔
     * @param listener 监听器
     */
    protected void createCountDown(long total, long interval, CountDownListener listener) {
        // This only builds the timer and replaces the stored reference; startCountDown is what
        // starts it.
        countDownTimer = new TickCallbackTimer(total, interval, listener);
    }

    /**
     * 取消倒计时
     */
    protected void cancelCountDown() {
        // Does nothing when no timer has been created yet; startCountDown below behaves the same
        // way.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    protected void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so subclasses can use it from onCreate onward, for example for the transaction
        // in showNextFragment.
        fragmentManager = getFragmentManager();
    }
}
