/*
 * Gives int names to values used elsewhere; every field is a static final int set from a literal,
 * so each is a compile-time constant that the compiler inlines into callers and accepts as a
 * switch case label, and a caller built against an older value keeps it until recompiled. Fields
 * are declared by name, capitalised names first, not by value, so neighbouring lines seldom hold
 * neighbouring numbers. Values here span 2131689472 to 2131690065.
 */
package com.obbelix.login;

public final class ViewIds {
        /**
         * BLOCK is 2131689517 yet BOTTOM, two lines down, is the smaller 2131689515, so
         * declaration order says nothing about value order.
         */
        public static final int BLOCK=2131689517;
        /**
         * Java names are case sensitive, so BOTH (2131689520) and both (2131689566) are separate
         * constants with different values; the same holds for BOTTOM/bottom, LEFT/left,
         * RIGHT/right, TOP/top, NONE/none and NORMAL/normal, and swapping one spelling for the
         * other changes the number passed.
         */
        public static final int BOTH=2131689520;
        public static final int BOTTOM=2131689515;
        /**
         * The four BaseQuickAdapter_ constants are consecutive, 2131689472 to 2131689475, and hold
         * the lowest values in the class.
         */
        public static final int BaseQuickAdapter_databinding_support=2131689472;
        public static final int BaseQuickAdapter_dragging_support=2131689473;
        public static final int BaseQuickAdapter_swiping_support=2131689474;
        public static final int BaseQuickAdapter_viewholder_support=2131689475;
        public static final int LEFT=2131689551;
        public static final int NONE=2131689521;
        public static final int NORMAL=2131689518;
        public static final int RIGHT=2131689552;
        public static final int SELECT=2131689522;
        public static final int TOP=2131689516;
        public static final int TRIANGLE=2131689519;
        /**
         * action0 sorts before action_bar because the digit 0 precedes the underscore in character
         * order, though its value 2131689851 is far above action_bar's 2131689615.
         */
        public static final int action0=2131689851;
        public static final int action_bar=2131689615;
        public static final int action_bar_activity_content=2131689476;
        public static final int action_bar_container=2131689614;
        public static final int action_bar_root=2131689610;
        public static final int action_bar_spinner=2131689477;
        public static final int action_bar_subtitle=2131689581;
        public static final int action_bar_title=2131689580;
        public static final int action_container=2131689848;
        public static final int action_context_bar=2131689616;
        public static final int action_divider=2131689855;
        public static final int action_image=2131689849;
        public static final int action_menu_divider=2131689478;
        public static final int action_menu_presenter=2131689479;
        public static final int action_mode_bar=2131689612;
        public static final int action_mode_bar_stub=2131689611;
        public static final int action_mode_close_button=2131689582;
        public static final int action_text=2131689850;
        public static final int actions=2131689864;
        public static final int activity_chooser_view_content=2131689583;
        public static final int add=2131689537;
        public static final int alertTitle=2131689603;
        public static final int all=2131689557;
        public static final int always=2131689561;
        public static final int auto=2131689544;
        public static final int barrier=2131689509;
        /**
         * base_web_data_container (2131689741) and web_show (2131689742) are adjacent, and
         * pb_loading follows at 2131689743.
         */
        public static final int base_web_data_container=2131689741;
        public static final int beginning=2131689559;
        public static final int both=2131689566;
        public static final int bottom=2131689495;
        public static final int btn_retry=2131689836;
        public static final int buttonPanel=2131689590;
        public static final int cancel_action=2131689852;
        public static final int center=2131689545;
        public static final int center_horizontal=2131689546;
        public static final int center_vertical=2131689547;
        public static final int chains=2131689510;
        public static final int checkbox=2131689606;
        public static final int chronometer=2131689860;
        public static final int clamp=2131689575;
        public static final int clip_horizontal=2131689553;
        public static final int clip_vertical=2131689554;
        public static final int collapseActionView=2131689562;
        public static final int comm_buttons_layout=2131689699;
        public static final int comm_dialog_content=2131689696;
        public static final int comm_dialog_left_btn=2131689700;
        public static final int comm_dialog_message=2131689698;
        public static final int comm_dialog_right_btn=2131689702;
        /**
         * The root stands apart at 2131689687; content, title and message run 2131689696 to
         * 2131689698, comm_buttons_layout is 2131689699, and left button, divider and right button
         * take 2131689700 to 2131689702.
         */
        public static final int comm_dialog_root=2131689687;
        public static final int comm_dialog_title=2131689697;
        public static final int comm_divider_view=2131689701;
        /**
         * The six comm_fuction_ constants run from icon at 2131689703 through title, hint message,
         * red point and arrow to topline at 2131689708, directly after comm_dialog_right_btn.
         */
        public static final int comm_fuction_arrow=2131689707;
        public static final int comm_fuction_hint_messsage=2131689705;
        public static final int comm_fuction_icon=2131689703;
        public static final int comm_fuction_right_redpoint=2131689706;
        public static final int comm_fuction_title=2131689704;
        public static final int comm_fuction_topline=2131689708;
        public static final int comm_tip_icon_iv=2131689685;
        public static final int comm_tip_msg_tv=2131689686;
        public static final int contentPanel=2131689593;
        /**
         * The course_center dialog values are consecutive from 2131689734 to 2131689739, with
         * iv_course_center_enroll_submit_cancel taking 2131689738 between the right and success
         * buttons and et_course_center_phone_num just before the run at 2131689733.
         */
        public static final int course_center_buttons_layout=2131689734;
        public static final int course_center_dialog_left_btn=2131689735;
        public static final int course_center_dialog_right_btn=2131689737;
        public static final int course_center_dialog_success_btn=2131689739;
        public static final int course_center_divider_view=2131689736;
        public static final int ctb_titlebar=2131689651;
        public static final int custom=2131689600;
        public static final int customPanel=2131689599;
        public static final int decor_content_parent=2131689613;
        public static final int default_activity_button=2131689586;
        public static final int design_bottom_sheet=2131689714;
        public static final int design_menu_item_action_area=2131689721;
        public static final int design_menu_item_action_area_stub=2131689720;
        public static final int design_menu_item_text=2131689719;
        public static final int design_navigation_view=2131689718;
        public static final int dimensions=2131689511;
        public static final int direct=2131689512;
        public static final int disableHome=2131689526;
        public static final int disabled=2131689567;
        public static final int edit_query=2131689617;
        public static final int end=2131689496;
        public static final int end_padder=2131689870;
        public static final int enterAlways=2131689532;
        public static final int enterAlwaysCollapsed=2131689533;
        /**
         * The et_input_ values are not contiguous: phone_num 2131689656 and psw 2131689657 are
         * adjacent, true_name is 2131689660 and verify_code 2131689665, while new_psw 2131689671
         * and et_repeat_new_psw 2131689672 come later.
         */
        public static final int et_course_center_phone_num=2131689733;
        public static final int et_input_new_psw=2131689671;
        public static final int et_input_phone_num=2131689656;
        public static final int et_input_psw=2131689657;
        public static final int et_input_true_name=2131689660;
        public static final int et_input_verify_code=2131689665;
        public static final int et_repeat_new_psw=2131689672;
        public static final int exitUntilCollapsed=2131689534;
        public static final int expand_activities_button=2131689584;
        public static final int expanded_menu=2131689605;
        public static final int fill=2131689555;
        public static final int fill_horizontal=2131689556;
        public static final int fill_vertical=2131689548;
        public static final int fixed=2131689578;
        public static final int fl_content=2131689652;
        public static final int fl_inner=2131689880;
        public static final int flip=2131689573;
        public static final int gone=2131689501;
        /**
         * grade_select_complete at 2131690000 sits in a run of five consecutive values with
         * tv_filter (2131689999), pickview_grade_up (2131690001), pickview_grade (2131690002) and
         * tv_label (2131690003).
         */
        public static final int grade_select_complete=2131690000;
        public static final int gridview=2131689480;
        public static final int guide_view=2131689723;
        public static final int home=2131689481;
        public static final int homeAsUp=2131689527;
        public static final int icon=2131689588;
        public static final int icon_group=2131689865;
        public static final int ifRoom=2131689563;
        public static final int image=2131689585;
        public static final int info=2131689861;
        public static final int invisible=2131689502;
        public static final int item_touch_helper_previous_elevation=2131689482;
        public static final int iv_alert=2131689727;
        public static final int iv_arrow=2131689663;
        public static final int iv_ble_bling=2131689830;
        public static final int iv_ble_not_found=2131689725;
        public static final int iv_course_center_enroll_cancel=2131689732;
        public static final int iv_course_center_enroll_submit_cancel=2131689738;
        public static final int iv_device_switcher=2131689793;
        public static final int iv_finish_guide=2131689827;
        public static final int iv_first_guide=2131689824;
        public static final int iv_pb=2131689833;
        public static final int iv_progress=2131689710;
        public static final int iv_tab_icon=2131689840;
        public static final int largeLabel=2131689712;
        public static final int left=2131689497;
        public static final int line1=2131689866;
        public static final int line3=2131689868;
        public static final int listMode=2131689523;
        public static final int list_item=2131689587;
        public static final int ll_button_area=2131689692;
        public static final int ll_tap=2131689839;
        public static final int ll_verify_code=2131689664;
        /**
         * The load_more values are spaced out: loading view 2131689885, fail view 2131689888, end
         * view 2131689890, with loading_progress, loading_text and tv_prompt filling 2131689886,
         * 2131689887 and 2131689889.
         */
        public static final int load_more_load_end_view=2131689890;
        public static final int load_more_load_fail_view=2131689888;
        public static final int load_more_loading_view=2131689885;
        /**
         * loading_btn_regist (2131689670) and loading_btn_register (2131689673) are separate
         * constants three apart; names that differ only in their ending are not interchangeable.
         */
        public static final int loading_btn_regist=2131689670;
        public static final int loading_btn_register=2131689673;
        public static final int loading_progress=2131689886;
        public static final int loading_text=2131689887;
        /**
         * The login_user_protocol layout, checkbox and text run 2131689667 to 2131689669 in that
         * order rather than name order, and loading_btn_regist follows at 2131689670.
         */
        public static final int login_user_protocol_checkbox=2131689668;
        public static final int login_user_protocol_layout=2131689667;
        public static final int login_user_protocol_text=2131689669;
        public static final int manualOnly=2131689568;
        public static final int masked=2131690028;
        public static final int media_actions=2131689854;
        public static final int middle=2131689560;
        public static final int mini=2131689558;
        public static final int mirror=2131689576;
        public static final int multiply=2131689538;
        public static final int navigation_header_container=2131689717;
        public static final int never=2131689564;
        public static final int none=2131689513;
        public static final int normal=2131689524;
        public static final int notification_background=2131689862;
        public static final int notification_main_column=2131689857;
        public static final int notification_main_column_container=2131689856;
        public static final int packed=2131689507;
        public static final int parallax=2131689549;
        public static final int parent=2131689503;
        public static final int parentPanel=2131689592;
        /**
         * pb (2131689832) and iv_pb (2131689833) are adjacent and are followed by tv_tip,
         * tv_retry_tip and btn_retry at 2131689834 to 2131689836.
         */
        public static final int pb=2131689832;
        public static final int pb_judge_verify_code=2131689779;
        public static final int pb_loading=2131689743;
        public static final int pb_login=2131689658;
        public static final int pb_reset_psw=2131689780;
        public static final int pb_text=2131689709;
        public static final int percent=2131689504;
        public static final int pickview_grade=2131690002;
        public static final int pickview_grade_up=2131690001;
        public static final int pin=2131689550;
        public static final int progress_circular=2131689483;
        public static final int progress_horizontal=2131689484;
        public static final int pullDownFromTop=2131689569;
        public static final int pullFromEnd=2131689570;
        public static final int pullFromStart=2131689571;
        public static final int pullUpFromBottom=2131689572;
        /**
         * The pull_to_refresh constants run image 2131689881, progress 2131689882, text
         * 2131689883, sub_text 2131689884, so text has the lower value though sub_text sorts first
         * by name.
         */
        public static final int pull_to_refresh_image=2131689881;
        public static final int pull_to_refresh_progress=2131689882;
        public static final int pull_to_refresh_sub_text=2131689884;
        public static final int pull_to_refresh_text=2131689883;
        public static final int radio=2131689608;
        public static final int recyclerview=2131689485;
        public static final int repeat=2131689577;
        public static final int report_no_report_view=2131689805;
        public static final int reset_psw_container=2131689675;
        public static final int right=2131689498;
        public static final int right_icon=2131689863;
        public static final int right_side=2131689858;
        public static final int rl_bottom_layout=2131689659;
        public static final int rl_cover_logo=2131689655;
        public static final int rl_root=2131689794;
        public static final int rl_select_grade=2131689661;
        public static final int rotate=2131689574;
        public static final int rtv_msg_tip=2131689838;
        public static final int screen=2131689539;
        public static final int scroll=2131689535;
        public static final int scrollIndicatorDown=2131689598;
        public static final int scrollIndicatorUp=2131689594;
        public static final int scrollView=2131689595;
        public static final int scrollable=2131689579;
        public static final int scrollview=2131689486;
        /**
         * The search_ values start at search_bar 2131689618 rather than at the first name listed,
         * search_badge 2131689619, and continue to search_voice_btn 2131689628, with submit_area
         * taking 2131689626 between the close and go buttons.
         */
        public static final int search_badge=2131689619;
        public static final int search_bar=2131689618;
        public static final int search_button=2131689620;
        public static final int search_close_btn=2131689625;
        public static final int search_edit_frame=2131689621;
        public static final int search_go_btn=2131689627;
        public static final int search_mag_icon=2131689622;
        public static final int search_plate=2131689623;
        public static final int search_src_text=2131689624;
        public static final int search_voice_btn=2131689628;
        public static final int select_dialog_listview=2131689629;
        public static final int shortcut=2131689607;
        public static final int showCustom=2131689528;
        public static final int showHome=2131689529;
        public static final int showTitle=2131689530;
        public static final int smallLabel=2131689711;
        public static final int snackbar_action=2131689716;
        public static final int snackbar_text=2131689715;
        public static final int snap=2131689536;
        public static final int spacer=2131689591;
        public static final int split_action_bar=2131689487;
        public static final int spread=2131689505;
        public static final int spread_inside=2131689508;
        public static final int src_atop=2131689540;
        public static final int src_in=2131689541;
        public static final int src_over=2131689542;
        public static final int standard=2131689514;
        public static final int start=2131689499;
        public static final int status_bar_latest_event_content=2131689853;
        public static final int submenuarrow=2131689609;
        public static final int submit_area=2131689626;
        public static final int sv_rest=2131689674;
        public static final int sv_summary=2131689691;
        public static final int tabMode=2131689525;
        /**
         * text (2131689869), text2 (2131689867), line1 (2131689866) and line3 (2131689868) form
         * one short run whose value order differs from their name order.
         */
        public static final int text=2131689869;
        public static final int text2=2131689867;
        public static final int textSpacerNoButtons=2131689597;
        public static final int textSpacerNoTitle=2131689596;
        public static final int text_input_password_toggle=2131689722;
        public static final int textinput_counter=2131689488;
        public static final int textinput_error=2131689489;
        public static final int time=2131689859;
        public static final int title=2131689589;
        public static final int titleDividerNoCustom=2131689604;
        public static final int title_template=2131689602;
        public static final int top=2131689500;
        public static final int topPanel=2131689601;
        public static final int touch_outside=2131689713;
        public static final int transition_current_scene=2131689490;
        public static final int transition_scene_layoutid_cache=2131689491;
        public static final int tv_alert=2131689728;
        public static final int tv_alert_des=2131689729;
        public static final int tv_back=2131689935;
        public static final int tv_ble_not_found=2131689724;
        public static final int tv_cancel=2131689730;
        public static final int tv_course_center_empty_enroll=2131689807;
        public static final int tv_device_name=2131689792;
        /**
         * The tv_dialog_ trio runs title 2131689688, menu 2131689689, apk size 2131689690, and the
         * run continues through sv_summary, ll_button_area, tv_update_summary and tv_update to
         * tv_never_tip at 2131689695.
         */
        public static final int tv_dialog_apk_size=2131689690;
        public static final int tv_dialog_menu=2131689689;
        public static final int tv_dialog_title=2131689688;
        /**
         * The guide constants interleave: tv_error_guide_tip 2131689823, iv_first_guide
         * 2131689824, tv_guide_retry 2131689825, tv_finish_guide_tip 2131689826, iv_finish_guide
         * 2131689827, tv_guide_finish 2131689828, tv_first_guide_tip 2131689829, then
         * tv_guide_first at 2131689831 after iv_ble_bling.
         */
        public static final int tv_error_guide_tip=2131689823;
        public static final int tv_filter=2131689999;
        public static final int tv_finish_guide_tip=2131689826;
        public static final int tv_first_guide_tip=2131689829;
        public static final int tv_forget_psw=2131690064;
        public static final int tv_get_verify_code=2131689666;
        public static final int tv_guide_finish=2131689828;
        public static final int tv_guide_first=2131689831;
        public static final int tv_guide_retry=2131689825;
        public static final int tv_label=2131690003;
        public static final int tv_menu=2131690016;
        public static final int tv_never_tip=2131689695;
        public static final int tv_no_data_tip=2131689806;
        public static final int tv_prompt=2131689889;
        public static final int tv_re_detect=2131689726;
        /**
         * tv_regist_right_now holds the highest value in the class, 2131690065, one above
         * tv_forget_psw.
         */
        public static final int tv_regist_right_now=2131690065;
        public static final int tv_retry_tip=2131689835;
        public static final int tv_select_grade=2131689662;
        public static final int tv_sure=2131689731;
        public static final int tv_tab_title=2131689837;
        public static final int tv_tip=2131689834;
        public static final int tv_title=2131689745;
        public static final int tv_update=2131689694;
        public static final int tv_update_summary=2131689693;
        public static final int up=2131689492;
        public static final int useLogo=2131689531;
        public static final int view_offset_helper=2131689493;
        /**
         * visible (2131690027) and masked (2131690028) are adjacent, while invisible and gone sit
         * far lower at 2131689502 and 2131689501.
         */
        public static final int visible=2131690027;
        public static final int web_show=2131689742;
        public static final int webview=2131689494;
        public static final int withText=2131689565;
        public static final int wrap=2131689506;
        public static final int wrap_content=2131689543;
        public static final int wv_page=2131689893;

        /**
         * The class is final yet keeps a public no-argument constructor; an instance carries no
         * state, since every field is static and is read through the class name.
         */
        public ViewIds() {
        }
    }
