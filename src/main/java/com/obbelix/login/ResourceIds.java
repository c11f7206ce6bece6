/*
 * Holds a flat table of named int identifiers as public static final fields of a final class with
 * no methods or instance state; other code reads a field by name to get its number. Every value is
 * a literal written in source, and none is computed from another. Most fields receive their
 * literal in the declaration and are compile-time constants. The nineteen others are blank finals
 * filled in by the static block at the end. The two kinds differ for callers: literal constants
 * are copied into callers when those are compiled, while the blank finals are read at run time and
 * cause the class to be initialized on first read.
 */
package com.obbelix.login;

/**
 * 字符串资源 ID
 */
public final class ResourceIds {

    /**
     * The four action_ values are consecutive, 2131231180 to 2131231183, ordered by the
     * alphabetical order of their suffixes: back, close, complete, settings. Declaration order
     * does not follow value order, since action_settings is declared first yet holds the highest.
     * Nothing here depends on declaration order, because every initializer is an independent
     * literal.
     */
    public static final int action_settings = 2131231183;
    public static final int action_back = 2131231180;
    public static final int action_close = 2131231181;
    public static final int action_complete = 2131231182;

    /**
     * search_menu_title (2131230739), status_bar_notification_info_overflow (2131230740) and close
     * (2131230741) are adjacent values spread over separate groups. Together with the other low
     * fields up to usb_permission_diny and the nineteen non-font abc_ fields, they fill every
     * number from 2131230720 through 2131230753 with no gap: thirty-four fields for thirty-four
     * values.
     */
    public static final int search_menu_title = 2131230739;
    public static final int close = 2131230741;

    /**
     * These values are not adjacent: disconnect_device is 2131230742, pen_service_busy 2131230748
     * and usb_permission_diny 2131230753, the top of the lower numeric block. The numbers in
     * between belong to the load, notify_device_info, ota, robot_pen_service and state_sync fields
     * declared further down.
     */
    public static final int disconnect_device = 2131230742;
    public static final int pen_service_busy = 2131230748;
    public static final int usb_permission_diny = 2131230753;
    public static final int status_bar_notification_info_overflow = 2131230740;

    /**
     * Blank final, declared without a value and assigned once in the static block, as Java
     * requires before class initialization completes. It is not a constant variable, so callers
     * read 2131231184 at run time instead of having it copied into their own code. It also cannot
     * serve as a switch case label or an annotation element value. Its value sits directly below
     * app_name at 2131231185.
     */
    public static final int app_exit_message;

    /**
     * load_end, load_failed and loading hold 2131230743, 2131230744 and 2131230745. The values
     * ascend in alphabetical name order, not declaration order. The next number, 2131230746,
     * belongs to notify_device_info.
     */
    public static final int load_failed = 2131230744;
    public static final int load_end = 2131230743;
    public static final int loading = 2131230745;

    public static final int state_sync = 2131230752;

    /**
     * The three robot_pen_service fields hold 2131230749 to 2131230751 in declaration order. The
     * two renrador_ fields that follow belong to the upper block instead, at 2131231740 and
     * 2131231741, directly above reset_psw at 2131231739.
     */
    public static final int robot_pen_service = 2131230749;
    public static final int robot_pen_service_ready_content = 2131230750;
    public static final int robot_pen_service_started = 2131230751;
    public static final int notify_device_info = 2131230746;
    public static final int renrador_downloading = 2131231740;
    public static final int renrador_permission_request = 2131231741;

    public static final int ota = 2131230747;

    /**
     * Eight more blank finals, each assigned once in the static block and read at run time, so
     * none can appear where a compile-time constant is needed. regist receives 2131231731, the
     * first of an unbroken run through 2131231741. That run also covers regist_finish,
     * regist_next, regist_procotol, regist_procotol_agreement, regist_right_now, regist_success,
     * resend_verify_code, reset_psw and both renrador_ fields.
     */
    public static final int regist;
    public static final int resend_verify_code;
    public static final int reset_psw;
    public static final int send_validate_code;
    public static final int couter_time;
    public static final int input_phone;
    public static final int setting_protocol;
    public static final int empty_true_num;

    /**
     * The nine wrong_ blank finals receive the consecutive values 2131231865 to 2131231873 in the
     * static block, in the same order as declared here. Adding a blank final to this group also
     * needs an assignment there; otherwise compilation fails with the field left unassigned.
     */
    public static final int wrong_grade;
    public static final int wrong_phone_length;
    public static final int wrong_phone_num;
    public static final int wrong_protocol;
    public static final int wrong_psw;
    public static final int wrong_psw_length;
    public static final int wrong_repeat_psw;
    public static final int wrong_true_name;
    public static final int wrong_validate_code;
    /**
     * Declared apart from the other regist fields but given 2131231737, between regist_right_now
     * (2131231736) and resend_verify_code (2131231738).
     */
    public static final int regist_success;

    /**
     * From here on every field has a literal initializer, so each is a constant variable. javac
     * copies its number into every class that reads it, and such a read does not by itself
     * initialize this class. A changed value therefore reaches only callers that are recompiled;
     * those compiled earlier keep the old number.
     */
    public static final int app_name = 2131231185;
    public static final int dialog_right_button = 2131231292;
    public static final int dialog_left_button = 2131231291;
    public static final int hello_world = 2131231355;
    public static final int empty_message = 2131231294;
    public static final int loading_empty = 2131231377;
    public static final int loading_no_connection = 2131231378;
    public static final int loading_no_more_data = 2131231379;
    public static final int loading_progress = 2131231380;
    public static final int error_network = 2131231298;
    public static final int error_response_data = 2131231308;
    public static final int loading_retry = 2131231381;
    /**
     * The three wifi_accept_ fields hold 2131231862 to 2131231864. They close the gap between
     * version_size (2131231861) and wrong_grade (2131231865), which gets its value in the static
     * block.
     */
    public static final int wifi_accept_message = 2131231863;
    public static final int wifi_accept_continue = 2131231862;
    public static final int wifi_accept_play_message = 2131231864;
    public static final int quit = 2131231730;
    public static final int setting_push_switcher = 2131231783;
    public static final int setting_about = 2131231765;
    public static final int setting_about_protocol = 2131231767;
    public static final int setting_about_kefu = 2131231766;
    public static final int setting_domain = 2131231776;
    /**
     * The upload_ fields are scattered through the declarations, but their values run unbroken
     * from 2131231834 (upload_fail_dialog_cancel) to 2131231840 (upload_uploading).
     * upload_fail_dialog_title, at 2131231836, is the third value in that run.
     */
    public static final int upload_fail_dialog_title = 2131231836;
    public static final int my_message = 2131231405;
    public static final int setting_password = 2131231781;
    public static final int setting_logout = 2131231779;
    public static final int setting_logout_hint = 2131231780;
    public static final int network = 2131231407;
    public static final int settings = 2131231785;
    public static final int detect_title = 2131231280;
    public static final int device = 2131231281;
    public static final int first_tip = 2131231339;
    public static final int second_tip = 2131231761;
    public static final int device_success_tip = 2131231288;
    public static final int device_success_enter_room_tip = 2131231287;
    public static final int device_error_tip = 2131231283;
    public static final int device_error_tip_first = 2131231284;
    public static final int exit_room = 2131231335;
    public static final int error_feed_upload = 2131231297;
    public static final int board = 2131231188;
    public static final int net_status = 2131231406;
    public static final int buffer_progress = 2131231196;
    public static final int download_progress = 2131231293;
    public static final int unzip_progress = 2131231828;
    public static final int menu_enter_room = 2131231395;
    public static final int pen_charge = 2131231414;
    public static final int pen_device = 2131231415;
    public static final int pen_status_connected = 2131231416;
    public static final int pen_status_unconnected = 2131231417;
    public static final int show_courseware = 2131231786;
    public static final int update_start = 2131231833;
    public static final int zoom = 2131231874;
    public static final int update_download_progress = 2131231831;
    public static final int board_reconnect = 2131231193;
    public static final int clear_screen = 2131231204;
    public static final int power_on = 2131231432;
    /**
     * The nine error_request_ fields occupy 2131231299 through 2131231307 in alphabetical order of
     * their suffixes, so error_request_error_server, declared late in the group, holds the lowest.
     * error_network (2131231298) sits just below the run and error_response_data (2131231308) just
     * above it.
     */
    public static final int error_request_not_found_cache_error = 2131231302;
    public static final int error_request_protocol_exception = 2131231304;
    public static final int error_request_unknown_host_error = 2131231306;
    public static final int error_request_url_error = 2131231307;
    public static final int error_request_timeout = 2131231305;
    public static final int error_request_error_server = 2131231299;
    public static final int error_request_error_storage = 2131231301;
    public static final int error_request_error_space = 2131231300;
    public static final int error_request_params = 2131231303;
    /**
     * The version_ values run from 2131231852 (version_check) to 2131231861 (version_size) with no
     * gap. This includes the download and install fields declared further down.
     */
    public static final int version_check = 2131231852;
    public static final int version_code = 2131231853;
    public static final int version_name = 2131231860;
    public static final int update_dialog_menu = 2131231829;
    public static final int version_hint = 2131231858;
    public static final int version_size = 2131231861;
    public static final int setting_clear_cache_hint = 2131231775;
    public static final int setting_clear_cache = 2131231774;
    public static final int setting_cache = 2131231769;
    public static final int setting_cache_courseware = 2131231771;
    public static final int setting_cache_other = 2131231772;
    public static final int setting_cache_store = 2131231773;
    public static final int setting_cache_cleared = 2131231770;
    public static final int upload_fail_dialog_cancel = 2131231834;
    public static final int upload_fail_dialog_reupload = 2131231835;
    public static final int version_install_fail = 2131231859;
    public static final int version_download_fail = 2131231855;
    public static final int version_download_progress = 2131231856;
    public static final int version_download_retry = 2131231857;
    public static final int version_download_browser = 2131231854;
    public static final int update_dialog_title = 2131231830;
    public static final int update_no_tip = 2131231832;
    public static final int upload_stop = 2131231837;
    public static final int preferential_detail = 2131231719;
    public static final int error_obbelix = 2131231309;
    public static final int preferential_new = 2131231720;
    public static final int upload_stop_des = 2131231838;
    public static final int permission_ask = 2131231418;
    public static final int permission_ask_des = 2131231419;
    /**
     * The button_ values run from 2131231197 to 2131231201 in alphabetical order of their
     * suffixes, so button_connecting, declared second, holds the lowest.
     */
    public static final int button_detecting = 2131231198;
    public static final int button_connecting = 2131231197;
    public static final int button_finish = 2131231199;
    public static final int button_next = 2131231200;
    public static final int button_retry = 2131231201;
    public static final int device_detect_retry = 2131231282;
    public static final int eval_title = 2131231334;
    public static final int upload_success = 2131231839;
    public static final int upload_uploading = 2131231840;
    public static final int user_setting = 2131231848;
    public static final int user_nickname = 2131231847;
    public static final int setting_qa = 2131231784;
    public static final int user_call = 2131231845;
    public static final int setting_kefu_phone_tv = 2131231778;
    public static final int setting_kefu_phone = 2131231777;
    public static final int setting_allow_no_wifi = 2131231768;
    /**
     * The two bluetooth dialog buttons take 2131231289 and 2131231290, directly below
     * dialog_left_button (2131231291) and dialog_right_button (2131231292). The four dialog_
     * button fields therefore form one consecutive run.
     */
    public static final int dialog_bluetooth_left_button = 2131231289;
    public static final int dialog_bluetooth_right_button = 2131231290;
    public static final int tip_bluetooth_open = 2131231820;
    public static final int tip_bluetooth_unsupported = 2131231821;
    public static final int title_request_bluetooth = 2131231824;
    public static final int title_connect_board = 2131231822;
    public static final int board_connect = 2131231189;
    public static final int board_disconnect = 2131231192;
    public static final int board_detecting = 2131231191;
    public static final int board_connected = 2131231190;
    public static final int board_reconnect_toast = 2131231194;
    public static final int course_homework = 2131231242;
    /**
     * The six pull_to_refresh_ fields span 2131231723 to 2131231728. The from_bottom variants take
     * the lower three and the plain ones the upper three. Within each trio the values go pull,
     * refreshing, release, which differs from the pull, release, refreshing order of the
     * declarations.
     */
    public static final int pull_to_refresh_pull_label = 2131231726;
    public static final int pull_to_refresh_release_label = 2131231728;
    public static final int pull_to_refresh_refreshing_label = 2131231727;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131231723;
    public static final int pull_to_refresh_from_bottom_release_label = 2131231725;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131231724;
    public static final int course_contact_xg = 2131231238;
    public static final int course_evaluation = 2131231240;
    public static final int course_ack = 2131231208;
    /**
     * login, login_fail and login_success, at 2131231382 to 2131231384, follow straight on from
     * the five loading_ fields at 2131231377 to 2131231381.
     */
    public static final int login = 2131231382;
    public static final int login_fail = 2131231383;
    public static final int login_success = 2131231384;
    public static final int next = 2131231408;
    public static final int regist_finish = 2131231732;
    public static final int regist_right_now = 2131231736;
    public static final int regist_next = 2131231733;
    public static final int verify_code_time_count = 2131231851;
    public static final int set_psw = 2131231764;
    public static final int regist_procotol = 2131231734;
    public static final int regist_procotol_agreement = 2131231735;
    public static final int input_psw = 2131231360;
    public static final int forget_psw = 2131231340;
    public static final int get_verify_code = 2131231341;
    public static final int input_true_name = 2131231361;
    public static final int input_verify_code = 2131231362;
    public static final int input_new_psw_repeat = 2131231358;
    public static final int input_new_psw = 2131231357;
    public static final int msg_teacher_in = 2131231404;
    public static final int msg_course_timeout = 2131231403;
    public static final int title_teacher_in = 2131231825;
    public static final int title_course_timeout = 2131231823;
    public static final int course_history_video = 2131231241;
    public static final int course_class_title = 2131231229;
    public static final int course_out_class_message = 2131231250;
    public static final int course_out_class_left_button = 2131231249;
    public static final int course_out_class_right_button = 2131231251;
    public static final int course_in_class_message = 2131231246;
    public static final int course_in_class_left_button = 2131231245;
    public static final int course_in_class_right_button = 2131231247;
    public static final int eval_impression = 2131231323;
    public static final int eval_ability = 2131231310;
    public static final int eval_experience_test = 2131231320;
    public static final int eval_experience_formal = 2131231316;
    public static final int eval_congratulate = 2131231314;
    public static final int eval_hint_1 = 2131231321;
    public static final int course_class_report = 2131231228;
    public static final int eval_subtitle2 = 2131231331;
    public static final int eval_subtitle3 = 2131231332;
    public static final int eval_hint_2 = 2131231322;
    public static final int eval_submit = 2131231329;
    public static final int eval_exit_hint = 2131231315;
    public static final int eval_success = 2131231333;
    public static final int eval_menu = 2131231328;
    public static final int eval_subtitle1 = 2131231330;
    public static final int course_complete = 2131231230;
    public static final int valid_date_format = 2131231849;
    public static final int current_week = 2131231276;
    /**
     * course_type_0 to course_type_4 are consecutive, so course_type_3 holds 2131231264 + 3 =
     * 2131231267. The class offers no lookup by index, so each value is reached only through its
     * own field.
     */
    public static final int course_type_0 = 2131231264;
    public static final int course_type_1 = 2131231265;
    public static final int course_type_2 = 2131231266;
    public static final int course_type_3 = 2131231267;
    public static final int course_type_4 = 2131231268;
    public static final int course_schedule = 2131231252;
    public static final int course_detail = 2131231239;
    public static final int course_complete_filter = 2131231231;
    public static final int course_complete_filter_grade = 2131231232;
    public static final int course_complete_filter_subject = 2131231233;
    public static final int course_complete_filter_time = 2131231234;
    public static final int course_complete_list_empty = 2131231235;
    public static final int course_complete_list_error = 2131231236;
    public static final int course_todo_list_empty = 2131231256;
    public static final int course_todo_list_error = 2131231257;
    public static final int date_today = 2131231277;
    public static final int date_tomorrow = 2131231278;
    public static final int today = 2131231826;
    public static final int course_todo = 2131231255;
    public static final int course_todo_show = 2131231258;
    public static final int course_todo_wait = 2131231263;
    public static final int course_todo_start = 2131231259;
    public static final int course_more_finish = 2131231248;
    public static final int user_balance = 2131231841;
    public static final int user_call_xg = 2131231846;
    public static final int qrcode_tip = 2131231729;
    public static final int user_ble_manager = 2131231843;
    public static final int user_ble_connected = 2131231842;
    public static final int user_ble_unconnect = 2131231844;
    public static final int course_video_title = 2131231269;
    public static final int course_center_main_empty = 2131231219;
    public static final int course_center_submit_success = 2131231222;
    public static final int course_center_submit_success_info = 2131231223;
    /**
     * The nineteen course_center fields, counting course_center itself at 2131231209 and the three
     * declared just above it, fill 2131231209 to 2131231227 without a gap.
     */
    public static final int course_center = 2131231209;
    public static final int course_center_list_empty = 2131231218;
    public static final int course_center_unknown = 2131231226;
    public static final int course_center_period = 2131231221;
    public static final int course_center_last_period = 2131231217;
    public static final int course_center_cost = 2131231212;
    public static final int course_center_confirm = 2131231210;
    public static final int course_center_enroll = 2131231215;
    public static final int course_center_confirm_info = 2131231211;
    public static final int course_center_teacher = 2131231224;
    public static final int course_center_manager = 2131231220;
    public static final int course_center_want_enroll = 2131231227;
    public static final int course_center_time = 2131231225;
    public static final int course_center_course_id = 2131231213;
    public static final int course_center_course_sequence = 2131231214;
    public static final int course_center_invalid_phone = 2131231216;
    public static final int course_todo_start_remind_title = 2131231262;
    public static final int course_todo_start_remind_content = 2131231261;
    public static final int course_todo_start_remind_button = 2131231260;
    public static final int course_homework_1 = 2131231243;
    public static final int course_homework_2 = 2131231244;
    /**
     * teacher_level_0 to teacher_level_5 hold 2131231808 to 2131231813. sure, declared much later,
     * holds 2131231807, just below them.
     */
    public static final int teacher_level_0 = 2131231808;
    public static final int teacher_level_1 = 2131231809;
    public static final int teacher_level_2 = 2131231810;
    public static final int teacher_level_3 = 2131231811;
    public static final int teacher_level_4 = 2131231812;
    public static final int teacher_level_5 = 2131231813;
    public static final int course_start = 2131231253;
    public static final int course_teacher_age = 2131231254;
    public static final int device_not_found = 2131231285;
    public static final int help = 2131231356;
    public static final int device_not_found_retry = 2131231286;
    public static final int string_help_text = 2131231787;
    public static final int unknown = 2131231827;
    /**
     * The nineteen subject_ fields fill 2131231788 to 2131231806 in alphabetical name order, not
     * declaration order. For example, subject_chinese is declared first yet holds 2131231792,
     * while subject_all, declared near the end, holds the lowest value, 2131231788.
     */
    public static final int subject_chinese = 2131231792;
    public static final int subject_math = 2131231798;
    public static final int subject_english = 2131231793;
    public static final int subject_ultra_math = 2131231804;
    public static final int subject_physics = 2131231800;
    public static final int subject_chemical = 2131231791;
    public static final int subject_biology = 2131231790;
    public static final int subject_politics = 2131231801;
    public static final int subject_geography = 2131231794;
    public static final int subject_history = 2131231795;
    public static final int subject_science = 2131231802;
    public static final int subject_zonghe = 2131231806;
    public static final int subject_tech = 2131231803;
    public static final int subject_moral = 2131231799;
    public static final int subject_history_society = 2131231796;
    public static final int subject_all = 2131231788;
    public static final int subject_wenzong = 2131231805;
    public static final int subject_lizong = 2131231797;
    public static final int subject_ancient_chinese = 2131231789;
    public static final int courseware_url_empty = 2131231274;
    public static final int courseware_download_error = 2131231270;
    public static final int courseware_not_ready = 2131231272;
    public static final int courseware_not_point = 2131231271;
    public static final int courseware_path_empty = 2131231273;
    public static final int app_setting = 2131231186;
    public static final int course_complete_list_filter_empty = 2131231237;
    public static final int select_grade = 2131231762;
    /**
     * grade_01 to grade_12 are twelve consecutive values, 2131231342 to 2131231353, so grade_NN
     * equals 2131231341 + NN. For grade_07 that gives 2131231341 + 7 = 2131231348, matching its
     * literal. select_grade, declared just above, lies elsewhere at 2131231762.
     */
    public static final int grade_01 = 2131231342;
    public static final int grade_02 = 2131231343;
    public static final int grade_03 = 2131231344;
    public static final int grade_04 = 2131231345;
    public static final int grade_05 = 2131231346;
    public static final int grade_06 = 2131231347;
    public static final int grade_07 = 2131231348;
    public static final int grade_08 = 2131231349;
    public static final int grade_09 = 2131231350;
    public static final int grade_10 = 2131231351;
    public static final int grade_11 = 2131231352;
    public static final int grade_12 = 2131231353;
    public static final int sure = 2131231807;
    public static final int filter_grade = 2131231336;
    public static final int filter_subject = 2131231337;
    public static final int filter_time = 2131231338;
    /**
     * time_00 to time_05 continue straight after teacher_level_5 (2131231813), so time_05 is
     * 2131231814 + 5 = 2131231819.
     */
    public static final int time_00 = 2131231814;
    public static final int time_01 = 2131231815;
    public static final int time_02 = 2131231816;
    public static final int time_03 = 2131231817;
    public static final int time_04 = 2131231818;
    public static final int time_05 = 2131231819;
    /**
     * Each eval_ option trio or quartet sits next to its heading field. eval_ability (2131231310)
     * is followed by its options at 2131231311 to 2131231313. eval_impression (2131231323) is
     * followed by options 2131231324 to 2131231327. The experience options, 2131231317 to
     * 2131231319, lie between eval_experience_formal and eval_experience_test.
     */
    public static final int eval_ability_opt1 = 2131231311;
    public static final int eval_ability_opt2 = 2131231312;
    public static final int eval_ability_opt3 = 2131231313;
    public static final int eval_experience_opt1 = 2131231317;
    public static final int eval_experience_opt2 = 2131231318;
    public static final int eval_experience_opt3 = 2131231319;
    public static final int eval_impression_opt1 = 2131231324;
    public static final int eval_impression_opt2 = 2131231325;
    public static final int eval_impression_opt3 = 2131231326;
    public static final int eval_impression_opt4 = 2131231327;

    /**
     * The nine library_roundedimageview_ fields are consecutive, 2131231364 to 2131231372, in
     * alphabetical order of their suffixes. define_roundedimageview, one line above, lies
     * elsewhere at 2131231279, between date_tomorrow (2131231278) and detect_title (2131231280).
     */
    public static final int define_roundedimageview = 2131231279;
    public static final int library_roundedimageview_author = 2131231364;
    public static final int library_roundedimageview_authorWebsite = 2131231365;
    public static final int library_roundedimageview_isOpenSource = 2131231366;
    public static final int library_roundedimageview_libraryDescription = 2131231367;
    public static final int library_roundedimageview_libraryName = 2131231368;
    public static final int library_roundedimageview_libraryVersion = 2131231369;
    public static final int library_roundedimageview_libraryWebsite = 2131231370;
    public static final int library_roundedimageview_licenseId = 2131231371;
    public static final int library_roundedimageview_repositoryLink = 2131231372;
    public static final int appbar_scrolling_view_behavior = 2131231187;

    /**
     * password_toggle_content_description (2131231409) and the four path_ fields (2131231410 to
     * 2131231413) form one run that ends just below pen_charge at 2131231414.
     */
    public static final int character_counter_pattern = 2131231203;
    public static final int bottom_sheet_behavior = 2131231195;
    public static final int password_toggle_content_description = 2131231409;
    public static final int path_password_eye = 2131231410;
    public static final int path_password_eye_mask_strike_through = 2131231411;
    public static final int path_password_eye_mask_visible = 2131231412;
    public static final int path_password_strike_through = 2131231413;

    /**
     * The abc_ fields that are not font families hold 2131230720 to 2131230738, the lowest values
     * in the class. The twelve abc_font_family_ fields below them sit instead at 2131231166 to
     * 2131231177.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    /**
     * The twelve abc_font_family_ values run from 2131231166 to 2131231177 in declaration order,
     * and the body, button, caption, display, headline, menu, subhead and title names follow
     * alphabetical order too.
     */
    public static final int abc_font_family_body_1_material = 2131231166;
    public static final int abc_font_family_body_2_material = 2131231167;
    public static final int abc_font_family_button_material = 2131231168;
    public static final int abc_font_family_caption_material = 2131231169;
    public static final int abc_font_family_display_1_material = 2131231170;
    public static final int abc_font_family_display_2_material = 2131231171;
    public static final int abc_font_family_display_3_material = 2131231172;
    public static final int abc_font_family_display_4_material = 2131231173;
    public static final int abc_font_family_headline_material = 2131231174;
    public static final int abc_font_family_menu_material = 2131231175;
    public static final int abc_font_family_subhead_material = 2131231176;
    public static final int abc_font_family_title_material = 2131231177;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;

    static {
        // Runs once, during class initialization, after the literal field initializers above. It
        // only assigns the nineteen blank finals, so that ordering changes no value. Each
        // assignment must appear here exactly once: removing one leaves a final unassigned, and
        // adding a second is rejected by the compiler. The assignments are listed alphabetically,
        // and their values ascend with them, starting at 2131231184.
        app_exit_message = 2131231184;
        // couter_time gets 2131231275, between courseware_path_empty (2131231274) and current_week
        // (2131231276).
        couter_time = 2131231275;
        empty_true_num = 2131231295;
        input_phone = 2131231359;
        regist = 2131231731;
        regist_success = 2131231737;
        resend_verify_code = 2131231738;
        reset_psw = 2131231739;
        send_validate_code = 2131231763;
        setting_protocol = 2131231782;
        // wrong_grade through wrong_validate_code are assigned values one apart, so wrong_psw, the
        // fifth, is 2131231865 + 4 = 2131231869.
        wrong_grade = 2131231865;
        wrong_phone_length = 2131231866;
        wrong_phone_num = 2131231867;
        wrong_protocol = 2131231868;
        wrong_psw = 2131231869;
        wrong_psw_length = 2131231870;
        wrong_repeat_psw = 2131231871;
        wrong_true_name = 2131231872;
        wrong_validate_code = 2131231873;
    }
}
