package com.cmcc.fun;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Holds resource ids as compile-time int constants, grouped by resource type in nested classes
 * named after that type. Each field is static final and set from a literal, so javac copies the
 * value into every class that reads it. A changed value here reaches already compiled callers only
 * after they are rebuilt.
 */
public final class R2 {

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
    }
    /**
     * Ids here resolve through getDimension, getDimensionPixelOffset or getDimensionPixelSize.
     * getDimension returns float pixels. getDimensionPixelOffset truncates to int.
     * getDimensionPixelSize rounds to int and turns any nonzero size smaller than one pixel into
     * 1. Worked example: a dimension of 0.4px gives 0 from the offset call and 1 from the size
     * call. A dimension of 2.6px gives 2 and 3.
     */
    public static final class dimen {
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
}
