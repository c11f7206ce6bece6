/*
 * Its one method takes no arguments and returns nothing, so the event carries no data.
 */
package com.obbelix.courseplay.listener;

/**
 * 准备完成回调
 */
public interface ReadyListener {

    void onReady();
}
