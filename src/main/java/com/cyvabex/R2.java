/*
 * Holds compile-time int constants for the app's Android resources, grouped into nested classes by
 * kind: styleable indices, styles, strings, view ids, integers, layouts, drawables, colors,
 * dimensions, booleans, attributes, animations and arrays. Every field is public static final with
 * a literal initializer, so under Java's constant rules each use site gets a copy of the number,
 * and a caller built against an older value keeps it until rebuilt. The styleable values are small
 * positions inside attribute arrays; every other nested class holds full resource ids whose top
 * byte is 0x7f and whose second byte marks the resource type. Nothing here has state or methods,
 * so there is no call order to respect; the only rule is that each number must agree with the
 * packaged resource table.
 */
package com.cyvabex;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Never instantiated here; it only groups the nested classes, and reading a field such as
 * R2.string.Cancel does not initialise any class, because a constant variable is folded into the
 * caller rather than read at run time.
 */
public final class R2 {







    /**
     * Values here are indices, not resource ids: each is a zero-based position inside the
     * attribute array of the group named before the first underscore, so it only makes sense next
     * to that array. In every group where both kinds appear, the android_ (platform) entries take
     * the lowest positions. The app entries that follow are ordered by their ids in the attr
     * class, which lets each index be checked against attr values: for Toolbar, titleMargin (attr
     * 0x7f0101ac) is 14 and titleMarginStart (0x7f0101ad) is 15.
     */
    public static final class styleable {
        /**
         * Position 15 in the CollapsingToolbarLayout array. Its attr titleEnabled is 0x7f0100d7
         * and toolbarId below is 0x7f0100d2; the index gap of 5 equals the id gap of 5, which fits
         * the ascending-id ordering used by the other groups.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 15;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 10;
        /**
         * The two platform entries sit at 0 and 1 and the app attribute alpha (attr 0x7f0100da)
         * follows at 2, so position 2 yields the app-defined alpha, not the platform one at 1.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 2;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 1;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 0;
        /**
         * A one-entry group, so 0 is its only valid index; it matches attr dividerVisible,
         * 0x7f0100db.
         */
        @StyleableRes
        public static final int CommonPreferenceCategory_dividerVisible = 0;
        /**
         * Platform button takes 0; buttonTint at 1 and buttonTintMode at 2 follow attrs 0x7f0100dc
         * and 0x7f0100dd in that same order.
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 0;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 1;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 2;
        /**
         * keylines at 0 and statusBarBackground at 1 track attrs 0x7f0100de and 0x7f0100df; this
         * array is separate from CoordinatorLayout_Layout below.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 0;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * A separate array from CoordinatorLayout above, so its indices restart at 0. The seven
         * entries fill 0 to 6 without gaps; declaration is alphabetical but the index follows the
         * attr id, so layout_behavior (0x7f0100e0) is 1, layout_anchor (0x7f0100e1) is 2 and
         * layout_dodgeInsetEdges (0x7f0100e5) is 6.
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        /**
         * Indices 0 to 4 follow attrs 0x7f0100e6 (guidelines) through 0x7f0100ea (imageResource)
         * one for one, so aspectRatioX at 2 pairs with 0x7f0100e8 and aspectRatioY at 3 with
         * 0x7f0100e9.
         */
        @StyleableRes
        public static final int CropImageView_aspectRatioX = 2;
        @StyleableRes
        public static final int CropImageView_aspectRatioY = 3;
        @StyleableRes
        public static final int CropImageView_fixAspectRatio = 1;
        @StyleableRes
        public static final int CropImageView_guidelines = 0;
        @StyleableRes
        public static final int CropImageView_imageResource = 4;
        /**
         * Three app attributes, bottomSheetDialogTheme 0x7f0100eb, bottomSheetStyle 0x7f0100ec and
         * textColorError 0x7f0100ed, take 0, 1 and 2 in id order.
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetDialogTheme = 0;
        @StyleableRes
        public static final int DesignTheme_bottomSheetStyle = 1;
        @StyleableRes
        public static final int DesignTheme_textColorError = 2;
        /**
         * Each dialog setting appears twice, the platform form at 0 to 5 and the app form at 6 to
         * 11, and every pair is exactly six apart: dialogTitle 0 and 6, dialogMessage 1 and 7,
         * dialogLayout 5 and 11. The app half follows attrs 0x7f0100ee to 0x7f0100f3, so the
         * six-step offset holds only while those ids keep that order.
         */
        @StyleableRes
        public static final int DialogPreference_android_dialogIcon = 2;
        @StyleableRes
        public static final int DialogPreference_android_dialogLayout = 5;
        @StyleableRes
        public static final int DialogPreference_android_dialogMessage = 1;
        @StyleableRes
        public static final int DialogPreference_android_dialogTitle = 0;
        @StyleableRes
        public static final int DialogPreference_android_negativeButtonText = 4;
        @StyleableRes
        public static final int DialogPreference_android_positiveButtonText = 3;
        @StyleableRes
        public static final int DialogPreference_dialogIcon = 8;
        @StyleableRes
        public static final int DialogPreference_dialogLayout = 11;
        @StyleableRes
        public static final int DialogPreference_dialogMessage = 7;
        @StyleableRes
        public static final int DialogPreference_dialogTitle = 6;
        @StyleableRes
        public static final int DialogPreference_negativeButtonText = 10;
        @StyleableRes
        public static final int DialogPreference_positiveButtonText = 9;
        /**
         * Eight entries, 0 to 7, map to attrs 0x7f0100f4 (color) through 0x7f0100fb (thickness);
         * for example gapBetweenBars 3 is 0x7f0100f7, which is 0x7f0100f4 plus 3.
         */
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 4;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 5;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 6;
        @StyleableRes
        public static final int DrawerArrowToggle_color = 0;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 2;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 3;
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 1;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 7;
        /**
         * Indices 0 to 5 follow attrs 0x7f0100fc (thumb colour) to 0x7f010101 (auto-hide delay),
         * so the thumb colour is 0 even though it is declared last.
         */
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollAutoHide = 4;
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollAutoHideDelay = 5;
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollPopupBgColor = 2;
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollPopupTextColor = 3;
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollThumbColor = 0;
        @StyleableRes
        public static final int FastScrollRecyclerView_fastScrollTrackColor = 1;
        /**
         * One-entry array distinct from FloatingActionButton below, hence index 0; attr
         * behavior_autoHide is 0x7f010107.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0;
        /**
         * Indices 0 to 7 follow ascending attr ids: elevation (0x7f01001e) is lowest and takes 0,
         * rippleColor through useCompatPadding (0x7f010102 to 0x7f010106) take 1 to 5, and
         * backgroundTint (0x7f0101be) and backgroundTintMode (0x7f0101bf) take 6 and 7 even though
         * they are declared first.
         */
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 6;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 7;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 4;
        @StyleableRes
        public static final int FloatingActionButton_elevation = 0;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 2;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 3;
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 1;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 5;
        /**
         * Separate from the FlowLayout array below, so both start at 0; layout_newLine
         * (0x7f01010b) and layout_weight (0x7f01010c) come after the platform layout_gravity at 0.
         */
        @StyleableRes
        public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
        @StyleableRes
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        @StyleableRes
        public static final int FlowLayout_LayoutParams_layout_weight = 2;
        /**
         * layoutDirection at 2 and debugDraw at 3 look reversed against the alphabetical
         * declaration because their attrs are 0x7f010108 and 0x7f010109; weightDefault
         * (0x7f01010a) then takes 4.
         */
        @StyleableRes
        public static final int FlowLayout_android_gravity = 0;
        @StyleableRes
        public static final int FlowLayout_android_orientation = 1;
        @StyleableRes
        public static final int FlowLayout_debugDraw = 3;
        @StyleableRes
        public static final int FlowLayout_layoutDirection = 2;
        @StyleableRes
        public static final int FlowLayout_weightDefault = 4;
        /**
         * Two platform entries at 0 and 1, then foregroundInsidePadding (attr 0x7f01010d) at 2.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 0;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2;
        /**
         * All four entries are platform attributes; gravity is 0, width 1, height 2 and weight 3,
         * an order unrelated to the alphabetical declaration.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 1;
        /**
         * Platform gravity, orientation, baselineAligned, baselineAlignedChildIndex and weightSum
         * fill 0 to 4; divider (0x7f01000d) is 5, then measureWithLargestChild (0x7f01010e) 6,
         * showDividers (0x7f01010f) 7 and dividerPadding (0x7f010110) 8.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 1;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 4;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 5;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 8;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 6;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 7;
        /**
         * Only the two platform drop-down offsets, horizontal at 0 and vertical at 1.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;
        /**
         * Same numbers as MultiSelectListPreference below: platform entries and entryValues at 0
         * and 1, app entries (0x7f010111) and entryValues (0x7f010112) at 2 and 3, so each app
         * form is two above its platform twin.
         */
        @StyleableRes
        public static final int ListPreference_android_entries = 0;
        @StyleableRes
        public static final int ListPreference_android_entryValues = 1;
        @StyleableRes
        public static final int ListPreference_entries = 2;
        @StyleableRes
        public static final int ListPreference_entryValues = 3;
        /**
         * Six platform attributes only, 0 to 5; enabled is 0 and checkableBehavior is 5.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 5;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 0;
        @StyleableRes
        public static final int MenuGroup_android_id = 1;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 3;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 4;
        @StyleableRes
        public static final int MenuGroup_android_visible = 2;
        /**
         * Seventeen entries: platform attributes fill 0 to 12 and the app ones follow attr order,
         * showAsAction (0x7f010113) 13, actionLayout (0x7f010114) 14, actionViewClass (0x7f010115)
         * 15 and actionProviderClass (0x7f010116) 16.
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 14;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 16;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 15;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 9;
        @StyleableRes
        public static final int MenuItem_android_checkable = 11;
        @StyleableRes
        public static final int MenuItem_android_checked = 3;
        @StyleableRes
        public static final int MenuItem_android_enabled = 1;
        @StyleableRes
        public static final int MenuItem_android_icon = 0;
        @StyleableRes
        public static final int MenuItem_android_id = 2;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 5;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 10;
        @StyleableRes
        public static final int MenuItem_android_onClick = 12;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 6;
        @StyleableRes
        public static final int MenuItem_android_title = 7;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 8;
        @StyleableRes
        public static final int MenuItem_android_visible = 4;
        @StyleableRes
        public static final int MenuItem_showAsAction = 13;
        /**
         * Platform entries 0 to 6, then preserveIconSpacing (0x7f010117) at 7 and subMenuArrow
         * (0x7f010118) at 8.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 4;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 2;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 5;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 6;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 1;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 3;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 0;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 7;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 8;
        /**
         * Identical indices to ListPreference above, yet they index a different array, so a value
         * from one group must not be used to read the other.
         */
        @StyleableRes
        public static final int MultiSelectListPreference_android_entries = 0;
        @StyleableRes
        public static final int MultiSelectListPreference_android_entryValues = 1;
        @StyleableRes
        public static final int MultiSelectListPreference_entries = 2;
        @StyleableRes
        public static final int MultiSelectListPreference_entryValues = 3;
        /**
         * elevation (attr 0x7f01001e) lands at 3 right after the three platform entries, while
         * menu through headerLayout (0x7f010119 to 0x7f01011e) take 4 to 9. The same elevation
         * attr is 0 in FloatingActionButton and 1 in SnackbarLayout, which shows that an index
         * never carries over between groups.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 0;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 1;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 2;
        @StyleableRes
        public static final int NavigationView_elevation = 3;
        @StyleableRes
        public static final int NavigationView_headerLayout = 9;
        @StyleableRes
        public static final int NavigationView_itemBackground = 7;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 5;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 8;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 6;
        @StyleableRes
        public static final int NavigationView_menu = 4;
        /**
         * One-entry array; state_above_anchor is attr 0x7f010120.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0;
        /**
         * Platform popupBackground 0 and popupAnimationStyle 1, then the app attribute
         * overlapAnchor (0x7f01011f) at 2.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 1;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 2;
        /**
         * Three platform attributes, layout 0, divider 1 and dividerHeight 2; PreferenceFragment
         * below uses the same numbers for its own array.
         */
        @StyleableRes
        public static final int PreferenceFragmentCompat_android_divider = 1;
        @StyleableRes
        public static final int PreferenceFragmentCompat_android_dividerHeight = 2;
        @StyleableRes
        public static final int PreferenceFragmentCompat_android_layout = 0;
        /**
         * Same positions as PreferenceFragmentCompat above but a different group, so the two
         * cannot share a lookup.
         */
        @StyleableRes
        public static final int PreferenceFragment_android_divider = 1;
        @StyleableRes
        public static final int PreferenceFragment_android_dividerHeight = 2;
        @StyleableRes
        public static final int PreferenceFragment_android_layout = 0;
        /**
         * Platform orderingFromXml at 0 and the app attribute of the same name (0x7f01012c) at 1.
         */
        @StyleableRes
        public static final int PreferenceGroup_android_orderingFromXml = 0;
        @StyleableRes
        public static final int PreferenceGroup_orderingFromXml = 1;
        /**
         * In the platform half maxWidth is 0 and maxHeight 1; the app half repeats the order with
         * maxWidth (0x7f01012d) at 2 and maxHeight (0x7f01012e) at 3.
         */
        @StyleableRes
        public static final int PreferenceImageView_android_maxHeight = 1;
        @StyleableRes
        public static final int PreferenceImageView_android_maxWidth = 0;
        @StyleableRes
        public static final int PreferenceImageView_maxHeight = 3;
        @StyleableRes
        public static final int PreferenceImageView_maxWidth = 2;
        /**
         * Twenty-three entries whose index equals the attr id minus 0x7f01012f: preferenceTheme
         * 0x7f01012f is 0, preferenceStyle 0x7f010135 is 6, and seekBarPreferenceStyle 0x7f010145
         * gives 0x16, which is 22.
         */
        @StyleableRes
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 8;
        @StyleableRes
        public static final int PreferenceTheme_dialogPreferenceStyle = 10;
        @StyleableRes
        public static final int PreferenceTheme_dropdownPreferenceStyle = 13;
        @StyleableRes
        public static final int PreferenceTheme_editTextPreferenceStyle = 11;
        @StyleableRes
        public static final int PreferenceTheme_preferenceActivityStyle = 2;
        @StyleableRes
        public static final int PreferenceTheme_preferenceCategoryStyle = 5;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 4;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentListStyle = 18;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentPaddingSide = 19;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentStyle = 3;
        @StyleableRes
        public static final int PreferenceTheme_preferenceHeaderPanelStyle = 16;
        @StyleableRes
        public static final int PreferenceTheme_preferenceInformationStyle = 7;
        @StyleableRes
        public static final int PreferenceTheme_preferenceLayoutChild = 14;
        @StyleableRes
        public static final int PreferenceTheme_preferenceListStyle = 17;
        @StyleableRes
        public static final int PreferenceTheme_preferencePanelStyle = 15;
        @StyleableRes
        public static final int PreferenceTheme_preferenceScreenStyle = 1;
        @StyleableRes
        public static final int PreferenceTheme_preferenceStyle = 6;
        @StyleableRes
        public static final int PreferenceTheme_preferenceTheme = 0;
        @StyleableRes
        public static final int PreferenceTheme_ringtonePreferenceStyle = 12;
        @StyleableRes
        public static final int PreferenceTheme_seekBarPreferenceStyle = 22;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 21;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceStyle = 20;
        @StyleableRes
        public static final int PreferenceTheme_yesNoPreferenceStyle = 9;
        /**
         * Twenty-eight entries: platform attributes fill 0 to 13 and the app forms fill 14 to 27.
         * The halves are not a fixed offset apart (android_icon 0 but icon 15, android_title 4 but
         * title 14) because the app half follows attr ids: title 0x7f010005 and icon 0x7f01000b
         * come first, key 0x7f010121 through shouldDisableView 0x7f01012b follow, and layout
         * 0x7f01015a is last at 27.
         */
        @StyleableRes
        public static final int Preference_android_defaultValue = 11;
        @StyleableRes
        public static final int Preference_android_dependency = 10;
        @StyleableRes
        public static final int Preference_android_enabled = 2;
        @StyleableRes
        public static final int Preference_android_fragment = 13;
        @StyleableRes
        public static final int Preference_android_icon = 0;
        @StyleableRes
        public static final int Preference_android_key = 6;
        @StyleableRes
        public static final int Preference_android_layout = 3;
        @StyleableRes
        public static final int Preference_android_order = 8;
        @StyleableRes
        public static final int Preference_android_persistent = 1;
        @StyleableRes
        public static final int Preference_android_selectable = 5;
        @StyleableRes
        public static final int Preference_android_shouldDisableView = 12;
        @StyleableRes
        public static final int Preference_android_summary = 7;
        @StyleableRes
        public static final int Preference_android_title = 4;
        @StyleableRes
        public static final int Preference_android_widgetLayout = 9;
        @StyleableRes
        public static final int Preference_defaultValue = 25;
        @StyleableRes
        public static final int Preference_dependency = 23;
        @StyleableRes
        public static final int Preference_enabled = 21;
        @StyleableRes
        public static final int Preference_fragment = 19;
        @StyleableRes
        public static final int Preference_icon = 15;
        @StyleableRes
        public static final int Preference_key = 16;
        @StyleableRes
        public static final int Preference_layout = 27;
        @StyleableRes
        public static final int Preference_order = 18;
        @StyleableRes
        public static final int Preference_persistent = 24;
        @StyleableRes
        public static final int Preference_selectable = 22;
        @StyleableRes
        public static final int Preference_shouldDisableView = 26;
        @StyleableRes
        public static final int Preference_summary = 17;
        @StyleableRes
        public static final int Preference_title = 14;
        @StyleableRes
        public static final int Preference_widgetLayout = 20;
        /**
         * paddingBottomNoButtons (0x7f010146) is 0 and paddingTopNoTitle (0x7f010147) is 1.
         */
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 0;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 1;
        /**
         * Platform orientation 0 and descendantFocusability 1, then layoutManager, spanCount,
         * reverseLayout and stackFromEnd at 2 to 5, matching attrs 0x7f010148 to 0x7f01014b.
         */
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 1;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 0;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 2;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 4;
        @StyleableRes
        public static final int RecyclerView_spanCount = 3;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Platform scaleType is 0; each riv_ entry equals its attr id minus 0x7f01014b, so
         * riv_corner_radius 0x7f01014c is 1 and riv_tile_mode_y 0x7f010157 is 12.
         */
        @StyleableRes
        public static final int RoundedImageView_android_scaleType = 0;
        @StyleableRes
        public static final int RoundedImageView_riv_border_color = 7;
        @StyleableRes
        public static final int RoundedImageView_riv_border_width = 6;
        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius = 1;
        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        @StyleableRes
        public static final int RoundedImageView_riv_mutate_background = 8;
        @StyleableRes
        public static final int RoundedImageView_riv_oval = 9;
        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode = 10;
        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        /**
         * One-entry array; insetForeground is attr 0x7f010158.
         */
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 0;
        /**
         * One-entry array; behavior_overlapTop is attr 0x7f010159.
         */
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
        /**
         * Platform focusable, maxWidth, inputType and imeOptions fill 0 to 3; each app entry
         * equals its attr id minus 0x7f010156, so layout 0x7f01015a is 4 and submitBackground
         * 0x7f010166 is 16.
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 0;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 3;
        @StyleableRes
        public static final int SearchView_android_inputType = 2;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 1;
        @StyleableRes
        public static final int SearchView_closeIcon = 8;
        @StyleableRes
        public static final int SearchView_commitIcon = 13;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 7;
        @StyleableRes
        public static final int SearchView_goIcon = 9;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 5;
        @StyleableRes
        public static final int SearchView_layout = 4;
        @StyleableRes
        public static final int SearchView_queryBackground = 15;
        @StyleableRes
        public static final int SearchView_queryHint = 6;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 11;
        @StyleableRes
        public static final int SearchView_searchIcon = 10;
        @StyleableRes
        public static final int SearchView_submitBackground = 16;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 14;
        @StyleableRes
        public static final int SearchView_voiceIcon = 12;
        /**
         * Declared first, adjustable is index 4 because its attr 0x7f010169 comes after min
         * (0x7f010167, index 2) and seekBarIncrement (0x7f010168, index 3); platform layout and
         * max take 0 and 1.
         */
        @StyleableRes
        public static final int SeekBarPreference_adjustable = 4;
        @StyleableRes
        public static final int SeekBarPreference_android_layout = 0;
        @StyleableRes
        public static final int SeekBarPreference_android_max = 1;
        @StyleableRes
        public static final int SeekBarPreference_min = 2;
        @StyleableRes
        public static final int SeekBarPreference_seekBarIncrement = 3;
        @StyleableRes
        public static final int SeekBarPreference_showSeekBarValue = 5;
        /**
         * Platform maxWidth 0, then elevation (0x7f01001e) 1 and maxActionInlineWidth (0x7f01016b)
         * 2.
         */
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 0;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 1;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 2;
        /**
         * Four platform attributes at 0 to 3, then popupTheme at 4, which is attr 0x7f01001f.
         */
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 3;
        @StyleableRes
        public static final int Spinner_android_entries = 0;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 1;
        @StyleableRes
        public static final int Spinner_android_prompt = 2;
        @StyleableRes
        public static final int Spinner_popupTheme = 4;
        /**
         * Platform textOn 0, textOff 1 and thumb 2; each app entry equals its attr id minus
         * 0x7f010169, so thumbTint 0x7f01016c is 3 and showText 0x7f010176 is 13.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 1;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 0;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 2;
        @StyleableRes
        public static final int SwitchCompat_showText = 13;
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
         * The platform and app forms are five apart: summaryOn 0 and 5, summaryOff 1 and 6,
         * disableDependentsState 2 and 7, switchTextOn 3 and 8, switchTextOff 4 and 9.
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
         * Same numbers as SwitchPreferenceCompat above, but the two groups index different arrays.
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
         * Three platform attributes only: icon 0, layout 1, text 2.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 0;
        @StyleableRes
        public static final int TabItem_android_layout = 1;
        @StyleableRes
        public static final int TabItem_android_text = 2;
        /**
         * Sixteen app entries, each equal to its attr id minus 0x7f010179: tabIndicatorColor
         * 0x7f010179 is 0, tabPaddingStart 0x7f010184 is 11 and tabPadding 0x7f010188 is 15.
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
         * Platform attributes fill 0 to 8 (textSize 0 through shadowRadius 8); textAllCaps, attr
         * 0x7f010032, is the single app entry at 9.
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
         * Platform textColorHint 0 and hint 1; each later entry equals its attr id minus
         * 0x7f010187, so hintTextAppearance 0x7f010189 is 2 and passwordToggleTintMode 0x7f010196
         * is 15.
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
         * ButtonImage (attr 0x7f0101a8) is 0 and ButtonText (0x7f0101a9) is 1; the attribute names
         * start with a capital letter, unlike most others.
         */
        @StyleableRes
        public static final int ThemeButton_ButtonImage = 0;
        @StyleableRes
        public static final int ThemeButton_ButtonText = 1;
        /**
         * Seventeen entries whose index equals the attr id minus 0x7f010197: themeId 0x7f010197 is
         * 0, aboutBackground 0x7f0101a0 is 9 and themeKey 0x7f0101a7 is 16. Declaration is
         * alphabetical, so reading down the list gives no hint of position.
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
         * Twenty-nine entries: platform gravity 0 and minHeight 1, then 2 to 28 in attr order,
         * which is not contiguous. title 0x7f010005 is 2, subtitle 0x7f010008 3, logo 0x7f01000c
         * 4, contentInsetStart to contentInsetEndWithActions (0x7f010018 to 0x7f01001d) 5 to 10,
         * popupTheme 0x7f01001f 11, and titleTextAppearance 0x7f0101aa to subtitleTextColor
         * 0x7f0101ba fill 12 to 28.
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
         * Platform background 0, then backgroundTint (0x7f0101be) 1 and backgroundTintMode
         * (0x7f0101bf) 2, the same two attrs that sit at 6 and 7 in FloatingActionButton.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;
        /**
         * One-entry array; vpiCirclePageIndicatorStyle is attr 0x7f0101c0.
         */
        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * Declared datumRatio first but widthRatio 0x7f0101c1 is 0, heightRatio 0x7f0101c2 is 1
         * and datumRatio 0x7f0101c3 is 2.
         */
        @StyleableRes
        public static final int ViewSizeCalculate_datumRatio = 2;
        @StyleableRes
        public static final int ViewSizeCalculate_heightRatio = 1;
        @StyleableRes
        public static final int ViewSizeCalculate_widthRatio = 0;
        /**
         * Platform only: id 0, layout 1, inflatedId 2.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;
        /**
         * theme appears twice, platform android_theme at 0 and the app attr theme (0x7f0101bd) at
         * 4; paddingStart 2 and paddingEnd 3 are the app attrs 0x7f0101bb and 0x7f0101bc, not
         * platform padding attributes.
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
     * Full style ids with type byte 0x0b. The first part writes them in hex and the part from
     * TextAppearance_Large on writes them in decimal; both are plain int literals in one range,
     * for example 2131427391 is 0x7f0b003f, so values from both parts can be compared or used as
     * switch labels together.
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat and its Light form are consecutive, 0x7f0b00c0 and 0x7f0b00c1,
         * just before Animation_AppCompat_Dialog at 0x7f0b00c2.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat = 0x7f0b00c0;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 0x7f0b00c1;
        /**
         * Alpha_AppTheme_Toolbar (0x7f0b005b) and AppTheme_Transparent (0x7f0b005c) are neighbours
         * in the low range, far from AppTheme at 0x7f0b00c5.
         */
        @StyleRes
        public static final int Alpha_AppTheme_Toolbar = 0x7f0b005b;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 0x7f0b00c2;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 0x7f0b00c3;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 0x7f0b00c4;
        /**
         * AppBaseTheme sits low at 0x7f0b000e, between AutoWidthTabLayout (0x7f0b000d) and
         * Base_TextAppearance_AppCompat_Inverse (0x7f0b000f).
         */
        @StyleRes
        public static final int AppBaseTheme = 0x7f0b000e;
        @StyleRes
        public static final int AppTheme = 0x7f0b00c5;
        /**
         * AppTheme_Toolbar and its 24 named variants run consecutively from 0x7f0b00c6 to
         * 0x7f0b00de in the declared alphabetical order, 25 ids in all.
         */
        @StyleRes
        public static final int AppTheme_Toolbar = 0x7f0b00c6;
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
        @StyleRes
        public static final int AppTheme_Transparent = 0x7f0b005c;
        /**
         * AutoWidthLayout 0x7f0b000c and AutoWidthTabLayout 0x7f0b000d are adjacent low ids.
         */
        @StyleRes
        public static final int AutoWidthLayout = 0x7f0b000c;
        @StyleRes
        public static final int AutoWidthTabLayout = 0x7f0b000d;
        /**
         * The Base_ entries mix two ranges; this one starts a run 0x7f0b00df to 0x7f0b00e9 that
         * continues through Base_DialogWindowTitleBackground_AppCompat at 0x7f0b00e6.
         */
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
        /**
         * Base_TextAppearance_AppCompat at 0x7f0b005d starts a run that climbs by one through the
         * non-inverse text appearances to 0x7f0b007d.
         */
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
        /**
         * The six Inverse variants are grouped apart at 0x7f0b000f to 0x7f0b0014: Inverse,
         * Large_Inverse, Medium_Inverse, Small_Inverse, Subhead_Inverse and Title_Inverse, one id
         * each in that order.
         */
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
        /**
         * ActionBar_Menu (0x7f0b00b4) and Button_Inverse (0x7f0b00b5) are adjacent, and the two
         * coloured button styles sit at 0x7f0b00bc and 0x7f0b00bd, outside the 0x5d to 0x7d run.
         */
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
        /**
         * Base_ThemeOverlay_AppCompat and its ActionBar, Dark, Dark_ActionBar and Light forms run
         * 0x7f0b00ee to 0x7f0b00f2, while the Dialog and Dialog_Alert forms sit low at 0x7f0b001b
         * and 0x7f0b001c.
         */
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
        /**
         * Base_Theme_AppCompat ids spread over several ranges: the plain theme is 0x7f0b007e, the
         * DialogWhenLarge forms are 0x7f0b0002 and 0x7f0b0003, and the Dialog family fills
         * 0x7f0b0015 to 0x7f0b001a.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 0x7f0b007e;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0b00ea;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 0x7f0b0015;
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
         * The V11 entries are 0x7f0b001d to 0x7f0b001f; ThemeOverlay is declared first but holds
         * the highest of the three.
         */
        @StyleRes
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x7f0b001f;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0b001d;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0b001e;
        /**
         * Base_V12_Widget_AppCompat_AutoCompleteTextView is 0x7f0b0027.
         */
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f0b0027;


        /**
         * From here the decimal form is used, with the fully qualified annotation that names the
         * same annotation type as the imported StyleRes. TextAppearance_Large 2131427391 is
         * 0x7f0b003f, and the entries through TextAppearance_StatusBar_EventContent_Title
         * (2131427401, 0x7f0b0049) step by one.
         */
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Large = 2131427391;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Large_Inverse = 2131427392;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Medium = 2131427393;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Medium_Inverse = 2131427394;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Small = 2131427395;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Small_Inverse = 2131427396;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 2131427397;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 2131427398;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427399;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 2131427400;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 2131427401;
        /**
         * TextAppearance_Tab is 2131427692, which is 0x7f0b016c, far above the StatusBar text
         * appearances.
         */
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Tab = 2131427692;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427693;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427694;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427695;
        /**
         * Theme is 2131427696 (0x7f0b0170) and Theme_AppCompat directly follows at 2131427697
         * (0x7f0b0171).
         */
        @android.support.annotation.StyleRes
        public static final int Theme = 2131427696;
        /**
         * The ThemeOverlay entries run 2131427746 to 2131427753, which is 0x7f0b01a2 to
         * 0x7f0b01a9, one per field in declared order.
         */
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_ActionBar = 2131427746;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat = 2131427747;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131427748;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 2131427749;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427750;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 2131427751;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427752;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 2131427753;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat = 2131427697;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_CompactMenu = 2131427698;
        /**
         * The DayNight themes sit low, 2131427333 to 2131427339 (0x7f0b0005 to 0x7f0b000b);
         * DialogWhenLarge 2131427338 is declared before Dialog_Alert 2131427336, so declaration
         * order does not follow the value.
         */
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight = 2131427333;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 2131427335;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        /**
         * Dialog 2131427699, Dialog_Alert 2131427700 and Dialog_MinWidth 2131427701 are
         * consecutive, and DialogWhenLarge 2131427702 comes after them although it is declared
         * first.
         */
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog = 2131427699;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 2131427702;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 2131427700;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131427701;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light = 2131427703;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131427704;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 2131427705;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427708;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427706;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427707;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 2131427709;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_NoActionBar = 2131427710;
        /**
         * The themes from Theme_Button 2131427711 to Theme_YearOfRooster 2131427745 (0x7f0b01a1)
         * rise by one per field in declared order, including the Theme_Pure block.
         */
        @android.support.annotation.StyleRes
        public static final int Theme_Button = 2131427711;
        @android.support.annotation.StyleRes
        public static final int Theme_ChildrenDay = 2131427712;
        @android.support.annotation.StyleRes
        public static final int Theme_Christmas = 2131427713;
        @android.support.annotation.StyleRes
        public static final int Theme_Design = 2131427714;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_BottomSheetDialog = 2131427715;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light = 2131427716;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 2131427717;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light_NoActionBar = 2131427718;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_NoActionBar = 2131427719;
        @android.support.annotation.StyleRes
        public static final int Theme_Easter = 2131427720;
        @android.support.annotation.StyleRes
        public static final int Theme_FatherDay = 2131427721;
        @android.support.annotation.StyleRes
        public static final int Theme_FunFamily = 2131427722;
        @android.support.annotation.StyleRes
        public static final int Theme_Magpie = 2131427723;
        @android.support.annotation.StyleRes
        public static final int Theme_MotherDay = 2131427724;
        /**
         * Theme_Pure is 2131427725 (0x7f0b018d); its sixteen colour variants follow one by one up
         * to Theme_Pure_Yellow at 2131427741 (0x7f0b019d).
         */
        @android.support.annotation.StyleRes
        public static final int Theme_Pure = 2131427725;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Blue = 2131427726;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Custom = 2131427727;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Cyan = 2131427728;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Dark = 2131427729;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_DeepOrange = 2131427730;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Green = 2131427731;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Grey = 2131427732;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Indigo = 2131427733;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Lavender = 2131427734;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Light = 2131427735;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_LightBlue = 2131427736;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Magenta = 2131427737;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Mint = 2131427738;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Orange = 2131427739;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Pink = 2131427740;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Yellow = 2131427741;
        @android.support.annotation.StyleRes
        public static final int Theme_Summer = 2131427742;
        @android.support.annotation.StyleRes
        public static final int Theme_Valentine = 2131427743;
        @android.support.annotation.StyleRes
        public static final int Theme_YearOfMonkey = 2131427744;
        @android.support.annotation.StyleRes
        public static final int Theme_YearOfRooster = 2131427745;
        /**
         * Transparent is 2131427754 (0x7f0b01aa), a different style from AppTheme_Transparent at
         * 0x7f0b005c.
         */
        @android.support.annotation.StyleRes
        public static final int Transparent = 2131427754;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar = 2131427755;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 2131427756;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131427757;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 2131427758;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 2131427759;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton = 2131427760;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427761;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131427762;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionMode = 2131427763;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 2131427764;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131427765;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button = 2131427766;
        /**
         * ButtonBar is 2131427772, above the Button_ variants 2131427767 to 2131427771, even
         * though it is declared between Button and Button_AppTheme.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ButtonBar = 2131427772;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427773;
        /**
         * Button_AppTheme sits apart at 2131427502, which is 0x7f0b00ae, well below the other
         * Widget_AppCompat_Button styles.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_AppTheme = 2131427502;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 2131427767;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427768;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427769;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Colored = 2131427770;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Small = 2131427771;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427774;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427775;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131427776;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131427777;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427778;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_EditText = 2131427779;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ImageButton = 2131427780;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 2131427781;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427782;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427783;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427784;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427785;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427786;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427787;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427788;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427789;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 2131427790;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427791;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427792;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427793;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427794;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427795;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427796;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427797;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427798;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 2131427799;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427800;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 2131427801;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427802;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListMenuView = 2131427803;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 2131427804;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView = 2131427805;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 2131427806;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 2131427807;
        /**
         * The two notification styles are 2131427503 and 2131427504 (0x7f0b00af and 0x7f0b00b0),
         * next to Button_AppTheme rather than next to the other Widget_AppCompat entries.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer = 2131427503;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_NotificationActionText = 2131427504;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupMenu = 2131427808;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427809;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupWindow = 2131427810;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ProgressBar = 2131427811;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427812;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar = 2131427813;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131427814;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 2131427815;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SearchView = 2131427816;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131427817;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SeekBar = 2131427818;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131427819;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner = 2131427820;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 2131427821;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427822;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 2131427823;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427824;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Toolbar = 2131427825;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427826;
        /**
         * Widget_Design_AppBarLayout is 2131427505 (0x7f0b00b1), one above the notification
         * styles, while the other Widget_Design entries start at 2131427827.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_Design_AppBarLayout = 2131427505;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_BottomNavigationView = 2131427827;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 2131427828;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_CollapsingToolbar = 2131427829;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_CoordinatorLayout = 2131427830;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_FloatingActionButton = 2131427831;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_NavigationView = 2131427832;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131427833;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_Snackbar = 2131427834;
        /**
         * Widget_Design_TabLayout is 2131427329, which is 0x7f0b0001, the lowest style id in this
         * class.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_Design_TabLayout = 2131427329;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_TextInputLayout = 2131427835;
        /**
         * Widget_Toolbar is 2131427836, which is 0x7f0b01fc, the highest style id in this class.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_Toolbar = 2131427836;
    }

    /**
     * String ids with type byte 0x09, all written in decimal; 0x7f090000 is 2131296256, so
     * A_journey 2131296295 is entry 0x27. Two runs interleave: a lower run from 2131296295 and an
     * upper run from 2131296951, each climbing by one in declaration order, with rare local swaps.
     * Each field is an id for a localisable text, not the text itself; the text needs a lookup
     * through the resources.
     */
    public static final class string {
        @android.support.annotation.StringRes
        public static final int A_journey = 2131296295;
        @android.support.annotation.StringRes
        public static final int About = 2131296296;
        @android.support.annotation.StringRes
        public static final int About_and_help = 2131296297;
        @android.support.annotation.StringRes
        public static final int Accept = 2131296298;
        @android.support.annotation.StringRes
        public static final int Accepted = 2131296299;
        @android.support.annotation.StringRes
        public static final int Account = 2131296300;
        @android.support.annotation.StringRes
        public static final int Account_status_offline = 2131296301;
        @android.support.annotation.StringRes
        public static final int Account_status_online = 2131296302;
        @android.support.annotation.StringRes
        public static final int Account_status_online_time = 2131296303;
        /**
         * Ad is 2131296951 in the upper run, while the next field Ad_OK is 2131296304 in the lower
         * run, so two names that share a prefix sit 647 ids apart.
         */
        @android.support.annotation.StringRes
        public static final int Ad = 2131296951;
        /**
         * Ad_OK to Ad_loading_description take 2131296304 to 2131296307, continuing the lower run
         * right after Account_status_online_time at 2131296303.
         */
        @android.support.annotation.StringRes
        public static final int Ad_OK = 2131296304;
        @android.support.annotation.StringRes
        public static final int Ad_go_to_googleplay = 2131296305;
        @android.support.annotation.StringRes
        public static final int Ad_load_failed_description = 2131296306;
        @android.support.annotation.StringRes
        public static final int Ad_loading_description = 2131296307;
        @android.support.annotation.StringRes
        public static final int Add = 2131296308;
        @android.support.annotation.StringRes
        public static final int Add_all = 2131296309;
        @android.support.annotation.StringRes
        public static final int Add_as_friends_format = 2131296310;
        @android.support.annotation.StringRes
        public static final int Add_as_friends_format_confirm = 2131296311;
        @android.support.annotation.StringRes
        public static final int Add_by_phone_number = 2131296312;
        @android.support.annotation.StringRes
        public static final int Add_call = 2131296313;
        @android.support.annotation.StringRes
        public static final int Add_facebook_friends_description_format = 2131296314;
        @android.support.annotation.StringRes
        public static final int Add_friends = 2131296315;
        @android.support.annotation.StringRes
        public static final int Add_friends_from_contacts = 2131296316;
        @android.support.annotation.StringRes
        public static final int Add_friends_from_facebook = 2131296317;
        @android.support.annotation.StringRes
        public static final int Add_members = 2131296318;
        @android.support.annotation.StringRes
        public static final int Add_phone_contacts_description_format = 2131296319;
        @android.support.annotation.StringRes
        public static final int Add_to_blacklist = 2131296320;
        @android.support.annotation.StringRes
        public static final int Add_to_blacklist_warning_title = 2131296321;
        @android.support.annotation.StringRes
        public static final int Add_to_call = 2131296322;
        @android.support.annotation.StringRes
        public static final int Added = 2131296323;
        @android.support.annotation.StringRes
        public static final int Adding = 2131296324;
        @android.support.annotation.StringRes
        public static final int Admob_description = 2131296325;
        @android.support.annotation.StringRes
        public static final int Advanced = 2131296326;
        @android.support.annotation.StringRes
        public static final int Advertisement = 2131296327;
        /**
         * Afrikaans, 2131296952, directly follows Ad in the upper run; the language names below
         * (Arabic 2131296953, Armenian 2131296954, Bahasa_Indonesia 2131296955 and on) each take
         * the next upper-run id.
         */
        @android.support.annotation.StringRes
        public static final int Afrikaans = 2131296952;
        @android.support.annotation.StringRes
        public static final int Align_qr_code_hint = 2131296328;
        @android.support.annotation.StringRes
        public static final int All_call_logs_will_be_deleted = 2131296329;
        @android.support.annotation.StringRes
        public static final int All_things_can_get_here = 2131296330;
        @android.support.annotation.StringRes
        public static final int Allow = 2131296331;
        @android.support.annotation.StringRes
        public static final int Already_in_meeting_description = 2131296332;
        @android.support.annotation.StringRes
        public static final int Already_the_latest_version = 2131296333;
        @android.support.annotation.StringRes
        public static final int Always = 2131296334;
        @android.support.annotation.StringRes
        public static final int Always_show_calling = 2131296335;
        @android.support.annotation.StringRes
        public static final int Always_show_connecting = 2131296336;
        @android.support.annotation.StringRes
        public static final int Always_show_ringing = 2131296337;
        @android.support.annotation.StringRes
        public static final int Answering = 2131296338;
        @android.support.annotation.StringRes
        public static final int Arabic = 2131296953;
        @android.support.annotation.StringRes
        public static final int Armenian = 2131296954;
        @android.support.annotation.StringRes
        public static final int Authorize_contacts_message = 2131296339;
        @android.support.annotation.StringRes
        public static final int Auto = 2131296340;
        @android.support.annotation.StringRes
        public static final int Auto_accept = 2131296341;
        @android.support.annotation.StringRes
        public static final int Auto_accept_description = 2131296342;
        @android.support.annotation.StringRes
        public static final int Baby_laugh = 2131296343;
        @android.support.annotation.StringRes
        public static final int Bahasa_Indonesia = 2131296955;
        @android.support.annotation.StringRes
        public static final int Beating_fingertip = 2131296344;
        @android.support.annotation.StringRes
        public static final int Bengali = 2131296956;
        @android.support.annotation.StringRes
        public static final int Bind_account_description = 2131296345;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_fail = 2131296346;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_fail_cancel_login = 2131296347;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_title = 2131296348;
        @android.support.annotation.StringRes
        public static final int Birthday = 2131296349;
        @android.support.annotation.StringRes
        public static final int Blacklist_contacts = 2131296350;
        @android.support.annotation.StringRes
        public static final int Bloom = 2131296351;
        @android.support.annotation.StringRes
        public static final int Bulgarian = 2131296957;
        @android.support.annotation.StringRes
        public static final int Busy = 2131296352;
        @android.support.annotation.StringRes
        public static final int Call = 2131296353;
        @android.support.annotation.StringRes
        public static final int Call_anyway = 2131296354;
        @android.support.annotation.StringRes
        public static final int Call_back = 2131296355;
        @android.support.annotation.StringRes
        public static final int Call_disconnected = 2131296356;
        @android.support.annotation.StringRes
        public static final int Call_ended = 2131296357;
        @android.support.annotation.StringRes
        public static final int Call_ending = 2131296358;
        @android.support.annotation.StringRes
        public static final int Call_me_with_the_verification_code = 2131296359;
        /**
         * The three default notify texts are consecutive, 2131296360 to 2131296362, in suffix
         * order 1 to 3.
         */
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_1 = 2131296360;
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_2 = 2131296361;
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_3 = 2131296362;
        @android.support.annotation.StringRes
        public static final int Call_paused = 2131296363;
        @android.support.annotation.StringRes
        public static final int Call_time = 2131296364;
        @android.support.annotation.StringRes
        public static final int Call_verify_content_description = 2131296365;
        @android.support.annotation.StringRes
        public static final int Calling = 2131296366;
        @android.support.annotation.StringRes
        public static final int Calls = 2131296367;
        @android.support.annotation.StringRes
        public static final int Cambodian = 2131296958;
        @android.support.annotation.StringRes
        public static final int Camera_device_error = 2131296368;
        @android.support.annotation.StringRes
        public static final int Camera_off = 2131296369;
        @android.support.annotation.StringRes
        public static final int Camera_on = 2131296370;
        @android.support.annotation.StringRes
        public static final int Can_I_call_you_later = 2131296371;
        @android.support.annotation.StringRes
        public static final int Can_not_open_web_page = 2131296372;
        @android.support.annotation.StringRes
        public static final int Cancel = 2131296373;
        @android.support.annotation.StringRes
        public static final int Canceled = 2131296374;
        @android.support.annotation.StringRes
        public static final int Cant_call_yourself = 2131296375;
        @android.support.annotation.StringRes
        public static final int Cant_make_calls = 2131296376;
        @android.support.annotation.StringRes
        public static final int Catalan = 2131296959;
        @android.support.annotation.StringRes
        public static final int Cellular_data = 2131296377;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode = 2131296378;
        /**
         * The three traffic-mode descriptions are consecutive, 2131296379 to 2131296381, right
         * after Cellular_traffic_mode at 2131296378.
         */
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description1 = 2131296379;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description2 = 2131296380;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description3 = 2131296381;
        @android.support.annotation.StringRes
        public static final int Change_number = 2131296382;
        @android.support.annotation.StringRes
        public static final int Change_number_confirm = 2131296383;
        @android.support.annotation.StringRes
        public static final int Change_password = 2131296384;
        @android.support.annotation.StringRes
        public static final int Change_password_successfully = 2131296385;


        /**
         * From here the short StringRes form is used; through the import it names the same
         * annotation type as the qualified form above.
         */
        @StringRes
        public static final int Check_it_out_format = 2131296386;
        @StringRes
        public static final int Check_update = 2131296387;
        @StringRes
        public static final int Checking = 2131296388;
        @StringRes
        public static final int Clear = 2131296389;
        @StringRes
        public static final int Clear_all_logs_confirm = 2131296390;
        @StringRes
        public static final int Clear_call_logs = 2131296391;
        @StringRes
        public static final int Close = 2131296392;
        @StringRes
        public static final int Close_camera = 2131296393;
        @StringRes
        public static final int Cloud_slogan = 2131296394;
        @StringRes
        public static final int Cloud_title = 2131296395;
        /**
         * Company is 2131296960 in the upper run, between Catalan (2131296959) and Croatian
         * (2131296961), while the lower-run neighbours are Cloud_title 2131296395 and
         * Conference_leaved_reason 2131296396.
         */
        @StringRes
        public static final int Company = 2131296960;
        @StringRes
        public static final int Conference_leaved_reason = 2131296396;
        @StringRes
        public static final int Conference_member_limit = 2131296397;
        @StringRes
        public static final int Connected = 2131296398;
        @StringRes
        public static final int Connecting = 2131296399;
        @StringRes
        public static final int Contacts = 2131296400;
        @StringRes
        public static final int Contacts_on_cyvabex = 2131296401;
        @StringRes
        public static final int Contacts_refresh_failed_format = 2131296402;
        @StringRes
        public static final int Contacts_refreshed_format = 2131296403;
        @StringRes
        public static final int Continue = 2131296404;
        @StringRes
        public static final int Copy = 2131296405;
        @StringRes
        public static final int Copyright = 2131296406;
        @StringRes
        public static final int Correct_translation = 2131296407;
        @StringRes
        public static final int Country_Region = 2131296408;
        @StringRes
        public static final int Create_group = 2131296409;
        @StringRes
        public static final int Creating = 2131296410;
        @StringRes
        public static final int Croatian = 2131296961;
        @StringRes
        public static final int Custom_ringtone = 2131296411;
        @StringRes
        public static final int Czech = 2131296962;
        /**
         * Daily_selected_description (2131296413) is declared before Daily_selected (2131296412);
         * each constant stands alone, so only the values matter and swapping the two lines changes
         * nothing.
         */
        @StringRes
        public static final int Daily_selected_description = 2131296413;
        @StringRes
        public static final int Daily_selected = 2131296412;
        @StringRes
        public static final int Danish = 2131296963;
        @StringRes
        public static final int Days_left_format = 2131296414;
        @StringRes
        public static final int Decline = 2131296415;
        @StringRes
        public static final int Decline_with_text = 2131296416;
        @StringRes
        public static final int Delete = 2131296417;
        @StringRes
        public static final int Delete_doodle = 2131296418;
        @StringRes
        public static final int Delete_hint = 2131296419;
        @StringRes
        public static final int Delete_selected_log_confirm = 2131296420;
        @StringRes
        public static final int Delete_video = 2131296421;
        @StringRes
        public static final int Deny = 2131296422;
        @StringRes
        public static final int Describe_the_issue_your_encountered = 2131296423;
        @StringRes
        public static final int Development = 2131296964;
        @StringRes
        public static final int Didnt_receive_code = 2131296424;
        @StringRes
        public static final int Didnt_receive_code_underline = 2131296425;
        @StringRes
        public static final int Done = 2131296426;
        /**
         * The doodle introduce and on/off texts take 2131296427 to 2131296434, one per field in
         * declared order.
         */
        @StringRes
        public static final int Doodle_face_introduce_message = 2131296427;
        @StringRes
        public static final int Doodle_face_introduce_title = 2131296428;
        @StringRes
        public static final int Doodle_face_off = 2131296429;
        @StringRes
        public static final int Doodle_face_on = 2131296430;
        @StringRes
        public static final int Doodle_face_peer_off = 2131296431;
        @StringRes
        public static final int Doodle_face_peer_on = 2131296432;
        @StringRes
        public static final int Doodles_introduce_message = 2131296433;
        @StringRes
        public static final int Doodles_introduce_title = 2131296434;
        @StringRes
        public static final int Download = 2131296435;
        @StringRes
        public static final int Dream = 2131296436;
        @StringRes
        public static final int Driving = 2131296437;
        @StringRes
        public static final int Dutch = 2131296965;
        @StringRes
        public static final int Echo_cancellation_description = 2131296438;
        @StringRes
        public static final int Echo_cancellation_enhancement = 2131296439;
        @StringRes
        public static final int Edit_alias_in_group = 2131296440;
        @StringRes
        public static final int Edit_group_name = 2131296441;
        @StringRes
        public static final int Edit_name = 2131296442;
        @StringRes
        public static final int Email = 2131296443;
        @StringRes
        public static final int Enable_display_pop_up_window = 2131296444;
        @StringRes
        public static final int Enable_display_pop_up_window_description_format = 2131296445;
        @StringRes
        public static final int Encounter_a_problem = 2131296446;
        @StringRes
        public static final int End = 2131296447;
        @StringRes
        public static final int End_and_answer = 2131296448;
        @StringRes
        public static final int End_and_call = 2131296449;
        @StringRes
        public static final int End_call = 2131296450;
        @StringRes
        public static final int End_current_call_description = 2131296451;
        @StringRes
        public static final int English = 2131296966;
        @StringRes
        public static final int Enjoy_Cyvabex_with_no_ads = 2131296452;
        @StringRes
        public static final int Enjoying_app_label = 2131296453;
        @StringRes
        public static final int Enter_correct_translation = 2131296454;
        @StringRes
        public static final int Enter_verification_code = 2131296455;
        @StringRes
        public static final int Enter_wrong_translation = 2131296456;
        @StringRes
        public static final int Enter_your_old_password = 2131296457;
        @StringRes
        public static final int Enter_your_phone_number = 2131296458;
        @StringRes
        public static final int Environment = 2131296967;
        @StringRes
        public static final int Estonian = 2131296968;
        @StringRes
        public static final int Exit = 2131296459;
        @StringRes
        public static final int FAQ = 2131296460;
        /**
         * Facebook (2131296969) and Facebook_id (2131296970) are consecutive in the upper run.
         * Facebook_in_cyvabex, two fields later, is 2131296461 in the lower run.
         */
        @StringRes
        public static final int Facebook = 2131296969;
        @StringRes
        public static final int Facebook_id = 2131296970;
        @StringRes
        public static final int Facebook_in_cyvabex = 2131296461;
        @StringRes
        public static final int Failed_to_change_password = 2131296462;
        @StringRes
        public static final int Failed_to_set_password = 2131296463;
        @StringRes
        public static final int Farsi = 2131296971;
        @StringRes
        public static final int Favorite = 2131296464;
        @StringRes
        public static final int Feedback = 2131296465;
        @StringRes
        public static final int Female = 2131296466;
        @StringRes
        public static final int Filipino = 2131296972;
        @StringRes
        public static final int Find_country_region = 2131296467;
        @StringRes
        public static final int Finnish = 2131296973;
        @StringRes
        public static final int Forgot_password = 2131296468;
        @StringRes
        public static final int Free_slogan = 2131296469;
        @StringRes
        public static final int Free_title = 2131296470;
        @StringRes
        public static final int Free_video_call = 2131296471;
        @StringRes
        public static final int Free_video_call_to_sb_format = 2131296472;
        @StringRes
        public static final int Free_voice_call = 2131296473;
        @StringRes
        public static final int Free_voice_call_to_sb_format = 2131296474;
        @StringRes
        public static final int French = 2131296974;
        /**
         * The Friend_ add, remove and update messages run 2131296475 to 2131296486 without gaps.
         */
        @StringRes
        public static final int Friend_add_failed = 2131296475;
        @StringRes
        public static final int Friend_add_succeeded = 2131296476;
        @StringRes
        public static final int Friend_already_exists = 2131296477;
        @StringRes
        public static final int Friend_already_exists_with_other_uri = 2131296478;
        @StringRes
        public static final int Friend_cannot_add_self = 2131296479;
        @StringRes
        public static final int Friend_name = 2131296480;
        @StringRes
        public static final int Friend_name_blank = 2131296481;
        @StringRes
        public static final int Friend_remove_failed = 2131296482;
        @StringRes
        public static final int Friend_remove_succeeded = 2131296483;
        @StringRes
        public static final int Friend_request = 2131296484;
        @StringRes
        public static final int Friend_update_failed = 2131296485;
        @StringRes
        public static final int Friend_update_succeeded = 2131296486;
        @StringRes
        public static final int Friends = 2131296487;
        @StringRes
        public static final int From = 2131296488;
        @StringRes
        public static final int Front_camera = 2131296489;
        @StringRes
        public static final int Game_add_friend_text = 2131296490;
        @StringRes
        public static final int Games_introduce_message = 2131296491;
        @StringRes
        public static final int Games_introduce_title = 2131296492;
        @StringRes
        public static final int Gender = 2131296493;
        @StringRes
        public static final int General = 2131296494;
        @StringRes
        public static final int Georgian = 2131296975;
        @StringRes
        public static final int Germany = 2131296976;
        @StringRes
        public static final int Get_CyvaBex_Plus = 2131296495;
        /**
         * Get_CyvaBex_Plus_Now (2131296496), Get_CyvaBex_Plus_failed_description (2131296497) and
         * Go_for_plus (2131296498) fill the lower-run ids between Get_CyvaBex_Plus and
         * Got_CyvaBex_Plus_Already.
         */
        @StringRes
        public static final int Get_CyvaBex_Plus_Now = 2131296496;
        @StringRes
        public static final int Get_CyvaBex_Plus_failed_description = 2131296497;
        @StringRes
        public static final int Go_for_plus = 2131296498;
        @StringRes
        public static final int Got_CyvaBex_Plus_Already = 2131296499;
        @StringRes
        public static final int Greek = 2131296977;
        @StringRes
        public static final int Green_carnival = 2131296500;
        @StringRes
        public static final int Group_call_slogan = 2131296501;
        @StringRes
        public static final int Group_call_title = 2131296502;
        @StringRes
        public static final int Group_calls = 2131296503;
        @StringRes
        public static final int Group_chat = 2131296504;
        @StringRes
        public static final int Group_details = 2131296505;
        /**
         * The Group_info_ texts run 2131296506 to 2131296510; the _format names suggest
         * placeholders, but the argument count is set by the text resource, not by these ids.
         */
        @StringRes
        public static final int Group_info_somebody_created_group_format = 2131296506;
        @StringRes
        public static final int Group_info_somebody_ended_meeting = 2131296507;
        @StringRes
        public static final int Group_info_somebody_invited_to_group_format = 2131296508;
        @StringRes
        public static final int Group_info_somebody_invited_to_meeting_format = 2131296509;
        @StringRes
        public static final int Group_info_somebody_left_group_format = 2131296510;
        @StringRes
        public static final int Group_members = 2131296511;
        @StringRes
        public static final int Group_name = 2131296512;
        @StringRes
        public static final int Group_name_must_not_be_empty = 2131296513;
        @StringRes
        public static final int Group_video_call_from = 2131296514;
        @StringRes
        public static final int Groups = 2131296515;
        @StringRes
        public static final int HD_video_calls = 2131296516;
        @StringRes
        public static final int HD_video_calls_description = 2131296517;
        @StringRes
        public static final int Hanging_on = 2131296518;
        @StringRes
        public static final int Happy_holiday = 2131296519;
        @StringRes
        public static final int Have_fun_slogan = 2131296520;
        @StringRes
        public static final int Have_fun_title = 2131296521;
        @StringRes
        public static final int Headset = 2131296522;
        @StringRes
        public static final int Hebrew = 2131296978;
        @StringRes
        public static final int Hindi = 2131296979;
        @StringRes
        public static final int Hint_input_message = 2131296523;
        @StringRes
        public static final int How_deep_is_your_love = 2131296524;
        @StringRes
        public static final int Hungarian = 2131296980;
        @StringRes
        public static final int I_am_on_my_way = 2131296525;
        @StringRes
        public static final int Ignore = 2131296526;
        @StringRes
        public static final int Ignore_this_version = 2131296527;
        @StringRes
        public static final int Images = 2131296528;
        @StringRes
        public static final int Incoming = 2131296529;
        @StringRes
        public static final int Incoming_calls = 2131296530;
        @StringRes
        public static final int Incorrect_verification_code = 2131296531;
        @StringRes
        public static final int Info = 2131296532;
        @StringRes
        public static final int Instagram = 2131296981;
        @StringRes
        public static final int Interrupted_by_regular_call = 2131296533;
        @StringRes
        public static final int Interrupted_by_regular_call_description = 2131296534;
        @StringRes
        public static final int Invalid_country_region = 2131296535;
        /**
         * Invitation_sent_note is in the upper run at 2131296982, between Instagram (2131296981)
         * and Italian (2131296983), although its lower-run neighbours are Invalid_country_region
         * and Invite.
         */
        @StringRes
        public static final int Invitation_sent_note = 2131296982;
        @StringRes
        public static final int Invite = 2131296536;
        @StringRes
        public static final int Invite_friends_via = 2131296537;
        @StringRes
        public static final int Invite_or_make_a_regular_call_format = 2131296538;
        @StringRes
        public static final int Invite_to_Cyvabex = 2131296539;
        @StringRes
        public static final int Invite_to_app_label_format = 2131296540;
        @StringRes
        public static final int Italian = 2131296983;
        @StringRes
        public static final int Item_unavailable = 2131296541;
        @StringRes
        public static final int Japanese = 2131296984;
        @StringRes
        public static final int Join = 2131296542;
        @StringRes
        public static final int Join_call = 2131296543;
        @StringRes
        public static final int Join_conference_fail = 2131296544;
        @StringRes
        public static final int Join_fail_net = 2131296545;
        @StringRes
        public static final int Join_failed = 2131296546;
        @StringRes
        public static final int Join_voice_call = 2131296547;
        @StringRes
        public static final int Joining = 2131296548;
        /**
         * JusAuto (2131296985) and CyvaBex_Plus (2131296986) are consecutive upper-run ids.
         * Get_CyvaBex_Plus and Got_CyvaBex_Plus_Already are in the lower run at 2131296495 and
         * 2131296499.
         */
        @StringRes
        public static final int JusAuto = 2131296985;
        @StringRes
        public static final int CyvaBex_Plus = 2131296986;
        @StringRes
        public static final int Just_talk_to_me = 2131296549;
        @StringRes
        public static final int Keypad = 2131296550;
        @StringRes
        public static final int Korean = 2131296987;
        @StringRes
        public static final int Lab = 2131296988;
        @StringRes
        public static final int Language = 2131296551;
        @StringRes
        public static final int Later = 2131296552;
        @StringRes
        public static final int Latvian = 2131296989;
        @StringRes
        public static final int Leave = 2131296553;
        @StringRes
        public static final int Leave_group = 2131296554;
        @StringRes
        public static final int Leave_group_confirm = 2131296555;
        @StringRes
        public static final int Left_room = 2131296556;
        @StringRes
        public static final int Legal = 2131296557;
        @StringRes
        public static final int Lithuanian = 2131296990;
        @StringRes
        public static final int Load_failed_description = 2131296558;
        @StringRes
        public static final int Loading = 2131296559;
        @StringRes
        public static final int Loading_phone_numbers = 2131296560;
        /**
         * The six local push messages are consecutive, 2131296561 to 2131296566, so their ids rise
         * with the numeric suffix.
         */
        @StringRes
        public static final int Local_push_message1 = 2131296561;
        @StringRes
        public static final int Local_push_message2 = 2131296562;
        @StringRes
        public static final int Local_push_message3 = 2131296563;
        @StringRes
        public static final int Local_push_message4 = 2131296564;
        @StringRes
        public static final int Local_push_message5 = 2131296565;
        @StringRes
        public static final int Local_push_message6 = 2131296566;
        /**
         * The login and logout texts from Log_in to Logouted_description take 2131296567 to
         * 2131296577 in declared order.
         */
        @StringRes
        public static final int Log_in = 2131296567;
        @StringRes
        public static final int Log_in_failed = 2131296568;
        @StringRes
        public static final int Log_out = 2131296569;
        @StringRes
        public static final int Log_out_confirm = 2131296570;
        @StringRes
        public static final int Logging_in = 2131296571;
        @StringRes
        public static final int Logging_in_format = 2131296572;
        @StringRes
        public static final int Logging_out = 2131296573;
        @StringRes
        public static final int Login_canceled_format = 2131296574;
        @StringRes
        public static final int Login_failed_format = 2131296575;
        @StringRes
        public static final int Login_format = 2131296576;
        @StringRes
        public static final int Logouted_description = 2131296577;
        @StringRes
        public static final int Love_it_rate_a_five = 2131296578;
        @StringRes
        public static final int Make_sure_phone_can_receive_call = 2131296579;
        @StringRes
        public static final int Malay = 2131296991;
        @StringRes
        public static final int Male = 2131296580;
        /**
         * March, 2131296992, belongs to the upper run between Malay (2131296991) and Messenger
         * (2131296993), not near Male (2131296580).
         */
        @StringRes
        public static final int March = 2131296992;
        @StringRes
        public static final int Me = 2131296581;
        @StringRes
        public static final int Memories = 2131296582;
        @StringRes
        public static final int Menu_qr_title = 2131296583;
        @StringRes
        public static final int Message = 2131296584;
        @StringRes
        public static final int Messenger = 2131296993;
        @StringRes
        public static final int Microphone_error = 2131296585;
        @StringRes
        public static final int Microphone_error_description = 2131296586;
        @StringRes
        public static final int Microphone_occupied_description = 2131296587;
        @StringRes
        public static final int Minimize = 2131296588;
        @StringRes
        public static final int Missed = 2131296589;
        @StringRes
        public static final int Mobile_net_prompt_description = 2131296590;
        @StringRes
        public static final int Mobile_net_prompt_for_video_call_description = 2131296591;
        @StringRes
        public static final int Moments = 2131296592;
        @StringRes
        public static final int Mongolian = 2131296994;
        @StringRes
        public static final int Month = 2131296593;
        @StringRes
        public static final int Months = 2131296594;
        @StringRes
        public static final int More = 2131296595;
        @StringRes
        public static final int Morning = 2131296596;
        @StringRes
        public static final int Mozart = 2131296597;
        @StringRes
        public static final int Multi_call_error_note = 2131296598;
        @StringRes
        public static final int Music_box = 2131296599;
        @StringRes
        public static final int My_alias_in_group = 2131296600;
        @StringRes
        public static final int Name = 2131296601;
        @StringRes
        public static final int Name_and_number = 2131296602;
        @StringRes
        public static final int Name_your_group = 2131296603;
        @StringRes
        public static final int Negative_comments = 2131296604;
        @StringRes
        public static final int Network_failed_try_again_later = 2131296605;
        @StringRes
        public static final int Network_unavailable = 2131296606;
        @StringRes
        public static final int Network_unavailable_description = 2131296607;
        @StringRes
        public static final int Never = 2131296608;
        @StringRes
        public static final int New_friends = 2131296609;
        @StringRes
        public static final int New_non_friend = 2131296610;
        @StringRes
        public static final int New_version = 2131296611;
        @StringRes
        public static final int Next = 2131296612;
        @StringRes
        public static final int Next_ad = 2131296613;
        @StringRes
        public static final int Next_ads = 2131296614;
        /**
         * Nickname_empty_note is an upper-run id, 2131296995, between Mongolian 2131296994 and
         * Norwegian 2131296996.
         */
        @StringRes
        public static final int Nickname_empty_note = 2131296995;
        @StringRes
        public static final int Night_vision = 2131296615;
        @StringRes
        public static final int Night_vision_introduce_message = 2131296616;
        @StringRes
        public static final int No = 2131296617;
        @StringRes
        public static final int No_ads = 2131296618;
        @StringRes
        public static final int No_answer = 2131296619;
        @StringRes
        public static final int No_application_found_to_handle_this_action = 2131296620;
        @StringRes
        public static final int No_call_description_format = 2131296621;
        @StringRes
        public static final int No_contacts_friends = 2131296622;
        @StringRes
        public static final int No_facebook_friends = 2131296623;
        @StringRes
        public static final int No_internet_connection = 2131296624;
        @StringRes
        public static final int No_memories = 2131296625;
        @StringRes
        public static final int No_rcs_contacts_format = 2131296626;
        @StringRes
        public static final int No_records_description_format = 2131296627;
        @StringRes
        public static final int No_results = 2131296628;
        @StringRes
        public static final int Norwegian = 2131296996;
        @StringRes
        public static final int Not_connected = 2131296629;
        @StringRes
        public static final int Not_connected_call = 2131296630;
        @StringRes
        public static final int Not_now = 2131296631;
        @StringRes
        public static final int Not_running = 2131296632;
        @StringRes
        public static final int Notify_friend = 2131296633;
        @StringRes
        public static final int Notify_with_text = 2131296634;
        @StringRes
        public static final int Notify_with_text_footer = 2131296635;
        @StringRes
        public static final int Notify_with_text_header = 2131296636;
        @StringRes
        public static final int OK = 2131296637;
        @StringRes
        public static final int Offline = 2131296638;
        @StringRes
        public static final int Old_password_incorrect = 2131296639;
        @StringRes
        public static final int Oops_error_occurred = 2131296640;
        @StringRes
        public static final int Open_Camera = 2131296641;
        @StringRes
        public static final int Open_Camera_app_to_fix_device_error = 2131296642;
        @StringRes
        public static final int Open_camera = 2131296643;
        @StringRes
        public static final int Operation_not_support_format = 2131296644;
        @StringRes
        public static final int Or = 2131296645;
        @StringRes
        public static final int Other_side_camera_off = 2131296646;
        @StringRes
        public static final int Over_WiFi_only = 2131296647;
        @StringRes
        public static final int Participant_camera_off = 2131296648;
        @StringRes
        public static final int Participant_invite_fail_notification = 2131296649;
        @StringRes
        public static final int Participant_kick_notification = 2131296650;
        @StringRes
        public static final int Participant_leave_notification = 2131296651;
        @StringRes
        public static final int Password_error_description = 2131296652;
        @StringRes
        public static final int Password_is_the_same = 2131296653;
        @StringRes
        public static final int Paused = 2131296654;
        @StringRes
        public static final int Peer_is_driving_description = 2131296655;
        @StringRes
        public static final int Peer_is_driving_make_call_format = 2131296656;
        @StringRes
        public static final int Peer_started_format = 2131296657;
        @StringRes
        public static final int Peer_stopped_format = 2131296658;
        @StringRes
        public static final int Phone = 2131296659;
        /**
         * The Phone_number_ texts run 2131296660 to 2131296668 in declared order.
         */
        @StringRes
        public static final int Phone_number = 2131296660;
        @StringRes
        public static final int Phone_number_confirmation = 2131296661;
        @StringRes
        public static final int Phone_number_is_invalid = 2131296662;
        @StringRes
        public static final int Phone_number_log_in = 2131296663;
        @StringRes
        public static final int Phone_number_login_confirm_description = 2131296664;
        @StringRes
        public static final int Phone_number_sign_up = 2131296665;
        @StringRes
        public static final int Phone_number_signup_confirm_description = 2131296666;
        @StringRes
        public static final int Phone_number_too_short = 2131296667;
        @StringRes
        public static final int Phone_number_verification = 2131296668;
        @StringRes
        public static final int Please_check_the_network_and_try_again = 2131296669;
        @StringRes
        public static final int Please_check_the_network_connection = 2131296670;
        @StringRes
        public static final int Please_disconnect_with_computer = 2131296671;
        @StringRes
        public static final int Please_enter_digit_password = 2131296672;
        @StringRes
        public static final int Please_enter_password = 2131296673;
        @StringRes
        public static final int Please_hang_up_the_regular_call_before_you_answer = 2131296674;
        @StringRes
        public static final int Please_install_app_market_first = 2131296675;
        @StringRes
        public static final int Please_log_out_description = 2131296676;
        @StringRes
        public static final int Please_set_digit_password = 2131296677;
        @StringRes
        public static final int Please_set_new_password = 2131296678;
        @StringRes
        public static final int Please_try_again_later = 2131296679;
        @StringRes
        public static final int Polish = 2131296997;
        @StringRes
        public static final int Poor_connection = 2131296680;
        @StringRes
        public static final int Poor_connection_description = 2131296681;
        /**
         * Portuguese, 2131296998 (0x7f0902e6), is the highest string id here, the last of the
         * upper run.
         */
        @StringRes
        public static final int Portuguese = 2131296998;
        @StringRes
        public static final int Potpourri = 2131296682;
        @StringRes
        public static final int Privacy = 2131296683;
        /**
         * Privacy_slogan, 2131296684 (0x7f0901ac), ends the lower run as shown.
         */
        @StringRes
        public static final int Privacy_slogan = 2131296684;
    }

    /**
     * View ids with type byte 0x11. The first part writes them in decimal and the part from
     * video_button on in hex; 0x7f110000 is 2131820544, so action_bar_activity_content at
     * 2131820544 is entry 0, and video_button 0x7f1101c5 equals 2131820997.
     */
    public static final class id {
        /**
         * CropOverlayView 2131820892 (0x7f11015c) is one above ImageView_image 2131820891
         * (0x7f11015b), although it is declared first.
         */
        @IdRes
        public static final int CropOverlayView = 2131820892;
        @IdRes
        public static final int ImageView_image = 2131820891;
        /**
         * action0 is 2131821184, which is 0x7f110280, well above the action_bar ids.
         */
        @IdRes
        public static final int action0 = 2131821184;
        @IdRes
        public static final int action_ad = 2131821271;
        @IdRes
        public static final int action_add = 2131821279;
        @IdRes
        public static final int action_add_to_blacklist = 2131821283;
        @IdRes
        public static final int action_bar = 2131820679;
        @IdRes
        public static final int action_bar_activity_content = 2131820544;
        @IdRes
        public static final int action_bar_container = 2131820678;
        @IdRes
        public static final int action_bar_root = 2131820674;
        /**
         * action_bar_spinner, 2131820545, is entry 0x0001, one above action_bar_activity_content.
         */
        @IdRes
        public static final int action_bar_spinner = 2131820545;
        @IdRes
        public static final int action_bar_subtitle = 2131820645;
        @IdRes
        public static final int action_bar_title = 2131820644;
        @IdRes
        public static final int action_conference = 2131821276;
        @IdRes
        public static final int action_contact_more = 2131821286;
        @IdRes
        public static final int action_container = 2131821181;
        @IdRes
        public static final int action_context_bar = 2131820680;
        /**
         * action_custom_ringtone, 2131821294 (0x7f1102ee), is the highest view id in this class.
         */
        @IdRes
        public static final int action_custom_ringtone = 2131821294;


        @IdRes
        public static final int video_button = 0x7f1101c5;
        @IdRes
        public static final int video_button_inner = 0x7f1101b1;
        @IdRes
        public static final int video_call_button_layout = 0x7f110123;
        /**
         * video_conference is 0x7f1100aa, far below video_button (0x7f1101c5), so related names do
         * not imply nearby ids.
         */
        @IdRes
        public static final int video_conference = 0x7f1100aa;
        @IdRes
        public static final int video_conference_call_buttons_layout = 0x7f11012a;
        @IdRes
        public static final int video_container = 0x7f1101b2;
        @IdRes
        public static final int video_duration = 0x7f110235;
        @IdRes
        public static final int video_game_surface = 0x7f1100a6;
        @IdRes
        public static final int video_recording_view = 0x7f1100ad;
        @IdRes
        public static final int video_view = 0x7f110116;
        @IdRes
        public static final int view = 0x7f1100e9;
        @IdRes
        public static final int view1 = 0x7f11013a;
        @IdRes
        public static final int view_divider = 0x7f1100df;
        /**
         * view_offset_helper 0x7f110026 and view_tag_common_1 0x7f110027 are adjacent low ids.
         */
        @IdRes
        public static final int view_offset_helper = 0x7f110026;
        @IdRes
        public static final int view_pager = 0x7f1100eb;
        @IdRes
        public static final int view_tag_common_1 = 0x7f110027;
        @IdRes
        public static final int viewfinder_view = 0x7f1100f8;
        @IdRes
        public static final int visible = 0x7f1102d3;
        @IdRes
        public static final int voice_button = 0x7f1101c4;
        @IdRes
        public static final int voice_button_inner = 0x7f1101af;
        @IdRes
        public static final int voice_layout = 0x7f110247;
        @IdRes
        public static final int vp_navigation = 0x7f1100d3;
        @IdRes
        public static final int webView = 0x7f110121;
        @IdRes
        public static final int withText = 0x7f11005c;
        /**
         * wrap_content, 0x7f11003d, is a view id here, not a layout size; as an int it has nothing
         * to do with any size value.
         */
        @IdRes
        public static final int wrap_content = 0x7f11003d;
        @IdRes
        public static final int wrong_translation = 0x7f110104;
    }

    /**
     * Integer resource ids with type byte 0x0d; 0x7f0d0000 is 2131558400. Each field names an
     * integer resource; the integer itself has to be read through the resources, so comparing
     * these fields with plain numbers compares ids, not values.
     */
    public static final class integer {
        /**
         * The two abc activity durations are 2131558406 and 2131558407, entries 6 and 7, placed
         * after the call-button weights and the snackbar line limit.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558406;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558407;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558408;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558409;
        /**
         * call_button_weight is 2131558400, entry 0; the five call weights take entries 0 to 4 and
         * design_snackbar_text_max_lines takes entry 5.
         */
        @IntegerRes
        public static final int call_button_weight = 2131558400;
        @IntegerRes
        public static final int call_button_weight_right_left = 2131558401;
        @IntegerRes
        public static final int call_buttons_left_right_weight = 2131558402;
        @IntegerRes
        public static final int call_buttons_middle_weight = 2131558403;
        @IntegerRes
        public static final int call_buttons_weight = 2131558404;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558410;
        @IntegerRes
        public static final int default_circle_indicator_orientation = 2131558411;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558405;
        @IntegerRes
        public static final int google_play_services_version = 2131558412;
        @IntegerRes
        public static final int hide_password_duration = 2131558413;
        /**
         * The seven notify_ ids, notify_call to notify_update, are consecutive, 2131558414 to
         * 2131558420.
         */
        @IntegerRes
        public static final int notify_call = 2131558414;
        @IntegerRes
        public static final int notify_foreground = 2131558415;
        @IntegerRes
        public static final int notify_group_im = 2131558416;
        @IntegerRes
        public static final int notify_im = 2131558417;
        @IntegerRes
        public static final int notify_missed = 2131558418;
        @IntegerRes
        public static final int notify_name_card = 2131558419;
        @IntegerRes
        public static final int notify_update = 2131558420;
        /**
         * The four settings_ version ids are consecutive, 2131558421 to 2131558424.
         */
        @IntegerRes
        public static final int settings_local_push_version = 2131558421;
        @IntegerRes
        public static final int settings_rate_version = 2131558422;
        @IntegerRes
        public static final int settings_ringtone_version = 2131558423;
        @IntegerRes
        public static final int settings_theme_version = 2131558424;
        @IntegerRes
        public static final int show_password_duration = 2131558425;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558426;
        /**
         * The 25 theme_ ids run from theme_blue 2131558427 (entry 0x1b) to theme_yellow
         * 2131558451, one per field in declared alphabetical order.
         */
        @IntegerRes
        public static final int theme_blue = 2131558427;
        @IntegerRes
        public static final int theme_childrenday = 2131558428;
        @IntegerRes
        public static final int theme_chinesenewyear = 2131558429;
        @IntegerRes
        public static final int theme_christmas = 2131558430;
        @IntegerRes
        public static final int theme_custom = 2131558431;
        @IntegerRes
        public static final int theme_cyan = 2131558432;
        @IntegerRes
        public static final int theme_deep_orange = 2131558433;
        @IntegerRes
        public static final int theme_easter = 2131558434;
        @IntegerRes
        public static final int theme_fatherday = 2131558435;
        @IntegerRes
        public static final int theme_fun_family = 2131558436;
        @IntegerRes
        public static final int theme_green = 2131558437;
        @IntegerRes
        public static final int theme_grey = 2131558438;
        @IntegerRes
        public static final int theme_indigo = 2131558439;
        @IntegerRes
        public static final int theme_lavender = 2131558440;
        @IntegerRes
        public static final int theme_light_blue = 2131558441;
        @IntegerRes
        public static final int theme_magenta = 2131558442;
        @IntegerRes
        public static final int theme_magpie = 2131558443;
        @IntegerRes
        public static final int theme_mint = 2131558444;
        @IntegerRes
        public static final int theme_motherday = 2131558445;
        @IntegerRes
        public static final int theme_orange = 2131558446;
        @IntegerRes
        public static final int theme_pink = 2131558447;
        @IntegerRes
        public static final int theme_summer = 2131558448;
        @IntegerRes
        public static final int theme_valentine = 2131558449;
        @IntegerRes
        public static final int theme_year_of_rooster = 2131558450;
        @IntegerRes
        public static final int theme_yellow = 2131558451;
        /**
         * version_code_of_introduction, 2131558452 (entry 0x34), is the last integer id.
         */
        @IntegerRes
        public static final int version_code_of_introduction = 2131558452;
    }

    /**
     * Layout ids with type byte 0x04; 0x7f040000 is 2130968576. The 233 fields rise by one from
     * abc_action_bar_title_item (2130968576) to user_avatar_layout_view (2130968808) in
     * declaration order, so a field's position in the list gives its entry number.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 2130968576;
        @LayoutRes
        public static final int abc_action_bar_up_container = 2130968577;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 2130968579;
        @LayoutRes
        public static final int abc_action_menu_layout = 2130968580;
        @LayoutRes
        public static final int abc_action_mode_bar = 2130968581;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 2130968582;
        @LayoutRes
        public static final int abc_activity_chooser_view = 2130968583;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 2130968585;
        @LayoutRes
        public static final int abc_alert_dialog_material = 2130968586;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 2130968587;
        @LayoutRes
        public static final int abc_dialog_title_material = 2130968588;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 2130968589;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 2130968590;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 2130968591;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 2130968592;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 2130968593;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 2130968594;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 2130968595;
        @LayoutRes
        public static final int abc_screen_content_include = 2130968596;
        @LayoutRes
        public static final int abc_screen_simple = 2130968597;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 2130968598;
        @LayoutRes
        public static final int abc_screen_toolbar = 2130968599;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 2130968600;
        @LayoutRes
        public static final int abc_search_view = 2130968601;
        @LayoutRes
        public static final int abc_select_dialog_material = 2130968602;
        /**
         * about is 2130968603, the first app layout after the 27 abc_ layouts at 2130968576 to
         * 2130968602.
         */
        @LayoutRes
        public static final int about = 2130968603;
        @LayoutRes
        public static final int account_qr_code = 2130968604;
        /**
         * The activity_ layouts run 2130968605 to 2130968635, 31 ids for 31 fields.
         */
        @LayoutRes
        public static final int activity_blacklist = 2130968605;
        @LayoutRes
        public static final int activity_call = 2130968606;
        @LayoutRes
        public static final int activity_choose_user = 2130968607;
        @LayoutRes
        public static final int activity_create_group = 2130968608;
        @LayoutRes
        public static final int activity_cropper = 2130968609;
        @LayoutRes
        public static final int activity_custom_pure_theme = 2130968610;
        @LayoutRes
        public static final int activity_dialpad = 2130968611;
        @LayoutRes
        public static final int activity_find_contacts = 2130968612;
        @LayoutRes
        public static final int activity_find_facebooks = 2130968613;
        @LayoutRes
        public static final int activity_game_ranking = 2130968614;
        @LayoutRes
        public static final int activity_group_members = 2130968615;
        @LayoutRes
        public static final int activity_image = 2130968616;
        @LayoutRes
        public static final int activity_info = 2130968617;
        @LayoutRes
        public static final int activity_join_multi_call = 2130968618;
        @LayoutRes
        public static final int activity_launch = 2130968619;
        @LayoutRes
        public static final int activity_login = 2130968620;
        @LayoutRes
        public static final int activity_main = 2130968621;
        @LayoutRes
        public static final int activity_media_pick = 2130968622;
        @LayoutRes
        public static final int activity_multi_call = 2130968623;
        @LayoutRes
        public static final int activity_password = 2130968624;
        @LayoutRes
        public static final int activity_scan_qr = 2130968625;
        @LayoutRes
        public static final int activity_search = 2130968626;
        @LayoutRes
        public static final int activity_settings_theme = 2130968627;
        @LayoutRes
        public static final int activity_single_fragment = 2130968628;
        @LayoutRes
        public static final int activity_single_fragment_no_toolbar = 2130968629;
        @LayoutRes
        public static final int activity_translation_correction = 2130968630;
        @LayoutRes
        public static final int activity_verify = 2130968631;
        @LayoutRes
        public static final int activity_verify_help = 2130968632;
        @LayoutRes
        public static final int activity_video = 2130968633;
        @LayoutRes
        public static final int activity_video_play = 2130968634;
        @LayoutRes
        public static final int activity_web = 2130968635;
        @LayoutRes
        public static final int call_buttons_page1 = 2130968636;
        @LayoutRes
        public static final int call_buttons_page2 = 2130968637;
        @LayoutRes
        public static final int call_conference_item = 2130968638;
        @LayoutRes
        public static final int call_float = 2130968639;
        @LayoutRes
        public static final int call_incoming = 2130968640;
        @LayoutRes
        public static final int call_sticker_selector = 2130968641;
        @LayoutRes
        public static final int color_selector = 2130968642;
        @LayoutRes
        public static final int conversation_list_item = 2130968643;
        @LayoutRes
        public static final int countrycode = 2130968644;
        @LayoutRes
        public static final int countrycode_item = 2130968645;
        @LayoutRes
        public static final int crop_image_view = 2130968646;
        /**
         * The design_ layouts from design_bottom_navigation_item to
         * design_text_input_password_icon run 2130968647 to 2130968660.
         */
        @LayoutRes
        public static final int design_bottom_navigation_item = 2130968647;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 2130968648;
        @LayoutRes
        public static final int design_layout_snackbar = 2130968649;
        @LayoutRes
        public static final int design_layout_snackbar_include = 2130968650;
        @LayoutRes
        public static final int design_layout_tab_icon = 2130968651;
        @LayoutRes
        public static final int design_layout_tab_text = 2130968652;
        @LayoutRes
        public static final int design_menu_item_action_area = 2130968653;
        @LayoutRes
        public static final int design_navigation_item = 2130968654;
        @LayoutRes
        public static final int design_navigation_item_header = 2130968655;
        @LayoutRes
        public static final int design_navigation_item_separator = 2130968656;
        @LayoutRes
        public static final int design_navigation_item_subheader = 2130968657;
        @LayoutRes
        public static final int design_navigation_menu = 2130968658;
        @LayoutRes
        public static final int design_navigation_menu_item = 2130968659;
        @LayoutRes
        public static final int design_text_input_password_icon = 2130968660;
        @LayoutRes
        public static final int dialog_custom_head = 2130968661;
        @LayoutRes
        public static final int dialog_group_call_invite = 2130968662;
        @LayoutRes
        public static final int doodle = 2130968663;
        @LayoutRes
        public static final int entry_card_view = 2130968664;
        @LayoutRes
        public static final int entry_card_view_item = 2130968665;
        @LayoutRes
        public static final int feedback = 2130968666;
        @LayoutRes
        public static final int fragment_call_logs = 2130968667;
        @LayoutRes
        public static final int fragment_call_logs_two_panes = 2130968668;
        @LayoutRes
        public static final int fragment_choose_user = 2130968669;
        @LayoutRes
        public static final int fragment_daily = 2130968670;
        @LayoutRes
        public static final int fragment_dialpad = 2130968671;
        @LayoutRes
        public static final int fragment_friends = 2130968672;
        @LayoutRes
        public static final int fragment_friends_two_panes = 2130968673;
        @LayoutRes
        public static final int fragment_grid_viewpager = 2130968674;
        @LayoutRes
        public static final int fragment_group_list = 2130968675;
        @LayoutRes
        public static final int fragment_image_pager = 2130968676;
        @LayoutRes
        public static final int fragment_info = 2130968677;
        @LayoutRes
        public static final int fragment_me = 2130968678;
        @LayoutRes
        public static final int fragment_me_two_panes = 2130968679;
        @LayoutRes
        public static final int fragment_recollection_list = 2130968680;
        @LayoutRes
        public static final int fragment_settings_theme = 2130968681;
        @LayoutRes
        public static final int fragment_suggestions = 2130968682;
        @LayoutRes
        public static final int game_christmas_scene = 2130968683;
        @LayoutRes
        public static final int game_two_panes = 2130968684;
        @LayoutRes
        public static final int group_call_conference_item = 2130968685;
        @LayoutRes
        public static final int group_member_avatar_item = 2130968686;
        @LayoutRes
        public static final int hms_download_dialog = 2130968687;
        @LayoutRes
        public static final int hms_update_dialog = 2130968688;
        @LayoutRes
        public static final int image_page_item = 2130968689;
        @LayoutRes
        public static final int image_share = 2130968690;
        @LayoutRes
        public static final int info_group_member_view = 2130968691;
        @LayoutRes
        public static final int item_add_friend = 2130968692;
        @LayoutRes
        public static final int item_add_friends_header = 2130968693;
        @LayoutRes
        public static final int item_blacklist = 2130968694;
        @LayoutRes
        public static final int item_call_log = 2130968695;
        @LayoutRes
        public static final int item_call_log_daily_selection = 2130968696;
        @LayoutRes
        public static final int item_choose_contact = 2130968697;
        @LayoutRes
        public static final int item_choose_empty = 2130968698;
        @LayoutRes
        public static final int item_common_simple = 2130968699;
        @LayoutRes
        public static final int item_common_with_action = 2130968700;
        @LayoutRes
        public static final int item_custom_theme_sample = 2130968701;
        @LayoutRes
        public static final int item_fun_group_entry = 2130968702;
        @LayoutRes
        public static final int item_grid_viewpager = 2130968703;
        @LayoutRes
        public static final int item_group_create = 2130968704;
        @LayoutRes
        public static final int item_group_detail_add = 2130968705;
        @LayoutRes
        public static final int item_group_detail_member = 2130968706;
        @LayoutRes
        public static final int item_group_detail_more = 2130968707;
        @LayoutRes
        public static final int item_group_entry = 2130968708;
        @LayoutRes
        public static final int item_group_member_count = 2130968709;
        @LayoutRes
        public static final int item_invite = 2130968710;
        @LayoutRes
        public static final int item_line = 2130968711;
        @LayoutRes
        public static final int item_load_contacts = 2130968712;
        @LayoutRes
        public static final int item_loading = 2130968713;
        @LayoutRes
        public static final int item_media = 2130968714;
        @LayoutRes
        public static final int item_msg_card_recv = 2130968715;
        @LayoutRes
        public static final int item_msg_card_send = 2130968716;
        @LayoutRes
        public static final int item_msg_info = 2130968717;
        @LayoutRes
        public static final int item_msg_recv = 2130968718;
        @LayoutRes
        public static final int item_msg_recv_img = 2130968719;
        @LayoutRes
        public static final int item_msg_send = 2130968720;
        @LayoutRes
        public static final int item_msg_send_img = 2130968721;
        @LayoutRes
        public static final int item_no_data = 2130968722;
        @LayoutRes
        public static final int item_no_results = 2130968723;
        @LayoutRes
        public static final int item_recollection_for_user = 2130968724;
        @LayoutRes
        public static final int item_recollection_item = 2130968725;
        @LayoutRes
        public static final int item_search_invite = 2130968726;
        @LayoutRes
        public static final int item_search_network_failed = 2130968727;
        @LayoutRes
        public static final int item_section_header = 2130968728;
        @LayoutRes
        public static final int item_span_view = 2130968729;
        @LayoutRes
        public static final int item_theme_info = 2130968730;
        @LayoutRes
        public static final int item_theme_support = 2130968731;
        @LayoutRes
        public static final int item_theme_type = 2130968732;
        @LayoutRes
        public static final int item_voice_recv = 2130968733;
        @LayoutRes
        public static final int item_voice_send = 2130968734;
        /**
         * cyvabex_plus is 2130968735 (0x7f04009f), between item_voice_send and
         * layout_choose_call_button in numeric order, so it is not grouped with other names by its
         * own spelling.
         */
        @LayoutRes
        public static final int cyvabex_plus = 2130968735;
        @LayoutRes
        public static final int layout_choose_call_button = 2130968736;
        @LayoutRes
        public static final int layout_choose_call_buttons = 2130968737;
        @LayoutRes
        public static final int layout_dialog_edit = 2130968738;
        @LayoutRes
        public static final int layout_game_score = 2130968739;
        @LayoutRes
        public static final int layout_message = 2130968740;
        @LayoutRes
        public static final int layout_message_item = 2130968741;
        @LayoutRes
        public static final int layout_preference_dialog_edit = 2130968742;
        @LayoutRes
        public static final int layout_stroke_seek_bar = 2130968743;
        @LayoutRes
        public static final int layout_tab = 2130968744;
        @LayoutRes
        public static final int layout_tab_small_dot = 2130968745;
        @LayoutRes
        public static final int layout_theme_button = 2130968746;
        @LayoutRes
        public static final int list_item_header = 2130968747;
        @LayoutRes
        public static final int log_entry_card_item = 2130968748;
        @LayoutRes
        public static final int log_entry_card_view = 2130968749;
        @LayoutRes
        public static final int log_entry_card_view_in_dialog = 2130968750;
        @LayoutRes
        public static final int multi_select_actionbar = 2130968751;
        /**
         * The notification_ layouts run 2130968752 to 2130968766 without gaps.
         */
        @LayoutRes
        public static final int notification_action = 2130968752;
        @LayoutRes
        public static final int notification_action_tombstone = 2130968753;
        @LayoutRes
        public static final int notification_media_action = 2130968754;
        @LayoutRes
        public static final int notification_media_cancel_action = 2130968755;
        @LayoutRes
        public static final int notification_template_big_media = 2130968756;
        @LayoutRes
        public static final int notification_template_big_media_custom = 2130968757;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 2130968758;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 2130968759;
        @LayoutRes
        public static final int notification_template_custom_big = 2130968760;
        @LayoutRes
        public static final int notification_template_icon_group = 2130968761;
        @LayoutRes
        public static final int notification_template_lines_media = 2130968762;
        @LayoutRes
        public static final int notification_template_media = 2130968763;
        @LayoutRes
        public static final int notification_template_media_custom = 2130968764;
        @LayoutRes
        public static final int notification_template_part_chronometer = 2130968765;
        @LayoutRes
        public static final int notification_template_part_time = 2130968766;
        @LayoutRes
        public static final int operation_layer = 2130968767;
        @LayoutRes
        public static final int partial_group_chat_notification = 2130968768;
        @LayoutRes
        public static final int participant_leave_notification = 2130968769;
        @LayoutRes
        public static final int password_item = 2130968770;
        @LayoutRes
        public static final int point_flow_direction_item = 2130968771;
        /**
         * The preference_ layouts run 2130968772 to 2130968789 in declared order.
         */
        @LayoutRes
        public static final int preference = 2130968772;
        @LayoutRes
        public static final int preference_call_notify_footer = 2130968773;
        @LayoutRes
        public static final int preference_category = 2130968774;
        @LayoutRes
        public static final int preference_category_material = 2130968775;
        @LayoutRes
        public static final int preference_category_with_divider = 2130968776;
        @LayoutRes
        public static final int preference_decline_response_footer = 2130968777;
        @LayoutRes
        public static final int preference_dialog_edittext = 2130968778;
        @LayoutRes
        public static final int preference_dropdown = 2130968779;
        @LayoutRes
        public static final int preference_dropdown_material = 2130968780;
        @LayoutRes
        public static final int preference_information = 2130968781;
        @LayoutRes
        public static final int preference_information_material = 2130968782;
        @LayoutRes
        public static final int preference_list_fragment = 2130968783;
        @LayoutRes
        public static final int preference_material = 2130968784;
        @LayoutRes
        public static final int preference_recyclerview = 2130968785;
        @LayoutRes
        public static final int preference_widget_checkbox = 2130968786;
        @LayoutRes
        public static final int preference_widget_seekbar = 2130968787;
        @LayoutRes
        public static final int preference_widget_switch = 2130968788;
        @LayoutRes
        public static final int preference_widget_switch_compat = 2130968789;
        @LayoutRes
        public static final int profile_updating_progress = 2130968790;
        @LayoutRes
        public static final int radio_button_preference_widget = 2130968791;
        @LayoutRes
        public static final int ranking_item = 2130968792;
        @LayoutRes
        public static final int registered_number_item = 2130968793;
        @LayoutRes
        public static final int registered_number_list_layout = 2130968794;
        @LayoutRes
        public static final int ringtone_item = 2130968795;
        @LayoutRes
        public static final int select_dialog_item_material = 2130968796;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 2130968797;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 2130968798;
        @LayoutRes
        public static final int setting_item_new = 2130968799;
        @LayoutRes
        public static final int sns_item = 2130968800;
        @LayoutRes
        public static final int sns_message = 2130968801;
        @LayoutRes
        public static final int stroke_seek_bar = 2130968802;
        @LayoutRes
        public static final int suggestions_progress = 2130968803;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 2130968804;
        @LayoutRes
        public static final int toolbar = 2130968805;
        @LayoutRes
        public static final int user_avatar_group_item = 2130968806;
        @LayoutRes
        public static final int user_avatar_item = 2130968807;
        @LayoutRes
        public static final int user_avatar_layout_view = 2130968808;
    }

    /**
     * Drawable ids with type byte 0x02, written in hex. Nearly all rise by one in declaration
     * order from 0x7f020000; the numbered avd_ password variants are the exception and sit near
     * 0x7f020259.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ab_solid_shadow_holo = 0x7f020000;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020008;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000b;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000c;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000d;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02000e;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f02000f;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020010;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f020011;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f020012;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020013;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f020014;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020015;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f020016;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020017;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f020018;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020019;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001a;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f02001b;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001c;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001e;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f02001f;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f020025;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f020026;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020027;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020028;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020029;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f02002a;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002b;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002c;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02002d;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002e;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02002f;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020030;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020031;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020032;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020033;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020034;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020035;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020036;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f020037;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020038;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020039;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003a;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003b;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003c;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003d;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02003e;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f02003f;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f020040;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020041;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020042;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020043;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020044;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020045;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020046;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f020047;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f020048;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f020049;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f02004a;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f02004b;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f02004c;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f02004d;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f02004e;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f02004f;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020050;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020051;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f020052;
        @DrawableRes
        public static final int abc_vector_test = 0x7f020053;
        /**
         * ad, ad_close and ad_logo are 0x7f020054 to 0x7f020056, right after abc_vector_test at
         * 0x7f020053.
         */
        @DrawableRes
        public static final int ad = 0x7f020054;
        @DrawableRes
        public static final int ad_close = 0x7f020055;
        @DrawableRes
        public static final int ad_logo = 0x7f020056;
        @DrawableRes
        public static final int add_friends = 0x7f020057;
        @DrawableRes
        public static final int add_friends_contacts = 0x7f020058;
        @DrawableRes
        public static final int add_friends_facebook = 0x7f020059;
        @DrawableRes
        public static final int add_friends_invite = 0x7f02005a;
        @DrawableRes
        public static final int add_friends_overflow_background = 0x7f02005b;
        @DrawableRes
        public static final int add_friends_search = 0x7f02005c;
        @DrawableRes
        public static final int add_stranger = 0x7f02005d;
        @DrawableRes
        public static final int all_activity = 0x7f02005e;
        @DrawableRes
        public static final int all_activity_on = 0x7f02005f;
        @DrawableRes
        public static final int all_msg_on = 0x7f020060;
        @DrawableRes
        public static final int all_notice = 0x7f020061;
        @DrawableRes
        public static final int all_vote = 0x7f020062;
        @DrawableRes
        public static final int all_vote_on = 0x7f020063;
        @DrawableRes
        public static final int animation_voice_play_left = 0x7f020064;
        @DrawableRes
        public static final int animation_voice_play_right = 0x7f020065;
        @DrawableRes
        public static final int animation_voice_record_left = 0x7f020066;
        @DrawableRes
        public static final int animation_voice_record_right = 0x7f020067;
        /**
         * The five avatar backgrounds are consecutive, 0x7f020068 to 0x7f02006c.
         */
        @DrawableRes
        public static final int avatar_background_1 = 0x7f020068;
        @DrawableRes
        public static final int avatar_background_2 = 0x7f020069;
        @DrawableRes
        public static final int avatar_background_3 = 0x7f02006a;
        @DrawableRes
        public static final int avatar_background_4 = 0x7f02006b;
        @DrawableRes
        public static final int avatar_background_5 = 0x7f02006c;
        /**
         * Foreground ids follow the spelling of the name, not its number: avatar_foreground_1 is
         * 0x7f02006d, then 10 to 14 take 0x7f02006e to 0x7f020072, and avatar_foreground_2 is
         * 0x7f020073. A formula such as first id plus n would therefore pick the wrong image; the
         * avatar_background_color entries in the color class follow the same pattern.
         */
        @DrawableRes
        public static final int avatar_foreground_1 = 0x7f02006d;
        @DrawableRes
        public static final int avatar_foreground_10 = 0x7f02006e;
        @DrawableRes
        public static final int avatar_foreground_11 = 0x7f02006f;
        @DrawableRes
        public static final int avatar_foreground_12 = 0x7f020070;
        @DrawableRes
        public static final int avatar_foreground_13 = 0x7f020071;
        @DrawableRes
        public static final int avatar_foreground_14 = 0x7f020072;
        @DrawableRes
        public static final int avatar_foreground_2 = 0x7f020073;
        @DrawableRes
        public static final int avatar_foreground_3 = 0x7f020074;
        @DrawableRes
        public static final int avatar_foreground_4 = 0x7f020075;
        @DrawableRes
        public static final int avatar_foreground_5 = 0x7f020076;
        @DrawableRes
        public static final int avatar_foreground_6 = 0x7f020077;
        @DrawableRes
        public static final int avatar_foreground_7 = 0x7f020078;
        @DrawableRes
        public static final int avatar_foreground_8 = 0x7f020079;
        @DrawableRes
        public static final int avatar_foreground_9 = 0x7f02007a;
        /**
         * avd_hide_password is 0x7f02007b, but its numbered forms _1 to _3 are 0x7f020259 to
         * 0x7f02025b, far outside the main run.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f02007b;
        @DrawableRes
        public static final int avd_hide_password_1 = 0x7f020259;
        @DrawableRes
        public static final int avd_hide_password_2 = 0x7f02025a;
        @DrawableRes
        public static final int avd_hide_password_3 = 0x7f02025b;
        /**
         * avd_show_password is 0x7f02007c, and its _1 to _3 forms are 0x7f02025c to 0x7f02025e,
         * right after the hide forms.
         */
        @DrawableRes
        public static final int avd_show_password = 0x7f02007c;
        @DrawableRes
        public static final int avd_show_password_1 = 0x7f02025c;
        @DrawableRes
        public static final int avd_show_password_2 = 0x7f02025d;
        @DrawableRes
        public static final int avd_show_password_3 = 0x7f02025e;
        @DrawableRes
        public static final int bg_dialog_intro_ch = 0x7f02007d;
        @DrawableRes
        public static final int bg_dialog_intro_en = 0x7f02007e;
        @DrawableRes
        public static final int bg_driving_mode_avatar = 0x7f02007f;
        @DrawableRes
        public static final int bg_driving_mode_avatar_thumb = 0x7f020080;
        @DrawableRes
        public static final int bg_group_unread = 0x7f020081;
        @DrawableRes
        public static final int bg_im_text_receive = 0x7f020082;
        @DrawableRes
        public static final int bg_im_text_send = 0x7f020083;
        @DrawableRes
        public static final int bg_input = 0x7f020084;
        @DrawableRes
        public static final int btn_download = 0x7f020085;
        @DrawableRes
        public static final int btn_join_nor = 0x7f020086;
        @DrawableRes
        public static final int btn_join_pre = 0x7f020087;
        @DrawableRes
        public static final int call_add_disabled = 0x7f020088;
        @DrawableRes
        public static final int call_add_normal = 0x7f020089;
        @DrawableRes
        public static final int call_add_selected = 0x7f02008a;
        /**
         * call_add_disabled, normal, selected and state are consecutive, 0x7f020088 to 0x7f02008b;
         * the other call_ button groups below follow the same disabled, normal, selected, state
         * sequence where all four exist.
         */
        @DrawableRes
        public static final int call_add_state = 0x7f02008b;
        @DrawableRes
        public static final int call_advanced_more = 0x7f02008c;
        @DrawableRes
        public static final int call_advanced_more_disabled = 0x7f02008d;
        @DrawableRes
        public static final int call_advanced_more_normal = 0x7f02008e;
        @DrawableRes
        public static final int call_answer_audio = 0x7f02008f;
        @DrawableRes
        public static final int call_answer_camera_off = 0x7f020090;
        @DrawableRes
        public static final int call_answer_video = 0x7f020091;
        @DrawableRes
        public static final int call_audio_bluetooth = 0x7f020092;
        @DrawableRes
        public static final int call_audio_bluetooth_disabled = 0x7f020093;
        @DrawableRes
        public static final int call_audio_bluetooth_normal = 0x7f020094;
        @DrawableRes
        public static final int call_audio_headset = 0x7f020095;
        @DrawableRes
        public static final int call_audio_headset_disabled = 0x7f020096;
        @DrawableRes
        public static final int call_audio_headset_normal = 0x7f020097;
        @DrawableRes
        public static final int call_audio_receiver = 0x7f020098;
        @DrawableRes
        public static final int call_audio_receiver_disabled = 0x7f020099;
        @DrawableRes
        public static final int call_audio_receiver_normal = 0x7f02009a;
        @DrawableRes
        public static final int call_audio_speaker = 0x7f02009b;
        @DrawableRes
        public static final int call_audio_speaker_disabled = 0x7f02009c;
        @DrawableRes
        public static final int call_audio_speaker_normal = 0x7f02009d;
        @DrawableRes
        public static final int call_audio_speaker_selected = 0x7f02009e;
        @DrawableRes
        public static final int call_audio_speaker_selected_disabled = 0x7f02009f;
        @DrawableRes
        public static final int call_bluetooth_normal = 0x7f0200a0;
        @DrawableRes
        public static final int call_button_switch_to_voice = 0x7f0200a1;
        @DrawableRes
        public static final int call_button_switch_to_voice_disabled = 0x7f0200a2;
        @DrawableRes
        public static final int call_camera_off_disabled = 0x7f0200a3;
        @DrawableRes
        public static final int call_camera_off_normal = 0x7f0200a4;
        @DrawableRes
        public static final int call_camera_off_selected = 0x7f0200a5;
        @DrawableRes
        public static final int call_camera_off_state = 0x7f0200a6;
        @DrawableRes
        public static final int call_camera_on_disabled = 0x7f0200a7;
        @DrawableRes
        public static final int call_camera_on_normal = 0x7f0200a8;
        @DrawableRes
        public static final int call_camera_on_state = 0x7f0200a9;
        /**
         * call_conference_bg is 0x7f0200aa; from here the call_ drawables continue one id per
         * field through call_switch_to_voice_state at 0x7f0200dc.
         */
        @DrawableRes
        public static final int call_conference_bg = 0x7f0200aa;
        @DrawableRes
        public static final int call_decline = 0x7f0200ab;
        @DrawableRes
        public static final int call_decline_with_text = 0x7f0200ac;
        @DrawableRes
        public static final int call_decline_with_text_pressed = 0x7f0200ad;
        @DrawableRes
        public static final int call_decline_with_text_state = 0x7f0200ae;
        @DrawableRes
        public static final int call_end_disabled = 0x7f0200af;
        @DrawableRes
        public static final int call_end_normal = 0x7f0200b0;
        @DrawableRes
        public static final int call_end_state = 0x7f0200b1;
        @DrawableRes
        public static final int call_float_bg = 0x7f0200b2;
        @DrawableRes
        public static final int call_float_video_answer = 0x7f0200b3;
        @DrawableRes
        public static final int call_float_video_end = 0x7f0200b4;
        @DrawableRes
        public static final int call_float_voice_answer = 0x7f0200b5;
        @DrawableRes
        public static final int call_float_voice_end = 0x7f0200b6;
        @DrawableRes
        public static final int call_incoming_anim_bg = 0x7f0200b7;
        @DrawableRes
        public static final int call_incoming_slide_bg = 0x7f0200b8;
        @DrawableRes
        public static final int call_invite = 0x7f0200b9;
        @DrawableRes
        public static final int call_live = 0x7f0200ba;
        @DrawableRes
        public static final int call_live_disabled = 0x7f0200bb;
        @DrawableRes
        public static final int call_live_selected = 0x7f0200bc;
        @DrawableRes
        public static final int call_log_item_bg = 0x7f0200bd;
        @DrawableRes
        public static final int call_minimize_disabled = 0x7f0200be;
        @DrawableRes
        public static final int call_minimize_normal = 0x7f0200bf;
        @DrawableRes
        public static final int call_minimize_state = 0x7f0200c0;
        @DrawableRes
        public static final int call_mute_disabled = 0x7f0200c1;
        @DrawableRes
        public static final int call_mute_normal = 0x7f0200c2;
        @DrawableRes
        public static final int call_mute_selected = 0x7f0200c3;
        @DrawableRes
        public static final int call_mute_state = 0x7f0200c4;
        @DrawableRes
        public static final int call_receiver_normal = 0x7f0200c5;
        @DrawableRes
        public static final int call_record_video = 0x7f0200c6;
        @DrawableRes
        public static final int call_redial_video_disabled = 0x7f0200c7;
        @DrawableRes
        public static final int call_redial_video_normal = 0x7f0200c8;
        @DrawableRes
        public static final int call_redial_video_state = 0x7f0200c9;
        @DrawableRes
        public static final int call_redial_voice_disabled = 0x7f0200ca;
        @DrawableRes
        public static final int call_redial_voice_normal = 0x7f0200cb;
        @DrawableRes
        public static final int call_redial_voice_selected = 0x7f0200cc;
        @DrawableRes
        public static final int call_redial_voice_state = 0x7f0200cd;
        @DrawableRes
        public static final int call_send_message = 0x7f0200ce;
        @DrawableRes
        public static final int call_send_message_pressed = 0x7f0200cf;
        @DrawableRes
        public static final int call_send_message_selected = 0x7f0200d0;
        @DrawableRes
        public static final int call_send_message_state = 0x7f0200d1;
        @DrawableRes
        public static final int call_speaker_disabled = 0x7f0200d2;
        @DrawableRes
        public static final int call_speaker_normal = 0x7f0200d3;
        @DrawableRes
        public static final int call_speaker_selected = 0x7f0200d4;
        @DrawableRes
        public static final int call_speaker_state = 0x7f0200d5;
        @DrawableRes
        public static final int call_statistic = 0x7f0200d6;
        @DrawableRes
        public static final int call_statistic_bg = 0x7f0200d7;
        @DrawableRes
        public static final int call_switch_disabled = 0x7f0200d8;
        @DrawableRes
        public static final int call_switch_normal = 0x7f0200d9;
        @DrawableRes
        public static final int call_switch_selected = 0x7f0200da;
        @DrawableRes
        public static final int call_switch_state = 0x7f0200db;
        @DrawableRes
        public static final int call_switch_to_voice_state = 0x7f0200dc;
        @DrawableRes
        public static final int check_more = 0x7f0200dd;
        @DrawableRes
        public static final int column_body_blue = 0x7f0200de;
        @DrawableRes
        public static final int column_body_red = 0x7f0200df;
        @DrawableRes
        public static final int column_cap_bottom_blue = 0x7f0200e0;
        @DrawableRes
        public static final int column_cap_bottom_red = 0x7f0200e1;
        @DrawableRes
        public static final int column_cap_top_blue = 0x7f0200e2;
        @DrawableRes
        public static final int column_cap_top_red = 0x7f0200e3;
        @DrawableRes
        public static final int contact_default_avatar = 0x7f0200e4;
        @DrawableRes
        public static final int countrycode_item_bg = 0x7f0200e5;
        @DrawableRes
        public static final int cover_frame = 0x7f0200e6;
        @DrawableRes
        public static final int daily_selection = 0x7f0200e7;
        @DrawableRes
        public static final int default_avatar = 0x7f0200e8;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f0200e9;
        @DrawableRes
        public static final int design_fab_background = 0x7f0200ea;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f0200eb;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f0200ec;
        @DrawableRes
        public static final int design_password_eye = 0x7f0200ed;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f0200ee;
        @DrawableRes
        public static final int dialpad_key_bg = 0x7f0200ef;
        /**
         * The doodle_ drawables start at 0x7f0200f0 and end with doodle_select_color_border_shape
         * at 0x7f0200fb, the last id in this class.
         */
        @DrawableRes
        public static final int doodle_black_shape = 0x7f0200f0;
        @DrawableRes
        public static final int doodle_delete = 0x7f0200f1;
        @DrawableRes
        public static final int doodle_delete_background = 0x7f0200f2;
        @DrawableRes
        public static final int doodle_delete_focused = 0x7f0200f3;
        @DrawableRes
        public static final int doodle_eraser = 0x7f0200f4;
        @DrawableRes
        public static final int doodle_eraser_focused = 0x7f0200f5;
        @DrawableRes
        public static final int doodle_exit = 0x7f0200f6;
        @DrawableRes
        public static final int doodle_face = 0x7f0200f7;
        @DrawableRes
        public static final int doodle_face_mode_background = 0x7f0200f8;
        @DrawableRes
        public static final int doodle_face_selected = 0x7f0200f9;
        @DrawableRes
        public static final int doodle_operations_background = 0x7f0200fa;
        @DrawableRes
        public static final int doodle_select_color_border_shape = 0x7f0200fb;
    }

    /**
     * Colors
     */
    public static final class color {
        // aapt resource value: 0x7f0e0001
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0e0001;
        // aapt resource value: 0x7f0e0000
        @ColorRes
        public static final int background_content = 0x7f0e0000;
        // aapt resource value: 0x7f0e0121
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0121;
        // aapt resource value: 0x7f0e0122
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0122;
        // aapt resource value: 0x7f0e0123
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0e0123;
        // aapt resource value: 0x7f0e0124
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0e0124;
        // aapt resource value: 0x7f0e0125
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0e0125;
        // aapt resource value: 0x7f0e0126
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0e0126;
        // aapt resource value: 0x7f0e0127
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0e0127;
        // aapt resource value: 0x7f0e0002
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0e0002;
        // aapt resource value: 0x7f0e0128
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0e0128;
        // aapt resource value: 0x7f0e0129
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0e0129;
        // aapt resource value: 0x7f0e012a
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0e012a;
        // aapt resource value: 0x7f0e012b
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0e012b;
        // aapt resource value: 0x7f0e012c
        @ColorRes
        public static final int abc_search_url_text = 0x7f0e012c;
        // aapt resource value: 0x7f0e0003
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0e0003;
        // aapt resource value: 0x7f0e0004
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0e0004;
        // aapt resource value: 0x7f0e0005
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0e0005;
        // aapt resource value: 0x7f0e012d
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0e012d;
        // aapt resource value: 0x7f0e012e
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0e012e;
        // aapt resource value: 0x7f0e012f
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0e012f;
        // aapt resource value: 0x7f0e0130
        @ColorRes
        public static final int abc_tint_default = 0x7f0e0130;
        // aapt resource value: 0x7f0e0131
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0e0131;
        // aapt resource value: 0x7f0e0132
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0e0132;
        // aapt resource value: 0x7f0e0133
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0e0133;
        // aapt resource value: 0x7f0e0134
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f0e0134;
        // aapt resource value: 0x7f0e0135
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0e0135;
        // aapt resource value: 0x7f0e0006
        @ColorRes
        public static final int about_text_color = 0x7f0e0006;
        // aapt resource value: 0x7f0e0007
        @ColorRes
        public static final int accent_material_dark = 0x7f0e0007;
        // aapt resource value: 0x7f0e0008
        @ColorRes
        public static final int accent_material_light = 0x7f0e0008;
        // aapt resource value: 0x7f0e0009
        @ColorRes
        public static final int accountkit_secondary_color = 0x7f0e0009;
        // aapt resource value: 0x7f0e000a
        @ColorRes
        public static final int ad_background = 0x7f0e000a;
        // aapt resource value: 0x7f0e000b
        @ColorRes
        public static final int ad_close_background_color = 0x7f0e000b;
        // aapt resource value: 0x7f0e0136
        @ColorRes
        public static final int app_theme_action_menu_text = 0x7f0e0136;
        // aapt resource value: 0x7f0e000c
        @ColorRes
        public static final int app_theme_actionbar_background = 0x7f0e000c;
        // aapt resource value: 0x7f0e000d
        @ColorRes
        public static final int app_theme_actionbar_text_color = 0x7f0e000d;
        // aapt resource value: 0x7f0e000e
        @ColorRes
        public static final int app_theme_actionbar_text_color_disabled = 0x7f0e000e;
        // aapt resource value: 0x7f0e000f
        @ColorRes
        public static final int app_theme_tab_color = 0x7f0e000f;
        // aapt resource value: 0x7f0e0010
        @ColorRes
        public static final int app_theme_text_color = 0x7f0e0010;
        // aapt resource value: 0x7f0e0011
        @ColorRes
        public static final int avatar_background_color1 = 0x7f0e0011;
        // aapt resource value: 0x7f0e0012
        @ColorRes
        public static final int avatar_background_color10 = 0x7f0e0012;
        // aapt resource value: 0x7f0e0013
        @ColorRes
        public static final int avatar_background_color11 = 0x7f0e0013;
        // aapt resource value: 0x7f0e0014
        @ColorRes
        public static final int avatar_background_color12 = 0x7f0e0014;
        // aapt resource value: 0x7f0e0015
        @ColorRes
        public static final int avatar_background_color13 = 0x7f0e0015;
        // aapt resource value: 0x7f0e0016
        @ColorRes
        public static final int avatar_background_color14 = 0x7f0e0016;
        // aapt resource value: 0x7f0e0017
        @ColorRes
        public static final int avatar_background_color2 = 0x7f0e0017;
        // aapt resource value: 0x7f0e0018
        @ColorRes
        public static final int avatar_background_color3 = 0x7f0e0018;
        // aapt resource value: 0x7f0e0019
        @ColorRes
        public static final int avatar_background_color4 = 0x7f0e0019;
        // aapt resource value: 0x7f0e001a
        @ColorRes
        public static final int avatar_background_color5 = 0x7f0e001a;
        // aapt resource value: 0x7f0e001b
        @ColorRes
        public static final int avatar_background_color6 = 0x7f0e001b;
        // aapt resource value: 0x7f0e001c
        @ColorRes
        public static final int avatar_background_color7 = 0x7f0e001c;
        // aapt resource value: 0x7f0e001d
        @ColorRes
        public static final int avatar_background_color8 = 0x7f0e001d;
        // aapt resource value: 0x7f0e001e
        @ColorRes
        public static final int avatar_background_color9 = 0x7f0e001e;
        // aapt resource value: 0x7f0e001f
        @ColorRes
        public static final int background = 0x7f0e001f;
        // aapt resource value: 0x7f0e0020
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0e0020;
        // aapt resource value: 0x7f0e0021
        @ColorRes
        public static final int background_floating_material_light = 0x7f0e0021;
        // aapt resource value: 0x7f0e0022
        @ColorRes
        public static final int background_group_chat = 0x7f0e0022;
        // aapt resource value: 0x7f0e0023
        @ColorRes
        public static final int background_material_dark = 0x7f0e0023;
        // aapt resource value: 0x7f0e0024
        @ColorRes
        public static final int background_material_light = 0x7f0e0024;
        // aapt resource value: 0x7f0e0025
        @ColorRes
        public static final int base = 0x7f0e0025;
        // aapt resource value: 0x7f0e0026
        @ColorRes
        public static final int black_translucent = 0x7f0e0026;
        // aapt resource value: 0x7f0e0027
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0e0027;
        // aapt resource value: 0x7f0e0028
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0e0028;
        // aapt resource value: 0x7f0e0029
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0e0029;
        // aapt resource value: 0x7f0e002a
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0e002a;
        // aapt resource value: 0x7f0e002b
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0e002b;
        // aapt resource value: 0x7f0e002c
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0e002c;
        // aapt resource value: 0x7f0e002d
        @ColorRes
        public static final int button_material_dark = 0x7f0e002d;
        // aapt resource value: 0x7f0e002e
        @ColorRes
        public static final int button_material_light = 0x7f0e002e;
        // aapt resource value: 0x7f0e002f
        @ColorRes
        public static final int call_bg_mask_color = 0x7f0e002f;
        // aapt resource value: 0x7f0e0030
        @ColorRes
        public static final int call_btn_text_color = 0x7f0e0030;
        // aapt resource value: 0x7f0e0031
        @ColorRes
        public static final int call_btn_text_disabled_color = 0x7f0e0031;
        // aapt resource value: 0x7f0e0137
        @ColorRes
        public static final int call_button_text = 0x7f0e0137;
        // aapt resource value: 0x7f0e0032
        @ColorRes
        public static final int call_conference_item_bg_pressed_color = 0x7f0e0032;
        // aapt resource value: 0x7f0e0033
        @ColorRes
        public static final int call_float_bg_color = 0x7f0e0033;
        // aapt resource value: 0x7f0e0034
        @ColorRes
        public static final int call_float_text_color = 0x7f0e0034;
        // aapt resource value: 0x7f0e0035
        @ColorRes
        public static final int call_incoming_answer_bg_normal_color = 0x7f0e0035;
        // aapt resource value: 0x7f0e0036
        @ColorRes
        public static final int call_incoming_answer_bg_pressed_color = 0x7f0e0036;
        // aapt resource value: 0x7f0e0037
        @ColorRes
        public static final int call_incoming_answer_bg_selected_color = 0x7f0e0037;
        // aapt resource value: 0x7f0e0038
        @ColorRes
        public static final int call_incoming_bg_anim_color = 0x7f0e0038;
        // aapt resource value: 0x7f0e0039
        @ColorRes
        public static final int call_incoming_bg_slide_color = 0x7f0e0039;
        // aapt resource value: 0x7f0e003a
        @ColorRes
        public static final int call_incoming_decline_bg_normal_color = 0x7f0e003a;
        // aapt resource value: 0x7f0e003b
        @ColorRes
        public static final int call_incoming_decline_bg_pressed_color = 0x7f0e003b;
        // aapt resource value: 0x7f0e003c
        @ColorRes
        public static final int call_log_item_background = 0x7f0e003c;
        // aapt resource value: 0x7f0e003d
        @ColorRes
        public static final int call_log_item_background_pressed = 0x7f0e003d;
        // aapt resource value: 0x7f0e003e
        @ColorRes
        public static final int call_log_item_background_selected = 0x7f0e003e;
        // aapt resource value: 0x7f0e003f
        @ColorRes
        public static final int call_log_item_button_pressed = 0x7f0e003f;
        // aapt resource value: 0x7f0e0040
        @ColorRes
        public static final int call_log_item_date_text_color = 0x7f0e0040;
        // aapt resource value: 0x7f0e0041
        @ColorRes
        public static final int call_log_item_name_missed_text_color = 0x7f0e0041;
        // aapt resource value: 0x7f0e0042
        @ColorRes
        public static final int call_log_item_name_text_color = 0x7f0e0042;
        // aapt resource value: 0x7f0e0043
        @ColorRes
        public static final int call_log_item_time_text_color = 0x7f0e0043;
        // aapt resource value: 0x7f0e0044
        @ColorRes
        public static final int call_menu_default_bg_disabled_color = 0x7f0e0044;
        // aapt resource value: 0x7f0e0045
        @ColorRes
        public static final int call_menu_default_bg_normal_color = 0x7f0e0045;
        // aapt resource value: 0x7f0e0046
        @ColorRes
        public static final int call_menu_default_bg_pressed_color = 0x7f0e0046;
        // aapt resource value: 0x7f0e0047
        @ColorRes
        public static final int call_menu_default_bg_selected_color = 0x7f0e0047;
        // aapt resource value: 0x7f0e0048
        @ColorRes
        public static final int call_menu_default_bg_video_normal_color = 0x7f0e0048;
        // aapt resource value: 0x7f0e0049
        @ColorRes
        public static final int call_menu_default_disabled_stroke_color = 0x7f0e0049;
        // aapt resource value: 0x7f0e004a
        @ColorRes
        public static final int call_menu_default_stroke_color = 0x7f0e004a;
        // aapt resource value: 0x7f0e004b
        @ColorRes
        public static final int call_menu_end_bg_disabled_color = 0x7f0e004b;
        // aapt resource value: 0x7f0e004c
        @ColorRes
        public static final int call_menu_end_bg_normal_color = 0x7f0e004c;
        // aapt resource value: 0x7f0e004d
        @ColorRes
        public static final int call_menu_end_bg_pressed_color = 0x7f0e004d;
        // aapt resource value: 0x7f0e004e
        @ColorRes
        public static final int call_menu_redial_bg_disabled_color = 0x7f0e004e;
        // aapt resource value: 0x7f0e004f
        @ColorRes
        public static final int call_menu_redial_bg_normal_color = 0x7f0e004f;
        // aapt resource value: 0x7f0e0050
        @ColorRes
        public static final int call_menu_redial_bg_pressed_color = 0x7f0e0050;
        // aapt resource value: 0x7f0e0051
        @ColorRes
        public static final int call_name = 0x7f0e0051;
        // aapt resource value: 0x7f0e0052
        @ColorRes
        public static final int call_poor_network_bg = 0x7f0e0052;
        // aapt resource value: 0x7f0e0053
        @ColorRes
        public static final int call_state = 0x7f0e0053;
        // aapt resource value: 0x7f0e0054
        @ColorRes
        public static final int call_video_paused_txt = 0x7f0e0054;
        // aapt resource value: 0x7f0e0055
        @ColorRes
        public static final int card_view_disabled_color = 0x7f0e0055;
        // aapt resource value: 0x7f0e0138
        @ColorRes
        public static final int card_view_text = 0x7f0e0138;
        // aapt resource value: 0x7f0e0056
        @ColorRes
        public static final int cardview_dark_background = 0x7f0e0056;
        // aapt resource value: 0x7f0e0057
        @ColorRes
        public static final int cardview_light_background = 0x7f0e0057;
        // aapt resource value: 0x7f0e0058
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f0e0058;
        // aapt resource value: 0x7f0e0059
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f0e0059;
        // aapt resource value: 0x7f0e0139
        @ColorRes
        public static final int circel_button_background = 0x7f0e0139;
        // aapt resource value: 0x7f0e005a
        @ColorRes
        public static final int conv_background = 0x7f0e005a;
        // aapt resource value: 0x7f0e005b
        @ColorRes
        public static final int country_name_text_color = 0x7f0e005b;
        // aapt resource value: 0x7f0e005c
        @ColorRes
        public static final int countrycode_item_background = 0x7f0e005c;
        // aapt resource value: 0x7f0e005d
        @ColorRes
        public static final int countrycode_item_background_pressed = 0x7f0e005d;
        // aapt resource value: 0x7f0e005e
        @ColorRes
        public static final int countrycode_item_country_code_text_color = 0x7f0e005e;
        // aapt resource value: 0x7f0e005f
        @ColorRes
        public static final int countrycode_item_text_color = 0x7f0e005f;
        // aapt resource value: 0x7f0e0060
        @ColorRes
        public static final int daily_background = 0x7f0e0060;
        // aapt resource value: 0x7f0e0061
        @ColorRes
        public static final int daily_item_background1 = 0x7f0e0061;
        // aapt resource value: 0x7f0e0062
        @ColorRes
        public static final int daily_item_background2 = 0x7f0e0062;
        // aapt resource value: 0x7f0e0063
        @ColorRes
        public static final int daily_item_background3 = 0x7f0e0063;
        // aapt resource value: 0x7f0e0064
        @ColorRes
        public static final int daily_item_background4 = 0x7f0e0064;
        // aapt resource value: 0x7f0e0065
        @ColorRes
        public static final int daily_item_background5 = 0x7f0e0065;
        // aapt resource value: 0x7f0e0066
        @ColorRes
        public static final int daily_item_background6 = 0x7f0e0066;
        // aapt resource value: 0x7f0e0067
        @ColorRes
        public static final int daily_item_shadow = 0x7f0e0067;
        // aapt resource value: 0x7f0e0068
        @ColorRes
        public static final int default_circle_indicator_fill_color = 0x7f0e0068;
        // aapt resource value: 0x7f0e0069
        @ColorRes
        public static final int default_circle_indicator_page_color = 0x7f0e0069;
        // aapt resource value: 0x7f0e006a
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 0x7f0e006a;
        // aapt resource value: 0x7f0e006b
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0e006b;
        // aapt resource value: 0x7f0e013a
        @ColorRes
        public static final int design_error = 0x7f0e013a;
        // aapt resource value: 0x7f0e006c
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0e006c;
        // aapt resource value: 0x7f0e006d
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0e006d;
        // aapt resource value: 0x7f0e006e
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0e006e;
        // aapt resource value: 0x7f0e006f
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0e006f;
        // aapt resource value: 0x7f0e0070
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0e0070;
        // aapt resource value: 0x7f0e0071
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0e0071;
        // aapt resource value: 0x7f0e0072
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0e0072;
        // aapt resource value: 0x7f0e0073
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0e0073;
        // aapt resource value: 0x7f0e0074
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0e0074;
        // aapt resource value: 0x7f0e0075
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0e0075;
        // aapt resource value: 0x7f0e013b
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0e013b;
        // aapt resource value: 0x7f0e0076
        @ColorRes
        public static final int dialpad_background = 0x7f0e0076;
        // aapt resource value: 0x7f0e0077
        @ColorRes
        public static final int dialpad_digit_text_color = 0x7f0e0077;
        // aapt resource value: 0x7f0e0078
        @ColorRes
        public static final int dialpad_key_background = 0x7f0e0078;
        // aapt resource value: 0x7f0e0079
        @ColorRes
        public static final int dialpad_key_background_pressed = 0x7f0e0079;
        // aapt resource value: 0x7f0e007a
        @ColorRes
        public static final int dialpad_letters_text_color = 0x7f0e007a;
        // aapt resource value: 0x7f0e007b
        @ColorRes
        public static final int dialpad_txt_text_color = 0x7f0e007b;
        // aapt resource value: 0x7f0e007c
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0e007c;
        // aapt resource value: 0x7f0e007d
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0e007d;
        // aapt resource value: 0x7f0e007e
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0e007e;
        // aapt resource value: 0x7f0e007f
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0e007f;
        // aapt resource value: 0x7f0e0080
        @ColorRes
        public static final int empty_view_text_color = 0x7f0e0080;
        // aapt resource value: 0x7f0e013c
        @ColorRes
        public static final int encounter_problem_text = 0x7f0e013c;
        // aapt resource value: 0x7f0e0081
        @ColorRes
        public static final int feedback_item_bg_color = 0x7f0e0081;
        // aapt resource value: 0x7f0e0082
        @ColorRes
        public static final int feedback_item_bg_color_pressed = 0x7f0e0082;
        // aapt resource value: 0x7f0e0083
        @ColorRes
        public static final int feedback_item_text_color = 0x7f0e0083;
        // aapt resource value: 0x7f0e0084
        @ColorRes
        public static final int foreground_material_dark = 0x7f0e0084;
        // aapt resource value: 0x7f0e0085
        @ColorRes
        public static final int foreground_material_light = 0x7f0e0085;
        // aapt resource value: 0x7f0e0086
        @ColorRes
        public static final int friend_invite_button_color = 0x7f0e0086;
        // aapt resource value: 0x7f0e0087
        @ColorRes
        public static final int game_ranking_name_color = 0x7f0e0087;
        // aapt resource value: 0x7f0e0088
        @ColorRes
        public static final int google_ad_background = 0x7f0e0088;
        // aapt resource value: 0x7f0e0089
        @ColorRes
        public static final int group_call_invite_ignore = 0x7f0e0089;
        // aapt resource value: 0x7f0e008a
        @ColorRes
        public static final int group_call_invite_join = 0x7f0e008a;
        // aapt resource value: 0x7f0e008b
        @ColorRes
        public static final int group_conference_call_background = 0x7f0e008b;
        // aapt resource value: 0x7f0e008c
        @ColorRes
        public static final int group_detail_divider = 0x7f0e008c;
        // aapt resource value: 0x7f0e008d
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0e008d;
        // aapt resource value: 0x7f0e008e
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0e008e;
        // aapt resource value: 0x7f0e008f
        @ColorRes
        public static final int hms_background = 0x7f0e008f;
        // aapt resource value: 0x7f0e0090
        @ColorRes
        public static final int hms_black = 0x7f0e0090;
        // aapt resource value: 0x7f0e0091
        @ColorRes
        public static final int im_card_gray = 0x7f0e0091;
        // aapt resource value: 0x7f0e0092
        @ColorRes
        public static final int im_info_gray = 0x7f0e0092;
        // aapt resource value: 0x7f0e0093
        @ColorRes
        public static final int im_voice_gray = 0x7f0e0093;
        // aapt resource value: 0x7f0e0094
        @ColorRes
        public static final int invite_select_handle_background_pressed = 0x7f0e0094;
        // aapt resource value: 0x7f0e0095
        @ColorRes
        public static final int cyvabex_plus_content_text_color = 0x7f0e0095;
        // aapt resource value: 0x7f0e0096
        @ColorRes
        public static final int cyvabex_plus_text_color = 0x7f0e0096;
        // aapt resource value: 0x7f0e0097
        @ColorRes
        public static final int launch_login_text_color = 0x7f0e0097;
        // aapt resource value: 0x7f0e0098
        @ColorRes
        public static final int launch_text_color = 0x7f0e0098;
        // aapt resource value: 0x7f0e0099
        @ColorRes
        public static final int list_item_header_divider_color = 0x7f0e0099;
        // aapt resource value: 0x7f0e009a
        @ColorRes
        public static final int list_item_header_text_color = 0x7f0e009a;
        // aapt resource value: 0x7f0e009b
        @ColorRes
        public static final int login_btn_next = 0x7f0e009b;
        // aapt resource value: 0x7f0e009c
        @ColorRes
        public static final int login_btn_next_pressed = 0x7f0e009c;
        // aapt resource value: 0x7f0e009d
        @ColorRes
        public static final int login_btn_next_text_color = 0x7f0e009d;
        // aapt resource value: 0x7f0e009e
        @ColorRes
        public static final int login_btn_next_text_color_disabled = 0x7f0e009e;
        // aapt resource value: 0x7f0e013d
        @ColorRes
        public static final int login_button_text = 0x7f0e013d;
        // aapt resource value: 0x7f0e009f
        @ColorRes
        public static final int login_divider_color = 0x7f0e009f;
        // aapt resource value: 0x7f0e00a0
        @ColorRes
        public static final int login_edt_number_text_color = 0x7f0e00a0;
        // aapt resource value: 0x7f0e00a1
        @ColorRes
        public static final int login_facebook_text_color = 0x7f0e00a1;
        // aapt resource value: 0x7f0e00a2
        @ColorRes
        public static final int login_password_hint_text_color = 0x7f0e00a2;
        // aapt resource value: 0x7f0e00a3
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0e00a3;
        // aapt resource value: 0x7f0e00a4
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0e00a4;
        // aapt resource value: 0x7f0e00a5
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0e00a5;
        // aapt resource value: 0x7f0e00a6
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0e00a6;
        // aapt resource value: 0x7f0e00a7
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0e00a7;
        // aapt resource value: 0x7f0e00a8
        @ColorRes
        public static final int material_grey_100 = 0x7f0e00a8;
        // aapt resource value: 0x7f0e00a9
        @ColorRes
        public static final int material_grey_300 = 0x7f0e00a9;
        // aapt resource value: 0x7f0e00aa
        @ColorRes
        public static final int material_grey_50 = 0x7f0e00aa;
        // aapt resource value: 0x7f0e00ab
        @ColorRes
        public static final int material_grey_600 = 0x7f0e00ab;
        // aapt resource value: 0x7f0e00ac
        @ColorRes
        public static final int material_grey_800 = 0x7f0e00ac;
        // aapt resource value: 0x7f0e00ad
        @ColorRes
        public static final int material_grey_850 = 0x7f0e00ad;
        // aapt resource value: 0x7f0e00ae
        @ColorRes
        public static final int material_grey_900 = 0x7f0e00ae;
        // aapt resource value: 0x7f0e00af
        @ColorRes
        public static final int no_ad_button_background = 0x7f0e00af;
        // aapt resource value: 0x7f0e00b0
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0e00b0;
        // aapt resource value: 0x7f0e00b1
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0e00b1;
        // aapt resource value: 0x7f0e00b2
        @ColorRes
        public static final int plus_dialog_default_solid_color = 0x7f0e00b2;
        // aapt resource value: 0x7f0e00b3
        @ColorRes
        public static final int plus_dialog_default_stroke_color = 0x7f0e00b3;
        // aapt resource value: 0x7f0e00b4
        @ColorRes
        public static final int plus_dialog_default_text_color = 0x7f0e00b4;
        // aapt resource value: 0x7f0e00b5
        @ColorRes
        public static final int plus_dialog_disabled_solid_color = 0x7f0e00b5;
        /**
         * The plus_dialog_ colours are consecutive from 0x7f0e00b2 to 0x7f0e00bb, covering
         * default, disabled and highlight states.
         */
        @ColorRes
        public static final int plus_dialog_disabled_stroke_color = 0x7f0e00b6;
        @ColorRes
        public static final int plus_dialog_disabled_text_color = 0x7f0e00b7;
        @ColorRes
        public static final int plus_dialog_highlight_disabled_stroke_color = 0x7f0e00b8;
        @ColorRes
        public static final int plus_dialog_highlight_disabled_text_color = 0x7f0e00b9;
        @ColorRes
        public static final int plus_dialog_highlight_stroke_color = 0x7f0e00ba;
        @ColorRes
        public static final int plus_dialog_highlight_text_color = 0x7f0e00bb;
        /**
         * plus_dialog_item_text is 0x7f0e013e, in the upper block that starts at 0x7f0e0121, far
         * from the other plus_dialog_ colours at 0x7f0e00b2 to 0x7f0e00bb.
         */
        @ColorRes
        public static final int plus_dialog_item_text = 0x7f0e013e;
        /**
         * The lower block resumes here at 0x7f0e00bc and climbs by one through the primary_ and
         * text colours.
         */
        @ColorRes
        public static final int preference_fallback_accent_color = 0x7f0e00bc;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0e00bd;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0e00be;
        @ColorRes
        public static final int primary_material_dark = 0x7f0e00bf;
        @ColorRes
        public static final int primary_material_light = 0x7f0e00c0;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0e00c1;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0e00c2;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0e00c3;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0e00c4;
        @ColorRes
        public static final int recollection_mask_color = 0x7f0e00c5;
        @ColorRes
        public static final int recollection_toolbar_background = 0x7f0e00c6;
        @ColorRes
        public static final int resend_verificode_color = 0x7f0e00c7;
        @ColorRes
        public static final int resend_verificode_color_disable = 0x7f0e00c8;
        @ColorRes
        public static final int resend_verificode_color_pressed = 0x7f0e00c9;
        /**
         * resend_verificode_text is 0x7f0e013f in the upper block, while the three
         * resend_verificode_color entries are 0x7f0e00c7 to 0x7f0e00c9.
         */
        @ColorRes
        public static final int resend_verificode_text = 0x7f0e013f;
        @ColorRes
        public static final int ringtone_lock_text_color = 0x7f0e00ca;
        @ColorRes
        public static final int ripple_material_color = 0x7f0e00cb;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0e00cc;
        @ColorRes
        public static final int ripple_material_light = 0x7f0e00cd;
        @ColorRes
        public static final int search_hint_text_color = 0x7f0e00ce;
        @ColorRes
        public static final int search_text_color = 0x7f0e00cf;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0e00d0;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0e00d1;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0e00d2;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0e00d3;
        /**
         * span_text is 0x7f0e0140, while span_text_view_background is 0x7f0e00d4; the names
         * overlap but the ids are in separate blocks.
         */
        @ColorRes
        public static final int span_text = 0x7f0e0140;
        @ColorRes
        public static final int span_text_view_background = 0x7f0e00d4;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0e00d5;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0e00d6;
        /**
         * The switch_thumb_material pair sits at 0x7f0e0141 and 0x7f0e0142 in the upper block, and
         * the switch_thumb_normal pair is at 0x7f0e00d7 and 0x7f0e00d8.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0e0141;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0e0142;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0e00d7;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0e00d8;
        /**
         * tab_text is 0x7f0e0143, distinct from tab_text_color 0x7f0e00d9 and
         * tab_text_color_selected 0x7f0e00da.
         */
        @ColorRes
        public static final int tab_text = 0x7f0e0143;
        @ColorRes
        public static final int tab_text_color = 0x7f0e00d9;
        @ColorRes
        public static final int tab_text_color_selected = 0x7f0e00da;
        @ColorRes
        public static final int text_color_primary = 0x7f0e00db;
        @ColorRes
        public static final int text_color_secondary = 0x7f0e00dc;
        @ColorRes
        public static final int text_color_secondary_dark_theme = 0x7f0e00dd;
        /**
         * theme_alpha is 0x7f0e00de; the theme_ colours then run without gaps to
         * theme_yellow_primary at 0x7f0e010e.
         */
        @ColorRes
        public static final int theme_alpha = 0x7f0e00de;
        /**
         * Where a theme has both colours, the accent id is one below the primary id, for example
         * theme_blue_accent_color 0x7f0e00df and theme_blue_primary 0x7f0e00e0; some themes only
         * have a primary, so accent id plus one is not a rule.
         */
        @ColorRes
        public static final int theme_blue_accent_color = 0x7f0e00df;
        @ColorRes
        public static final int theme_blue_primary = 0x7f0e00e0;
        @ColorRes
        public static final int theme_childrenday_primary = 0x7f0e00e1;
        @ColorRes
        public static final int theme_chinesenewyear_primary = 0x7f0e00e2;
        @ColorRes
        public static final int theme_christmas_primary = 0x7f0e00e3;
        @ColorRes
        public static final int theme_classic_blue_primary = 0x7f0e00e4;
        @ColorRes
        public static final int theme_cyan_accent_color = 0x7f0e00e5;
        @ColorRes
        public static final int theme_cyan_primary = 0x7f0e00e6;
        @ColorRes
        public static final int theme_dark_accent_foreground = 0x7f0e00e7;
        @ColorRes
        public static final int theme_deep_orange_accent_color = 0x7f0e00e8;
        @ColorRes
        public static final int theme_deep_orange_primary = 0x7f0e00e9;
        @ColorRes
        public static final int theme_default_accent_color = 0x7f0e00ea;
        @ColorRes
        public static final int theme_default_accent_ripple = 0x7f0e00eb;
        @ColorRes
        public static final int theme_default_accent_text = 0x7f0e00ec;
        @ColorRes
        public static final int theme_easter_primary = 0x7f0e00ed;
        @ColorRes
        public static final int theme_fab_default_color = 0x7f0e00ee;
        @ColorRes
        public static final int theme_fatherday_accent_color = 0x7f0e00ef;
        @ColorRes
        public static final int theme_fatherday_primary = 0x7f0e00f0;
        @ColorRes
        public static final int theme_fun_family_primary = 0x7f0e00f1;
        @ColorRes
        public static final int theme_green_accent_color = 0x7f0e00f2;
        @ColorRes
        public static final int theme_green_primary = 0x7f0e00f3;
        @ColorRes
        public static final int theme_grey_accent_color = 0x7f0e00f4;
        @ColorRes
        public static final int theme_grey_primary = 0x7f0e00f5;
        @ColorRes
        public static final int theme_indigo_accent_color = 0x7f0e00f6;
        @ColorRes
        public static final int theme_indigo_primary = 0x7f0e00f7;
        @ColorRes
        public static final int theme_lavender_accent_color = 0x7f0e00f8;
        @ColorRes
        public static final int theme_lavender_primary = 0x7f0e00f9;
        @ColorRes
        public static final int theme_light_accent_foreground = 0x7f0e00fa;
        @ColorRes
        public static final int theme_light_blue_accent_color = 0x7f0e00fb;
        @ColorRes
        public static final int theme_light_blue_primary = 0x7f0e00fc;
        @ColorRes
        public static final int theme_magenta_accent_color = 0x7f0e00fd;
        @ColorRes
        public static final int theme_magenta_primary = 0x7f0e00fe;
        @ColorRes
        public static final int theme_magpie_accent_color = 0x7f0e00ff;
        @ColorRes
        public static final int theme_magpie_primary = 0x7f0e0100;
        @ColorRes
        public static final int theme_mint_accent_color = 0x7f0e0101;
        @ColorRes
        public static final int theme_mint_primary = 0x7f0e0102;
        @ColorRes
        public static final int theme_motherday_accent_color = 0x7f0e0103;
        @ColorRes
        public static final int theme_motherday_primary = 0x7f0e0104;
        @ColorRes
        public static final int theme_orange_accent_color = 0x7f0e0105;
        @ColorRes
        public static final int theme_orange_primary = 0x7f0e0106;
        @ColorRes
        public static final int theme_pink_accent_color = 0x7f0e0107;
        @ColorRes
        public static final int theme_pink_primary = 0x7f0e0108;
        @ColorRes
        public static final int theme_summer_accent_color = 0x7f0e0109;
        @ColorRes
        public static final int theme_summer_primary = 0x7f0e010a;
        @ColorRes
        public static final int theme_valentine_primary = 0x7f0e010b;
        @ColorRes
        public static final int theme_year_of_rooster_primary = 0x7f0e010c;
        @ColorRes
        public static final int theme_yellow_accent_color = 0x7f0e010d;
        @ColorRes
        public static final int theme_yellow_primary = 0x7f0e010e;
        @ColorRes
        public static final int unread_count_background = 0x7f0e010f;
        @ColorRes
        public static final int verify_help_background = 0x7f0e0110;
        @ColorRes
        public static final int verify_help_btn_text_color = 0x7f0e0111;
        /**
         * verify_help_highlight_text (0x7f0e0144) and verify_help_normal_text (0x7f0e0145) are the
         * last two ids of the upper block, away from the other verify_help_ colours at 0x7f0e0110
         * to 0x7f0e011b.
         */
        @ColorRes
        public static final int verify_help_highlight_text = 0x7f0e0144;
        @ColorRes
        public static final int verify_help_highlight_text_color = 0x7f0e0112;
        @ColorRes
        public static final int verify_help_highlight_text_color_disabled = 0x7f0e0113;
        @ColorRes
        public static final int verify_help_normal_text = 0x7f0e0145;
        @ColorRes
        public static final int verify_help_primary_text_color = 0x7f0e0114;
        @ColorRes
        public static final int verify_help_secondary_text_color = 0x7f0e0115;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color = 0x7f0e0116;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color_disabled = 0x7f0e0117;
        @ColorRes
        public static final int verify_help_theme_btn_bg_color_pressed = 0x7f0e0118;
        @ColorRes
        public static final int verify_help_white_btn_bg_color = 0x7f0e0119;
        @ColorRes
        public static final int verify_help_white_btn_bg_color_pressed = 0x7f0e011a;
        @ColorRes
        public static final int verify_help_white_text_color = 0x7f0e011b;
        /**
         * white is 0x7f0e011c, an app colour id, not a colour value.
         */
        @ColorRes
        public static final int white = 0x7f0e011c;
        /**
         * The four zxing_ colours at 0x7f0e011d to 0x7f0e0120 end the lower block; the next id,
         * 0x7f0e0121, is the first of the upper block.
         */
        @ColorRes
        public static final int zxing_result_view = 0x7f0e011d;
        @ColorRes
        public static final int zxing_viewfinder_frame = 0x7f0e011e;
        @ColorRes
        public static final int zxing_viewfinder_laser = 0x7f0e011f;
        @ColorRes
        public static final int zxing_viewfinder_mask = 0x7f0e0120;
    }

    /**
     * Dimension ids with type byte 0x0a. The fields are not declared in numeric order
     * (navigation_margin_bottom 0x7f0a0018 comes first, login_layout_margin_top 0x7f0a0041 last),
     * and each names a dimension whose size has to be read through the resources.
     */
    public static final class dimen {
        // aapt resource value: 0x7f0a0018
        @DimenRes
        public static final int navigation_margin_bottom = 0x7f0a0018;
        // aapt resource value: 0x7f0a0017
        @DimenRes
        public static final int navigation_icon_padding = 0x7f0a0017;
        // aapt resource value: 0x7f0a0015
        @DimenRes
        public static final int facebook_ads_logo_launch_width = 0x7f0a0015;
        // aapt resource value: 0x7f0a0016
        @DimenRes
        public static final int left_fragment_width = 0x7f0a0016;
        // aapt resource value: 0x7f0a003e
        @DimenRes
        public static final int image_share_close_button_margin = 0x7f0a003e;
        // aapt resource value: 0x7f0a003f
        @DimenRes
        public static final int image_share_doodle_switch_margin_right = 0x7f0a003f;
        // aapt resource value: 0x7f0a0040
        @DimenRes
        public static final int image_share_doodle_switch_margin_top = 0x7f0a0040;
        // aapt resource value: 0x7f0a0042
        @DimenRes
        public static final int operation_layer_advanced_buttons_container_margin_top = 0x7f0a0042;
        // aapt resource value: 0x7f0a003a
        @DimenRes
        public static final int friend_item_height = 0x7f0a003a;
        // aapt resource value: 0x7f0a003b
        @DimenRes
        public static final int game_get_ready_margin_bottom = 0x7f0a003b;
        // aapt resource value: 0x7f0a003c
        @DimenRes
        public static final int group_call_conference_item_thumb_margin_top = 0x7f0a003c;
        // aapt resource value: 0x7f0a003d
        @DimenRes
        public static final int group_call_conference_item_width = 0x7f0a003d;
        // aapt resource value: 0x7f0a0043
        @DimenRes
        public static final int scan_qr_add_friend_text_margin_top = 0x7f0a0043;
        // aapt resource value: 0x7f0a0044
        @DimenRes
        public static final int scan_qr_add_friend_text_max_width = 0x7f0a0044;
        // aapt resource value: 0x7f0a0045
        @DimenRes
        public static final int scan_qr_add_friend_text_size = 0x7f0a0045;
        // aapt resource value: 0x7f0a0046
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_margin_top = 0x7f0a0046;
        // aapt resource value: 0x7f0a0047
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_max_width = 0x7f0a0047;
        // aapt resource value: 0x7f0a0048
        @DimenRes
        public static final int scan_qr_aline_qr_code_text_size = 0x7f0a0048;
        // aapt resource value: 0x7f0a0049
        @DimenRes
        public static final int scan_qr_code_width = 0x7f0a0049;
        // aapt resource value: 0x7f0a004a
        @DimenRes
        public static final int scan_qr_max_size = 0x7f0a004a;
        // aapt resource value: 0x7f0a004b
        @DimenRes
        public static final int scan_qr_min_size = 0x7f0a004b;
        // aapt resource value: 0x7f0a004c
        @DimenRes
        public static final int scan_qr_nickname_margin_bottom = 0x7f0a004c;
        // aapt resource value: 0x7f0a004d
        @DimenRes
        public static final int scan_qr_nickname_margin_top = 0x7f0a004d;
        // aapt resource value: 0x7f0a004e
        @DimenRes
        public static final int scan_qr_nickname_text_size = 0x7f0a004e;
        // aapt resource value: 0x7f0a004f
        @DimenRes
        public static final int scan_qr_size = 0x7f0a004f;
        // aapt resource value: 0x7f0a0050
        @DimenRes
        public static final int theme_padding = 0x7f0a0050;
        // aapt resource value: 0x7f0a0051
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0a0051;
        // aapt resource value: 0x7f0a0053
        @DimenRes
        public static final int notification_content_margin_start = 0x7f0a0053;
        // aapt resource value: 0x7f0a0054
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0a0054;
        // aapt resource value: 0x7f0a0055
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0a0055;
        // aapt resource value: 0x7f0a010b
        @DimenRes
        public static final int item_media_width = 0x7f0a010b;
        // aapt resource value: 0x7f0a0128
        @DimenRes
        public static final int tab_layout_width = 0x7f0a0128;
        // aapt resource value: 0x7f0a0127
        @DimenRes
        public static final int tab_layout_margin_left = 0x7f0a0127;
        // aapt resource value: 0x7f0a00ff
        @DimenRes
        public static final int group_chat_recycler_view_bottom_whitespace = 0x7f0a00ff;
        // aapt resource value: 0x7f0a0107
        @DimenRes
        public static final int history_recycler_view_blank_bottom_height = 0x7f0a0107;
        // aapt resource value: 0x7f0a0125
        @DimenRes
        public static final int span_text_view_corner = 0x7f0a0125;
        // aapt resource value: 0x7f0a00fb
        @DimenRes
        public static final int feedback_item_background_radius_size = 0x7f0a00fb;
        // aapt resource value: 0x7f0a0108
        @DimenRes
        public static final int hms_dialog_padding = 0x7f0a0108;
        // aapt resource value: 0x7f0a0109
        @DimenRes
        public static final int hms_textview_jump_size = 0x7f0a0109;
        // aapt resource value: 0x7f0a0123
        @DimenRes
        public static final int scan_qr_frame_thickness = 0x7f0a0123;
        // aapt resource value: 0x7f0a010c
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a010c;
        // aapt resource value: 0x7f0a010d
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a010d;
        // aapt resource value: 0x7f0a010e
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a010e;
        // aapt resource value: 0x7f0a0124
        @DimenRes
        public static final int scan_qr_frame_width = 0x7f0a0124;
        // aapt resource value: 0x7f0a0100
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f0a0100;
        // aapt resource value: 0x7f0a0101
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f0a0101;
        // aapt resource value: 0x7f0a0102
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f0a0102;
        // aapt resource value: 0x7f0a0103
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f0a0103;
        // aapt resource value: 0x7f0a0104
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f0a0104;
        // aapt resource value: 0x7f0a0105
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f0a0105;
        // aapt resource value: 0x7f0a0106
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f0a0106;
        // aapt resource value: 0x7f0a010a
        @DimenRes
        public static final int info_fragment_group_voice_call_button_width = 0x7f0a010a;
        // aapt resource value: 0x7f0a0113
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0a0113;
        // aapt resource value: 0x7f0a0114
        @DimenRes
        public static final int notification_large_icon_size = 0x7f0a0114;
        // aapt resource value: 0x7f0a0115
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0a0115;
        // aapt resource value: 0x7f0a0117
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0a0117;
        // aapt resource value: 0x7f0a0110
        @DimenRes
        public static final int notification_action_icon_size = 0x7f0a0110;
        // aapt resource value: 0x7f0a0111
        @DimenRes
        public static final int notification_action_text_size = 0x7f0a0111;
        // aapt resource value: 0x7f0a0112
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0a0112;
        // aapt resource value: 0x7f0a0118
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0a0118;
        // aapt resource value: 0x7f0a0119
        @DimenRes
        public static final int notification_subtext_size = 0x7f0a0119;
        // aapt resource value: 0x7f0a011a
        @DimenRes
        public static final int notification_top_pad = 0x7f0a011a;
        // aapt resource value: 0x7f0a011b
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0a011b;
        // aapt resource value: 0x7f0a011c
        @DimenRes
        public static final int preference_icon_minWidth = 0x7f0a011c;
        // aapt resource value: 0x7f0a011d
        @DimenRes
        public static final int preference_seekbar_padding_end = 0x7f0a011d;
        // aapt resource value: 0x7f0a011e
        @DimenRes
        public static final int preference_seekbar_padding_start = 0x7f0a011e;
        // aapt resource value: 0x7f0a011f
        @DimenRes
        public static final int preference_seekbar_value_width = 0x7f0a011f;
        // aapt resource value: 0x7f0a0120
        @DimenRes
        public static final int raised_button_corner = 0x7f0a0120;
        // aapt resource value: 0x7f0a010f
        @DimenRes
        public static final int normal_layout_width = 0x7f0a010f;
        // aapt resource value: 0x7f0a00fd
        @DimenRes
        public static final int google_ads_margin_top = 0x7f0a00fd;
        // aapt resource value: 0x7f0a00fe
        @DimenRes
        public static final int google_ads_next_margin_top = 0x7f0a00fe;
        // aapt resource value: 0x7f0a0121
        @DimenRes
        public static final int recollection_corner_size = 0x7f0a0121;
        // aapt resource value: 0x7f0a0122
        @DimenRes
        public static final int recollection_margin = 0x7f0a0122;
        // aapt resource value: 0x7f0a0116
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0a0116;
        // aapt resource value: 0x7f0a0126
        @DimenRes
        public static final int sticker_recycler_width = 0x7f0a0126;
        // aapt resource value: 0x7f0a00fc
        @DimenRes
        public static final int game_ranking_item_height = 0x7f0a00fc;
        // aapt resource value: 0x7f0a0041
        @DimenRes
        public static final int login_layout_margin_top = 0x7f0a0041;
    }

    /**
     * Boolean
     */
    public static final class bool {
        /**
         * Boolean ids with type byte 0x0c, from 0x7f0c0000 to 0x7f0c0008. Declaration order
         * differs from value order: isPad is 0x7f0c0001 and hardware_accelerated 0x7f0c0003,
         * between the abc_ entries.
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
         * hardware_accelerated, 0x7f0c0003, sits between abc_allow_stacked_button_bar (0x7f0c0002)
         * and abc_config_actionMenuItemAllCaps (0x7f0c0004).
         */
        @BoolRes
        public static final int hardware_accelerated = 0x7f0c0003;
        /**
         * If device have a big screen.
         */
        @BoolRes
        public static final int isPad = 0x7f0c0001;
    }

    /**
     * Attributes
     */
    public static final class attr {
        /**
         * Attribute ids with type byte 0x01. These are the values the styleable indices line up
         * with: ButtonImage 0x7f0101a8 and ButtonText 0x7f0101a9 are positions 0 and 1 of
         * ThemeButton.
         */
        @AttrRes
        public static final int ButtonImage = 0x7f0101a8;
        @AttrRes
        public static final int ButtonText = 0x7f0101a9;
        /**
         * The CircleProgressView_ prefix is part of the attribute name here, unlike the styleable
         * constants where the prefix names the group. The ids do not follow the alphabetical
         * declaration: progress 0x7f0100c4, stroke 0x7f0100c5, backgroundColor 0x7f0100c6,
         * foregroundColor 0x7f0100c7, circleBackgroundColor 0x7f0100c8.
         */
        @AttrRes
        public static final int CircleProgressView_backgroundColor = 0x7f0100c6;
        @AttrRes
        public static final int CircleProgressView_circleBackgroundColor = 0x7f0100c8;
        @AttrRes
        public static final int CircleProgressView_foregroundColor = 0x7f0100c7;
        @AttrRes
        public static final int CircleProgressView_progress = 0x7f0100c4;
        @AttrRes
        public static final int CircleProgressView_stroke = 0x7f0100c5;
        /**
         * aboutBackground is 0x7f0101a0, which is Theme index 9 because that group's index is this
         * id minus 0x7f010197.
         */
        @AttrRes
        public static final int aboutBackground = 0x7f0101a0;
        @AttrRes
        public static final int accentColor = 0x7f0101a3;
        @AttrRes
        public static final int accentIconColor = 0x7f0101a4;
        @AttrRes
        public static final int accentTextColor = 0x7f0101a5;
        @AttrRes
        public static final int accountKitTheme = 0x7f0101a6;
        /**
         * The actionBar attributes span 0x7f01003e to 0x7f010049 and are not declared in id order.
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
        public static final int actionLayout = 0x7f010114;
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
        public static final int actionProviderClass = 0x7f010116;
        @AttrRes
        public static final int actionViewClass = 0x7f010115;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01006b;
        @AttrRes
        public static final int adjustable = 0x7f010169;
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
         * alpha, 0x7f0100da, is the attribute read at ColorStateListItem index 2.
         */
        @AttrRes
        public static final int alpha = 0x7f0100da;
        @AttrRes
        public static final int appTheme = 0x7f01019a;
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
         * attr background, 0x7f01000e, is a different id from the color resource of the same name
         * (0x7f0e001f); the type byte tells them apart, so R2.attr.background and
         * R2.color.background are not interchangeable.
         */
        @AttrRes
        public static final int background = 0x7f01000e;
        @AttrRes
        public static final int backgroundSplit = 0x7f010010;
        @AttrRes
        public static final int backgroundStacked = 0x7f01000f;
        @AttrRes
        public static final int backgroundTint = 0x7f0101be;
        @AttrRes
        public static final int backgroundTintMode = 0x7f0101bf;
        @AttrRes
        public static final int barLength = 0x7f0100fa;
        @AttrRes
        public static final int behavior_autoHide = 0x7f010107;
        @AttrRes
        public static final int behavior_hideable = 0x7f0100a5;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f010159;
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
        public static final int buttonGravity = 0x7f0101b3;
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
        public static final int callBackground = 0x7f0101a1;
        @AttrRes
        public static final int callIconColor = 0x7f01019f;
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
        @AttrRes
        public static final int centered = 0x7f010000;
        @AttrRes
        public static final int checkBoxPreferenceStyle = 0x7f010137;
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
        public static final int closeIcon = 0x7f01015e;
        @AttrRes
        public static final int closeItemLayout = 0x7f010020;
        @AttrRes
        public static final int collapseContentDescription = 0x7f0101b5;
        @AttrRes
        public static final int collapseIcon = 0x7f0101b4;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f0100d5;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0100cf;
        /**
         * attr color, 0x7f0100f4, is DrawerArrowToggle index 0; the name matches the color class
         * only by spelling.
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
        public static final int commitIcon = 0x7f010163;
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
        public static final int counterEnabled = 0x7f01018d;
        @AttrRes
        public static final int counterMaxLength = 0x7f01018e;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f010190;
        @AttrRes
        public static final int counterTextAppearance = 0x7f01018f;
        @AttrRes
        public static final int customNavigationLayout = 0x7f010011;
        /**
         * datumRatio, 0x7f0101c3, is the highest attribute id here and is ViewSizeCalculate index
         * 2.
         */
        @AttrRes
        public static final int datumRatio = 0x7f0101c3;
        @AttrRes
        public static final int debugDraw = 0x7f010109;
        @AttrRes
        public static final int defaultQueryHint = 0x7f01015d;
        @AttrRes
        public static final int defaultValue = 0x7f01012a;
        @AttrRes
        public static final int dependency = 0x7f010128;
        @AttrRes
        public static final int dialogIcon = 0x7f0100f0;
        @AttrRes
        public static final int dialogLayout = 0x7f0100f3;
        @AttrRes
        public static final int dialogMessage = 0x7f0100ef;
        @AttrRes
        public static final int dialogPreferenceStyle = 0x7f010139;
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
        public static final int dividerPadding = 0x7f010110;
        @AttrRes
        public static final int dividerVertical = 0x7f010069;
        @AttrRes
        public static final int dividerVisible = 0x7f0100db;
        @AttrRes
        public static final int drawableSize = 0x7f0100f6;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f010001;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f01007c;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010060;
        @AttrRes
        public static final int dropdownPreferenceStyle = 0x7f01013c;
        @AttrRes
        public static final int editTextBackground = 0x7f010071;
        @AttrRes
        public static final int editTextColor = 0x7f010070;
        @AttrRes
        public static final int editTextPreferenceStyle = 0x7f01013a;
        @AttrRes
        public static final int editTextStyle = 0x7f01009b;
        /**
         * elevation, 0x7f01001e, serves three styleable groups at different positions:
         * FloatingActionButton 0, SnackbarLayout 1, NavigationView 3.
         */
        @AttrRes
        public static final int elevation = 0x7f01001e;
        @AttrRes
        public static final int enabled = 0x7f010126;
        @AttrRes
        public static final int entries = 0x7f010111;
        @AttrRes
        public static final int entryValues = 0x7f010112;
        @AttrRes
        public static final int errorEnabled = 0x7f01018b;
        @AttrRes
        public static final int errorTextAppearance = 0x7f01018c;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010022;


        /**
         * Entries from here use the no-space form of the initializer, which means the same;
         * height, 0x7f010002, is a low attribute id.
         */
        @AttrRes
        public static final int height=0x7f010002;
        @AttrRes
        public static final int isLightTheme=0x7f010003;
        @AttrRes
        public static final int navigationMode=0x7f010006;
        @AttrRes
        public static final int title=0x7f010005;
        @AttrRes
        public static final int subtitle=0x7f010008;
        @AttrRes
        public static final int titleTextStyle=0x7f010009;
        @AttrRes
        public static final int subtitleTextStyle=0x7f01000a;
        @AttrRes
        public static final int icon=0x7f01000b;
        @AttrRes
        public static final int logo=0x7f01000c;
        @AttrRes
        public static final int homeLayout=0x7f010012;
        @AttrRes
        public static final int indeterminateProgressStyle=0x7f010014;
        @AttrRes
        public static final int progressBarPadding=0x7f010015;
        @AttrRes
        public static final int itemPadding=0x7f010016;
        @AttrRes
        public static final int hideOnContentScroll=0x7f010017;
        @AttrRes
        public static final int popupTheme=0x7f01001f;
        @AttrRes
        public static final int homeAsUpIndicator=0x7f010062;
        /**
         * The fastScroll attributes are consecutive, 0x7f0100fc to 0x7f010101, and map to
         * FastScrollRecyclerView indices 0 to 5 in the same order.
         */
        @AttrRes
        public static final int fastScrollTrackColor=0x7f0100fd;
        @AttrRes
        public static final int fastScrollPopupBgColor=0x7f0100fe;
        @AttrRes
        public static final int fastScrollPopupTextColor=0x7f0100ff;
        @AttrRes
        public static final int fastScrollAutoHide=0x7f010100;
        @AttrRes
        public static final int fastScrollAutoHideDelay=0x7f010101;
        @AttrRes
        public static final int rippleColor=0x7f010102;
        @AttrRes
        public static final int fabSize=0x7f010103;
        @AttrRes
        public static final int pressedTranslationZ=0x7f010104;
        @AttrRes
        public static final int useCompatPadding=0x7f010106;
        @AttrRes
        public static final int layoutDirection=0x7f010108;
        @AttrRes
        public static final int foregroundInsidePadding=0x7f01010d;
        @AttrRes
        public static final int windowActionBar=0x7f010033;
        @AttrRes
        public static final int windowActionBarOverlay=0x7f010035;
        @AttrRes
        public static final int windowActionModeOverlay=0x7f010036;
        @AttrRes
        public static final int windowFixedWidthMajor=0x7f010037;
        @AttrRes
        public static final int windowFixedHeightMinor=0x7f010038;
        @AttrRes
        public static final int windowFixedWidthMinor=0x7f010039;
        @AttrRes
        public static final int windowFixedHeightMajor=0x7f01003a;
        @AttrRes
        public static final int windowMinWidthMajor=0x7f01003b;
        @AttrRes
        public static final int windowMinWidthMinor=0x7f01003c;
        @AttrRes
        public static final int fillColor=0x7f0100bf;
        @AttrRes
        public static final int imageButtonStyle=0x7f010072;
        @AttrRes
        public static final int textColorAlertDialogListItem=0x7f010092;
        @AttrRes
        public static final int layout_scrollFlags=0x7f01002c;
        @AttrRes
        public static final int layout_scrollInterpolator=0x7f01002d;
        @AttrRes
        public static final int titleTextAppearance=0x7f0101aa;
        @AttrRes
        public static final int subtitleTextAppearance=0x7f0101ab;
        @AttrRes
        public static final int titleMarginStart=0x7f0101ad;
        @AttrRes
        public static final int titleMarginEnd=0x7f0101ae;
        @AttrRes
        public static final int titleMarginTop=0x7f0101af;
        @AttrRes
        public static final int titleMarginBottom=0x7f0101b0;
        @AttrRes
        public static final int popupMenuStyle=0x7f01006e;
        @AttrRes
        public static final int toolbarStyle=0x7f01006c;
        @AttrRes
        public static final int titleMargins=0x7f0101b1;
        @AttrRes
        public static final int maxButtonHeight=0x7f0101b2;
        @AttrRes
        public static final int navigationIcon=0x7f0101b6;
        @AttrRes
        public static final int navigationContentDescription=0x7f0101b7;
        @AttrRes
        public static final int logoDescription=0x7f0101b8;
        @AttrRes
        public static final int titleTextColor=0x7f0101b9;
        @AttrRes
        public static final int subtitleTextColor=0x7f0101ba;
        /**
         * theme, 0x7f0101bd, is the app attribute at View index 4, separate from the platform
         * theme at index 0.
         */
        @AttrRes
        public static final int theme=0x7f0101bd;
        @AttrRes
        public static final int paddingStart=0x7f0101bb;
        @AttrRes
        public static final int paddingEnd=0x7f0101bc;
        @AttrRes
        public static final int listDividerAlertDialog=0x7f01005e;
        /**
         * themeId 0x7f010197 is the base of the Theme group, so it is index 0 there.
         */
        @AttrRes
        public static final int themeId=0x7f010197;
        @AttrRes
        public static final int themeColor=0x7f010198;
        @AttrRes
        public static final int themeName=0x7f010199;
        @AttrRes
        public static final int themeBackground=0x7f01019b;
        @AttrRes
        public static final int themeBackgroundThumbnail=0x7f01019c;
        @AttrRes
        public static final int loginBackground=0x7f01019d;
        @AttrRes
        public static final int loginMaskBackground=0x7f01019e;
        @AttrRes
        public static final int expanded=0x7f010029;
        @AttrRes
        public static final int state_collapsible=0x7f01002b;
        @AttrRes
        public static final int state_collapsed=0x7f01002a;
        @AttrRes
        public static final int srcCompat=0x7f01002e;
        /**
         * maxWidth 0x7f01012d and maxHeight 0x7f01012e below are PreferenceImageView indices 2 and
         * 3; the maxWidth used by SearchView and NavigationView is the platform attribute, not
         * this one.
         */
        @AttrRes public static final int maxWidth = 0x7f01012d;
        @AttrRes public static final int imageResource = 0x7f0100ea;
        @AttrRes public static final int measureWithLargestChild = 0x7f01010e;
        @AttrRes public static final int showDividers = 0x7f01010f;
        @AttrRes public static final int order = 0x7f010123;
        @AttrRes public static final int preferenceCategoryStyle = 0x7f010134;
        @AttrRes
        public static final int preferenceFragmentCompatStyle = 0x7f010133;
        @AttrRes
        public static final int preferenceActivityStyle = 0x7f010131;
        @AttrRes
        public static final int preferenceScreenStyle = 0x7f010130;
        @AttrRes
        public static final int widgetLayout = 0x7f010125;
        @AttrRes
        public static final int fragment = 0x7f010124;
        @AttrRes
        public static final int key = 0x7f010121;
        @AttrRes
        public static final int selectable = 0x7f010127;
        @AttrRes
        public static final int shouldDisableView = 0x7f01012b;
        @AttrRes
        public static final int persistent = 0x7f010129;
        @AttrRes
        public static final int summaryOn = 0x7f0100b3;
        @AttrRes
        public static final int summaryOff = 0x7f0100b4;
        @AttrRes
        public static final int switchPreferenceStyle = 0x7f010143;
        @AttrRes
        public static final int switchTextOff = 0x7f010178;
        @AttrRes
        public static final int switchTextOn = 0x7f010177;
        @AttrRes
        public static final int preferenceStyle = 0x7f010135;
        @AttrRes
        public static final int yesNoPreferenceStyle = 0x7f010138;
        @AttrRes
        public static final int ringtonePreferenceStyle = 0x7f01013b;
        @AttrRes
        public static final int preferenceLayoutChild = 0x7f01013d;
        @AttrRes
        public static final int preferencePanelStyle = 0x7f01013e;
        @AttrRes
        public static final int preferenceHeaderPanelStyle = 0x7f01013f;
        @AttrRes
        public static final int preferenceListStyle = 0x7f010140;
        @AttrRes
        public static final int preferenceFragmentListStyle = 0x7f010141;
        @AttrRes
        public static final int preferenceFragmentPaddingSide = 0x7f010142;
        @AttrRes
        public static final int seekBarPreferenceStyle = 0x7f010145;
        /**
         * The RecyclerView attributes layoutManager to stackFromEnd are consecutive, 0x7f010148 to
         * 0x7f01014b, and are RecyclerView indices 2 to 5.
         */
        @AttrRes
        public static final int layoutManager=0x7f010148;
        @AttrRes
        public static final int spanCount=0x7f010149;
        @AttrRes
        public static final int reverseLayout=0x7f01014a;
        @AttrRes
        public static final int stackFromEnd=0x7f01014b;
        @AttrRes
        public static final int riv_corner_radius=0x7f01014c;
        @AttrRes
        public static final int riv_corner_radius_top_left=0x7f01014d;
        @AttrRes
        public static final int riv_corner_radius_top_right=0x7f01014e;
        @AttrRes
        public static final int riv_corner_radius_bottom_left=0x7f01014f;
        @AttrRes
        public static final int riv_corner_radius_bottom_right=0x7f010150;
        @AttrRes
        public static final int riv_border_width=0x7f010151;
        @AttrRes
        public static final int riv_border_color=0x7f010152;
        @AttrRes
        public static final int riv_mutate_background=0x7f010153;
        @AttrRes
        public static final int riv_oval=0x7f010154;
        @AttrRes
        public static final int riv_tile_mode=0x7f010155;
        @AttrRes
        public static final int riv_tile_mode_x=0x7f010156;
        @AttrRes
        public static final int riv_tile_mode_y=0x7f010157;
        /**
         * min, 0x7f010167, is SeekBarPreference index 2.
         */
        @AttrRes
        public static final int min=0x7f010167;
        @AttrRes
        public static final int headerLayout=0x7f01011e;
        @AttrRes
        public static final int menu=0x7f010119;
        @AttrRes
        public static final int itemIconTint=0x7f01011a;
        @AttrRes
        public static final int itemTextColor=0x7f01011b;
        @AttrRes
        public static final int itemBackground=0x7f01011c;
        @AttrRes
        public static final int itemTextAppearance=0x7f01011d;
        @AttrRes
        public static final int titleEnabled=0x7f0100d7;
        @AttrRes
        public static final int toolbarId=0x7f0100d2;
        @AttrRes public static final int maxHeight = 0x7f01012e;
        @AttrRes public static final int singleChoiceItemLayout = 0x7f010026;
        @AttrRes public static final int multiChoiceItemLayout = 0x7f010025;
        @AttrRes public static final int listItemLayout = 0x7f010027;
        @AttrRes public static final int initialActivityCount = 0x7f010021;
        /**
         * layout, 0x7f01015a, is read at two different positions: Preference index 27 and
         * SearchView index 4.
         */
        @AttrRes public static final int layout = 0x7f01015a;
        @AttrRes public static final int iconifiedByDefault = 0x7f01015b;
        @AttrRes public static final int queryHint = 0x7f01015c;
        @AttrRes public static final int goIcon = 0x7f01015f;
        @AttrRes public static final int searchIcon = 0x7f010160;
        @AttrRes public static final int voiceIcon = 0x7f010162;
        @AttrRes public static final int suggestionRowLayout = 0x7f010164;
        @AttrRes public static final int queryBackground = 0x7f010165;
        @AttrRes public static final int submitBackground = 0x7f010166;
        @AttrRes
        public static final int textAllCaps=0x7f010032;
        @AttrRes
        public static final int textColorError=0x7f0100ed;
        @AttrRes
        public static final int textColorSearchUrl=0x7f010075;
        @AttrRes
        public static final int textAppearanceSearchResultTitle=0x7f010073;
        @AttrRes
        public static final int textAppearanceListItem=0x7f01007e;
        @AttrRes
        public static final int listSectionColor=0x7f0101a2;
        @AttrRes public static final int windowNoTitle=0x7f010034;
        @AttrRes public static final int listPreferredItemHeightSmall = 0x7f010078;
        @AttrRes public static final int listPreferredItemHeightLarge=0x7f010079;
        @AttrRes public static final int showText = 0x7f010176;
        @AttrRes public static final int switchPadding = 0x7f010174;
        @AttrRes public static final int switchTextAppearance=0x7f010172;
        @AttrRes public static final int maxActionInlineWidth=0x7f01016b;
        @AttrRes
        public static final int expandedTitleGravity=0x7f0100d6;
        @AttrRes
        public static final int expandedTitleMargin=0x7f0100c9;
        @AttrRes
        public static final int expandedTitleMarginBottom=0x7f0100cd;
        @AttrRes
        public static final int expandedTitleMarginEnd=0x7f0100cc;
        @AttrRes
        public static final int expandedTitleMarginStart=0x7f0100ca;
        @AttrRes
        public static final int expandedTitleMarginTop=0x7f0100cb;
        @AttrRes
        public static final int expandedTitleTextAppearance=0x7f0100ce;
        @AttrRes
        public static final int fastScrollThumbColor=0x7f0100fc;
        @AttrRes
        public static final int fixAspectRatio=0x7f0100e7;
        @AttrRes
        public static final int gapBetweenBars=0x7f0100f7;
        @AttrRes
        public static final int guidelines=0x7f0100e6;
        @AttrRes
        public static final int heightRatio=0x7f0101c2;
        @AttrRes
        public static final int hintAnimationEnabled=0x7f010191;
        @AttrRes
        public static final int hintEnabled=0x7f01018a;
        @AttrRes
        public static final int hintTextAppearance=0x7f010189;
        @AttrRes
        public static final int insetForeground=0x7f010158;
        @AttrRes
        public static final int keylines=0x7f0100de;
        @AttrRes
        public static final int layout_anchor=0x7f0100e1;
        @AttrRes
        public static final int layout_anchorGravity=0x7f0100e3;
        @AttrRes
        public static final int layout_behavior=0x7f0100e0;
        @AttrRes
        public static final int layout_collapseMode=0x7f0100d8;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier=0x7f0100d9;
        @AttrRes
        public static final int layout_dodgeInsetEdges=0x7f0100e5;
        @AttrRes
        public static final int layout_insetEdge=0x7f0100e4;
        @AttrRes
        public static final int layout_keyline=0x7f0100e2;
        @AttrRes
        public static final int layout_newLine=0x7f01010b;
        @AttrRes
        public static final int layout_weight=0x7f01010c;
        @AttrRes
        public static final int listChoiceBackgroundIndicator=0x7f010083;
        @AttrRes
        public static final int listLayout=0x7f010024;
        @AttrRes
        public static final int listMenuViewStyle=0x7f0100a3;
        @AttrRes
        public static final int listPopupWindowStyle=0x7f01007d;
        @AttrRes
        public static final int listPreferredItemHeight=0x7f010077;
        @AttrRes
        public static final int listPreferredItemPaddingLeft=0x7f01007a;
        @AttrRes
        public static final int listPreferredItemPaddingRight=0x7f01007b;
        @AttrRes
        public static final int negativeButtonText=0x7f0100f2;
        @AttrRes
        public static final int orderingFromXml=0x7f01012c;
        @AttrRes
        public static final int overlapAnchor=0x7f01011f;
        @AttrRes
        public static final int paddingBottomNoButtons=0x7f010146;
        @AttrRes
        public static final int paddingTopNoTitle=0x7f010147;
        @AttrRes
        public static final int pageColor=0x7f0100c0;
        @AttrRes
        public static final int panelBackground=0x7f010080;
        @AttrRes
        public static final int panelMenuListTheme=0x7f010082;
        @AttrRes
        public static final int panelMenuListWidth=0x7f010081;
        @AttrRes
        public static final int passwordToggleContentDescription=0x7f010194;
        @AttrRes
        public static final int passwordToggleDrawable=0x7f010193;
        @AttrRes
        public static final int passwordToggleEnabled=0x7f010192;
        @AttrRes
        public static final int passwordToggleTint=0x7f010195;
        @AttrRes
        public static final int passwordToggleTintMode=0x7f010196;
        @AttrRes
        public static final int popupWindowStyle=0x7f01006f;
        @AttrRes
        public static final int positiveButtonText=0x7f0100f1;
        @AttrRes
        public static final int preferenceFragmentStyle=0x7f010132;
        @AttrRes
        public static final int preferenceInformationStyle=0x7f010136;
        @AttrRes
        public static final int preferenceTheme=0x7f01012f;
        @AttrRes
        public static final int preserveIconSpacing=0x7f010117;
        @AttrRes
        public static final int progressBarStyle=0x7f010013;
        @AttrRes
        public static final int radioButtonStyle=0x7f01009c;
        @AttrRes
        public static final int radius=0x7f0100c1;
        @AttrRes
        public static final int ratingBarStyle=0x7f01009d;
        @AttrRes
        public static final int ratingBarStyleIndicator=0x7f01009e;
        @AttrRes
        public static final int ratingBarStyleSmall=0x7f01009f;
        @AttrRes
        public static final int scrimAnimationDuration=0x7f0100d4;
        @AttrRes
        public static final int scrimVisibleHeightTrigger=0x7f0100d3;
        @AttrRes
        public static final int searchHintIcon=0x7f010161;
        @AttrRes
        public static final int searchViewStyle=0x7f010076;
        @AttrRes
        public static final int seekBarIncrement=0x7f010168;
        @AttrRes
        public static final int seekBarStyle=0x7f0100a0;
        @AttrRes
        public static final int selectableItemBackground=0x7f010066;
        @AttrRes
        public static final int selectableItemBackgroundBorderless=0x7f010067;
        @AttrRes
        public static final int showAsAction=0x7f010113;
        @AttrRes
        public static final int showSeekBarValue=0x7f01016a;
        @AttrRes
        public static final int showTitle=0x7f010028;
        @AttrRes
        public static final int snap=0x7f0100c2;
        @AttrRes
        public static final int spinBars=0x7f0100f5;
        @AttrRes
        public static final int spinnerDropDownItemStyle=0x7f010061;
        @AttrRes
        public static final int spinnerStyle=0x7f0100a1;
        @AttrRes
        public static final int splitTrack=0x7f010175;
        @AttrRes
        public static final int state_above_anchor=0x7f010120;
        @AttrRes
        public static final int statusBarBackground=0x7f0100df;
        @AttrRes
        public static final int statusBarScrim=0x7f0100d1;
        @AttrRes
        public static final int strokeColor=0x7f0100c3;
        /**
         * strokeWidth is a low id, 0x7f010004, while strokeColor is 0x7f0100c3; related names do
         * not share a range.
         */
        @AttrRes
        public static final int strokeWidth=0x7f010004;
        @AttrRes
        public static final int subMenuArrow=0x7f010118;
        @AttrRes
        public static final int summary=0x7f010122;
        @AttrRes
        public static final int switchMinWidth=0x7f010173;
        @AttrRes
        public static final int switchPreferenceCompatStyle=0x7f010144;
        @AttrRes
        public static final int switchStyle=0x7f0100a2;
        @AttrRes
        public static final int tabBackground=0x7f01017c;
        @AttrRes
        public static final int tabContentStart=0x7f01017b;
        @AttrRes
        public static final int tabGravity=0x7f01017e;
        @AttrRes
        public static final int tabIndicatorColor=0x7f010179;
        @AttrRes
        public static final int tabIndicatorHeight=0x7f01017a;
        @AttrRes
        public static final int tabMaxWidth=0x7f010180;
        @AttrRes
        public static final int tabMinWidth=0x7f01017f;
        @AttrRes
        public static final int tabMode=0x7f01017d;
        @AttrRes
        public static final int tabPadding=0x7f010188;
        @AttrRes
        public static final int tabPaddingBottom=0x7f010187;
        @AttrRes
        public static final int tabPaddingEnd=0x7f010186;
        @AttrRes
        public static final int tabPaddingStart=0x7f010184;
        @AttrRes
        public static final int tabPaddingTop=0x7f010185;
        @AttrRes
        public static final int tabSelectedTextColor=0x7f010183;
        @AttrRes
        public static final int tabTextAppearance=0x7f010181;
        @AttrRes
        public static final int tabTextColor=0x7f010182;
        @AttrRes
        public static final int textAppearanceLargePopupMenu=0x7f010059;
        @AttrRes
        public static final int textAppearanceListItemSmall=0x7f01007f;
        @AttrRes
        public static final int textAppearancePopupMenuHeader=0x7f01005b;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle=0x7f010074;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu=0x7f01005a;
        /**
         * themeKey, 0x7f0101a7, is Theme index 16, the last position of that group.
         */
        @AttrRes
        public static final int themeKey=0x7f0101a7;
        @AttrRes
        public static final int thickness=0x7f0100fb;
        @AttrRes
        public static final int thumbTextPadding=0x7f010171;
        @AttrRes
        public static final int thumbTint=0x7f01016c;
        @AttrRes
        public static final int thumbTintMode=0x7f01016d;
        @AttrRes
        public static final int tickMark=0x7f01002f;
        @AttrRes
        public static final int tickMarkTint=0x7f010030;
        @AttrRes
        public static final int tickMarkTintMode=0x7f010031;
        @AttrRes
        public static final int titleMargin=0x7f0101ac;
        @AttrRes
        public static final int toolbarNavigationButtonStyle=0x7f01006d;
        @AttrRes
        public static final int track=0x7f01016e;
        @AttrRes
        public static final int trackTint=0x7f01016f;
        @AttrRes
        public static final int trackTintMode=0x7f010170;
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle=0x7f0101c0;
        @AttrRes
        public static final int weightDefault=0x7f01010a;
        @AttrRes
        public static final int widthRatio=0x7f0101c1;
    }

    /**
     * Animation ids with type byte 0x05; the 17 fields rise by one in declaration order from
     * abc_fade_in 0x7f050000 to record_point 0x7f050010.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in=0x7f050000;
        @AnimRes
        public static final int abc_fade_out=0x7f050001;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom=0x7f050002;
        @AnimRes
        public static final int abc_popup_enter=0x7f050003;
        @AnimRes
        public static final int abc_popup_exit=0x7f050004;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom=0x7f050005;
        @AnimRes
        public static final int abc_slide_in_bottom=0x7f050006;
        @AnimRes
        public static final int abc_slide_in_top=0x7f050007;
        @AnimRes
        public static final int abc_slide_out_bottom=0x7f050008;
        @AnimRes
        public static final int abc_slide_out_top=0x7f050009;
        @AnimRes
        public static final int design_bottom_sheet_slide_in=0x7f05000a;
        @AnimRes
        public static final int design_bottom_sheet_slide_out=0x7f05000b;
        @AnimRes
        public static final int design_fab_in=0x7f05000c;
        @AnimRes
        public static final int design_fab_out=0x7f05000d;
        @AnimRes
        public static final int design_snackbar_in=0x7f05000e;
        @AnimRes
        public static final int design_snackbar_out=0x7f05000f;
        @AnimRes
        public static final int record_point=0x7f050010;
    }

    /**
     * Array ids with type byte 0x0f, 21 fields from 0x7f0f0000 to 0x7f0f0014 in declaration order.
     * Two alphabetical runs follow each other: auto_accept_items to vip_ringtone_files take 0x00
     * to 0x0f, and country_code to srtp take 0x10 to 0x14. The id does not tell whether the array
     * holds strings or integers; that is decided by the resource it names.
     */
    public static final class array {
        @ArrayRes
        public static final int auto_accept_items=0x7f0f0000;
        @ArrayRes
        public static final int avatar_colors=0x7f0f0001;
        @ArrayRes
        public static final int free_ringtone_files=0x7f0f0002;
        @ArrayRes
        public static final int get_code_via=0x7f0f0003;
        @ArrayRes
        public static final int navigation_slogan=0x7f0f0004;
        @ArrayRes
        public static final int navigation_title=0x7f0f0005;
        @ArrayRes
        public static final int profile_gender_array=0x7f0f0006;
        @ArrayRes
        public static final int ringtone_keys=0x7f0f0007;
        @ArrayRes
        public static final int ringtone_titles=0x7f0f0008;
        @ArrayRes
        public static final int server_array=0x7f0f0009;
        @ArrayRes
        public static final int show_ad_country=0x7f0f000a;
        @ArrayRes
        public static final int show_ad_country_code=0x7f0f000b;
        /**
         * The three traffic_mode arrays are consecutive, 0x7f0f000c to 0x7f0f000e.
         */
        @ArrayRes
        public static final int traffic_mode=0x7f0f000c;
        @ArrayRes
        public static final int traffic_mode_default_settings=0x7f0f000d;
        @ArrayRes
        public static final int traffic_mode_video_bitrate_range=0x7f0f000e;
        @ArrayRes
        public static final int vip_ringtone_files=0x7f0f000f;
        /**
         * country_code, 0x7f0f0010, starts the second alphabetical run, so it follows
         * vip_ringtone_files rather than coming before it.
         */
        @ArrayRes
        public static final int country_code=0x7f0f0010;
        @ArrayRes
        public static final int environments=0x7f0f0011;
        @ArrayRes
        public static final int fun_navigation_slogan=0x7f0f0012;
        @ArrayRes
        public static final int fun_navigation_title=0x7f0f0013;
        @ArrayRes
        public static final int srtp=0x7f0f0014;
    }
}
