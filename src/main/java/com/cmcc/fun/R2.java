package com.cmcc.fun;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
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
     * Compile-time constants that mirror the app's resource ID table, one nested class per resource
     * type. Each value has to match the ID the resource build assigns to the same name. An edited
     * number here points at a different resource, or at none, with no compile error. Because the
     * fields are static final int literals, javac copies them into every class that reads them. A
     * changed value only reaches callers that are recompiled. Being constant expressions also lets
     * them appear as annotation arguments and switch labels.
     */

    /**
     * Every field is a compile-time constant, so Java copies the literal into each class that reads
     * it. If a value here changes, every class that uses it must be recompiled, or it keeps the old
     * number with no error at build or run time.
     */

    /**
     * 资源 ID 常量，可用于 switch(resId) 等需要常量的运行时判断。
     */

    /**
     * Holds Android resource ids as constant fields, one nested class per resource type. Each id
     * follows the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index. For
     * example, 0x7f0d0006 is package 0x7f, type 0x0d, entry 6. Treat the values as opaque handles; the
     * field order here does not follow the numeric order.
     */

    /**
     * Holder of view id constants. Every field is static final with a constant initializer, so the
     * Java compiler copies the number into each class that reads it instead of loading it at run time.
     * If a value here changes, every class that uses it must be recompiled, or that class keeps the
     * old number.
     */

    /**
     * Holds resource ids as static final int fields with literal values. That makes each one a
     * compile-time constant, so it can appear in annotation elements and switch case labels. Java also
     * copies the value into every class that reads it. A changed number therefore reaches a caller
     * only after that caller is recompiled, and a stale copy keeps pointing at the old resource.
     */

    /**
     * Every field is static final int with a literal initializer, so each one is a compile-time
     * constant. That lets these fields appear in switch case labels and annotation arguments, where a
     * non-constant field would not compile. It also means the compiler copies the number into every
     * class that reads it. If a value here changes, those classes must be recompiled, or they keep
     * using the old number.
     */

    /**
     * Every field below is a static final int set from a literal, so Java treats it as a compile-time
     * constant. Other classes copy the number into their own bytecode, and a changed value reaches
     * them only when they are recompiled. Because they are constants, the fields can also serve as
     * annotation arguments and switch case labels, which values looked up at run time could not.
     */

    /**
     * Holds resource ids as compile-time int constants, grouped by resource type in nested classes
     * named after that type. Each field is static final and set from a literal, so javac copies the
     * value into every class that reads it. A changed value here reaches already compiled callers only
     * after they are rebuilt.
     */

    /**
     * Holds resource IDs as compile-time int constants, grouped by resource type. Because every field
     * is static final with a constant value, the compiler copies each number into any code that reads
     * it. Callers therefore keep the old number until they are recompiled too, and the fields can
     * appear in switch case labels and annotation arguments. Each value must equal the ID in the
     * packaged resource table. A stale or mistyped value either names a different resource or makes
     * Resources throw NotFoundException.
     */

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

        /**
         * Style resource IDs, all in the 0x7F0Bxxxx range. A dot in a style's resource name becomes an
         * underscore in its field name, so Theme_AppCompat_Light stands for the resource
         * Theme.AppCompat.Light. As with strings, declaration order is ASCII by name and is unrelated
         * to ID order.
         */

        @StyleRes
        public static final int TextAppearance_Holo_Light_Medium_Inverse = 2131427382;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult = 2131427383;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult_Subtitle = 2131427384;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult_Title = 2131427385;
        @StyleRes
        public static final int TextAppearance_Holo_Light_Small = 2131427386;
        @StyleRes
        public static final int TextAppearance_Holo_Light_Small_Inverse = 2131427387;
        @StyleRes
        public static final int TextAppearance_Holo_Medium = 2131427388;
        @StyleRes
        public static final int TextAppearance_Holo_SearchResult = 2131427389;
        @StyleRes
        public static final int TextAppearance_Holo_Small = 2131427390;
        @StyleRes
        public static final int TextAppearance_Large = 2131427391;
        @StyleRes
        public static final int TextAppearance_Large_Inverse = 2131427392;
        @StyleRes
        public static final int TextAppearance_Medium = 2131427393;
        @StyleRes
        public static final int TextAppearance_Medium_Inverse = 2131427394;
        @StyleRes
        public static final int TextAppearance_Small = 2131427395;
        @StyleRes
        public static final int TextAppearance_Small_Inverse = 2131427396;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 2131427397;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 2131427398;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427399;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 2131427400;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 2131427401;
        @StyleRes
        public static final int TextAppearance_Tab = 2131427698;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427699;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427700;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427701;
        /**
         * Theme has the plain parent name. Every field below starting with Theme_ is a separate ID
         * and does not derive its value from this one.
         */
        @StyleRes
        public static final int Theme = 2131427702;
        /**
         * ThemeOverlay_ entries sort ahead of Theme_AppCompat because ASCII 'O' (0x4F) is below
         * '_' (0x5F). In the same way, ToolbarTheme precedes Toolbar_TitleText.
         */
        @StyleRes
        public static final int ThemeOverlay_ActionBar = 2131427752;
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 2131427753;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131427754;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 2131427755;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427756;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 2131427757;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427758;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 2131427759;
        @StyleRes
        public static final int Theme_AppCompat = 2131427703;
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu = 2131427704;
        /**
         * The DayNight themes use lower IDs than the Theme_AppCompat entries around them. They run
         * from 2131427333 to 2131427339, against 2131427703 for Theme_AppCompat. Their IDs fall
         * out of order within this group, with DialogWhenLarge at 2131427338 placed after
         * Dialog_MinWidth at 2131427337. Do not renumber a block to make it contiguous, because
         * the runtime resolves by exact ID.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 2131427333;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 2131427335;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        @StyleRes
        public static final int Theme_AppCompat_Dialog = 2131427705;
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 2131427708;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 2131427706;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131427707;
        @StyleRes
        public static final int Theme_AppCompat_Light = 2131427709;
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131427710;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 2131427711;
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427714;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427712;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427713;
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 2131427715;
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar = 2131427716;
        @StyleRes
        public static final int Theme_Button = 2131427717;
        @StyleRes
        public static final int Theme_ChildrenDay = 2131427718;
        @StyleRes
        public static final int Theme_Christmas = 2131427719;
        @StyleRes
        public static final int Theme_Design = 2131427720;
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog = 2131427721;
        @StyleRes
        public static final int Theme_Design_Light = 2131427722;
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 2131427723;
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar = 2131427724;
        @StyleRes
        public static final int Theme_Design_NoActionBar = 2131427725;
        @StyleRes
        public static final int Theme_Easter = 2131427726;
        @StyleRes
        public static final int Theme_FatherDay = 2131427727;
        @StyleRes
        public static final int Theme_FunFamily = 2131427728;
        @StyleRes
        public static final int Theme_Magpie = 2131427729;
        @StyleRes
        public static final int Theme_MotherDay = 2131427730;
        @StyleRes
        public static final int Theme_Pure = 2131427731;
        /**
         * The Theme_Pure_ colour variants are distinct IDs from 2131427732 to 2131427747. Code
         * that stores one of these values, such as a saved theme choice, keeps a raw number. After
         * a rebuild that shifts IDs, a persisted number can resolve to a different style than
         * before.
         */
        @StyleRes
        public static final int Theme_Pure_Blue = 2131427732;
        @StyleRes
        public static final int Theme_Pure_Custom = 2131427733;
        @StyleRes
        public static final int Theme_Pure_Cyan = 2131427734;
        @StyleRes
        public static final int Theme_Pure_Dark = 2131427735;
        @StyleRes
        public static final int Theme_Pure_DeepOrange = 2131427736;
        @StyleRes
        public static final int Theme_Pure_Green = 2131427737;
        @StyleRes
        public static final int Theme_Pure_Grey = 2131427738;
        @StyleRes
        public static final int Theme_Pure_Indigo = 2131427739;
        @StyleRes
        public static final int Theme_Pure_Lavender = 2131427740;
        @StyleRes
        public static final int Theme_Pure_Light = 2131427741;
        @StyleRes
        public static final int Theme_Pure_LightBlue = 2131427742;
        @StyleRes
        public static final int Theme_Pure_Magenta = 2131427743;
        @StyleRes
        public static final int Theme_Pure_Mint = 2131427744;
        @StyleRes
        public static final int Theme_Pure_Orange = 2131427745;
        @StyleRes
        public static final int Theme_Pure_Pink = 2131427746;
        @StyleRes
        public static final int Theme_Pure_Yellow = 2131427747;
        @StyleRes
        public static final int Theme_Summer = 2131427748;
        @StyleRes
        public static final int Theme_Valentine = 2131427749;
        @StyleRes
        public static final int Theme_YearOfMonkey = 2131427750;
        @StyleRes
        public static final int Theme_YearOfRooster = 2131427751;
        /**
         * ToolbarTheme is 2131427761 and Toolbar_TitleText is 2131427760. The listing order and
         * the numeric order are reversed here, which again shows the IDs do not follow field
         * order.
         */
        @StyleRes
        public static final int ToolbarTheme = 2131427761;
        @StyleRes
        public static final int Toolbar_TitleText = 2131427760;
        @StyleRes
        public static final int Transparent = 2131427762;
        @StyleRes
        public static final int Vertical_line_withPadding = 2131427763;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar = 2131427764;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 2131427765;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131427766;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 2131427767;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 2131427768;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 2131427769;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427770;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131427771;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 2131427772;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 2131427773;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131427774;
        @StyleRes
        public static final int Widget_AppCompat_Button = 2131427775;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 2131427781;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427782;
        /**
         * Button_AppTheme sits in a lower block at 2131427502, with the NotificationAction entries
         * at 2131427503 and 2131427504 and Widget_Design_AppBarLayout at 2131427505. The other
         * Widget_AppCompat_Button_ entries are all 2131427776 or higher.
         */
        @StyleRes
        public static final int Widget_AppCompat_Button_AppTheme = 2131427502;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 2131427776;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427777;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427778;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 2131427779;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 2131427780;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427783;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427784;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131427785;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131427786;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427787;
        @StyleRes
        public static final int Widget_AppCompat_EditText = 2131427788;
        @StyleRes
        public static final int Widget_AppCompat_ImageButton = 2131427789;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 2131427790;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427791;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427792;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427793;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427794;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427795;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427796;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427797;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427798;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 2131427799;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427800;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427801;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427802;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427803;
        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427804;
        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427805;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427806;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427807;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 2131427808;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427809;
        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 2131427810;
        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427811;
        @StyleRes
        public static final int Widget_AppCompat_ListMenuView = 2131427812;
        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 2131427813;
        @StyleRes
        public static final int Widget_AppCompat_ListView = 2131427814;
        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 2131427815;
        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 2131427816;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer = 2131427503;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionText = 2131427504;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu = 2131427817;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427818;
        @StyleRes
        public static final int Widget_AppCompat_PopupWindow = 2131427819;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar = 2131427820;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427821;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar = 2131427822;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131427823;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 2131427824;
        @StyleRes
        public static final int Widget_AppCompat_SearchView = 2131427825;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131427826;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 2131427827;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131427828;
        @StyleRes
        public static final int Widget_AppCompat_Spinner = 2131427829;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 2131427830;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427831;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 2131427832;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427833;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 2131427834;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427835;
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 2131427505;
        @StyleRes
        public static final int Widget_Design_BottomNavigationView = 2131427836;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 2131427837;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 2131427838;
        @StyleRes
        public static final int Widget_Design_CoordinatorLayout = 2131427839;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 2131427840;
        @StyleRes
        public static final int Widget_Design_NavigationView = 2131427841;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131427842;
        @StyleRes
        public static final int Widget_Design_Snackbar = 2131427843;
        /**
         * Widget_Design_TabLayout is 2131427329, near the very start of the style range. Its
         * position at the end of the Widget_Design_ group comes only from name sorting.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 2131427329;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 2131427844;
        @StyleRes
        public static final int Widget_Toolbar = 2131427845;
        /**
         * Lowercase names come after every capitalised one because ASCII lowercase letters follow
         * uppercase. That is why horizontal_line ends the list rather than sitting among the H
         * entries.
         */
        @StyleRes
        public static final int horizontal_line = 2131427846;
        @StyleRes
        public static final int horizontal_line_paddingLeft10 = 2131427847;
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

    /**
     * String resource IDs. All of them share the 0x7F09xxxx range, so they differ only in the low
     * 16-bit entry index. Entries are listed in ASCII order of their names, not in ID order. New
     * names go where ASCII sorting puts them, and that position says nothing about the value.
     */
    public static final class string {
        @StringRes
        public static final int A_journey = 2131296295;
        @StringRes
        public static final int About = 2131296296;
        @StringRes
        public static final int About_and_help = 2131296297;
        @StringRes
        public static final int Accept = 2131296298;
        @StringRes
        public static final int Accepted = 2131296299;
        @StringRes
        public static final int Account = 2131296300;
        @StringRes
        public static final int Account_status_offline = 2131296301;
        @StringRes
        public static final int Account_status_online = 2131296302;
        @StringRes
        public static final int Account_status_online_time = 2131296303;
        /**
         * The ID of Ad is not in sequence with its neighbours: 2131297050 is 0x7F09031A, entry
         * 794, while Ad_OK just below is entry 48. Its value cannot be inferred from its position
         * in the list. Copy it from the generated table rather than incrementing a neighbour.
         */
        @StringRes
        public static final int Ad = 2131297050;
        /**
         * Ad_OK sorts before Ad_go_to_googleplay because ASCII orders uppercase 'O' before
         * lowercase 'g'. Add further down sorts after every Ad_ entry because '_' (0x5F) comes
         * before 'd' (0x64).
         */
        @StringRes
        public static final int Ad_OK = 2131296304;
        @StringRes
        public static final int Ad_go_to_googleplay = 2131296305;
        @StringRes
        public static final int Ad_load_failed_description = 2131296306;
        @StringRes
        public static final int Ad_loading_description = 2131296307;
        @StringRes
        public static final int Add = 2131296308;
        @StringRes
        public static final int Add_all = 2131296309;
        @StringRes
        public static final int Add_as_friends_format = 2131296310;
        @StringRes
        public static final int Add_as_friends_format_confirm = 2131296311;
        @StringRes
        public static final int Add_by_phone_number = 2131296312;
        @StringRes
        public static final int Add_call = 2131296313;
        @StringRes
        public static final int Add_contact = 2131296314;
        @StringRes
        public static final int Add_facebook_friends_description_format = 2131296315;
        @StringRes
        public static final int Add_fail = 2131296316;
        @StringRes
        public static final int Add_fail_with_reason = 2131296317;
        @StringRes
        public static final int Add_free_member_note = 2131296318;
        @StringRes
        public static final int Add_free_member_sub_note = 2131296319;
        @StringRes
        public static final int Add_friend = 2131296320;
        @StringRes
        public static final int Add_friends = 2131296321;
        @StringRes
        public static final int Add_friends_from_contacts = 2131296322;
        @StringRes
        public static final int Add_friends_from_facebook = 2131296323;
        @StringRes
        public static final int Add_members = 2131296324;
        @StringRes
        public static final int Add_phone_contacts_description_format = 2131296325;
        @StringRes
        public static final int Add_succeeded = 2131296326;
        @StringRes
        public static final int Add_to_blacklist = 2131296327;
        @StringRes
        public static final int Add_to_blacklist_warning_title = 2131296328;
        @StringRes
        public static final int Add_to_call = 2131296329;
        @StringRes
        public static final int Added = 2131296330;
        @StringRes
        public static final int Adding = 2131296331;
        @StringRes
        public static final int Adding_note = 2131296332;
        @StringRes
        public static final int Admob_description = 2131296333;
        @StringRes
        public static final int Advanced = 2131296334;
        @StringRes
        public static final int Advertisement = 2131296335;
        /**
         * The language-name entries carry IDs in a higher block than the surrounding strings. They
         * run from Afrikaans at 2131297051 to Bulgarian at 2131297056, directly after Ad. They are
         * interleaved here only because of alphabetical sorting, so neighbouring IDs are not a
         * guide for adding another language.
         */
        @StringRes
        public static final int Afrikaans = 2131297051;
        @StringRes
        public static final int Align_qr_code_hint = 2131296336;
        @StringRes
        public static final int All_call_logs_will_be_deleted = 2131296337;
        @StringRes
        public static final int All_things_can_get_here = 2131296338;
        @StringRes
        public static final int Allow = 2131296339;
        @StringRes
        public static final int Already_in_meeting_description = 2131296340;
        @StringRes
        public static final int Already_the_latest_version = 2131296341;
        @StringRes
        public static final int Always = 2131296342;
        @StringRes
        public static final int Always_show_calling = 2131296343;
        @StringRes
        public static final int Always_show_connecting = 2131296344;
        @StringRes
        public static final int Always_show_ringing = 2131296345;
        @StringRes
        public static final int Answering = 2131296346;
        @StringRes
        public static final int Arabic = 2131297052;
        @StringRes
        public static final int Armenian = 2131297053;
        @StringRes
        public static final int Authorize_contacts_message = 2131296347;
        @StringRes
        public static final int Auto = 2131296348;
        @StringRes
        public static final int Auto_accept = 2131296349;
        @StringRes
        public static final int Auto_accept_description = 2131296350;
        @StringRes
        public static final int Baby_laugh = 2131296351;
        @StringRes
        public static final int Bahasa_Indonesia = 2131297054;
        @StringRes
        public static final int Beating_fingertip = 2131296352;
        @StringRes
        public static final int Bengali = 2131297055;
        @StringRes
        public static final int Bind_account_description = 2131296353;
        @StringRes
        public static final int Bind_facebook_fail = 2131296354;
        @StringRes
        public static final int Bind_facebook_fail_cancel_login = 2131296355;
        @StringRes
        public static final int Bind_facebook_title = 2131296356;
        @StringRes
        public static final int Birthday = 2131296357;
        @StringRes
        public static final int Blacklist_contacts = 2131296358;
        @StringRes
        public static final int Bloom = 2131296359;
        @StringRes
        public static final int Buddy_info = 2131296360;
        @StringRes
        public static final int Bulgarian = 2131297056;
        @StringRes
        public static final int Busy = 2131296361;
        @StringRes
        public static final int Call = 2131296362;
        @StringRes
        public static final int Call_anyway = 2131296363;
        @StringRes
        public static final int Call_back = 2131296364;
        @StringRes
        public static final int Call_disconnected = 2131296365;
        @StringRes
        public static final int Call_ended = 2131296366;
        @StringRes
        public static final int Call_ending = 2131296367;
        @StringRes
        public static final int Call_me_with_the_verification_code = 2131296368;
        /**
         * The _1 and _2 suffixes are separate resource names with consecutive IDs in this table.
         * Code that computes one from the other by adding 1 depends on that adjacency holding
         * after every resource build.
         */
        @StringRes
        public static final int Call_notify_default_text_1 = 2131296369;
        @StringRes
        public static final int Call_notify_default_text_2 = 2131296370;
        /**
         * Being constant expressions, these fields can be used as switch case labels and as
         * annotation attribute values. Turning any of them into a non-constant, such as a value
         * computed at class load, would break every such use at compile time.
         */
        @StringRes public static final int Call_notify_default_text_3 = 0x7f090073;
        @StringRes public static final int Call_paused = 0x7f090074;
        @StringRes public static final int Call_time = 0x7f090075;
        @StringRes public static final int Call_verify_content_description = 0x7f090076;
        @StringRes public static final int Calling = 0x7f090077;
        @StringRes public static final int Calls = 0x7f090078;
        /**
         * Declaration order does not match numeric order. This field is 0x7f090321, while its
         * neighbours are 0x7f090078 and 0x7f090079. So code must never sort, compare or
         * range-check these IDs to find a group of strings.
         */
        @StringRes public static final int Cambodian = 0x7f090321;
        @StringRes public static final int Camera_device_error = 0x7f090079;
        @StringRes public static final int Camera_off = 0x7f09007a;
        @StringRes public static final int Camera_on = 0x7f09007b;
        @StringRes public static final int Can_I_call_you_later = 0x7f09007c;
        @StringRes public static final int Can_not_open_web_page = 0x7f09007d;
        @StringRes public static final int Cancel = 0x7f09007e;
        @StringRes public static final int Canceled = 0x7f09007f;
        @StringRes public static final int Cannot_edit_gender_note = 0x7f090080;
        @StringRes public static final int Cant_call_yourself = 0x7f090081;
        @StringRes public static final int Cant_make_calls = 0x7f090082;
        @StringRes public static final int Catalan = 0x7f090322;
        @StringRes public static final int Cellular_data = 0x7f090083;
        @StringRes public static final int Cellular_traffic_mode = 0x7f090084;
        /**
         * The three numbered descriptions are 0x7f090085, 0x7f090086 and 0x7f090087. As with other
         * numbered groups here, the spacing is not a rule, so reach each one by its own name.
         */
        @StringRes public static final int Cellular_traffic_mode_description1 = 0x7f090085;
        @StringRes public static final int Cellular_traffic_mode_description2 = 0x7f090086;
        @StringRes public static final int Cellular_traffic_mode_description3 = 0x7f090087;
        @StringRes public static final int Certification_info = 0x7f090088;
        @StringRes public static final int Change_number = 0x7f090089;
        @StringRes public static final int Change_number_confirm = 0x7f09008a;
        @StringRes public static final int Change_password = 0x7f09008b;
        /**
         * No two fields in this class share a value. A duplicated number would make two names
         * resolve to the same text, and a number missing from the app's compiled resource table
         * makes Resources.getString throw Resources.NotFoundException at run time, not at build
         * time.
         */
        @StringRes public static final int Change_password_successfully = 0x7f09008c;
        @StringRes public static final int Check_it_out_format = 0x7f09008d;
        @StringRes public static final int Check_update = 0x7f09008e;
        @StringRes public static final int Checking = 0x7f09008f;
        @StringRes public static final int Clear = 0x7f090090;
        @StringRes public static final int Clear_all_logs_confirm = 0x7f090091;
        @StringRes public static final int Clear_call_logs = 0x7f090092;
        @StringRes public static final int Close = 0x7f090093;
        @StringRes public static final int Close_camera = 0x7f090094;
        @StringRes public static final int Cloud_slogan = 0x7f090095;
        @StringRes public static final int Cloud_title = 0x7f090096;
        @StringRes public static final int Company = 0x7f090323;
        @StringRes public static final int Conference_leaved_reason = 0x7f090097;
        @StringRes public static final int Conference_member_limit = 0x7f090098;
        @StringRes public static final int Connected = 0x7f090099;
        @StringRes public static final int Connecting = 0x7f09009a;
        @StringRes public static final int Contact_on_green_pepper = 0x7f09009b;
        @StringRes public static final int Contacts = 0x7f09009c;
        @StringRes public static final int Contacts_on_cyvabex = 0x7f09009d;
        @StringRes public static final int Contacts_refresh_failed_format = 0x7f09009e;
        @StringRes public static final int Contacts_refreshed_format = 0x7f09009f;
        /**
         * A field can be named Continue only because Java keywords are lowercase. A rename to
         * lowercase continue would not compile.
         */
        @StringRes public static final int Continue = 0x7f0900a0;
        @StringRes public static final int Copy = 0x7f0900a1;
        @StringRes public static final int Copyright = 0x7f0900a2;
        @StringRes public static final int Correct_translation = 0x7f0900a3;
        @StringRes public static final int Country_Region = 0x7f0900a4;
        @StringRes public static final int Create_group = 0x7f0900a5;
        @StringRes public static final int Creating = 0x7f0900a6;
        @StringRes public static final int Croatian = 0x7f090324;
        @StringRes public static final int Custom_ringtone = 0x7f0900a7;
        @StringRes public static final int Czech = 0x7f090325;
        @StringRes public static final int Daily_selected = 0x7f0900a8;
        @StringRes public static final int Daily_selected_description = 0x7f0900a9;
        @StringRes public static final int Danish = 0x7f090326;
        @StringRes public static final int Days_left_format = 0x7f0900aa;
        @StringRes public static final int Decline = 0x7f0900ab;
        @StringRes public static final int Decline_with_text = 0x7f0900ac;
        @StringRes public static final int Delete = 0x7f0900ad;
        @StringRes public static final int Delete_classmate_note = 0x7f0900ae;
        @StringRes public static final int Delete_contact = 0x7f0900af;
        @StringRes public static final int Delete_doodle = 0x7f0900b0;
        @StringRes public static final int Delete_fail = 0x7f0900b1;
        @StringRes public static final int Delete_fail_with_reason = 0x7f0900b2;
        @StringRes public static final int Delete_free_member_note = 0x7f0900b3;
        @StringRes public static final int Delete_friend = 0x7f0900b4;
        @StringRes public static final int Delete_friend_confirm_note = 0x7f0900b5;
        @StringRes public static final int Delete_friend_failed = 0x7f0900b6;
        @StringRes public static final int Delete_hint = 0x7f0900b7;
        @StringRes public static final int Delete_selected_log_confirm = 0x7f0900b8;
        @StringRes public static final int Delete_video = 0x7f0900b9;
        @StringRes public static final int Deleted = 0x7f0900ba;
        @StringRes public static final int Deleting = 0x7f0900bb;
        @StringRes public static final int Deny = 0x7f0900bc;
        @StringRes public static final int Describe_the_issue_your_encountered = 0x7f0900bd;
        @StringRes public static final int Development = 0x7f090327;
        @StringRes public static final int Didnt_receive_code = 0x7f0900be;
        @StringRes public static final int Didnt_receive_code_underline = 0x7f0900bf;
        @StringRes public static final int Done = 0x7f0900c0;
        @StringRes public static final int Doodle_face_introduce_message = 0x7f0900c1;
        @StringRes public static final int Doodle_face_introduce_title = 0x7f0900c2;
        @StringRes public static final int Doodle_face_off = 0x7f0900c3;
        @StringRes public static final int Doodle_face_on = 0x7f0900c4;
        @StringRes public static final int Doodle_face_peer_off = 0x7f0900c5;
        @StringRes public static final int Doodle_face_peer_on = 0x7f0900c6;
        @StringRes public static final int Doodles_introduce_message = 0x7f0900c7;
        @StringRes public static final int Doodles_introduce_title = 0x7f0900c8;
        @StringRes public static final int Download = 0x7f0900c9;
        @StringRes public static final int Dream = 0x7f0900ca;
        @StringRes public static final int Driving = 0x7f0900cb;
        @StringRes public static final int Dutch = 0x7f090328;
        @StringRes public static final int Echo_cancellation_description = 0x7f0900cc;
        @StringRes public static final int Echo_cancellation_enhancement = 0x7f0900cd;
        @StringRes public static final int Edit_alias_in_group = 0x7f0900ce;
        @StringRes public static final int Edit_display_name = 0x7f0900cf;
        @StringRes public static final int Edit_group_name = 0x7f0900d0;
        @StringRes public static final int Edit_name = 0x7f0900d1;
        @StringRes public static final int Edit_nickname = 0x7f0900d2;
        @StringRes public static final int Email = 0x7f0900d3;
        @StringRes public static final int Enable_display_pop_up_window = 0x7f0900d4;
        @StringRes public static final int Enable_display_pop_up_window_description_format = 0x7f0900d5;
        @StringRes public static final int Encounter_a_problem = 0x7f0900d6;
        @StringRes public static final int End = 0x7f0900d7;
        @StringRes public static final int End_and_answer = 0x7f0900d8;
        @StringRes public static final int End_and_call = 0x7f0900d9;
        @StringRes public static final int End_call = 0x7f0900da;
        @StringRes public static final int End_current_call_description = 0x7f0900db;
        @StringRes public static final int English = 0x7f090329;
        @StringRes public static final int Enjoy_Cyvabex_with_no_ads = 0x7f0900dc;
        @StringRes public static final int Enjoying_app_label = 0x7f0900dd;
        @StringRes public static final int Enter_correct_translation = 0x7f0900de;
        @StringRes public static final int Enter_verification_code = 0x7f0900df;
        @StringRes public static final int Enter_wrong_translation = 0x7f0900e0;
        @StringRes public static final int Enter_your_old_password = 0x7f0900e1;
        @StringRes public static final int Enter_your_phone_number = 0x7f0900e2;
        @StringRes public static final int Environment = 0x7f09032a;
        @StringRes public static final int Estonian = 0x7f09032b;
        @StringRes public static final int Exit = 0x7f0900e3;
        @StringRes public static final int FAQ = 0x7f0900e4;
        @StringRes public static final int Facebook = 0x7f09032c;
        @StringRes public static final int Facebook_id = 0x7f09032d;
        @StringRes public static final int Facebook_in_cyvabex = 0x7f0900e5;
        @StringRes public static final int Failed_to_change_password = 0x7f0900e6;
        @StringRes public static final int Failed_to_set_password = 0x7f0900e7;
        @StringRes public static final int Farsi = 0x7f09032e;
        @StringRes public static final int Favorite = 0x7f0900e8;
        @StringRes public static final int Feedback = 0x7f0900e9;
        @StringRes public static final int Feedback_title = 0x7f0900ea;
        @StringRes public static final int Female = 0x7f0900eb;
        @StringRes public static final int Filipino = 0x7f09032f;
        @StringRes public static final int Find_country_region = 0x7f0900ec;
        @StringRes public static final int Finnish = 0x7f090330;
        @StringRes public static final int Forgot_password = 0x7f0900ed;
        @StringRes public static final int Free_slogan = 0x7f0900ee;
        @StringRes public static final int Free_title = 0x7f0900ef;
        @StringRes public static final int Free_video_call = 0x7f0900f0;
        @StringRes public static final int Free_video_call_to_sb_format = 0x7f0900f1;
        @StringRes public static final int Free_voice_call = 0x7f0900f2;
        @StringRes public static final int Free_voice_call_to_sb_format = 0x7f0900f3;
        @StringRes public static final int French = 0x7f090331;
        @StringRes public static final int Friend_add_failed = 0x7f0900f4;
        @StringRes public static final int Friend_add_succeeded = 0x7f0900f5;
        @StringRes public static final int Friend_already_exists = 0x7f0900f6;
        @StringRes public static final int Friend_already_exists_with_other_uri = 0x7f0900f7;
        @StringRes public static final int Friend_cannot_add_self = 0x7f0900f8;
        @StringRes public static final int Friend_deleted = 0x7f0900f9;
        @StringRes public static final int Friend_name = 0x7f0900fa;
        @StringRes public static final int Friend_name_blank = 0x7f0900fb;
        @StringRes public static final int Friend_remove_failed = 0x7f0900fc;
        @StringRes public static final int Friend_remove_succeeded = 0x7f0900fd;
        @StringRes public static final int Friend_request = 0x7f0900fe;
        @StringRes public static final int Friend_update_failed = 0x7f0900ff;
        @StringRes public static final int Friend_update_succeeded = 0x7f090100;
        @StringRes public static final int Friends = 0x7f090101;
        @StringRes public static final int From = 0x7f090102;
        @StringRes public static final int Front_camera = 0x7f090103;
        @StringRes public static final int Game_add_friend_text = 0x7f090104;
        @StringRes public static final int Games_introduce_message = 0x7f090105;
        @StringRes public static final int Games_introduce_title = 0x7f090106;
        @StringRes public static final int Gender = 0x7f090107;
        @StringRes public static final int General = 0x7f090108;
        @StringRes public static final int Georgian = 0x7f090332;
        /**
         * The name is used as given. The field holds only the number 0x7f090333 and carries no
         * text of its own.
         */
        @StringRes public static final int Germany = 0x7f090333;
        @StringRes public static final int Get_CyvaBex_Plus = 0x7f090109;
        @StringRes public static final int Get_CyvaBex_Plus_Now = 0x7f09010a;
        @StringRes public static final int Get_CyvaBex_Plus_failed_description = 0x7f09010b;
        @StringRes public static final int Get_welfare = 0x7f09010c;
        @StringRes public static final int Go_for_plus = 0x7f09010d;
        @StringRes public static final int Got_CyvaBex_Plus_Already = 0x7f09010e;
        @StringRes public static final int Greek = 0x7f090334;
        @StringRes public static final int Green_carnival = 0x7f09010f;
        @StringRes public static final int Group_call_slogan = 0x7f090110;
        @StringRes public static final int Group_call_title = 0x7f090111;
        @StringRes public static final int Group_calls = 0x7f090112;
        @StringRes public static final int Group_chat = 0x7f090113;
        @StringRes public static final int Group_details = 0x7f090114;
        @StringRes public static final int Group_info_somebody_created_group_format = 0x7f090115;
        @StringRes public static final int Group_info_somebody_ended_meeting = 0x7f090116;
        @StringRes public static final int Group_info_somebody_invited_to_group_format = 0x7f090117;
        @StringRes public static final int Group_info_somebody_invited_to_meeting_format = 0x7f090118;
        @StringRes public static final int Group_info_somebody_left_group_format = 0x7f090119;
        @StringRes public static final int Group_members = 0x7f09011a;
        @StringRes public static final int Group_name = 0x7f09011b;
        @StringRes public static final int Group_name_must_not_be_empty = 0x7f09011c;
        @StringRes public static final int Group_video_call_from = 0x7f09011d;
        @StringRes public static final int Groups = 0x7f09011e;
        @StringRes public static final int HD_video_calls = 0x7f09011f;
        @StringRes public static final int HD_video_calls_description = 0x7f090120;
        @StringRes public static final int Hanging_on = 0x7f090121;
        @StringRes public static final int Happy_holiday = 0x7f090122;
        @StringRes public static final int Have_fun_slogan = 0x7f090123;
        @StringRes public static final int Have_fun_title = 0x7f090124;
        @StringRes public static final int Headset = 0x7f090125;
        @StringRes public static final int Hebrew = 0x7f090335;
        @StringRes public static final int Hindi = 0x7f090336;
        @StringRes public static final int Hint_input_message = 0x7f090126;
        @StringRes public static final int How_deep_is_your_love = 0x7f090127;
        @StringRes public static final int Hungarian = 0x7f090337;
        @StringRes public static final int I_am_on_my_way = 0x7f090128;
        @StringRes public static final int Ignore = 0x7f090129;
        @StringRes public static final int Ignore_this_version = 0x7f09012a;
        @StringRes public static final int Images = 0x7f09012b;
        @StringRes public static final int Incoming = 0x7f09012c;
        @StringRes public static final int Incoming_calls = 0x7f09012d;
        @StringRes public static final int Incorrect_verification_code = 0x7f09012e;
        @StringRes public static final int Info = 0x7f09012f;
        @StringRes public static final int Instagram = 0x7f090338;
        @StringRes public static final int Interrupted_by_regular_call = 0x7f090130;
        @StringRes public static final int Interrupted_by_regular_call_description = 0x7f090131;
        @StringRes public static final int Invalid_country_region = 0x7f090132;
        /**
         * This entry is 0x7f090339, in the high 0x7f0903xx run, while its neighbours
         * Interrupted_by_regular_call_description and Invite are in the low 0x7f09013x run. Which
         * run an entry falls in says nothing a caller can rely on.
         */
        @StringRes public static final int Invitation_sent_note = 0x7f090339;
        @StringRes public static final int Invite = 0x7f090133;
        @StringRes public static final int Invite_friends_via = 0x7f090134;
        @StringRes public static final int Invite_or_make_a_regular_call_format = 0x7f090135;
        @StringRes public static final int Invite_to_Cyvabex = 0x7f090136;
        @StringRes public static final int Invite_to_app_label_format = 0x7f090137;
        @StringRes public static final int Invite_to_green_pepper = 0x7f090138;
        @StringRes public static final int Italian = 0x7f09033a;
        @StringRes public static final int Item_unavailable = 0x7f090139;
        @StringRes public static final int Japanese = 0x7f09033b;
        @StringRes public static final int Join = 0x7f09013a;
        @StringRes public static final int Join_call = 0x7f09013b;
        @StringRes public static final int Join_conference_fail = 0x7f09013c;
        @StringRes public static final int Join_fail_net = 0x7f09013d;
        @StringRes public static final int Join_failed = 0x7f09013e;
        @StringRes public static final int Join_voice_call = 0x7f09013f;
        @StringRes public static final int Joining = 0x7f090140;
        @StringRes public static final int JusAuto = 0x7f09033c;
        @StringRes public static final int CyvaBex_Plus = 0x7f09033d;
        @StringRes public static final int Just_talk_to_me = 0x7f090141;
        @StringRes public static final int Keypad = 0x7f090142;
        @StringRes public static final int Korean = 0x7f09033e;
        @StringRes public static final int Lab = 0x7f09033f;
        @StringRes public static final int Language = 0x7f090143;
        @StringRes public static final int Later = 0x7f090144;
        @StringRes public static final int Latvian = 0x7f090340;
        @StringRes public static final int Leave = 0x7f090145;
        @StringRes public static final int Leave_group = 0x7f090146;
        @StringRes public static final int Leave_group_confirm = 0x7f090147;
        @StringRes public static final int Left_room = 0x7f090148;
        @StringRes public static final int Legal = 0x7f090149;
        @StringRes public static final int Lithuanian = 0x7f090341;
        @StringRes public static final int Load_failed_description = 0x7f09014a;
        @StringRes public static final int Loading = 0x7f09014b;
        @StringRes public static final int Loading_phone_numbers = 0x7f09014c;
        /**
         * The six numbered messages run one apart: 0x7f09014d, then 0x7f09014e, and so on up to
         * 0x7f090152. So Local_push_message1 plus 5 equals Local_push_message6. Nothing in the
         * type keeps that spacing, so choose among them by name or from an array of these fields,
         * never by adding an index to the first ID.
         */
        @StringRes public static final int Local_push_message1 = 0x7f09014d;
        @StringRes public static final int Local_push_message2 = 0x7f09014e;
        @StringRes public static final int Local_push_message3 = 0x7f09014f;
        @StringRes public static final int Local_push_message4 = 0x7f090150;
        @StringRes public static final int Local_push_message5 = 0x7f090151;
        @StringRes public static final int Local_push_message6 = 0x7f090152;
        @StringRes public static final int Log_in = 0x7f090153;
        @StringRes public static final int Log_in_failed = 0x7f090154;
        @StringRes public static final int Log_out = 0x7f090155;
        @StringRes public static final int Log_out_confirm = 0x7f090156;
        @StringRes public static final int Logging_in = 0x7f090157;
        @StringRes public static final int Logging_in_format = 0x7f090158;
        @StringRes public static final int Logging_out = 0x7f090159;
        @StringRes public static final int Login_canceled_format = 0x7f09015a;
        @StringRes public static final int Login_failed_format = 0x7f09015b;
        @StringRes public static final int Login_format = 0x7f09015c;
        @StringRes public static final int Logouted_description = 0x7f09015d;
        @StringRes public static final int Love_it_rate_a_five = 0x7f09015e;
        @StringRes public static final int Make_sure_phone_can_receive_call = 0x7f09015f;
        @StringRes public static final int Malay = 0x7f090342;
        @StringRes public static final int Male = 0x7f090160;
        @StringRes public static final int March = 0x7f090343;
        @StringRes public static final int Me = 0x7f090161;
        @StringRes public static final int Memories = 0x7f090162;
        @StringRes public static final int Menu_qr_title = 0x7f090163;
        @StringRes public static final int Message = 0x7f090164;
        @StringRes public static final int Messenger = 0x7f090344;
        @StringRes public static final int Microphone_error = 0x7f090165;
        @StringRes public static final int Microphone_error_description = 0x7f090166;
        @StringRes public static final int Microphone_occupied_description = 0x7f090167;
        @StringRes public static final int Minimize = 0x7f090168;
        @StringRes public static final int Missed = 0x7f090169;
        @StringRes public static final int Mobile_net_prompt_description = 0x7f09016a;
        @StringRes public static final int Mobile_net_prompt_for_video_call_description = 0x7f09016b;
        @StringRes public static final int Moments = 0x7f09016c;
        @StringRes public static final int Mongolian = 0x7f090345;
        /**
         * Month and Months are separate IDs, 0x7f09016d and 0x7f09016e. Choosing between them for
         * a count is left to the caller; nothing here picks one by quantity.
         */
        @StringRes public static final int Month = 0x7f09016d;
        @StringRes public static final int Months = 0x7f09016e;
        @StringRes public static final int More = 0x7f09016f;
        @StringRes public static final int Morning = 0x7f090170;
        @StringRes public static final int Mozart = 0x7f090171;
        @StringRes public static final int Multi_call_error_note = 0x7f090172;
        @StringRes public static final int Music_box = 0x7f090173;
        @StringRes public static final int My_alias_in_group = 0x7f090174;
        @StringRes public static final int Name = 0x7f090175;
        @StringRes public static final int Name_and_number = 0x7f090176;
        @StringRes public static final int Name_your_group = 0x7f090177;
        @StringRes public static final int Negative_comments = 0x7f090178;
        @StringRes public static final int Network_failed_try_again_later = 0x7f090179;
        @StringRes public static final int Network_unavailable = 0x7f09017a;
        @StringRes public static final int Network_unavailable_description = 0x7f09017b;
        @StringRes public static final int Never = 0x7f09017c;
        @StringRes public static final int New_friends = 0x7f09017d;
        @StringRes public static final int New_non_friend = 0x7f09017e;
        @StringRes public static final int New_version = 0x7f09017f;
        @StringRes public static final int Next = 0x7f090180;
        /**
         * Next_ad (0x7f090181) and Next_ads (0x7f090182) are separate entries whose names differ
         * by one letter. Swapping them compiles fine and shows the other string.
         */
        @StringRes public static final int Next_ad = 0x7f090181;
        @StringRes public static final int Next_ads = 0x7f090182;
        @StringRes public static final int Nickname = 0x7f090183;
        /**
         * Nickname_empty_note is 0x7f090346 and sits far from Nickname at 0x7f090183. Related
         * names do not get nearby numbers.
         */
        @StringRes public static final int Nickname_empty_note = 0x7f090346;
        @StringRes public static final int Night_vision = 0x7f090184;
        @StringRes public static final int Night_vision_introduce_message = 0x7f090185;
        @StringRes public static final int No = 0x7f090186;
        @StringRes public static final int No_ads = 0x7f090187;
        @StringRes public static final int No_answer = 0x7f090188;
        @StringRes public static final int No_application_found_to_handle_this_action = 0x7f090189;
        @StringRes public static final int No_call_description_format = 0x7f09018a;
        @StringRes public static final int No_contacts_friends = 0x7f09018b;
        @StringRes public static final int No_facebook_friends = 0x7f09018c;
        @StringRes public static final int No_internet_connection = 0x7f09018d;
        @StringRes public static final int No_memories = 0x7f09018e;
        @StringRes public static final int No_rcs_contacts_format = 0x7f09018f;
        @StringRes public static final int No_records_description_format = 0x7f090190;
        @StringRes public static final int No_results = 0x7f090191;
        @StringRes public static final int Norwegian = 0x7f090347;
        @StringRes public static final int Not_connected = 0x7f090192;
        @StringRes public static final int Not_connected_call = 0x7f090193;
        @StringRes public static final int Not_now = 0x7f090194;
        @StringRes public static final int Not_running = 0x7f090195;
        @StringRes public static final int Notify_friend = 0x7f090196;
        @StringRes public static final int Notify_with_text = 0x7f090197;
        @StringRes public static final int Notify_with_text_footer = 0x7f090198;
        @StringRes public static final int Notify_with_text_header = 0x7f090199;
        /**
         * OK and No are full field names as they stand. As with every other field, only the exact
         * spelling reaches the matching ID.
         */
        @StringRes public static final int OK = 0x7f09019a;
        @StringRes public static final int Offline = 0x7f09019b;
        @StringRes public static final int Old_password_incorrect = 0x7f09019c;
        @StringRes public static final int Oops_error_occurred = 0x7f09019d;
        /**
         * This name and Open_camera further down differ only in the case of one letter, and Java
         * names are case-sensitive. Open_Camera is 0x7f09019e and Open_camera is 0x7f0901a0, so
         * picking the wrong one shows different text with no compiler warning. The two are sorted
         * with uppercase before lowercase, which is why Open_Camera_app_to_fix_device_error falls
         * between them.
         */
        @StringRes public static final int Open_Camera = 0x7f09019e;
        @StringRes public static final int Open_Camera_app_to_fix_device_error = 0x7f09019f;
        @StringRes public static final int Open_camera = 0x7f0901a0;

        /**
         * String IDs all carry type byte 0x09. Two IDs in one switch must differ, or javac rejects the
         * duplicate case label. All values in this class are distinct, and the type byte keeps menu,
         * plurals and string IDs apart. Fields are ordered by name, with upper case before lower case,
         * and values do not follow that order. Warble is 0x7f090396 but sits between 0x7f09029d and
         * 0x7f09029e, so do not infer an ID from where its field sits.
         */

        @android.support.annotation.StringRes
        public static final int Voice_calls = 0x7f090295;
        @android.support.annotation.StringRes
        public static final int Voice_incoming = 0x7f090296;
        @android.support.annotation.StringRes
        public static final int Voice_only = 0x7f090297;
        @android.support.annotation.StringRes
        public static final int Volume_too_low = 0x7f090298;
        @android.support.annotation.StringRes
        public static final int Wait_for_a_moment_please = 0x7f090299;
        @android.support.annotation.StringRes
        public static final int Waiting_note = 0x7f09029a;
        @android.support.annotation.StringRes
        public static final int Waiting_others = 0x7f09029b;
        @android.support.annotation.StringRes
        public static final int Waking_up = 0x7f09029c;
        @android.support.annotation.StringRes
        public static final int Want_ads_hidden = 0x7f09029d;
        /**
         * Warble (0x7f090396) and ringtone_warble (0x7f09040e) are separate resources with
         * separate IDs. Pick the constant by its exact name.
         */
        @android.support.annotation.StringRes
        public static final int Warble = 0x7f090396;
        @android.support.annotation.StringRes
        public static final int Wechat = 0x7f09029e;
        @android.support.annotation.StringRes
        public static final int WhatsApp = 0x7f090397;
        @android.support.annotation.StringRes
        public static final int WiFi_traffic_mode_description1 = 0x7f09029f;
        @android.support.annotation.StringRes
        public static final int WiFi_traffic_mode_description2 = 0x7f0902a0;
        @android.support.annotation.StringRes
        public static final int WiFi_traffic_mode_description3 = 0x7f0902a1;
        @android.support.annotation.StringRes
        public static final int Wifi_traffic_mode = 0x7f0902a2;
        @android.support.annotation.StringRes
        public static final int Wrong_translation = 0x7f0902a3;
        @android.support.annotation.StringRes
        public static final int Yes = 0x7f0902a4;
        /**
         * You (0x7f0902a5) and you (0x7f090319) differ only in letter case. Java treats them as
         * two fields, and they point at two resources.
         */
        @android.support.annotation.StringRes
        public static final int You = 0x7f0902a5;
        @android.support.annotation.StringRes
        public static final int You_cannot_user_this_feature = 0x7f0902a6;
        @android.support.annotation.StringRes
        public static final int Your_carrier = 0x7f0902a7;
        @android.support.annotation.StringRes
        public static final int Your_city = 0x7f0902a8;
        @android.support.annotation.StringRes
        public static final int Your_email = 0x7f0902a9;
        @android.support.annotation.StringRes
        public static final int Your_name = 0x7f0902aa;
        @android.support.annotation.StringRes
        public static final int Your_password = 0x7f0902ab;
        @android.support.annotation.StringRes
        public static final int Zulu = 0x7f090398;
        /**
         * The abc_ names use the low range 0x7f090000 to 0x7f090012, apart from the
         * abc_font_family_ entries at 0x7f090399 to 0x7f0903a4. A range check on the number alone
         * therefore cannot tell these groups apart.
         */
        @android.support.annotation.StringRes
        public static final int abc_action_bar_home_description = 0x7f090000;
        @android.support.annotation.StringRes
        public static final int abc_action_bar_home_description_format = 0x7f090001;
        @android.support.annotation.StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f090002;
        @android.support.annotation.StringRes
        public static final int abc_action_bar_up_description = 0x7f090003;
        @android.support.annotation.StringRes
        public static final int abc_action_menu_overflow_description = 0x7f090004;
        @android.support.annotation.StringRes
        public static final int abc_action_mode_done = 0x7f090005;
        @android.support.annotation.StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f090006;
        @android.support.annotation.StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f090007;
        @android.support.annotation.StringRes
        public static final int abc_capital_off = 0x7f090008;
        @android.support.annotation.StringRes
        public static final int abc_capital_on = 0x7f090009;
        @android.support.annotation.StringRes
        public static final int abc_font_family_body_1_material = 0x7f090399;
        @android.support.annotation.StringRes
        public static final int abc_font_family_body_2_material = 0x7f09039a;
        @android.support.annotation.StringRes
        public static final int abc_font_family_button_material = 0x7f09039b;
        @android.support.annotation.StringRes
        public static final int abc_font_family_caption_material = 0x7f09039c;
        @android.support.annotation.StringRes
        public static final int abc_font_family_display_1_material = 0x7f09039d;
        @android.support.annotation.StringRes
        public static final int abc_font_family_display_2_material = 0x7f09039e;
        @android.support.annotation.StringRes
        public static final int abc_font_family_display_3_material = 0x7f09039f;
        @android.support.annotation.StringRes
        public static final int abc_font_family_display_4_material = 0x7f0903a0;
        @android.support.annotation.StringRes
        public static final int abc_font_family_headline_material = 0x7f0903a1;
        @android.support.annotation.StringRes
        public static final int abc_font_family_menu_material = 0x7f0903a2;
        @android.support.annotation.StringRes
        public static final int abc_font_family_subhead_material = 0x7f0903a3;
        @android.support.annotation.StringRes
        public static final int abc_font_family_title_material = 0x7f0903a4;
        @android.support.annotation.StringRes
        public static final int abc_search_hint = 0x7f09000a;
        @android.support.annotation.StringRes
        public static final int abc_searchview_description_clear = 0x7f09000b;
        @android.support.annotation.StringRes
        public static final int abc_searchview_description_query = 0x7f09000c;
        @android.support.annotation.StringRes
        public static final int abc_searchview_description_search = 0x7f09000d;
        @android.support.annotation.StringRes
        public static final int abc_searchview_description_submit = 0x7f09000e;
        @android.support.annotation.StringRes
        public static final int abc_searchview_description_voice = 0x7f09000f;
        @android.support.annotation.StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f090010;
        @android.support.annotation.StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f090011;
        @android.support.annotation.StringRes
        public static final int abc_toolbar_collapse_description = 0x7f090012;
        @android.support.annotation.StringRes
        public static final int about_closefriends = 0x7f0902ac;
        @android.support.annotation.StringRes
        public static final int accept = 0x7f0902ad;
        @android.support.annotation.StringRes
        public static final int accepted = 0x7f0902ae;
        /**
         * This constant is only the resource ID, and the text is looked up through Resources at
         * run time. Changing the text in the resource files needs no change here, but renaming or
         * removing the resource changes the ID.
         */
        @android.support.annotation.StringRes
        public static final int account_name = 0x7f0903a5;
        @android.support.annotation.StringRes
        public static final int account_type = 0x7f0903a6;
        @android.support.annotation.StringRes
        public static final int ad_image_update_url = 0x7f0903a7;
        @android.support.annotation.StringRes
        public static final int add_close_friend = 0x7f0902af;
        @android.support.annotation.StringRes
        public static final int add_friend = 0x7f0902b0;
        @android.support.annotation.StringRes
        public static final int add_member = 0x7f0902b1;
        @android.support.annotation.StringRes
        public static final int agreement = 0x7f0903a8;
        @android.support.annotation.StringRes
        public static final int agreement_url = 0x7f0903a9;
        @android.support.annotation.StringRes
        public static final int app_label = 0x7f0902b2;
        @android.support.annotation.StringRes
        public static final int app_label_hasnot_been_installed = 0x7f0902b3;
        @android.support.annotation.StringRes
        public static final int app_label_invite_subject_format = 0x7f0902b4;
        @android.support.annotation.StringRes
        public static final int app_label_new_version_format = 0x7f0902b5;
        @android.support.annotation.StringRes
        public static final int app_label_share_description = 0x7f0902b6;
        @android.support.annotation.StringRes
        public static final int app_label_share_description_qjxy = 0x7f0902b7;
        @android.support.annotation.StringRes
        public static final int app_label_share_title = 0x7f0902b8;
        @android.support.annotation.StringRes
        public static final int app_name = 0x7f0902b9;
        @android.support.annotation.StringRes
        public static final int app_not_installed_format = 0x7f0902ba;
        @android.support.annotation.StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f0903aa;
        /**
         * appkey holds the ID of a string resource, not the key text. Code that needs the text
         * still has to resolve this ID at run time.
         */
        @android.support.annotation.StringRes
        public static final int appkey = 0x7f0903ab;
        @android.support.annotation.StringRes
        public static final int audio_length_too_short = 0x7f0902bb;
        @android.support.annotation.StringRes
        public static final int bottom_sheet_behavior = 0x7f0903ac;
        @android.support.annotation.StringRes
        public static final int buddies_count = 0x7f0902bc;
        @android.support.annotation.StringRes
        public static final int call_inform_url = 0x7f0903ad;
        @android.support.annotation.StringRes
        public static final int callee_hasnot_installed_label_format = 0x7f0902bd;
        @android.support.annotation.StringRes
        public static final int channel_statistics_url = 0x7f0903ae;
        @android.support.annotation.StringRes
        public static final int character_counter_pattern = 0x7f0903af;
        @android.support.annotation.StringRes
        public static final int check_receive_url = 0x7f0903b0;
        @android.support.annotation.StringRes
        public static final int china_mobile = 0x7f0902be;
        @android.support.annotation.StringRes
        public static final int close = 0x7f0902bf;
        @android.support.annotation.StringRes
        public static final int colon = 0x7f0903b1;
        @android.support.annotation.StringRes
        public static final int common_google_play_services_unknown_issue = 0x7f090013;
        @android.support.annotation.StringRes
        public static final int common_use = 0x7f0902c0;
        @android.support.annotation.StringRes
        public static final int confirm = 0x7f0902c1;
        @android.support.annotation.StringRes
        public static final int contact_us_facebook = 0x7f0903b2;
        @android.support.annotation.StringRes
        public static final int contact_us_twitter = 0x7f0903b3;
        @android.support.annotation.StringRes
        public static final int contact_us_weibo = 0x7f0903b4;
        @android.support.annotation.StringRes
        public static final int content_authority = 0x7f0903b5;
        @android.support.annotation.StringRes
        public static final int content_item_type_videocall = 0x7f0903b6;
        @android.support.annotation.StringRes
        public static final int content_item_type_voicecall = 0x7f0903b7;
        @android.support.annotation.StringRes
        public static final int copyright = 0x7f0903b8;
        @android.support.annotation.StringRes
        public static final int country_and_phone_number_confirm = 0x7f0902c2;
        @android.support.annotation.StringRes
        public static final int create_activity = 0x7f0902c3;
        @android.support.annotation.StringRes
        public static final int create_group = 0x7f0902c4;
        @android.support.annotation.StringRes
        public static final int create_notice = 0x7f0902c5;
        @android.support.annotation.StringRes
        public static final int create_vote = 0x7f0902c6;
        @android.support.annotation.StringRes
        public static final int define_roundedimageview = 0x7f0903b9;
        @android.support.annotation.StringRes
        public static final int delete = 0x7f0902c7;
        @android.support.annotation.StringRes
        public static final int development_access_entry = 0x7f0903ba;
        @android.support.annotation.StringRes
        public static final int development_app_key = 0x7f0903bb;
        @android.support.annotation.StringRes
        public static final int development_router = 0x7f0903bc;
        /**
         * dialpad_0 to dialpad_9 are consecutive here, 0x7f0903bd to 0x7f0903c6. Nothing in this
         * class keeps them consecutive, though. Turning a digit into an ID by adding an offset
         * depends on that order, while a switch over the named constants does not.
         */
        @android.support.annotation.StringRes
        public static final int dialpad_0 = 0x7f0903bd;
        @android.support.annotation.StringRes
        public static final int dialpad_1 = 0x7f0903be;
        @android.support.annotation.StringRes
        public static final int dialpad_2 = 0x7f0903bf;
        @android.support.annotation.StringRes
        public static final int dialpad_3 = 0x7f0903c0;
        @android.support.annotation.StringRes
        public static final int dialpad_4 = 0x7f0903c1;
        @android.support.annotation.StringRes
        public static final int dialpad_5 = 0x7f0903c2;
        @android.support.annotation.StringRes
        public static final int dialpad_6 = 0x7f0903c3;
        @android.support.annotation.StringRes
        public static final int dialpad_7 = 0x7f0903c4;
        @android.support.annotation.StringRes
        public static final int dialpad_8 = 0x7f0903c5;
        @android.support.annotation.StringRes
        public static final int dialpad_9 = 0x7f0903c6;
        @android.support.annotation.StringRes
        public static final int dialpad_abc = 0x7f0903c7;
        @android.support.annotation.StringRes
        public static final int dialpad_add = 0x7f0903c8;
        @android.support.annotation.StringRes
        public static final int dialpad_def = 0x7f0903c9;
        @android.support.annotation.StringRes
        public static final int dialpad_ghi = 0x7f0903ca;
        @android.support.annotation.StringRes
        public static final int dialpad_jkl = 0x7f0903cb;
        @android.support.annotation.StringRes
        public static final int dialpad_mno = 0x7f0903cc;
        /**
         * dialpad_pound (0x7f0903cd) and dialpad_star (0x7f0903cf) fall inside the letter-group
         * IDs rather than after dialpad_9. Code that treats 0x7f0903bd..0x7f0903c6 as "digits
         * only" will not see them.
         */
        @android.support.annotation.StringRes
        public static final int dialpad_pound = 0x7f0903cd;
        @android.support.annotation.StringRes
        public static final int dialpad_pqrs = 0x7f0903ce;
        @android.support.annotation.StringRes
        public static final int dialpad_star = 0x7f0903cf;
        @android.support.annotation.StringRes
        public static final int dialpad_tuv = 0x7f0903d0;
        @android.support.annotation.StringRes
        public static final int dialpad_wxyz = 0x7f0903d1;
        @android.support.annotation.StringRes
        public static final int doodle_clean_confirm_description = 0x7f0902c8;
        @android.support.annotation.StringRes
        public static final int enter_nickname = 0x7f0902c9;
        @android.support.annotation.StringRes
        public static final int exit = 0x7f0902ca;
        @android.support.annotation.StringRes
        public static final int facebook_accountkit_client_token = 0x7f0903d2;
        @android.support.annotation.StringRes
        public static final int facebook_app_id = 0x7f0903d3;
        @android.support.annotation.StringRes
        public static final int facebook_share_by_url = 0x7f0903d4;
        @android.support.annotation.StringRes
        public static final int faq_url = 0x7f0903d5;
        @android.support.annotation.StringRes
        public static final int game_flappy_santa_claus = 0x7f0902cb;
        @android.support.annotation.StringRes
        public static final int game_global_ranking_label = 0x7f0902cc;
        @android.support.annotation.StringRes
        public static final int game_result_highest_label = 0x7f0902cd;
        @android.support.annotation.StringRes
        public static final int game_result_label_lost = 0x7f0902ce;
        @android.support.annotation.StringRes
        public static final int game_result_label_tie = 0x7f0902cf;
        @android.support.annotation.StringRes
        public static final int game_result_label_won = 0x7f0902d0;
        @android.support.annotation.StringRes
        public static final int game_result_total_label = 0x7f0902d1;
        @android.support.annotation.StringRes
        public static final int game_share_title_flappy = 0x7f0902d2;
        @android.support.annotation.StringRes
        public static final int go_to_auth = 0x7f0902d3;
        @android.support.annotation.StringRes
        public static final int group_activity = 0x7f0902d4;
        @android.support.annotation.StringRes
        public static final int group_and_message = 0x7f0902d5;
        @android.support.annotation.StringRes
        public static final int group_assistant = 0x7f0902d6;
        @android.support.annotation.StringRes
        public static final int group_member = 0x7f0902d7;
        @android.support.annotation.StringRes
        public static final int group_notice = 0x7f0902d8;
        @android.support.annotation.StringRes
        public static final int group_vote = 0x7f0902d9;
        /**
         * The hms_ entries sit in the low range 0x7f090016 to 0x7f090026, while hmspush_app_id is
         * far away at 0x7f0903d6. A common name prefix says nothing about how close two IDs are.
         */
        @android.support.annotation.StringRes
        public static final int hms_abort = 0x7f090016;
        @android.support.annotation.StringRes
        public static final int hms_abort_message = 0x7f090017;
        @android.support.annotation.StringRes
        public static final int hms_cancel = 0x7f090018;
        @android.support.annotation.StringRes
        public static final int hms_check_failure = 0x7f090019;
        @android.support.annotation.StringRes
        public static final int hms_check_no_update = 0x7f09001a;
        @android.support.annotation.StringRes
        public static final int hms_checking = 0x7f09001b;
        @android.support.annotation.StringRes
        public static final int hms_confirm = 0x7f09001c;
        @android.support.annotation.StringRes
        public static final int hms_download_failure = 0x7f09001d;
        @android.support.annotation.StringRes
        public static final int hms_download_no_space = 0x7f09001e;
        @android.support.annotation.StringRes
        public static final int hms_download_retry = 0x7f09001f;
        @android.support.annotation.StringRes
        public static final int hms_downloading = 0x7f090020;
        @android.support.annotation.StringRes
        public static final int hms_install = 0x7f090021;
        @android.support.annotation.StringRes
        public static final int hms_install_message = 0x7f090022;
        @android.support.annotation.StringRes
        public static final int hms_retry = 0x7f090023;
        @android.support.annotation.StringRes
        public static final int hms_update = 0x7f090024;
        @android.support.annotation.StringRes
        public static final int hms_update_message = 0x7f090025;
        @android.support.annotation.StringRes
        public static final int hms_update_title = 0x7f090026;
        @android.support.annotation.StringRes
        public static final int hmspush_app_id = 0x7f0903d6;
        @android.support.annotation.StringRes
        public static final int hours = 0x7f0902da;
        @android.support.annotation.StringRes
        public static final int how_many_people_is_in_meeting = 0x7f0902db;
        @android.support.annotation.StringRes
        public static final int hwpush_ability_value = 0x7f0903d7;
        /**
         * This ID (0x7f0902dc) is distinct from every other string ID here, so it can share a
         * switch with them.
         */
        @android.support.annotation.StringRes
        public static final int i = 0x7f0902dc;
        @android.support.annotation.StringRes
        public static final int identificationed = 0x7f0902dd;
        /**
         * This is the ID of a string resource, not the key text. The text exists only after
         * resolving the ID at run time.
         */
        @android.support.annotation.StringRes
        public static final int in_app_billing_base64_encoded_public_key = 0x7f0903d8;
        @android.support.annotation.StringRes
        public static final int invite_auth_url = 0x7f0903d9;
        @android.support.annotation.StringRes
        public static final int invite_feedback_url = 0x7f0903da;
        @android.support.annotation.StringRes
        public static final int invite_qjxy_base_url = 0x7f0903db;
        @android.support.annotation.StringRes
        public static final int invite_record_auth_url = 0x7f0903dc;
        @android.support.annotation.StringRes
        public static final int invite_via_email_url = 0x7f0903dd;
        @android.support.annotation.StringRes
        public static final int invite_via_share_url = 0x7f0903de;
        @android.support.annotation.StringRes
        public static final int invite_via_sms_url = 0x7f0903df;
        @android.support.annotation.StringRes
        public static final int invite_welfare_url = 0x7f0903e0;
        @android.support.annotation.StringRes
        public static final int join_multi_call = 0x7f0902de;
        @android.support.annotation.StringRes
        public static final int jusauto_apk_url = 0x7f0903e1;
        @android.support.annotation.StringRes
        public static final int lab_access_entry = 0x7f0903e2;
        @android.support.annotation.StringRes
        public static final int lab_app_key = 0x7f0903e3;
        @android.support.annotation.StringRes
        public static final int lab_router = 0x7f0903e4;
        @android.support.annotation.StringRes
        public static final int leave_multi_call = 0x7f0902df;
        @android.support.annotation.StringRes
        public static final int legal_url = 0x7f0903e5;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_author = 0x7f0903e6;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_authorWebsite = 0x7f0903e7;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_isOpenSource = 0x7f0903e8;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_libraryDescription = 0x7f0903e9;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_libraryName = 0x7f0903ea;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_libraryVersion = 0x7f0903eb;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_libraryWebsite = 0x7f0903ec;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_licenseId = 0x7f0903ed;
        @android.support.annotation.StringRes
        public static final int library_roundedimageview_repositoryLink = 0x7f0903ee;
        @android.support.annotation.StringRes
        public static final int member_count_format = 0x7f0902e0;
        @android.support.annotation.StringRes
        public static final int message_audio = 0x7f0902e1;
        @android.support.annotation.StringRes
        public static final int message_card = 0x7f0902e2;
        @android.support.annotation.StringRes
        public static final int message_i_send_fomart = 0x7f0902e3;
        @android.support.annotation.StringRes
        public static final int message_img = 0x7f0902e4;
        @android.support.annotation.StringRes
        public static final int message_reminding = 0x7f0902e5;
        @android.support.annotation.StringRes
        public static final int message_someone_send_fomart = 0x7f0902e6;
        @android.support.annotation.StringRes
        public static final int message_video = 0x7f0902e7;
        /**
         * min_format (0x7f0902e8) and mins_format (0x7f0902e9) are two separate string resources.
         * Choosing between them is up to the caller, unlike the plurals minute_format, where the
         * count decides.
         */
        @android.support.annotation.StringRes
        public static final int min_format = 0x7f0902e8;
        @android.support.annotation.StringRes
        public static final int mins_format = 0x7f0902e9;
        @android.support.annotation.StringRes
        public static final int minutes = 0x7f0902ea;
        @android.support.annotation.StringRes
        public static final int mipush_app_id = 0x7f0903ef;
        @android.support.annotation.StringRes
        public static final int mipush_app_key = 0x7f0903f0;
        @android.support.annotation.StringRes
        public static final int missed_call = 0x7f0902eb;
        @android.support.annotation.StringRes
        public static final int missed_calls = 0x7f0902ec;
        @android.support.annotation.StringRes
        public static final int modify_password = 0x7f0902ed;
        @android.support.annotation.StringRes
        public static final int my_activity = 0x7f0902ee;
        @android.support.annotation.StringRes
        public static final int my_close_friends = 0x7f0902ef;
        @android.support.annotation.StringRes
        public static final int my_collection = 0x7f0902f0;
        @android.support.annotation.StringRes
        public static final int my_family_about = 0x7f0902f1;
        @android.support.annotation.StringRes
        public static final int my_family_check_update = 0x7f0902f2;
        @android.support.annotation.StringRes
        public static final int my_family_circle = 0x7f0902f3;
        @android.support.annotation.StringRes
        public static final int my_family_notification = 0x7f0902f4;
        @android.support.annotation.StringRes
        public static final int my_family_theme = 0x7f0902f5;
        @android.support.annotation.StringRes
        public static final int my_friend_album = 0x7f0902f6;
        @android.support.annotation.StringRes
        public static final int my_friends = 0x7f0902f7;
        @android.support.annotation.StringRes
        public static final int my_groups = 0x7f0902f8;
        @android.support.annotation.StringRes
        public static final int name = 0x7f0902f9;
        @android.support.annotation.StringRes
        public static final int new_friend = 0x7f0902fa;
        @android.support.annotation.StringRes
        public static final int new_version = 0x7f0902fb;
        @android.support.annotation.StringRes
        public static final int no_members_note = 0x7f0902fc;
        @android.support.annotation.StringRes
        public static final int no_video_play_app = 0x7f0902fd;
        @android.support.annotation.StringRes
        public static final int not_identification = 0x7f0902fe;
        /**
         * The path_password_ entries are ordinary string IDs (0x7f0903f2 to 0x7f0903f5). Holding
         * one gives only the ID, and the path text still comes from Resources.
         */
        @android.support.annotation.StringRes
        public static final int password_toggle_content_description = 0x7f0903f1;
        @android.support.annotation.StringRes
        public static final int path_password_eye = 0x7f0903f2;
        @android.support.annotation.StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f0903f3;
        @android.support.annotation.StringRes
        public static final int path_password_eye_mask_visible = 0x7f0903f4;
        @android.support.annotation.StringRes
        public static final int path_password_strike_through = 0x7f0903f5;
        @android.support.annotation.StringRes
        public static final int people = 0x7f0902ff;
        @android.support.annotation.StringRes
        public static final int please_add_member_above = 0x7f090300;
        @android.support.annotation.StringRes
        public static final int privacy_url = 0x7f0903f6;
        /**
         * production_access_entry (0x7f0903f7) and production_access_entry_china (0x7f0903f8) are
         * separate IDs. Only the constant passed decides which text is resolved. The same holds
         * for production_router and production_router_china.
         */
        @android.support.annotation.StringRes
        public static final int production_access_entry = 0x7f0903f7;
        @android.support.annotation.StringRes
        public static final int production_access_entry_china = 0x7f0903f8;
        @android.support.annotation.StringRes
        public static final int production_app_key = 0x7f0903f9;
        @android.support.annotation.StringRes
        public static final int production_router = 0x7f0903fa;
        @android.support.annotation.StringRes
        public static final int production_router_china = 0x7f0903fb;
        @android.support.annotation.StringRes
        public static final int profile_save_failed = 0x7f090301;
        @android.support.annotation.StringRes
        public static final int qq_app_id = 0x7f0903fc;
        @android.support.annotation.StringRes
        public static final int rationale_ask_again = 0x7f0903fd;
        @android.support.annotation.StringRes
        public static final int rationale_storage = 0x7f090302;
        @android.support.annotation.StringRes
        public static final int record_audio = 0x7f090303;
        @android.support.annotation.StringRes
        public static final int regular_call_charge_warning_description = 0x7f090304;
        @android.support.annotation.StringRes
        public static final int ringtone_a_journey = 0x7f0903fe;
        @android.support.annotation.StringRes
        public static final int ringtone_baby_laugh = 0x7f0903ff;
        @android.support.annotation.StringRes
        public static final int ringtone_beating_fingertip = 0x7f090400;
        @android.support.annotation.StringRes
        public static final int ringtone_bloom = 0x7f090401;
        @android.support.annotation.StringRes
        public static final int ringtone_dream = 0x7f090402;
        @android.support.annotation.StringRes
        public static final int ringtone_green_carnival = 0x7f090403;
        @android.support.annotation.StringRes
        public static final int ringtone_happy_holiday = 0x7f090404;
        @android.support.annotation.StringRes
        public static final int ringtone_how_deep_is_your_love = 0x7f090405;
        @android.support.annotation.StringRes
        public static final int ringtone_march = 0x7f090406;
        @android.support.annotation.StringRes
        public static final int ringtone_morning = 0x7f090407;
        @android.support.annotation.StringRes
        public static final int ringtone_mozart = 0x7f090408;
        @android.support.annotation.StringRes
        public static final int ringtone_music_box = 0x7f090409;
        @android.support.annotation.StringRes
        public static final int ringtone_potpourri = 0x7f09040a;
        @android.support.annotation.StringRes
        public static final int ringtone_rain_in_march = 0x7f09040b;
        @android.support.annotation.StringRes
        public static final int ringtone_spring_ding_dong = 0x7f09040c;
        @android.support.annotation.StringRes
        public static final int ringtone_waking_up = 0x7f09040d;
        @android.support.annotation.StringRes
        public static final int ringtone_warble = 0x7f09040e;
        /**
         * This ID (0x7f090305) is distinct from every other string ID here, so it can share a
         * switch with them.
         */
        @android.support.annotation.StringRes
        public static final int s = 0x7f090305;
        @android.support.annotation.StringRes
        public static final int say_something = 0x7f090306;
        @android.support.annotation.StringRes
        public static final int scan_qr_code = 0x7f090307;
        @android.support.annotation.StringRes
        public static final int school_message = 0x7f090308;
        /**
         * search_menu_title and status_bar_notification_info_overflow sit in the low range
         * (0x7f090014, 0x7f090015) though their names sort among the higher IDs.
         */
        @android.support.annotation.StringRes
        public static final int search_menu_title = 0x7f090014;
        @android.support.annotation.StringRes
        public static final int sec_format = 0x7f090309;
        @android.support.annotation.StringRes
        public static final int secs_format = 0x7f09030a;
        @android.support.annotation.StringRes
        public static final int send_a_file = 0x7f09030b;
        @android.support.annotation.StringRes
        public static final int share_fun_friend = 0x7f09030c;
        @android.support.annotation.StringRes
        public static final int slogan = 0x7f09030d;
        @android.support.annotation.StringRes
        public static final int statistics = 0x7f09040f;
        @android.support.annotation.StringRes
        public static final int status_bar_notification_info_overflow = 0x7f090015;
        @android.support.annotation.StringRes
        public static final int survey_url = 0x7f090410;
        @android.support.annotation.StringRes
        public static final int swipe_up_will_cancel_send_audio_message = 0x7f09030e;
        @android.support.annotation.StringRes
        public static final int tab_buddies = 0x7f09030f;
        @android.support.annotation.StringRes
        public static final int tab_conversations = 0x7f090310;
        @android.support.annotation.StringRes
        public static final int tab_me = 0x7f090311;
        @android.support.annotation.StringRes
        public static final int tab_see_around = 0x7f090312;
        @android.support.annotation.StringRes
        public static final int term_of_service = 0x7f090313;
        @android.support.annotation.StringRes
        public static final int terms_url = 0x7f090411;
        @android.support.annotation.StringRes
        public static final int title_settings_dialog = 0x7f090412;
        @android.support.annotation.StringRes
        public static final int touch_up_will_cancel_send_audio_message = 0x7f090314;
        @android.support.annotation.StringRes
        public static final int twitter_share_by_url = 0x7f090413;
        @android.support.annotation.StringRes
        public static final int under_develop = 0x7f090315;
        @android.support.annotation.StringRes
        public static final int up_to_max = 0x7f090316;
        @android.support.annotation.StringRes
        public static final int update_home = 0x7f090317;
        @android.support.annotation.StringRes
        public static final int update_url = 0x7f090414;
        @android.support.annotation.StringRes
        public static final int update_version_check_url = 0x7f090415;
        /**
         * v7_preference_off (0x7f090416) and v7_preference_on (0x7f090417) are adjacent here. The
         * pair is still two independent constants, and neither should be derived from the other by
         * adding one.
         */
        @android.support.annotation.StringRes
        public static final int v7_preference_off = 0x7f090416;
        @android.support.annotation.StringRes
        public static final int v7_preference_on = 0x7f090417;
        @android.support.annotation.StringRes
        public static final int video_call = 0x7f090318;
        @android.support.annotation.StringRes
        public static final int wx_app_id = 0x7f090418;
        /**
         * you is the last field but not the highest value. The largest string ID shown is
         * wx_app_id at 0x7f090418, so code that needs a bound on string IDs cannot take it from
         * the last field.
         */
        @android.support.annotation.StringRes
        public static final int you = 0x7f090319;
    }

    /**
     * Every constant in this class is a static final int set from a literal, so javac treats it as
     * a compile-time constant and it can be used as a case label. Javac also copies the value into
     * each calling class. After a value here changes, every class that uses it must be recompiled,
     * or that class keeps the old number.
     */
    public static final class menu {
        /**
         * Each value must equal the ID the build gave the menu resource of the same name. A wrong
         * value still compiles, but the matching case branch then never runs. Worked example of
         * the Android ID layout, 0xPPTTEEEE: 0x7f120000 is package 0x7f, type 0x12, entry 0x0000.
         */
        @android.support.annotation.MenuRes
        public static final int action_call_log = 0x7f120000;
        @android.support.annotation.MenuRes
        public static final int action_copy = 0x7f120001;
        @android.support.annotation.MenuRes
        public static final int action_done = 0x7f120002;
        @android.support.annotation.MenuRes
        public static final int action_find_contacts = 0x7f120003;
        @android.support.annotation.MenuRes
        public static final int action_friends = 0x7f120004;
        @android.support.annotation.MenuRes
        public static final int action_group_details = 0x7f120005;
        @android.support.annotation.MenuRes
        public static final int action_groups = 0x7f120006;
        @android.support.annotation.MenuRes
        public static final int action_info = 0x7f120007;
        @android.support.annotation.MenuRes
        public static final int action_me = 0x7f120008;
        /**
         * 0x7f120009 is entry 9 of type 0x12. Menu entries here run without gaps from 0x0000 to
         * 0x001b, one per field, in name order.
         */
        @android.support.annotation.MenuRes
        public static final int action_multi_call = 0x7f120009;
        @android.support.annotation.MenuRes
        public static final int action_recollection_item = 0x7f12000a;
        @android.support.annotation.MenuRes
        public static final int action_ringtones = 0x7f12000b;
        @android.support.annotation.MenuRes
        public static final int action_search = 0x7f12000c;
        @android.support.annotation.MenuRes
        public static final int action_select_call_back = 0x7f12000d;
        @android.support.annotation.MenuRes
        public static final int action_share = 0x7f12000e;
        @android.support.annotation.MenuRes
        public static final int actionmode_delete = 0x7f12000f;
        @android.support.annotation.MenuRes
        public static final int add_free_member = 0x7f120010;
        @android.support.annotation.MenuRes
        public static final int buddies = 0x7f120011;
        @android.support.annotation.MenuRes
        public static final int buddies_content = 0x7f120012;
        @android.support.annotation.MenuRes
        public static final int buddy_info = 0x7f120013;
        @android.support.annotation.MenuRes
        public static final int chats = 0x7f120014;
        @android.support.annotation.MenuRes
        public static final int conversation = 0x7f120015;
        @android.support.annotation.MenuRes
        public static final int filepicker_audio_pick_menu = 0x7f120016;
        @android.support.annotation.MenuRes
        public static final int filepicker_image_pick_menu = 0x7f120017;
        @android.support.annotation.MenuRes
        public static final int navigation = 0x7f120018;
        @android.support.annotation.MenuRes
        public static final int new_friends = 0x7f120019;
        @android.support.annotation.MenuRes
        public static final int send = 0x7f12001a;
        @android.support.annotation.MenuRes
        public static final int talk_content = 0x7f12001b;
    }

    /**
     * Plurals use type byte 0x10, so this ID can never equal a menu (0x12) or string (0x09) ID in
     * the same switch.
     */
    public static final class plurals {
        /**
         * minute_format is a plurals ID. It is read through getQuantityString, where the count
         * chooses the singular or plural form. It is a different resource from the plain strings
         * min_format (0x7f0902e8) and mins_format (0x7f0902e9).
         */
        @android.support.annotation.PluralsRes
        public static final int minute_format = 0x7f100000;
    }

    /**
     * Integer resource ids. Every value shares the 0x7f0d prefix, so 0x0d is the type byte for
     * this group. Only the low 16 bits tell entries apart, and no two fields share a value.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0006;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0007;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0008;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0009;
        /**
         * This entry index is 0x0000, the lowest in the group, although the field is not first by
         * name. Do not assume that alphabetical order means ascending ids.
         */
        @IntegerRes
        public static final int call_button_weight = 0x7f0d0000;
        @IntegerRes
        public static final int call_button_weight_right_left = 0x7f0d0001;
        @IntegerRes
        public static final int call_buttons_left_right_weight = 0x7f0d0002;
        @IntegerRes
        public static final int call_buttons_middle_weight = 0x7f0d0003;
        @IntegerRes
        public static final int call_buttons_weight = 0x7f0d0004;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d000a;
        @IntegerRes
        public static final int default_circle_indicator_orientation = 0x7f0d000b;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0005;
        /**
         * This is a resource id, not a version number. Any check against an installed version must
         * first resolve it with getInteger.
         */
        @IntegerRes
        public static final int google_play_services_version = 0x7f0d000c;
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d000d;
        /**
         * Every notify_* field is a resource id. The number stored under it comes from getInteger,
         * and two fields here never share an id. Still, the resolved integers can match unless the
         * resources keep them distinct.
         */
        @IntegerRes
        public static final int notify_call = 0x7f0d000e;
        @IntegerRes
        public static final int notify_foreground = 0x7f0d000f;
        @IntegerRes
        public static final int notify_group_im = 0x7f0d0010;
        @IntegerRes
        public static final int notify_im = 0x7f0d0011;
        @IntegerRes
        public static final int notify_missed = 0x7f0d0012;
        @IntegerRes
        public static final int notify_name_card = 0x7f0d0013;
        @IntegerRes
        public static final int notify_update = 0x7f0d0014;
        /**
         * The settings_*_version fields and version_code_of_introduction are ids too. Compare
         * versions only after resolving them, because comparing the ids compares entry indices
         * rather than versions.
         */
        @IntegerRes
        public static final int settings_local_push_version = 0x7f0d0015;
        @IntegerRes
        public static final int settings_rate_version = 0x7f0d0016;
        @IntegerRes
        public static final int settings_ringtone_version = 0x7f0d0017;
        @IntegerRes
        public static final int settings_theme_version = 0x7f0d0018;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d0019;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d001a;
        /**
         * The theme_* entries run from 0x1b to 0x33 in alphabetical order of their names. That run
         * is not a theme ordinal, so store or compare a theme by its resolved value or its id,
         * never by its position in this list.
         */
        @IntegerRes
        public static final int theme_blue = 0x7f0d001b;
        @IntegerRes
        public static final int theme_childrenday = 0x7f0d001c;
        @IntegerRes
        public static final int theme_chinesenewyear = 0x7f0d001d;
        @IntegerRes
        public static final int theme_christmas = 0x7f0d001e;
        @IntegerRes
        public static final int theme_custom = 0x7f0d001f;
        @IntegerRes
        public static final int theme_cyan = 0x7f0d0020;
        @IntegerRes
        public static final int theme_deep_orange = 0x7f0d0021;
        @IntegerRes
        public static final int theme_easter = 0x7f0d0022;
        @IntegerRes
        public static final int theme_fatherday = 0x7f0d0023;
        @IntegerRes
        public static final int theme_fun_family = 0x7f0d0024;
        @IntegerRes
        public static final int theme_green = 0x7f0d0025;
        @IntegerRes
        public static final int theme_grey = 0x7f0d0026;
        @IntegerRes
        public static final int theme_indigo = 0x7f0d0027;
        @IntegerRes
        public static final int theme_lavender = 0x7f0d0028;
        @IntegerRes
        public static final int theme_light_blue = 0x7f0d0029;
        @IntegerRes
        public static final int theme_magenta = 0x7f0d002a;
        @IntegerRes
        public static final int theme_magpie = 0x7f0d002b;
        @IntegerRes
        public static final int theme_mint = 0x7f0d002c;
        @IntegerRes
        public static final int theme_motherday = 0x7f0d002d;
        @IntegerRes
        public static final int theme_orange = 0x7f0d002e;
        @IntegerRes
        public static final int theme_pink = 0x7f0d002f;
        @IntegerRes
        public static final int theme_summer = 0x7f0d0030;
        @IntegerRes
        public static final int theme_valentine = 0x7f0d0031;
        @IntegerRes
        public static final int theme_year_of_rooster = 0x7f0d0032;
        @IntegerRes
        public static final int theme_yellow = 0x7f0d0033;
        /**
         * This one is also an id, with entry 0x0034, the highest in the group. The version number
         * it names comes from getInteger.
         */
        @IntegerRes
        public static final int version_code_of_introduction = 0x7f0d0034;
    }

    /**
     * View and menu item ids. All of them share the 0x7f11 prefix, so 0x11 is the type byte here.
     * The fields are static final ints, so they can serve as switch case labels. A switch that
     * tried to list two fields with the same value would not compile, so ids must stay unique.
     */
    public static final class id {
        /**
         * Field names match the resource names exactly, including their case. This one and
         * ImageView_image therefore keep their capital letters, unlike Java field style.
         */
        @IdRes
        public static final int CropOverlayView = 0x7f11018b;
        @IdRes
        public static final int ImageView_image = 0x7f11018a;
        /**
         * The name must stay identical to the resource it mirrors. Renaming only this field leaves
         * the resource name unchanged, and references through this name break at compile time.
         */
        @IdRes
        public static final int about_close_frined = 0x7f110224;
        /**
         * The action* ids are spread between 0x7f110000 and 0x7f110388. Their numbers say nothing
         * about where the views sit in the user interface.
         */
        @IdRes
        public static final int action0 = 0x7f1102ed;
        @IdRes
        public static final int action_ad = 0x7f110362;
        @IdRes
        public static final int action_add = 0x7f11036a;
        @IdRes
        public static final int action_add_friend = 0x7f11037d;
        @IdRes
        public static final int action_add_to_blacklist = 0x7f11036e;
        @IdRes
        public static final int action_bar = 0x7f110087;
        @IdRes
        public static final int action_bar_activity_content = 0x7f110000;
        @IdRes
        public static final int action_bar_container = 0x7f110086;
        @IdRes
        public static final int action_bar_root = 0x7f110082;
        @IdRes
        public static final int action_bar_spinner = 0x7f110001;
        @IdRes
        public static final int action_bar_subtitle = 0x7f110065;
        @IdRes
        public static final int action_bar_title = 0x7f110064;
        @IdRes
        public static final int action_buddies_new = 0x7f11037c;
        @IdRes
        public static final int action_buddies_search = 0x7f11037b;
        @IdRes
        public static final int action_chats_new = 0x7f110380;
        @IdRes
        public static final int action_chats_search = 0x7f11037f;
        @IdRes
        public static final int action_conference = 0x7f110367;
        @IdRes
        public static final int action_contact_more = 0x7f110371;
        @IdRes
        public static final int action_container = 0x7f1102ea;
        @IdRes
        public static final int action_context_bar = 0x7f110088;
        @IdRes
        public static final int action_create_activity = 0x7f110388;
        @IdRes
        public static final int action_create_group = 0x7f11037e;
        @IdRes
        public static final int action_custom_ringtone = 0x7f110379;
        @IdRes
        public static final int action_delete = 0x7f110377;
        @IdRes
        public static final int action_details = 0x7f110368;
        @IdRes
        public static final int action_dialpad = 0x7f110361;
        @IdRes
        public static final int action_divider = 0x7f1102f1;
        @IdRes
        public static final int action_done = 0x7f110364;
        @IdRes
        public static final int action_edit_name = 0x7f11036c;
        @IdRes
        public static final int action_favorite = 0x7f110369;
        @IdRes
        public static final int action_image = 0x7f1102eb;
        @IdRes
        public static final int action_info = 0x7f110381;
        @IdRes
        public static final int action_menu_divider = 0x7f110002;
        @IdRes
        public static final int action_menu_presenter = 0x7f110003;
        @IdRes
        public static final int action_mode_bar = 0x7f110084;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f110083;
        @IdRes
        public static final int action_mode_close_button = 0x7f110066;
        @IdRes
        public static final int action_multi_call_add = 0x7f110375;
        @IdRes
        public static final int action_record = 0x7f110382;
        @IdRes
        public static final int action_remove_friend = 0x7f11036d;
        @IdRes
        public static final int action_remove_from_blacklist = 0x7f11036f;
        @IdRes
        public static final int action_scan_qr_code = 0x7f110387;
        @IdRes
        public static final int action_search = 0x7f110360;
        @IdRes
        public static final int action_select_video_call = 0x7f11037a;
        @IdRes
        public static final int action_select_voice_call = 0x7f110363;
        @IdRes
        public static final int action_share = 0x7f110372;
        /**
         * The name is kept exactly as the resource declares it, so lookups by this name keep
         * matching.
         */
        @IdRes
        public static final int action_share_name_cared = 0x7f11036b;
        @IdRes
        public static final int action_sms = 0x7f110370;
        @IdRes
        public static final int action_stop = 0x7f110376;
        @IdRes
        public static final int action_switch_camera = 0x7f110374;
        @IdRes
        public static final int action_system_ringtone = 0x7f110378;
        @IdRes
        public static final int action_text = 0x7f1102ec;
        @IdRes
        public static final int action_toggle_camera = 0x7f110373;
        @IdRes
        public static final int actions = 0x7f1102fa;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f110067;
        @IdRes
        public static final int ad = 0x7f1100fc;
        @IdRes
        public static final int add = 0x7f110037;
        @IdRes
        public static final int add_contacts = 0x7f110266;
        @IdRes
        public static final int add_more_friend_text = 0x7f1100d7;
        @IdRes
        public static final int advanced_buttons_container = 0x7f11031f;
        @IdRes
        public static final int agreement = 0x7f110107;
        @IdRes
        public static final int alertTitle = 0x7f11007b;
        @IdRes
        public static final int all = 0x7f11004f;
        @IdRes
        public static final int always = 0x7f110058;
        @IdRes
        public static final int auth_layout = 0x7f110115;
        @IdRes
        public static final int auto = 0x7f11003e;
        @IdRes
        public static final int auto_focus = 0x7f110004;
        @IdRes
        public static final int avatar = 0x7f1100ce;
        @IdRes
        public static final int avatar_container = 0x7f11023e;
        @IdRes
        public static final int avatar_me = 0x7f1102c4;
        @IdRes
        public static final int avatar_peer = 0x7f1102c3;
        @IdRes
        public static final int avatar_relative_layout = 0x7f11017f;
        @IdRes
        public static final int background = 0x7f1100c9;
        @IdRes
        public static final int basic_container = 0x7f110300;
        @IdRes
        public static final int beginning = 0x7f110056;
        @IdRes
        public static final int black_background = 0x7f11023b;
        @IdRes
        public static final int blacklist_name = 0x7f11025d;
        @IdRes
        public static final int blacklist_recyclerview = 0x7f11009e;
        @IdRes
        public static final int border = 0x7f11023c;
        @IdRes
        public static final int bottom = 0x7f11003f;
        @IdRes
        public static final int btn_call = 0x7f11027b;
        @IdRes
        public static final int btn_chat_send = 0x7f11034d;
        @IdRes
        public static final int btn_empty_reload = 0x7f1101e1;
        @IdRes
        public static final int btn_join_multi_call = 0x7f1100eb;
        @IdRes
        public static final int btn_login = 0x7f1100f6;
        @IdRes
        public static final int btn_logout = 0x7f11011b;
        @IdRes
        public static final int btn_negative = 0x7f1100a6;
        @IdRes
        public static final int btn_next = 0x7f1100c7;
        @IdRes
        public static final int btn_positive = 0x7f1100a5;
        @IdRes
        public static final int btn_receive_by_voice = 0x7f110142;
        @IdRes
        public static final int btn_show_password = 0x7f110104;
        @IdRes
        public static final int btn_signup = 0x7f1100f5;
        @IdRes
        public static final int btn_start_meeting = 0x7f1100de;
        @IdRes
        public static final int btn_video_call = 0x7f11027a;
        @IdRes
        public static final int button = 0x7f110264;
        @IdRes
        public static final int buttonPanel = 0x7f11006e;
        @IdRes
        public static final int button_container = 0x7f1101a3;
        @IdRes
        public static final int button_pager = 0x7f110316;
        @IdRes
        public static final int button_pager_indicator = 0x7f110317;
        @IdRes
        public static final int button_play = 0x7f110246;
        @IdRes
        public static final int button_retry = 0x7f1102a7;
        @IdRes
        public static final int call_answer = 0x7f110179;
        @IdRes
        public static final int call_answer_camera_off = 0x7f11017b;
        @IdRes
        public static final int call_bg = 0x7f1100a8;
        @IdRes
        public static final int call_bg_mask = 0x7f1100a9;
        @IdRes
        public static final int call_button = 0x7f1102be;
        @IdRes
        public static final int call_button_add_call = 0x7f110164;
        @IdRes
        public static final int call_button_advanced_more = 0x7f110324;
        @IdRes
        public static final int call_button_audio = 0x7f110314;
        @IdRes
        public static final int call_button_camera_off = 0x7f110154;
        @IdRes
        public static final int call_button_camera_on = 0x7f110167;
        @IdRes
        public static final int call_button_cancel = 0x7f110305;
        @IdRes
        public static final int call_button_doodle_switch = 0x7f11024a;
        @IdRes
        public static final int call_button_end = 0x7f110303;
        @IdRes
        public static final int call_button_game_switch = 0x7f110326;
        @IdRes
        public static final int call_button_im = 0x7f11031c;
        @IdRes
        public static final int call_button_im_large = 0x7f11030e;
        @IdRes
        public static final int call_button_image_share = 0x7f110325;
        @IdRes
        public static final int call_button_invite = 0x7f11030b;
        @IdRes
        public static final int call_button_live_video = 0x7f110323;
        @IdRes
        public static final int call_button_minimize = 0x7f11016e;
        @IdRes
        public static final int call_button_mute = 0x7f110311;
        @IdRes
        public static final int call_button_night_vision = 0x7f110327;
        @IdRes
        public static final int call_button_record_video = 0x7f110321;
        @IdRes
        public static final int call_button_redial = 0x7f110308;
        @IdRes
        public static final int call_button_switch_front_rear = 0x7f110157;
        @IdRes
        public static final int call_button_switch_to_voice = 0x7f11016b;
        @IdRes
        public static final int call_button_text_add_call = 0x7f110165;
        @IdRes
        public static final int call_button_text_camera_off = 0x7f110155;
        @IdRes
        public static final int call_button_text_camera_on = 0x7f110168;
        @IdRes
        public static final int call_button_text_cancel = 0x7f110306;
        @IdRes
        public static final int call_button_text_decline = 0x7f110319;
        @IdRes
        public static final int call_button_text_im = 0x7f11031d;
        @IdRes
        public static final int call_button_text_im_large = 0x7f11030f;
        @IdRes
        public static final int call_button_text_invite = 0x7f11030c;
        @IdRes
        public static final int call_button_text_minimize = 0x7f11016f;
        @IdRes
        public static final int call_button_text_redial = 0x7f110309;
        @IdRes
        public static final int call_button_text_switch_front_rear = 0x7f110158;
        @IdRes
        public static final int call_button_text_switch_to_voice = 0x7f11016c;
        @IdRes
        public static final int call_button_text_text_decline = 0x7f11031a;
        @IdRes
        public static final int call_buttons = 0x7f110208;
        @IdRes
        public static final int call_buttons_align_holder = 0x7f1101fe;
        @IdRes
        public static final int call_buttons_first_line = 0x7f110315;
        @IdRes
        public static final int call_buttons_second_line = 0x7f110302;
        @IdRes
        public static final int call_color_selector = 0x7f1100b7;
        @IdRes
        public static final int call_combo_button_add_call = 0x7f110163;
        @IdRes
        public static final int call_combo_button_audio = 0x7f110313;
        @IdRes
        public static final int call_combo_button_camera_off = 0x7f110153;
        @IdRes
        public static final int call_combo_button_camera_on = 0x7f110166;
        @IdRes
        public static final int call_combo_button_cancel = 0x7f110304;
        @IdRes
        public static final int call_combo_button_im = 0x7f11031b;
        @IdRes
        public static final int call_combo_button_im_large = 0x7f11030d;
        @IdRes
        public static final int call_combo_button_invite = 0x7f11030a;
        @IdRes
        public static final int call_combo_button_minimize = 0x7f11016d;
        @IdRes
        public static final int call_combo_button_mute = 0x7f110310;
        @IdRes
        public static final int call_combo_button_redial = 0x7f110307;
        @IdRes
        public static final int call_combo_button_switch_front_rear = 0x7f110156;
        @IdRes
        public static final int call_combo_button_switch_to_voice = 0x7f11016a;
        @IdRes
        public static final int call_combo_button_text_decline = 0x7f110318;
        @IdRes
        public static final int call_conference = 0x7f110151;
        @IdRes
        public static final int call_decline = 0x7f11017c;
        @IdRes
        public static final int call_detail = 0x7f110170;
        @IdRes
        public static final int call_eraser_stroke_seek_bar = 0x7f1100b9;
        @IdRes
        public static final int call_error = 0x7f1100b5;
        @IdRes
        public static final int call_error_container = 0x7f1100b4;
        @IdRes
        public static final int call_incoming = 0x7f110329;
        @IdRes
        public static final int call_incoming_anim = 0x7f110178;
        @IdRes
        public static final int call_incoming_import = 0x7f110328;
        @IdRes
        public static final int call_log_daily_selection = 0x7f110270;
        @IdRes
        public static final int call_log_entry_card_view = 0x7f11020e;
        @IdRes
        public static final int call_log_info = 0x7f11026b;
        @IdRes
        public static final int call_log_item = 0x7f110269;
        @IdRes
        public static final int call_log_item_date = 0x7f11026c;
        @IdRes
        public static final int call_log_item_name = 0x7f11026d;
        @IdRes
        public static final int call_log_item_time = 0x7f11026e;
        @IdRes
        public static final int call_log_item_type = 0x7f11026a;
        @IdRes
        public static final int call_main = 0x7f1100a7;
        @IdRes
        public static final int call_name = 0x7f110171;
        @IdRes
        public static final int call_record_video_point = 0x7f110322;
        @IdRes
        public static final int call_state = 0x7f110172;
        @IdRes
        public static final int call_statistic = 0x7f110312;
        @IdRes
        public static final int call_sticker_selector = 0x7f1100ba;
        @IdRes
        public static final int call_stroke_seek_bar = 0x7f1100b8;
        @IdRes
        public static final int call_user = 0x7f110301;
        @IdRes
        public static final int call_video_button_combo = 0x7f110320;
        @IdRes
        public static final int cameraview = 0x7f1102e8;
        @IdRes
        public static final int cancel = 0x7f1102cc;
        @IdRes
        public static final int cancel_action = 0x7f1102ee;
        @IdRes
        public static final int card_content = 0x7f110297;
        @IdRes
        public static final int card_title = 0x7f110296;
        @IdRes
        public static final int cbx = 0x7f1101c7;
        /**
         * The values of center, center_horizontal and center_vertical are 0x40, 0x41 and 0x42.
         * They are id entries, not Gravity flag bits, so never combine them with bitwise OR.
         */
        @IdRes
        public static final int center = 0x7f110040;
        @IdRes
        public static final int center_horizontal = 0x7f110041;
        @IdRes
        public static final int center_vertical = 0x7f110042;
        @IdRes
        public static final int certification = 0x7f110112;
        @IdRes
        public static final int certification_unread = 0x7f110113;
        @IdRes
        public static final int checkBox = 0x7f11028c;
        @IdRes
        public static final int check_update = 0x7f110227;
        @IdRes
        public static final int checkbox = 0x7f11007e;
        @IdRes
        public static final int chronometer = 0x7f1102f6;
        @IdRes
        public static final int clamp = 0x7f11005d;
        @IdRes
        public static final int clip_horizontal = 0x7f11004b;
        @IdRes
        public static final int clip_vertical = 0x7f11004c;
        @IdRes
        public static final int close = 0x7f110150;
        @IdRes
        public static final int collapseActionView = 0x7f110059;
        @IdRes
        public static final int color = 0x7f1101a7;
        @IdRes
        public static final int color_dot = 0x7f1101a9;
        @IdRes
        public static final int color_view = 0x7f11017e;
        @IdRes
        public static final int common_use = 0x7f110220;
        @IdRes
        public static final int conference_call_button_add_call = 0x7f110161;
        @IdRes
        public static final int conference_call_button_camera_off = 0x7f11015e;
        @IdRes
        public static final int conference_call_button_switch_front_rear = 0x7f11015b;
        @IdRes
        public static final int conference_call_button_text_add_call = 0x7f110162;
        @IdRes
        public static final int conference_call_button_text_camera_off = 0x7f11015f;
        @IdRes
        public static final int conference_call_button_text_switch_front_rear = 0x7f11015c;
        @IdRes
        public static final int conference_call_combo_button_add_call = 0x7f110160;
        @IdRes
        public static final int conference_call_combo_button_camera_off = 0x7f11015d;
        @IdRes
        public static final int conference_call_combo_button_switch_front_rear = 0x7f11015a;
        @IdRes
        public static final int contact_avatar_default_image = 0x7f110005;
        @IdRes
        public static final int contact_avatar_image_view_tag = 0x7f110006;
        @IdRes
        public static final int contact_carrier = 0x7f1101c2;
        @IdRes
        public static final int contact_city = 0x7f1101c3;
        @IdRes
        public static final int contact_info = 0x7f1101c4;
        @IdRes
        public static final int contactitem_avatar_iv = 0x7f1102cf;
        @IdRes
        public static final int contactitem_layout = 0x7f1102ce;
        @IdRes
        public static final int container = 0x7f1100d8;
        @IdRes
        public static final int content = 0x7f1100bb;
        @IdRes
        public static final int contentPanel = 0x7f110071;
        @IdRes
        public static final int content_area_linear_layout = 0x7f1102e7;
        @IdRes
        public static final int correct_translation = 0x7f110135;
        @IdRes
        public static final int corrector_name = 0x7f110136;
        @IdRes
        public static final int country_region = 0x7f1100fd;
        @IdRes
        public static final int countrycode_item = 0x7f110186;
        @IdRes
        public static final int cropper = 0x7f1100c8;
        @IdRes
        public static final int custom = 0x7f110078;
        @IdRes
        public static final int customPanel = 0x7f110077;
        @IdRes
        public static final int date = 0x7f110182;
        @IdRes
        public static final int datumHeight = 0x7f110062;
        @IdRes
        public static final int datumWidth = 0x7f110063;
        @IdRes
        public static final int days_left = 0x7f1102b6;
        /**
         * The ids decode, decode_failed and decode_succeeded are entries 0x07, 0x08 and 0x09. They
         * stay distinct from each other, so a switch over them needs a separate case for each.
         */
        @IdRes
        public static final int decode = 0x7f110007;
        @IdRes
        public static final int decode_failed = 0x7f110008;
        @IdRes
        public static final int decode_succeeded = 0x7f110009;
        @IdRes
        public static final int decor_content_parent = 0x7f110085;
        @IdRes
        public static final int default_activity_button = 0x7f11006a;
        @IdRes
        public static final int delete = 0x7f1101ae;
        @IdRes
        public static final int design_bottom_sheet = 0x7f11018f;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f110196;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f110195;
        @IdRes
        public static final int design_menu_item_text = 0x7f110194;
        @IdRes
        public static final int design_navigation_view = 0x7f110193;
        /**
         * For the values shown, dialpad_0 through dialpad_9 are contiguous, from 0x7f11000a to
         * 0x7f110013. So dialpad_0 + 9 == dialpad_9 holds here. Keep code that depends on this in
         * step with these values, or map each digit to its field explicitly.
         */
        @IdRes
        public static final int dialpad_0 = 0x7f11000a;
        @IdRes
        public static final int dialpad_1 = 0x7f11000b;
        @IdRes
        public static final int dialpad_2 = 0x7f11000c;
        @IdRes
        public static final int dialpad_3 = 0x7f11000d;
        @IdRes
        public static final int dialpad_4 = 0x7f11000e;
        @IdRes
        public static final int dialpad_5 = 0x7f11000f;
        @IdRes
        public static final int dialpad_6 = 0x7f110010;
        @IdRes
        public static final int dialpad_7 = 0x7f110011;
        @IdRes
        public static final int dialpad_8 = 0x7f110012;
        @IdRes
        public static final int dialpad_9 = 0x7f110013;
        @IdRes
        public static final int dialpad_delete = 0x7f1101e5;
        @IdRes
        public static final int dialpad_keys = 0x7f1101e6;
        /**
         * Unlike dialpad_0 through dialpad_9, this set is not in digit order. dialpad_number_1
         * through dialpad_number_9 are 0x1e7 to 0x1ef, dialpad_star is 0x1f0, and dialpad_number_0
         * is 0x1f1. So dialpad_number_1 + (d - 1) works only for d from 1 to 9, and digit 0 needs
         * its own case.
         */
        @IdRes
        public static final int dialpad_number_0 = 0x7f1101f1;
        @IdRes
        public static final int dialpad_number_1 = 0x7f1101e7;
        @IdRes
        public static final int dialpad_number_2 = 0x7f1101e8;
        @IdRes
        public static final int dialpad_number_3 = 0x7f1101e9;
        @IdRes
        public static final int dialpad_number_4 = 0x7f1101ea;
        @IdRes
        public static final int dialpad_number_5 = 0x7f1101eb;
        @IdRes
        public static final int dialpad_number_6 = 0x7f1101ec;
        @IdRes
        public static final int dialpad_number_7 = 0x7f1101ed;
        @IdRes
        public static final int dialpad_number_8 = 0x7f1101ee;
        @IdRes
        public static final int dialpad_number_9 = 0x7f1101ef;
        /**
         * The pound key is 0x1f2, just after dialpad_number_0. Any index arithmetic over the
         * dialpad range would reach this key as well, not only digits.
         */
        @IdRes
        public static final int dialpad_pound = 0x7f1101f2;
        @IdRes
        public static final int dialpad_star = 0x7f1101f0;
        @IdRes
        public static final int dialpad_txt = 0x7f1101e4;
        /**
         * The dialpad call buttons are 0x1f3 (voice) and 0x1f5 (video), leaving a gap at 0x1f4.
         * Match each by its field, not by an offset from another id.
         */
        @IdRes
        public static final int dialpad_video_call = 0x7f1101f5;
        @IdRes
        public static final int dialpad_voice_call = 0x7f1101f3;
        @IdRes
        public static final int disableHome = 0x7f11002b;
        @IdRes
        public static final int discount = 0x7f1102b8;
        @IdRes
        public static final int display_name = 0x7f110294;
        /**
         * This is the last field in this class by name. Adding an id here means adding a field
         * that the resources also declare, because a field without a matching resource finds
         * nothing at runtime.
         */
        @IdRes
        public static final int divider = 0x7f11012e;

        /**
         * The lowercase nested class name gives the access path R2.id.<name>. Because the fields are
         * compile-time constants, they can appear in annotation arguments and in switch case labels,
         * where a non-constant int field is rejected.
         */

        @IdRes public static final int divider_v = 0x7f1101ca;
        @IdRes public static final int divider_vertical = 0x7f11012b;
        @IdRes public static final int doodle_container = 0x7f110245;
        @IdRes public static final int doodle_exit = 0x7f1101a6;
        @IdRes public static final int doodle_layer = 0x7f1100ad;
        @IdRes public static final int doodle_layout = 0x7f1101a0;
        @IdRes public static final int driving_mode = 0x7f110344;
        @IdRes public static final int duration = 0x7f1102b5;
        @IdRes public static final int edit_certification = 0x7f110111;
        @IdRes public static final int edit_country_code = 0x7f11012a;
        @IdRes public static final int edit_gender = 0x7f110118;
        @IdRes public static final int edit_nickname = 0x7f110110;
        @IdRes public static final int edit_password = 0x7f11011a;
        @IdRes public static final int edit_query = 0x7f110089;
        @IdRes public static final int edit_text = 0x7f1102c1;
        @IdRes public static final int edit_thumb = 0x7f11010d;
        @IdRes public static final int effect_date = 0x7f110330;
        @IdRes public static final int effect_time = 0x7f110331;
        @IdRes public static final int empty = 0x7f1101dd;
        @IdRes public static final int empty_text = 0x7f1101de;
        @IdRes public static final int encode_failed = 0x7f110014;
        @IdRes public static final int encode_succeeded = 0x7f110015;
        @IdRes public static final int end = 0x7f110043;
        @IdRes public static final int end_padder = 0x7f1102ff;
        /**
         * enterAlways, enterAlwaysCollapsed and exitUntilCollapsed sit next to each other in value
         * (0x7f110032 to 0x7f110034). This adjacency comes from the shared prefix of the numbers.
         * Code should not step from one to the next by arithmetic, since the name order elsewhere
         * in this class does not follow value order.
         */
        @IdRes public static final int enterAlways = 0x7f110032;
        @IdRes public static final int enterAlwaysCollapsed = 0x7f110033;
        @IdRes public static final int entry_card_view_item = 0x7f1101b3;
        @IdRes public static final int entry_container = 0x7f1101b2;
        @IdRes public static final int eraser = 0x7f1101ad;
        @IdRes public static final int eraser_stroke_seek_bar = 0x7f1101b0;
        @IdRes public static final int eraser_stroke_seek_bar_preview = 0x7f1102d6;
        @IdRes public static final int error_label = 0x7f110173;
        @IdRes public static final int et_chat = 0x7f11034c;
        @IdRes public static final int et_country_code = 0x7f110101;
        @IdRes public static final int et_name = 0x7f1100c6;
        @IdRes public static final int et_nickname = 0x7f110105;
        @IdRes public static final int et_password = 0x7f110103;
        @IdRes public static final int et_phone = 0x7f110102;
        @IdRes public static final int et_verification_code = 0x7f110139;
        @IdRes public static final int exitUntilCollapsed = 0x7f110034;
        @IdRes public static final int expand_activities_button = 0x7f110068;
        @IdRes public static final int expanded_menu = 0x7f11007d;
        @IdRes public static final int fab = 0x7f11010c;
        @IdRes public static final int face_mode = 0x7f1101a8;
        @IdRes public static final int face_mode_notify = 0x7f1101b1;
        @IdRes public static final int facebook_entry_card_view = 0x7f11020d;
        @IdRes public static final int feedback_item = 0x7f110222;
        @IdRes public static final int feedback_txt = 0x7f1101c1;
        @IdRes public static final int fill = 0x7f11004d;
        @IdRes public static final int fill_horizontal = 0x7f11004e;
        @IdRes public static final int fill_vertical = 0x7f110044;
        @IdRes public static final int fixed = 0x7f110060;
        @IdRes public static final int float_chronometer = 0x7f110176;
        @IdRes public static final int float_circle = 0x7f110174;
        @IdRes public static final int float_icon = 0x7f110175;
        @IdRes public static final int float_video_stream = 0x7f110177;
        @IdRes public static final int floating_sticker = 0x7f1101a1;
        @IdRes public static final int floating_sticker_delete = 0x7f1101a2;
        @IdRes public static final int footer = 0x7f1102a4;
        @IdRes public static final int fragment = 0x7f1100ea;
        @IdRes public static final int from = 0x7f110183;
        @IdRes public static final int game_board_background = 0x7f1102c2;
        @IdRes public static final int game_layer = 0x7f1100ae;
        @IdRes public static final int game_over = 0x7f110231;
        @IdRes public static final int game_over_button = 0x7f110233;
        @IdRes public static final int game_over_image = 0x7f110232;
        @IdRes public static final int game_paused = 0x7f110234;
        @IdRes public static final int game_paused_image = 0x7f110235;
        @IdRes public static final int game_resume_button = 0x7f110236;
        @IdRes public static final int game_scene = 0x7f11022d;
        /**
         * The game_score_* ids are not in name order by value. For example, game_score_peer_max is
         * 0x7f1102c6 and game_score_my_max is 0x7f1102c7. Any code that maps these to players must
         * use the names, not the numeric order.
         */
        @IdRes public static final int game_score_colon = 0x7f1102c5;
        @IdRes public static final int game_score_my_current = 0x7f1102c9;
        @IdRes public static final int game_score_my_max = 0x7f1102c7;
        @IdRes public static final int game_score_peer_current = 0x7f1102c8;
        @IdRes public static final int game_score_peer_max = 0x7f1102c6;
        @IdRes public static final int game_view = 0x7f11022e;
        @IdRes public static final int gender = 0x7f1100a2;
        @IdRes public static final int group_activity = 0x7f1100e4;
        @IdRes public static final int group_call_blank = 0x7f110205;
        @IdRes public static final int group_call_buttons = 0x7f110202;
        @IdRes public static final int group_info = 0x7f1102e5;
        @IdRes public static final int group_layout = 0x7f11027d;
        @IdRes public static final int group_more = 0x7f11027e;
        @IdRes public static final int group_notice = 0x7f1100e3;
        @IdRes public static final int group_video_call_button = 0x7f110206;
        @IdRes public static final int group_video_call_button_inner = 0x7f110207;
        @IdRes public static final int group_video_menu = 0x7f11011f;
        @IdRes public static final int group_voice_call_button = 0x7f110203;
        @IdRes public static final int group_voice_call_button_inner = 0x7f110204;
        @IdRes public static final int group_vote = 0x7f1100e5;
        @IdRes public static final int head_picture = 0x7f110214;
        @IdRes public static final int header = 0x7f1102df;
        @IdRes public static final int header_divider = 0x7f110290;
        @IdRes public static final int header_text = 0x7f1102e0;
        @IdRes public static final int hms_cancel_button = 0x7f110243;
        @IdRes public static final int hms_message_text = 0x7f110241;
        @IdRes public static final int hms_progress_bar = 0x7f110242;
        @IdRes public static final int hms_update_message = 0x7f110244;
        @IdRes public static final int home = 0x7f110016;
        @IdRes public static final int homeAsUp = 0x7f11002c;
        @IdRes public static final int how_many_member = 0x7f1100db;
        @IdRes public static final int ic_audio = 0x7f1101c6;
        @IdRes public static final int ic_file = 0x7f1101d6;
        @IdRes public static final int ic_home_about = 0x7f110221;
        @IdRes public static final int ic_home_about_nor = 0x7f110225;
        @IdRes public static final int ic_home_like = 0x7f110218;
        @IdRes public static final int ic_home_message_nor = 0x7f11021a;
        @IdRes public static final int ic_me_feedback = 0x7f110223;
        @IdRes public static final int icon = 0x7f11006c;
        @IdRes public static final int icon_contacts = 0x7f110255;
        @IdRes public static final int icon_fb = 0x7f110258;
        @IdRes public static final int icon_frame = 0x7f110337;
        @IdRes public static final int icon_group = 0x7f1102fb;
        @IdRes public static final int icon_invite = 0x7f11025b;
        @IdRes public static final int icon_qr = 0x7f110250;
        @IdRes public static final int icon_search = 0x7f110253;
        @IdRes public static final int ifRoom = 0x7f11005a;
        @IdRes public static final int im_message_view = 0x7f11031e;
        @IdRes public static final int image = 0x7f110069;
        @IdRes public static final int image_share_layer = 0x7f1100ac;
        @IdRes public static final int image_share_layout = 0x7f110247;
        @IdRes public static final int image_thumbnail = 0x7f110277;
        @IdRes public static final int img_about = 0x7f110096;
        @IdRes public static final int img_layout = 0x7f11029a;
        @IdRes public static final int indicator = 0x7f1100f4;
        @IdRes public static final int info = 0x7f1102f7;
        @IdRes public static final int info_panel = 0x7f110181;
        @IdRes public static final int input = 0x7f1102ca;
        @IdRes public static final int invite_button = 0x7f1101ff;
        @IdRes public static final int invite_button_inner = 0x7f110200;
        @IdRes public static final int invite_button_text = 0x7f110201;
        @IdRes public static final int invite_image = 0x7f110291;
        @IdRes public static final int is_download = 0x7f11029c;
        @IdRes public static final int is_video = 0x7f11029d;
        @IdRes public static final int issue_always_show_calling = 0x7f1101bc;
        @IdRes public static final int issue_always_show_connecting = 0x7f1101be;
        @IdRes public static final int issue_always_show_ringing = 0x7f1101bd;
        @IdRes public static final int issue_cant_make_calls = 0x7f1101bb;
        @IdRes public static final int issue_log_in_failed = 0x7f1101b7;
        @IdRes public static final int issue_no_rcs_contacts = 0x7f1101ba;
        @IdRes public static final int issue_not_receive_code = 0x7f1101b9;
        @IdRes public static final int issue_register_failed = 0x7f1101b8;
        @IdRes public static final int issue_service_unavailable = 0x7f1101bf;
        @IdRes public static final int issue_type = 0x7f1101b6;
        @IdRes public static final int issue_volume_too_low = 0x7f1101c0;
        @IdRes public static final int item_add_friends_by_contacts = 0x7f110254;
        @IdRes public static final int item_add_friends_by_facebook = 0x7f110257;
        @IdRes public static final int item_add_friends_by_invite = 0x7f11025a;
        @IdRes public static final int item_add_friends_by_search = 0x7f110252;
        @IdRes public static final int item_common_simple = 0x7f110274;
        @IdRes public static final int item_common_with_action = 0x7f110130;
        @IdRes public static final int item_invite_friend = 0x7f1102a5;
        @IdRes public static final int item_rootview = 0x7f11025c;
        @IdRes public static final int item_scan_qr_code = 0x7f11024f;
        @IdRes public static final int item_search_retry_network = 0x7f1102a6;
        @IdRes public static final int item_touch_helper_previous_elevation = 0x7f110017;
        @IdRes public static final int iv_avatar = 0x7f11019a;
        @IdRes public static final int iv_camera = 0x7f1101d2;
        @IdRes public static final int iv_certification = 0x7f1100a1;
        @IdRes public static final int iv_chat_content = 0x7f11034f;
        @IdRes public static final int iv_chat_group_close = 0x7f1100dc;
        @IdRes public static final int iv_chat_more = 0x7f110355;
        @IdRes public static final int iv_chat_recording = 0x7f11034b;
        @IdRes public static final int iv_chat_smile = 0x7f110348;
        @IdRes public static final int iv_chat_txt = 0x7f110349;
        @IdRes public static final int iv_close = 0x7f110146;
        @IdRes public static final int iv_create_group = 0x7f110288;
        @IdRes public static final int iv_daily_icon = 0x7f110271;
        @IdRes public static final int iv_daily_title = 0x7f110272;
        @IdRes public static final int iv_daily_unread = 0x7f110273;
        @IdRes public static final int iv_dialog_title = 0x7f110198;
        @IdRes public static final int iv_emoji_del = 0x7f110346;
        @IdRes public static final int iv_icon = 0x7f11028b;
        @IdRes public static final int iv_join = 0x7f11019f;
        @IdRes public static final int iv_later = 0x7f11019d;
        @IdRes public static final int iv_notification_call = 0x7f11032b;
        @IdRes public static final int iv_pause = 0x7f11014b;
        @IdRes public static final int iv_play = 0x7f110149;
        @IdRes public static final int iv_qr_code = 0x7f110125;
        @IdRes public static final int iv_thumbnail = 0x7f1101d1;
        @IdRes public static final int iv_video_call = 0x7f1102d4;
        @IdRes public static final int iv_welfare = 0x7f11021e;
        @IdRes public static final int join_call = 0x7f110282;
        /**
         * Names are used exactly as written. A view is matched only if its id was declared under
         * the same spelling, so renaming a constant here without renaming the id it stands for
         * breaks the lookup.
         */
        @IdRes public static final int jusgroup_video_display_name = 0x7f110285;
        @IdRes public static final int jusgroup_video_info = 0x7f110283;
        @IdRes public static final int jusgroup_video_state = 0x7f110286;
        @IdRes public static final int jusgroup_video_thumb = 0x7f110284;
        @IdRes public static final int keyboard_layout = 0x7f1101e2;
        @IdRes public static final int largeLabel = 0x7f11018d;
        @IdRes public static final int launch_product_query = 0x7f110018;
        @IdRes public static final int lay_chat_group = 0x7f110356;
        @IdRes public static final int lay_chat_single = 0x7f110351;
        @IdRes public static final int lay_chat_tip = 0x7f1100da;
        @IdRes public static final int lay_play = 0x7f110148;
        @IdRes public static final int layout = 0x7f110108;
        @IdRes public static final int layout_bottom_bar = 0x7f1101cd;
        @IdRes public static final int layout_dialpad = 0x7f1101e3;
        @IdRes public static final int layout_duration = 0x7f1101da;
        @IdRes public static final int layout_facebook = 0x7f1100f9;
        @IdRes public static final int layout_game_score = 0x7f1100b2;
        @IdRes public static final int layout_input_text = 0x7f11034a;
        @IdRes public static final int layout_input_voice = 0x7f11034e;
        @IdRes public static final int layout_layer = 0x7f1100f0;
        @IdRes public static final int layout_navigation = 0x7f1100ef;
        @IdRes public static final int layout_or = 0x7f1100f7;
        @IdRes public static final int layout_slogan = 0x7f1100ec;
        @IdRes public static final int layout_thumbnail = 0x7f110276;
        @IdRes public static final int left = 0x7f110045;
        @IdRes public static final int line = 0x7f1100d4;
        /**
         * line1, line2 and line3 are not consecutive values: 0x7f1102fc, 0x7f1101f9 and
         * 0x7f1102fe. A loop that builds these ids by adding an offset to line1 would miss line2.
         */
        @IdRes public static final int line1 = 0x7f1102fc;
        @IdRes public static final int line2 = 0x7f1101f9;
        @IdRes public static final int line3 = 0x7f1102fe;
        @IdRes public static final int list = 0x7f11022a;
        @IdRes public static final int listMode = 0x7f110028;
        @IdRes public static final int list_divider = 0x7f11026f;
        @IdRes public static final int list_item = 0x7f11006b;
        @IdRes public static final int list_item_divider = 0x7f110187;
        @IdRes public static final int ll_accepte_pd = 0x7f1100a4;
        @IdRes public static final int ll_country = 0x7f110188;
        @IdRes public static final int ll_group_create = 0x7f110287;
        @IdRes public static final int ll_group_name = 0x7f1100df;
        @IdRes public static final int ll_item = 0x7f11028a;
        @IdRes public static final int ll_join = 0x7f11019e;
        @IdRes public static final int ll_later = 0x7f11019c;
        @IdRes public static final int ll_message_name = 0x7f1102d0;
        @IdRes public static final int ll_nick_name = 0x7f1100e1;
        @IdRes public static final int ll_notification = 0x7f11032a;
        @IdRes public static final int loading_image = 0x7f110248;
        @IdRes public static final int loading_text = 0x7f110249;
        @IdRes public static final int log_duration = 0x7f1102e4;
        @IdRes public static final int log_entry_card_item = 0x7f1102e1;
        @IdRes public static final int log_time = 0x7f1102e3;
        @IdRes public static final int log_type = 0x7f1102e2;
        @IdRes public static final int login_tv_or = 0x7f1100f8;
        @IdRes public static final int lst_countrycode = 0x7f110185;
        @IdRes public static final int ltr = 0x7f110054;
        @IdRes public static final int mask_v = 0x7f1101d5;
        @IdRes public static final int masked = 0x7f11035f;
        @IdRes public static final int media = 0x7f110292;
        @IdRes public static final int media_actions = 0x7f1102f0;
        @IdRes public static final int media_grid = 0x7f11011c;
        @IdRes public static final int menu = 0x7f11020f;
        @IdRes public static final int menu_item_add_friend = 0x7f110210;
        @IdRes public static final int menu_item_more = 0x7f110212;
        @IdRes public static final int menu_item_share_name_card = 0x7f110211;
        @IdRes public static final int message_button = 0x7f11020b;
        @IdRes public static final int message_num = 0x7f11021b;
        @IdRes public static final int message_reminding = 0x7f110219;
        @IdRes public static final int middle = 0x7f110057;
        @IdRes public static final int mini = 0x7f110053;
        @IdRes public static final int mirror = 0x7f11005e;
        @IdRes public static final int more = 0x7f11023f;
        @IdRes public static final int more_image = 0x7f110240;
        @IdRes public static final int msg_failed = 0x7f110299;
        @IdRes public static final int multi_call_button_end = 0x7f110120;
        @IdRes public static final int multi_call_button_mute = 0x7f110121;
        @IdRes public static final int multi_call_button_speaker = 0x7f110122;
        @IdRes public static final int multi_call_chronometer = 0x7f11011e;
        @IdRes public static final int multiply = 0x7f110038;
        @IdRes public static final int my_activity = 0x7f110217;
        @IdRes public static final int my_game_view = 0x7f110239;
        @IdRes public static final int my_video_game_surface = 0x7f1100b1;
        @IdRes public static final int name = 0x7f1100a0;
        @IdRes public static final int name_host = 0x7f110215;
        @IdRes public static final int navigation = 0x7f1100e8;
        @IdRes public static final int navigation_buddies = 0x7f110384;
        @IdRes public static final int navigation_conversations = 0x7f110383;
        @IdRes public static final int navigation_header_container = 0x7f110192;
        @IdRes public static final int navigation_me = 0x7f110386;
        @IdRes public static final int navigation_see = 0x7f110385;
        @IdRes public static final int never = 0x7f11005b;
        @IdRes public static final int new_password = 0x7f110124;
        @IdRes public static final int nickname = 0x7f110128;
        @IdRes public static final int none = 0x7f11002d;
        @IdRes public static final int normal = 0x7f110029;
        @IdRes public static final int not_data_item_background = 0x7f1102a2;
        @IdRes public static final int notification_background = 0x7f1102f8;
        @IdRes public static final int notification_main_column = 0x7f1102f3;
        @IdRes public static final int notification_main_column_container = 0x7f1102f2;
        @IdRes public static final int off = 0x7f110050;
        @IdRes public static final int old_password = 0x7f110123;
        @IdRes public static final int on = 0x7f110051;
        @IdRes public static final int onTouch = 0x7f110052;
        @IdRes public static final int onlineShare = 0x7f1101a5;
        @IdRes public static final int operation_background = 0x7f1101a4;
        @IdRes public static final int operation_layer = 0x7f1100ab;
        @IdRes public static final int overflow_unread_count = 0x7f11024e;
        @IdRes public static final int pager = 0x7f1101fb;
        /**
         * paly_voice is the only constant with this spelling. A lookup with any other spelling
         * does not refer to this value.
         */
        @IdRes public static final int paly_voice = 0x7f1102b4;
        @IdRes public static final int parallax = 0x7f110049;
        @IdRes public static final int parentPanel = 0x7f110070;
        @IdRes public static final int participant_info_text = 0x7f1100aa;
        @IdRes public static final int partner_group_add = 0x7f110267;
        @IdRes public static final int partner_group_explain = 0x7f110268;
        @IdRes public static final int partner_group_title = 0x7f110265;
        @IdRes public static final int partner_regular_image = 0x7f11025e;
        @IdRes public static final int partner_regular_new = 0x7f110260;
        @IdRes public static final int partner_regular_new_count = 0x7f110262;
        @IdRes public static final int partner_regular_new_image = 0x7f110261;
        @IdRes public static final int partner_regular_title = 0x7f11025f;
        @IdRes public static final int pb_file_pick = 0x7f1101cc;
        @IdRes public static final int pb_video_pick = 0x7f1101d9;
        @IdRes public static final int peer_container = 0x7f110237;
        @IdRes public static final int peer_game_view = 0x7f110238;
        @IdRes public static final int peer_video_game_surface = 0x7f1100b0;
        @IdRes public static final int people_icon = 0x7f110293;
        @IdRes public static final int phone_entry_card_view = 0x7f11020c;
        @IdRes public static final int phone_label = 0x7f11033f;
        @IdRes public static final int phone_number = 0x7f110100;
        @IdRes public static final int photo = 0x7f110343;
        @IdRes public static final int pick_image = 0x7f11024b;
        @IdRes public static final int pin = 0x7f11004a;
        @IdRes public static final int plus = 0x7f1102ab;
        @IdRes public static final int plus_one_month = 0x7f1102b7;
        @IdRes public static final int plus_one_year = 0x7f1102ba;
        @IdRes public static final int plus_six_months = 0x7f1102b9;
        @IdRes public static final int preview_view = 0x7f110126;
        @IdRes public static final int professional = 0x7f110116;
        /**
         * profile_photo (0x7f11010e) and profile_ptoto (0x7f110213) are two separate constants
         * with different values. Each matches only views declared under its own exact name, so
         * swapping one for the other finds a different view or none.
         */
        @IdRes public static final int profile_photo = 0x7f11010e;
        @IdRes public static final int profile_ptoto = 0x7f110213;
        @IdRes public static final int progress = 0x7f11029f;
        @IdRes public static final int progressBar = 0x7f1100d6;
        /**
         * progress_circular and progress_horizontal hold low values (0x7f110019, 0x7f11001a),
         * close to home, quit and restart_preview. They are ordinary int constants like the rest;
         * nothing in this class reserves or groups them.
         */
        @IdRes public static final int progress_circular = 0x7f110019;
        @IdRes public static final int progress_horizontal = 0x7f11001a;
        @IdRes public static final int purchase_button = 0x7f1102bb;
        @IdRes public static final int purchase_button_inner = 0x7f1102bc;
        @IdRes public static final int purchase_button_text = 0x7f1102bd;
        @IdRes public static final int qr_code = 0x7f11009c;
        @IdRes public static final int quit = 0x7f11001b;
        @IdRes public static final int radio = 0x7f110080;
        @IdRes public static final int radio_button = 0x7f11033b;
        @IdRes public static final int radio_group = 0x7f1102a3;
        @IdRes public static final int ranking = 0x7f1100d0;
        @IdRes public static final int ranking_list = 0x7f1100d5;
        /**
         * The re_* ids (re_saoyisao through re_activity) run from 0x7f110332 to 0x7f110336, but in
         * a different order than their names sort. re_saoyisao has the lowest value, yet
         * re_activity sorts first by name.
         */
        @IdRes public static final int re_activity = 0x7f110336;
        @IdRes public static final int re_adddealfriend = 0x7f110334;
        @IdRes public static final int re_addfriends = 0x7f110333;
        @IdRes public static final int re_create_group = 0x7f110335;
        @IdRes public static final int re_saoyisao = 0x7f110332;
        @IdRes public static final int ready = 0x7f110230;
        @IdRes public static final int record_notice = 0x7f1100c5;
        @IdRes public static final int record_time_count = 0x7f1100c4;
        @IdRes public static final int record_view = 0x7f1100be;
        @IdRes public static final int record_view_background_view = 0x7f1100bf;
        @IdRes public static final int recycler_view = 0x7f1100bc;
        @IdRes public static final int recycler_view_bottom_sheet = 0x7f110341;
        @IdRes public static final int refresh = 0x7f110366;
        @IdRes public static final int registered_number_item = 0x7f11033e;
        @IdRes public static final int render_view = 0x7f11023a;
        @IdRes public static final int repeat = 0x7f11005f;
        @IdRes public static final int replace = 0x7f1100e9;
        @IdRes public static final int restart_preview = 0x7f11001c;
        @IdRes public static final int result_label = 0x7f1100cd;
        @IdRes public static final int return_scan_result = 0x7f11001d;
        @IdRes public static final int right = 0x7f110046;
        /**
         * right, right_fragment, right_icon and right_side are four unrelated values. The shared
         * prefix implies nothing about their numbers, and matching on a name prefix cannot be done
         * with these ints, because only the numbers remain after compilation.
         */
        @IdRes public static final int right_fragment = 0x7f1101df;
        @IdRes public static final int right_icon = 0x7f1102f9;
        @IdRes public static final int right_side = 0x7f1102f4;
        @IdRes public static final int rl_checkSquare = 0x7f1101d4;
        @IdRes public static final int rl_item = 0x7f11027c;

        /**
         * Every value here is an int in the Android resource id layout 0xPPTTEEEE: package byte, type
         * byte, then a 16-bit entry index. All values in this class share the prefix 0x7F11, so they
         * are one package and one type. A new field must use that same prefix to stay consistent with
         * the rest.
         */

        @IdRes
        public static final int rtl = 2131820629;
        @IdRes
        public static final int rv_audio_pick = 2131820997;
        @IdRes
        public static final int rv_file_pick = 2131821003;
        @IdRes
        public static final int rv_groups = 2131821050;
        @IdRes
        public static final int rv_image_pick = 2131821008;
        @IdRes
        public static final int rv_members = 2131820774;
        @IdRes
        public static final int rv_messages = 2131820765;
        @IdRes
        public static final int rv_top_divider = 2131821007;
        @IdRes
        public static final int rv_video_pick = 2131821016;
        @IdRes
        public static final int school = 2131820707;
        @IdRes
        public static final int school_message = 2131821078;
        @IdRes
        public static final int score = 2131821373;
        @IdRes
        public static final int screen = 2131820601;
        @IdRes
        public static final int scroll = 2131820597;
        @IdRes
        public static final int scrollIndicatorDown = 2131820662;
        @IdRes
        public static final int scrollIndicatorUp = 2131820658;
        @IdRes
        public static final int scrollView = 2131820659;
        @IdRes
        public static final int scroll_view = 2131820746;
        @IdRes
        public static final int scrollable = 2131820641;
        @IdRes
        public static final int search = 2131821413;
        @IdRes
        public static final int search_badge = 2131820683;
        @IdRes
        public static final int search_bar = 2131820682;
        /**
         * The lowest value in this class is 2131820574 (0x7F11001E, entry 30), and the highest is
         * 2131821413 (0x7F110365, entry 869). Entries are not contiguous in this list, so a gap
         * between two neighbouring fields is not a free slot to reuse.
         */
        @IdRes
        public static final int search_book_contents_failed = 2131820574;
        @IdRes
        public static final int search_book_contents_succeeded = 2131820575;
        @IdRes
        public static final int search_button = 2131820684;
        @IdRes
        public static final int search_clear = 2131820845;
        @IdRes
        public static final int search_close_btn = 2131820689;
        @IdRes
        public static final int search_edit_frame = 2131820685;
        @IdRes
        public static final int search_go_btn = 2131820691;
        @IdRes
        public static final int search_layout = 2131820841;
        @IdRes
        public static final int search_loading = 2131820849;
        @IdRes
        public static final int search_mag_icon = 2131820686;
        @IdRes
        public static final int search_plate = 2131820687;
        @IdRes
        public static final int search_result = 2131820847;
        @IdRes
        public static final int search_src_text = 2131820688;
        @IdRes
        public static final int search_view = 2131820844;
        @IdRes
        public static final int search_voice_btn = 2131820692;
        @IdRes
        public static final int section_by_voice = 2131820863;
        @IdRes
        public static final int section_header = 2131821020;
        @IdRes
        public static final int seek_bar = 2131820876;
        @IdRes
        public static final int seekbar = 2131821271;
        @IdRes
        public static final int seekbar_value = 2131821369;
        @IdRes
        public static final int select_dialog_listview = 2131820693;
        @IdRes
        public static final int selected_flag = 2131821176;
        @IdRes
        public static final int send = 2131821259;
        @IdRes
        public static final int setting_fragment = 2131821097;
        @IdRes
        public static final int setting_item_new = 2131821376;
        @IdRes
        public static final int sex = 2131820825;
        @IdRes
        public static final int shadow = 2131821011;
        @IdRes
        public static final int share = 2131820753;
        @IdRes
        public static final int share_facebook = 2131820755;
        @IdRes
        public static final int share_wechat = 2131820754;
        @IdRes
        public static final int short_track = 2131820922;
        @IdRes
        public static final int shortcut = 2131820671;
        @IdRes
        public static final int showCustom = 2131820590;
        @IdRes
        public static final int showHome = 2131820591;
        @IdRes
        public static final int showTitle = 2131820592;
        @IdRes
        public static final int show_message = 2131821185;
        @IdRes
        public static final int show_qr_code = 2131820815;
        @IdRes
        public static final int single_layout = 2131821402;
        @IdRes
        public static final int smallLabel = 2131820940;
        @IdRes
        public static final int snackbar_action = 2131820945;
        @IdRes
        public static final int snackbar_text = 2131820944;
        @IdRes
        public static final int snap = 2131820598;
        @IdRes
        public static final int source = 2131821359;
        @IdRes
        public static final int spacer = 2131820655;
        @IdRes
        public static final int span_text_view = 2131820851;
        @IdRes
        public static final int spinner = 2131821368;
        @IdRes
        public static final int split_action_bar = 2131820576;
        @IdRes
        public static final int src_atop = 2131820602;
        @IdRes
        public static final int src_in = 2131820603;
        @IdRes
        public static final int src_over = 2131820604;
        @IdRes
        public static final int start = 2131820615;
        @IdRes
        public static final int start_call_button = 2131821275;
        @IdRes
        public static final int start_call_button_image = 2131821277;
        @IdRes
        public static final int start_call_button_inner = 2131821276;
        @IdRes
        public static final int start_call_button_text = 2131821278;
        @IdRes
        public static final int start_video_call = 2131821248;
        @IdRes
        public static final int start_voice_call = 2131821247;
        @IdRes
        public static final int status = 2131821053;
        @IdRes
        public static final int status_bar_latest_event_content = 2131821295;
        @IdRes
        public static final int sticker = 2131820971;
        @IdRes
        public static final int sticker_grid = 2131820925;
        @IdRes
        public static final int stroke = 2131820970;
        @IdRes
        public static final int stroke_seek_bar = 2131820975;
        @IdRes
        public static final int stroke_seek_bar_preview = 2131821269;
        @IdRes
        public static final int subject = 2131820932;
        @IdRes
        public static final int submenuarrow = 2131820673;
        @IdRes
        public static final int submit_area = 2131820690;
        @IdRes
        public static final int swipe = 2131821261;
        @IdRes
        public static final int swipe_refresh_layout = 2131820748;
        @IdRes
        public static final int switchWidget = 2131821370;
        @IdRes
        public static final int tabMode = 2131820586;
        @IdRes
        public static final int tab_icon = 2131821272;
        @IdRes
        public static final int tab_layout = 2131820810;
        @IdRes
        public static final int tab_overflow = 2131821274;
        @IdRes
        public static final int tab_title = 2131821273;
        @IdRes
        public static final int tap = 2131821103;
        @IdRes
        public static final int text = 2131821224;
        @IdRes
        public static final int text2 = 2131821309;
        @IdRes
        public static final int textSpacerNoButtons = 2131820661;
        @IdRes
        public static final int textSpacerNoTitle = 2131820660;
        @IdRes
        public static final int text_contacts = 2131821142;
        @IdRes
        public static final int text_content = 2131821208;
        @IdRes
        public static final int text_facebook = 2131821145;
        @IdRes
        public static final int text_input_password_toggle = 2131820951;
        @IdRes
        public static final int text_primary = 2131820980;
        @IdRes
        public static final int text_qr = 2131821137;
        @IdRes
        public static final int text_result = 2131821173;
        @IdRes
        public static final int text_secondary = 2131820981;
        @IdRes
        public static final int text_view_empty = 2131821099;
        @IdRes
        public static final int textinput_counter = 2131820577;
        @IdRes
        public static final int textinput_error = 2131820578;
        @IdRes
        public static final int theme_choice = 2131821229;
        @IdRes
        public static final int theme_image = 2131821226;
        @IdRes
        public static final int theme_info_layout = 2131821225;
        @IdRes
        public static final int theme_listview = 2131821100;
        @IdRes
        public static final int theme_name = 2131821230;
        @IdRes
        public static final int theme_new_tag = 2131821228;
        @IdRes
        public static final int theme_support_layout = 2131821231;
        @IdRes
        public static final int theme_support_summary = 2131821233;
        @IdRes
        public static final int theme_support_title = 2131821232;
        @IdRes
        public static final int theme_type_textview = 2131821234;
        /**
         * Declaration order carries no meaning for lookup; only the value identifies a resource.
         * This field sits outside alphabetical order, and any field can be moved without effect.
         * Renaming a field still breaks every caller that names it.
         */
        @IdRes
        public static final int voice_layout = 2131821235;
        @IdRes
        public static final int thumb = 2131821117;
        @IdRes
        public static final int thumbnails = 2131820747;
        @IdRes
        public static final int time = 2131821301;
        @IdRes
        public static final int tips_contents_add_extra = 2131821133;
        @IdRes
        public static final int tips_contents_add_text = 2131821132;
        @IdRes
        public static final int title = 2131820653;
        @IdRes
        public static final int titleDividerNoCustom = 2131820668;
        @IdRes
        public static final int title_separator = 2131821286;
        @IdRes
        public static final int title_template = 2131820666;
        @IdRes
        public static final int toolbar = 2131820703;
        @IdRes
        public static final int toolbar_container = 2131820829;
        @IdRes
        public static final int top = 2131820616;
        @IdRes
        public static final int topPanel = 2131820665;
        @IdRes
        public static final int top_play_logo = 2131821372;
        @IdRes
        public static final int total_score = 2131820751;
        @IdRes
        public static final int touch_outside = 2131820942;
        @IdRes
        public static final int transition_current_scene = 2131820579;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131820580;
        @IdRes
        public static final int tv = 2131820761;
        @IdRes
        public static final int tv_about_version = 2131820695;
        @IdRes
        public static final int tv_all = 2131821048;
        @IdRes
        public static final int tv_app_name = 2131820781;
        @IdRes
        public static final int tv_app_slogan = 2131820782;
        @IdRes
        public static final int tv_audio_title = 2131821000;
        @IdRes
        public static final int tv_by_voice = 2131820864;
        @IdRes
        public static final int tv_by_voice_hint = 2131820865;
        @IdRes
        public static final int tv_chat_group_activity = 2131821400;
        @IdRes
        public static final int tv_chat_group_notice = 2131821399;
        @IdRes
        public static final int tv_chat_group_pic = 2131821394;
        @IdRes
        public static final int tv_chat_group_short_video = 2131821395;
        @IdRes
        public static final int tv_chat_group_video = 2131821396;
        @IdRes
        public static final int tv_chat_group_vote = 2131821401;
        @IdRes
        public static final int tv_chat_pic = 2131821403;
        @IdRes
        public static final int tv_chat_record = 2131821392;
        @IdRes
        public static final int tv_chat_short_video = 2131821404;
        @IdRes
        public static final int tv_chat_video = 2131821405;
        @IdRes
        public static final int tv_class_mate = 2131821155;
        @IdRes
        public static final int tv_copyright = 2131820699;
        @IdRes
        public static final int tv_country = 2131820861;
        @IdRes
        public static final int tv_country_code = 2131820937;
        @IdRes
        public static final int tv_country_name = 2131820798;
        @IdRes
        public static final int tv_create_group = 2131821193;
        @IdRes
        public static final int tv_curren_time = 2131820874;
        @IdRes
        public static final int tv_dialog_title = 2131820953;
        @IdRes
        public static final int tv_duration = 2131821001;
        @IdRes
        public static final int tv_emoji_item = 2131821177;
        @IdRes
        public static final int tv_empty_text = 2131821024;
        @IdRes
        public static final int tv_facebook = 2131820794;
        @IdRes
        public static final int tv_file_title = 2131821015;
        @IdRes
        public static final int tv_group_name = 2131820768;
        @IdRes
        public static final int tv_identification = 2131820820;
        @IdRes
        public static final int tv_image = 2131821211;
        @IdRes
        public static final int tv_indicate_big = 2131820855;
        @IdRes
        public static final int tv_invalid_country_code = 2131820850;
        @IdRes
        public static final int tv_leave_group = 2131820775;
        @IdRes
        public static final int tv_legal = 2131820696;
        @IdRes
        public static final int tv_login_help = 2131820806;
        @IdRes
        public static final int tv_member_count = 2131821199;
        @IdRes
        public static final int tv_memo = 2131820955;
        @IdRes
        public static final int tv_message = 2131821356;
        @IdRes
        public static final int tv_more = 2131821197;
        @IdRes
        public static final int tv_name = 2131821183;
        @IdRes
        public static final int tv_new_version_note = 2131821096;
        @IdRes
        public static final int tv_nf_accept = 2131821216;
        @IdRes
        public static final int tv_nf_accepted = 2131821217;
        @IdRes
        public static final int tv_nickname = 2131820770;
        @IdRes
        public static final int tv_number = 2131820862;
        @IdRes
        public static final int tv_phone_number = 2131820823;
        @IdRes
        public static final int tv_privacy = 2131820698;
        @IdRes
        public static final int tv_resend = 2131820858;
        @IdRes
        public static final int tv_selected_count = 2131821289;
        @IdRes
        public static final int tv_sub_title = 2131820786;
        @IdRes
        public static final int tv_terms = 2131820697;
        @IdRes
        public static final int tv_time = 2131821184;
        @IdRes
        public static final int tv_title = 2131820785;
        @IdRes
        public static final int tv_total_time = 2131820877;
        @IdRes
        public static final int tv_unread_count = 2131821198;
        @IdRes
        public static final int tv_verify_number = 2131820860;
        @IdRes
        public static final int tv_version = 2131820795;
        @IdRes
        public static final int txt_content = 2131821267;
        @IdRes
        public static final int txt_duration = 2131821019;
        @IdRes
        public static final int txt_name = 2131821265;
        @IdRes
        public static final int txt_not_receive_code = 2131820859;
        @IdRes
        public static final int txt_time = 2131821266;
        @IdRes
        public static final int type = 2131821357;
        @IdRes
        public static final int type_img = 2131821205;
        @IdRes
        public static final int undo = 2131820972;
        @IdRes
        public static final int unread_message_count = 2131820928;
        @IdRes
        public static final int up = 2131820581;
        @IdRes
        public static final int update = 2131821094;
        @IdRes
        public static final int useLogo = 2131820593;
        @IdRes
        public static final int user_avatar_layout_view = 2131821052;
        @IdRes
        public static final int value = 2131821358;
        @IdRes
        public static final int verification_code = 2131820856;
        @IdRes
        public static final int version = 2131820701;
        @IdRes
        public static final int videoView = 2131820869;
        @IdRes
        public static final int view = 2131820809;
        @IdRes
        public static final int view1 = 2131820905;
        @IdRes
        public static final int view_divider = 2131820799;
        @IdRes
        public static final int view_offset_helper = 2131820582;
        @IdRes
        public static final int view_pager = 2131820811;
        @IdRes
        public static final int view_tag_common_1 = 2131820583;
        @IdRes
        public static final int viewfinder_view = 2131820839;
        @IdRes
        public static final int viewpage_emoji = 2131821381;
        @IdRes
        public static final int viewpage_emojin = 2131821383;
        /**
         * The video_* fields come after viewpage_* here; position is irrelevant, and sorting the
         * block is safe as long as names and values stay paired.
         */
        @IdRes
        public static final int video_bottom_control = 2131820871;
        @IdRes
        public static final int video_button = 2131821066;
        @IdRes
        public static final int video_button_inner = 2131821046;
        @IdRes
        public static final int video_call_button_layout = 2131820882;
        @IdRes
        public static final int video_conference = 2131820723;
        @IdRes
        public static final int video_conference_call_buttons_layout = 2131820889;
        @IdRes
        public static final int video_container = 2131821047;
        @IdRes
        public static final int video_duration = 2131821214;
        @IdRes
        public static final int video_game_surface = 2131820719;
        @IdRes
        public static final int video_recording_view = 2131820726;
        @IdRes
        public static final int video_view = 2131820867;
        @IdRes
        public static final int visible = 2131821406;
        @IdRes
        public static final int voice_button = 2131821065;
        @IdRes
        public static final int voice_button_inner = 2131821044;
        @IdRes
        public static final int voice_record_layout = 2131820736;
        @IdRes
        public static final int voice_record_left = 2131820737;
        @IdRes
        public static final int voice_record_right = 2131820739;
        @IdRes
        public static final int voice_record_status = 2131820738;
        @IdRes
        public static final int vp_image_pick = 2131821006;
        @IdRes
        public static final int vp_navigation = 2131820787;
        @IdRes
        public static final int webView = 2131820878;
        @IdRes
        public static final int web_view = 2131820879;
        @IdRes
        public static final int welfare_count = 2131821087;
        @IdRes
        public static final int welfare_divider = 2131821084;
        @IdRes
        public static final int welfare_item = 2131821085;
        @IdRes
        public static final int widget_chat_view = 2131820733;
        @IdRes
        public static final int withText = 2131820636;
        @IdRes
        public static final int wrap_content = 2131820605;
        @IdRes
        public static final int wrong_translation = 2131820852;
        /**
         * Appended after the alphabetical run. Its value, 0x7F110234, still falls inside the same
         * type range as the rest of the class.
         */
        @IdRes
        public static final int root_video_play = 2131820868;
        /**
         * Also appended out of order. Any new field must take a value that no other field in this
         * class already uses. A shared value would make two names select the same view.
         */
        @IdRes
        public static final int user_avatar_group_item = 2131821378;
    }

    /**
     * Same constant rules as the id class, but for type byte 0x02: every value has the prefix
     * 0x7F02. Unlike the ids, these entries are contiguous and in name order. They start at entry
     * 0 and increase by exactly one per field.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ab_solid_shadow_holo = 2130837504;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837506;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837507;
        @DrawableRes
        public static final int abc_btn_check_material = 2130837508;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
        @DrawableRes
        public static final int abc_btn_colored_material = 2130837511;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2130837512;
        @DrawableRes
        public static final int abc_btn_radio_material = 2130837513;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837516;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837517;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2130837518;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2130837519;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2130837520;
        @DrawableRes
        public static final int abc_control_background_material = 2130837521;
        @DrawableRes
        public static final int abc_dialog_material_background = 2130837522;
        @DrawableRes
        public static final int abc_edit_text_material = 2130837523;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2130837524;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2130837525;
        @DrawableRes
        public static final int abc_ic_clear_material = 2130837526;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837527;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2130837528;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837529;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837530;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2130837531;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837532;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837533;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837534;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2130837535;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2130837536;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2130837537;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2130837538;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2130837539;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2130837540;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2130837541;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2130837542;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2130837543;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2130837544;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2130837545;
        @DrawableRes
        public static final int abc_list_focused_holo = 2130837546;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2130837547;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2130837548;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2130837549;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2130837550;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2130837551;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2130837552;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2130837553;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2130837554;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2130837555;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837556;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2130837557;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2130837558;
        @DrawableRes
        public static final int abc_ratingbar_material = 2130837559;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2130837560;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837561;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837562;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837563;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837564;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2130837565;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2130837566;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2130837567;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2130837568;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2130837569;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2130837570;
        /**
         * Last entry: 2130837571 is 0x7F020043, which is entry 67. With 68 fields counted from 0,
         * the run has no gaps. A field inserted in the middle with a reused value would collide
         * with an existing entry.
         */
        @DrawableRes
        public static final int abc_switch_thumb_material = 2130837571;

        /**
         * The lowercase nested class lets callers write R2.drawable.name. Fields are listed by name, and
         * the values mostly rise along that order. They are not one unbroken run, though, so one ID
         * should not be derived from another by adding an offset.
         */

        @DrawableRes
        public static final int ic_audio_animation_right_1 = 0x7f020165;
        @DrawableRes
        public static final int ic_audio_animation_right_2 = 0x7f020166;
        @DrawableRes
        public static final int ic_audio_animation_right_3 = 0x7f020167;
        @DrawableRes
        public static final int ic_btn_jialiao_nor = 0x7f020168;
        @DrawableRes
        public static final int ic_btn_jialiao_pre = 0x7f020169;
        @DrawableRes
        public static final int ic_btn_jiaqu_nor = 0x7f02016a;
        @DrawableRes
        public static final int ic_btn_jiaqu_pre = 0x7f02016b;
        @DrawableRes
        public static final int ic_btn_kankan_nor = 0x7f02016c;
        @DrawableRes
        public static final int ic_btn_kankan_pre = 0x7f02016d;
        @DrawableRes
        public static final int ic_btn_photo_nor = 0x7f02016e;
        @DrawableRes
        public static final int ic_btn_photo_pre = 0x7f02016f;
        @DrawableRes
        public static final int ic_btn_shot_nor = 0x7f020170;
        @DrawableRes
        public static final int ic_btn_shot_pre = 0x7f020171;
        @DrawableRes
        public static final int ic_btn_wojia_nor = 0x7f020172;
        @DrawableRes
        public static final int ic_btn_wojia_pre = 0x7f020173;
        @DrawableRes
        public static final int ic_call_add_members = 0x7f020174;
        @DrawableRes
        public static final int ic_call_ignore = 0x7f020175;
        @DrawableRes
        public static final int ic_call_log_empty = 0x7f020176;
        @DrawableRes
        public static final int ic_call_missed_white = 0x7f020177;
        @DrawableRes
        public static final int ic_camera_enhance = 0x7f020178;
        @DrawableRes
        public static final int ic_cancel_record_background = 0x7f020179;
        @DrawableRes
        public static final int ic_cancel_record_status = 0x7f02017a;
        @DrawableRes
        public static final int ic_chat_content_nor = 0x7f02017b;
        @DrawableRes
        public static final int ic_chat_content_pre = 0x7f02017c;
        @DrawableRes
        public static final int ic_chat_from_bg_normal = 0x7f02017d;
        @DrawableRes
        public static final int ic_chat_to_bg_normal = 0x7f02017e;
        @DrawableRes
        public static final int ic_close_white = 0x7f02017f;
        /**
         * Fields are sorted as text, so ic_countdown_10 falls between _1 and _2. Here _1 is
         * 0x7f020180, _10 is 0x7f020181 and _2 is 0x7f020182. Computing frame n as ic_countdown_1 + (n
         * - 1) gives _10 when n is 2. Pick frames by name instead, for example from an array that
         * lists these constants in the wanted order.
         */
        @DrawableRes
        public static final int ic_countdown_1 = 0x7f020180;
        @DrawableRes
        public static final int ic_countdown_10 = 0x7f020181;
        @DrawableRes
        public static final int ic_countdown_2 = 0x7f020182;
        @DrawableRes
        public static final int ic_countdown_3 = 0x7f020183;
        @DrawableRes
        public static final int ic_countdown_4 = 0x7f020184;
        @DrawableRes
        public static final int ic_countdown_5 = 0x7f020185;
        @DrawableRes
        public static final int ic_countdown_6 = 0x7f020186;
        @DrawableRes
        public static final int ic_countdown_7 = 0x7f020187;
        @DrawableRes
        public static final int ic_countdown_8 = 0x7f020188;
        @DrawableRes
        public static final int ic_countdown_9 = 0x7f020189;
        @DrawableRes
        public static final int ic_drive_mode_thumb = 0x7f02018a;
        @DrawableRes
        public static final int ic_family_circle = 0x7f02018b;
        @DrawableRes
        public static final int ic_family_member = 0x7f02018c;
        @DrawableRes
        public static final int ic_friends_add = 0x7f02018d;
        @DrawableRes
        public static final int ic_group_detail = 0x7f02018e;
        @DrawableRes
        public static final int ic_groups_add = 0x7f02018f;
        @DrawableRes
        public static final int ic_groups_add_fab = 0x7f020190;
        @DrawableRes
        public static final int ic_im_arrow_right = 0x7f020191;
        @DrawableRes
        public static final int ic_im_failed = 0x7f020192;
        @DrawableRes
        public static final int ic_im_sending = 0x7f020193;
        @DrawableRes
        public static final int ic_label_moves = 0x7f020194;
        @DrawableRes
        public static final int ic_launch_background = 0x7f020195;
        @DrawableRes
        public static final int ic_launch_icon = 0x7f020196;
        @DrawableRes
        public static final int ic_logo = 0x7f020197;
        @DrawableRes
        public static final int ic_me_feedback = 0x7f020198;
        @DrawableRes
        public static final int ic_message_camera = 0x7f020199;
        /**
         * The density is part of the resource name here. That makes ic_message_camera, _xhdpi and
         * _xxhdpi three separate drawables with three IDs: 0x7f020199, 0x7f02019a and 0x7f02019b. The
         * platform picks by density only through folder qualifiers, not through names. A caller that
         * wants the denser image has to choose among these constants itself.
         */
        @DrawableRes
        public static final int ic_message_camera_xhdpi = 0x7f02019a;
        @DrawableRes
        public static final int ic_message_camera_xxhdpi = 0x7f02019b;
        @DrawableRes
        public static final int ic_msg_state_fail_resend = 0x7f02019c;
        @DrawableRes
        public static final int ic_new_friend = 0x7f02019d;
        @DrawableRes
        public static final int ic_notify_icon = 0x7f02019e;
        @DrawableRes
        public static final int ic_notify_icon_white = 0x7f02019f;
        @DrawableRes
        public static final int ic_password_hide = 0x7f0201a0;
        @DrawableRes
        public static final int ic_password_show = 0x7f0201a1;
        @DrawableRes
        public static final int ic_password_state = 0x7f0201a2;
        @DrawableRes
        public static final int ic_place_holder = 0x7f0201a3;
        @DrawableRes
        public static final int ic_play = 0x7f0201a4;
        @DrawableRes
        public static final int ic_play_pause = 0x7f0201a5;
        @DrawableRes
        public static final int ic_play_start = 0x7f0201a6;
        @DrawableRes
        public static final int ic_record_background = 0x7f0201a7;
        @DrawableRes
        public static final int ic_record_too_short = 0x7f0201a8;
        @DrawableRes
        public static final int ic_repeat_black_24dp = 0x7f0201a9;
        @DrawableRes
        public static final int ic_settings_new = 0x7f0201aa;
        @DrawableRes
        public static final int ic_stop = 0x7f0201ab;
        @DrawableRes
        public static final int ic_video_nor = 0x7f0201ac;
        @DrawableRes
        public static final int ic_view_module = 0x7f0201ad;
        @DrawableRes
        public static final int ic_voice = 0x7f0201ae;
        /**
         * The voice frames stop at 4, so ic_voice_left1 to left4 are consecutive (0x7f0201af to
         * 0x7f0201b2), and so are right1 to right4 (0x7f0201b3 to 0x7f0201b6). A frame named with two
         * digits would sort between 1 and 2, as ic_countdown_10 does. Indexing by offset is therefore
         * fragile.
         */
        @DrawableRes
        public static final int ic_voice_left1 = 0x7f0201af;
        @DrawableRes
        public static final int ic_voice_left2 = 0x7f0201b0;
        @DrawableRes
        public static final int ic_voice_left3 = 0x7f0201b1;
        @DrawableRes
        public static final int ic_voice_left4 = 0x7f0201b2;
        @DrawableRes
        public static final int ic_voice_right1 = 0x7f0201b3;
        @DrawableRes
        public static final int ic_voice_right2 = 0x7f0201b4;
        @DrawableRes
        public static final int ic_voice_right3 = 0x7f0201b5;
        @DrawableRes
        public static final int ic_voice_right4 = 0x7f0201b6;
        @DrawableRes
        public static final int im_card_msg_recv_bg = 0x7f0201b7;
        @DrawableRes
        public static final int im_info_bg = 0x7f0201b8;
        @DrawableRes
        public static final int im_text_recv_bg = 0x7f0201b9;
        @DrawableRes
        public static final int im_text_send_bg = 0x7f0201ba;
        @DrawableRes
        public static final int im_voice_recv_bg = 0x7f0201bb;
        @DrawableRes
        public static final int image_share = 0x7f0201bc;
        @DrawableRes
        public static final int image_share_close = 0x7f0201bd;
        @DrawableRes
        public static final int image_share_disabled = 0x7f0201be;
        @DrawableRes
        public static final int image_share_loading = 0x7f0201bf;
        @DrawableRes
        public static final int image_share_normal = 0x7f0201c0;
        @DrawableRes
        public static final int image_share_pick_image = 0x7f0201c1;
        @DrawableRes
        public static final int img_about = 0x7f0201c2;
        /**
         * The number words sort alphabetically as well, not in counting order. img_homepage_four is
         * 0x7f0201c3, one is 0x7f0201c4, three is 0x7f0201c5 and two is 0x7f0201c6. The img_mask_*_nor
         * group below follows the same pattern: one, three, two. Code that walks these by adding to
         * the first value gets them out of order.
         */
        @DrawableRes
        public static final int img_homepage_four = 0x7f0201c3;
        @DrawableRes
        public static final int img_homepage_one = 0x7f0201c4;
        @DrawableRes
        public static final int img_homepage_three = 0x7f0201c5;
        @DrawableRes
        public static final int img_homepage_two = 0x7f0201c6;
        @DrawableRes
        public static final int img_mask_one_nor = 0x7f0201c7;
        @DrawableRes
        public static final int img_mask_three_nor = 0x7f0201c8;
        @DrawableRes
        public static final int img_mask_two_nor = 0x7f0201c9;
        @DrawableRes
        public static final int img_start_bg = 0x7f0201ca;
        @DrawableRes
        public static final int indicator_selected = 0x7f0201cb;
        @DrawableRes
        public static final int indicator_unselected = 0x7f0201cc;
        @DrawableRes
        public static final int info = 0x7f0201cd;
        @DrawableRes
        public static final int item_grid_viewpager_bound = 0x7f0201ce;
        @DrawableRes
        public static final int item_msg_card_sendbg = 0x7f0201cf;
        @DrawableRes
        public static final int join_mutil_call_selector = 0x7f0201d0;
        @DrawableRes
        public static final int keypad_delete = 0x7f0201d1;
        @DrawableRes
        public static final int label_plus = 0x7f0201d2;
        @DrawableRes
        public static final int launcher_ad = 0x7f0201d3;
        @DrawableRes
        public static final int lib_arrow_back_dark_ic = 0x7f0201d4;
        @DrawableRes
        public static final int list_item_selector = 0x7f0201d5;
        @DrawableRes
        public static final int live_video_state = 0x7f0201d6;
        @DrawableRes
        public static final int login_btn_next = 0x7f0201d7;
        @DrawableRes
        public static final int login_btn_next_bg = 0x7f0201d8;
        @DrawableRes
        public static final int login_btn_next_pressed = 0x7f0201d9;
        @DrawableRes
        public static final int login_facebook = 0x7f0201da;
        @DrawableRes
        public static final int login_line_left = 0x7f0201db;
        @DrawableRes
        public static final int login_line_right = 0x7f0201dc;
        @DrawableRes
        public static final int logo_inner = 0x7f0201dd;
        @DrawableRes
        public static final int me_about_help_icon = 0x7f0201de;
        @DrawableRes
        public static final int me_account_icon = 0x7f0201df;
        @DrawableRes
        public static final int me_ad = 0x7f0201e0;
        @DrawableRes
        public static final int me_my_video_icon = 0x7f0201e1;
        @DrawableRes
        public static final int me_settings_icon = 0x7f0201e2;
        @DrawableRes
        public static final int me_update_now_icon = 0x7f0201e3;
        @DrawableRes
        public static final int me_vip = 0x7f0201e4;
        @DrawableRes
        public static final int memories_play = 0x7f0201e5;
        @DrawableRes
        public static final int message_count_shape = 0x7f0201e6;
        @DrawableRes
        public static final int my_favorite_delete = 0x7f0201e7;
        @DrawableRes
        public static final int my_favorite_edit = 0x7f0201e8;
        @DrawableRes
        public static final int my_favorite_share = 0x7f0201e9;
        @DrawableRes
        public static final int nav_facebook = 0x7f0201ea;
        @DrawableRes
        public static final int nav_free = 0x7f0201eb;
        @DrawableRes
        public static final int nav_fun = 0x7f0201ec;
        @DrawableRes
        public static final int nav_groupcall = 0x7f0201ed;
        @DrawableRes
        public static final int nav_privacy = 0x7f0201ee;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f0201ef;
        @DrawableRes
        public static final int newfriend_click = 0x7f0201f0;
        @DrawableRes
        public static final int night_vision_normal = 0x7f0201f1;
        @DrawableRes
        public static final int night_vision_selected = 0x7f0201f2;
        @DrawableRes
        public static final int night_vision_state = 0x7f0201f3;
        @DrawableRes
        public static final int no_data_item_background = 0x7f0201f4;
        @DrawableRes
        public static final int notification_action_background = 0x7f0201f5;
        @DrawableRes
        public static final int notification_bg = 0x7f0201f6;
        @DrawableRes
        public static final int notification_bg_low = 0x7f0201f7;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f0201f8;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f0201f9;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f0201fa;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0201fb;
        @DrawableRes
        public static final int notification_icon_background = 0x7f0201fc;
        /**
         * These two values jump to 0x7f0202a4 and 0x7f0202a5, while their neighbours sit at 0x7f0201fc
         * and 0x7f0201fd. A check that treats this class's IDs as one range from 0x7f020165 to
         * 0x7f020288 would reject both of them, since 0x7f0202a4 is past the top of that range.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0202a4;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0202a5;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0201fd;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0201fe;
        @DrawableRes
        public static final int partner_regular_new_background = 0x7f0201ff;
        @DrawableRes
        public static final int photo_album_selector = 0x7f020200;
        @DrawableRes
        public static final int photo_shot_selector = 0x7f020201;
        @DrawableRes
        public static final int play = 0x7f020202;
        @DrawableRes
        public static final int plus_dialog_discount_background = 0x7f020203;
        @DrawableRes
        public static final int plus_dialog_item_background = 0x7f020204;
        @DrawableRes
        public static final int plus_no_ads_icon = 0x7f020205;
        @DrawableRes
        public static final int plus_ringtone_icon = 0x7f020206;
        @DrawableRes
        public static final int plus_theme_icon = 0x7f020207;
        @DrawableRes
        public static final int popmenu_bg = 0x7f020208;
        @DrawableRes
        public static final int preference_list_divider_material = 0x7f020209;
        /**
         * propeller_1 to propeller_6 are consecutive, from 0x7f02020a to 0x7f02020f, only because no
         * frame number has two digits. The same is true of ic_audio_animation_right_1 to _3, from
         * 0x7f020165 to 0x7f020167.
         */
        @DrawableRes
        public static final int propeller_1 = 0x7f02020a;
        @DrawableRes
        public static final int propeller_2 = 0x7f02020b;
        @DrawableRes
        public static final int propeller_3 = 0x7f02020c;
        @DrawableRes
        public static final int propeller_4 = 0x7f02020d;
        @DrawableRes
        public static final int propeller_5 = 0x7f02020e;
        @DrawableRes
        public static final int propeller_6 = 0x7f02020f;
        @DrawableRes
        public static final int qr_background = 0x7f020210;
        @DrawableRes
        public static final int recollection_item_mask = 0x7f020211;
        @DrawableRes
        public static final int record_off_disabled = 0x7f020212;
        @DrawableRes
        public static final int record_off_normal = 0x7f020213;
        @DrawableRes
        public static final int record_on = 0x7f020214;
        @DrawableRes
        public static final int record_point = 0x7f020215;
        @DrawableRes
        public static final int regular_callout = 0x7f020216;
        @DrawableRes
        public static final int replay = 0x7f020217;
        @DrawableRes
        public static final int resume = 0x7f020218;
        @DrawableRes
        public static final int round_for_text = 0x7f020219;
        @DrawableRes
        public static final int santa_blue = 0x7f02021a;
        @DrawableRes
        public static final int santa_red = 0x7f02021b;
        @DrawableRes
        public static final int scan_qr_code = 0x7f02021c;
        @DrawableRes
        public static final int search_clear = 0x7f02021d;
        @DrawableRes
        public static final int search_textfield_default = 0x7f02021e;
        @DrawableRes
        public static final int search_textfield_focused = 0x7f02021f;
        @DrawableRes
        public static final int search_textfield_selector = 0x7f020220;
        @DrawableRes
        public static final int settings_ringtone_icon = 0x7f020221;
        @DrawableRes
        public static final int settings_support_icon = 0x7f020222;
        @DrawableRes
        public static final int settings_theme_icon = 0x7f020223;
        @DrawableRes
        public static final int share_facebook = 0x7f020224;
        @DrawableRes
        public static final int share_invite_facebook = 0x7f020225;
        @DrawableRes
        public static final int share_invite_instagram = 0x7f020226;
        @DrawableRes
        public static final int share_invite_mail = 0x7f020227;
        @DrawableRes
        public static final int share_invite_message = 0x7f020228;
        @DrawableRes
        public static final int share_invite_messenger = 0x7f020229;
        @DrawableRes
        public static final int share_invite_moments = 0x7f02022a;
        @DrawableRes
        public static final int share_invite_more = 0x7f02022b;
        @DrawableRes
        public static final int share_invite_qq = 0x7f02022c;
        @DrawableRes
        public static final int share_invite_save = 0x7f02022d;
        @DrawableRes
        public static final int share_invite_twitter = 0x7f02022e;
        @DrawableRes
        public static final int share_invite_wechat = 0x7f02022f;
        @DrawableRes
        public static final int share_invite_whatsapp = 0x7f020230;
        @DrawableRes
        public static final int share_moments = 0x7f020231;
        @DrawableRes
        public static final int share_wechat = 0x7f020232;
        @DrawableRes
        public static final int sticker_armman = 0x7f020233;
        @DrawableRes
        public static final int sticker_blackman = 0x7f020234;
        @DrawableRes
        public static final int sticker_cat = 0x7f020235;
        @DrawableRes
        public static final int sticker_cry = 0x7f020236;
        @DrawableRes
        public static final int sticker_dog = 0x7f020237;
        @DrawableRes
        public static final int sticker_grassonhead = 0x7f020238;
        @DrawableRes
        public static final int sticker_greenman = 0x7f020239;
        @DrawableRes
        public static final int sticker_hearteyes = 0x7f02023a;
        @DrawableRes
        public static final int sticker_pig = 0x7f02023b;
        @DrawableRes
        public static final int sticker_purpleman = 0x7f02023c;
        @DrawableRes
        public static final int sticker_rabbit = 0x7f02023d;
        @DrawableRes
        public static final int sticker_redlips = 0x7f02023e;
        @DrawableRes
        public static final int sticker_sunglass = 0x7f02023f;
        @DrawableRes
        public static final int sticker_superman = 0x7f020240;
        @DrawableRes
        public static final int sticker_thumbnail_armman = 0x7f020241;
        @DrawableRes
        public static final int sticker_thumbnail_blackman = 0x7f020242;
        @DrawableRes
        public static final int sticker_thumbnail_cat = 0x7f020243;
        @DrawableRes
        public static final int sticker_thumbnail_cry = 0x7f020244;
        @DrawableRes
        public static final int sticker_thumbnail_dog = 0x7f020245;
        @DrawableRes
        public static final int sticker_thumbnail_grassonhead = 0x7f020246;
        @DrawableRes
        public static final int sticker_thumbnail_greenman = 0x7f020247;
        @DrawableRes
        public static final int sticker_thumbnail_hearteyes = 0x7f020248;
        @DrawableRes
        public static final int sticker_thumbnail_pig = 0x7f020249;
        @DrawableRes
        public static final int sticker_thumbnail_purpleman = 0x7f02024a;
        @DrawableRes
        public static final int sticker_thumbnail_rabbit = 0x7f02024b;
        @DrawableRes
        public static final int sticker_thumbnail_redlips = 0x7f02024c;
        @DrawableRes
        public static final int sticker_thumbnail_sunglass = 0x7f02024d;
        @DrawableRes
        public static final int sticker_thumbnail_superman = 0x7f02024e;
        @DrawableRes
        public static final int sticker_thumbnail_tongue = 0x7f02024f;
        @DrawableRes
        public static final int sticker_tongue = 0x7f020250;
        @DrawableRes
        public static final int stroke_seek_bar_preview = 0x7f020251;
        @DrawableRes
        public static final int stroke_seek_bar_progress = 0x7f020252;
        @DrawableRes
        public static final int stroke_seek_bar_thumb = 0x7f020253;
        @DrawableRes
        public static final int tab_chat = 0x7f020254;
        @DrawableRes
        public static final int tab_me = 0x7f020255;
        @DrawableRes
        public static final int tab_overflow_background = 0x7f020256;
        @DrawableRes
        public static final int tab_overflow_background_small_dot = 0x7f020257;
        @DrawableRes
        public static final int tab_partner = 0x7f020258;
        @DrawableRes
        public static final int tab_walk = 0x7f020259;
        @DrawableRes
        public static final int text_border_identification = 0x7f02025a;
        @DrawableRes
        public static final int textfield_default = 0x7f02025b;
        @DrawableRes
        public static final int textfield_focused = 0x7f02025c;
        @DrawableRes
        public static final int textfield_selector = 0x7f02025d;
        @DrawableRes
        public static final int theme_background_children_day = 0x7f02025e;
        @DrawableRes
        public static final int theme_background_christmas = 0x7f02025f;
        @DrawableRes
        public static final int theme_background_easter = 0x7f020260;
        @DrawableRes
        public static final int theme_background_father_day = 0x7f020261;
        @DrawableRes
        public static final int theme_background_father_day_for_about = 0x7f020262;
        @DrawableRes
        public static final int theme_background_fun_family = 0x7f020263;
        @DrawableRes
        public static final int theme_background_magpie_festival = 0x7f020264;
        @DrawableRes
        public static final int theme_background_mother_day = 0x7f020265;
        /**
         * Each theme_background_sample_* entry comes in three distinct resources, a plain name plus
         * _xhdpi and _xxhdpi. The children_day set is 0x7f020266, 0x7f020267 and 0x7f020268. Referring
         * to the plain name never yields one of the suffixed images.
         */
        @DrawableRes
        public static final int theme_background_sample_children_day = 0x7f020266;
        @DrawableRes
        public static final int theme_background_sample_children_day_xhdpi = 0x7f020267;
        @DrawableRes
        public static final int theme_background_sample_children_day_xxhdpi = 0x7f020268;
        @DrawableRes
        public static final int theme_background_sample_christmas = 0x7f020269;
        @DrawableRes
        public static final int theme_background_sample_christmas_xhdpi = 0x7f02026a;
        @DrawableRes
        public static final int theme_background_sample_christmas_xxhdpi = 0x7f02026b;
        @DrawableRes
        public static final int theme_background_sample_custom = 0x7f02026c;
        @DrawableRes
        public static final int theme_background_sample_custom_xhdpi = 0x7f02026d;
        @DrawableRes
        public static final int theme_background_sample_custom_xxhdpi = 0x7f02026e;
        @DrawableRes
        public static final int theme_background_sample_easter = 0x7f02026f;
        @DrawableRes
        public static final int theme_background_sample_easter_xhdpi = 0x7f020270;
        @DrawableRes
        public static final int theme_background_sample_easter_xxhdpi = 0x7f020271;
        @DrawableRes
        public static final int theme_background_sample_father_day = 0x7f020272;
        @DrawableRes
        public static final int theme_background_sample_father_day_xhdpi = 0x7f020273;
        @DrawableRes
        public static final int theme_background_sample_father_day_xxhdpi = 0x7f020274;
        @DrawableRes
        public static final int theme_background_sample_magpie_festival = 0x7f020275;
        @DrawableRes
        public static final int theme_background_sample_magpie_festival_xhdpi = 0x7f020276;
        @DrawableRes
        public static final int theme_background_sample_magpie_festival_xxhdpi = 0x7f020277;
        @DrawableRes
        public static final int theme_background_sample_mother_day = 0x7f020278;
        @DrawableRes
        public static final int theme_background_sample_mother_day_xhdpi = 0x7f020279;
        @DrawableRes
        public static final int theme_background_sample_mother_day_xxhdpi = 0x7f02027a;
        @DrawableRes
        public static final int theme_background_sample_summer = 0x7f02027b;
        @DrawableRes
        public static final int theme_background_sample_summer_xhdpi = 0x7f02027c;
        @DrawableRes
        public static final int theme_background_sample_summer_xxhdpi = 0x7f02027d;
        @DrawableRes
        public static final int theme_background_sample_valentine_day = 0x7f02027e;
        @DrawableRes
        public static final int theme_background_sample_valentine_day_xhdpi = 0x7f02027f;
        @DrawableRes
        public static final int theme_background_sample_valentine_day_xxhdpi = 0x7f020280;
        @DrawableRes
        public static final int theme_background_sample_year_of_monkey = 0x7f020281;
        @DrawableRes
        public static final int theme_background_sample_year_of_monkey_xhdpi = 0x7f020282;
        @DrawableRes
        public static final int theme_background_sample_year_of_monkey_xxhdpi = 0x7f020283;
        @DrawableRes
        public static final int theme_background_sample_year_of_rooster = 0x7f020284;
        @DrawableRes
        public static final int theme_background_sample_year_of_rooster_xhdpi = 0x7f020285;
        @DrawableRes
        public static final int theme_background_sample_year_of_rooster_xxhdpi = 0x7f020286;
        @DrawableRes
        public static final int theme_background_summer = 0x7f020287;
        @DrawableRes
        public static final int theme_background_valentine = 0x7f020288;

        /**
         * Unlike in dimen, names and values rise together here. The entries run without gaps from
         * 0x7f020289 to 0x7f0202a3: 0x2a3 - 0x289 = 0x1a = 26, plus one gives 27 IDs for 27 fields.
         * Even so, look each ID up by name rather than computing it from an offset.
         */

        @DrawableRes
        public static final int theme_background_year_of_monkey=0x7f020289;
        @DrawableRes
        public static final int theme_background_year_of_rooster=0x7f02028a;
        @DrawableRes
        public static final int theme_call_background_christmas=0x7f02028b;
        @DrawableRes
        public static final int theme_choice=0x7f02028c;
        @DrawableRes
        public static final int theme_new=0x7f02028d;
        @DrawableRes
        public static final int theme_sample_custom_bottom=0x7f02028e;
        @DrawableRes
        public static final int theme_sample_custom_top=0x7f02028f;
        @DrawableRes
        public static final int top_player=0x7f020290;
        @DrawableRes
        public static final int top_prompt=0x7f020291;
        @DrawableRes
        public static final int trans_shape=0x7f020292;
        @DrawableRes
        public static final int twitter_share=0x7f020293;
        /**
         * The space before the equals sign is only layout; the field name is unread_count_bg and
         * the value is 0x7f020294, one above twitter_share.
         */
        @DrawableRes
        public static final int unread_count_bg =0x7f020294;
        @DrawableRes
        public static final int unread_msg_bg_shape =0x7f020295;
        @DrawableRes
        public static final int verify_help_theme_btn_bg =0x7f020296;
        @DrawableRes
        public static final int verify_help_white_btn_bg =0x7f020297;
        @DrawableRes
        public static final int video_call =0x7f020298;
        @DrawableRes
        public static final int video_in =0x7f020299;
        @DrawableRes
        public static final int video_out =0x7f02029a;
        @DrawableRes
        public static final int video_record_point =0x7f02029b;
        @DrawableRes
        public static final int voice_call =0x7f02029c;
        @DrawableRes
        public static final int voice_call_item=0x7f02029d;
        @DrawableRes
        public static final int voice_in =0x7f02029e;
        @DrawableRes
        public static final int voice_out =0x7f02029f;
        @DrawableRes
        public static final int water_print =0x7f0202a0;
        /**
         * welcome_one, welcome_three and welcome_two get 0x7f0202a1, 0x7f0202a2 and 0x7f0202a3,
         * following alphabetical order. In number-word order they would read one, two, three, so
         * the IDs do not follow the sequence the names suggest.
         */
        @DrawableRes
        public static final int welcome_one=0x7f0202a1;
        @DrawableRes
        public static final int welcome_three=0x7f0202a2;
        @DrawableRes
        public static final int welcome_two=0x7f0202a3;
    }

    /**
     * Fields here are listed in name order, but their values are not. The run starts at
     * Account_pereference_height = 0x7f0a0056, and the next field,
     * abc_action_bar_content_inset_material, is 0x7f0a0019. Never infer one ID from a neighbour or
     * loop over a numeric range in this block; read each ID by its name.
     */
    public static final class dimen {
        /**
         * The name starts with an upper-case A. Since 'A' (0x41) sorts before 'a' (0x61), it comes
         * ahead of all the abc_ entries. Use this exact spelling and case when referring to it,
         * because Java identifiers are case-sensitive.
         */
        @DimenRes
        public static final int Account_pereference_height=0x7f0a0056;
        @DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f0a0019;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=0x7f0a001a;
        @DimenRes
        public static final int abc_action_bar_default_height_material=0x7f0a0001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f0a001b;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f0a001c;
        @DimenRes
        public static final int abc_action_bar_elevation_material=0x7f0a0057;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f0a0058;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f0a0059;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f0a005a;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f0a0002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f0a005b;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f0a005c;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f0a005d;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f0a005e;
        @DimenRes
        public static final int abc_action_button_min_height_material=0x7f0a005f;
        @DimenRes
        public static final int abc_action_button_min_width_material=0x7f0a0060;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f0a0061;
        /**
         * This is the lowest value in the block, 0x7f0a0000, yet it is the nineteenth field. Value
         * order and field order are unrelated here.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f0a0000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f0a0062;
        @DimenRes
        public static final int abc_button_inset_vertical_material=0x7f0a0063;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f0a0064;
        @DimenRes
        public static final int abc_button_padding_vertical_material=0x7f0a0065;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=0x7f0a0066;
        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f0a0005;
        @DimenRes
        public static final int abc_control_corner_material=0x7f0a0067;
        @DimenRes
        public static final int abc_control_inset_material=0x7f0a0068;
        @DimenRes
        public static final int abc_control_padding_material=0x7f0a0069;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f0a0006;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f0a0007;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f0a0008;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f0a0009;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f0a006a;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=0x7f0a006b;
        @DimenRes
        public static final int abc_dialog_min_width_major=0x7f0a000a;
        @DimenRes
        public static final int abc_dialog_min_width_minor=0x7f0a000b;
        @DimenRes
        public static final int abc_dialog_padding_material=0x7f0a006c;
        @DimenRes
        public static final int abc_dialog_padding_top_material=0x7f0a006d;
        @DimenRes
        public static final int abc_dialog_title_divider_material=0x7f0a006e;
        /**
         * This is a separate ID from disabled_alpha_material_dark further down (0x7f0a006f versus
         * 0x7f0a00d8). The two names differ only by the abc_ prefix, so check which one a call
         * site means.
         */
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f0a006f;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f0a0070;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f0a0071;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f0a0072;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f0a0073;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f0a0074;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f0a0075;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f0a0076;
        @DimenRes
        public static final int abc_floating_window_z=0x7f0a0077;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f0a0078;
        @DimenRes
        public static final int abc_panel_menu_list_width=0x7f0a0079;
        @DimenRes
        public static final int abc_progress_bar_height_material=0x7f0a007a;
        @DimenRes
        public static final int abc_search_view_preferred_height=0x7f0a007b;
        @DimenRes
        public static final int abc_search_view_preferred_width=0x7f0a007c;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f0a007d;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f0a007e;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f0a007f;
        /**
         * abc_switch_padding is 0x7f0a0052, while the fields on either side are 0x7f0a007f and
         * 0x7f0a0080. Where a field sits by name says nothing about its value.
         */
        @DimenRes
        public static final int abc_switch_padding=0x7f0a0052;
        @DimenRes
        public static final int abc_text_size_body_1_material=0x7f0a0080;
        @DimenRes
        public static final int abc_text_size_body_2_material=0x7f0a0081;
        @DimenRes
        public static final int abc_text_size_button_material=0x7f0a0082;
        @DimenRes
        public static final int abc_text_size_caption_material=0x7f0a0083;
        @DimenRes
        public static final int abc_text_size_display_1_material=0x7f0a0084;
        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f0a0085;
        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f0a0086;
        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f0a0087;
        @DimenRes
        public static final int abc_text_size_headline_material=0x7f0a0088;
        @DimenRes
        public static final int abc_text_size_large_material=0x7f0a0089;
        @DimenRes
        public static final int abc_text_size_medium_material=0x7f0a008a;
        @DimenRes
        public static final int abc_text_size_menu_header_material=0x7f0a008b;
        @DimenRes
        public static final int abc_text_size_menu_material=0x7f0a008c;
        @DimenRes
        public static final int abc_text_size_small_material=0x7f0a008d;
        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f0a008e;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f0a0003;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f0a008f;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f0a0004;
        /**
         * account_qr_size is the first non-abc_ entry, and its value (0x7f0a001d) lies in the same
         * low range as several abc_ entries. This again shows the numeric ranges are not grouped
         * by name prefix.
         */
        @DimenRes
        public static final int account_qr_size=0x7f0a001d;
        @DimenRes
        public static final int activity_horizontal_margin=0x7f0a0090;
        @DimenRes
        public static final int activity_vertical_margin=0x7f0a0091;
        @DimenRes
        public static final int ad_auto_layout_margin_top=0x7f0a000c;
        @DimenRes
        public static final int app_theme_action_bar_size=0x7f0a0092;
        @DimenRes
        public static final int call_advanced_buttons_margin=0x7f0a001e;
        @DimenRes
        public static final int call_advanced_buttons_margin_right=0x7f0a000d;
        @DimenRes
        public static final int call_advanced_buttons_size=0x7f0a0093;
        @DimenRes
        public static final int call_buttons_first_line_margin_bottom=0x7f0a001f;
        @DimenRes
        public static final int call_combo_button_margin_bottom=0x7f0a0020;
        @DimenRes
        public static final int call_float_margin_right=0x7f0a0094;
        @DimenRes
        public static final int call_float_margin_top=0x7f0a0095;
        @DimenRes
        public static final int call_im_message_button_height=0x7f0a0096;
        @DimenRes
        public static final int call_im_message_button_margin_top=0x7f0a0021;
        @DimenRes
        public static final int call_im_message_button_width=0x7f0a0097;
        @DimenRes
        public static final int call_im_message_edittext_height=0x7f0a0022;
        @DimenRes
        public static final int call_im_message_radio_button_margin_left=0x7f0a0023;
        @DimenRes
        public static final int call_incoming_gap_size=0x7f0a0098;
        @DimenRes
        public static final int call_incoming_height=0x7f0a0099;
        @DimenRes
        public static final int call_incoming_layout_width=0x7f0a009a;
        @DimenRes
        public static final int call_incoming_margin_left=0x7f0a009b;
        @DimenRes
        public static final int call_incoming_margin_right=0x7f0a009c;
        @DimenRes
        public static final int call_large_circle_button_size=0x7f0a009d;
        @DimenRes
        public static final int call_large_horizontal_margin=0x7f0a0024;
        @DimenRes
        public static final int call_large_text_size=0x7f0a009e;
        @DimenRes
        public static final int call_log_item_date_margin_right=0x7f0a0025;
        @DimenRes
        public static final int call_log_item_height=0x7f0a0026;
        @DimenRes
        public static final int call_log_item_width=0x7f0a0027;
        @DimenRes
        public static final int call_operation_layer_user_top_normal=0x7f0a009f;
        @DimenRes
        public static final int call_small_circle_button_size=0x7f0a00a0;
        @DimenRes
        public static final int call_sub_operation_height=0x7f0a00a1;
        @DimenRes
        public static final int call_text_margin_top=0x7f0a00a2;
        @DimenRes
        public static final int call_text_size=0x7f0a00a3;
        @DimenRes
        public static final int call_video_color_selector=0x7f0a0028;
        @DimenRes
        public static final int call_video_eraser_stroke_seek_bar=0x7f0a0029;
        @DimenRes
        public static final int call_video_sticker_selector=0x7f0a002a;
        @DimenRes
        public static final int call_video_stroke_seek_bar=0x7f0a002b;
        @DimenRes
        public static final int call_voice_color_selector=0x7f0a002c;
        @DimenRes
        public static final int call_voice_eraser_stroke_seek_bar=0x7f0a002d;
        @DimenRes
        public static final int call_voice_sticker_selector=0x7f0a002e;
        @DimenRes
        public static final int call_voice_stroke_seek_bar=0x7f0a002f;
        @DimenRes
        public static final int cardview_compat_inset_shadow=0x7f0a00a4;
        @DimenRes
        public static final int cardview_default_elevation=0x7f0a00a5;
        @DimenRes
        public static final int cardview_default_radius=0x7f0a00a6;
        @DimenRes
        public static final int cav_text_size_for_size_40dp=0x7f0a00a7;
        @DimenRes
        public static final int cav_text_size_for_size_53dp=0x7f0a00a8;
        @DimenRes
        public static final int color_palette_radius=0x7f0a00a9;
        @DimenRes
        public static final int color_selector_radius=0x7f0a00aa;
        @DimenRes
        public static final int color_selector_width=0x7f0a00ab;
        @DimenRes
        public static final int default_circle_indicator_radius=0x7f0a00ac;
        @DimenRes
        public static final int default_circle_indicator_stroke_width=0x7f0a00ad;
        @DimenRes
        public static final int design_appbar_elevation=0x7f0a00ae;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=0x7f0a00af;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=0x7f0a00b0;
        @DimenRes
        public static final int design_bottom_navigation_elevation=0x7f0a00b1;
        @DimenRes
        public static final int design_bottom_navigation_height=0x7f0a00b2;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=0x7f0a00b3;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=0x7f0a00b4;
        @DimenRes
        public static final int design_bottom_navigation_margin=0x7f0a00b5;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=0x7f0a00b6;
        @DimenRes
        public static final int design_bottom_navigation_text_size=0x7f0a00b7;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=0x7f0a00b8;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=0x7f0a00b9;
        @DimenRes
        public static final int design_fab_border_width=0x7f0a00ba;
        @DimenRes
        public static final int design_fab_elevation=0x7f0a00bb;
        @DimenRes
        public static final int design_fab_image_size=0x7f0a00bc;
        @DimenRes
        public static final int design_fab_size_mini=0x7f0a00bd;
        @DimenRes
        public static final int design_fab_size_normal=0x7f0a00be;
        @DimenRes
        public static final int design_fab_translation_z_pressed=0x7f0a00bf;
        @DimenRes
        public static final int design_navigation_elevation=0x7f0a00c0;
        @DimenRes
        public static final int design_navigation_icon_padding=0x7f0a00c1;
        @DimenRes
        public static final int design_navigation_icon_size=0x7f0a00c2;
        @DimenRes
        public static final int design_navigation_max_width=0x7f0a0030;
        @DimenRes
        public static final int design_navigation_padding_bottom=0x7f0a00c3;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=0x7f0a00c4;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=0x7f0a0031;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=0x7f0a0032;
        @DimenRes
        public static final int design_snackbar_elevation=0x7f0a00c5;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=0x7f0a0033;
        @DimenRes
        public static final int design_snackbar_max_width=0x7f0a0034;
        @DimenRes
        public static final int design_snackbar_min_width=0x7f0a0035;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=0x7f0a00c6;
        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f0a00c7;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f0a0036;
        @DimenRes
        public static final int design_snackbar_text_size=0x7f0a00c8;
        @DimenRes
        public static final int design_tab_max_width=0x7f0a00c9;
        @DimenRes
        public static final int design_tab_scrollable_min_width=0x7f0a0037;
        @DimenRes
        public static final int design_tab_text_size=0x7f0a00ca;
        @DimenRes
        public static final int design_tab_text_size_2line=0x7f0a00cb;
        @DimenRes
        public static final int dialpad_digit_text_size=0x7f0a00cc;
        @DimenRes
        public static final int dialpad_letters_text_size=0x7f0a00cd;
        @DimenRes
        public static final int dialpad_plus_text_size=0x7f0a00ce;
        @DimenRes
        public static final int dialpad_pound_text_size=0x7f0a00cf;
        @DimenRes
        public static final int dialpad_star_text_size=0x7f0a00d0;
        @DimenRes
        public static final int dimens_actionBar_height=0x7f0a00d1;
        @DimenRes
        public static final int dimens_actionBar_titleSize=0x7f0a00d2;
        @DimenRes
        public static final int dimens_primary_text=0x7f0a00d3;
        @DimenRes
        public static final int dimens_secondary_text=0x7f0a00d4;
        @DimenRes
        public static final int dimens_setting_item_height=0x7f0a00d5;
        @DimenRes
        public static final int dimens_setting_item_padding_left=0x7f0a00d6;
        @DimenRes
        public static final int dimens_setting_item_padding_right=0x7f0a00d7;
        @DimenRes
        public static final int disabled_alpha_material_dark=0x7f0a00d8;
        @DimenRes
        public static final int disabled_alpha_material_light=0x7f0a00d9;
        @DimenRes
        public static final int doodle_floating_sticker_default_size=0x7f0a00da;
        @DimenRes
        public static final int doodle_floating_sticker_padding=0x7f0a00db;
        @DimenRes
        public static final int doodle_layout_margin_right=0x7f0a000e;
        @DimenRes
        public static final int doodle_layout_margin_top=0x7f0a0038;
        @DimenRes
        public static final int doodle_seekbar_margin_right=0x7f0a000f;
        @DimenRes
        public static final int doodle_sticker_emoji_default_text_size=0x7f0a00dc;
        @DimenRes
        public static final int doodle_sticker_emoji_max_size=0x7f0a00dd;
        @DimenRes
        public static final int doodle_sticker_emoji_max_text_size=0x7f0a00de;
        @DimenRes
        public static final int doodle_sticker_emoji_min_size=0x7f0a00df;
        @DimenRes
        public static final int doodle_sticker_height_armman=0x7f0a00e0;
        @DimenRes
        public static final int doodle_sticker_height_blackman=0x7f0a00e1;
        @DimenRes
        public static final int doodle_sticker_height_cat=0x7f0a00e2;
        @DimenRes
        public static final int doodle_sticker_height_cry=0x7f0a00e3;
        @DimenRes
        public static final int doodle_sticker_height_dog=0x7f0a00e4;
        @DimenRes
        public static final int doodle_sticker_height_grassonhead=0x7f0a00e5;
        @DimenRes
        public static final int doodle_sticker_height_greenman=0x7f0a00e6;
        @DimenRes
        public static final int doodle_sticker_height_hearteyes=0x7f0a00e7;
        @DimenRes
        public static final int doodle_sticker_height_pig=0x7f0a00e8;
        @DimenRes
        public static final int doodle_sticker_height_purpleman=0x7f0a00e9;
        @DimenRes
        public static final int doodle_sticker_height_rabbit=0x7f0a00ea;
        @DimenRes
        public static final int doodle_sticker_height_redlips=0x7f0a00eb;
        @DimenRes
        public static final int doodle_sticker_height_sunglass=0x7f0a00ec;
        @DimenRes
        public static final int doodle_sticker_height_superman=0x7f0a00ed;
        @DimenRes
        public static final int doodle_sticker_height_tongue=0x7f0a00ee;
        @DimenRes
        public static final int doodle_sticker_padding=0x7f0a00ef;
        @DimenRes
        public static final int doodle_sticker_size=0x7f0a00f0;
        @DimenRes
        public static final int doodle_sticker_width_armman=0x7f0a00f1;
        @DimenRes
        public static final int doodle_sticker_width_blackman=0x7f0a00f2;
        @DimenRes
        public static final int doodle_sticker_width_cat=0x7f0a00f3;
        @DimenRes
        public static final int doodle_sticker_width_cry=0x7f0a00f4;
        @DimenRes
        public static final int doodle_sticker_width_dog=0x7f0a00f5;
        @DimenRes
        public static final int doodle_sticker_width_grassonhead=0x7f0a00f6;
        @DimenRes
        public static final int doodle_sticker_width_greenman=0x7f0a00f7;
        @DimenRes
        public static final int doodle_sticker_width_hearteyes=0x7f0a00f8;
        @DimenRes
        public static final int doodle_sticker_width_pig=0x7f0a00f9;
        @DimenRes
        public static final int doodle_sticker_width_purpleman=0x7f0a00fa;
        @DimenRes
        public static final int doodle_sticker_width_rabbit=0x7f0a00fb;
        @DimenRes
        public static final int doodle_sticker_width_redlips=0x7f0a00fc;
        @DimenRes
        public static final int doodle_sticker_width_sunglass=0x7f0a00fd;
        @DimenRes
        public static final int doodle_sticker_width_superman=0x7f0a00fe;
        @DimenRes
        public static final int doodle_sticker_width_tongue=0x7f0a00ff;
        @DimenRes
        public static final int expanding_entry_card_item_margin_left=0x7f0a0100;
        @DimenRes
        public static final int expanding_entry_card_item_separator_height=0x7f0a0101;
        @DimenRes
        public static final int expanding_entry_card_title_padding=0x7f0a0102;
        @DimenRes
        public static final int expanding_entry_card_title_text_size=0x7f0a0103;
        @DimenRes
        public static final int fab_margin_general=0x7f0a0039;
        @DimenRes
        public static final int fab_margin_left=0x7f0a0010;
        @DimenRes
        public static final int facebook_ads_launch_margin_left=0x7f0a0011;
        @DimenRes
        public static final int facebook_ads_launch_margin_right=0x7f0a0012;
        @DimenRes
        public static final int facebook_ads_logo_launch_height=0x7f0a0013;
        @DimenRes
        public static final int facebook_ads_logo_launch_margin_bottom=0x7f0a0014;
        @DimenRes
        public static final int facebook_ads_logo_launch_width=0x7f0a0015;
        @DimenRes
        public static final int feedback_item_background_radius_size=0x7f0a0104;
        @DimenRes
        public static final int friend_item_height=0x7f0a003a;
        @DimenRes
        public static final int game_get_ready_margin_bottom=0x7f0a003b;
        @DimenRes
        public static final int game_ranking_item_height=0x7f0a0105;
        @DimenRes
        public static final int google_ads_margin_top=0x7f0a0106;
        @DimenRes
        public static final int google_ads_next_margin_top=0x7f0a0107;
        @DimenRes
        public static final int group_call_conference_item_thumb_margin_top=0x7f0a003c;
        @DimenRes
        public static final int group_call_conference_item_width=0x7f0a003d;
        @DimenRes
        public static final int group_chat_recycler_view_bottom_whitespace=0x7f0a0108;
        @DimenRes
        public static final int highlight_alpha_material_colored=0x7f0a0109;
        @DimenRes
        public static final int highlight_alpha_material_dark=0x7f0a010a;
        @DimenRes
        public static final int highlight_alpha_material_light=0x7f0a010b;
        @DimenRes
        public static final int hint_alpha_material_dark=0x7f0a010c;
        @DimenRes
        public static final int hint_alpha_material_light=0x7f0a010d;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark=0x7f0a010e;
        @DimenRes
        public static final int hint_pressed_alpha_material_light=0x7f0a010f;
        @DimenRes
        public static final int history_recycler_view_blank_bottom_height=0x7f0a0110;
        /**
         * The two hms_ fields close the block at 0x7f0a0111 and 0x7f0a0112, the highest values
         * shown. Do not assume a field added after them would receive the next number.
         */
        @DimenRes
        public static final int hms_dialog_padding=0x7f0a0111;
        @DimenRes
        public static final int hms_textview_jump_size=0x7f0a0112;

        /**
         * Ids here resolve through getDimension, getDimensionPixelOffset or getDimensionPixelSize.
         * getDimension returns float pixels. getDimensionPixelOffset truncates to int.
         * getDimensionPixelSize rounds to int and turns any nonzero size smaller than one pixel into
         * 1. Worked example: a dimension of 0.4px gives 0 from the offset call and 1 from the size
         * call. A dimension of 2.6px gives 2 and 3.
         */

        @DimenRes
        public static final int image_share_close_button_margin=0x7f0a003e;
        @DimenRes
        public static final int image_share_doodle_switch_margin_right=0x7f0a003f;
        @DimenRes
        public static final int image_share_doodle_switch_margin_top=0x7f0a0040;
        @DimenRes
        public static final int info_fragment_group_voice_call_button_width=0x7f0a0113;
        @DimenRes
        public static final int item_media_width=0x7f0a0114;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0a0115;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0a0116;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity=0x7f0a0117;
        /**
         * left_fragment_width uses entry 0x0016 while the names around it use 0x0113 and up.
         * Dimension entries, like color entries, are not numbered in name order.
         */
        @DimenRes
        public static final int left_fragment_width=0x7f0a0016;
        @DimenRes
        public static final int login_layout_margin_top=0x7f0a0041;
        @DimenRes
        public static final int navigation_icon_padding=0x7f0a0017;
        @DimenRes
        public static final int navigation_margin_bottom=0x7f0a0018;
        @DimenRes
        public static final int normal_layout_width=0x7f0a0118;
        @DimenRes
        public static final int notification_action_icon_size=0x7f0a0119;
        @DimenRes
        public static final int notification_action_text_size=0x7f0a011a;
        @DimenRes
        public static final int notification_big_circle_margin=0x7f0a011b;
        /**
         * Entries in this run drop to 0x0051..0x0055 between neighbours in the 0x011b..0x011f
         * range. Keep each value exactly as the resource table assigns it rather than renumbering
         * for tidiness. A stale or edited value resolves to a different dimension or throws
         * Resources.NotFoundException.
         */
        @DimenRes
        public static final int notification_content_margin_start=0x7f0a0053;
        @DimenRes
        public static final int notification_large_icon_height=0x7f0a011c;
        @DimenRes
        public static final int notification_large_icon_size=0x7f0a011d;
        @DimenRes
        public static final int notification_large_icon_width=0x7f0a011e;
        @DimenRes
        public static final int notification_main_column_padding_top=0x7f0a0054;
        @DimenRes
        public static final int notification_media_narrow_margin=0x7f0a0055;
        @DimenRes
        public static final int notification_right_icon_size=0x7f0a011f;
        @DimenRes
        public static final int notification_right_side_padding_top=0x7f0a0051;
        @DimenRes
        public static final int notification_small_icon_background_padding=0x7f0a0120;
        @DimenRes
        public static final int notification_small_icon_size_as_large=0x7f0a0121;
        @DimenRes
        public static final int notification_subtext_size=0x7f0a0122;
        @DimenRes
        public static final int notification_top_pad=0x7f0a0123;
        @DimenRes
        public static final int notification_top_pad_large_text=0x7f0a0124;
        @DimenRes
        public static final int operation_layer_advanced_buttons_container_margin_top=0x7f0a0042;
        @DimenRes
        public static final int preference_icon_minWidth=0x7f0a0125;
        @DimenRes
        public static final int preference_seekbar_padding_end=0x7f0a0126;
        @DimenRes
        public static final int preference_seekbar_padding_start=0x7f0a0127;
        @DimenRes
        public static final int preference_seekbar_value_width=0x7f0a0128;
        @DimenRes
        public static final int raised_button_corner=0x7f0a0129;
        @DimenRes
        public static final int recollection_corner_size=0x7f0a012a;
        @DimenRes
        public static final int recollection_margin=0x7f0a012b;
        @DimenRes
        public static final int scan_qr_add_friend_text_margin_top=0x7f0a0043;
        @DimenRes
        public static final int scan_qr_add_friend_text_max_width=0x7f0a0044;
        @DimenRes
        public static final int scan_qr_add_friend_text_size=0x7f0a0045;
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_margin_top=0x7f0a0046;
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_max_width=0x7f0a0047;
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_size=0x7f0a0048;
        @DimenRes
        public static final int scan_qr_code_width=0x7f0a0049;
        @DimenRes
        public static final int scan_qr_frame_thickness=0x7f0a012c;
        @DimenRes
        public static final int scan_qr_frame_width=0x7f0a012d;
        @DimenRes
        public static final int scan_qr_max_size=0x7f0a004a;
        @DimenRes
        public static final int scan_qr_min_size=0x7f0a004b;
        @DimenRes
        public static final int scan_qr_nickname_margin_bottom=0x7f0a004c;
        @DimenRes
        public static final int scan_qr_nickname_margin_top=0x7f0a004d;
        @DimenRes
        public static final int scan_qr_nickname_text_size=0x7f0a004e;
        @DimenRes
        public static final int scan_qr_size=0x7f0a004f;
        @DimenRes
        public static final int snacky_icon_padding=0x7f0a012e;
        @DimenRes
        public static final int span_text_view_corner=0x7f0a012f;
        @DimenRes
        public static final int sticker_recycler_width=0x7f0a0130;
        @DimenRes
        public static final int tab_layout_margin_left=0x7f0a0131;
        @DimenRes
        public static final int tab_layout_width=0x7f0a0132;
        /**
         * theme_padding ends the list but holds entry 0x0050, lower than most fields above it. The
         * last field is not the highest id, so nothing should treat this value as an upper bound
         * for the dimen range.
         */
        @DimenRes
        public static final int theme_padding=0x7f0a0050;
    }

    /**
     * Every id in this class has type byte 0x0e, and every id in dimen has type byte 0x0a. This
     * follows the Android 0xPPTTEEEE layout of package, type and entry. An id placed under the
     * wrong nested class still compiles, but resolving it as the wrong type fails at runtime.
     * Within one type no two fields may share a value, or two names would resolve to the same
     * resource.
     */
    public static final class color {
        @ColorRes
        public static final int BgItem=0x7f0e0002;
        @ColorRes
        public static final int BgRv=0x7f0e0003;
        @ColorRes
        public static final int BgRvFileDivider=0x7f0e0004;
        @ColorRes
        public static final int BgToolBar=0x7f0e0005;
        @ColorRes
        public static final int ShadowItem=0x7f0e0006;
        /**
         * Entries from here jump to 0x0130 and up, while the very next name below uses entry
         * 0x0007. Entry numbers do not follow name order, so never derive an id from a neighbour's
         * value plus one.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f0e0130;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f0e0131;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material=0x7f0e0132;
        @ColorRes
        public static final int abc_btn_colored_text_material=0x7f0e0133;
        @ColorRes
        public static final int abc_color_highlight_material=0x7f0e0134;
        @ColorRes
        public static final int abc_hint_foreground_material_dark=0x7f0e0135;
        @ColorRes
        public static final int abc_hint_foreground_material_light=0x7f0e0136;
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f0e0007;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f0e0137;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f0e0138;
        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f0e0139;
        @ColorRes
        public static final int abc_primary_text_material_light=0x7f0e013a;
        @ColorRes
        public static final int abc_search_url_text=0x7f0e013b;
        @ColorRes
        public static final int abc_search_url_text_normal=0x7f0e0008;
        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f0e0009;
        @ColorRes
        public static final int abc_search_url_text_selected=0x7f0e000a;
        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f0e013c;
        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f0e013d;
        @ColorRes
        public static final int abc_tint_btn_checkable=0x7f0e013e;
        @ColorRes
        public static final int abc_tint_default=0x7f0e013f;
        @ColorRes
        public static final int abc_tint_edittext=0x7f0e0140;
        @ColorRes
        public static final int abc_tint_seek_thumb=0x7f0e0141;
        @ColorRes
        public static final int abc_tint_spinner=0x7f0e0142;
        @ColorRes
        public static final int abc_tint_switch_thumb=0x7f0e0143;
        @ColorRes
        public static final int abc_tint_switch_track=0x7f0e0144;
        @ColorRes
        public static final int about_text_color=0x7f0e000b;
        @ColorRes
        public static final int accent_material_dark=0x7f0e000c;
        @ColorRes
        public static final int accent_material_light=0x7f0e000d;
        @ColorRes
        public static final int accountkit_secondary_color=0x7f0e000e;
        @ColorRes
        public static final int ad_background=0x7f0e000f;
        @ColorRes
        public static final int ad_close_background_color=0x7f0e0010;
        @ColorRes
        public static final int app_dividing_line=0x7f0e0011;
        @ColorRes
        public static final int app_page_bg=0x7f0e0012;
        @ColorRes
        public static final int app_theme_action_menu_text=0x7f0e0145;
        @ColorRes
        public static final int app_theme_actionbar_background=0x7f0e0013;
        @ColorRes
        public static final int app_theme_actionbar_text_color=0x7f0e0014;
        @ColorRes
        public static final int app_theme_actionbar_text_color_disabled=0x7f0e0015;
        @ColorRes
        public static final int app_theme_tab_color=0x7f0e0016;
        @ColorRes
        public static final int app_theme_text_color=0x7f0e0017;
        @ColorRes
        public static final int app_toolBar_world=0x7f0e0018;
        /**
         * Names sort as strings, so avatar_background_color10 (0x7f0e001a) comes directly after
         * avatar_background_color1 (0x7f0e0019), and avatar_background_color2 is 0x7f0e001f. The
         * id for color n cannot be computed as color1 plus n minus 1. Code that picks one of these
         * by number needs an explicit table of the fields.
         */
        @ColorRes
        public static final int avatar_background_color1=0x7f0e0019;
        @ColorRes
        public static final int avatar_background_color10=0x7f0e001a;
        @ColorRes
        public static final int avatar_background_color11=0x7f0e001b;
        @ColorRes
        public static final int avatar_background_color12=0x7f0e001c;
        @ColorRes
        public static final int avatar_background_color13=0x7f0e001d;
        @ColorRes
        public static final int avatar_background_color14=0x7f0e001e;
        @ColorRes
        public static final int avatar_background_color2=0x7f0e001f;
        @ColorRes
        public static final int avatar_background_color3=0x7f0e0020;
        @ColorRes
        public static final int avatar_background_color4=0x7f0e0021;
        @ColorRes
        public static final int avatar_background_color5=0x7f0e0022;
        @ColorRes
        public static final int avatar_background_color6=0x7f0e0023;
        @ColorRes
        public static final int avatar_background_color7=0x7f0e0024;
        @ColorRes
        public static final int avatar_background_color8=0x7f0e0025;
        @ColorRes
        public static final int avatar_background_color9=0x7f0e0026;
        @ColorRes
        public static final int background=0x7f0e0027;
        /**
         * background_content holds entry 0x0000 even though many names sort before it. The lowest
         * entry number says nothing about where a name falls in the list.
         */
        @ColorRes
        public static final int background_content=0x7f0e0000;
        @ColorRes
        public static final int background_floating_material_dark=0x7f0e0028;
        @ColorRes
        public static final int background_floating_material_light=0x7f0e0029;
        @ColorRes
        public static final int background_group_chat=0x7f0e002a;
        @ColorRes
        public static final int background_material_dark=0x7f0e002b;
        @ColorRes
        public static final int background_material_light=0x7f0e002c;
        @ColorRes
        public static final int base=0x7f0e002d;
        @ColorRes
        public static final int black_translucent=0x7f0e002e;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f0e002f;
        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f0e0030;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f0e0031;
        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f0e0032;
        @ColorRes
        public static final int bright_foreground_material_dark=0x7f0e0033;
        @ColorRes
        public static final int bright_foreground_material_light=0x7f0e0034;
        @ColorRes
        public static final int button_material_dark=0x7f0e0035;
        @ColorRes
        public static final int button_material_light=0x7f0e0036;
        @ColorRes
        public static final int call_bg_mask_color=0x7f0e0037;
        @ColorRes
        public static final int call_btn_text_color=0x7f0e0038;
        @ColorRes
        public static final int call_btn_text_disabled_color=0x7f0e0039;
        @ColorRes
        public static final int call_button_text=0x7f0e0146;
        @ColorRes
        public static final int call_conference_item_bg_pressed_color=0x7f0e003a;
        @ColorRes
        public static final int call_float_bg_color=0x7f0e003b;
        @ColorRes
        public static final int call_float_text_color=0x7f0e003c;
        @ColorRes
        public static final int call_incoming_answer_bg_normal_color=0x7f0e003d;
        @ColorRes
        public static final int call_incoming_answer_bg_pressed_color=0x7f0e003e;
        @ColorRes
        public static final int call_incoming_answer_bg_selected_color=0x7f0e003f;
        @ColorRes
        public static final int call_incoming_bg_anim_color=0x7f0e0040;
        @ColorRes
        public static final int call_incoming_bg_slide_color=0x7f0e0041;
        @ColorRes
        public static final int call_incoming_decline_bg_normal_color=0x7f0e0042;
        @ColorRes
        public static final int call_incoming_decline_bg_pressed_color=0x7f0e0043;
        @ColorRes
        public static final int call_log_item_background=0x7f0e0044;
        @ColorRes
        public static final int call_log_item_background_pressed=0x7f0e0045;
        @ColorRes
        public static final int call_log_item_background_selected=0x7f0e0046;
        @ColorRes
        public static final int call_log_item_button_pressed=0x7f0e0047;
        @ColorRes
        public static final int call_log_item_date_text_color=0x7f0e0048;
        @ColorRes
        public static final int call_log_item_name_missed_text_color=0x7f0e0049;
        @ColorRes
        public static final int call_log_item_name_text_color=0x7f0e004a;
        @ColorRes
        public static final int call_log_item_time_text_color=0x7f0e004b;
        @ColorRes
        public static final int call_menu_default_bg_disabled_color=0x7f0e004c;
        @ColorRes
        public static final int call_menu_default_bg_normal_color=0x7f0e004d;
        @ColorRes
        public static final int call_menu_default_bg_pressed_color=0x7f0e004e;
        @ColorRes
        public static final int call_menu_default_bg_selected_color=0x7f0e004f;
        @ColorRes
        public static final int call_menu_default_bg_video_normal_color=0x7f0e0050;
        @ColorRes
        public static final int call_menu_default_disabled_stroke_color=0x7f0e0051;
        @ColorRes
        public static final int call_menu_default_stroke_color=0x7f0e0052;
        @ColorRes
        public static final int call_menu_end_bg_disabled_color=0x7f0e0053;
        @ColorRes
        public static final int call_menu_end_bg_normal_color=0x7f0e0054;
        @ColorRes
        public static final int call_menu_end_bg_pressed_color=0x7f0e0055;
        @ColorRes
        public static final int call_menu_redial_bg_disabled_color=0x7f0e0056;
        @ColorRes
        public static final int call_menu_redial_bg_normal_color=0x7f0e0057;
        @ColorRes
        public static final int call_menu_redial_bg_pressed_color=0x7f0e0058;
        @ColorRes
        public static final int call_name=0x7f0e0059;
        @ColorRes
        public static final int call_poor_network_bg=0x7f0e005a;
        @ColorRes
        public static final int call_state=0x7f0e005b;
        @ColorRes
        public static final int call_video_paused_txt=0x7f0e005c;
        @ColorRes
        public static final int card_view_disabled_color=0x7f0e005d;
        @ColorRes
        public static final int card_view_text=0x7f0e0147;
        @ColorRes
        public static final int cardview_dark_background=0x7f0e005e;
        @ColorRes
        public static final int cardview_light_background=0x7f0e005f;
        @ColorRes
        public static final int cardview_shadow_end_color=0x7f0e0060;
        @ColorRes
        public static final int cardview_shadow_start_color=0x7f0e0061;
        @ColorRes
        public static final int circel_button_background=0x7f0e0148;
        @ColorRes
        public static final int color_666666=0x7f0e0062;
        @ColorRes
        public static final int color_divider=0x7f0e0063;
        @ColorRes
        public static final int conv_background=0x7f0e0064;
        @ColorRes
        public static final int country_name_text_color=0x7f0e0065;
        @ColorRes
        public static final int countrycode_item_background=0x7f0e0066;
        @ColorRes
        public static final int countrycode_item_background_pressed=0x7f0e0067;
        @ColorRes
        public static final int countrycode_item_country_code_text_color=0x7f0e0068;
        @ColorRes
        public static final int countrycode_item_text_color=0x7f0e0069;
        @ColorRes
        public static final int daily_background=0x7f0e006a;
        @ColorRes
        public static final int daily_item_background1=0x7f0e006b;
        @ColorRes
        public static final int daily_item_background2=0x7f0e006c;
        @ColorRes
        public static final int daily_item_background3=0x7f0e006d;
        @ColorRes
        public static final int daily_item_background4=0x7f0e006e;
        @ColorRes
        public static final int daily_item_background5=0x7f0e006f;
        @ColorRes
        public static final int daily_item_background6=0x7f0e0070;
        @ColorRes
        public static final int daily_item_shadow=0x7f0e0071;
        @ColorRes
        public static final int default_circle_indicator_fill_color=0x7f0e0072;
        @ColorRes
        public static final int default_circle_indicator_page_color=0x7f0e0073;
        @ColorRes
        public static final int default_circle_indicator_stroke_color=0x7f0e0074;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color=0x7f0e0075;
        @ColorRes
        public static final int design_error=0x7f0e0149;
        @ColorRes
        public static final int design_fab_shadow_end_color=0x7f0e0076;
        @ColorRes
        public static final int design_fab_shadow_mid_color=0x7f0e0077;
        @ColorRes
        public static final int design_fab_shadow_start_color=0x7f0e0078;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color=0x7f0e0079;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color=0x7f0e007a;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color=0x7f0e007b;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color=0x7f0e007c;
        @ColorRes
        public static final int design_snackbar_background_color=0x7f0e007d;
        @ColorRes
        public static final int design_textinput_error_color_dark=0x7f0e007e;
        @ColorRes
        public static final int design_textinput_error_color_light=0x7f0e007f;
        @ColorRes
        public static final int design_tint_password_toggle=0x7f0e014a;
        @ColorRes
        public static final int dialpad_background=0x7f0e0080;
        @ColorRes
        public static final int dialpad_digit_text_color=0x7f0e0081;
        @ColorRes
        public static final int dialpad_key_background=0x7f0e0082;
        @ColorRes
        public static final int dialpad_key_background_pressed=0x7f0e0083;
        @ColorRes
        public static final int dialpad_letters_text_color=0x7f0e0084;
        @ColorRes
        public static final int dialpad_txt_text_color=0x7f0e0085;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark=0x7f0e0086;
        @ColorRes
        public static final int dim_foreground_disabled_material_light=0x7f0e0087;
        @ColorRes
        public static final int dim_foreground_material_dark=0x7f0e0088;
        @ColorRes
        public static final int dim_foreground_material_light=0x7f0e0089;
        @ColorRes
        public static final int empty_view_text_color=0x7f0e008a;
        @ColorRes
        public static final int encounter_problem_text=0x7f0e014b;
        @ColorRes
        public static final int family_add_member_pressed_color=0x7f0e008b;
        @ColorRes
        public static final int feedback_item_bg_color=0x7f0e008c;
        @ColorRes
        public static final int feedback_item_bg_color_pressed=0x7f0e008d;
        @ColorRes
        public static final int feedback_item_text_color=0x7f0e008e;
        @ColorRes
        public static final int foreground_material_dark=0x7f0e008f;
        @ColorRes
        public static final int foreground_material_light=0x7f0e0090;
        @ColorRes
        public static final int friend_invite_button_color=0x7f0e0091;
        @ColorRes
        public static final int fun_tab_selected_text_color=0x7f0e0092;
        @ColorRes
        public static final int fun_tab_text_color=0x7f0e0093;
        @ColorRes
        public static final int game_ranking_name_color=0x7f0e0094;
        @ColorRes
        public static final int google_ad_background=0x7f0e0095;
        @ColorRes
        public static final int group_call_invite_ignore=0x7f0e0096;
        @ColorRes
        public static final int group_call_invite_join=0x7f0e0097;
        @ColorRes
        public static final int group_conference_call_background=0x7f0e0098;
        @ColorRes
        public static final int group_detail_divider=0x7f0e0099;
        @ColorRes
        public static final int group_name_bg=0x7f0e009a;
        @ColorRes
        public static final int highlighted_text_material_dark=0x7f0e009b;
        @ColorRes
        public static final int highlighted_text_material_light=0x7f0e009c;
        @ColorRes
        public static final int hms_background=0x7f0e009d;
        @ColorRes
        public static final int hms_black=0x7f0e009e;
        @ColorRes
        public static final int im_card_gray=0x7f0e009f;
        @ColorRes
        public static final int im_info_gray=0x7f0e00a0;
        @ColorRes
        public static final int im_voice_gray=0x7f0e00a1;
        @ColorRes
        public static final int invite_select_handle_background_pressed=0x7f0e00a2;
        @ColorRes
        public static final int cyvabex_plus_content_text_color=0x7f0e00a3;
        @ColorRes
        public static final int cyvabex_plus_text_color=0x7f0e00a4;
        @ColorRes
        public static final int launch_login_text_color=0x7f0e00a5;
        @ColorRes
        public static final int launch_text_color=0x7f0e00a6;
        @ColorRes
        public static final int list_item_header_divider_color=0x7f0e00a7;
        @ColorRes
        public static final int list_item_header_text_color=0x7f0e00a8;
        @ColorRes
        public static final int login_btn_next=0x7f0e00a9;
        @ColorRes
        public static final int login_btn_next_pressed=0x7f0e00aa;
        @ColorRes
        public static final int login_btn_next_text_color=0x7f0e00ab;
        @ColorRes
        public static final int login_btn_next_text_color_disabled=0x7f0e00ac;
        @ColorRes
        public static final int login_button_text=0x7f0e014c;
        @ColorRes
        public static final int login_divider_color=0x7f0e00ad;
        @ColorRes
        public static final int login_edt_number_text_color=0x7f0e00ae;
        @ColorRes
        public static final int login_facebook_text_color=0x7f0e00af;
        @ColorRes
        public static final int login_password_hint_text_color=0x7f0e00b0;
        @ColorRes
        public static final int material_blue_grey_800=0x7f0e00b1;
        @ColorRes
        public static final int material_blue_grey_900=0x7f0e00b2;
        @ColorRes
        public static final int material_blue_grey_950=0x7f0e00b3;
        @ColorRes
        public static final int material_deep_teal_200=0x7f0e00b4;
        @ColorRes
        public static final int material_deep_teal_500=0x7f0e00b5;
        @ColorRes
        public static final int material_grey_100=0x7f0e00b6;
        @ColorRes
        public static final int material_grey_300=0x7f0e00b7;
        @ColorRes
        public static final int material_grey_50=0x7f0e00b8;
        @ColorRes
        public static final int material_grey_600=0x7f0e00b9;
        @ColorRes
        public static final int material_grey_800=0x7f0e00ba;
        @ColorRes
        public static final int material_grey_850=0x7f0e00bb;
        @ColorRes
        public static final int material_grey_900=0x7f0e00bc;
        @ColorRes
        public static final int message_count_bg=0x7f0e00bd;
        @ColorRes
        public static final int no_ad_button_background=0x7f0e00be;
        /**
         * Entry 0x0001 sits here, far down the alphabetical list. This is another case where
         * position and value are unrelated.
         */
        @ColorRes
        public static final int notification_action_color_filter=0x7f0e0001;
        @ColorRes
        public static final int notification_icon_bg_color=0x7f0e00bf;
        @ColorRes
        public static final int notification_material_background_media_default_color=0x7f0e00c0;
        @ColorRes
        public static final int plus_dialog_default_solid_color=0x7f0e00c1;
        @ColorRes
        public static final int plus_dialog_default_stroke_color=0x7f0e00c2;
        @ColorRes
        public static final int plus_dialog_default_text_color=0x7f0e00c3;
        @ColorRes
        public static final int plus_dialog_disabled_solid_color=0x7f0e00c4;
        @ColorRes
        public static final int plus_dialog_disabled_stroke_color=0x7f0e00c5;
        @ColorRes
        public static final int plus_dialog_disabled_text_color=0x7f0e00c6;
        @ColorRes
        public static final int plus_dialog_highlight_disabled_stroke_color=0x7f0e00c7;
        @ColorRes
        public static final int plus_dialog_highlight_disabled_text_color=0x7f0e00c8;
        @ColorRes
        public static final int plus_dialog_highlight_stroke_color=0x7f0e00c9;
        @ColorRes
        public static final int plus_dialog_highlight_text_color=0x7f0e00ca;
        @ColorRes
        public static final int plus_dialog_item_text=0x7f0e014d;

        /**
         * IDs of color resources, all of shape 0x7f0eEEEE with type byte 0x0e. These are IDs, not ARGB
         * values. They must be resolved through Resources or ContextCompat before drawing. Using one
         * directly as a color gives a wrong, half-transparent color.
         */

        @ColorRes
        public static final int preference_fallback_accent_color = 0x7f0e00cb;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0e00cc;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0e00cd;
        @ColorRes
        public static final int primary_material_dark = 0x7f0e00ce;
        @ColorRes
        public static final int primary_material_light = 0x7f0e00cf;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0e00d0;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0e00d1;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0e00d2;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0e00d3;
        @ColorRes
        public static final int recollection_mask_color = 0x7f0e00d4;
        @ColorRes
        public static final int recollection_toolbar_background = 0x7f0e00d5;
        @ColorRes
        public static final int resend_verificode_color = 0x7f0e00d6;
        @ColorRes
        public static final int resend_verificode_color_disable = 0x7f0e00d7;
        @ColorRes
        public static final int resend_verificode_color_pressed = 0x7f0e00d8;
        /**
         * Out of sequence: 0x014e falls after the run that ends near 0x012f. The same applies to
         * span_text, switch_thumb_material_dark/light, tab_text and the verify_help_*_text entries
         * at 0x014f to 0x0154. Order in this class says nothing about ID order.
         */
        @ColorRes
        public static final int resend_verificode_text = 0x7f0e014e;
        @ColorRes
        public static final int ringtone_lock_text_color = 0x7f0e00d9;
        @ColorRes
        public static final int ripple_material_color = 0x7f0e00da;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0e00db;
        @ColorRes
        public static final int ripple_material_light = 0x7f0e00dc;
        @ColorRes
        public static final int search_hint_text_color = 0x7f0e00dd;
        @ColorRes
        public static final int search_text_color = 0x7f0e00de;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0e00df;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0e00e0;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0e00e1;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0e00e2;
        /**
         * span_text (0x014f) and span_text_view_background (0x00e3) share a prefix but are
         * unrelated entries. Renaming one does not move the other.
         */
        @ColorRes
        public static final int span_text = 0x7f0e014f;
        @ColorRes
        public static final int span_text_view_background = 0x7f0e00e3;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0e00e4;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0e00e5;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0e0150;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0e0151;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0e00e6;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0e00e7;
        @ColorRes
        public static final int tab_text = 0x7f0e0152;
        @ColorRes
        public static final int tab_text_color = 0x7f0e00e8;
        @ColorRes
        public static final int tab_text_color_selected = 0x7f0e00e9;
        @ColorRes
        public static final int text_color_primary = 0x7f0e00ea;
        @ColorRes
        public static final int text_color_secondary = 0x7f0e00eb;
        @ColorRes
        public static final int text_color_secondary_dark_theme = 0x7f0e00ec;
        /**
         * theme_* entries are each a single ID. Switching theme means choosing a different field,
         * not adding an offset to one of these values.
         */
        @ColorRes
        public static final int theme_alpha = 0x7f0e00ed;
        @ColorRes
        public static final int theme_blue_accent_color = 0x7f0e00ee;
        @ColorRes
        public static final int theme_blue_primary = 0x7f0e00ef;
        @ColorRes
        public static final int theme_childrenday_primary = 0x7f0e00f0;
        @ColorRes
        public static final int theme_chinesenewyear_primary = 0x7f0e00f1;
        @ColorRes
        public static final int theme_christmas_primary = 0x7f0e00f2;
        @ColorRes
        public static final int theme_classic_blue_primary = 0x7f0e00f3;
        @ColorRes
        public static final int theme_cyan_accent_color = 0x7f0e00f4;
        @ColorRes
        public static final int theme_cyan_primary = 0x7f0e00f5;
        @ColorRes
        public static final int theme_dark_accent_foreground = 0x7f0e00f6;
        @ColorRes
        public static final int theme_deep_orange_accent_color = 0x7f0e00f7;
        @ColorRes
        public static final int theme_deep_orange_primary = 0x7f0e00f8;
        @ColorRes
        public static final int theme_default_accent_color = 0x7f0e00f9;
        @ColorRes
        public static final int theme_default_accent_ripple = 0x7f0e00fa;
        @ColorRes
        public static final int theme_default_accent_text = 0x7f0e00fb;
        @ColorRes
        public static final int theme_easter_primary = 0x7f0e00fc;
        @ColorRes
        public static final int theme_fab_default_color = 0x7f0e00fd;
        @ColorRes
        public static final int theme_fatherday_accent_color = 0x7f0e00fe;
        @ColorRes
        public static final int theme_fatherday_primary = 0x7f0e00ff;
        @ColorRes
        public static final int theme_fun_family_primary = 0x7f0e0100;
        @ColorRes
        public static final int theme_green_accent_color = 0x7f0e0101;
        @ColorRes
        public static final int theme_green_primary = 0x7f0e0102;
        @ColorRes
        public static final int theme_grey_accent_color = 0x7f0e0103;
        @ColorRes
        public static final int theme_grey_primary = 0x7f0e0104;
        @ColorRes
        public static final int theme_indigo_accent_color = 0x7f0e0105;
        @ColorRes
        public static final int theme_indigo_primary = 0x7f0e0106;
        @ColorRes
        public static final int theme_lavender_accent_color = 0x7f0e0107;
        @ColorRes
        public static final int theme_lavender_primary = 0x7f0e0108;
        @ColorRes
        public static final int theme_light_accent_foreground = 0x7f0e0109;
        @ColorRes
        public static final int theme_light_blue_accent_color = 0x7f0e010a;
        @ColorRes
        public static final int theme_light_blue_primary = 0x7f0e010b;
        @ColorRes
        public static final int theme_magenta_accent_color = 0x7f0e010c;
        @ColorRes
        public static final int theme_magenta_primary = 0x7f0e010d;
        @ColorRes
        public static final int theme_magpie_accent_color = 0x7f0e010e;
        @ColorRes
        public static final int theme_magpie_primary = 0x7f0e010f;
        @ColorRes
        public static final int theme_mint_accent_color = 0x7f0e0110;
        @ColorRes
        public static final int theme_mint_primary = 0x7f0e0111;
        @ColorRes
        public static final int theme_motherday_accent_color = 0x7f0e0112;
        @ColorRes
        public static final int theme_motherday_primary = 0x7f0e0113;
        @ColorRes
        public static final int theme_orange_accent_color = 0x7f0e0114;
        @ColorRes
        public static final int theme_orange_primary = 0x7f0e0115;
        @ColorRes
        public static final int theme_pink_accent_color = 0x7f0e0116;
        @ColorRes
        public static final int theme_pink_primary = 0x7f0e0117;
        @ColorRes
        public static final int theme_summer_accent_color = 0x7f0e0118;
        @ColorRes
        public static final int theme_summer_primary = 0x7f0e0119;
        @ColorRes
        public static final int theme_valentine_primary = 0x7f0e011a;
        @ColorRes
        public static final int theme_year_of_rooster_primary = 0x7f0e011b;
        @ColorRes
        public static final int theme_yellow_accent_color = 0x7f0e011c;
        @ColorRes
        public static final int theme_yellow_primary = 0x7f0e011d;
        @ColorRes
        public static final int unread_count_background = 0x7f0e011e;
        @ColorRes
        public static final int verify_help_background = 0x7f0e011f;
        @ColorRes
        public static final int verify_help_btn_text_color = 0x7f0e0120;
        @ColorRes
        public static final int verify_help_highlight_text = 0x7f0e0153;
        @ColorRes
        public static final int verify_help_highlight_text_color = 0x7f0e0121;
        @ColorRes
        public static final int verify_help_highlight_text_color_disabled = 0x7f0e0122;
        @ColorRes
        public static final int verify_help_normal_text = 0x7f0e0154;
        @ColorRes
        public static final int verify_help_primary_text_color = 0x7f0e0123;
        @ColorRes
        public static final int verify_help_secondary_text_color = 0x7f0e0124;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color = 0x7f0e0125;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color_disabled = 0x7f0e0126;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color_pressed = 0x7f0e0127;
        @ColorRes
        public static final int verify_help_white_btn_bg_color = 0x7f0e0128;
        @ColorRes
        public static final int verify_help_white_btn_bg_color_pressed = 0x7f0e0129;
        @ColorRes
        public static final int verify_help_white_text_color = 0x7f0e012a;
        /**
         * Worked hazard: white is 0x7f0e012b. Taken as ARGB, that reads as alpha 0x7f, red 0x0e,
         * green 0x01, blue 0x2b, which is a dim, half-transparent blue and not white. Always
         * resolve it first.
         */
        @ColorRes
        public static final int white = 0x7f0e012b;
        /**
         * The zxing_* colors are plain package-local IDs like the rest. Their names carry no extra
         * rule in this class.
         */
        @ColorRes
        public static final int zxing_result_view = 0x7f0e012c;
        @ColorRes
        public static final int zxing_viewfinder_frame = 0x7f0e012d;
        @ColorRes
        public static final int zxing_viewfinder_laser = 0x7f0e012e;
        @ColorRes
        public static final int zxing_viewfinder_mask = 0x7f0e012f;
    }

    /**
     * IDs of attributes in the app's own package. Every value here has the shape 0x7f01EEEE: 0x7f
     * is the package byte, 0x01 is the type byte shared by all attributes below, and EEEE is the
     * entry index. Two fields in this class must never share an entry index.
     */
    public static final class attr {
        /**
         * The CircleProgressView_ prefix is part of the attribute name only. 0x7f0100c4 is an
         * attribute ID, not a position in a styleable array. Passing it to TypedArray.getX as an
         * index would be far out of range. These five entries, 0x00c4 to 0x00c8, are contiguous,
         * but nothing here relies on that.
         */
        @AttrRes
        public static final int CircleProgressView_progress = 0x7f0100c4;
        @AttrRes
        public static final int CircleProgressView_stroke = 0x7f0100c5;
        @AttrRes
        public static final int CircleProgressView_backgroundColor = 0x7f0100c6;
        @AttrRes
        public static final int CircleProgressView_foregroundColor = 0x7f0100c7;
        @AttrRes
        public static final int CircleProgressView_circleBackgroundColor = 0x7f0100c8;
        /**
         * Fields follow name order, not ID order. ButtonImage is 0x01b3 while aboutBackground, the
         * next field, is 0x01ab. Nothing can be inferred about neighbours from the value, and a
         * new field cannot be given "the next number" by looking at its position.
         */
        @AttrRes
        public static final int ButtonImage = 0x7f0101b3;
        @AttrRes
        public static final int ButtonText = 0x7f0101b4;
        @AttrRes
        public static final int aboutBackground = 0x7f0101ab;
        @AttrRes
        public static final int accentColor = 0x7f0101ae;
        @AttrRes
        public static final int accentIconColor = 0x7f0101af;
        @AttrRes
        public static final int accentTextColor = 0x7f0101b0;
        @AttrRes
        public static final int accountKitTheme = 0x7f0101b1;
        /**
         * Attributes such as actionBarDivider use the same names as framework attributes, but they
         * sit in package 0x7f. Framework IDs start with 0x01. A lookup against the framework ID of
         * the same name will not find these.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f010048;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f010049;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010042;
        @AttrRes
        public static final int actionBarSize = 0x7f010047;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010044;
        @AttrRes
        public static final int actionBarStyle = 0x7f010043;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f01003e;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f01003d;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f01003f;
        @AttrRes
        public static final int actionBarTheme = 0x7f010045;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f010046;
        @AttrRes
        public static final int actionButtonStyle = 0x7f010063;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f01005f;
        @AttrRes
        public static final int actionLayout = 0x7f01011c;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f01004a;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f01004b;
        @AttrRes
        public static final int actionModeBackground = 0x7f01004e;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f01004d;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010050;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010052;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010051;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010056;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010053;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f010058;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f010054;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f010055;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f01004f;
        @AttrRes
        public static final int actionModeStyle = 0x7f01004c;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f010057;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010040;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010041;
        @AttrRes
        public static final int actionProviderClass = 0x7f01011e;
        @AttrRes
        public static final int actionViewClass = 0x7f01011d;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01006b;
        @AttrRes
        public static final int adjustable = 0x7f010171;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f01008f;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f010090;
        @AttrRes
        public static final int alertDialogStyle = 0x7f01008e;
        @AttrRes
        public static final int alertDialogTheme = 0x7f010091;
        @AttrRes
        public static final int allowStacking = 0x7f0100a7;
        /**
         * Not android.R.attr.alpha. Both are named alpha, but this one is 0x7f0100da, so a theme
         * must set the app attribute for code reading this ID to see a value.
         */
        @AttrRes
        public static final int alpha = 0x7f0100da;
        @AttrRes
        public static final int animationDuration = 0x7f010110;
        @AttrRes
        public static final int appTheme = 0x7f0101a5;
        @AttrRes
        public static final int arrowHeadLength = 0x7f0100f8;
        @AttrRes
        public static final int arrowShaftLength = 0x7f0100f9;
        @AttrRes
        public static final int aspectRatioX = 0x7f0100e8;
        @AttrRes
        public static final int aspectRatioY = 0x7f0100e9;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f010096;
        /**
         * Same rule as alpha: this is the package-local background attribute, 0x7f01000e, distinct
         * from the framework one of the same name.
         */
        @AttrRes
        public static final int background = 0x7f01000e;
        @AttrRes
        public static final int backgroundSplit = 0x7f010010;
        @AttrRes
        public static final int backgroundStacked = 0x7f01000f;
        @AttrRes
        public static final int backgroundTint = 0x7f0101c9;
        @AttrRes
        public static final int backgroundTintMode = 0x7f0101ca;
        @AttrRes
        public static final int barLength = 0x7f0100fa;
        @AttrRes
        public static final int behavior_autoHide = 0x7f010107;
        @AttrRes
        public static final int behavior_hideable = 0x7f0100a5;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f010161;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100a4;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0100a6;
        @AttrRes
        public static final int borderWidth = 0x7f010105;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f010068;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f0100eb;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f0100ec;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010065;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f010094;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f010095;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f010093;
        @AttrRes
        public static final int buttonBarStyle = 0x7f010064;
        @AttrRes
        public static final int buttonGravity = 0x7f0101be;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f010023;
        @AttrRes
        public static final int buttonStyle = 0x7f010097;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f010098;
        @AttrRes
        public static final int buttonTint = 0x7f0100dc;
        @AttrRes
        public static final int buttonTintMode = 0x7f0100dd;
        @AttrRes
        public static final int callBackground = 0x7f0101ac;
        @AttrRes
        public static final int callIconColor = 0x7f0101aa;
        @AttrRes
        public static final int cardBackgroundColor = 0x7f0100a8;
        @AttrRes
        public static final int cardCornerRadius = 0x7f0100a9;
        @AttrRes
        public static final int cardElevation = 0x7f0100aa;
        @AttrRes
        public static final int cardMaxElevation = 0x7f0100ab;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0100ad;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0100ac;
        @AttrRes
        public static final int cav_border_color = 0x7f0100b7;
        @AttrRes
        public static final int cav_border_width = 0x7f0100b6;
        @AttrRes
        public static final int cav_character_color = 0x7f0100ba;
        @AttrRes
        public static final int cav_character_size = 0x7f0100b9;
        @AttrRes
        public static final int cav_fill_color = 0x7f0100b8;
        /**
         * centered is entry 0x0000, the lowest attribute index here. An ID of exactly 0x7f010000
         * is still a real resource, so zero in the entry part must not be treated as "unset".
         */
        @AttrRes
        public static final int centered = 0x7f010000;
        @AttrRes
        public static final int checkBoxPreferenceStyle = 0x7f01013f;
        @AttrRes
        public static final int checkboxStyle = 0x7f010099;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f01009a;
        @AttrRes
        public static final int civ_border_color = 0x7f0100bc;
        @AttrRes
        public static final int civ_border_overlay = 0x7f0100bd;
        @AttrRes
        public static final int civ_border_width = 0x7f0100bb;
        @AttrRes
        public static final int civ_fill_color = 0x7f0100be;
        @AttrRes
        public static final int closeIcon = 0x7f010166;
        @AttrRes
        public static final int closeItemLayout = 0x7f010020;
        @AttrRes
        public static final int collapseContentDescription = 0x7f0101c0;
        @AttrRes
        public static final int collapseIcon = 0x7f0101bf;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f0100d5;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0100cf;
        /**
         * R2.attr.color is an attribute ID, 0x7f0100f4. It has nothing to do with the R2.color
         * class below, which holds color resource IDs of type 0x0e.
         */
        @AttrRes
        public static final int color = 0x7f0100f4;
        @AttrRes
        public static final int colorAccent = 0x7f010086;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f01008d;
        @AttrRes
        public static final int colorButtonNormal = 0x7f01008a;
        @AttrRes
        public static final int colorControlActivated = 0x7f010088;
        @AttrRes
        public static final int colorControlHighlight = 0x7f010089;
        @AttrRes
        public static final int colorControlNormal = 0x7f010087;
        @AttrRes
        public static final int colorPrimary = 0x7f010084;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f010085;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f01008b;
        @AttrRes
        public static final int commitIcon = 0x7f01016b;
        @AttrRes
        public static final int contentInsetEnd = 0x7f010019;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f01001d;
        @AttrRes
        public static final int contentInsetLeft = 0x7f01001a;
        @AttrRes
        public static final int contentInsetRight = 0x7f01001b;
        @AttrRes
        public static final int contentInsetStart = 0x7f010018;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f01001c;
        @AttrRes
        public static final int contentPadding = 0x7f0100ae;
        @AttrRes
        public static final int contentPaddingBottom = 0x7f0100b2;
        @AttrRes
        public static final int contentPaddingLeft = 0x7f0100af;
        @AttrRes
        public static final int contentPaddingRight = 0x7f0100b0;
        @AttrRes
        public static final int contentPaddingTop = 0x7f0100b1;
        @AttrRes
        public static final int contentScrim = 0x7f0100d0;
        @AttrRes
        public static final int controlBackground = 0x7f01008c;
        @AttrRes
        public static final int counterEnabled = 0x7f010198;
        @AttrRes
        public static final int counterMaxLength = 0x7f010199;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f01019b;
        @AttrRes
        public static final int counterTextAppearance = 0x7f01019a;
        @AttrRes
        public static final int currentPageIndicatorColor = 0x7f010112;
        @AttrRes
        public static final int customNavigationLayout = 0x7f010011;
        @AttrRes
        public static final int datumRatio = 0x7f0101ce;
        @AttrRes
        public static final int debugDraw = 0x7f010109;
        @AttrRes
        public static final int defaultQueryHint = 0x7f010165;
        @AttrRes
        public static final int defaultValue = 0x7f010132;
        @AttrRes
        public static final int dependency = 0x7f010130;
        @AttrRes
        public static final int dialogIcon = 0x7f0100f0;
        @AttrRes
        public static final int dialogLayout = 0x7f0100f3;
        @AttrRes
        public static final int dialogMessage = 0x7f0100ef;
        @AttrRes
        public static final int dialogPreferenceStyle = 0x7f010141;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f01005d;
        @AttrRes
        public static final int dialogTheme = 0x7f01005c;
        @AttrRes
        public static final int dialogTitle = 0x7f0100ee;
        @AttrRes
        public static final int disableDependentsState = 0x7f0100b5;
        @AttrRes
        public static final int displayOptions = 0x7f010007;
        @AttrRes
        public static final int divider = 0x7f01000d;
        @AttrRes
        public static final int dividerHorizontal = 0x7f01006a;
        @AttrRes
        public static final int dividerPadding = 0x7f010118;
        @AttrRes
        public static final int dividerVertical = 0x7f010069;
        @AttrRes
        public static final int dividerVisible = 0x7f0100db;
        @AttrRes
        public static final int dotDiameter = 0x7f01010e;
        @AttrRes
        public static final int dotGap = 0x7f01010f;
        @AttrRes
        public static final int drawableSize = 0x7f0100f6;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f010001;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f01007c;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010060;
        @AttrRes
        public static final int dropdownPreferenceStyle = 0x7f010144;
        @AttrRes
        public static final int editTextBackground = 0x7f010071;
        @AttrRes
        public static final int editTextColor = 0x7f010070;
        @AttrRes
        public static final int editTextPreferenceStyle = 0x7f010142;
        @AttrRes
        public static final int editTextStyle = 0x7f01009b;
        /**
         * elevation here is the package-local attribute, 0x7f01001e. On its own it does not change
         * the view's platform elevation. Code must read it from a TypedArray and apply it.
         */
        @AttrRes
        public static final int elevation = 0x7f01001e;
        @AttrRes
        public static final int enabled = 0x7f01012e;
        @AttrRes
        public static final int entries = 0x7f010119;
        @AttrRes
        public static final int entryValues = 0x7f01011a;
        @AttrRes
        public static final int errorEnabled = 0x7f010196;
        @AttrRes
        public static final int errorTextAppearance = 0x7f010197;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
        @AttrRes
        public static final int expanded = 0x7f010029;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f0100d6;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f0100c9;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0100cd;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0100cc;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0100ca;
    }

    /**
     * IDs of boolean resources, shape 0x7f0cEEEE with type byte 0x0c. The ID is fixed, but the
     * boolean it names is read at runtime through Resources.getBoolean and can differ between
     * configurations. Cache the result only for as long as the configuration stays the same.
     */
    public static final class bool {
        /**
         * Entry 0x0000 is a valid ID, so a zero entry part is not a "missing" marker here either.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0c0002;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0c0004;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0c0005;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0c0006;
        @BoolRes
        public static final int default_circle_indicator_centered = 0x7f0c0007;
        @BoolRes
        public static final int default_circle_indicator_snap = 0x7f0c0008;
        /**
         * hardware_accelerated sits at 0x0003, between two abc_* entries, so IDs do not follow
         * name order in this class either.
         */
        @BoolRes
        public static final int hardware_accelerated = 0x7f0c0003;
        /**
         * isPad is 0x7f0c0001. Only the ID is known at compile time. Whether it is true comes from
         * the resources loaded for the running configuration, so code must read it through
         * Resources rather than treat the constant as the flag itself.
         */
        @BoolRes
        public static final int isPad = 0x7f0c0001;
    }
}
