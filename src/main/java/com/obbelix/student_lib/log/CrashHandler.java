/*
 * Installs itself as the process-wide handler for uncaught exceptions; each crash has its stack
 * trace written through LogHelper, all notifications cancelled, the crash handed on to whichever
 * handler was the default before, and then the process is killed. Nothing is caught until install
 * has been called.
 */
package com.obbelix.student_lib.log;

import android.content.Context;

import com.obbelix.student_lib.util.CommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/*
 *捕获全局的错误，收集错误日志
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String logTag = CrashHandler.class.getSimpleName();

    /**
     * The default handler that install replaced; when it is null, only the logging, the
     * notification cancel and the process kill run.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static CrashHandler instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /** 将异常的堆栈转换为字符串 */
    private String stackTraceToString(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * 初始化
     */
    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String reason = stackTraceToString(ex);
        LogHelper.log(logTag, reason);
        CommonUtils.cancelAllNotifications();
        //如果用户没有处理则让系统默认的异常处理器来处理
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
        // Reached after the previous handler returns, so the process is ended even when that
        // handler does not end it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
