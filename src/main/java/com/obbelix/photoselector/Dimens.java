/*
 * Holds a flat table of named int constants written in hexadecimal and grouped by name prefix,
 * such as notification, course, abc, design, dp and sp. There are no methods and no mutable state.
 * Every field is public static final int, so callers only read values by name. The number inside a
 * name such as dp100 or sp14 is not the field's value. The fields are declared by topic and by
 * name rather than by value, so neighbouring declarations often hold unrelated values.
 */
package com.obbelix.photoselector;

/**
 * Declared final so no subclass can add or shadow constants. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance would carry no state because every member is
 * static.
 */
public final class Dimens {
	/**
	 * This field has a constant initializer, so it is a compile-time constant and the compiler
	 * copies its literal into every class that references it. If the value here changes, those
	 * classes must be recompiled or they keep the old number. The same holds for every field below
	 * except dp5.
	 */
	public static final int activity_horizontal_margin = 0x7f0901b1;

	/**
	 * activity_horizontal_margin and activity_vertical_margin hold the adjacent values 0x7f0901b1
	 * and 0x7f0901b2.
	 */
	public static final int activity_vertical_margin = 0x7f0901b2;

	/**
	 * def_height's value 0x7f0901c7 comes right after the course group's highest value,
	 * 0x7f0901c6, and just before design_appbar_elevation at 0x7f0901c8, though it is declared far
	 * from both.
	 */
	public static final int def_height = 0x7f0901c7;

	/** 通知栏右侧余留padding **/
	public static final int notification_right_side_padding_top = 0x7f090170;

	/** 通知栏左侧padding **/
	public static final int notification_content_margin_start = 0x7f090172;

	/**
	 * notification_main_column_padding_top and notification_media_narrow_margin take 0x7f090173
	 * and 0x7f090174, continuing from the two fields with existing comments at 0x7f090170 and
	 * 0x7f090172.
	 */
	public static final int notification_main_column_padding_top = 0x7f090173;

	public static final int notification_media_narrow_margin = 0x7f090174;

	/**
	 * abc_switch_padding holds 0x7f090171, the value between the notification fields above, so a
	 * name group does not own a contiguous range of values.
	 */
	public static final int abc_switch_padding = 0x7f090171;

	/**
	 * The three dialog_update fields take 0x7f0901e7 through 0x7f0901e9 in the order height, title
	 * height, width. dialog_button_height below holds 0x7f0901e6, just before them.
	 */
	public static final int dialog_update_height = 0x7f0901e7;

	public static final int dialog_update_title_height = 0x7f0901e8;

	public static final int dialog_update_width = 0x7f0901e9;

	/** 按钮高度 **/
	public static final int dialog_button_height = 0x7f0901e6;

	/**
	 * These eleven notification fields, from notification_action_icon_size to
	 * notification_top_pad_large_text, run without gaps from 0x7f090205 to 0x7f09020f in
	 * declaration order. They are separate from the notification fields near the top at 0x7f090170
	 * to 0x7f090174.
	 */
	public static final int notification_action_icon_size = 0x7f090205;

	public static final int notification_action_text_size = 0x7f090206;

	public static final int notification_big_circle_margin = 0x7f090207;

	public static final int notification_large_icon_height = 0x7f090208;

	public static final int notification_large_icon_width = 0x7f090209;

	public static final int notification_right_icon_size = 0x7f09020a;

	public static final int notification_small_icon_background_padding = 0x7f09020b;

	public static final int notification_small_icon_size_as_large = 0x7f09020c;

	public static final int notification_subtext_size = 0x7f09020d;

	public static final int notification_top_pad = 0x7f09020e;

	public static final int notification_top_pad_large_text = 0x7f09020f;

	/**
	 * The thirteen course fields cover 0x7f0901ba through 0x7f0901c6 with one value each, but they
	 * are declared out of numeric order. For example, course_subpart_padding_horizontal at
	 * 0x7f0901c0 is declared before course_complete_cover_height at 0x7f0901ba.
	 */
	public static final int course_subpart_padding_horizontal = 0x7f0901c0;

	public static final int course_subpart_padding_vertical = 0x7f0901c1;

	public static final int course_complete_cover_height = 0x7f0901ba;

	public static final int course_complete_item_height = 0x7f0901bd;

	public static final int course_todo_item_padding_horizontal = 0x7f0901c5;

	public static final int course_time_axis_top_line_height = 0x7f0901c2;

	public static final int course_type_label_corner = 0x7f0901c6;

	public static final int course_complete_cover_margin_top = 0x7f0901bc;

	public static final int course_complete_cover_margin_horizontal = 0x7f0901bb;

	public static final int course_todo_item_height = 0x7f0901c4;

	public static final int course_date_part_width = 0x7f0901be;

	public static final int course_subject_part_width = 0x7f0901bf;

	public static final int course_todo_background_corner = 0x7f0901c3;

	/**
	 * Most abc fields lie between 0x7f090164 and 0x7f0901ad, but a few sit in a much lower range.
	 * This field at 0x7f090164 is the bottom of the main abc range, while
	 * abc_action_bar_default_height_material just below holds 0x7f090091.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f090164;

	public static final int abc_action_bar_content_inset_with_nav = 0x7f090165;

	public static final int abc_action_bar_default_height_material = 0x7f090091;

	public static final int abc_action_bar_default_padding_end_material = 0x7f090166;

	public static final int abc_action_bar_default_padding_start_material = 0x7f090167;

	public static final int abc_action_bar_elevation_material = 0x7f090175;

	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090176;

	public static final int abc_action_bar_overflow_padding_end_material = 0x7f090177;

	public static final int abc_action_bar_overflow_padding_start_material = 0x7f090178;

	/**
	 * abc_action_bar_progress_bar_size at 0x7f090092 is another of the low-range abc fields, so
	 * its value is far from its neighbours at 0x7f090179 and above.
	 */
	public static final int abc_action_bar_progress_bar_size = 0x7f090092;

	public static final int abc_action_bar_stacked_max_height = 0x7f090179;

	public static final int abc_action_bar_stacked_tab_max_width = 0x7f09017a;

	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09017b;

	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09017c;

	public static final int abc_action_button_min_height_material = 0x7f09017d;

	public static final int abc_action_button_min_width_material = 0x7f09017e;

	public static final int abc_action_button_min_width_overflow_material = 0x7f09017f;

	/**
	 * abc_alert_dialog_button_bar_height holds 0x7f090000, the smallest value in the class, one
	 * below dp1 at 0x7f090001.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f090000;

	public static final int abc_button_inset_horizontal_material = 0x7f090180;

	public static final int abc_button_inset_vertical_material = 0x7f090181;

	public static final int abc_button_padding_horizontal_material = 0x7f090182;

	public static final int abc_button_padding_vertical_material = 0x7f090183;

	public static final int abc_cascading_menus_min_smallest_width = 0x7f090184;

	public static final int abc_config_prefDialogWidth = 0x7f090095;

	public static final int abc_control_corner_material = 0x7f090185;

	public static final int abc_control_inset_material = 0x7f090186;

	public static final int abc_control_padding_material = 0x7f090187;

	/**
	 * The four abc_dialog_fixed fields and the two abc_dialog_min_width fields after them take
	 * 0x7f090096 to 0x7f09009b in a row, in the low abc range. The abc_dialog_padding fields
	 * return to the 0x7f09018a range.
	 */
	public static final int abc_dialog_fixed_height_major = 0x7f090096;

	public static final int abc_dialog_fixed_height_minor = 0x7f090097;

	public static final int abc_dialog_fixed_width_major = 0x7f090098;

	public static final int abc_dialog_fixed_width_minor = 0x7f090099;

	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f090188;

	public static final int abc_dialog_list_padding_top_no_title = 0x7f090189;

	public static final int abc_dialog_min_width_major = 0x7f09009a;

	public static final int abc_dialog_min_width_minor = 0x7f09009b;

	public static final int abc_dialog_padding_material = 0x7f09018a;

	public static final int abc_dialog_padding_top_material = 0x7f09018b;

	public static final int abc_dialog_title_divider_material = 0x7f09018c;

	/**
	 * abc_disabled_alpha_material_dark and disabled_alpha_material_dark further down are separate
	 * fields with different values, 0x7f09018d and 0x7f0901ea. Swapping one name for the other
	 * changes the value a caller gets.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f09018d;

	public static final int abc_disabled_alpha_material_light = 0x7f09018e;

	public static final int abc_dropdownitem_icon_width = 0x7f09018f;

	public static final int abc_dropdownitem_text_padding_left = 0x7f090190;

	public static final int abc_dropdownitem_text_padding_right = 0x7f090191;

	public static final int abc_edit_text_inset_bottom_material = 0x7f090192;

	public static final int abc_edit_text_inset_horizontal_material = 0x7f090193;

	public static final int abc_edit_text_inset_top_material = 0x7f090194;

	public static final int abc_floating_window_z = 0x7f090195;

	public static final int abc_list_item_padding_horizontal_material = 0x7f090196;

	public static final int abc_panel_menu_list_width = 0x7f090197;

	public static final int abc_progress_bar_height_material = 0x7f090198;

	public static final int abc_search_view_preferred_height = 0x7f090199;

	public static final int abc_search_view_preferred_width = 0x7f09019a;

	public static final int abc_seekbar_track_background_height_material = 0x7f09019b;

	public static final int abc_seekbar_track_progress_height_material = 0x7f09019c;

	public static final int abc_select_dialog_padding_start_material = 0x7f09019d;

	public static final int abc_text_size_body_1_material = 0x7f09019e;

	public static final int abc_text_size_body_2_material = 0x7f09019f;

	public static final int abc_text_size_button_material = 0x7f0901a0;

	public static final int abc_text_size_caption_material = 0x7f0901a1;

	public static final int abc_text_size_display_1_material = 0x7f0901a2;

	public static final int abc_text_size_display_2_material = 0x7f0901a3;

	public static final int abc_text_size_display_3_material = 0x7f0901a4;

	public static final int abc_text_size_display_4_material = 0x7f0901a5;

	public static final int abc_text_size_headline_material = 0x7f0901a6;

	public static final int abc_text_size_large_material = 0x7f0901a7;

	public static final int abc_text_size_medium_material = 0x7f0901a8;

	public static final int abc_text_size_menu_header_material = 0x7f0901a9;

	public static final int abc_text_size_menu_material = 0x7f0901aa;

	public static final int abc_text_size_small_material = 0x7f0901ab;

	public static final int abc_text_size_subhead_material = 0x7f0901ac;

	/**
	 * The two toolbar text-size fields take 0x7f090093 and 0x7f090094 in the low range, apart from
	 * abc_text_size_title_material at 0x7f0901ad.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f090093;

	public static final int abc_text_size_title_material = 0x7f0901ad;

	public static final int abc_text_size_title_material_toolbar = 0x7f090094;

	/**
	 * comm_dialog_inner_margin and comm_dialog_size hold 0x7f0901b8 and 0x7f0901b9, directly below
	 * the course run that starts at 0x7f0901ba.
	 */
	public static final int comm_dialog_inner_margin = 0x7f0901b8;

	public static final int comm_dialog_size = 0x7f0901b9;

	/**
	 * The design fields run from 0x7f0901c8 to 0x7f0901e5 in declaration order. The exceptions are
	 * design_navigation_max_width and seven snackbar and tab fields, which hold 0x7f090168 through
	 * 0x7f09016f instead.
	 */
	public static final int design_appbar_elevation = 0x7f0901c8;

	public static final int design_bottom_navigation_active_item_max_width = 0x7f0901c9;

	public static final int design_bottom_navigation_active_text_size = 0x7f0901ca;

	public static final int design_bottom_navigation_elevation = 0x7f0901cb;

	public static final int design_bottom_navigation_height = 0x7f0901cc;

	public static final int design_bottom_navigation_item_max_width = 0x7f0901cd;

	public static final int design_bottom_navigation_item_min_width = 0x7f0901ce;

	public static final int design_bottom_navigation_margin = 0x7f0901cf;

	public static final int design_bottom_navigation_shadow_height = 0x7f0901d0;

	public static final int design_bottom_navigation_text_size = 0x7f0901d1;

	public static final int design_bottom_sheet_modal_elevation = 0x7f0901d2;

	public static final int design_bottom_sheet_peek_height_min = 0x7f0901d3;

	public static final int design_fab_border_width = 0x7f0901d4;

	public static final int design_fab_elevation = 0x7f0901d5;

	public static final int design_fab_image_size = 0x7f0901d6;

	public static final int design_fab_size_mini = 0x7f0901d7;

	public static final int design_fab_size_normal = 0x7f0901d8;

	public static final int design_fab_translation_z_pressed = 0x7f0901d9;

	public static final int design_navigation_elevation = 0x7f0901da;

	public static final int design_navigation_icon_padding = 0x7f0901db;

	public static final int design_navigation_icon_size = 0x7f0901dc;

	public static final int design_navigation_max_width = 0x7f090168;

	public static final int design_navigation_padding_bottom = 0x7f0901dd;

	public static final int design_navigation_separator_vertical_padding = 0x7f0901de;

	public static final int design_snackbar_action_inline_max_width = 0x7f090169;

	public static final int design_snackbar_background_corner_radius = 0x7f09016a;

	public static final int design_snackbar_elevation = 0x7f0901df;

	public static final int design_snackbar_extra_spacing_horizontal = 0x7f09016b;

	public static final int design_snackbar_max_width = 0x7f09016c;

	public static final int design_snackbar_min_width = 0x7f09016d;

	public static final int design_snackbar_padding_horizontal = 0x7f0901e0;

	public static final int design_snackbar_padding_vertical = 0x7f0901e1;

	public static final int design_snackbar_padding_vertical_2lines = 0x7f09016e;

	public static final int design_snackbar_text_size = 0x7f0901e2;

	public static final int design_tab_max_width = 0x7f0901e3;

	public static final int design_tab_scrollable_min_width = 0x7f09016f;

	public static final int design_tab_text_size = 0x7f0901e4;

	public static final int design_tab_text_size_2line = 0x7f0901e5;

	/**
	 * disabled_alpha_material_dark and disabled_alpha_material_light hold 0x7f0901ea and
	 * 0x7f0901eb, right after the dialog_update group at 0x7f0901e9.
	 */
	public static final int disabled_alpha_material_dark = 0x7f0901ea;

	public static final int disabled_alpha_material_light = 0x7f0901eb;

	/**
	 * The dpn fields take 0x7f090076 to 0x7f09007a in the string order of their names, which is
	 * why dpn10 sits between dpn1 and dpn2. The sp run continues directly at 0x7f09007b with sp10.
	 */
	public static final int dpn1 = 0x7f090076;

	public static final int dpn10 = 0x7f090077;

	public static final int dpn2 = 0x7f090078;

	public static final int dpn3 = 0x7f090079;

	public static final int dpn8 = 0x7f09007a;

	/**
	 * The primary, secondary and tertiary button heights hold 0x7f090211, 0x7f090213 and
	 * 0x7f090217. sp_12 to sp_16 below take 0x7f090214 to 0x7f090216, between the last two.
	 */
	public static final int primary_button_height = 0x7f090211;

	public static final int secondary_button_height = 0x7f090213;

	public static final int tertiary_button_height = 0x7f090217;

	/**
	 * option_card_margin_left at 0x7f090210 is just below primary_button_height at 0x7f090211,
	 * although it is declared after the button heights.
	 */
	public static final int option_card_margin_left = 0x7f090210;
	
	/**
	 * sp10 to sp60 mostly rise from 0x7f09007b to 0x7f090090 in name order. sp21 and sp29 instead
	 * hold 0x7f090162 and 0x7f090163, right after dp99 at 0x7f090161, so a value cannot be
	 * inferred from its neighbours in this list.
	 */
	public static final int sp10 = 0x7f09007b ;
	public static final int sp11 = 0x7f09007c ;
	public static final int sp12 = 0x7f09007d ;
	public static final int sp13 = 0x7f09007e ;
	public static final int sp14 = 0x7f09007f ;
	public static final int sp15 = 0x7f090080 ;
	public static final int sp16 = 0x7f090081 ;
	public static final int sp17 = 0x7f090082 ;
	public static final int sp18 = 0x7f090083 ;
	public static final int sp19 = 0x7f090084 ;
	public static final int sp20 = 0x7f090085 ;
	public static final int sp21 = 0x7f090162 ;
	public static final int sp22 = 0x7f090086 ;
	public static final int sp23 = 0x7f090087 ;
	public static final int sp24 = 0x7f090088 ;
	public static final int sp25 = 0x7f090089 ;
	public static final int sp26 = 0x7f09008a ;
	public static final int sp27 = 0x7f09008b ;
	public static final int sp28 = 0x7f09008c ;
	public static final int sp29 = 0x7f090163 ;
	public static final int sp30 = 0x7f09008d ;
	public static final int sp35 = 0x7f09008e ;
	public static final int sp40 = 0x7f09008f ;
	public static final int sp60 = 0x7f090090 ;
	/**
	 * sp_12, sp_14 and sp_16 are distinct from sp12, sp14 and sp16. Their values are 0x7f090214 to
	 * 0x7f090216, not 0x7f09007d, 0x7f09007f and 0x7f090081.
	 */
	public static final int sp_12 = 0x7f090214 ;
	public static final int sp_14 = 0x7f090215 ;
	public static final int sp_16 = 0x7f090216 ;
	
	
	/**
	 * The dp fields fall into two value runs. The first rises in the string order of the names,
	 * from dp1 at 0x7f090001 through dp10 at 0x7f090002 and dp100 at 0x7f090003, up to dp97 at
	 * 0x7f090075. The second starts with dp101 at 0x7f09009c and reaches dp99 at 0x7f090161. No
	 * name matches its value; for example, dp100 holds 0x7f090003.
	 */
	public static final int dp1 = 0x7f090001 ;
	public static final int dp10 = 0x7f090002 ;
	public static final int dp100 = 0x7f090003 ;
	/**
	 * dp101 opens the second run at 0x7f09009c, while dp102 on the next line returns to the first
	 * run at 0x7f090004, so adjacent names can belong to different runs.
	 */
	public static final int dp101 = 0x7f09009c ;
	public static final int dp102 = 0x7f090004 ;
	public static final int dp103 = 0x7f09009d ;
	public static final int dp104 = 0x7f09009e ;
	public static final int dp105 = 0x7f090005 ;
	public static final int dp106 = 0x7f09009f ;
	public static final int dp107 = 0x7f0900a0 ;
	public static final int dp108 = 0x7f090006 ;
	public static final int dp109 = 0x7f0900a1 ;
	public static final int dp11 = 0x7f090007 ;
	public static final int dp110 = 0x7f0900a2 ;
	public static final int dp111 = 0x7f0900a3 ;
	public static final int dp112 = 0x7f0900a4 ;
	public static final int dp113 = 0x7f0900a5 ;
	public static final int dp114 = 0x7f090008 ;
	public static final int dp115 = 0x7f0900a6 ;
	public static final int dp116 = 0x7f0900a7 ;
	public static final int dp117 = 0x7f0900a8 ;
	public static final int dp118 = 0x7f0900a9 ;
	public static final int dp119 = 0x7f0900aa ;
	public static final int dp12 = 0x7f090009 ;
	public static final int dp120 = 0x7f09000a ;
	public static final int dp121 = 0x7f0900ab ;
	public static final int dp122 = 0x7f0900ac ;
	public static final int dp123 = 0x7f0900ad ;
	public static final int dp124 = 0x7f0900ae ;
	public static final int dp125 = 0x7f0900af ;
	public static final int dp126 = 0x7f09000b ;
	public static final int dp127 = 0x7f0900b0 ;
	public static final int dp128 = 0x7f09000c ;
	public static final int dp129 = 0x7f0900b1 ;
	public static final int dp13 = 0x7f09000d ;
	public static final int dp130 = 0x7f09000e ;
	public static final int dp131 = 0x7f0900b2 ;
	public static final int dp132 = 0x7f09000f ;
	public static final int dp133 = 0x7f0900b3 ;
	public static final int dp134 = 0x7f0900b4 ;
	public static final int dp135 = 0x7f090010 ;
	public static final int dp136 = 0x7f090011 ;
	public static final int dp137 = 0x7f0900b5 ;
	public static final int dp138 = 0x7f0900b6 ;
	public static final int dp139 = 0x7f0900b7 ;
	public static final int dp14 = 0x7f090012 ;
	public static final int dp140 = 0x7f090013 ;
	public static final int dp141 = 0x7f0900b8 ;
	public static final int dp142 = 0x7f0900b9 ;
	public static final int dp143 = 0x7f0900ba ;
	public static final int dp144 = 0x7f0900bb ;
	public static final int dp145 = 0x7f090014 ;
	public static final int dp146 = 0x7f090015 ;
	public static final int dp147 = 0x7f0900bc ;
	public static final int dp148 = 0x7f0900bd ;
	public static final int dp149 = 0x7f0900be ;
	public static final int dp15 = 0x7f090016 ;
	public static final int dp150 = 0x7f090017 ;
	public static final int dp151 = 0x7f0900bf ;
	public static final int dp152 = 0x7f0900c0 ;
	public static final int dp153 = 0x7f0900c1 ;
	public static final int dp154 = 0x7f0900c2 ;
	public static final int dp155 = 0x7f0900c3 ;
	public static final int dp156 = 0x7f0900c4 ;
	public static final int dp157 = 0x7f0900c5 ;
	public static final int dp158 = 0x7f090018 ;
	public static final int dp159 = 0x7f0900c6 ;
	public static final int dp16 = 0x7f090019 ;
	public static final int dp160 = 0x7f09001a ;
	public static final int dp161 = 0x7f0900c7 ;
	public static final int dp162 = 0x7f0900c8 ;
	public static final int dp163 = 0x7f0900c9 ;
	public static final int dp164 = 0x7f09001b ;
	public static final int dp165 = 0x7f0900ca ;
	public static final int dp166 = 0x7f0900cb ;
	public static final int dp167 = 0x7f0900cc ;
	public static final int dp168 = 0x7f09001c ;
	public static final int dp169 = 0x7f0900cd ;
	public static final int dp17 = 0x7f09001d ;
	public static final int dp170 = 0x7f09001e ;
	public static final int dp171 = 0x7f0900ce ;
	public static final int dp172 = 0x7f0900cf ;
	public static final int dp173 = 0x7f09001f ;
	public static final int dp174 = 0x7f0900d0 ;
	public static final int dp175 = 0x7f0900d1 ;
	public static final int dp176 = 0x7f0900d2 ;
	public static final int dp177 = 0x7f0900d3 ;
	public static final int dp178 = 0x7f0900d4 ;
	public static final int dp179 = 0x7f0900d5 ;
	public static final int dp18 = 0x7f090020 ;
	public static final int dp180 = 0x7f090021 ;
	public static final int dp181 = 0x7f0900d6 ;
	public static final int dp182 = 0x7f0900d7 ;
	public static final int dp183 = 0x7f0900d8 ;
	public static final int dp184 = 0x7f0900d9 ;
	public static final int dp185 = 0x7f0900da ;
	public static final int dp186 = 0x7f0900db ;
	public static final int dp187 = 0x7f0900dc ;
	public static final int dp188 = 0x7f0900dd ;
	public static final int dp189 = 0x7f0900de ;
	/**
	 * dp19 at 0x7f0900df belongs to the second run, unlike dp18 and dp190 on either side at
	 * 0x7f090020 and 0x7f090022.
	 */
	public static final int dp19 = 0x7f0900df ;
	public static final int dp190 = 0x7f090022 ;
	public static final int dp191 = 0x7f0900e0 ;
	public static final int dp192 = 0x7f0900e1 ;
	public static final int dp193 = 0x7f0900e2 ;
	public static final int dp194 = 0x7f0900e3 ;
	public static final int dp195 = 0x7f090023 ;
	public static final int dp196 = 0x7f0900e4 ;
	public static final int dp197 = 0x7f0900e5 ;
	public static final int dp198 = 0x7f0900e6 ;
	public static final int dp199 = 0x7f0900e7 ;
	public static final int dp2 = 0x7f090024 ;
	public static final int dp20 = 0x7f090025 ;
	public static final int dp200 = 0x7f090026 ;
	public static final int dp201 = 0x7f0900e8 ;
	public static final int dp202 = 0x7f0900e9 ;
	public static final int dp203 = 0x7f0900ea ;
	public static final int dp204 = 0x7f0900eb ;
	public static final int dp205 = 0x7f0900ec ;
	public static final int dp206 = 0x7f0900ed ;
	public static final int dp207 = 0x7f0900ee ;
	public static final int dp208 = 0x7f0900ef ;
	public static final int dp209 = 0x7f0900f0 ;
	public static final int dp21 = 0x7f090027 ;
	public static final int dp210 = 0x7f090028 ;
	public static final int dp211 = 0x7f0900f1 ;
	public static final int dp212 = 0x7f0900f2 ;
	public static final int dp213 = 0x7f0900f3 ;
	public static final int dp214 = 0x7f0900f4 ;
	public static final int dp215 = 0x7f0900f5 ;
	public static final int dp216 = 0x7f0900f6 ;
	public static final int dp217 = 0x7f0900f7 ;
	public static final int dp218 = 0x7f0900f8 ;
	public static final int dp219 = 0x7f0900f9 ;
	public static final int dp22 = 0x7f090029 ;
	public static final int dp220 = 0x7f09002a ;
	public static final int dp221 = 0x7f0900fa ;
	public static final int dp222 = 0x7f0900fb ;
	public static final int dp223 = 0x7f0900fc ;
	public static final int dp224 = 0x7f0900fd ;
	public static final int dp225 = 0x7f0900fe ;
	public static final int dp226 = 0x7f0900ff ;
	public static final int dp227 = 0x7f090100 ;
	public static final int dp228 = 0x7f090101 ;
	public static final int dp229 = 0x7f090102 ;
	public static final int dp23 = 0x7f09002b ;
	public static final int dp230 = 0x7f090103 ;
	public static final int dp231 = 0x7f090104 ;
	public static final int dp232 = 0x7f090105 ;
	public static final int dp233 = 0x7f090106 ;
	public static final int dp234 = 0x7f090107 ;
	public static final int dp235 = 0x7f090108 ;
	public static final int dp236 = 0x7f090109 ;
	public static final int dp237 = 0x7f09010a ;
	public static final int dp238 = 0x7f09010b ;
	public static final int dp239 = 0x7f09010c ;
	public static final int dp24 = 0x7f09002c ;
	public static final int dp240 = 0x7f09002d ;
	public static final int dp241 = 0x7f09010d ;
	public static final int dp242 = 0x7f09010e ;
	public static final int dp243 = 0x7f09010f ;
	public static final int dp244 = 0x7f09002e ;
	public static final int dp245 = 0x7f090110 ;
	public static final int dp246 = 0x7f09002f ;
	public static final int dp247 = 0x7f090111 ;
	public static final int dp248 = 0x7f090112 ;
	public static final int dp249 = 0x7f090113 ;
	public static final int dp25 = 0x7f090030 ;
	public static final int dp250 = 0x7f090114 ;
	public static final int dp251 = 0x7f090115 ;
	public static final int dp252 = 0x7f090116 ;
	public static final int dp253 = 0x7f090117 ;
	public static final int dp254 = 0x7f090118 ;
	public static final int dp255 = 0x7f090031 ;
	public static final int dp256 = 0x7f090119 ;
	public static final int dp257 = 0x7f09011a ;
	public static final int dp258 = 0x7f09011b ;
	public static final int dp259 = 0x7f09011c ;
	public static final int dp26 = 0x7f090032 ;
	public static final int dp260 = 0x7f090033 ;
	public static final int dp261 = 0x7f09011d ;
	public static final int dp262 = 0x7f09011e ;
	public static final int dp263 = 0x7f09011f ;
	public static final int dp264 = 0x7f090120 ;
	public static final int dp265 = 0x7f090121 ;
	public static final int dp266 = 0x7f090122 ;
	public static final int dp267 = 0x7f090123 ;
	public static final int dp268 = 0x7f090124 ;
	public static final int dp269 = 0x7f090125 ;
	public static final int dp27 = 0x7f090034 ;
	public static final int dp270 = 0x7f090035 ;
	public static final int dp271 = 0x7f090126 ;
	public static final int dp272 = 0x7f090127 ;
	public static final int dp273 = 0x7f090128 ;
	public static final int dp274 = 0x7f090129 ;
	public static final int dp275 = 0x7f09012a ;
	public static final int dp276 = 0x7f09012b ;
	public static final int dp277 = 0x7f09012c ;
	public static final int dp278 = 0x7f09012d ;
	public static final int dp279 = 0x7f09012e ;
	public static final int dp28 = 0x7f090036 ;
	public static final int dp280 = 0x7f090037 ;
	public static final int dp281 = 0x7f09012f ;
	public static final int dp282 = 0x7f090130 ;
	public static final int dp283 = 0x7f090131 ;
	public static final int dp284 = 0x7f090132 ;
	public static final int dp285 = 0x7f090133 ;
	public static final int dp286 = 0x7f090134 ;
	public static final int dp287 = 0x7f090135 ;
	public static final int dp288 = 0x7f090136 ;
	public static final int dp289 = 0x7f090137 ;
	public static final int dp29 = 0x7f090038 ;
	public static final int dp290 = 0x7f090138 ;
	public static final int dp291 = 0x7f090139 ;
	public static final int dp292 = 0x7f09013a ;
	public static final int dp293 = 0x7f09013b ;
	public static final int dp294 = 0x7f09013c ;
	public static final int dp295 = 0x7f090039 ;
	public static final int dp296 = 0x7f09013d ;
	public static final int dp297 = 0x7f09013e ;
	public static final int dp298 = 0x7f09013f ;
	public static final int dp299 = 0x7f090140 ;
	public static final int dp3 = 0x7f09003a ;
	public static final int dp30 = 0x7f09003b ;
	public static final int dp300 = 0x7f09003c ;
	public static final int dp31 = 0x7f090141 ;
	public static final int dp32 = 0x7f09003d ;
	public static final int dp320 = 0x7f09003e ;
	public static final int dp328 = 0x7f09003f ;
	public static final int dp33 = 0x7f090040 ;
	public static final int dp34 = 0x7f090041 ;
	public static final int dp35 = 0x7f090042 ;
	public static final int dp350 = 0x7f090142 ;
	public static final int dp36 = 0x7f090043 ;
	public static final int dp360 = 0x7f090044 ;
	public static final int dp365 = 0x7f090143 ;
	public static final int dp37 = 0x7f090144 ;
	public static final int dp370 = 0x7f090045 ;
	public static final int dp38 = 0x7f090046 ;
	public static final int dp380 = 0x7f090145 ;
	public static final int dp39 = 0x7f090146 ;
	public static final int dp4 = 0x7f090047 ;
	public static final int dp40 = 0x7f090048 ;
	public static final int dp41 = 0x7f090147 ;
	public static final int dp42 = 0x7f090049 ;
	public static final int dp425 = 0x7f09004a ;
	public static final int dp43 = 0x7f090148 ;
	public static final int dp44 = 0x7f09004b ;
	public static final int dp45 = 0x7f09004c ;
	public static final int dp450 = 0x7f090149 ;
	public static final int dp46 = 0x7f09004d ;
	public static final int dp47 = 0x7f09004e ;
	public static final int dp470 = 0x7f09014a ;
	public static final int dp48 = 0x7f09004f ;
	public static final int dp49 = 0x7f09014b ;
	/**
	 * dp5 is a blank final with no initializer. Because it is not a constant variable, classes
	 * that read it are not given its literal at compile time. Each read is a field access that
	 * first triggers initialization of this class. Unlike the other fields, dp5 cannot serve as a
	 * switch case label or an annotation value.
	 */
	public static final int dp5 ;
	public static final int dp50 = 0x7f090051 ;
	public static final int dp51 = 0x7f09014c ;
	public static final int dp52 = 0x7f090052 ;
	public static final int dp53 = 0x7f09014d ;
	public static final int dp54 = 0x7f090053 ;
	public static final int dp55 = 0x7f090054 ;
	public static final int dp550 = 0x7f09014e ;
	public static final int dp56 = 0x7f090055 ;
	public static final int dp57 = 0x7f09014f ;
	public static final int dp58 = 0x7f090056 ;
	public static final int dp59 = 0x7f090150 ;
	public static final int dp6 = 0x7f090057 ;
	public static final int dp60 = 0x7f090058 ;
	public static final int dp600 = 0x7f090059 ;
	public static final int dp61 = 0x7f090151 ;
	public static final int dp611 = 0x7f090152 ;
	public static final int dp62 = 0x7f090153 ;
	public static final int dp63 = 0x7f09005a ;
	public static final int dp64 = 0x7f09005b ;
	public static final int dp645 = 0x7f090154 ;
	public static final int dp65 = 0x7f09005c ;
	public static final int dp650 = 0x7f090155 ;
	public static final int dp66 = 0x7f09005d ;
	public static final int dp67 = 0x7f090156 ;
	public static final int dp68 = 0x7f09005e ;
	public static final int dp69 = 0x7f09005f ;
	public static final int dp7 = 0x7f090060 ;
	public static final int dp70 = 0x7f090061 ;
	public static final int dp71 = 0x7f090062 ;
	public static final int dp72 = 0x7f090063 ;
	public static final int dp73 = 0x7f090157 ;
	public static final int dp74 = 0x7f090158 ;
	public static final int dp75 = 0x7f090064 ;
	public static final int dp76 = 0x7f090065 ;
	public static final int dp77 = 0x7f090159 ;
	public static final int dp78 = 0x7f090066 ;
	public static final int dp79 = 0x7f090067 ;
	public static final int dp8 = 0x7f090068 ;
	public static final int dp80 = 0x7f090069 ;
	public static final int dp81 = 0x7f09006a ;
	public static final int dp82 = 0x7f09006b ;
	public static final int dp83 = 0x7f09006c ;
	public static final int dp84 = 0x7f09015a ;
	public static final int dp85 = 0x7f09006d ;
	public static final int dp86 = 0x7f09006e ;
	public static final int dp87 = 0x7f09015b ;
	public static final int dp88 = 0x7f09006f ;
	public static final int dp89 = 0x7f090070 ;
	public static final int dp9 = 0x7f090071 ;
	public static final int dp90 = 0x7f090072 ;
	public static final int dp91 = 0x7f09015c ;
	public static final int dp92 = 0x7f090073 ;
	public static final int dp93 = 0x7f09015d ;
	public static final int dp94 = 0x7f090074 ;
	public static final int dp95 = 0x7f09015e ;
	public static final int dp96 = 0x7f09015f ;
	public static final int dp97 = 0x7f090075 ;
	public static final int dp98 = 0x7f090160 ;
	public static final int dp99 = 0x7f090161 ;
	/**
	 * dp_10, dp_4, dp_40 and dp_72 are separate from dp10, dp4, dp40 and dp72 and hold 0x7f0901ec
	 * to 0x7f0901ef in declaration order.
	 */
	public static final int dp_10 = 0x7f0901ec ;
	public static final int dp_4 = 0x7f0901ed ;
	public static final int dp_40 = 0x7f0901ee ;
	public static final int dp_72 = 0x7f0901ef ;
	/**
	 * The eval fields take 0x7f0901f0 to 0x7f0901f3. eval_banner_height is declared last but holds
	 * the lowest of them, 0x7f0901f0.
	 */
	public static final int eval_block_header_height = 0x7f0901f1 ;
	public static final int eval_block_padding_horizontal = 0x7f0901f2 ;
	public static final int eval_course_success_icon_marginTop = 0x7f0901f3 ;
	public static final int eval_banner_height = 0x7f0901f0 ;
	/**
	 * From here to loading_image_local_size, the values climb by one per field from 0x7f0901f4 to
	 * 0x7f090204. This leads into the notification run that starts at 0x7f090205.
	 */
	public static final int header_footer_left_right_padding = 0x7f0901f4 ;
	public static final int header_footer_top_bottom_padding = 0x7f0901f5 ;
	public static final int highlight_alpha_material_colored = 0x7f0901f6 ;
	public static final int highlight_alpha_material_dark = 0x7f0901f7 ;
	public static final int highlight_alpha_material_light = 0x7f0901f8 ;
	public static final int hint_alpha_material_dark = 0x7f0901f9 ;
	public static final int hint_alpha_material_light = 0x7f0901fa ;
	public static final int hint_pressed_alpha_material_dark = 0x7f0901fb ;
	public static final int hint_pressed_alpha_material_light = 0x7f0901fc ;

	public static final int indicator_corner_radius = 0x7f0901fd ;
	public static final int indicator_internal_padding = 0x7f0901fe ;
	public static final int indicator_right_padding = 0x7f0901ff ;

	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090200 ;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090201 ;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f090202 ;
	public static final int loading_image_global_size = 0x7f090203 ;
	public static final int loading_image_local_size = 0x7f090204 ;
	/**
	 * zoom_position_margin_left at 0x7f090219 is the highest value in the class, and tip_font_size
	 * below takes 0x7f090218, one under it.
	 */
	public static final int zoom_position_margin_left = 0x7f090219 ;
	public static final int tip_font_size = 0x7f090218 ;

	static {
		// This is the only statement that runs when the class is initialized. Java's
		// definite-assignment rule requires dp5 to be assigned exactly once. Removing this
		// assignment, or also giving dp5 an initializer at its declaration, is a compile error.
		// The value 0x7f090050 fills the gap between dp48 at 0x7f09004f and dp50 at 0x7f090051.
		dp5 = 0x7f090050 ;
	}
}
