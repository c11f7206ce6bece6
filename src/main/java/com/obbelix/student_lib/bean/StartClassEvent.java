/*
 * Carries one public, mutable fgUri string with no accessors; it stays null until assigned.
 */
package com.obbelix.student_lib.bean;

public class StartClassEvent {

    // 当前时信息点的fragment
    public String fgUri;
}
