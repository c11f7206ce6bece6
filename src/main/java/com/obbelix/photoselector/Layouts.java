package com.obbelix.photoselector;

/**
 * Layout resource ids of the picker's item views; each constant must equal the id of the layout
 * with the same name in the app's resource table (type byte 0x04, pinned in
 * res/values/public.xml).
 */
public final class Layouts {
    /**
     * The next number, 0x7f040062, is already taken by LayoutIds.fragment_album_select.
     */
    public static final int photoselector_album = 0x7f040060;
    public static final int photoselector_photoitem = 0x7f040061;
}
