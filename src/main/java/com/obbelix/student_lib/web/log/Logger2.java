/*
 * Forwards debug text to comm_lib's Logger2.info under one fixed tag.
 */
package com.obbelix.student_lib.web.log;

/**
 * 功能描述：日志
 */
public class Logger2 {

    public static void logDebug(String info) {
        com.obbelix.comm_lib.core.Logger2.info("mimi_student", info);
    }

}
