/*
 * Layout resource ids held as plain int constants; each value must keep matching the id that the
 * resource table pins for the same name, or inflating by one of these ids loads the wrong layout
 * or fails.
 */
package com.obbelix.student_lib;

/**
 * Layout resource ids; each constant must equal the id of the layout with the same name in the
 * app's resource table (type byte 0x04, pinned in res/values/public.xml).
 */
public final class Layout {
    /**
     * Constants are listed by name, not by value: activity_base_titlebar holds 0x7f040002 while
     * the two comm_tip layouts below hold 0x7f040000 and 0x7f040001, so a new entry's id has to be
     * taken from the resource table, not from its place in this list.
     */
    public static final int activity_base_titlebar = 0x7f040002;
    public static final int comm_tip_icon_message_layout = 0x7f040000;
    public static final int comm_tip_message_layout = 0x7f040001;
    public static final int comm_update_dialog = 0x7f040003;
    public static final int comm_view_dialog_alert = 0x7f040004;
    public static final int comm_view_fuction_bar = 0x7f040005;
    public static final int comm_view_loading_button = 0x7f040006;
    public static final int dialog_detect = 0x7f040007;
    public static final int dialog_device_not_found = 0x7f040008;
    public static final int dialog_device_upload_alert = 0x7f040009;
    public static final int enroll_dialog = 0x7f04000a;
    public static final int enroll_success_dialog = 0x7f04000b;
    public static final int fragment_base_web = 0x7f04000c;
    public static final int layout_detect_error = 0x7f04000e;
    public static final int layout_detect_finish = 0x7f04000f;
    public static final int layout_detect_first = 0x7f040010;
    public static final int layout_detect_load = 0x7f040011;
    public static final int layout_loading = 0x7f040012;
    public static final int layout_loading_empty = 0x7f040013;
    public static final int layout_loading_retry = 0x7f040014;
    public static final int view_filter_button = 0x7f040015;
    public static final int view_tag_item = 0x7f040016;
    public static final int view_titlebar = 0x7f040017;
}
