/*
 * Holds integer identifiers that Android layout and view code can use to refer to views and to
 * named attribute values, each one a public static final int on a final class with no methods.
 * Every field is a constant variable set from a literal, so Java copies its value into any class
 * that reads it, and a changed number here reaches those classes only after they are recompiled.
 * The fields share no mutable state and need no call order. Their declaration order is not their
 * numeric order, so no code should assume that a field declared later holds a larger number.
 */
package com.obbelix.xbjtutor;

/**
 * The class is final and declares only constants, so it serves as a namespace. No constructor is
 * declared, so the default public one exists, but an instance would carry no state.
 */
public final class R$id
{
    /**
     * The four BaseQuickAdapter_ fields hold consecutive numbers, 2131689472 through 2131689475.
     * Code that relies on them being adjacent depends on literals that nothing in this class
     * enforces.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131689472;
    public static final int BaseQuickAdapter_dragging_support = 2131689473;
    public static final int BaseQuickAdapter_swiping_support = 2131689474;
    public static final int BaseQuickAdapter_viewholder_support = 2131689475;
    /**
     * Upper-case names from BLOCK to TRIANGLE are separate fields from lower-case names such as
     * both, none, normal, top, bottom, left and right, and they hold different numbers. BOTH is
     * 2131689520 while both is 2131689566, so changing the case of a name selects a different ID.
     */
    public static final int BLOCK = 2131689517;
    public static final int BOTH = 2131689520;
    /**
     * BOTTOM is 2131689515 but bottom is 2131689495, and TOP (2131689516) differs from top
     * (2131689500) in the same way. Comparing against the wrong case never matches.
     */
    public static final int BOTTOM = 2131689515;
    public static final int LEFT = 2131689551;
    /**
     * NONE (2131689521) and none (2131689513) are distinct values. NORMAL (2131689518) and normal
     * (2131689524) also differ.
     */
    public static final int NONE = 2131689521;
    public static final int NORMAL = 2131689518;
    public static final int RIGHT = 2131689552;
    public static final int SELECT = 2131689522;
    public static final int TOP = 2131689516;
    public static final int TRIANGLE = 2131689519;
    /**
     * action0 is 2131689851 and cancel_action is 2131689852, adjacent numbers although the fields
     * are declared far apart. This is one case where alphabetical declaration hides numeric
     * neighbours.
     */
    public static final int action0 = 2131689851;
    public static final int action_bar = 2131689615;
    public static final int action_bar_activity_content = 2131689476;
    public static final int action_bar_container = 2131689614;
    public static final int action_bar_root = 2131689610;
    public static final int action_bar_spinner = 2131689477;
    public static final int action_bar_subtitle = 2131689581;
    public static final int action_bar_title = 2131689580;
    public static final int action_container = 2131689848;
    public static final int action_context_bar = 2131689616;
    public static final int action_divider = 2131689855;
    public static final int action_image = 2131689849;
    public static final int action_menu_divider = 2131689478;
    public static final int action_menu_presenter = 2131689479;
    public static final int action_mode_bar = 2131689612;
    public static final int action_mode_bar_stub = 2131689611;
    public static final int action_mode_close_button = 2131689582;
    public static final int action_text = 2131689850;
    public static final int actions = 2131689864;
    public static final int activity_chooser_view_content = 2131689583;
    public static final int add = 2131689537;
    public static final int alertTitle = 2131689603;
    public static final int all = 2131689557;
    public static final int always = 2131689561;
    public static final int annonce_main_coordinator = 2131689767;
    public static final int appbar = 2131689753;
    /**
     * auto (2131689544) sits just below center, center_horizontal and center_vertical (2131689545
     * to 2131689547), while fill_vertical is 2131689548 and fill is 2131689555. A range check over
     * any of these groups would cut across names.
     */
    public static final int auto = 2131689544;
    public static final int barrier = 2131689509;
    public static final int base_web_data_container = 2131689741;
    public static final int bcv_status = 2131689936;
    public static final int beginning = 2131689559;
    /**
     * both is the lower-case counterpart of BOTH but holds 2131689566, not 2131689520.
     */
    public static final int both = 2131689566;
    public static final int bottom = 2131689495;
    public static final int btn_course_filter = 2131689902;
    public static final int btn_domain = 2131689677;
    public static final int btn_retry = 2131689836;
    public static final int btn_sure = 2131689922;
    public static final int buttonPanel = 2131689590;
    public static final int bv_battery = 2131689897;
    public static final int cancel_action = 2131689852;
    public static final int cb_check = 2131690015;
    public static final int center = 2131689545;
    public static final int center_horizontal = 2131689546;
    public static final int center_vertical = 2131689547;
    public static final int chains = 2131689510;
    /**
     * checkbox (2131689606) and cb_check (2131690015) are unrelated numbers. A lookup by one never
     * finds a view registered under the other.
     */
    public static final int checkbox = 2131689606;
    public static final int chronometer = 2131689860;
    public static final int clamp = 2131689575;
    public static final int clip_horizontal = 2131689553;
    public static final int clip_vertical = 2131689554;
    public static final int collapseActionView = 2131689562;
    public static final int comm_buttons_layout = 2131689699;
    public static final int comm_dialog_content = 2131689696;
    /**
     * comm_dialog_left_btn is 2131689700, comm_divider_view is 2131689701 and
     * comm_dialog_right_btn is 2131689702. The divider's number falls between the two buttons'
     * numbers even though its field is declared after them.
     */
    public static final int comm_dialog_left_btn = 2131689700;
    public static final int comm_dialog_message = 2131689698;
    public static final int comm_dialog_right_btn = 2131689702;
    public static final int comm_dialog_root = 2131689687;
    public static final int comm_dialog_title = 2131689697;
    public static final int comm_divider_view = 2131689701;
    /**
     * The six comm_fuction_ fields run from 2131689703 to 2131689708 in the order icon, title,
     * hint message, right red point, arrow, top line. That order differs from the alphabetical
     * order of their declarations.
     */
    public static final int comm_fuction_arrow = 2131689707;
    public static final int comm_fuction_hint_messsage = 2131689705;
    public static final int comm_fuction_icon = 2131689703;
    public static final int comm_fuction_right_redpoint = 2131689706;
    public static final int comm_fuction_title = 2131689704;
    public static final int comm_fuction_topline = 2131689708;
    public static final int comm_tip_icon_iv = 2131689685;
    public static final int comm_tip_msg_tv = 2131689686;
    public static final int comm_titlebar = 2131689874;
    public static final int content = 2131689684;
    public static final int contentPanel = 2131689593;
    public static final int course_center_buttons_layout = 2131689734;
    /**
     * course_center_dialog_left_btn (2131689735), course_center_divider_view (2131689736) and
     * course_center_dialog_right_btn (2131689737) are consecutive.
     * course_center_dialog_success_btn is 2131689739 because iv_course_center_enroll_submit_cancel
     * holds 2131689738.
     */
    public static final int course_center_dialog_left_btn = 2131689735;
    public static final int course_center_dialog_right_btn = 2131689737;
    public static final int course_center_dialog_success_btn = 2131689739;
    public static final int course_center_divider_view = 2131689736;
    public static final int cover_layout = 2131689751;
    public static final int cptbv_control = 2131689758;
    public static final int crb_ability = 2131689971;
    /**
     * The ability option and indicator fields interleave numerically: crb_ability_opt1 is
     * 2131689973 and tv_ability_opt1_indicator is 2131689974, then opt2 and its indicator take
     * 2131689975 and 2131689976, and opt3 and its indicator take 2131689977 and 2131689978.
     */
    public static final int crb_ability_opt1 = 2131689973;
    public static final int crb_ability_opt2 = 2131689975;
    public static final int crb_ability_opt3 = 2131689977;
    public static final int crb_experience = 2131689981;
    public static final int crb_impression = 2131689989;
    public static final int crb_rating = 2131690005;
    public static final int ctb_titlebar = 2131689651;
    public static final int ctr_bottom_progressbar = 2131689814;
    public static final int ctr_bottom_seekbar_above = 2131689820;
    public static final int ctr_full_screen = 2131689818;
    public static final int ctr_play = 2131689816;
    public static final int custom = 2131689600;
    public static final int customPanel = 2131689599;
    public static final int dcv_container = 2131689650;
    public static final int decor_content_parent = 2131689613;
    public static final int default_activity_button = 2131689586;
    public static final int design_bottom_sheet = 2131689714;
    public static final int design_menu_item_action_area = 2131689721;
    public static final int design_menu_item_action_area_stub = 2131689720;
    public static final int design_menu_item_text = 2131689719;
    public static final int design_navigation_view = 2131689718;
    public static final int dimensions = 2131689511;
    public static final int direct = 2131689512;
    public static final int disableHome = 2131689526;
    public static final int disabled = 2131689567;
    public static final int ecv_encourage = 2131689759;
    public static final int edit_query = 2131689617;
    public static final int end = 2131689496;
    public static final int end_padder = 2131689870;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap are the consecutive
     * numbers 2131689532 to 2131689536, though scroll and snap are declared far from the other
     * three.
     */
    public static final int enterAlways = 2131689532;
    public static final int enterAlwaysCollapsed = 2131689533;
    public static final int et_course_center_phone_num = 2131689733;
    public static final int et_exp_advice = 2131689986;
    public static final int et_imp_advice = 2131689992;
    public static final int et_input_domain = 2131689676;
    /**
     * et_input_new_psw is 2131689671 and et_repeat_new_psw is 2131689672, one apart.
     * loading_btn_regist (2131689670) and loading_btn_register (2131689673) sit on either side of
     * them.
     */
    public static final int et_input_new_psw = 2131689671;
    public static final int et_input_phone_num = 2131689656;
    public static final int et_input_psw = 2131689657;
    public static final int et_input_true_name = 2131689660;
    public static final int et_input_verify_code = 2131689665;
    public static final int et_remark = 2131689984;
    public static final int et_repeat_new_psw = 2131689672;
    public static final int exitUntilCollapsed = 2131689534;
    public static final int expand_activities_button = 2131689584;
    public static final int expanded_menu = 2131689605;
    public static final int fill = 2131689555;
    public static final int fill_horizontal = 2131689556;
    public static final int fill_vertical = 2131689548;
    public static final int fixed = 2131689578;
    public static final int fl_content = 2131689652;
    public static final int fl_content_area = 2131689951;
    public static final int fl_inner = 2131689880;
    public static final int fl_steps = 2131689747;
    public static final int flexible_example_appbar = 2131689768;
    public static final int flexible_example_collapsing = 2131689769;
    public static final int flexible_example_toolbar = 2131689771;
    public static final int flip = 2131689573;
    public static final int gone = 2131689501;
    public static final int grade_select_complete = 2131690000;
    public static final int gridview = 2131689480;
    public static final int guide_view = 2131689723;
    public static final int gv_photo_list = 2131689775;
    public static final int home = 2131689481;
    /**
     * disableHome (2131689526), homeAsUp (2131689527), showCustom (2131689528), showHome
     * (2131689529), showTitle (2131689530) and useLogo (2131689531) form one consecutive run even
     * though their declarations are scattered by name.
     */
    public static final int homeAsUp = 2131689527;
    public static final int icon = 2131689588;
    public static final int icon_group = 2131689865;
    public static final int ifRoom = 2131689563;
    public static final int image = 2131689585;
    public static final int info = 2131689861;
    public static final int invisible = 2131689502;
    public static final int ioexample_collapsing = 2131689754;
    public static final int ioexample_toolbar = 2131689756;
    public static final int item_touch_helper_previous_elevation = 2131689482;
    /**
     * iv_1 is 2131690009 and iv_2 is 2131690011, with tv_qa_title at 2131690010 between them and
     * tv_qa_content following at 2131690012.
     */
    public static final int iv_1 = 2131690009;
    public static final int iv_2 = 2131690011;
    public static final int iv_alert = 2131689727;
    public static final int iv_arrow = 2131689663;
    public static final int iv_avatar = 2131689789;
    public static final int iv_back = 2131689994;
    public static final int iv_banner = 2131689968;
    public static final int iv_ble_bling = 2131689830;
    public static final int iv_ble_not_found = 2131689725;
    public static final int iv_course_center_enroll_cancel = 2131689732;
    public static final int iv_course_center_enroll_submit_cancel = 2131689738;
    public static final int iv_device_switcher = 2131689793;
    public static final int iv_finish_guide = 2131689827;
    public static final int iv_first_guide = 2131689824;
    public static final int iv_image_tip = 2131689746;
    public static final int iv_logo = 2131689641;
    public static final int iv_network_type = 2131689938;
    public static final int iv_pb = 2131689833;
    public static final int iv_photo_label = 2131689945;
    public static final int iv_play = 2131689907;
    public static final int iv_pop_arrow = 2131689879;
    public static final int iv_ppt = 2131689950;
    public static final int iv_progress = 2131689710;
    public static final int iv_subject = 2131689906;
    public static final int iv_tab_icon = 2131689840;
    public static final int iv_video_expand = 2131689847;
    public static final int iv_zoom_off = 2131689895;
    public static final int largeLabel = 2131689712;
    public static final int layout_bottom_bar = 2131689812;
    public static final int layout_course_list_item = 2131689929;
    public static final int layout_footer = 2131689962;
    public static final int layout_header = 2131689963;
    public static final int layout_option_card = 2131689843;
    public static final int layout_photo_upload = 2131689944;
    public static final int layout_play_main = 2131689762;
    public static final int layout_root = 2131689844;
    public static final int layout_score = 2131689800;
    public static final int layout_score_dialog = 2131689795;
    public static final int layout_student_video = 2131689846;
    public static final int layout_teacher_video = 2131689845;
    public static final int layout_title_bar = 2131689811;
    public static final int layout_v_open_f = 2131689953;
    public static final int left = 2131689497;
    /**
     * line1 (2131689866) and line3 (2131689868) are declared here, and text2 (2131689867) holds
     * the number between them. No field named line2 is declared.
     */
    public static final int line1 = 2131689866;
    public static final int line3 = 2131689868;
    public static final int line_divider = 2131689940;
    public static final int listMode = 2131689523;
    public static final int list_item = 2131689587;
    public static final int ll_ability_opts = 2131689972;
    public static final int ll_about = 2131689637;
    public static final int ll_allow_wifi = 2131689634;
    public static final int ll_balance = 2131689782;
    public static final int ll_ble_manager = 2131689784;
    public static final int ll_bottom_layout = 2131689748;
    public static final int ll_button_area = 2131689692;
    public static final int ll_buttons_layout = 2131690023;
    public static final int ll_cache = 2131689636;
    public static final int ll_cache_courseware = 2131689648;
    public static final int ll_cache_other = 2131689649;
    public static final int ll_contact = 2131689783;
    public static final int ll_content_view = 2131689920;
    public static final int ll_course_filter = 2131689926;
    public static final int ll_course_page = 2131689763;
    public static final int ll_cup = 2131689959;
    public static final int ll_domain = 2131689639;
    public static final int ll_experience_detail = 2131689985;
    public static final int ll_impression_detail = 2131689990;
    public static final int ll_item_root = 2131689903;
    public static final int ll_kefu = 2131689646;
    public static final int ll_logout = 2131689640;
    public static final int ll_network = 2131689937;
    public static final int ll_operate = 2131689915;
    public static final int ll_parent_view = 2131689919;
    public static final int ll_pass_body = 2131689983;
    public static final int ll_password = 2131689635;
    public static final int ll_progress_layout = 2131690019;
    public static final int ll_push = 2131689633;
    public static final int ll_qa = 2131689638;
    public static final int ll_setting = 2131689785;
    public static final int ll_subject = 2131689908;
    public static final int ll_tap = 2131689839;
    public static final int ll_verify_code = 2131689664;
    public static final int ll_zan = 2131689957;
    public static final int ll_zoom = 2131689766;
    public static final int load_more_load_end_view = 2131689890;
    public static final int load_more_load_fail_view = 2131689888;
    public static final int load_more_loading_view = 2131689885;
    /**
     * loading_btn_regist (2131689670) and loading_btn_register (2131689673) are two separate
     * constants with near-identical names. Referencing one where the other was meant yields a
     * different ID, not an error.
     */
    public static final int loading_btn_regist = 2131689670;
    public static final int loading_btn_register = 2131689673;
    public static final int loading_progress = 2131689886;
    public static final int loading_text = 2131689887;
    public static final int login_user_protocol_checkbox = 2131689668;
    public static final int login_user_protocol_layout = 2131689667;
    public static final int login_user_protocol_text = 2131689669;
    public static final int lv_album_list = 2131689740;
    public static final int manualOnly = 2131689568;
    /**
     * masked holds 2131690028, the largest number among the fields that follow, although its
     * declaration falls in the middle of the class.
     */
    public static final int masked = 2131690028;
    public static final int media_actions = 2131689854;
    public static final int middle = 2131689560;
    public static final int mini = 2131689558;
    public static final int mirror = 2131689576;
    public static final int multiply = 2131689538;
    public static final int my_recycler_view = 2131689774;
    public static final int navigation_header_container = 2131689717;
    public static final int never = 2131689564;
    /**
     * none is 2131689513, not the 2131689521 held by NONE.
     */
    public static final int none = 2131689513;
    public static final int normal = 2131689524;
    public static final int notification_background = 2131689862;
    public static final int notification_main_column = 2131689857;
    public static final int notification_main_column_container = 2131689856;
    public static final int packed = 2131689507;
    public static final int parallax = 2131689549;
    public static final int parent = 2131689503;
    public static final int parentPanel = 2131689592;
    public static final int pb = 2131689832;
    public static final int pb_judge_verify_code = 2131689779;
    public static final int pb_loading = 2131689743;
    public static final int pb_login = 2131689658;
    public static final int pb_reset_psw = 2131689780;
    public static final int pb_text = 2131689709;
    public static final int pdfView = 2131689630;
    public static final int percent = 2131689504;
    public static final int photoselector_album = 2131689875;
    public static final int photoselector_album_counts = 2131689873;
    public static final int photoselector_album_name = 2131689872;
    public static final int photoselector_album_thumbnail = 2131689871;
    public static final int photoselector_photo_checkbox = 2131689877;
    public static final int photoselector_photo_thumbnail = 2131689876;
    public static final int pickview_grade = 2131690002;
    public static final int pickview_grade_up = 2131690001;
    public static final int pin = 2131689550;
    public static final int progress_circular = 2131689483;
    public static final int progress_horizontal = 2131689484;
    public static final int prrv_course_list = 2131689899;
    /**
     * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom hold the consecutive
     * numbers 2131689569 through 2131689572, the same order in which they are declared.
     */
    public static final int pullDownFromTop = 2131689569;
    public static final int pullFromEnd = 2131689570;
    public static final int pullFromStart = 2131689571;
    public static final int pullUpFromBottom = 2131689572;
    public static final int pull_to_refresh_image = 2131689881;
    public static final int pull_to_refresh_progress = 2131689882;
    public static final int pull_to_refresh_sub_text = 2131689884;
    public static final int pull_to_refresh_text = 2131689883;
    public static final int pv_big_image = 2131689894;
    public static final int radio = 2131689608;
    /**
     * recyclerview (2131689485) and my_recycler_view (2131689774) are distinct. Code that looks up
     * one of them by ID does not see a view given the other.
     */
    public static final int recyclerview = 2131689485;
    public static final int repeat = 2131689577;
    public static final int report_no_report_view = 2131689805;
    public static final int reset_psw_container = 2131689675;
    public static final int right = 2131689498;
    public static final int right_icon = 2131689863;
    public static final int right_side = 2131689858;
    public static final int rl_1 = 2131689942;
    public static final int rl_bottom_layout = 2131689659;
    public static final int rl_button = 2131689749;
    public static final int rl_check = 2131690014;
    public static final int rl_course_info = 2131689905;
    public static final int rl_cover_logo = 2131689655;
    public static final int rl_encourage = 2131689956;
    public static final int rl_header_parent = 2131689900;
    public static final int rl_root = 2131689794;
    public static final int rl_select_grade = 2131689661;
    public static final int rl_title = 2131689744;
    public static final int rl_title_root = 2131689993;
    public static final int rll_ability = 2131689969;
    public static final int rll_experience = 2131689979;
    public static final int rll_impression = 2131689987;
    public static final int rll_indicator = 2131690006;
    public static final int rotate = 2131689574;
    public static final int rtv_msg_tip = 2131689838;
    public static final int rv_courseWare_list = 2131689653;
    public static final int rv_list = 2131689921;
    public static final int rv_qa_list = 2131690008;
    public static final int sb_video = 2131690026;
    public static final int screen = 2131689539;
    public static final int scroll = 2131689535;
    public static final int scrollIndicatorDown = 2131689598;
    public static final int scrollIndicatorUp = 2131689594;
    /**
     * scrollView (2131689595) and scrollview (2131689486) differ only in the case of one letter.
     * They are separate constants with numbers far apart, so the case must match exactly.
     */
    public static final int scrollView = 2131689595;
    public static final int scrollable = 2131689579;
    public static final int scrollview = 2131689486;
    public static final int search_badge = 2131689619;
    public static final int search_bar = 2131689618;
    public static final int search_button = 2131689620;
    public static final int search_close_btn = 2131689625;
    public static final int search_edit_frame = 2131689621;
    public static final int search_go_btn = 2131689627;
    public static final int search_mag_icon = 2131689622;
    public static final int search_plate = 2131689623;
    public static final int search_src_text = 2131689624;
    public static final int search_voice_btn = 2131689628;
    public static final int select_dialog_listview = 2131689629;
    public static final int setting_header_layout = 2131689781;
    public static final int shortcut = 2131689607;
    public static final int showCustom = 2131689528;
    public static final int showHome = 2131689529;
    public static final int showTitle = 2131689530;
    public static final int smallLabel = 2131689711;
    public static final int snackbar_action = 2131689716;
    public static final int snackbar_text = 2131689715;
    public static final int snap = 2131689536;
    public static final int spacer = 2131689591;
    public static final int split_action_bar = 2131689487;
    public static final int spread = 2131689505;
    public static final int spread_inside = 2131689508;
    /**
     * add (2131689537), multiply (2131689538), screen (2131689539), src_atop (2131689540), src_in
     * (2131689541), src_over (2131689542) and wrap_content (2131689543) form one consecutive run.
     */
    public static final int src_atop = 2131689540;
    public static final int src_in = 2131689541;
    public static final int src_over = 2131689542;
    public static final int standard = 2131689514;
    public static final int start = 2131689499;
    public static final int status_bar_latest_event_content = 2131689853;
    public static final int statusbar_view = 2131689752;
    public static final int submenuarrow = 2131689609;
    public static final int submit_area = 2131689626;
    public static final int sv_content_area = 2131689961;
    public static final int sv_rest = 2131689674;
    public static final int sv_summary = 2131689691;
    public static final int tabLayout_section = 2131689901;
    public static final int tabMode = 2131689525;
    public static final int tab_layout = 2131689772;
    public static final int tag_experience = 2131689982;
    public static final int tag_impress = 2131689991;
    /**
     * text is 2131689869 while text2 is 2131689867, so the field with the suffix holds the smaller
     * number.
     */
    public static final int text = 2131689869;
    public static final int text2 = 2131689867;
    public static final int textSpacerNoButtons = 2131689597;
    public static final int textSpacerNoTitle = 2131689596;
    public static final int text_input_password_toggle = 2131689722;
    public static final int textinput_counter = 2131689488;
    public static final int textinput_error = 2131689489;
    public static final int time = 2131689859;
    public static final int title = 2131689589;
    public static final int titleDividerNoCustom = 2131689604;
    public static final int title_template = 2131689602;
    public static final int titlebar = 2131689683;
    public static final int top = 2131689500;
    public static final int topPanel = 2131689601;
    public static final int touch_outside = 2131689713;
    public static final int transition_current_scene = 2131689490;
    public static final int transition_scene_layoutid_cache = 2131689491;
    public static final int tv_ability_opt1_indicator = 2131689974;
    public static final int tv_ability_opt2_indicator = 2131689976;
    public static final int tv_ability_opt3_indicator = 2131689978;
    public static final int tv_album = 2131690013;
    public static final int tv_alert = 2131689728;
    public static final int tv_alert_des = 2131689729;
    public static final int tv_back = 2131689935;
    public static final int tv_ble_not_found = 2131689724;
    public static final int tv_button = 2131689750;
    public static final int tv_cancel = 2131689730;
    public static final int tv_check_version = 2131689644;
    public static final int tv_connect = 2131689896;
    public static final int tv_connect_status = 2131689898;
    public static final int tv_course_center_empty_enroll = 2131689807;
    public static final int tv_courseware = 2131689917;
    public static final int tv_cup_num = 2131689960;
    public static final int tv_delay = 2131689939;
    public static final int tv_device_connect = 2131689773;
    public static final int tv_device_name = 2131689792;
    public static final int tv_dialog_apk_size = 2131689690;
    public static final int tv_dialog_menu = 2131689689;
    public static final int tv_dialog_title = 2131689688;
    /**
     * tv_domain_1 through tv_domain_5 hold consecutive numbers from 2131689678 to 2131689682, and
     * btn_domain just before them is 2131689677. An index loop over these five would compute
     * 2131689678 plus (n minus 1), but only the literals guarantee that pattern.
     */
    public static final int tv_domain_1 = 2131689678;
    public static final int tv_domain_2 = 2131689679;
    public static final int tv_domain_3 = 2131689680;
    public static final int tv_domain_4 = 2131689681;
    public static final int tv_domain_5 = 2131689682;
    public static final int tv_download = 2131690020;
    public static final int tv_error_guide_tip = 2131689823;
    public static final int tv_eval = 2131689911;
    public static final int tv_filter = 2131689999;
    public static final int tv_filter_content = 2131689927;
    public static final int tv_finish_guide_tip = 2131689826;
    public static final int tv_first_guide_tip = 2131689829;
    public static final int tv_footer_message = 2131689928;
    public static final int tv_get_verify_code = 2131689666;
    public static final int tv_grade_teacher = 2131689913;
    public static final int tv_guide_finish = 2131689828;
    public static final int tv_guide_first = 2131689831;
    public static final int tv_guide_retry = 2131689825;
    public static final int tv_header_section = 2131689925;
    public static final int tv_homework = 2131689918;
    public static final int tv_indicator = 2131690007;
    public static final int tv_item_ability = 2131689970;
    public static final int tv_item_experience = 2131689980;
    public static final int tv_item_impression = 2131689988;
    /**
     * tv_label (2131690003) and tv_name (2131690004) are adjacent, just after pickview_grade_up
     * (2131690001) and pickview_grade (2131690002).
     */
    public static final int tv_label = 2131690003;
    public static final int tv_menu = 2131690016;
    public static final int tv_name = 2131690004;
    public static final int tv_never_tip = 2131689695;
    public static final int tv_no_data_tip = 2131689806;
    public static final int tv_pageIndex = 2131689654;
    public static final int tv_photo_upload_tip = 2131689946;
    public static final int tv_point = 2131689912;
    public static final int tv_pop = 2131689878;
    public static final int tv_preview = 2131689776;
    public static final int tv_progress = 2131690021;
    public static final int tv_prompt = 2131689889;
    public static final int tv_protocol = 2131689647;
    public static final int tv_qa_content = 2131690012;
    public static final int tv_qa_title = 2131690010;
    public static final int tv_qrcode_tip = 2131689642;
    public static final int tv_re_detect = 2131689726;
    public static final int tv_report = 2131689916;
    public static final int tv_retry_tip = 2131689835;
    public static final int tv_select_grade = 2131689662;
    public static final int tv_start = 2131689941;
    public static final int tv_subject = 2131689909;
    public static final int tv_submit = 2131689967;
    public static final int tv_sure = 2131689731;
    public static final int tv_tab_title = 2131689837;
    public static final int tv_time = 2131689914;
    public static final int tv_tip = 2131689834;
    public static final int tv_title = 2131689745;
    public static final int tv_type = 2131689910;
    public static final int tv_update = 2131689694;
    public static final int tv_update_content = 2131690018;
    public static final int tv_update_hint = 2131690022;
    /**
     * tv_update_left_btn (2131690024) and tv_update_right_btn (2131690025) are adjacent.
     * tv_update_title (2131690017) and tv_update_content (2131690018) begin the same numeric
     * block.
     */
    public static final int tv_update_left_btn = 2131690024;
    public static final int tv_update_right_btn = 2131690025;
    public static final int tv_update_summary = 2131689693;
    public static final int tv_update_title = 2131690017;
    public static final int tv_upload = 2131689777;
    public static final int tv_username = 2131689790;
    public static final int tv_userphone = 2131689791;
    public static final int tv_version = 2131689643;
    public static final int tv_zan_num = 2131689958;
    public static final int up = 2131689492;
    public static final int useLogo = 2131689531;
    public static final int view_all_course_list = 2131689787;
    public static final int view_arrow_left = 2131689821;
    public static final int view_click_upload = 2131689947;
    public static final int view_course = 2131689841;
    public static final int view_course_all_num = 2131689765;
    public static final int view_course_current_num = 2131689764;
    public static final int view_course_list = 2131689808;
    public static final int view_course_play_container = 2131689757;
    public static final int view_course_play_view = 2131689815;
    public static final int view_course_sequence = 2131689933;
    public static final int view_course_subject_time = 2131689822;
    public static final int view_course_time = 2131689934;
    public static final int view_course_todo_title = 2131689770;
    public static final int view_course_type = 2131689932;
    public static final int view_course_video_view = 2131689842;
    public static final int view_course_view = 2131689809;
    public static final int view_course_ware = 2131689943;
    public static final int view_courseware = 2131689801;
    public static final int view_cover = 2131689930;
    public static final int view_current_pagenum = 2131689631;
    public static final int view_current_time = 2131689817;
    public static final int view_custom_event = 2131689810;
    public static final int view_divide = 2131689948;
    public static final int view_divider = 2131689904;
    public static final int view_eraser_layer = 2131689804;
    public static final int view_exercise_num = 2131689891;
    public static final int view_fastforward_rewind = 2131689813;
    public static final int view_go_back = 2131689788;
    public static final int view_header_divider = 2131689923;
    public static final int view_header_line = 2131689924;
    public static final int view_left_content = 2131689997;
    public static final int view_line = 2131689995;
    public static final int view_line1 = 2131689645;
    public static final int view_loading = 2131689761;
    public static final int view_notice = 2131689799;
    public static final int view_offset_helper = 2131689493;
    public static final int view_orientation = 2131689996;
    public static final int view_page_count = 2131689632;
    public static final int view_pick_up_v = 2131689955;
    public static final int view_right_content = 2131689998;
    public static final int view_show_all_course_container = 2131689786;
    /**
     * view_star_center (2131689796), view_star_left (2131689797) and view_star_right (2131689798)
     * follow the order center, left, right, not left to right.
     */
    public static final int view_star_center = 2131689796;
    public static final int view_star_left = 2131689797;
    public static final int view_star_right = 2131689798;
    public static final int view_status_view = 2131689760;
    public static final int view_student_draft_area = 2131689949;
    public static final int view_student_note = 2131689802;
    public static final int view_subject = 2131689931;
    public static final int view_teacher_note = 2131689803;
    public static final int view_total_time = 2131689819;
    public static final int view_v_open_f = 2131689954;
    public static final int view_v_or_x = 2131689892;
    public static final int view_video = 2131689952;
    /**
     * visible is 2131690027, while invisible (2131689502) and gone (2131689501) sit much lower.
     * The three are unrelated numbers, not an ordered scale.
     */
    public static final int visible = 2131690027;
    public static final int vp_content = 2131689755;
    public static final int vp_preview = 2131689778;
    /**
     * vs_eval_test_analysis is 2131689964, and vs_eval_paid_1 and vs_eval_paid_2 follow at
     * 2131689965 and 2131689966, so numeric order differs from declaration order here too.
     */
    public static final int vs_eval_paid_1 = 2131689965;
    public static final int vs_eval_paid_2 = 2131689966;
    public static final int vs_eval_test_analysis = 2131689964;
    public static final int web_show = 2131689742;
    public static final int webview = 2131689494;
    public static final int withText = 2131689565;
    public static final int wrap = 2131689506;
    public static final int wrap_content = 2131689543;
    /**
     * wv_page is the last field declared, but its value 2131689893 is not the largest. The last
     * declaration is not the highest ID.
     */
    public static final int wv_page = 2131689893;
}
