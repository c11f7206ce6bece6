/*
 * Pairs of attribute-id arrays and position constants for the custom views' XML attributes,
 * following the Android pairing in which one array is passed to obtainStyledAttributes and the
 * returned TypedArray is indexed with that array's constants. Arrays and constants are kept in
 * step by hand, so adding, removing or reordering an attr means rewriting both and keeping each
 * array in ascending order.
 */
package com.obbelix.student_lib;

/**
 * Attribute sets of the custom views: each array lists its attr ids in ascending order and each
 * index constant is the position of one attr in its array, as declared in res/values/attrs.xml.
 */
public final class Styleable {
    /**
     * Seven attrs with indexes 0 to 6 below; fuctionSwitch, for example, is index 5 and so reads
     * the id 0x7f01011d.
     */
    public static final int[] CommFuctionEntryBar = {
        0x7f010118, 0x7f010119, 0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e
    };
    public static final int CommFuctionEntryBar_fuctionIconRes = 0;
    public static final int CommFuctionEntryBar_fuctionTitle = 1;
    public static final int CommFuctionEntryBar_fuctionShowIconRes = 2;
    public static final int CommFuctionEntryBar_fuctionShowArrow = 3;
    public static final int CommFuctionEntryBar_fuctionHintColor = 4;
    public static final int CommFuctionEntryBar_fuctionSwitch = 5;
    public static final int CommFuctionEntryBar_fuctionShowLine = 6;
    /**
     * Worked example: CommRatingBar_starCount is 4, and counting from 0x7f01011f at index 0
     * reaches 0x7f010123, the fifth id, so a typed read at index 4 returns the starCount value.
     */
    public static final int[] CommRatingBar = {
        0x7f01011f, 0x7f010120, 0x7f010121, 0x7f010122, 0x7f010123, 0x7f010124, 0x7f010125, 0x7f010126, 0x7f010127
    };
    public static final int CommRatingBar_starImageSize = 0;
    public static final int CommRatingBar_starPadding = 1;
    public static final int CommRatingBar_starStep = 2;
    public static final int CommRatingBar_stepSize = 3;
    public static final int CommRatingBar_starCount = 4;
    public static final int CommRatingBar_starEmpty = 5;
    public static final int CommRatingBar_starFill = 6;
    public static final int CommRatingBar_starHalf = 7;
    public static final int CommRatingBar_clickable = 8;
    /**
     * The first id is far below the other three, yet the array is still ascending, so title keeps
     * index 0; an attr whose id fell between 0x7f01003c and 0x7f01012b would push showBack,
     * showMenu and barMenu up by one.
     */
    public static final int[] CommTitleBarView = {
        0x7f01003c, 0x7f01012b, 0x7f01012c, 0x7f01012d
    };
    public static final int CommTitleBarView_title = 0;
    public static final int CommTitleBarView_showBack = 1;
    public static final int CommTitleBarView_showMenu = 2;
    public static final int CommTitleBarView_barMenu = 3;
    public static final int[] DataContainerView = {
        0x7f010141, 0x7f010142, 0x7f010143, 0x7f010144, 0x7f010145, 0x7f010146, 0x7f010147
    };
    public static final int DataContainerView_dataLayout = 0;
    public static final int DataContainerView_busyLayout = 1;
    public static final int DataContainerView_retryLayout = 2;
    public static final int DataContainerView_emptyLayout = 3;
    public static final int DataContainerView_emptyDescRes = 4;
    public static final int DataContainerView_errorDescRes = 5;
    public static final int DataContainerView_retryDescRes = 6;
    public static final int[] LoadingButton = {
        0x7f01015d, 0x7f01015e, 0x7f01015f, 0x7f010160
    };
    public static final int LoadingButton_pbText = 0;
    public static final int LoadingButton_pbLoadingText = 1;
    public static final int LoadingButton_pbTextSize = 2;
    public static final int LoadingButton_pbTextColor = 3;
    public static final int[] RoundRelativeLayout = {
        0x7f0101aa, 0x7f0101ab
    };
    public static final int RoundRelativeLayout_bgColor = 0;
    public static final int RoundRelativeLayout_stroke = 1;
    public static final int[] TagCloudView = {
        0x7f0101eb, 0x7f0101ec
    };
    public static final int TagCloudView_horizontalSpacing = 0;
    public static final int TagCloudView_verticalSpacing = 1;
}
