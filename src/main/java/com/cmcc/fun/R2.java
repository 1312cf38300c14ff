package com.cmcc.fun;

import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Every field here is a static final int, so the Java compiler copies its value into any class
 * that uses it. If a value changes, code compiled against the old one keeps the old number until
 * it is recompiled too. Because these are compile-time constants, they can also be used as
 * annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Every style id here lies between 2131427330 and 2131427572. For example, 2131427520 is
     * 0x7F0B00C0. So all of them share the upper 16 bits 0x7F0B and differ only in the low entry
     * bits, from 0x0002 to 0x00F4. The resource build assigns these ids, and adding or removing a
     * style can renumber the others.
     */
    public static final class style {
        @StyleRes
        public static final int AlertDialog_AppCompat = 2131427520;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 2131427521;
        @StyleRes
        public static final int Alpha_AppTheme_Toolbar = 2131427419;
        @StyleRes
        public static final int AnimationPreview = 2131427525;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 2131427522;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 2131427523;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 2131427524;
        @StyleRes
        public static final int AppBaseTheme = 2131427342;
        @StyleRes
        public static final int AppTheme = 2131427526;
        @StyleRes
        public static final int AppTheme_AppBarOverlay = 2131427527;
        /**
         * The toolbar theme styles from AppTheme_Toolbar to AppTheme_Toolbar_Yellow currently take
         * the consecutive ids 2131427528 to 2131427552, 25 values in name order. A new style in
         * that range would move the ids that follow it, so no code should compute one of these ids
         * from another.
         */
        @StyleRes
        public static final int AppTheme_Toolbar = 2131427528;
        @StyleRes
        public static final int AppTheme_Toolbar_Blue = 2131427529;
        @StyleRes
        public static final int AppTheme_Toolbar_ChildrenDay = 2131427530;
        @StyleRes
        public static final int AppTheme_Toolbar_Christmas = 2131427531;
        @StyleRes
        public static final int AppTheme_Toolbar_Cyan = 2131427532;
        @StyleRes
        public static final int AppTheme_Toolbar_DeepOrange = 2131427533;
        @StyleRes
        public static final int AppTheme_Toolbar_Easter = 2131427534;
        @StyleRes
        public static final int AppTheme_Toolbar_FatherDay = 2131427535;
        @StyleRes
        public static final int AppTheme_Toolbar_FunFamily = 2131427536;
        @StyleRes
        public static final int AppTheme_Toolbar_Green = 2131427537;
        @StyleRes
        public static final int AppTheme_Toolbar_Grey = 2131427538;
        @StyleRes
        public static final int AppTheme_Toolbar_Indigo = 2131427539;
        @StyleRes
        public static final int AppTheme_Toolbar_Lavender = 2131427540;
        @StyleRes
        public static final int AppTheme_Toolbar_LightBlue = 2131427541;
        @StyleRes
        public static final int AppTheme_Toolbar_Magenta = 2131427542;
        @StyleRes
        public static final int AppTheme_Toolbar_Magpie = 2131427543;
        @StyleRes
        public static final int AppTheme_Toolbar_Mint = 2131427544;
        @StyleRes
        public static final int AppTheme_Toolbar_MotherDay = 2131427545;
        @StyleRes
        public static final int AppTheme_Toolbar_Orange = 2131427546;
        @StyleRes
        public static final int AppTheme_Toolbar_Pink = 2131427547;
        @StyleRes
        public static final int AppTheme_Toolbar_Summer = 2131427548;
        @StyleRes
        public static final int AppTheme_Toolbar_Valentine = 2131427549;
        @StyleRes
        public static final int AppTheme_Toolbar_YearOfMonkey = 2131427550;
        @StyleRes
        public static final int AppTheme_Toolbar_YearOfRooster = 2131427551;
        @StyleRes
        public static final int AppTheme_Toolbar_Yellow = 2131427552;
        @StyleRes
        public static final int AppTheme_Transparent = 2131427420;
        @StyleRes
        public static final int AutoWidthLayout = 2131427340;
        @StyleRes
        public static final int AutoWidthTabLayout = 2131427341;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 2131427553;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 2131427554;
        @StyleRes
        public static final int Base_Alpha_AppTheme_Toolbar = 2131427555;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 2131427556;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 2131427557;
        @StyleRes
        public static final int Base_CardView = 2131427558;
        /**
         * Fields are listed by name, not by value. DialogWindowTitleBackground (2131427560) sits
         * above DialogWindowTitle (2131427559), so two neighbouring lines say nothing about the
         * order or spacing of their ids.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131427560;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 2131427559;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 2131427421;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131427422;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131427423;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 2131427371;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 2131427424;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131427425;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131427426;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131427427;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131427428;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 2131427429;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131427343;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 2131427430;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427344;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427431;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427432;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 2131427433;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427345;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 2131427434;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427561;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427435;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427436;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 2131427437;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427346;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131427438;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427347;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 2131427439;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427348;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427508;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427440;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427441;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427442;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427443;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427444;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427445;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131427446;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131427516;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131427517;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427509;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427562;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131427447;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427448;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427449;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427450;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427451;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427563;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427452;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427453;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 2131427568;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427569;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427570;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427571;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131427355;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131427356;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131427572;
        @StyleRes
        public static final int Base_Theme_AppCompat = 2131427454;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 2131427564;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 2131427349;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427330;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131427350;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427565;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131427351;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 2131427455;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427566;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131427352;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427331;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427353;
    }

    /**
     * Each styleable value is a position in an attribute array, not a resource id, so small
     * numbers like 0 and 1 repeat across groups. An index only means something when read from the
     * array of its own prefix. Theme_themeId and TabItem_android_icon are both 0 but point at
     * different attributes. Reading a TypedArray with an index from another group returns the
     * wrong attribute without any error.
     */
    public static final class styleable {
        /**
         * SwitchCompat's highest index listed here is splitTrack at 12. thumbTint and
         * thumbTintMode sit at 3 and 4, right before track at 5.
         */
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 12;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 10;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 11;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 9;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 8;
        @StyleableRes
        public static final int SwitchCompat_thumbTint = 3;
        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 4;
        @StyleableRes
        public static final int SwitchCompat_track = 5;
        @StyleableRes
        public static final int SwitchCompat_trackTint = 6;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 7;
        /**
         * SwitchPreferenceCompat uses the same index layout as SwitchPreference. The five android_
         * attributes take 0 to 4, and the same-named app attributes take 5 to 9. Indices that
         * match in both groups can each be read only from their own group's array.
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
        /**
         * Each attribute here exists twice, once as android_ and once without the prefix, at
         * different indices. For example, summaryOn is at 0 and at 5. Reading one does not read
         * the other.
         */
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
         * TabItem reads only framework attributes, at 0 to 2: icon, layout, then text.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 0;
        @StyleableRes
        public static final int TabItem_android_layout = 1;
        @StyleableRes
        public static final int TabItem_android_text = 2;
        /**
         * TabLayout uses indices 0 to 15, and every one of them is listed. Padding at 15 is
         * separate from the four side paddings at 11 to 14.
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
        /**
         * tabPadding and the per-side padding attributes have their own indices. Setting one in
         * XML does not change what the others read back.
         */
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
         * In TextAppearance the framework attributes take 0 to 8 and textAllCaps comes last at 9.
         * The textSize, typeface and textStyle indices are 0, 1 and 2, so they are not in the same
         * order as their names.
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
        /**
         * textAllCaps is the only app attribute in TextAppearance and takes the highest index.
         */
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 9;
        /**
         * TextInputLayout uses 0 to 15. The two framework attributes, textColorHint at 0 and hint
         * at 1, come before all the app attributes.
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
        /**
         * The four passwordToggle attributes take indices 11 to 15, with tint at 14 and tintMode
         * at 15.
         */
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
         * ThemeButton has exactly two indices. ButtonImage is 0 and ButtonText is 1.
         */
        @StyleableRes
        public static final int ThemeButton_ButtonImage = 0;
        @StyleableRes
        public static final int ThemeButton_ButtonText = 1;
        /**
         * Theme indices run from 0 to 16 with no gaps. themeKey takes the highest index, 16, and
         * themeId takes 0.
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
        /**
         * themeKey is the last Theme index, so the matching array has at least 17 entries.
         */
        @StyleableRes
        public static final int Theme_themeKey = 16;
        @StyleableRes
        public static final int Theme_themeName = 2;
        /**
         * The Toolbar indices run from 0 to 28 with no gaps, so the matching array has at least 29
         * entries. The framework attributes gravity and minHeight hold 0 and 1, and the app
         * attributes follow from 2.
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
         * The background attribute is at 0, and its tint and tint mode follow at 1 and 2.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;
        /**
         * This group has a single index, 0.
         */
        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * The three ratios use indices 0 to 2: widthRatio 0, heightRatio 1, datumRatio 2.
         */
        @StyleableRes
        public static final int ViewSizeCalculate_datumRatio = 2;
        @StyleableRes
        public static final int ViewSizeCalculate_heightRatio = 1;
        @StyleableRes
        public static final int ViewSizeCalculate_widthRatio = 0;
        /**
         * inflatedId is at 2 and layout is at 1. The index order is not the order in which the
         * names are listed.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;
        @StyleableRes
        public static final int View_android_focusable = 1;
        /**
         * View_android_theme (0) and View_theme (4) are separate attributes at separate indices. A
         * lookup for one leaves the other unread.
         */
        @StyleableRes
        public static final int View_android_theme = 0;
        /**
         * paddingEnd is at 3 and paddingStart at 2. Index order does not follow the order the
         * names suggest.
         */
        @StyleableRes
        public static final int View_paddingEnd = 3;
        @StyleableRes
        public static final int View_paddingStart = 2;
        @StyleableRes
        public static final int View_theme = 4;
    }
}
