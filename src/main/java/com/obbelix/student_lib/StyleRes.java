/*
 * Holds a table of named style identifiers as public static final int fields of one final class
 * with no methods, so callers read a value by name; for example, StyleRes.Theme_AppCompat yields
 * 2131362107. Almost every field is set with a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it, so those classes keep the old number until they
 * are recompiled. PopupPresentStyle is the exception: it is left blank at its declaration and gets
 * its value in the static initializer at the end, so it is read from the field at run time.
 * Declarations appear in character-code order of their names, not in order of value.
 */
package com.obbelix.student_lib;

/**
 * Declared final, so no subclass can add or hide fields. No constructor is declared, so Java
 * supplies a public no-argument one, but every member is static and an instance carries no state.
 * Every field is public and final, so any class can read it and none can assign it again.
 */
public final class StyleRes {

    /**
     * The values here sit in a narrow band. The lowest is 2131361792, for
     * Base_Widget_AppCompat_DrawerArrowToggle, and the highest is 2131362239, for
     * popwin_anim_style, a spread of 447. Neighbouring names often get neighbouring values, as
     * here with 2131361954 and 2131361955. The code keeps no such rule, though, so one identifier
     * must never be computed from another by adding an offset.
     */
    public static final int AlertDialog_AppCompat = 2131361954;
    public static final int AlertDialog_AppCompat_Light = 2131361955;
    public static final int Animation_AppCompat_Dialog = 2131361956;
    public static final int Animation_AppCompat_DropDownUp = 2131361957;
    public static final int Animation_Design_BottomSheetDialog = 2131361958;
    /**
     * AppBaseTheme is 2131361959 and AppTheme, the next name, is 2131361961, so the step here is
     * two rather than one. Steps like this recur through the class, so counting from a known value
     * does not reach the next declared name.
     */
    public static final int AppBaseTheme = 2131361959;
    public static final int AppTheme = 2131361961;
    public static final int Base_AlertDialog_AppCompat = 2131361962;
    public static final int Base_AlertDialog_AppCompat_Light = 2131361963;
    public static final int Base_Animation_AppCompat_Dialog = 2131361964;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131361965;
    /**
     * Base_DialogWindowTitleBackground_AppCompat (2131361968) comes before
     * Base_DialogWindowTitle_AppCompat (2131361967) because uppercase B has a lower character code
     * than the underscore. Declaration order therefore follows the names, and the values on
     * consecutive lines can go down as well as up.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131361968;
    public static final int Base_DialogWindowTitle_AppCompat = 2131361967;
    /**
     * The Base_TextAppearance_AppCompat family shows how scattered one name prefix can be. Body1
     * is 2131361857, Button three lines below is 2131361832, and Inverse is 2131361804. Sharing a
     * prefix says nothing about being close in value, so a test that classifies a style by
     * checking whether its value falls in a range would misfile these.
     */
    public static final int Base_TextAppearance_AppCompat = 2131361856;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131361857;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131361858;
    public static final int Base_TextAppearance_AppCompat_Button = 2131361832;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131361859;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131361860;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131361861;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131361862;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131361863;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131361864;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131361804;
    public static final int Base_TextAppearance_AppCompat_Large = 2131361865;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131361805;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131361866;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131361867;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131361868;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131361806;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131361869;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131361969;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131361870;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131361871;
    public static final int Base_TextAppearance_AppCompat_Small = 2131361872;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131361807;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131361873;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131361808;
    public static final int Base_TextAppearance_AppCompat_Title = 2131361874;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131361809;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131361942;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131361875;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131361876;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131361877;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131361878;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131361879;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131361880;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131361881;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131361950;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131361951;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131361943;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131361970;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131361882;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131361883;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131361884;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131361885;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131361886;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131361971;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131361887;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131361888;
    /**
     * ThemeOverlay names come before Theme_ names because the letter O sorts before the
     * underscore. Inside this group, Dialog and Dialog_Alert take 2131361816 and 2131361817, while
     * the others run from 2131361976 to 2131361980.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131361976;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131361977;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131361978;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131361979;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131361816;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131361817;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131361980;
    /**
     * Base_Theme_AppCompat and Base_Theme_AppCompat_Light are adjacent at 2131361889 and
     * 2131361890. The Dialog variants between them, such as Dialog at 2131361810, sit about eighty
     * lower, so following a name family means reading each field rather than stepping through
     * values.
     */
    public static final int Base_Theme_AppCompat = 2131361889;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131361972;
    public static final int Base_Theme_AppCompat_Dialog = 2131361810;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131361794;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131361811;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131361973;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131361812;
    public static final int Base_Theme_AppCompat_Light = 2131361890;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131361974;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131361813;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131361795;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131361814;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131361975;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131361815;
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131361820;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131361818;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131361819;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131361828;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131361829;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131361895;
    public static final int Base_V21_Theme_AppCompat = 2131361891;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131361892;
    public static final int Base_V21_Theme_AppCompat_Light = 2131361893;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131361894;
    public static final int Base_V22_Theme_AppCompat = 2131361940;
    public static final int Base_V22_Theme_AppCompat_Light = 2131361941;
    public static final int Base_V23_Theme_AppCompat = 2131361944;
    public static final int Base_V23_Theme_AppCompat_Light = 2131361945;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131361985;
    public static final int Base_V7_Theme_AppCompat = 2131361981;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131361982;
    public static final int Base_V7_Theme_AppCompat_Light = 2131361983;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131361984;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131361986;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131361987;
    /**
     * The Base_Widget_AppCompat block mixes values above 2131361980 with values around 2131361900.
     * For example, ActionBar is 2131361988, while ActionBar_TabText, two lines later, is
     * 2131361896.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131361988;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131361989;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131361990;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131361896;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131361897;
    public static final int Base_Widget_AppCompat_ActionButton = 2131361898;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131361899;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131361900;
    public static final int Base_Widget_AppCompat_ActionMode = 2131361991;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131361992;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131361830;
    public static final int Base_Widget_AppCompat_Button = 2131361901;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131361905;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131361994;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131361902;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131361903;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131361993;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131361946;
    public static final int Base_Widget_AppCompat_Button_Small = 2131361904;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131361906;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131361907;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131361995;
    /**
     * At 2131361792 this is the lowest value in the class, one below Widget_Design_TabLayout at
     * 2131361793. A check that rejects values under some bound has to admit this one or it will
     * turn away a declared style.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131361792;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131361996;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131361908;
    public static final int Base_Widget_AppCompat_EditText = 2131361831;
    public static final int Base_Widget_AppCompat_ImageButton = 2131361909;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131361997;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131361998;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131361999;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131361910;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131361911;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131361912;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131361913;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131361914;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131362000;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131361915;
    public static final int Base_Widget_AppCompat_ListView = 2131361916;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131361917;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131361918;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131361919;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131361920;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131362001;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131361821;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131361822;
    public static final int Base_Widget_AppCompat_RatingBar = 2131361921;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131361947;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131361948;
    public static final int Base_Widget_AppCompat_SearchView = 2131362002;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131362003;
    public static final int Base_Widget_AppCompat_SeekBar = 2131361922;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131362004;
    public static final int Base_Widget_AppCompat_Spinner = 2131361923;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131361796;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131361924;
    public static final int Base_Widget_AppCompat_Toolbar = 2131362005;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131361925;
    public static final int Base_Widget_Design_AppBarLayout = 2131362006;
    public static final int Base_Widget_Design_TabLayout = 2131362007;
    /**
     * From Body onward, several short runs of names take consecutive values in declaration order.
     * The nine Body entries use 2131362013 through 2131362021, and the eight Button entries
     * continue straight on with 2131362022 through 2131362029. Within such a run, sorting by name
     * and sorting by value agree, which does not hold across the whole class.
     */
    public static final int Body = 2131362013;
    public static final int Body_Black = 2131362014;
    public static final int Body_Blue = 2131362015;
    public static final int Body_Small = 2131362016;
    public static final int Body_Small_Black = 2131362017;
    public static final int Body_Small_Blue = 2131362018;
    public static final int Body_Small_Gray = 2131362019;
    public static final int Body_Small_White = 2131362020;
    public static final int Body_White = 2131362021;
    public static final int Button = 2131362022;
    public static final int Button_Medium = 2131362023;
    public static final int Button_Secondary = 2131362024;
    public static final int Button_Secondary_Medium = 2131362025;
    public static final int Button_Small = 2131362026;
    public static final int Button_Stroke = 2131362027;
    public static final int Button_Stroke_Blue = 2131362028;
    public static final int Button_Stroke_Medium = 2131362029;
    /**
     * CommProgressBar is 2131362034, four above Button_Stroke_Medium at 2131362029. Content,
     * Content_Blue and Content_Gray6 then take 2131362035 to 2131362037.
     */
    public static final int CommProgressBar = 2131362034;
    public static final int Content = 2131362035;
    public static final int Content_Blue = 2131362036;
    public static final int Content_Gray6 = 2131362037;
    /**
     * Hint at 2131362039 and the four Label entries at 2131362040 to 2131362043 form one more
     * consecutive run. It leads into the PopupPresentStyle value of 2131362044, which is assigned
     * further down.
     */
    public static final int Hint = 2131362039;
    public static final int Label = 2131362040;
    public static final int Label_CourseFilter = 2131362041;
    public static final int Label_CourseType = 2131362042;
    public static final int Label_Evaluation = 2131362043;
    /**
     * The Platform entries alternate between two value areas. Platform_AppCompat is 2131361823 and
     * Platform_ThemeOverlay_AppCompat is 2131361926, while the pairs with digits in their names
     * take values from several places, such as 2131361952 and 2131361953.
     */
    public static final int Platform_AppCompat = 2131361823;
    public static final int Platform_AppCompat_Light = 2131361824;
    public static final int Platform_ThemeOverlay_AppCompat = 2131361926;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131361927;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131361928;
    public static final int Platform_V11_AppCompat = 2131361825;
    public static final int Platform_V11_AppCompat_Light = 2131361826;
    public static final int Platform_V14_AppCompat = 2131361833;
    public static final int Platform_V14_AppCompat_Light = 2131361834;
    public static final int Platform_V21_AppCompat = 2131361929;
    public static final int Platform_V21_AppCompat_Light = 2131361930;
    public static final int Platform_V25_AppCompat = 2131361952;
    public static final int Platform_V25_AppCompat_Light = 2131361953;
    public static final int Platform_Widget_AppCompat_Spinner = 2131361827;
    /**
     * This field is declared without a value, so unlike its neighbours it is not a compile-time
     * constant. javac does not copy 2131362044 into callers; each read fetches the field, and the
     * first such read from another class triggers this class's initialization. It also cannot be a
     * case label in a switch or an annotation element value, because both require a constant
     * expression.
     */
    public static final int PopupPresentStyle;
    /**
     * PopupStyle is 2131362045, one above the value given to PopupPresentStyle in the static
     * block. Because it has a literal initializer, it is inlined and usable in switch labels,
     * which the field on the previous line is not.
     */
    public static final int PopupStyle = 2131362045;
    /**
     * SearchView_MagIcon (2131361853) is declared before Search_DropDown (2131361848) because V
     * sorts before the underscore. The five Search_DropDown entries fill 2131361848 through
     * 2131361852, so value order and line order diverge inside this group.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131361842;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131361843;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131361844;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131361845;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131361846;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131361847;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131361853;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131361848;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131361849;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131361850;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131361851;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131361852;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131361854;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131361855;
    /**
     * StatusWindow is 2131362047, and the TextAppearance_AppCompat run that follows starts at
     * 2131362048. Names that sort far apart can still hold adjacent values.
     */
    public static final int StatusWindow = 2131362047;
    public static final int TextAppearance_AppCompat = 2131362048;
    public static final int TextAppearance_AppCompat_Body1 = 2131362049;
    public static final int TextAppearance_AppCompat_Body2 = 2131362050;
    public static final int TextAppearance_AppCompat_Button = 2131362051;
    public static final int TextAppearance_AppCompat_Caption = 2131362052;
    public static final int TextAppearance_AppCompat_Display1 = 2131362053;
    public static final int TextAppearance_AppCompat_Display2 = 2131362054;
    public static final int TextAppearance_AppCompat_Display3 = 2131362055;
    public static final int TextAppearance_AppCompat_Display4 = 2131362056;
    public static final int TextAppearance_AppCompat_Headline = 2131362057;
    public static final int TextAppearance_AppCompat_Inverse = 2131362058;
    public static final int TextAppearance_AppCompat_Large = 2131362059;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131362060;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131362061;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131362062;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131362063;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131362064;
    public static final int TextAppearance_AppCompat_Medium = 2131362065;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131362066;
    public static final int TextAppearance_AppCompat_Menu = 2131362067;
    /**
     * The Notification entries break the otherwise rising TextAppearance_AppCompat run.
     * Notification is 2131361835, Notification_Info is 2131361931 and Notification_Line2 is
     * 2131362068, so a range check built from the first and last values of this run would exclude
     * several of its own members.
     */
    public static final int TextAppearance_AppCompat_Notification = 2131361835;
    public static final int TextAppearance_AppCompat_Notification_Info = 2131361931;
    public static final int TextAppearance_AppCompat_Notification_Info_Media = 2131361932;
    public static final int TextAppearance_AppCompat_Notification_Line2 = 2131362068;
    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2131362069;
    public static final int TextAppearance_AppCompat_Notification_Media = 2131361933;
    public static final int TextAppearance_AppCompat_Notification_Time = 2131361934;
    public static final int TextAppearance_AppCompat_Notification_Time_Media = 2131361935;
    public static final int TextAppearance_AppCompat_Notification_Title = 2131361836;
    public static final int TextAppearance_AppCompat_Notification_Title_Media = 2131361936;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131362070;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131362071;
    public static final int TextAppearance_AppCompat_Small = 2131362072;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131362073;
    public static final int TextAppearance_AppCompat_Subhead = 2131362074;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131362075;
    public static final int TextAppearance_AppCompat_Title = 2131362076;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131362077;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131362078;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131362079;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131362080;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131362081;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131362082;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131362083;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131362084;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131362085;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131362086;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131362087;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131362088;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131362089;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131362090;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131362091;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131362092;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131362093;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131362094;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131362095;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131362096;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131362097;
    public static final int TextAppearance_Design_Counter = 2131362098;
    public static final int TextAppearance_Design_Counter_Overflow = 2131362099;
    public static final int TextAppearance_Design_Error = 2131362100;
    public static final int TextAppearance_Design_Hint = 2131362101;
    public static final int TextAppearance_Design_Snackbar_Message = 2131362102;
    public static final int TextAppearance_Design_Tab = 2131362103;
    /**
     * The TextAppearance_StatusBar_EventContent entries take five consecutive values, 2131361837
     * through 2131361841, far below the TextAppearance_Design entries just above them, which end
     * at 2131362103.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131361837;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131361838;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131361839;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131361840;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131361841;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131362104;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131362105;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131362106;
    public static final int ThemeOverlay_AppCompat = 2131362128;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131362129;
    public static final int ThemeOverlay_AppCompat_Dark = 2131362130;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131362131;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131362132;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131362133;
    public static final int ThemeOverlay_AppCompat_Light = 2131362134;
    /**
     * Theme_AppCompat is 2131362107, but the seven DayNight entries after it use 2131361797
     * through 2131361803. Theme_AppCompat_DialogWhenLarge (2131362112) is declared before
     * Dialog_Alert (2131362110) because W sorts before the underscore.
     */
    public static final int Theme_AppCompat = 2131362107;
    public static final int Theme_AppCompat_CompactMenu = 2131362108;
    public static final int Theme_AppCompat_DayNight = 2131361797;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131361798;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131361799;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131361802;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131361800;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131361801;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131361803;
    public static final int Theme_AppCompat_Dialog = 2131362109;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131362112;
    public static final int Theme_AppCompat_Dialog_Alert = 2131362110;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131362111;
    public static final int Theme_AppCompat_Light = 2131362113;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131362114;
    public static final int Theme_AppCompat_Light_Dialog = 2131362115;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131362118;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131362116;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131362117;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131362119;
    public static final int Theme_AppCompat_NoActionBar = 2131362121;
    public static final int Theme_Design = 2131362122;
    public static final int Theme_Design_BottomSheetDialog = 2131362123;
    public static final int Theme_Design_Light = 2131362124;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131362125;
    public static final int Theme_Design_Light_NoActionBar = 2131362126;
    public static final int Theme_Design_NoActionBar = 2131362127;
    /**
     * The ten Title entries take 2131362135 through 2131362144 in declaration order. This is the
     * last run in the class where names and values rise together.
     */
    public static final int Title = 2131362135;
    public static final int Title_Black = 2131362136;
    public static final int Title_Black_Secondary = 2131362137;
    public static final int Title_Black_Special = 2131362138;
    public static final int Title_Blue = 2131362139;
    public static final int Title_Blue_Secondary = 2131362140;
    public static final int Title_Blue_Special = 2131362141;
    public static final int Title_White = 2131362142;
    public static final int Title_White_Secondary = 2131362143;
    public static final int Title_White_Special = 2131362144;
    /**
     * Widget_AppCompat_ButtonBar (2131362165) comes before Widget_AppCompat_Button_Borderless
     * (2131362160) because B sorts before the underscore. The values resume rising from 2131362160
     * once the Button_ names start, which shows that line order is by name.
     */
    public static final int Widget_AppCompat_ActionBar = 2131362148;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131362149;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131362150;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131362151;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131362152;
    public static final int Widget_AppCompat_ActionButton = 2131362153;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131362154;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131362155;
    public static final int Widget_AppCompat_ActionMode = 2131362156;
    public static final int Widget_AppCompat_ActivityChooserView = 2131362157;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131362158;
    public static final int Widget_AppCompat_Button = 2131362159;
    public static final int Widget_AppCompat_ButtonBar = 2131362165;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131362166;
    public static final int Widget_AppCompat_Button_Borderless = 2131362160;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131362161;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131362162;
    public static final int Widget_AppCompat_Button_Colored = 2131362163;
    public static final int Widget_AppCompat_Button_Small = 2131362164;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131362167;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131362168;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131362169;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131362170;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131362171;
    public static final int Widget_AppCompat_EditText = 2131362172;
    public static final int Widget_AppCompat_ImageButton = 2131362173;
    public static final int Widget_AppCompat_Light_ActionBar = 2131362174;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131362175;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131362176;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131362177;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131362178;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131362179;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131362180;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131362181;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131362182;
    public static final int Widget_AppCompat_Light_ActionButton = 2131362183;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131362184;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131362185;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131362186;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131362187;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131362188;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131362189;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131362190;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131362191;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131362192;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131362193;
    public static final int Widget_AppCompat_Light_SearchView = 2131362194;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131362195;
    public static final int Widget_AppCompat_ListMenuView = 2131362196;
    public static final int Widget_AppCompat_ListPopupWindow = 2131362197;
    public static final int Widget_AppCompat_ListView = 2131362198;
    public static final int Widget_AppCompat_ListView_DropDown = 2131362199;
    public static final int Widget_AppCompat_ListView_Menu = 2131362200;
    /**
     * The two NotificationAction entries, 2131361937 and 2131361938, lie far below the
     * Widget_AppCompat values around them, which run from 2131362148 to 2131362219.
     */
    public static final int Widget_AppCompat_NotificationActionContainer = 2131361937;
    public static final int Widget_AppCompat_NotificationActionText = 2131361938;
    public static final int Widget_AppCompat_PopupMenu = 2131362201;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131362202;
    public static final int Widget_AppCompat_PopupWindow = 2131362203;
    public static final int Widget_AppCompat_ProgressBar = 2131362204;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131362205;
    public static final int Widget_AppCompat_RatingBar = 2131362206;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131362207;
    public static final int Widget_AppCompat_RatingBar_Small = 2131362208;
    public static final int Widget_AppCompat_SearchView = 2131362209;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131362210;
    public static final int Widget_AppCompat_SeekBar = 2131362211;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131362212;
    public static final int Widget_AppCompat_Spinner = 2131362213;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131362214;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131362215;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131362216;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131362217;
    public static final int Widget_AppCompat_Toolbar = 2131362218;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131362219;
    /**
     * Widget_Design_AppBarLayout is 2131361939 and Widget_Design_TabLayout is 2131361793. The
     * other Widget_Design entries take 2131362220 through 2131362228, so this family also has no
     * single value range.
     */
    public static final int Widget_Design_AppBarLayout = 2131361939;
    public static final int Widget_Design_BottomNavigationView = 2131362220;
    public static final int Widget_Design_BottomSheet_Modal = 2131362221;
    public static final int Widget_Design_CollapsingToolbar = 2131362222;
    public static final int Widget_Design_CoordinatorLayout = 2131362223;
    public static final int Widget_Design_FloatingActionButton = 2131362224;
    public static final int Widget_Design_NavigationView = 2131362225;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131362226;
    public static final int Widget_Design_Snackbar = 2131362227;
    public static final int Widget_Design_TabLayout = 2131361793;
    public static final int Widget_Design_TextInputLayout = 2131362228;
    /**
     * The lowercase name comes after every uppercase-initial name because lowercase letters sort
     * after uppercase ones by character code. Its value, 2131362238, is the second highest in the
     * class.
     */
    public static final int line = 2131362238;
    /**
     * At 2131362239 this is the highest value declared here.
     */
    public static final int popwin_anim_style = 2131362239;

    static {
        // This block runs once, when the JVM initializes the class, and it is the only assignment
        // to PopupPresentStyle. A blank static final must be definitely assigned exactly once in a
        // static initializer, so removing this line or adding a second assignment fails
        // compilation. Before this line runs the field holds 0, which only code running during
        // this class's own initialization could observe.
        PopupPresentStyle = 2131362044;
    }

}
