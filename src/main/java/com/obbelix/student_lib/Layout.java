package com.obbelix.student_lib;

/**
 * Layout resource ids; each constant must equal the id of the layout with the same name in the
 * app's resource table (type byte 0x04, pinned in res/values/public.xml).
 */
public final class Layout {
    public static final int comm_tip_icon_message_layout = 0x7f040000;
    public static final int comm_tip_message_layout = 0x7f040001;
}
