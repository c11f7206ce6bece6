/*
 * Re-exports identifiers under one class: each public static final int field takes its value from
 * the identically named field reached through the imported R, so ViewIds.title and R.id.title hold
 * the same number. The class adds no methods, state or logic. Declaration order has no effect on
 * any value, because each is looked up by name rather than by position, and callers may use either
 * spelling interchangeably.
 */
package com.obbelix.photoselector;

import com.obbelix.R;

/**
 * Final and built only from static fields, so it is used without subclassing or an instance. Java
 * names are case-sensitive, so fields that differ only in case, such as scrollView and scrollview,
 * are separate constants, each bound to its own source field. A second field with an exact
 * existing name would not compile.
 */
public final class ViewIds {
    /**
     * Capitalised names come first, then lowercase names in mostly alphabetical order down to
     * wrap_content, followed by an unsorted tail from cb_check onward. Position therefore does not
     * reliably show whether a name already exists, so search before adding one. The four
     * BaseQuickAdapter_ fields are independent constants that only share a prefix.
     */
    public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;
    public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;
    /**
     * Several all-caps fields here have lowercase counterparts later: BOTH and both, BOTTOM and
     * bottom, LEFT and left, NONE and none, NORMAL and normal, RIGHT and right, TOP and top. Each
     * name in a pair references a different source field, so a caller that gets the case wrong
     * still compiles but reads the other field's value.
     */
    public static final int BLOCK = R.id.BLOCK;
    public static final int BOTH = R.id.BOTH;
    public static final int BOTTOM = R.id.BOTTOM;
    public static final int LEFT = R.id.LEFT;
    public static final int NONE = R.id.NONE;
    public static final int NORMAL = R.id.NORMAL;
    public static final int RIGHT = R.id.RIGHT;
    public static final int SELECT = R.id.SELECT;
    public static final int TOP = R.id.TOP;
    public static final int TRIANGLE = R.id.TRIANGLE;
    public static final int action0 = R.id.action0;
    /**
     * The seven action_bar fields from here to action_bar_title share a prefix but nothing else;
     * each maps to its own source name, and none is derived from another.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_container = R.id.action_container;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    /**
     * Mixed-case names like alertTitle are copied exactly, so the source field must carry the same
     * capitalisation or this line does not compile.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int all = R.id.all;
    public static final int always = R.id.always;
    public static final int auto = R.id.auto;
    public static final int barrier = R.id.barrier;
    public static final int base_web_data_container = R.id.base_web_data_container;
    public static final int beginning = R.id.beginning;
    public static final int both = R.id.both;
    public static final int bottom = R.id.bottom;
    public static final int btn_retry = R.id.btn_retry;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_action = R.id.cancel_action;
    public static final int center = R.id.center;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chains = R.id.chains;
    public static final int checkbox = R.id.checkbox;
    public static final int chronometer = R.id.chronometer;
    public static final int clamp = R.id.clamp;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int collapseActionView = R.id.collapseActionView;
    /**
     * The comm_ fields from here to comm_titlebar, including the comm_dialog_ and comm_fuction_
     * runs, are related only by spelling. The class groups nothing, so code that handles a
     * dialog's parts together must list each constant itself.
     */
    public static final int comm_buttons_layout = R.id.comm_buttons_layout;
    public static final int comm_dialog_content = R.id.comm_dialog_content;
    public static final int comm_dialog_left_btn = R.id.comm_dialog_left_btn;
    public static final int comm_dialog_message = R.id.comm_dialog_message;
    public static final int comm_dialog_right_btn = R.id.comm_dialog_right_btn;
    public static final int comm_dialog_root = R.id.comm_dialog_root;
    public static final int comm_dialog_title = R.id.comm_dialog_title;
    public static final int comm_divider_view = R.id.comm_divider_view;
    public static final int comm_fuction_arrow = R.id.comm_fuction_arrow;
    public static final int comm_fuction_hint_messsage = R.id.comm_fuction_hint_messsage;
    public static final int comm_fuction_icon = R.id.comm_fuction_icon;
    public static final int comm_fuction_right_redpoint = R.id.comm_fuction_right_redpoint;
    public static final int comm_fuction_title = R.id.comm_fuction_title;
    public static final int comm_fuction_topline = R.id.comm_fuction_topline;
    public static final int comm_tip_icon_iv = R.id.comm_tip_icon_iv;
    public static final int comm_tip_msg_tv = R.id.comm_tip_msg_tv;
    public static final int comm_titlebar = R.id.comm_titlebar;
    public static final int contentPanel = R.id.contentPanel;
    /**
     * The course_center_ names here are not the only ones with that stem:
     * et_course_center_phone_num, iv_course_center_enroll_cancel and tv_course_center_empty_enroll
     * sit at other positions under their own prefixes.
     */
    public static final int course_center_buttons_layout = R.id.course_center_buttons_layout;
    public static final int course_center_dialog_left_btn = R.id.course_center_dialog_left_btn;
    public static final int course_center_dialog_right_btn = R.id.course_center_dialog_right_btn;
    public static final int course_center_dialog_success_btn = R.id.course_center_dialog_success_btn;
    public static final int course_center_divider_view = R.id.course_center_divider_view;
    public static final int ctb_titlebar = R.id.ctb_titlebar;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dimensions = R.id.dimensions;
    public static final int direct = R.id.direct;
    public static final int disableHome = R.id.disableHome;
    public static final int disabled = R.id.disabled;
    public static final int edit_query = R.id.edit_query;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int et_course_center_phone_num = R.id.et_course_center_phone_num;
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    /**
     * fill, fill_horizontal and fill_vertical are three separate constants, as are center,
     * center_horizontal and center_vertical above. A suffix does not make one name a variant of
     * another.
     */
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int fixed = R.id.fixed;
    public static final int fl_inner = R.id.fl_inner;
    public static final int flip = R.id.flip;
    public static final int gone = R.id.gone;
    public static final int gridview = R.id.gridview;
    public static final int guide_view = R.id.guide_view;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int ifRoom = R.id.ifRoom;
    public static final int image = R.id.image;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int iv_alert = R.id.iv_alert;
    public static final int iv_ble_bling = R.id.iv_ble_bling;
    public static final int iv_ble_not_found = R.id.iv_ble_not_found;
    public static final int iv_course_center_enroll_cancel = R.id.iv_course_center_enroll_cancel;
    public static final int iv_course_center_enroll_submit_cancel = R.id.iv_course_center_enroll_submit_cancel;
    public static final int iv_device_switcher = R.id.iv_device_switcher;
    public static final int iv_finish_guide = R.id.iv_finish_guide;
    public static final int iv_first_guide = R.id.iv_first_guide;
    public static final int iv_pb = R.id.iv_pb;
    public static final int iv_progress = R.id.iv_progress;
    public static final int iv_tab_icon = R.id.iv_tab_icon;
    public static final int largeLabel = R.id.largeLabel;
    public static final int left = R.id.left;
    /**
     * line1 and line3 are declared with no line2, and text2 further down has no text1; each
     * existing name maps only to its own source field.
     */
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int ll_button_area = R.id.ll_button_area;
    public static final int ll_tap = R.id.ll_tap;
    public static final int load_more_load_end_view = R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
    public static final int load_more_loading_view = R.id.load_more_loading_view;
    public static final int loading_progress = R.id.loading_progress;
    public static final int loading_text = R.id.loading_text;
    public static final int manualOnly = R.id.manualOnly;
    public static final int masked = R.id.masked;
    public static final int media_actions = R.id.media_actions;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int mirror = R.id.mirror;
    public static final int multiply = R.id.multiply;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int never = R.id.never;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int pb = R.id.pb;
    public static final int pb_loading = R.id.pb_loading;
    public static final int pb_text = R.id.pb_text;
    public static final int percent = R.id.percent;
    /**
     * photoselector_album sits here in the sorted block. photoselector_album_counts,
     * photoselector_album_name and photoselector_album_thumbnail are in the unsorted tail instead,
     * and all four are separate constants despite the shared prefix.
     */
    public static final int photoselector_album = R.id.photoselector_album;
    public static final int pin = R.id.pin;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int pullDownFromTop = R.id.pullDownFromTop;
    public static final int pullFromEnd = R.id.pullFromEnd;
    public static final int pullFromStart = R.id.pullFromStart;
    public static final int pullUpFromBottom = R.id.pullUpFromBottom;
    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
    public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
    public static final int pull_to_refresh_sub_text = R.id.pull_to_refresh_sub_text;
    public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
    public static final int radio = R.id.radio;
    public static final int recyclerview = R.id.recyclerview;
    public static final int repeat = R.id.repeat;
    public static final int report_no_report_view = R.id.report_no_report_view;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rl_bottom_layout = R.id.rl_bottom_layout;
    public static final int rl_root = R.id.rl_root;
    public static final int rotate = R.id.rotate;
    public static final int rtv_msg_tip = R.id.rtv_msg_tip;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int scrollview = R.id.scrollview;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int smallLabel = R.id.smallLabel;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int sv_summary = R.id.sv_summary;
    public static final int tabMode = R.id.tabMode;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_password_toggle = R.id.text_input_password_toggle;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int tv_alert = R.id.tv_alert;
    public static final int tv_alert_des = R.id.tv_alert_des;
    public static final int tv_ble_not_found = R.id.tv_ble_not_found;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_course_center_empty_enroll = R.id.tv_course_center_empty_enroll;
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int tv_dialog_apk_size = R.id.tv_dialog_apk_size;
    public static final int tv_dialog_menu = R.id.tv_dialog_menu;
    public static final int tv_dialog_title = R.id.tv_dialog_title;
    public static final int tv_error_guide_tip = R.id.tv_error_guide_tip;
    public static final int tv_filter = R.id.tv_filter;
    public static final int tv_finish_guide_tip = R.id.tv_finish_guide_tip;
    public static final int tv_first_guide_tip = R.id.tv_first_guide_tip;
    public static final int tv_guide_finish = R.id.tv_guide_finish;
    public static final int tv_guide_first = R.id.tv_guide_first;
    public static final int tv_guide_retry = R.id.tv_guide_retry;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_never_tip = R.id.tv_never_tip;
    public static final int tv_no_data_tip = R.id.tv_no_data_tip;
    public static final int tv_prompt = R.id.tv_prompt;
    public static final int tv_re_detect = R.id.tv_re_detect;
    public static final int tv_retry_tip = R.id.tv_retry_tip;
    public static final int tv_sure = R.id.tv_sure;
    public static final int tv_tab_title = R.id.tv_tab_title;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_update = R.id.tv_update;
    public static final int tv_update_summary = R.id.tv_update_summary;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int visible = R.id.visible;
    public static final int vp_preview = R.id.vp_preview;
    public static final int web_show = R.id.web_show;
    public static final int webview = R.id.webview;
    public static final int withText = R.id.withText;
    /**
     * wrap and wrap_content are distinct names with distinct sources; the longer one is not
     * derived from the shorter.
     */
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wv_page = R.id.wv_page;
    /**
     * From here to the end the fields break the alphabetical run above: cb_check and fl_content
     * follow wv_page. Because each value comes from its named source, these entries can be moved
     * into sorted position without changing any number.
     */
    public static final int cb_check = R.id.cb_check;
    public static final int fl_content = R.id.fl_content;
    public static final int gv_photo_list = R.id.gv_photo_list;
    public static final int lv_album_list = R.id.lv_album_list;
    /**
     * These three complete the photoselector_album names started in the sorted block.
     * photoselector_photo_checkbox and photoselector_photo_thumbnail follow as two more
     * independent constants.
     */
    public static final int photoselector_album_counts = R.id.photoselector_album_counts;
    public static final int photoselector_album_name = R.id.photoselector_album_name;
    public static final int photoselector_album_thumbnail = R.id.photoselector_album_thumbnail;
    public static final int photoselector_photo_checkbox = R.id.photoselector_photo_checkbox;
    public static final int photoselector_photo_thumbnail = R.id.photoselector_photo_thumbnail;
    public static final int rl_check = R.id.rl_check;
    public static final int tv_album = R.id.tv_album;
    public static final int tv_back = R.id.tv_back;
    public static final int tv_menu = R.id.tv_menu;
    public static final int tv_preview = R.id.tv_preview;
    /**
     * tv_upload, like tv_album, tv_back, tv_menu and tv_preview in this tail, has no entry among
     * the tv_ names in the sorted block, so both regions must be searched before adding a tv_
     * name.
     */
    public static final int tv_upload = R.id.tv_upload;
}
