/*
 * Gives each drawable name a fixed int identifier as a public static final constant, so that other
 * code can refer to an image by its name and pass the number on. Every value has the high half
 * 0x7f03. The low half grows as the names go in alphabetical order, so no two names share a value.
 * The class has no methods and no mutable state; it is only read.
 */
package com.obbelix.resources;

/**
 * All members are compile-time constants, so javac copies each value into any code that reads it.
 * A changed value reaches those callers only once they are recompiled as well.
 */
public final class DrawableRes {
    /**
     * From here the low half starts at 0x0000 and rises by one per name, up to full_screen at
     * 0x0035.
     */
    public static final int arrow_album_select_down = 0x7f030000;
    public static final int arrow_album_select_up = 0x7f030001;
    public static final int arrow_back = 0x7f030002;
    public static final int arrow_playback_back = 0x7f030003;
    public static final int arrow_to_album = 0x7f030004;
    /**
     * The three battery backgrounds sit at 0x05, 0x06 and 0x07 in the alphabetical order green,
     * red, yellow. Adding an offset to bg_battery_green therefore does not follow any level order.
     */
    public static final int bg_battery_green = 0x7f030005;
    public static final int bg_battery_red = 0x7f030006;
    public static final int bg_battery_yellow = 0x7f030007;
    public static final int bg_evaluation_header = 0x7f030008;
    public static final int bg_loading_empty = 0x7f030009;
    public static final int bg_loading_retry = 0x7f03000a;
    public static final int bg_user_head = 0x7f03000b;
    /**
     * The four board states take the consecutive values 0x0c to 0x0f.
     */
    public static final int board_connected = 0x7f03000c;
    public static final int board_detecting = 0x7f03000d;
    public static final int board_power_on = 0x7f03000e;
    public static final int board_reconnect = 0x7f03000f;
    public static final int boot_cover_bg = 0x7f030010;
    public static final int btn_back_grey = 0x7f030011;
    public static final int btn_back_white = 0x7f030012;
    public static final int card_bg_dark = 0x7f030013;
    public static final int card_bg_light = 0x7f030014;
    public static final int card_unknown = 0x7f030015;
    /**
     * The off variant comes just before the on variant, so comm_fuction_switch_on is
     * comm_fuction_switch_off + 1.
     */
    public static final int comm_fuction_switch_off = 0x7f030016;
    public static final int comm_fuction_switch_on = 0x7f030017;
    public static final int comm_thumbnail_default = 0x7f030018;
    public static final int course_play_student_v_tag = 0x7f030019;
    public static final int course_play_teacher_v_tag = 0x7f03001a;
    /**
     * Each numbered variant follows its base name directly. For example, course_subject_math is
     * 0x25 and course_subject_math_4 is 0x25 + 3 = 0x28.
     */
    public static final int course_subject_biology = 0x7f03001b;
    public static final int course_subject_biology_2 = 0x7f03001c;
    public static final int course_subject_chemical = 0x7f03001d;
    public static final int course_subject_chemical_2 = 0x7f03001e;
    public static final int course_subject_chinese = 0x7f03001f;
    public static final int course_subject_english = 0x7f030020;
    public static final int course_subject_english_2 = 0x7f030021;
    public static final int course_subject_geography = 0x7f030022;
    public static final int course_subject_geography_2 = 0x7f030023;
    public static final int course_subject_history = 0x7f030024;
    public static final int course_subject_math = 0x7f030025;
    public static final int course_subject_math_2 = 0x7f030026;
    public static final int course_subject_math_3 = 0x7f030027;
    public static final int course_subject_math_4 = 0x7f030028;
    public static final int course_subject_meeting = 0x7f030029;
    public static final int course_subject_physical = 0x7f03002a;
    public static final int course_subject_physical_2 = 0x7f03002b;
    public static final int course_subject_physical_3 = 0x7f03002c;
    public static final int course_subject_physical_4 = 0x7f03002d;
    public static final int course_subject_politicsl = 0x7f03002e;
    public static final int course_subject_science = 0x7f03002f;
    public static final int course_subject_testing = 0x7f030030;
    public static final int course_subject_ultra_math = 0x7f030031;
    public static final int cover_logo = 0x7f030032;
    public static final int detect_progress = 0x7f030033;
    public static final int eraser = 0x7f030034;
    public static final int full_screen = 0x7f030035;
    /**
     * The value 0x7f030036 lies between full_screen and icon_4g and has no name in this class.
     * Arithmetic that crosses this point is off by one: full_screen + 1 is 0x7f030036, not
     * icon_4g's 0x7f030037.
     */
    public static final int icon_4g = 0x7f030037;
    public static final int icon_answer_right = 0x7f030038;
    public static final int icon_answer_wrong = 0x7f030039;
    public static final int icon_arrow_down = 0x7f03003a;
    public static final int icon_arrow_right = 0x7f03003b;
    public static final int icon_back_button = 0x7f03003c;
    public static final int icon_balance_course = 0x7f03003d;
    /**
     * In each state pair here the second state is the first + 1: check normal/selected, eye
     * normal/selected, eval rating and smile empty/fill, and star normal/yellow.
     */
    public static final int icon_check_normal = 0x7f03003e;
    public static final int icon_check_selected = 0x7f03003f;
    public static final int icon_clear = 0x7f030040;
    public static final int icon_connect = 0x7f030041;
    public static final int icon_course_play = 0x7f030042;
    public static final int icon_cup = 0x7f030043;
    public static final int icon_default_avatar = 0x7f030044;
    public static final int icon_e = 0x7f030045;
    public static final int icon_eval = 0x7f030046;
    public static final int icon_eval_complete = 0x7f030047;
    public static final int icon_eval_rating_empty = 0x7f030048;
    public static final int icon_eval_rating_fill = 0x7f030049;
    public static final int icon_eval_smile_empty = 0x7f03004a;
    public static final int icon_eval_smile_fill = 0x7f03004b;
    public static final int icon_eye_normal = 0x7f03004c;
    public static final int icon_eye_selected = 0x7f03004d;
    public static final int icon_filter_blue_down = 0x7f03004e;
    public static final int icon_filter_down = 0x7f03004f;
    public static final int icon_filter_up = 0x7f030050;
    public static final int icon_left_slide = 0x7f030051;
    public static final int icon_nonet = 0x7f030052;
    public static final int icon_pause = 0x7f030053;
    public static final int icon_play = 0x7f030054;
    public static final int icon_point = 0x7f030055;
    public static final int icon_qa_answer = 0x7f030056;
    public static final int icon_qa_question = 0x7f030057;
    public static final int icon_right_slide = 0x7f030058;
    public static final int icon_setting = 0x7f030059;
    public static final int icon_setting_qrcode = 0x7f03005a;
    public static final int icon_star_normal = 0x7f03005b;
    public static final int icon_star_yellow = 0x7f03005c;
    public static final int icon_tel = 0x7f03005d;
    public static final int icon_upload = 0x7f03005e;
    public static final int icon_upload_success = 0x7f03005f;
    public static final int icon_v = 0x7f030060;
    public static final int icon_wifi = 0x7f030061;
    public static final int icon_zan = 0x7f030062;
    /**
     * The 24 frames loading_p_00 to loading_p_23 run without a gap from 0x63 to 0x7a. Frame n for
     * n in 0..23 therefore equals loading_p_00 + n; for example, n = 10 gives 0x63 + 10 = 0x6d,
     * which is loading_p_10. A value of n outside that range reaches pen_black or arrow_to_album
     * instead of a frame.
     */
    public static final int loading_p_00 = 0x7f030063;
    public static final int loading_p_01 = 0x7f030064;
    public static final int loading_p_02 = 0x7f030065;
    public static final int loading_p_03 = 0x7f030066;
    public static final int loading_p_04 = 0x7f030067;
    public static final int loading_p_05 = 0x7f030068;
    public static final int loading_p_06 = 0x7f030069;
    public static final int loading_p_07 = 0x7f03006a;
    public static final int loading_p_08 = 0x7f03006b;
    public static final int loading_p_09 = 0x7f03006c;
    public static final int loading_p_10 = 0x7f03006d;
    public static final int loading_p_11 = 0x7f03006e;
    public static final int loading_p_12 = 0x7f03006f;
    public static final int loading_p_13 = 0x7f030070;
    public static final int loading_p_14 = 0x7f030071;
    public static final int loading_p_15 = 0x7f030072;
    public static final int loading_p_16 = 0x7f030073;
    public static final int loading_p_17 = 0x7f030074;
    public static final int loading_p_18 = 0x7f030075;
    public static final int loading_p_19 = 0x7f030076;
    public static final int loading_p_20 = 0x7f030077;
    public static final int loading_p_21 = 0x7f030078;
    public static final int loading_p_22 = 0x7f030079;
    public static final int loading_p_23 = 0x7f03007a;
    /**
     * The five pen colours take 0x7b to 0x7f in alphabetical order, not in any palette order.
     */
    public static final int pen_black = 0x7f03007b;
    public static final int pen_blue = 0x7f03007c;
    public static final int pen_green = 0x7f03007d;
    public static final int pen_orange = 0x7f03007e;
    public static final int pen_red = 0x7f03007f;
    /**
     * pressed is normal + 1 here, and the same holds for the seekbar thumb pair below.
     */
    public static final int photoselector_checkbox_normal = 0x7f030080;
    public static final int photoselector_checkbox_pressed = 0x7f030081;
    public static final int pop_arrow = 0x7f030082;
    public static final int power_low = 0x7f030083;
    public static final int prompt_right_arrow = 0x7f030084;
    public static final int quit_full_screen = 0x7f030085;
    public static final int seekbar_thumb_normal = 0x7f030086;
    public static final int seekbar_thumb_pressed = 0x7f030087;
    /**
     * Each tab has its normal id immediately followed by its selected id, so selected = normal + 1
     * for course, history and user.
     */
    public static final int tab_icon_course_normal = 0x7f030088;
    public static final int tab_icon_course_selected = 0x7f030089;
    public static final int tab_icon_history_normal = 0x7f03008a;
    public static final int tab_icon_history_selected = 0x7f03008b;
    public static final int tab_icon_user_normal = 0x7f03008c;
    public static final int tab_icon_user_selected = 0x7f03008d;
    public static final int upload_right_arrow = 0x7f03008e;
    public static final int v_open_failed = 0x7f03008f;
    public static final int video_expand = 0x7f030090;
    /**
     * The zoom group closes the table, and zoom_off_normal at 0x7f030093 is the highest value. Of
     * the 148 values from 0x7f030000 through it, 147 have a name.
     */
    public static final int zoom = 0x7f030091;
    public static final int zoom_off_active = 0x7f030092;
    public static final int zoom_off_normal = 0x7f030093;
}
