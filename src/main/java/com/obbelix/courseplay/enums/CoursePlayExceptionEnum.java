/*
 * Lists the course-play error cases, each with a numeric code and a string resource for its
 * message, which a custom text can override.
 */
package com.obbelix.courseplay.enums;

import android.text.TextUtils;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.resources.ResourceIds;

/**
 * 异常枚举以及对应的提示
 */
public enum CoursePlayExceptionEnum {
    SERVER_EX(0, ResourceIds.rtc_exception_server_ex),
    CONNECT_ROOM_EX(1, ResourceIds.rtc_exception_connect_room_ex),
    GET_TMP_DATA_FD(2, ResourceIds.rtc_exception_get_tmp_data_fd),
    ENTER_ROOM_EX(3, ResourceIds.rtc_exception_enter_room_ex),
    ENTER_ROOM_FD(4, ResourceIds.rtc_exception_enter_room_fd),
    RTC_DISCONNECT(5, ResourceIds.rtc_network_reconnect_fail),
    KICKED_OUT(6, ResourceIds.rtc_exception_student_kicked_out),
    TEACHER_OFFLINE(7, ResourceIds.rtc_exception_teacher_offline),
    VCH_CONNECT_EX(8, ResourceIds.rtc_exception_vch_connect_ex);

    private static final CoursePlayExceptionEnum[] ALL_CONSTANTS = {SERVER_EX, CONNECT_ROOM_EX,
            GET_TMP_DATA_FD, ENTER_ROOM_EX, ENTER_ROOM_FD, RTC_DISCONNECT, KICKED_OUT,
            TEACHER_OFFLINE, VCH_CONNECT_EX};

    CoursePlayExceptionEnum(int id, int messageResId) {
        this.code = id;
        this.messageResId = messageResId;
    }

    int code;
    int messageResId;
    /**
     * Enum constants are shared for the whole process, so a message set here applies to every
     * later getMessage call on that constant until it is set to null or empty.
     */
    String customMessage;

    public String getMessage(){
        if(!TextUtils.isEmpty(customMessage)){
            return customMessage;
        }
        // Reads the string resource through the application context on each call instead of
        // caching it.
        return BaseApplication.getInstance().getApplicationContext().getResources().getString(messageResId);
    }

    public void setMessage(String customMessage) {
        this.customMessage = customMessage;
    }
}
