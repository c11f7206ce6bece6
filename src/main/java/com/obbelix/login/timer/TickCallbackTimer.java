/*
 * Extends Android's CountDownTimer and forwards its tick and finish events to a CountDownListener.
 * A null listener makes both events no-ops.
 */
package com.obbelix.login.timer;

import android.os.CountDownTimer;

import com.obbelix.login.listener.CountDownListener;

/**
 * 倒计时器
 */

public class TickCallbackTimer extends CountDownTimer {

    private CountDownListener listener;

    /**
     * Both durations go straight to CountDownTimer; 60000 and 1000 give about one tick per second
     * for a minute.
     */
    public TickCallbackTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }
}
