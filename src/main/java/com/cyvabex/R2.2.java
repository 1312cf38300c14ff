package com.cyvabex;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Every field is a static final int initialized with a literal, so each is a compile-time
 * constant. That lets these values appear in annotation arguments and switch case labels, where a
 * plain static int would not compile. Each value must equal the matching entry of the app's
 * resource table; a stale value here compiles fine but points at a different resource at runtime.
 */
public final class R2 {

    public static final class styleable {
        /**
         * An index is only meaningful against the TypedArray obtained for its own prefix's
         * attribute array. Reading index 6 from a SwitchPreference array returns summaryOff, not a
         * track tint.
         */
        @StyleableRes
        public static final int SwitchCompat_trackTint = 6;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 7;
        /**
         * SwitchPreferenceCompat uses exactly the same layout as SwitchPreference below. The
         * android_ attributes take slots 0 to 4 and the unprefixed twins take 5 to 9, so summaryOn
         * is 0 or 5 depending on which form is read. Code that reads both forms as a fallback
         * pairs 0 with 5, 1 with 6, and so on up to 4 with 9.
         */
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 2;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOff = 1;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOn = 0;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOff = 4;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOn = 3;
        @StyleableRes
        public static final int SwitchPreferenceCompat_disableDependentsState = 7;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOff = 6;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOn = 5;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOff = 9;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOn = 8;
        @StyleableRes
        public static final int SwitchPreference_android_disableDependentsState = 2;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOff = 1;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOn = 0;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOff = 4;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOn = 3;
        @StyleableRes
        public static final int SwitchPreference_disableDependentsState = 7;
        @StyleableRes
        public static final int SwitchPreference_summaryOff = 6;
        @StyleableRes
        public static final int SwitchPreference_summaryOn = 5;
        @StyleableRes
        public static final int SwitchPreference_switchTextOff = 9;
        @StyleableRes
        public static final int SwitchPreference_switchTextOn = 8;
        /**
         * Slots follow attribute order within the array, not name order. The three TabItem
         * android_ entries happen to be alphabetical here, but ViewStubCompat below shows they
         * need not be.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 0;
        @StyleableRes
        public static final int TabItem_android_layout = 1;
        @StyleableRes
        public static final int TabItem_android_text = 2;
        /**
         * TabLayout fills slots 0 through 15 with no gaps, 16 attributes in all. The padding group
         * spans 11 to 15 with the general tabPadding last, at 15.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 3;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 2;
        @StyleableRes
        public static final int TabLayout_tabGravity = 5;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 0;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 1;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 7;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6;
        @StyleableRes
        public static final int TabLayout_tabMode = 4;
        @StyleableRes
        public static final int TabLayout_tabPadding = 15;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 14;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 13;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 11;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 12;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 10;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 8;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 9;
        /**
         * The nine android_ attributes come first, in slots 0 to 8, and the app-level textAllCaps
         * sits after them at 9. The shadow group is contiguous, 5 to 8.
         */
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 5;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 6;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 7;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 8;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 3;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 4;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 0;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 2;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 1;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 9;
        /**
         * TextInputLayout covers 0 through 15 with every slot used. The two android_ attributes
         * take 0 and 1, and the four passwordToggle entries take 11 to 15.
         */
        @StyleableRes
        public static final int TextInputLayout_android_hint = 1;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 0;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 6;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 7;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 9;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 8;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 4;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 5;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 10;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 3;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 2;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 13;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 12;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 11;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 14;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 15;
        /**
         * ThemeButton is a separate styleable from Theme below, with its own two-entry array. Its
         * slots 0 and 1 must not be used against a Theme TypedArray, where 0 is themeId and 1 is
         * themeColor.
         */
        @StyleableRes
        public static final int ThemeButton_ButtonImage = 0;
        @StyleableRes
        public static final int ThemeButton_ButtonText = 1;
        /**
         * Theme spans slots 0 through 16, 17 attributes. Alphabetical listing scatters them, so
         * use the name, not a neighbour's number plus one.
         */
        @StyleableRes
        public static final int Theme_aboutBackground = 9;
        @StyleableRes
        public static final int Theme_accentColor = 12;
        @StyleableRes
        public static final int Theme_accentIconColor = 13;
        @StyleableRes
        public static final int Theme_accentTextColor = 14;
        @StyleableRes
        public static final int Theme_accountKitTheme = 15;
        @StyleableRes
        public static final int Theme_appTheme = 3;
        @StyleableRes
        public static final int Theme_callBackground = 10;
        @StyleableRes
        public static final int Theme_callIconColor = 8;
        @StyleableRes
        public static final int Theme_listSectionColor = 11;
        @StyleableRes
        public static final int Theme_loginBackground = 6;
        @StyleableRes
        public static final int Theme_loginMaskBackground = 7;
        @StyleableRes
        public static final int Theme_themeBackground = 4;
        @StyleableRes
        public static final int Theme_themeBackgroundThumbnail = 5;
        @StyleableRes
        public static final int Theme_themeColor = 1;
        @StyleableRes
        public static final int Theme_themeId = 0;
        @StyleableRes
        public static final int Theme_themeKey = 16;
        @StyleableRes
        public static final int Theme_themeName = 2;
        /**
         * Toolbar spans slots 0 through 28, 29 attributes, with no gaps. The android_ attributes
         * take 0 and 1, and the app attributes fill 2 to 28 in an order unrelated to their names.
         * For example, titleTextColor is 27 while title is 2.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 0;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 1;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 21;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 23;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 22;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 6;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 10;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 7;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 8;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 5;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 9;
        @StyleableRes
        public static final int Toolbar_logo = 4;
        @StyleableRes
        public static final int Toolbar_logoDescription = 26;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 20;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 25;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 24;
        @StyleableRes
        public static final int Toolbar_popupTheme = 11;
        @StyleableRes
        public static final int Toolbar_subtitle = 3;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 13;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 28;
        @StyleableRes
        public static final int Toolbar_title = 2;
        @StyleableRes
        public static final int Toolbar_titleMargin = 14;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 18;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 16;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 15;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 17;
        @StyleableRes
        public static final int Toolbar_titleMargins = 19;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 12;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 27;
        /**
         * The platform background attribute takes slot 0, and the tint pair follows at 1 and 2.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;
        /**
         * A one-attribute styleable, so its only valid index is 0.
         */
        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        @StyleableRes
        public static final int ViewSizeCalculate_datumRatio = 2;
        @StyleableRes
        public static final int ViewSizeCalculate_heightRatio = 1;
        @StyleableRes
        public static final int ViewSizeCalculate_widthRatio = 0;
        /**
         * Slot order is id 0, layout 1, inflatedId 2, which is not the order the names are listed
         * in. Indices track the attribute array, not the spelling.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;
        /**
         * The android_ attributes occupy 0 and 1 ahead of the app attributes at 2 to 4. The
         * platform theme and the app-level theme are therefore distinct slots, 0 and 4.
         */
        @StyleableRes
        public static final int View_android_focusable = 1;
        @StyleableRes
        public static final int View_android_theme = 0;
        @StyleableRes
        public static final int View_paddingEnd = 3;
        @StyleableRes
        public static final int View_paddingStart = 2;
        @StyleableRes
        public static final int View_theme = 4;
    }

    /**
     * These are full resource IDs, not array indices. The top byte is the package ID, the next
     * byte the resource type, and the low 16 bits the entry number.
     */
    public static final class style {
        /**
         * For example, 0x7f0b00c0 splits into package 0x7f, type 0x0b and entry 0x00c0. Every
         * style here shares the 0x7f0b prefix, so only the low half tells them apart.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat = 0x7f0b00c0;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 0x7f0b00c1;
        @StyleRes
        public static final int Alpha_AppTheme_Toolbar = 0x7f0b005b;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 0x7f0b00c2;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 0x7f0b00c3;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 0x7f0b00c4;
        /**
         * IDs are not assigned in name order: AppBaseTheme is entry 0x000e while AppTheme is
         * 0x00c5. Never derive one style's ID from another by arithmetic, and never test for "a
         * theme" by numeric range.
         */
        @StyleRes
        public static final int AppBaseTheme = 0x7f0b000e;
        @StyleRes
        public static final int AppTheme = 0x7f0b00c5;
        @StyleRes
        public static final int AppTheme_Toolbar = 0x7f0b00c6;
        /**
         * The toolbar colour variants happen to occupy 25 consecutive entries, 0x00c6 for the base
         * toolbar through 0x00de for Yellow. That run is a property of this resource table, not a
         * rule. Adding or removing one style can shift the numbers, so map between variants by
         * name.
         */
        @StyleRes
        public static final int AppTheme_Toolbar_Blue = 0x7f0b00c7;
        @StyleRes
        public static final int AppTheme_Toolbar_ChildrenDay = 0x7f0b00c8;
        @StyleRes
        public static final int AppTheme_Toolbar_Christmas = 0x7f0b00c9;
        @StyleRes
        public static final int AppTheme_Toolbar_Cyan = 0x7f0b00ca;
        @StyleRes
        public static final int AppTheme_Toolbar_DeepOrange = 0x7f0b00cb;
        @StyleRes
        public static final int AppTheme_Toolbar_Easter = 0x7f0b00cc;
        @StyleRes
        public static final int AppTheme_Toolbar_FatherDay = 0x7f0b00cd;
        @StyleRes
        public static final int AppTheme_Toolbar_FunFamily = 0x7f0b00ce;
        @StyleRes
        public static final int AppTheme_Toolbar_Green = 0x7f0b00cf;
        @StyleRes
        public static final int AppTheme_Toolbar_Grey = 0x7f0b00d0;
        @StyleRes
        public static final int AppTheme_Toolbar_Indigo = 0x7f0b00d1;
        @StyleRes
        public static final int AppTheme_Toolbar_Lavender = 0x7f0b00d2;
        @StyleRes
        public static final int AppTheme_Toolbar_LightBlue = 0x7f0b00d3;
        @StyleRes
        public static final int AppTheme_Toolbar_Magenta = 0x7f0b00d4;
        @StyleRes
        public static final int AppTheme_Toolbar_Magpie = 0x7f0b00d5;
        @StyleRes
        public static final int AppTheme_Toolbar_Mint = 0x7f0b00d6;
        @StyleRes
        public static final int AppTheme_Toolbar_MotherDay = 0x7f0b00d7;
        @StyleRes
        public static final int AppTheme_Toolbar_Orange = 0x7f0b00d8;
        @StyleRes
        public static final int AppTheme_Toolbar_Pink = 0x7f0b00d9;
        @StyleRes
        public static final int AppTheme_Toolbar_Summer = 0x7f0b00da;
        @StyleRes
        public static final int AppTheme_Toolbar_Valentine = 0x7f0b00db;
        @StyleRes
        public static final int AppTheme_Toolbar_YearOfMonkey = 0x7f0b00dc;
        @StyleRes
        public static final int AppTheme_Toolbar_YearOfRooster = 0x7f0b00dd;
        @StyleRes
        public static final int AppTheme_Toolbar_Yellow = 0x7f0b00de;
        /**
         * AppTheme_Transparent sits at 0x005c, far from the 0x00c5 block of the other AppTheme
         * entries. A shared name prefix says nothing about where an ID falls.
         */
        @StyleRes
        public static final int AppTheme_Transparent = 0x7f0b005c;
        @StyleRes
        public static final int AutoWidthLayout = 0x7f0b000c;
        @StyleRes
        public static final int AutoWidthTabLayout = 0x7f0b000d;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 0x7f0b00df;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 0x7f0b00e0;
        @StyleRes
        public static final int Base_Alpha_AppTheme_Toolbar = 0x7f0b00e1;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 0x7f0b00e2;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0b00e3;
        @StyleRes
        public static final int Base_CardView = 0x7f0b00e4;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 0x7f0b00e5;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0b00e6;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 0x7f0b005d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0b005e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0b005f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 0x7f0b002b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0b0060;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0b0061;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0b0062;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0b0063;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0b0064;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0b0065;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0b000f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 0x7f0b0066;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0b0010;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0067;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0068;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0b0069;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0b0011;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0b006a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0b00e7;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b006b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0b006c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 0x7f0b006d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0b0012;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0b006e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b0013;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 0x7f0b006f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0b0014;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b00b4;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b0070;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b0071;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b0072;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b0073;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0074;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0075;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0b0076;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0b00bc;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0b00bd;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0b00b5;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b00e8;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0b0077;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0078;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0079;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0b007a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0b007b;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b00e9;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b007c;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b007d;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 0x7f0b00ee;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0b00ef;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0b00f0;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b00f1;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0b001b;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0b001c;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0b00f2;
        @StyleRes
        public static final int Base_Theme_AppCompat = 0x7f0b007e;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0b00ea;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 0x7f0b0015;
        /**
         * The DialogWhenLarge entries sit at 0x0002 and 0x0003, near the bottom of the type's
         * range, while most other Base_Theme entries are in the 0x007e to 0x00ed area. Related
         * names can have widely separated IDs.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0b0002;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0b0016;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0b00eb;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0b0017;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 0x7f0b007f;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0b00ec;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0b0018;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0003;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0b0019;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0b00ed;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0b001a;
        /**
         * The V11 and V12 names are separate styles with their own IDs, not aliases of the
         * unversioned styles above. Referring to one does not select the other.
         */
        @StyleRes
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x7f0b001f;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0b001d;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0b001e;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f0b0027;
    }
}
