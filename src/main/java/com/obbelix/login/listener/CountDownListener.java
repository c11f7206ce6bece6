/*
 * Receives countdown events: ticks carry the milliseconds remaining, followed by one finish.
 */
package com.obbelix.login.listener;

/**
 * 倒计时监听器
 */

public interface CountDownListener {

    void onFinish();

    void onTick(long millisUntilFinished);
}
