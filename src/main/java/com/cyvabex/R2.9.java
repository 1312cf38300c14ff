package com.cyvabex;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int with a constant initializer, so javac treats it as a
 * compile-time constant. It can be used as an annotation value or a switch case label, and its
 * number is copied into each class that reads it. A changed value reaches a caller only after that
 * caller is recompiled.
 */
public final class R2 {

	/**
	 * Animation ids all share type 0x05 and run without gaps from entry 0x0000 to 0x0010: 17
	 * constants for 17 entries, in declaration order.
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
	 * Array ids all share type 0x0f and run without gaps from entry 0x00 to 0x14. That makes srtp
	 * the 21st entry. Unlike attr, the declaration order here matches the numbers.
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
		@ArrayRes
		public static final int traffic_mode=0x7f0f000c;
		@ArrayRes
		public static final int traffic_mode_default_settings=0x7f0f000d;
		@ArrayRes
		public static final int traffic_mode_video_bitrate_range=0x7f0f000e;
		@ArrayRes
		public static final int vip_ringtone_files=0x7f0f000f;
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

	/**
	 * Attribute ids here are neither sorted nor contiguous. For example, homeAsUpIndicator at
	 * entry 0x62 sits between popupTheme at 0x1f and fastScrollTrackColor at 0xfd. Look ids up by
	 * name or value, never by position or by stepping to the next number.
	 */
	public static final class attr {

		/**
		 * Each value follows the Android 0xPPTTEEEE resource id layout: 0x7f is the package byte,
		 * 0x01 is the type shared by every attr, and the low 16 bits are the entry. For example,
		 * height=0x7f010002 is entry 2. The number must equal the id in the packaged resource
		 * table, or a lookup returns another attribute or fails.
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
		 * theme is entry 0x1bd but is declared before paddingStart (0x1bb) and paddingEnd (0x1bc).
		 * Declaration order carries no meaning anywhere in attr.
		 */
		@AttrRes
		public static final int theme=0x7f0101bd;
		@AttrRes
		public static final int paddingStart=0x7f0101bb;
		@AttrRes
		public static final int paddingEnd=0x7f0101bc;
		@AttrRes
		public static final int listDividerAlertDialog=0x7f01005e;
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
		/**
		 * state_collapsed (0x2a) is numerically below state_collapsible (0x2b) even though it is
		 * listed after it. Code that switches on both must not assume the listed order.
		 */
		@AttrRes
		public static final int state_collapsed=0x7f01002a;
		
		@AttrRes
		public static final int srcCompat=0x7f01002e;
		
		/**
		 * maxWidth (0x12d) and maxHeight (0x12e, declared further down) are adjacent entries even
		 * though they are far apart in this file.
		 */
		@AttrRes public static final int maxWidth = 0x7f01012d;
		
		@AttrRes public static final int imageResource = 0x7f0100ea;
		
		@AttrRes public static final int measureWithLargestChild = 0x7f01010e;
		@AttrRes public static final int showDividers = 0x7f01010f;
		
		@AttrRes public static final int order = 0x7f010123;
		
		/**
		 * The preference style ids are declared in descending order (0x134, 0x133, 0x131, 0x130)
		 * and skip 0x132, which appears later as preferenceFragmentStyle.
		 */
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
		 * layoutManager, spanCount, reverseLayout and stackFromEnd take consecutive entries 0x148
		 * to 0x14b, in the same order they are declared.
		 */
		@AttrRes
		public static final int layoutManager=0x7f010148;
		@AttrRes
		public static final int spanCount=0x7f010149;
		@AttrRes
		public static final int reverseLayout=0x7f01014a;
		@AttrRes
		public static final int stackFromEnd=0x7f01014b;
		
		/**
		 * The twelve riv_ attributes occupy consecutive entries 0x14c to 0x157 in declaration
		 * order. Inserting a new id into the middle of this run would mean renumbering every value
		 * after it.
		 */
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
		 * min (0x167) lies just after submitBackground (0x166) and just before seekBarIncrement
		 * (0x168).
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
		/**
		 * initialActivityCount sits at entry 0x021 among the list layout attributes, which range
		 * from 0x024 to 0x027. No range of entries is reserved per group of attributes.
		 */
		@AttrRes public static final int initialActivityCount = 0x7f010021;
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
		
		/**
		 * listSectionColor (0x1a2) falls between the theme attributes (0x197 to 0x19e) and
		 * themeKey (0x1a7). Lookups must match on the exact value, not on a numeric range.
		 */
		@AttrRes
		public static final int listSectionColor=0x7f0101a2;
		
		@AttrRes public static final int windowNoTitle=0x7f010034;
		
		/**
		 * listPreferredItemHeightSmall (0x078) and listPreferredItemHeightLarge (0x079) follow
		 * listPreferredItemHeight (0x077), which is declared much further down.
		 */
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
		/**
		 * heightRatio (0x1c2) is the highest attr entry here, with widthRatio (0x1c1) just below
		 * it. Code that sizes a table from these ids needs at least 0x1c3 slots.
		 */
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
		 * strokeWidth is entry 0x004 while strokeColor is entry 0x0c3. Similar names do not imply
		 * neighbouring ids.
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
		/**
		 * vpiCirclePageIndicatorStyle (0x1c0) is the entry directly below widthRatio and
		 * heightRatio.
		 */
		@AttrRes
		public static final int vpiCirclePageIndicatorStyle=0x7f0101c0;
		@AttrRes
		public static final int weightDefault=0x7f01010a;
		@AttrRes
		public static final int widthRatio=0x7f0101c1;
	}
}
