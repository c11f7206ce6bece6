/*
 * Static entry point around a single LogReporter. init creates it once, log formats a line with
 * time, thread id and tag and queues it, flush requests an immediate report, and release stops it
 * and clears the reference. Calls before init or after release do nothing.
 */
package com.obbelix.student_lib.log;

import com.obbelix.comm_lib.util.DateUtil;

import java.util.Date;

public class LogHelper {
    private static LogReporter logWriter;
    // 日志输出格式
    private static String DATE_FORMAT = "MM-dd HH:mm:ss SSS";
    //日志输出行
    private static String LINE_FORMAT = "%s(%s)(%s): %s%n";

    /**
     * 初始化事件上传
     */
    public static void init() {
        if (logWriter == null) {
            logWriter = new LogReporter();
        }
    }

    /**
     * 事件追加到事件队列
     */
    public static void log(String tag, String text) {
        if (logWriter != null) {
            String line = formatLine(tag, text);
            logWriter.addLog(line);
        }
    }

    /**
     * 立即触发上传一次
     */
    public static void flush() {
        if (logWriter != null) {
            logWriter.reportImmediate();
        }
    }

    /**
     * 清理资源
     */
    public static void release() {
        if (logWriter != null) {
            logWriter.stop();
            logWriter = null;
        }
    }

    /**
     * 格式化事件
     *
     * @param tag
     * @param message
     * @return
     */
    private static String formatLine(String tag, String message) {
        // LINE_FORMAT appends its own line separator, so one trailing "\n" is removed; a message
        // that is only "\n" is kept because its length is 1.
        if (message != null && message.length() > 1 && message.endsWith("\n")) {
            message = message.substring(0, message.length() - 1);
        }
        Thread t = Thread.currentThread();
        final String dateText = DateUtil.formatWithPattern(DATE_FORMAT, new Date());
        // Produces "time(threadId)(tag): message" followed by the platform line separator.
        return String.format(LINE_FORMAT, dateText, "" + t.getId(), tag, message);
    }


}
