package com.obbelix.student_lib;

/**
 * Drawable resource ids (type byte 0x02) of the library's XML drawables; each constant must equal
 * the id of the drawable with the same name in the app's resource table.
 */
public final class DrawableRes {
    /**
     * Entries run from 0x0000 to 0x0004 in name order. Each value must stay unique within type
     * 0x02.
     */
    public static final int bg_edittext_default = 0x7f020000;
    public static final int bg_edittext_focused = 0x7f020001;
    public static final int bg_edittext_locked = 0x7f020002;
    public static final int comm_filter_blue_selector = 0x7f020003;
    public static final int comm_fuction_switch = 0x7f020004;
}
