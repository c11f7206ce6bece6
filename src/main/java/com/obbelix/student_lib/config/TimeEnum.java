/*
 * Maps time ids 1 to 5 to description string resources, with UNKNOWN (-1) as the fallback.
 * findValue scans the constants in declaration order and returns UNKNOWN for any other id, such as
 * 0.
 */
package com.obbelix.student_lib.config;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.StringIds;

/**
 * 时间
 */
public enum TimeEnum {
    UNKNOWN(-1, StringIds.time_00),
    TIME1(1, StringIds.time_01),
    CHUER(2, StringIds.time_02),
    CHUSAN(3, StringIds.time_03),
    GAOYI(4, StringIds.time_04),
    GAOER(5, StringIds.time_05);

    private static final TimeEnum[] TIMES = { UNKNOWN, TIME1, CHUER, CHUSAN, GAOYI, GAOER };
    private int timeId;
    private int descResId;

    private TimeEnum(int timeId, int descResId) {
        this.timeId = timeId;
        this.descResId = descResId;
    }

    public static TimeEnum findValue(int timeId) {
        for (TimeEnum item : TimeEnum.values()) {
            if (item.getTimeId() == timeId) {
                return item;
            }
        }
        return TimeEnum.UNKNOWN;
    }

    /**
     * Resolved from resources on each call, through BaseApplication's context.
     */
    public String getTimeDesc() {
        return BaseApplication.getAppContext().getResources().getString(descResId);
    }

    public int getTimeId() {
        return timeId;
    }

}
