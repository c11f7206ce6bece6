/*
 * Holds int constants only: the class has no state and computes nothing. Each value must equal the
 * number the resource table gives the layout of the same name, or code using it inflates a
 * different or missing layout.
 */
package com.obbelix.resources;

/**
 * Layout numbers of the live class and of the playback screens; values/public.xml pins each
 * layout to its number here.
 */
public final class LayoutIds {
    /**
     * As static final ints these are copied into calling code at compile time, so a changed value
     * takes effect only after the callers are recompiled.
     */
    public static final int layout_course_play_view = 0x7f040080;
    public static final int layout_video_view = 0x7f040081;
    public static final int layout_coure_view = 0x7f040082;
    public static final int view_custom_video = 0x7f040083;
    public static final int view_video_seekbar = 0x7f040084;
    public static final int popup_layout = 0x7f040085;
    public static final int view_fast_forward_rewind = 0x7f040086;
    public static final int layout_loading_container = 0x7f040087;
    public static final int view_encourage = 0x7f040088;
    public static final int view_board_connect = 0x7f040089;
    public static final int view_course_play_top_bar = 0x7f04008a;
    public static final int result_item = 0x7f04008b;
    public static final int container_activity = 0x7f04008c;
    public static final int fragment_course_play = 0x7f04008d;
    public static final int fragment_course_play_data = 0x7f04008e;
    public static final int fragment_course_complete = 0x7f04008f;
    public static final int fragment_course_complete_data = 0x7f040090;

    /**
     * The private constructor prevents instances; only the static constants are used.
     */
    private LayoutIds() {
    }
}
