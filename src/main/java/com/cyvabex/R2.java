package com.cyvabex;

import android.support.annotation.StyleableRes;

/**
 * Holds integer constants under a final outer class with a nested styleable class, so code refers
 * to them as R2.styleable.Name. Every field is static final with a literal value, so each one is a
 * constant expression. That lets callers use them where Java requires constants, such as
 * annotation arguments and switch case labels.
 */
public final class R2 {
	/**
	 * Each constant is named Group_attribute and holds a position inside that group's attribute
	 * array, not a resource id. The positions start at 0 separately for every group, so the same
	 * number in two groups refers to different slots. Only pair an index with the array of the
	 * group named in its prefix.
	 */
	public static final class styleable {
		@StyleableRes
		public static final int CollapsingToolbarLayout_titleEnabled = 15;
		@StyleableRes
		public static final int CollapsingToolbarLayout_toolbarId = 10;
		@StyleableRes
		public static final int ColorStateListItem_alpha = 2;
		/**
		 * The android_ prefix marks the platform attribute, and the bare name marks the app
		 * attribute. ColorStateListItem_android_alpha (1) and ColorStateListItem_alpha (2) are
		 * separate slots, so a value set under one name is never read through the other index.
		 */
		@StyleableRes
		public static final int ColorStateListItem_android_alpha = 1;
		@StyleableRes
		public static final int ColorStateListItem_android_color = 0;
		@StyleableRes
		public static final int CommonPreferenceCategory_dividerVisible = 0;
		@StyleableRes
		public static final int CompoundButton_android_button = 0;
		@StyleableRes
		public static final int CompoundButton_buttonTint = 1;
		@StyleableRes
		public static final int CompoundButton_buttonTintMode = 2;
		@StyleableRes
		public static final int CoordinatorLayout_keylines = 0;
		@StyleableRes
		public static final int CoordinatorLayout_statusBarBackground = 1;
		/**
		 * CoordinatorLayout_Layout is its own group with its own array, separate from
		 * CoordinatorLayout above. Both groups have an entry at index 0, for keylines and for
		 * layout_gravity. These indexes apply to a child's layout parameters, not to the parent's
		 * attributes.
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
		@StyleableRes
		public static final int DesignTheme_bottomSheetDialogTheme = 0;
		@StyleableRes
		public static final int DesignTheme_bottomSheetStyle = 1;
		@StyleableRes
		public static final int DesignTheme_textColorError = 2;
		/**
		 * In every group shown here, the android_ entries hold the lowest indexes and the app
		 * entries follow. DialogPreference uses 0–5 for the platform names and 6–11 for the app
		 * names. Any new entry must keep each index unique and in step with the array it is read
		 * from.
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
		/**
		 * The app dialogIcon is at 8, six places after android_dialogIcon at 2. The other dialog
		 * pairs keep the same gap of six, for example dialogTitle at 0 and 6.
		 */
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
		 * This group is FloatingActionButton_Behavior_Layout, not FloatingActionButton. Its index
		 * 0 is therefore unrelated to FloatingActionButton_elevation, which is also 0.
		 */
		@StyleableRes
		public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0;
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
		 * FlowLayout_LayoutParams holds child attributes and numbers them 0–2. The FlowLayout
		 * group below holds container attributes and numbers them 0–4.
		 */
		@StyleableRes
		public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
		@StyleableRes
		public static final int FlowLayout_LayoutParams_layout_newLine = 1;
		@StyleableRes
		public static final int FlowLayout_LayoutParams_layout_weight = 2;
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
		@StyleableRes
		public static final int ForegroundLinearLayout_android_foreground = 0;
		@StyleableRes
		public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
		@StyleableRes
		public static final int ForegroundLinearLayout_foregroundInsidePadding = 2;
		@StyleableRes
		public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0;
		@StyleableRes
		public static final int LinearLayoutCompat_Layout_android_layout_height = 2;
		@StyleableRes
		public static final int LinearLayoutCompat_Layout_android_layout_weight = 3;
		@StyleableRes
		public static final int LinearLayoutCompat_Layout_android_layout_width = 1;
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
		@StyleableRes
		public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;
		@StyleableRes
		public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;
		/**
		 * ListPreference and MultiSelectListPreference use the same four positions: android
		 * entries at 0 and 1, app entries at 2 and 3. They are still separate groups, each with
		 * its own array.
		 */
		@StyleableRes
		public static final int ListPreference_android_entries = 0;
		@StyleableRes
		public static final int ListPreference_android_entryValues = 1;
		@StyleableRes
		public static final int ListPreference_entries = 2;
		@StyleableRes
		public static final int ListPreference_entryValues = 3;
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
		@StyleableRes
		public static final int MultiSelectListPreference_android_entries = 0;
		@StyleableRes
		public static final int MultiSelectListPreference_android_entryValues = 1;
		@StyleableRes
		public static final int MultiSelectListPreference_entries = 2;
		@StyleableRes
		public static final int MultiSelectListPreference_entryValues = 3;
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
		 * PopupWindowBackgroundState is a different group from PopupWindow. Its state_above_anchor
		 * at 0 does not clash with PopupWindow_android_popupBackground at 0.
		 */
		@StyleableRes
		public static final int PopupWindowBackgroundState_state_above_anchor = 0;
		@StyleableRes
		public static final int PopupWindow_android_popupAnimationStyle = 1;
		@StyleableRes
		public static final int PopupWindow_android_popupBackground = 0;
		@StyleableRes
		public static final int PopupWindow_overlapAnchor = 2;
		/**
		 * PreferenceFragmentCompat and PreferenceFragment below give the same index to layout (0),
		 * divider (1) and dividerHeight (2). They remain two groups, so each index belongs with
		 * its own group's array.
		 */
		@StyleableRes
		public static final int PreferenceFragmentCompat_android_divider = 1;
		@StyleableRes
		public static final int PreferenceFragmentCompat_android_dividerHeight = 2;
		@StyleableRes
		public static final int PreferenceFragmentCompat_android_layout = 0;
		@StyleableRes
		public static final int PreferenceFragment_android_divider = 1;
		@StyleableRes
		public static final int PreferenceFragment_android_dividerHeight = 2;
		@StyleableRes
		public static final int PreferenceFragment_android_layout = 0;
		@StyleableRes
		public static final int PreferenceGroup_android_orderingFromXml = 0;
		@StyleableRes
		public static final int PreferenceGroup_orderingFromXml = 1;
		@StyleableRes
		public static final int PreferenceImageView_android_maxHeight = 1;
		@StyleableRes
		public static final int PreferenceImageView_android_maxWidth = 0;
		@StyleableRes
		public static final int PreferenceImageView_maxHeight = 3;
		@StyleableRes
		public static final int PreferenceImageView_maxWidth = 2;
		/**
		 * The PreferenceTheme indexes shown run from 0 to 22. Because index 22
		 * (seekBarPreferenceStyle) is read, the array must have at least 23 entries.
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
		 * Preference has a platform and an app index for each attribute: android_ uses 0–13 and
		 * the bare names use 14–27. The highest index is 27 (Preference_layout), so the array must
		 * have at least 28 entries.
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
		/**
		 * Unlike the DialogPreference pairs, Preference pairs do not differ by a fixed gap.
		 * android_defaultValue is 11 and defaultValue is 25, a gap of 14. android_layout is 3 and
		 * layout is 27, a gap of 24. Look up each index by name rather than working it out.
		 */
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
		@StyleableRes
		public static final int RecycleListView_paddingBottomNoButtons = 0;
		@StyleableRes
		public static final int RecycleListView_paddingTopNoTitle = 1;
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
		 * Only the scale type uses a platform attribute at 0. All the riv_ entries fill 1–12, and
		 * the three tile mode entries each have their own slot at 10, 11 and 12.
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
		@StyleableRes
		public static final int ScrimInsetsFrameLayout_insetForeground = 0;
		@StyleableRes
		public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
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
		@StyleableRes
		public static final int SnackbarLayout_android_maxWidth = 0;
		@StyleableRes
		public static final int SnackbarLayout_elevation = 1;
		@StyleableRes
		public static final int SnackbarLayout_maxActionInlineWidth = 2;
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
		@StyleableRes
		public static final int SwitchCompat_android_textOff = 1;
		@StyleableRes
		public static final int SwitchCompat_android_textOn = 0;
		@StyleableRes
		public static final int SwitchCompat_android_thumb = 2;
		/**
		 * SwitchCompat starts with the android_ text and thumb attributes at 0–2. The app
		 * attributes shown here occupy 3–13, and they do not follow alphabetical order. For
		 * example, showText is 13 and track is 5.
		 */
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
	}
}
