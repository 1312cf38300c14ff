package com.cmcc.fun;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field below is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Other classes copy the number into their own bytecode, and a changed value reaches
 * them only when they are recompiled. Because they are constants, the fields can also serve as
 * annotation arguments and switch case labels, which values looked up at run time could not.
 */
public final class R2 {

    /**
     * Unlike in dimen, names and values rise together here. The entries run without gaps from
     * 0x7f020289 to 0x7f0202a3: 0x2a3 - 0x289 = 0x1a = 26, plus one gives 27 IDs for 27 fields.
     * Even so, look each ID up by name rather than computing it from an offset.
     */
    public static final class drawable {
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
    }
}
