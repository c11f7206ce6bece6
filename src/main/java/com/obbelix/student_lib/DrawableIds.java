/*
 * Holds named int constants that other code passes around as plain numbers, each one a static
 * final int read through the class name. In declaration order the values rise in step with the
 * alphabetical order of the names, from 2130903040 up to 2130903185, with some numbers skipped
 * along the way. Most fields get their value in the declaration, but a handful are left blank and
 * assigned in the static block at the end, which runs once when the class is first initialized.
 * Only the fields with an inline initializer are constant expressions, so only those can serve as
 * switch case labels or annotation values.
 */
package com.obbelix.student_lib;

/**
 * Declared final so it cannot be subclassed; callers need no instance because every member is
 * static.
 */
public final class DrawableIds {

    /**
     * Values begin at 2130903040, and the first five names take the consecutive numbers 2130903040
     * to 2130903044.
     */
    public static final int arrow_album_select_down = 2130903040;
    public static final int arrow_album_select_up = 2130903041;
    public static final int arrow_back = 2130903042;
    public static final int arrow_playback_back = 2130903043;
    public static final int arrow_to_album = 2130903044;
    /**
     * Numbers 2130903045 to 2130903047 are skipped, so adding 1 to arrow_to_album does not yield
     * bg_evaluation_header; the values are unique in this class but not gap-free.
     */
    public static final int bg_evaluation_header = 2130903048;
    public static final int bg_loading_empty = 2130903049;
    public static final int bg_loading_retry = 2130903050;
    public static final int bg_user_head = 2130903051;
    public static final int board_connected = 2130903052;
    public static final int board_detecting = 2130903053;
    public static final int board_power_on = 2130903054;
    public static final int board_reconnect = 2130903055;
    public static final int boot_cover_bg = 2130903056;
    public static final int btn_back_grey = 2130903057;
    public static final int btn_back_white = 2130903058;
    public static final int card_unknown = 2130903061;
    public static final int comm_fuction_switch_off = 2130903062;
    public static final int comm_fuction_switch_on = 2130903063;
    /**
     * Blank final: it has no initializer here and receives 2130903064 in the static block, so it
     * is not a constant expression and a switch cannot use it as a case label.
     */
    public static final int comm_thumbnail_default;
    public static final int course_play_student_v_tag = 2130903065;
    public static final int course_play_teacher_v_tag = 2130903066;
    public static final int course_subject_biology;
    /**
     * The base subject names are assigned in the static block while the numbered variants keep
     * inline values, yet the numbers still interleave: biology is 2130903067 and biology_2 is
     * 2130903068.
     */
    public static final int course_subject_biology_2 = 2130903068;
    public static final int course_subject_chemical;
    public static final int course_subject_chemical_2 = 2130903070;
    public static final int course_subject_chinese;
    public static final int course_subject_english;
    public static final int course_subject_english_2 = 2130903073;
    public static final int course_subject_geography;
    public static final int course_subject_geography_2 = 2130903075;
    public static final int course_subject_history;
    public static final int course_subject_math;
    public static final int course_subject_math_2 = 2130903078;
    /**
     * math through math_4 hold the consecutive values 2130903077 to 2130903080, and physical
     * through physical_4 likewise hold 2130903082 to 2130903085.
     */
    public static final int course_subject_math_3 = 2130903079;
    public static final int course_subject_math_4 = 2130903080;
    public static final int course_subject_meeting;
    public static final int course_subject_physical;
    public static final int course_subject_physical_2 = 2130903083;
    public static final int course_subject_physical_3 = 2130903084;
    public static final int course_subject_physical_4 = 2130903085;
    public static final int course_subject_politicsl;
    public static final int course_subject_science;
    public static final int course_subject_testing;
    public static final int course_subject_ultra_math;
    public static final int cover_logo = 2130903090;
    public static final int detect_progress = 2130903091;
    public static final int full_screen = 2130903093;
    public static final int icon_4g = 2130903095;
    public static final int icon_arrow_down = 2130903098;
    public static final int icon_arrow_right;
    public static final int icon_back_button = 2130903100;
    public static final int icon_balance_course = 2130903101;
    public static final int icon_check_normal = 2130903102;
    public static final int icon_check_selected = 2130903103;
    public static final int icon_clear;
    public static final int icon_connect = 2130903105;
    public static final int icon_course_play = 2130903106;
    public static final int icon_cup = 2130903107;
    public static final int icon_default_avatar = 2130903108;
    public static final int icon_eval = 2130903110;
    public static final int icon_eval_complete = 2130903111;
    public static final int icon_eval_rating_empty;
    public static final int icon_eval_rating_fill;
    public static final int icon_eval_smile_empty = 2130903114;
    public static final int icon_eval_smile_fill = 2130903115;
    public static final int icon_eye_normal = 2130903116;
    public static final int icon_eye_selected = 2130903117;
    public static final int icon_filter_blue_down = 2130903118;
    public static final int icon_filter_down = 2130903119;
    public static final int icon_filter_up = 2130903120;
    public static final int icon_left_slide = 2130903121;
    public static final int icon_nonet = 2130903122;
    public static final int icon_pause = 2130903123;
    public static final int icon_play = 2130903124;
    public static final int icon_point = 2130903125;
    public static final int icon_qa_answer = 2130903126;
    public static final int icon_qa_question = 2130903127;
    public static final int icon_right_slide = 2130903128;
    public static final int icon_setting = 2130903129;

    // 设置的二维码
    public static final int icon_setting_qrcode = 2130903130;
    /**
     * icon_setting is 2130903129 and icon_setting_qrcode 2130903130, after which 2130903131 and
     * 2130903132 are skipped before icon_tel.
     */
    public static final int icon_tel = 2130903133;
    public static final int icon_v = 2130903136;
    public static final int icon_wifi = 2130903137;
    public static final int icon_zan = 2130903138;
    /**
     * The 24 loading_p constants run without a gap from 2130903139 (loading_p_00) to 2130903162
     * (loading_p_23), so each suffix equals its value minus 2130903139; for example loading_p_05
     * is 2130903139 + 5 = 2130903144.
     */
    public static final int loading_p_00 = 2130903139;
    public static final int loading_p_01 = 2130903140;
    public static final int loading_p_02 = 2130903141;
    public static final int loading_p_03 = 2130903142;
    public static final int loading_p_04 = 2130903143;
    public static final int loading_p_05 = 2130903144;
    public static final int loading_p_06 = 2130903145;
    public static final int loading_p_07 = 2130903146;
    public static final int loading_p_08 = 2130903147;
    public static final int loading_p_09 = 2130903148;
    public static final int loading_p_10 = 2130903149;
    public static final int loading_p_11 = 2130903150;
    public static final int loading_p_12 = 2130903151;
    public static final int loading_p_13 = 2130903152;
    public static final int loading_p_14 = 2130903153;
    public static final int loading_p_15 = 2130903154;
    public static final int loading_p_16 = 2130903155;
    public static final int loading_p_17 = 2130903156;
    public static final int loading_p_18 = 2130903157;
    public static final int loading_p_19 = 2130903158;
    public static final int loading_p_20 = 2130903159;
    public static final int loading_p_21 = 2130903160;
    public static final int loading_p_22 = 2130903161;
    public static final int loading_p_23 = 2130903162;
    /**
     * After loading_p_23 the numbering jumps from 2130903162 to 2130903168.
     */
    public static final int photoselector_checkbox_normal = 2130903168;
    public static final int photoselector_checkbox_pressed = 2130903169;
    public static final int pop_arrow = 2130903170;
    public static final int power_low = 2130903171;
    public static final int prompt_right_arrow = 2130903172;
    public static final int seekbar_thumb_normal = 2130903174;
    public static final int seekbar_thumb_pressed = 2130903175;
    public static final int tab_icon_course_normal = 2130903176;
    public static final int tab_icon_course_selected = 2130903177;
    public static final int tab_icon_history_normal = 2130903178;
    public static final int tab_icon_history_selected = 2130903179;
    public static final int tab_icon_user_normal = 2130903180;
    public static final int tab_icon_user_selected = 2130903181;
    public static final int upload_right_arrow = 2130903182;
    public static final int v_open_failed = 2130903183;
    /**
     * Largest value in the class; every number the static block assigns is smaller than this one.
     */
    public static final int zoom = 2130903185;

    static {
        comm_thumbnail_default = 2130903064;
        course_subject_biology = 2130903067;
        course_subject_chemical = 2130903069;
        course_subject_chinese = 2130903071;
        course_subject_english = 2130903072;
        course_subject_geography = 2130903074;
        course_subject_history = 2130903076;
        course_subject_math = 2130903077;
        course_subject_meeting = 2130903081;
        course_subject_physical = 2130903082;
        course_subject_politicsl = 2130903086;
        course_subject_science = 2130903087;
        course_subject_testing = 2130903088;
        course_subject_ultra_math = 2130903089;
        icon_arrow_right = 2130903099;
        icon_clear = 2130903104;
        icon_eval_rating_empty = 2130903112;
        icon_eval_rating_fill = 2130903113;
    }

}
