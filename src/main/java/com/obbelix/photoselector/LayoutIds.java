package com.obbelix.photoselector;

/**
 * Layout resource ids of the picker's screens; each constant must equal the id of the layout with
 * the same name in the app's resource table (type byte 0x04, pinned in res/values/public.xml).
 */
public final class LayoutIds {
    /**
     * These follow the two ids in Layouts, 0x7f040060 and 0x7f040061, so no two picker layouts
     * share a number.
     */
    public static final int fragment_album_select = 0x7f040062;
    public static final int fragment_photo_select = 0x7f040063;
    public static final int fragment_preview = 0x7f040064;
    public static final int activity_photo_select = 0x7f040065;
}
