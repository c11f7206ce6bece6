/*
 * Declares color resource ids as public int constants, one per name, with no methods or state.
 * Each is a compile-time constant that javac copies into every class reading it, so a changed
 * value reaches other classes only once they are recompiled. Entries are listed in character-code
 * order of name, so values do not ascend down the file; quoted by their last three digits, they
 * fall into a lower run from 400 and a higher run from 605 to 636.
 */
package com.obbelix.student_lib;

/**
 * Each field is a constant expression, so any of them can serve directly as a switch case label.
 */
public final class ColorRes {

    /**
     * Color
     */

    public static final int abc_background_cache_hint_selector_material_dark = 2131558605;

    public static final int abc_background_cache_hint_selector_material_light = 2131558606;

    public static final int abc_btn_colored_borderless_text_material = 2131558607;

    public static final int abc_btn_colored_text_material = 2131558608;

    public static final int abc_color_highlight_material = 2131558609;

    public static final int abc_hint_foreground_material_dark = 2131558610;

    public static final int abc_hint_foreground_material_light = 2131558611;

    /**
     * Breaks the abc_ sequence: it ends 401, in the lower run, while the entries around it end 611
     * and 612.
     */
    public static final int abc_input_method_navigation_guard = 2131558401;

    public static final int abc_primary_text_disable_only_material_dark = 2131558612;

    public static final int abc_primary_text_disable_only_material_light = 2131558613;

    public static final int abc_primary_text_material_dark = 2131558614;

    public static final int abc_primary_text_material_light = 2131558615;

    public static final int abc_search_url_text = 2131558616;

    /**
     * This trio ends 402, 403 and 404, continuing the lower run from
     * abc_input_method_navigation_guard rather than from abc_search_url_text, which ends 616.
     */
    public static final int abc_search_url_text_normal = 2131558402;

    public static final int abc_search_url_text_pressed = 2131558403;

    public static final int abc_search_url_text_selected = 2131558404;

    public static final int abc_secondary_text_material_dark = 2131558617;

    public static final int abc_secondary_text_material_light = 2131558618;

    /**
     * abc_tint_btn_checkable through abc_tint_switch_track end 619 to 625, the last abc_ entries
     * in the higher run.
     */
    public static final int abc_tint_btn_checkable = 2131558619;

    public static final int abc_tint_default = 2131558620;

    public static final int abc_tint_edittext = 2131558621;

    public static final int abc_tint_seek_thumb = 2131558622;

    public static final int abc_tint_spinner = 2131558623;

    public static final int abc_tint_switch_thumb = 2131558624;

    public static final int abc_tint_switch_track = 2131558625;

    /**
     * The lower run resumes here at 405 and 406, then jumps to 409; values in between do not
     * appear in this class, so adding an offset to one constant does not give another.
     */
    public static final int accent_material_dark = 2131558405;

    public static final int accent_material_light = 2131558406;

    public static final int background_floating_material_dark = 2131558409;

    public static final int background_floating_material_light = 2131558410;

    public static final int background_material_dark = 2131558411;

    public static final int background_material_light = 2131558412;

    /**
     * Ends 416, a gap of four after background_material_light at 412.
     */
    public static final int boarder_color_1 = 2131558416;

    public static final int bright_foreground_disabled_material_dark = 2131558417;

    public static final int bright_foreground_disabled_material_light = 2131558418;

    public static final int bright_foreground_inverse_material_dark = 2131558419;

    public static final int bright_foreground_inverse_material_light = 2131558420;

    public static final int bright_foreground_material_dark = 2131558421;

    public static final int bright_foreground_material_light = 2131558422;

    public static final int button_material_dark = 2131558423;

    public static final int button_material_light = 2131558424;

    /**
     * The colorX names form an unbroken run from colorAccent at 429 to colorYellow at 484, each
     * one above the entry before it.
     */
    public static final int colorAccent = 2131558429;

    public static final int colorAlphaBlue = 2131558430;

    public static final int colorBackground = 2131558431;

    public static final int colorBlack = 2131558432;

    /**
     * Digit suffixes sort as text, so colorBlack10, 30, 40, 50 and 80 end 433 to 437 in that
     * order.
     */
    public static final int colorBlack10 = 2131558433;

    public static final int colorBlack30 = 2131558434;

    public static final int colorBlack40 = 2131558435;

    public static final int colorBlack50 = 2131558436;

    public static final int colorBlack80 = 2131558437;

    public static final int colorBlackTranslucent = 2131558438;

    public static final int colorBlue = 2131558439;

    public static final int colorBlue10 = 2131558440;

    public static final int colorBtnBlueNormal = 2131558441;

    public static final int colorBtnBlueSelected = 2131558442;

    public static final int colorBtnDisable = 2131558443;

    public static final int colorBtnSecondary = 2131558444;

    public static final int colorBtnStroke = 2131558445;

    public static final int colorCyan = 2131558446;

    public static final int colorDarkBlue = 2131558447;

    public static final int colorDisable = 2131558448;

    public static final int colorDivider = 2131558449;

    public static final int colorETBoard = 2131558450;

    public static final int colorEraserBlue = 2131558451;

    public static final int colorGray = 2131558452;

    public static final int colorGray3 = 2131558453;

    /**
     * colorGray3E sorts between colorGray3 and colorGray6 by character, giving 453, 454, 455.
     */
    public static final int colorGray3E = 2131558454;

    public static final int colorGray6 = 2131558455;

    public static final int colorGray9 = 2131558456;

    public static final int colorGrayLight = 2131558457;

    public static final int colorGrayText = 2131558458;

    public static final int colorGreen = 2131558459;

    public static final int colorLightBlack = 2131558460;

    public static final int colorLightBlue = 2131558461;

    public static final int colorLightDisable = 2131558462;

    public static final int colorLighterBlack = 2131558463;

    public static final int colorPressedBlue = 2131558464;

    public static final int colorPressedCyan = 2131558465;

    public static final int colorPressedRed = 2131558466;

    public static final int colorPressedWhite = 2131558467;

    public static final int colorPrimary = 2131558468;

    public static final int colorPrimaryDark = 2131558469;

    public static final int colorPrimaryLight = 2131558470;

    public static final int colorPromote = 2131558471;

    public static final int colorPurple = 2131558472;

    public static final int colorRed = 2131558473;

    public static final int colorShape = 2131558474;

    public static final int colorStroke = 2131558475;

    public static final int colorStrokeTransparent = 2131558476;

    public static final int colorTextHint = 2131558477;

    public static final int colorTheme = 2131558478;

    public static final int colorTvBlack = 2131558479;

    public static final int colorWhite = 2131558480;

    public static final int colorWhite30 = 2131558481;

    public static final int colorWhite70 = 2131558482;

    public static final int colorWhiteTranslucent = 2131558483;

    public static final int colorYellow = 2131558484;

    /**
     * The color_..._selector names move to the higher run, ending 626 to 631 and 632, while
     * color_cover and color_user_name among them stay low at 485 and 486.
     */
    public static final int color_btn_black_selector = 2131558626;

    public static final int color_btn_blue_selector = 2131558627;

    public static final int color_btn_course_selector = 2131558628;

    public static final int color_btn_white_selector = 2131558629;

    public static final int color_course_filter_btn_selector = 2131558630;

    public static final int color_course_filter_item_selector = 2131558631;

    public static final int color_cover = 2131558485;

    public static final int color_evaluation_selector = 2131558632;

    public static final int color_user_name = 2131558486;

    public static final int course_bg = 2131558487;

    public static final int course_item_tab = 2131558488;

    public static final int course_play_top_bottom_bar = 2131558490;

    /**
     * design_bottom_navigation_shadow_color ends 494 and design_error 633; the other design_
     * entries run 495 to 504, except design_tint_password_toggle at 634.
     */
    public static final int design_bottom_navigation_shadow_color = 2131558494;

    public static final int design_error = 2131558633;

    public static final int design_fab_shadow_end_color = 2131558495;

    public static final int design_fab_shadow_mid_color = 2131558496;

    public static final int design_fab_shadow_start_color = 2131558497;

    public static final int design_fab_stroke_end_inner_color = 2131558498;

    public static final int design_fab_stroke_end_outer_color = 2131558499;

    public static final int design_fab_stroke_top_inner_color = 2131558500;

    public static final int design_fab_stroke_top_outer_color = 2131558501;

    public static final int design_snackbar_background_color = 2131558502;

    public static final int design_textinput_error_color_dark = 2131558503;

    public static final int design_textinput_error_color_light = 2131558504;

    public static final int design_tint_password_toggle = 2131558634;

    /**
     * The dim_foreground_ entries continue the lower run at 505 to 508, straight after
     * design_textinput_error_color_light at 504.
     */
    public static final int dim_foreground_disabled_material_dark = 2131558505;

    public static final int dim_foreground_disabled_material_light = 2131558506;

    public static final int dim_foreground_material_dark = 2131558507;

    public static final int dim_foreground_material_light = 2131558508;

    public static final int evaluation_light_blue = 2131558509;

    public static final int foreground_material_dark = 2131558510;

    public static final int foreground_material_light = 2131558511;

    public static final int functionEntryBgDefault = 2131558516;

    public static final int functionEntryBgHight = 2131558517;

    public static final int highlighted_text_material_dark = 2131558518;

    public static final int highlighted_text_material_light = 2131558519;

    public static final int main_footbar_course_time = 2131558522;

    public static final int material_blue_grey_800 = 2131558523;

    public static final int material_blue_grey_900 = 2131558524;

    public static final int material_blue_grey_950 = 2131558525;

    public static final int material_deep_teal_200 = 2131558526;

    public static final int material_deep_teal_500 = 2131558527;

    public static final int material_grey_100 = 2131558528;

    public static final int material_grey_300 = 2131558529;

    /**
     * material_grey_50 follows material_grey_300 because the digits sort as text; its value, 530,
     * is still one above 529.
     */
    public static final int material_grey_50 = 2131558530;

    public static final int material_grey_600 = 2131558531;

    public static final int material_grey_800 = 2131558532;

    public static final int material_grey_850 = 2131558533;

    public static final int material_grey_900 = 2131558534;

    public static final int no_setting_bg = 2131558535;

    public static final int nonpick_color = 2131558536;

    /**
     * Smallest value in the class, ending 400, though it sits mid-list by name.
     */
    public static final int notification_action_color_filter = 2131558400;

    public static final int notification_icon_bg_color = 2131558539;

    public static final int notification_material_background_media_default_color = 2131558540;

    /**
     * Values skip from 540 to 563 here; the eight primary_ entries then run 563 to 570 with no
     * gap.
     */
    public static final int primary_dark_material_dark = 2131558563;

    public static final int primary_dark_material_light = 2131558564;

    public static final int primary_material_dark = 2131558565;

    public static final int primary_material_light = 2131558566;

    public static final int primary_text_default_material_dark = 2131558567;

    public static final int primary_text_default_material_light = 2131558568;

    public static final int primary_text_disabled_material_dark = 2131558569;

    public static final int primary_text_disabled_material_light = 2131558570;

    public static final int ripple_material_dark = 2131558573;

    public static final int ripple_material_light = 2131558574;

    /**
     * The one break in name order: renrador_ comes after ripple_, and the values keep ascending
     * across the swap, 573, 574, 575, 576.
     */
    public static final int renrador_focus = 2131558575;

    public static final int renrador_main = 2131558576;

    public static final int secondary_text_default_material_dark = 2131558577;

    public static final int secondary_text_default_material_light = 2131558578;

    public static final int secondary_text_disabled_material_dark = 2131558579;

    public static final int secondary_text_disabled_material_light = 2131558580;

    public static final int shadow_color = 2131558581;

    public static final int switch_thumb_disabled_material_dark = 2131558582;

    public static final int switch_thumb_disabled_material_light = 2131558583;

    /**
     * switch_thumb_material_dark and _light jump to the higher run at 635 and 636, the largest
     * values in the class, while the disabled_ and normal_ pairs around them stay at 582 to 585.
     */
    public static final int switch_thumb_material_dark = 2131558635;

    public static final int switch_thumb_material_light = 2131558636;

    public static final int switch_thumb_normal_material_dark = 2131558584;

    public static final int switch_thumb_normal_material_light = 2131558585;

    public static final int tabDefault = 2131558586;

    public static final int tabHighlight = 2131558587;

    public static final int titleBarBack = 2131558588;

    public static final int transparent = 2131558589;

    /**
     * The six transparent_0_dot_ entries run 590 to 595, one apart, after transparent at 589.
     */
    public static final int transparent_0_dot_01 = 2131558590;

    public static final int transparent_0_dot_08 = 2131558591;

    public static final int transparent_0_dot_1 = 2131558592;

    public static final int transparent_0_dot_2 = 2131558593;

    public static final int transparent_0_dot_5 = 2131558594;

    public static final int transparent_0_dot_8 = 2131558595;

    public static final int view_bg_1 = 2131558596;

    /**
     * view_line_color ends 602 and zoom_courseware, the last entry, 604, so the tail of the list
     * also skips values.
     */
    public static final int view_line_color = 2131558602;

    public static final int zoom_courseware = 2131558604;

}
