/*
 * Lazily creates and shares two process-wide workers: a cached thread pool for independent
 * background tasks, and a handler on its own looper thread that runs posted tasks one at a time in
 * the order they were posted. Both are built with double-checked locking on the class, so
 * concurrent first callers get the same instance.
 */
package com.obbelix.comm_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 系统任务处理
 */
public class TaskExecutor {
    /**
     * Volatile so that the double-checked locking hands other threads a fully constructed instance
     * rather than a half-built one.
     */
    private static volatile Executor executor;
    private static volatile Handler serialHandler;

    /**
     * @return 非可靠的任务线程池
     */
    public static final Executor getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
            return executor;
        }
        return executor;
    }

    /**
     * @return 单一阻塞的任务线程池
     */
    public static final Handler getSerialHandler() {
        if (serialHandler == null) {
            synchronized (TaskExecutor.class) {
                if (serialHandler == null) {
                    HandlerThread thread = new HandlerThread("serial-looper");
                    // The thread must be started before getLooper is read, because getLooper
                    // returns null for a thread that is not alive.
                    thread.start();
                    serialHandler = new Handler(thread.getLooper());
                }
            }
            return serialHandler;
        }
        return serialHandler;
    }

    /**
     * 普通任务线程
     */
    public static void execute(Runnable command) {
        getExecutor().execute(command);
    }

    /**
     * UI线程
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 单一任务
     */
    public static void postToSerial(Runnable command) {
        // Tasks run one after another on the serial-looper thread, so a slow task delays every
        // task posted after it.
        getSerialHandler().post(command);
    }


}
