package com.cyvabex;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field here is a static final int with a literal initializer, so it is a compile-time
 * constant. It can appear in annotation arguments and switch labels, and callers copy the value
 * into their own class files. Changing a number here therefore only reaches code that is
 * recompiled against it. The nested classes are lowercase (color, bool, attr) so that references
 * read R2.color.x, R2.bool.x and R2.attr.x.
 */
public final class R2 {

	/**
	 * Colors
	 */
	public static final class color {
		/**
		 * Each id follows the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
		 * entry index. For 0x7f0e00b6 that is package 0x7f, type 0x0e and entry 0x00b6. The
		 * decimal value is 2131624118, which is positive because the top bit of 0x7f is clear.
		 * Every entry in this class shares type 0x0e, so adding a color means taking an unused low
		 * 16-bit index under 0x7f0e.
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
		@ColorRes
		public static final int plus_dialog_item_text = 0x7f0e013e;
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
		@ColorRes
		public static final int span_text = 0x7f0e0140;
		@ColorRes
		public static final int span_text_view_background = 0x7f0e00d4;
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 0x7f0e00d5;
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 0x7f0e00d6;
		@ColorRes
		public static final int switch_thumb_material_dark = 0x7f0e0141;
		@ColorRes
		public static final int switch_thumb_material_light = 0x7f0e0142;
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 0x7f0e00d7;
		@ColorRes
		public static final int switch_thumb_normal_material_light = 0x7f0e00d8;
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
		@ColorRes
		public static final int theme_alpha = 0x7f0e00de;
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
		@ColorRes
		public static final int white = 0x7f0e011c;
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
	 * Boolean
	 */
	public static final class bool {
		/**
		 * Bool ids use type byte 0x0c. The nine entries below cover indexes 0x0000 to 0x0008 with
		 * each index used once, even though the names are listed alphabetically rather than by
		 * index. A new bool needs an index not taken here.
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
		@AttrRes
		public static final int ButtonImage = 0x7f0101a8;
		@AttrRes
		public static final int ButtonText = 0x7f0101a9;
		/**
		 * The CircleProgressView_ entries do not run in listed order. progress is 0x00c4, stroke
		 * 0x00c5, backgroundColor 0x00c6, foregroundColor 0x00c7 and circleBackgroundColor 0x00c8.
		 * Any code that builds an ordered array from them must follow the ids, not the order of
		 * names in this file.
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
		 * The attribute ids for background, backgroundStacked and backgroundSplit are 0x000e,
		 * 0x000f and 0x0010. backgroundTint and backgroundTintMode sit far higher, at 0x01be and
		 * 0x01bf, so related names cannot be assumed to have adjacent ids.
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
		/**
		 * The cav_ and civ_ groups each occupy a short consecutive range, 0x00b6 to 0x00ba and
		 * 0x00bb to 0x00be. Within each group the listed order still differs from id order.
		 */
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
		 * Index 0x0000 is a valid entry, so 0x7f010000 is a real attribute id even though its low
		 * half is zero.
		 */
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
		 * This field shares its name with the sibling class color. Java keeps them apart because
		 * one is a field of attr and the other a nested class of R2. Always qualify it as
		 * R2.attr.color.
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
		/**
		 * Like every other id in this class, this value is fixed. Two fields in the same nested
		 * class must never share a value, since a lookup by id could then only ever resolve one of
		 * them.
		 */
		@AttrRes
		public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
	}

}
