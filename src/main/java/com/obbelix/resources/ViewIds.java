/*
 * Maps view identifier names to fixed int values through public static final fields of a final
 * class, so other code can name a view symbolically instead of writing a literal number. Most
 * fields are compile-time constants with their value on the declaration. A smaller set is declared
 * blank and gets its value in the static initializer at the end. There are no methods, and nothing
 * changes after class initialization. The split matters to callers: inline constants are copied
 * into any class that reads them when that class compiles, while blank finals are read from this
 * class at run time and can't serve as switch case labels.
 */
package com.obbelix.resources;

/**
 * Cache the id of the View used by java.
 */
public final class ViewIds {
    /**
     * Fields are declared in ASCII order of their names, so every upper-case name comes before the
     * lower-case ones, and scrollIndicatorUp sits before scrollView, scrollable and scrollview.
     * Values don't follow that order: BLOCK is 0x7f0f002d, BOTH is 0x7f0f0030 and BOTTOM is
     * 0x7f0f002b. Keep a new field in name order, and look up its value rather than infer it from
     * its neighbours.
     */
    public static final int BLOCK = 0x7f0f002d;
    public static final int BOTH = 0x7f0f0030;
    /**
     * BOTTOM is a different id from the lower-case bottom further down (0x7f0f002b here against
     * 0x7f0f0017). The same holds for TOP, LEFT, RIGHT, NONE, NORMAL and BOTH against their
     * lower-case twins. Java names are case-sensitive, so choosing the wrong case still compiles
     * but refers to another view id.
     */
    public static final int BOTTOM = 0x7f0f002b;
    /**
     * The four BaseQuickAdapter_ entries hold the lowest values in the table, 0x7f0f0000 through
     * 0x7f0f0003. References must spell their mixed-case names exactly as declared.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0f0000;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0f0001;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0f0002;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0f0003;
    public static final int LEFT = 0x7f0f004f;
    public static final int NONE = 0x7f0f0031;
    public static final int NORMAL = 0x7f0f002e;
    public static final int RIGHT = 0x7f0f0050;
    public static final int SELECT = 0x7f0f0032;
    public static final int TOP = 0x7f0f002c;
    public static final int TRIANGLE = 0x7f0f002f;
    /**
     * action0 and the action_ entries after it are ordinary compile-time constants. A class that
     * uses action_bar gets the literal 0x7f0f008f written into its own bytecode when it compiles.
     * Changing a value here therefore means recompiling every class that reads it, or those
     * classes keep the old number.
     */
    public static final int action0 = 0x7f0f017b;
    public static final int action_bar = 0x7f0f008f;
    public static final int action_bar_activity_content = 0x7f0f0004;
    public static final int action_bar_container = 0x7f0f008e;
    public static final int action_bar_root = 0x7f0f008a;
    public static final int action_bar_spinner = 0x7f0f0005;
    public static final int action_bar_subtitle = 0x7f0f006d;
    public static final int action_bar_title = 0x7f0f006c;
    public static final int action_container = 0x7f0f0178;
    public static final int action_context_bar = 0x7f0f0090;
    public static final int action_divider = 0x7f0f017f;
    public static final int action_image = 0x7f0f0179;
    public static final int action_menu_divider = 0x7f0f0006;
    public static final int action_menu_presenter = 0x7f0f0007;
    public static final int action_mode_bar = 0x7f0f008c;
    public static final int action_mode_bar_stub = 0x7f0f008b;
    public static final int action_mode_close_button = 0x7f0f006e;
    public static final int action_text = 0x7f0f017a;
    public static final int actions = 0x7f0f0188;
    public static final int activity_chooser_view_content = 0x7f0f006f;
    public static final int add = 0x7f0f0041;
    public static final int alertTitle = 0x7f0f0083;
    public static final int all = 0x7f0f0055;
    public static final int always = 0x7f0f0059;
    public static final int auto = 0x7f0f0048;
    public static final int barrier = 0x7f0f0025;
    public static final int base_web_data_container = 0x7f0f010d;
    /**
     * bcv_status is a blank final with no initializer, and the static block below gives it
     * 0x7f0f01d0. Its value is not a constant expression, so a read from another class goes
     * through this field at run time and first triggers initialization of ViewIds. It also can't
     * be a case label: case ViewIds.bcv_status fails to compile, while case ViewIds.btn_retry
     * compiles.
     */
    public static final int bcv_status;
    public static final int beginning = 0x7f0f0057;
    public static final int both = 0x7f0f005e;
    public static final int bottom = 0x7f0f0017;
    public static final int btn_retry = 0x7f0f016c;
    public static final int buttonPanel = 0x7f0f0076;
    /**
     * bv_battery follows the same blank-final pattern, with its value 0x7f0f01a9 set in the static
     * block. The compiler requires exactly one assignment there, so removing that line or adding a
     * second one is a compile error.
     */
    public static final int bv_battery;
    public static final int cancel_action = 0x7f0f017c;
    public static final int center = 0x7f0f0049;
    public static final int center_horizontal = 0x7f0f004a;
    public static final int center_vertical = 0x7f0f004b;
    public static final int chains = 0x7f0f0026;
    public static final int checkbox = 0x7f0f0086;
    public static final int chronometer = 0x7f0f0184;
    public static final int clamp = 0x7f0f0067;
    public static final int clip_horizontal = 0x7f0f0051;
    public static final int clip_vertical = 0x7f0f0052;
    public static final int collapseActionView = 0x7f0f005a;
    public static final int comm_buttons_layout = 0x7f0f00e3;
    public static final int comm_dialog_content = 0x7f0f00e0;
    public static final int comm_dialog_left_btn = 0x7f0f00e4;
    public static final int comm_dialog_message = 0x7f0f00e2;
    public static final int comm_dialog_right_btn = 0x7f0f00e6;
    public static final int comm_dialog_root = 0x7f0f00d7;
    public static final int comm_dialog_title = 0x7f0f00e1;
    public static final int comm_divider_view = 0x7f0f00e5;
    public static final int comm_fuction_arrow = 0x7f0f00eb;
    public static final int comm_fuction_hint_messsage = 0x7f0f00e9;
    public static final int comm_fuction_icon = 0x7f0f00e7;
    public static final int comm_fuction_right_redpoint = 0x7f0f00ea;
    public static final int comm_fuction_title = 0x7f0f00e8;
    public static final int comm_fuction_topline = 0x7f0f00ec;
    public static final int comm_tip_icon_iv = 0x7f0f00d5;
    public static final int comm_tip_msg_tv = 0x7f0f00d6;
    public static final int contentPanel = 0x7f0f0079;
    public static final int course_center_buttons_layout = 0x7f0f0106;
    public static final int course_center_dialog_left_btn = 0x7f0f0107;
    public static final int course_center_dialog_right_btn = 0x7f0f0109;
    public static final int course_center_dialog_success_btn = 0x7f0f010b;
    public static final int course_center_divider_view = 0x7f0f0108;
    public static final int cptbv_control = 0x7f0f011e;
    public static final int ctb_titlebar = 0x7f0f00b3;
    /**
     * The four ctr_ fields here are blank finals too, receiving 0x7f0f0156, 0x7f0f015c, 0x7f0f015a
     * and 0x7f0f0158 in the static block. Code that switches over view ids has to compare them
     * with if statements instead of case labels.
     */
    public static final int ctr_bottom_progressbar;
    public static final int ctr_bottom_seekbar_above;
    public static final int ctr_full_screen;
    public static final int ctr_play;
    public static final int custom = 0x7f0f0080;
    public static final int customPanel = 0x7f0f007f;
    public static final int decor_content_parent = 0x7f0f008d;
    public static final int default_activity_button = 0x7f0f0072;
    public static final int design_bottom_sheet = 0x7f0f00f2;
    public static final int design_menu_item_action_area = 0x7f0f00f9;
    public static final int design_menu_item_action_area_stub = 0x7f0f00f8;
    public static final int design_menu_item_text = 0x7f0f00f7;
    public static final int design_navigation_view = 0x7f0f00f6;
    public static final int dimensions = 0x7f0f0027;
    public static final int direct = 0x7f0f0028;
    public static final int disableHome = 0x7f0f0036;
    public static final int disabled = 0x7f0f005f;
    public static final int ecv_encourage = 0x7f0f011f;
    public static final int edit_query = 0x7f0f0091;
    public static final int end = 0x7f0f0018;
    public static final int end_padder = 0x7f0f018e;
    public static final int enterAlways = 0x7f0f003c;
    public static final int enterAlwaysCollapsed = 0x7f0f003d;
    public static final int et_course_center_phone_num = 0x7f0f0105;
    public static final int exitUntilCollapsed = 0x7f0f003e;
    public static final int expand_activities_button = 0x7f0f0070;
    public static final int expanded_menu = 0x7f0f0085;
    public static final int fill = 0x7f0f0053;
    public static final int fill_horizontal = 0x7f0f0054;
    public static final int fill_vertical = 0x7f0f004c;
    public static final int fixed = 0x7f0f006a;
    public static final int fl_content = 0x7f0f00b4;
    /**
     * fl_content_area is blank and set to 0x7f0f01df later, unlike fl_content and fl_inner beside
     * it, which carry their values inline.
     */
    public static final int fl_content_area;
    public static final int fl_inner = 0x7f0f0198;
    public static final int flip = 0x7f0f0065;
    public static final int gone = 0x7f0f001d;
    public static final int gridview = 0x7f0f0008;
    public static final int guide_view = 0x7f0f00fb;
    public static final int home = 0x7f0f0009;
    public static final int homeAsUp = 0x7f0f0037;
    public static final int icon = 0x7f0f0074;
    public static final int icon_group = 0x7f0f0189;
    public static final int ifRoom = 0x7f0f005b;
    public static final int image = 0x7f0f0071;
    public static final int info = 0x7f0f0185;
    public static final int invisible = 0x7f0f001e;
    public static final int item_touch_helper_previous_elevation = 0x7f0f000a;
    public static final int iv_alert = 0x7f0f00ff;
    public static final int iv_ble_bling = 0x7f0f0166;
    public static final int iv_ble_not_found = 0x7f0f00fd;
    public static final int iv_course_center_enroll_cancel = 0x7f0f0104;
    public static final int iv_course_center_enroll_submit_cancel = 0x7f0f010a;
    public static final int iv_device_switcher = 0x7f0f0141;
    public static final int iv_finish_guide = 0x7f0f0163;
    public static final int iv_first_guide = 0x7f0f0160;
    /**
     * iv_network_type, like iv_pop_arrow and iv_video_expand below, is a blank final among inline
     * iv_ constants. Both kinds sit side by side within one prefix group, so only the declaration
     * shows which kind a field is.
     */
    public static final int iv_network_type;
    public static final int iv_pb = 0x7f0f0169;
    public static final int iv_photo_label = 0x7f0f01d9;
    public static final int iv_pop_arrow;
    public static final int iv_progress = 0x7f0f00ee;
    public static final int iv_tab_icon = 0x7f0f0170;
    public static final int iv_video_expand;
    public static final int iv_zoom_off = 0x7f0f01a7;
    public static final int largeLabel = 0x7f0f00f0;
    /**
     * From layout_bottom_bar through layout_v_open_f, every layout_ field is blank except
     * layout_course_list_item, layout_option_card and layout_play_main. The blank ones take their
     * values from the static block, such as 0x7f0f0154 for layout_bottom_bar.
     */
    public static final int layout_bottom_bar;
    public static final int layout_course_list_item = 0x7f0f01c9;
    public static final int layout_option_card = 0x7f0f0173;
    public static final int layout_photo_upload;
    public static final int layout_play_main = 0x7f0f0122;
    public static final int layout_root;
    public static final int layout_score;
    public static final int layout_score_dialog;
    public static final int layout_student_video;
    public static final int layout_teacher_video;
    public static final int layout_title_bar;
    public static final int layout_v_open_f;
    public static final int left = 0x7f0f0019;
    public static final int line1 = 0x7f0f018a;
    public static final int line3 = 0x7f0f018c;
    public static final int listMode = 0x7f0f0033;
    public static final int list_item = 0x7f0f0073;
    public static final int ll_button_area = 0x7f0f00dc;
    public static final int ll_course_page = 0x7f0f0123;
    public static final int ll_cup;
    public static final int ll_network = 0x7f0f01d1;
    public static final int ll_tap = 0x7f0f016f;
    public static final int ll_zan;
    public static final int ll_zoom = 0x7f0f0126;
    public static final int load_more_load_end_view = 0x7f0f01a2;
    public static final int load_more_load_fail_view = 0x7f0f01a0;
    public static final int load_more_loading_view = 0x7f0f019d;
    public static final int loading_progress = 0x7f0f019e;
    public static final int loading_text = 0x7f0f019f;
    public static final int manualOnly = 0x7f0f0060;
    /**
     * masked holds 0x7f0f022c, the largest value in the table, just above visible at 0x7f0f022b
     * and sb_video at 0x7f0f022a.
     */
    public static final int masked = 0x7f0f022c;
    public static final int media_actions = 0x7f0f017e;
    public static final int middle = 0x7f0f0058;
    public static final int mini = 0x7f0f0056;
    public static final int mirror = 0x7f0f0068;
    public static final int multiply = 0x7f0f0042;
    public static final int navigation_header_container = 0x7f0f00f5;
    public static final int never = 0x7f0f005c;
    public static final int none = 0x7f0f0029;
    public static final int normal = 0x7f0f0034;
    public static final int notification_background = 0x7f0f0186;
    public static final int notification_main_column = 0x7f0f0181;
    public static final int notification_main_column_container = 0x7f0f0180;
    public static final int packed = 0x7f0f0023;
    public static final int parallax = 0x7f0f004d;
    public static final int parent = 0x7f0f001f;
    public static final int parentPanel = 0x7f0f0078;
    public static final int pb = 0x7f0f0168;
    public static final int pb_loading = 0x7f0f010f;
    public static final int pb_text = 0x7f0f00ed;
    public static final int percent = 0x7f0f0020;
    public static final int pin = 0x7f0f004e;
    public static final int progress_circular = 0x7f0f000b;
    public static final int progress_horizontal = 0x7f0f000c;
    public static final int pullDownFromTop = 0x7f0f0061;
    public static final int pullFromEnd = 0x7f0f0062;
    public static final int pullFromStart = 0x7f0f0063;
    public static final int pullUpFromBottom = 0x7f0f0064;
    public static final int pull_to_refresh_image = 0x7f0f0199;
    public static final int pull_to_refresh_progress = 0x7f0f019a;
    public static final int pull_to_refresh_sub_text = 0x7f0f019c;
    public static final int pull_to_refresh_text = 0x7f0f019b;
    public static final int pv_big_image = 0x7f0f01a6;
    public static final int radio = 0x7f0f0088;
    public static final int recyclerview = 0x7f0f000d;
    public static final int repeat = 0x7f0f0069;
    public static final int report_no_report_view = 0x7f0f014d;
    public static final int right = 0x7f0f001a;
    public static final int right_icon = 0x7f0f0187;
    public static final int right_side = 0x7f0f0182;
    public static final int rl_encourage;
    public static final int rl_root = 0x7f0f0142;
    public static final int rotate = 0x7f0f0066;
    public static final int rtv_msg_tip = 0x7f0f016e;
    public static final int sb_video;
    public static final int screen = 0x7f0f0043;
    public static final int scroll = 0x7f0f003f;
    public static final int scrollIndicatorDown = 0x7f0f007e;
    public static final int scrollIndicatorUp = 0x7f0f007a;
    public static final int scrollView = 0x7f0f007b;
    public static final int scrollable = 0x7f0f006b;
    /**
     * scrollview (0x7f0f000e) and scrollView (0x7f0f007b) differ only in the case of one letter
     * and are separate ids.
     */
    public static final int scrollview = 0x7f0f000e;
    public static final int search_badge = 0x7f0f0093;
    public static final int search_bar = 0x7f0f0092;
    public static final int search_button = 0x7f0f0094;
    public static final int search_close_btn = 0x7f0f0099;
    public static final int search_edit_frame = 0x7f0f0095;
    public static final int search_go_btn = 0x7f0f009b;
    public static final int search_mag_icon = 0x7f0f0096;
    public static final int search_plate = 0x7f0f0097;
    public static final int search_src_text = 0x7f0f0098;
    public static final int search_voice_btn = 0x7f0f009c;
    public static final int select_dialog_listview = 0x7f0f009d;
    public static final int shortcut = 0x7f0f0087;
    public static final int showCustom = 0x7f0f0038;
    public static final int showHome = 0x7f0f0039;
    public static final int showTitle = 0x7f0f003a;
    public static final int smallLabel = 0x7f0f00ef;
    public static final int snackbar_action = 0x7f0f00f4;
    public static final int snackbar_text = 0x7f0f00f3;
    public static final int snap = 0x7f0f0040;
    public static final int spacer = 0x7f0f0077;
    public static final int split_action_bar = 0x7f0f000f;
    public static final int spread = 0x7f0f0021;
    public static final int spread_inside = 0x7f0f0024;
    public static final int src_atop = 0x7f0f0044;
    public static final int src_in = 0x7f0f0045;
    public static final int src_over = 0x7f0f0046;
    public static final int standard = 0x7f0f002a;
    public static final int start = 0x7f0f001b;
    public static final int status_bar_latest_event_content = 0x7f0f017d;
    public static final int submenuarrow = 0x7f0f0089;
    public static final int submit_area = 0x7f0f009a;
    public static final int sv_summary = 0x7f0f00db;
    public static final int tabMode = 0x7f0f0035;
    public static final int text = 0x7f0f018d;
    public static final int text2 = 0x7f0f018b;
    public static final int textSpacerNoButtons = 0x7f0f007d;
    public static final int textSpacerNoTitle = 0x7f0f007c;
    public static final int text_input_password_toggle = 0x7f0f00fa;
    public static final int textinput_counter = 0x7f0f0010;
    public static final int textinput_error = 0x7f0f0011;
    public static final int time = 0x7f0f0183;
    public static final int title = 0x7f0f0075;
    public static final int titleDividerNoCustom = 0x7f0f0084;
    public static final int title_template = 0x7f0f0082;
    public static final int top = 0x7f0f001c;
    public static final int topPanel = 0x7f0f0081;
    public static final int touch_outside = 0x7f0f00f1;
    public static final int transition_current_scene = 0x7f0f0012;
    public static final int transition_scene_layoutid_cache = 0x7f0f0013;
    public static final int tv_alert = 0x7f0f0100;
    public static final int tv_alert_des = 0x7f0f0101;
    public static final int tv_back;
    public static final int tv_ble_not_found = 0x7f0f00fc;
    public static final int tv_cancel = 0x7f0f0102;
    public static final int tv_connect = 0x7f0f01a8;
    public static final int tv_connect_status;
    public static final int tv_course_center_empty_enroll = 0x7f0f014f;
    public static final int tv_cup_num;
    public static final int tv_delay;
    public static final int tv_device_name = 0x7f0f0140;
    public static final int tv_dialog_apk_size = 0x7f0f00da;
    public static final int tv_dialog_menu = 0x7f0f00d9;
    public static final int tv_dialog_title = 0x7f0f00d8;
    public static final int tv_error_guide_tip = 0x7f0f015f;
    public static final int tv_filter = 0x7f0f020f;
    public static final int tv_finish_guide_tip = 0x7f0f0162;
    public static final int tv_first_guide_tip = 0x7f0f0165;
    public static final int tv_guide_finish = 0x7f0f0164;
    public static final int tv_guide_first = 0x7f0f0167;
    public static final int tv_guide_retry = 0x7f0f0161;
    public static final int tv_label = 0x7f0f0213;
    public static final int tv_menu = 0x7f0f0220;
    public static final int tv_never_tip = 0x7f0f00df;
    public static final int tv_no_data_tip = 0x7f0f014e;
    public static final int tv_photo_upload_tip = 0x7f0f01da;
    public static final int tv_pop;
    public static final int tv_prompt = 0x7f0f01a1;
    public static final int tv_re_detect = 0x7f0f00fe;
    public static final int tv_retry_tip = 0x7f0f016b;
    public static final int tv_sure = 0x7f0f0103;
    public static final int tv_tab_title = 0x7f0f016d;
    public static final int tv_time;
    public static final int tv_tip;
    /**
     * tv_title carries 0x7f0f0111 inline and so can be a case label, while neighbours such as
     * tv_time and tv_tip are blank finals that can't.
     */
    public static final int tv_title = 0x7f0f0111;
    public static final int tv_update = 0x7f0f00de;
    public static final int tv_update_summary = 0x7f0f00dd;
    public static final int tv_zan_num;
    public static final int up = 0x7f0f0014;
    public static final int useLogo = 0x7f0f003b;
    public static final int view_all_course_list = 0x7f0f013b;
    /**
     * Many view_ fields from here down are blank finals given values in the static block, while
     * others such as view_course, view_cover and view_go_back keep inline values. A view_ prefix
     * alone doesn't tell which kind a field is.
     */
    public static final int view_arrow_left;
    public static final int view_click_upload;
    public static final int view_course = 0x7f0f0171;
    public static final int view_course_all_num = 0x7f0f0125;
    public static final int view_course_current_num = 0x7f0f0124;
    public static final int view_course_list = 0x7f0f0150;
    public static final int view_course_play_container = 0x7f0f011d;
    public static final int view_course_play_view = 0x7f0f0157;
    public static final int view_course_sequence = 0x7f0f01cd;
    public static final int view_course_subject_time;
    public static final int view_course_time = 0x7f0f01ce;
    public static final int view_course_type = 0x7f0f01cc;
    public static final int view_course_video_view = 0x7f0f0172;
    public static final int view_course_view;
    public static final int view_course_ware;
    public static final int view_courseware;
    public static final int view_cover = 0x7f0f01ca;
    public static final int view_current_time;
    public static final int view_custom_event;
    public static final int view_divide;
    public static final int view_eraser_layer;
    public static final int view_exercise_num;
    public static final int view_fastforward_rewind;
    public static final int view_go_back = 0x7f0f013c;
    public static final int view_left_content;
    public static final int view_loading = 0x7f0f0121;
    public static final int view_notice;
    public static final int view_offset_helper = 0x7f0f0015;
    public static final int view_orientation;
    public static final int view_pick_up_v;
    public static final int view_right_content;
    public static final int view_show_all_course_container = 0x7f0f013a;
    public static final int view_star_center;
    public static final int view_star_left;
    public static final int view_star_right;
    public static final int view_status_view = 0x7f0f0120;
    public static final int view_student_draft_area;
    public static final int view_student_note;
    public static final int view_subject = 0x7f0f01cb;
    public static final int view_teacher_note;
    public static final int view_total_time;
    public static final int view_v_open_f = 0x7f0f01e2;
    public static final int view_v_or_x;
    public static final int view_video;
    public static final int visible = 0x7f0f022b;
    public static final int web_show = 0x7f0f010e;
    public static final int webview = 0x7f0f0016;
    public static final int withText = 0x7f0f005d;
    public static final int wrap = 0x7f0f0022;
    public static final int wrap_content = 0x7f0f0047;
    public static final int wv_page = 0x7f0f01a5;

    static {
        // Runs once, when ViewIds is initialized, for example on the first read of a blank field
        // like tv_tip from another class. A read of an inline constant alone doesn't initialize
        // the class, because its value was already copied into the caller. Each blank final
        // declared above must be assigned exactly once here. The assignments only store literals,
        // so their order has no effect.
        bcv_status = 0x7f0f01d0;
        bv_battery = 0x7f0f01a9;
        ctr_bottom_progressbar = 0x7f0f0156;
        ctr_bottom_seekbar_above = 0x7f0f015c;
        ctr_full_screen = 0x7f0f015a;
        ctr_play = 0x7f0f0158;
        fl_content_area = 0x7f0f01df;
        iv_network_type = 0x7f0f01d2;
        iv_pop_arrow = 0x7f0f0197;
        iv_video_expand = 0x7f0f0177;
        layout_bottom_bar = 0x7f0f0154;
        layout_photo_upload = 0x7f0f01d8;
        layout_root = 0x7f0f0174;
        layout_score = 0x7f0f0148;
        layout_score_dialog = 0x7f0f0143;
        layout_student_video = 0x7f0f0176;
        layout_teacher_video = 0x7f0f0175;
        layout_title_bar = 0x7f0f0153;
        layout_v_open_f = 0x7f0f01e1;
        ll_cup = 0x7f0f01e7;
        ll_zan = 0x7f0f01e5;
        rl_encourage = 0x7f0f01e4;
        // sb_video gets 0x7f0f022a here, the value just below visible and masked, even though its
        // declaration sits among the s names far above.
        sb_video = 0x7f0f022a;
        tv_back = 0x7f0f01cf;
        tv_connect_status = 0x7f0f01aa;
        tv_cup_num = 0x7f0f01e8;
        tv_delay = 0x7f0f01d3;
        tv_pop = 0x7f0f0196;
        tv_time = 0x7f0f01ba;
        // tv_tip is set to 0x7f0f016a here, while tv_title, declared next to it, has its value
        // inline. Both read the same way in code, but only tv_title can appear in a switch.
        tv_tip = 0x7f0f016a;
        tv_zan_num = 0x7f0f01e6;
        view_arrow_left = 0x7f0f015d;
        view_click_upload = 0x7f0f01db;
        view_course_subject_time = 0x7f0f015e;
        view_course_view = 0x7f0f0151;
        view_course_ware = 0x7f0f01d7;
        view_courseware = 0x7f0f0149;
        view_current_time = 0x7f0f0159;
        view_custom_event = 0x7f0f0152;
        view_divide = 0x7f0f01dc;
        view_eraser_layer = 0x7f0f014c;
        view_exercise_num = 0x7f0f01a3;
        view_fastforward_rewind = 0x7f0f0155;
        view_left_content = 0x7f0f020d;
        view_notice = 0x7f0f0147;
        view_orientation = 0x7f0f020c;
        view_pick_up_v = 0x7f0f01e3;
        view_right_content = 0x7f0f020e;
        view_star_center = 0x7f0f0144;
        view_star_left = 0x7f0f0145;
        view_star_right = 0x7f0f0146;
        view_student_draft_area = 0x7f0f01dd;
        view_student_note = 0x7f0f014a;
        view_teacher_note = 0x7f0f014b;
        view_total_time = 0x7f0f015b;
        view_v_or_x = 0x7f0f01a4;
        // view_video is the last assignment. A new blank final added above needs its own line in
        // this block, or the class no longer compiles.
        view_video = 0x7f0f01e0;
    }
}
