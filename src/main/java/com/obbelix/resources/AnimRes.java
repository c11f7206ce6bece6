/*
 * Declares named int constants for animation entries, which other classes read as public static
 * fields. Every field except anim_video_in and anim_video_out has an inline value, which makes it
 * a compile-time constant that javac copies into calling code. Those two are blank finals assigned
 * in the static block, so callers read them from AnimRes at run time. Values rise by one in
 * declaration order from 2131034112 to 2131034143, and the two static-block values fill 2131034124
 * and 2131034125.
 */
package com.obbelix.resources;

public final class AnimRes {
    public static final int abc_fade_in = 2131034112;


    public static final int abc_fade_out = 2131034113;

    public static final int abc_grow_fade_in_from_bottom = 2131034114;

    public static final int abc_popup_enter = 2131034115;

    public static final int abc_popup_exit = 2131034116;

    public static final int abc_shrink_fade_out_from_bottom = 2131034117;

    public static final int abc_slide_in_bottom = 2131034118;

    public static final int abc_slide_in_top = 2131034119;

    public static final int abc_slide_out_bottom = 2131034120;

    public static final int abc_slide_out_top = 2131034121;

    public static final int anim_popup_filter_enter = 2131034122;

    public static final int anim_popup_filter_exit = 2131034123;

    /**
     * Has no initializer, so this is not a constant variable: it cannot be a switch case label,
     * and each read goes through AnimRes, which initializes the class.
     */
    public static final int anim_video_in;

    public static final int anim_video_out;

    public static final int cycle_1 = 2131034126;

    public static final int design_bottom_sheet_slide_in = 2131034127;

    public static final int design_bottom_sheet_slide_out = 2131034128;

    public static final int design_fab_in = 2131034129;

    public static final int design_fab_out = 2131034130;

    public static final int design_snackbar_in = 2131034131;

    public static final int design_snackbar_out = 2131034132;

    public static final int page_alpha_in = 2131034133;

    public static final int page_alpha_out = 2131034134;

    public static final int page_push_in_down = 2131034135;

    public static final int page_push_out_down = 2131034136;

    public static final int page_slide_in_right = 2131034137;

    public static final int page_slide_out_left = 2131034138;

    public static final int shake = 2131034139;

    public static final int slide_in_from_bottom = 2131034140;

    public static final int slide_in_from_top = 2131034141;

    public static final int slide_out_to_bottom = 2131034142;

    public static final int slide_out_to_top = 2131034143;

    static {
        // Runs once when AnimRes is initialized. Each blank final must be assigned exactly once
        // here or the class does not compile.
        anim_video_in = 2131034124;
        anim_video_out = 2131034125;
    }
}
