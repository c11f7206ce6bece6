/*
 * Describes one user-action record sent to EventLogger: a prefixed event name, a timestamp,
 * optional string arguments and a sequence number. Most of the class is string constants: some are
 * event names given to addEvent, others are argument keys or values given to addEventArgs. A
 * caller builds a UserEvent, may add or remove arguments, and hands it to EventLogger.addEvent;
 * the logger sets sequence_number and then calls toString, which turns the public fields into
 * JSON. The static addEvent helpers run that whole path in one call, and events are dropped if the
 * logger has not been initialized.
 */
package com.obbelix.student_lib.log;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.comm_lib.json.JsonUtil;
import java.io.Serializable;
import java.util.HashMap;

public class UserEvent implements Serializable {

    /**
     * Kept as strings because event_args maps String keys to String values.
     */
    public static final String TYPE_VALUE_0 = "0";
    public static final String TYPE_VALUE_1 = "1";

    /*****************************
     *  上报第一期 公用统计事件 *
     *****************************/
    public static final String BOOT_PV = "boot_pv";

    /**
     * From here down, each name constant is passed as eventName to addEvent or to the constructor,
     * which adds the fixed prefix. These short strings are never sent on their own.
     */
    public static final String NETWORK_EXCEPTION = "network_exception";
    public static final String COURSE_EXCEPTION = "course_exception";
    //登录
    public static final String LOGIN_PV ="login_pv";
    /**
     * Each constant's name and its string value are matched only by these declarations, and the
     * strings are what get sent, so changing a value changes the recorded event.
     */
    public static final String LOGIN_CLICK = "login_click";
    public static final String LOGIN_SHOW_PWD_CLICK = "login_code_click";
    public static final String LOGIN_REGSTER_CLICK = "login_new_register_click";
    public static final String LOGIN_FORGET_PWD_CLICK = "login_forget_code_click";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAIL = "login_fail";
    //-----------------------     注册
    public final static String REGISTER_PV = "register_pv";
    public final static String REGISTER_SUCCESS = "register_success";
    public final static String REGISTER_FAILURE = "register_failure";
    public final static String REGISTER_AGREE_CLICK = "register_agree_click";
    public final static String REGISTER_NEXT_CLICK = "register_next_click";
    public final static String REGISTER_FINISH_CLICK = "register_over_click";

    //----------------------- 重置密码
    public static final String RESET_PWD_PV = "reset_code_pv";
    public static final String RESET_NEXT_CLICK = "reset_code_next_click";
    public static final String RESET_FINISH_CLICK = "reset_code_sure_click";

    //-----------------------  用户协议
    public static final String USER_AGREEMENT_PV = "user_agreement_pv";

    //-----------------------  未完成列表
    public static final String COURSE_TODO_PV = "prepration_pv";

    /**
     * The values in this group start with the same spelling as the group's first constant, and
     * each constant name differs from its value.
     */
    public static final String COURSE_TODO_REMIND_TEACHER_DIAOLOG_PV = "prepration_remind_teacher_pv";
    public static final String COURSE_TODO_REMIND_TEACHER_KNOW_CLICK = "prepration_remind_teacher_know_click";
    public static final String COURSE_TODO_COURSEWARE_PV = "prepration_view_courseware_pv";
    public static final String COURSE_TODO_COURSEWARE_CLICK = "prepration_view_courseware_click";

    public static final String COURSE_TODO_TEACHER_IN_KONW_CLICK = "prepration_prepareclass_popup_know_click";
    public static final String COURSE_TODO_TEACHER_IN_PV = "prepration_prepareclass_popup_pv";
    public static final String COURSE_TODO_START_CLICK = "prepration_start_click";
    public static final String COURSE_TODO_RETRY_CLICK = "prepration_load_again_click";
    public static final String COURSE_TODO_BOARD_CONNECT_CLICK = "prepration_view_courseware_smartpen_click";
    public static final String COURSE_TODO_BLUETOOTH_PV = "prepration_bluetooth_popup_pv";
    public static final String COURSE_TODO_BLUETOOTH_SURE_CLICK = "prepration_bluetooth_popup_set_click";
    public static final String COURSE_TODO_BLUETOOTH_CANCEL_CLICK = "prepration_bluetooth_popup_cancel_click";
    public static final String COURSE_TODO_CONTACT_CLICK = "prepration_connect_click";

    public static final String EXAMINEBEFORECLASS_PV = "examinebeforeclass_pv";

    /**
     * The CANCEL and SET values here spell the middle word differently from the PV value above
     * them, so they must be matched exactly as written.
     */
    public static final String PERMISSION_CAMERA_PV = "prepration_camera_popup_pv";
    public static final String PERMISSION_CAMERA_CANCEL_CLICK = "prepration_camara_popup_cancel_click";
    public static final String PERMISSION_CAMERA_SET_CLICK = "prepration_camara_popup_set_click";
    public static final String PERMISSION_RECORD_PV = "prepration_microphone_popup_pv";
    public static final String PERMISSION_RECORD_CANCEL_CLICK = "prepration_microphone_popup_cancel_click";
    public static final String PERMISSION_RECORD_SET_CLICK = "prepration_microphone_popup_set_click";

    //------------------------ 设备连接 开始上课时

    public final static String SMARTPEN_CONNECT_CLOSE_CLICK = "smartpen_connect_close_click";
    public final static String SMARTPEN_CONNECT_RETRY_CLICK = "smartpen_connect_retry_click";
    public final static String SMARTPEN_CONNECT_FINISH_CLICK = "smartpen_connect_finish_click";
    public static final String DEVICE_CONNECT_SUCCESS_PV = "smartpen_okay_pv";
    public static final String DEVICE_SUCCESS_CLICK = "smartpen_complete_click";
    public static final String DEVICE_CONNECTING_PV = "smartpen_close_pv";
    public static final String DEVICE_RETRY_CLICK = "smartpen_retry_click";
    public static final String DEVICE_CONNECT_FAIL_PV = "smartpen_retry_pv";
    public static final String DEVICE_UNCONNECT_PV = "smartpen_next_pv";
    public static final String DEVICE_NEXT_CLICK = "smartpen_next_click";
    public static final String DEVICE_ENTER_COURSE_CLICK = "smartpen_cource_click";

    public static final String COURSE_START = "course_start";
    /**
     * This is an argument key rather than an event name: it goes as keyType to the three-argument
     * addEvent, or to addEventArgs.
     */
    public static final String COURSE_START_PARAM_BLE = "ble_status";

    public static final String COURSE_SUCCESS = "course_success";


    //-----------------------  上课
    public static final String COURSE_PLAY_PV = "class_pv";
    public static final String COURSE_PLAY_EXIT_CLICK = "class_quit_click";
    public static final String COURSE_PLAY_EXIT_SURE_CLICK = "class_quit_popup_abort_click";
    public static final String COURSE_PLAY_EXIT_CONTINUE_CLICK = "class_quit_popup_continue_click";
    public static final String COURSE_PLAY_BOARD_CLICK = "class_smartpen_connect_click";
    public static final String COURSE_PLAY_UPLOAD_IMAGE_CLICK = "class_upload_picture_click";
    public static final String COURSE_PLAY_ENLARGE_CLICK = "class_enlarge_click";
    public static final String COURSE_PLAY_WIFI_DIALOG_PV = "class_no_wifi_popup_pv";
    public static final String COURSE_PLAY_WIFI_SURE_CLICK = "class_no_wifi_popup_continue_click";
    public static final String COURSE_PLAY_WIFI_CANCEL_CLICK = "class_no_wifi_popup_cancel_click";
    //退出课堂
    public final static String CLASSROOM_EXIT_CLICK = "classroom_exit_click";
    /**
     * Both the constants' names and their values start with the same prefix in this group, unlike
     * most groups above.
     */
    public final static String CLASSROOM_EXIT_CONFIRM = "classroom_exit_confirm";
    public final static String CLASSROOM_EXIT_CANCEL = "classroom_exit_cancel";
    
    //-----------------------  课后评价 测试题
    public static final String EVAL_TEST_PV = "eval_evaluation_pv";
    public static final String EVAL_TEST_SUBMIT_CLICK = "eval_evaluation_submit_click";
    //-----------------------  课后评价 正式课
    public static final String EVAL_PAID_PV = "eval_formal_knowledge_pv";
    /**
     * The constant name says THREE but the value does not, so follow the string value when
     * matching recorded events.
     */
    public static final String EVAL_PAID_THREE_PV = "eval_formal_course_pv";
    public static final String EVAL_PAID_SUBMIT_CLICK = "eval_formal_knowledge_submit_click";
    public static final String EVAL_PAID_THREE_SUBMIT_CLICK = "eval_formal_course_submit_click";
    //------------------------ 评价退出窗口
    public static final String EVAL_EXIT_DIALOG_PV = "eval_evaluation_no_popup_pv";
    public static final String EVAL_EXIT_CANCEL_CLICK = "eval_evaluation_no_popup_cancel_click";
    public static final String EVAL_EXIT_SURE_CLICK = "eval_evaluation_no_popup_sure_click";
    //------------------------ 未完成列表
    public static final String COURSE_HISTORY_UNFINISH_PV = "history_prepare_pv";
    public static final String COURSE_HISTORY_UNFINISH_CLICK = "history_prepare_click";
    public static final String COURSE_HISTORY_UNFINISH_LIST_CLICK = "history_prepare_list_click";

    //-----------------------  回看播放
    public static final String COURSE_PLAYBACK_PV = "review_pv";
    public static final String COURSE_PLAYBACK_WIFI_DIALOG_PV = "review_no_wifi_popup_pv";
    public static final String COURSE_PLAYBACK_WIFI_CANCEL_CLICK = "review_no_wifi_popup_cancel_click";
    public static final String COURSE_PLAYBACK_WIFI_SURE_CLICK = "review_no_wifi_popup_continue_click";
    public static final String COURSE_PLAYBACK_PLAY_CLICK = "review_play_click";
    //------------------------ 历史
    public static final String COURSE_HISTORY_PV = "history_pv";
    public static final String COURSE_HISTORY_EVAL_CLICK = "history_after_class_evaluation_click";
    public static final String COURSE_HISTORY_HW_WRITE_CLICK = "history_write_homework_click";
    public static final String COURSE_HISTORY_HW_REPORT_CLICK = "history_homework_report_click";
    public static final String COURSE_HISTORY_COURSEWARE_CLICK = "history_view_courseware_click";
    public static final String COURSE_HISTORY_REPORT_CLICK = "history_class_report_click";
    public static final String COURSE_HISTORY_ALL_LIST_CLICK = "history_all_list_click";
    public static final String COURSE_HISTORY_FILTER_CLICK = "history_all_select_click";
    public static final String COURSE_HISTORY_FILTER_SELECT_CLICK = "history_all_select_sure_click";
    public static final String COURSE_HISTORY_ALL_CLICK = "history_all_click";
    public static final String COURSE_HISTORY_ALL_PV = "history_all_view";
    //-----------------------  回看上报   record
    public static final String HISTORY_CLICK = "history_click";
    /**
     * HISTORY_CLICK just above has the same string as TAB_COURSE_HISTORY_CLICK further down, so an
     * event sent under either constant arrives with the same event_name.
     */
    public static final String HISTORY_FAIL = "history_fail";
    public static final String HISTORY_COURSEWARE_CLICK = "history_courseware_click";
    public static final String HISTORY_COURSEWARE_FAIL = "history_courseware_fail";
    public static final String HISTORY_COURSEWARE_RETURN = "history_courseware_return";
    public static final String HISTORY_VIDEO_PLAY = "history_video_play";
    public static final String HISTORY_VIDEO_EXIT = "history_video_exit";
    public static final String HISTORY_SHOW_ALL = "history_show_all";


    /*************************
     *  上报第一期 底部 TAB  *
     *************************/
    //-----------------------  Tab 未完成
    public static final String TAB_COURSE_TODO_CLICK = "prepration_click";
    //-----------------------  Tab 列表
    public static final String TAB_COURSE_HISTORY_CLICK = "history_click";
    //-----------------------   Tab 我的
    public static final String TAB_MINE_CLICK = "mine_click";
    //-----------------------   我的
    public static final String MINE_PV = "mine_pv";
    public static final String MINE_DEVICE_CLICK = "mine_smartpen_click";
    /**
     * The value uses a different short word from the constant name, which the code does not
     * explain.
     */
    public static final String MINE_XG_CLICK = "mine_cr_connect_click";
    
    public static final String SET_WIFI_CLICK = "mine_set_nowifi_click";

    public static final String MINE_XG_SURE_CLICK = "mine_cr_popup_connect_click";
    public static final String MINE_XG_CANCEL_CLICK = "mine_cr_popup_cancel_click";

    //-----------------------  设置
    public static final String MINE_SET_PV = "mine_set_pv";
    public static final String MINE_SET_CLICK = "mine_set_click";
    public static final String SET_PUSH_OPEN_CLICK = "mine_set_push_click";
    public static final String SET_CACHE_CLICK = "mine_set_clean_caching_click";
    public static final String SET_CACHE_COURSE_CLICK = "mine_set_clean_caching_coursewar_click";
    public static final String SET_CACHE_COURSE_SURE_CLICK = "mine_set_clean_caching_coursewar_popup_sure_click";
    public static final String SET_CACHE_COURSE_CANCEL_CLICK = "mine_set_clean_caching_coursewar_popup_cancel_click";
    public static final String SET_CACHE_OTHER_CLICK = "mine_set_clean_caching_other_click";
    public static final String SET_CACHE_OTHER_SURE_CLICK = "mine_set_clean_caching_other_popup_sure_click";
    public static final String SET_CACHE_OTHER_CANCEL_CLICK = "mine_set_clean_caching_other_popup_cancel_click";
    /**
     * The setting names from here on share long value prefixes, so renaming one screen's prefix
     * means editing every matching string in this group.
     */
    public static final String SET_UPDATE_CLICK = "mine_set_aboutxuebajun_update_click";
    public static final String SET_UPDATE_VERSION_PV = "mine_set_aboutxuebajun_update_popup_pv";
    public static final String SET_UPDATE_DOWNLOAD_CLICK = "mine_set_aboutxuebajun_update_popup_download_click";
    public static final String SET_UPDATE_CANCEL_CLICK = "mine_set_aboutxuebajun_update_popup_cancel_click";
    public static final String SET_PW_CLICK = "mine_set_reset_code_click";
    public static final String SET_LOGOUT_CLICK = "mine_set_quit_account_click";
    public static final String SET_LOGOUT_SURE_CLICK = "mine_set_quit_account_popup_sure_click";
    public static final String SET_LOGOUT_CANCEL_CLICK = "mine_set_quit_account_popup_cancel_click";
    public static final String SET_ABOUT_CLICK = "mine_set_aboutxuebajun_click";
    public static final String SET_KEFU_CLICK = "mine_set_aboutxuebajun_servicephone_click";
    public static final String SET_KEFU_SURE_CLICK = "mine_set_aboutxuebajun_servicephone_call_click";
    public static final String SET_KEFU_CANCEL_CLICK = "mine_set_aboutxuebajun_servicephone_cancel_click";
    public static final String SET_QA_CLICK = "mine_set_problem_click";

    //****************************************

    public static final String NETWORK_EXCEPTION_PARAM_ERRCODE = "err_code";
    /**
     * The constants from here on are keys and values for event_args, not event names, and are
     * never prefixed.
     */
    public static final String NETWORK_EXCEPTION_PARAM_URL = "url";
    public static final String COURSE_EXCEPTION_PARAM_REASON = "reason";

    public static final String COMMON_PARAM_TYPE = "type";
    public static final String COMMON_PARAM_POSITION = "position";
    public static final String COMMON_PARAM_COURSE_ID = "course_id";

    /**
     * Argument values stored as strings to fit event_args; they are not declared in numeric order.
     */
    public static final String COURSE_PLAY_WIFI_TYPE_FINISH = "1";
    public static final String COURSE_PLAY_WIFI_TYPE_LIST = "0";
    public static final String COURSE_PLAY_WIFI_TYPE_ENTER = "2";


    //回看视频播放与退出埋点的参数
    public static final String HISTORY_VIDEO_PARAM_SOURCE = "source";
    public static final String HISTORY_VIDEO_SOURCE_THUMBNAIL = "thumbnail";
    public static final String HISTORY_VIDEO_SOURCE_SHOW_ALL = "show_all";
    public static final String HISTORY_VIDEO_SOURCE_REVIEW = "review";
    /**
     * The keys for duration and total time take string values, so callers must turn numbers into
     * strings before passing them.
     */
    public static final String HISTORY_VIDEO_PARAM_DURATION = "play_duration";
    public static final String HISTORY_VIDEO_PARAM_TOTAL_TIME = "player_total_time";


    /**
     * These public fields are what JsonUtil serializes in toString, so renaming one changes the
     * key sent to the reporter.
     */
    public String line_type = "record";
    public String event_name; //app.fudao.android.stu.
    /**
     * Set once from the server time when the object is built, not when it is queued or uploaded.
     */
    public long event_mts;

    /**
     * Stays null until the first addEventArgs call, so events with no arguments carry no map.
     */
    public HashMap<String, String> event_args;
    /**
     * Holds zero until EventLogger.addEvent assigns the reporter's next number, which happens just
     * before serialization.
     */
    public long sequence_number;

    /**
     * The timestamp and the full name are both fixed here. For example, new UserEvent(LOGIN_PV)
     * stores the fixed prefix followed by "login_pv".
     */
    public UserEvent(String eventName) {
        event_mts = DateUtil.currentServerTime();
        event_name = "app.fudao.android.stu." + eventName;
    }


    public void addEventArgs(String key, String value) {
        // The map is created lazily so that events without arguments don't allocate one.
        if (event_args == null) {
            event_args = new HashMap<>();
        }

        // HashMap.put replaces any earlier value, so a repeated key keeps only the last value.
        event_args.put(key, value);
    }

    public void removeEventArgs(String key) {
        // Does nothing when no argument was ever added, and the map is not reset to null after its
        // last key is removed.
        if (event_args != null) {
            event_args.remove(key);
        }

    }

    /**
     * Serializes the whole object with JsonUtil and is what EventLogger.addEvent sends to the
     * reporter.
     */
    @Override
    public String toString() {
        String logObject = "";

        // Any exception from serialization is swallowed, so the method returns the initial empty
        // string, and EventLogger forwards that string as it is.
        try {
            logObject = JsonUtil.toJsonString(this);
        } catch (Exception e) {
        }

        return logObject;
    }

    /**
     * Shortcut for an event with no arguments: it logs the name at debug level, builds the event
     * and passes it on. If EventLogger has no reporter, the event is silently dropped.
     */
    public static void addEvent(String eventName) {
        Logger2.debug("UserEvent", "addEvent=" + eventName);
        UserEvent userEvent = new UserEvent(eventName);
        // The sequence number and serialization happen inside this call, not here.
        EventLogger.addEvent(userEvent);
    }

    /**
     * Same path as the one-argument form, but it attaches a single key-value pair first. For
     * example, addEvent(COURSE_START, COURSE_START_PARAM_BLE, v) sends event_args holding
     * ble_status mapped to v.
     */
    public static void addEvent(String eventName, String keyType, String value) {
        Logger2.debug("UserEvent", "addEvent=" + eventName);
        Logger2.debug("UserEvent", "key=" + keyType);
        Logger2.debug("UserEvent", "value=" + value);
        UserEvent userEvent = new UserEvent(eventName);
        // This creates event_args with exactly one entry, since the object is new.
        userEvent.addEventArgs(keyType, value);
        EventLogger.addEvent(userEvent);
    }

}
