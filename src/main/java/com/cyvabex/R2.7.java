package com.cyvabex;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

public final class R2 {
    public static final class color {
        // aapt resource value: 0x7f0f0001
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0f0001;

        // aapt resource value: 0x7f0f0000
        @ColorRes
        public static final int background_content = 0x7f0f0000;

        // aapt resource value: 0x7f0f0121
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f0121;

        // aapt resource value: 0x7f0f0122
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0f0122;

        // aapt resource value: 0x7f0f0123
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0f0123;

        // aapt resource value: 0x7f0f0124
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0f0124;

        // aapt resource value: 0x7f0f0125
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0f0125;

        // aapt resource value: 0x7f0f0126
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0f0126;

        // aapt resource value: 0x7f0f0127
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0f0127;

        // aapt resource value: 0x7f0f0002
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0f0002;

        // aapt resource value: 0x7f0f0128
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0f0128;

        // aapt resource value: 0x7f0f0129
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0f0129;

        // aapt resource value: 0x7f0f012a
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0f012a;

        // aapt resource value: 0x7f0f012b
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0f012b;

        // aapt resource value: 0x7f0f012c
        @ColorRes
        public static final int abc_search_url_text = 0x7f0f012c;

        // aapt resource value: 0x7f0f0003
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0f0003;

        // aapt resource value: 0x7f0f0004
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0f0004;

        // aapt resource value: 0x7f0f0005
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0f0005;

        // aapt resource value: 0x7f0f012d
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0f012d;

        // aapt resource value: 0x7f0f012e
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0f012e;

        // aapt resource value: 0x7f0f012f
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0f012f;

        // aapt resource value: 0x7f0f0130
        @ColorRes
        public static final int abc_tint_default = 0x7f0f0130;

        // aapt resource value: 0x7f0f0131
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0f0131;

        // aapt resource value: 0x7f0f0132
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0f0132;

        // aapt resource value: 0x7f0f0133
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0f0133;

        // aapt resource value: 0x7f0f0134
        @ColorRes
        public static final int abc_tint_switch_thumb = 0x7f0f0134;

        // aapt resource value: 0x7f0f0135
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0f0135;

        // aapt resource value: 0x7f0f0006
        @ColorRes
        public static final int about_text_color = 0x7f0f0006;

        // aapt resource value: 0x7f0f0007
        @ColorRes
        public static final int accent_material_dark = 0x7f0f0007;

        // aapt resource value: 0x7f0f0008
        @ColorRes
        public static final int accent_material_light = 0x7f0f0008;

        // aapt resource value: 0x7f0f0009
        @ColorRes
        public static final int accountkit_secondary_color = 0x7f0f0009;

        // aapt resource value: 0x7f0f000a
        @ColorRes
        public static final int ad_background = 0x7f0f000a;

        // aapt resource value: 0x7f0f000b
        @ColorRes
        public static final int ad_close_background_color = 0x7f0f000b;

        // aapt resource value: 0x7f0f0136
        @ColorRes
        public static final int app_theme_action_menu_text = 0x7f0f0136;

        // aapt resource value: 0x7f0f000c
        @ColorRes
        public static final int app_theme_actionbar_background = 0x7f0f000c;

        // aapt resource value: 0x7f0f000d
        @ColorRes
        public static final int app_theme_actionbar_text_color = 0x7f0f000d;

        // aapt resource value: 0x7f0f000e
        @ColorRes
        public static final int app_theme_actionbar_text_color_disabled = 0x7f0f000e;

        // aapt resource value: 0x7f0f000f
        @ColorRes
        public static final int app_theme_tab_color = 0x7f0f000f;

        // aapt resource value: 0x7f0f0010
        @ColorRes
        public static final int app_theme_text_color = 0x7f0f0010;

        // aapt resource value: 0x7f0f0011
        @ColorRes
        public static final int avatar_background_color1 = 0x7f0f0011;

        // aapt resource value: 0x7f0f0012
        @ColorRes
        public static final int avatar_background_color10 = 0x7f0f0012;

        // aapt resource value: 0x7f0f0013
        @ColorRes
        public static final int avatar_background_color11 = 0x7f0f0013;

        // aapt resource value: 0x7f0f0014
        @ColorRes
        public static final int avatar_background_color12 = 0x7f0f0014;

        // aapt resource value: 0x7f0f0015
        @ColorRes
        public static final int avatar_background_color13 = 0x7f0f0015;

        // aapt resource value: 0x7f0f0016
        @ColorRes
        public static final int avatar_background_color14 = 0x7f0f0016;

        // aapt resource value: 0x7f0f0017
        @ColorRes
        public static final int avatar_background_color2 = 0x7f0f0017;

        // aapt resource value: 0x7f0f0018
        @ColorRes
        public static final int avatar_background_color3 = 0x7f0f0018;

        // aapt resource value: 0x7f0f0019
        @ColorRes
        public static final int avatar_background_color4 = 0x7f0f0019;

        // aapt resource value: 0x7f0f001a
        @ColorRes
        public static final int avatar_background_color5 = 0x7f0f001a;

        // aapt resource value: 0x7f0f001b
        @ColorRes
        public static final int avatar_background_color6 = 0x7f0f001b;

        // aapt resource value: 0x7f0f001c
        @ColorRes
        public static final int avatar_background_color7 = 0x7f0f001c;

        // aapt resource value: 0x7f0f001d
        @ColorRes
        public static final int avatar_background_color8 = 0x7f0f001d;

        // aapt resource value: 0x7f0f001e
        @ColorRes
        public static final int avatar_background_color9 = 0x7f0f001e;

        // aapt resource value: 0x7f0f001f
        @ColorRes
        public static final int background = 0x7f0f001f;

        // aapt resource value: 0x7f0f0020
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0f0020;

        // aapt resource value: 0x7f0f0021
        @ColorRes
        public static final int background_floating_material_light = 0x7f0f0021;

        // aapt resource value: 0x7f0f0022
        @ColorRes
        public static final int background_group_chat = 0x7f0f0022;

        // aapt resource value: 0x7f0f0023
        @ColorRes
        public static final int background_material_dark = 0x7f0f0023;

        // aapt resource value: 0x7f0f0024
        @ColorRes
        public static final int background_material_light = 0x7f0f0024;

        // aapt resource value: 0x7f0f0025
        @ColorRes
        public static final int base = 0x7f0f0025;

        // aapt resource value: 0x7f0f0026
        @ColorRes
        public static final int black_translucent = 0x7f0f0026;

        // aapt resource value: 0x7f0f0027
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0f0027;

        // aapt resource value: 0x7f0f0028
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0f0028;

        // aapt resource value: 0x7f0f0029
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0f0029;

        // aapt resource value: 0x7f0f002a
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0f002a;

        // aapt resource value: 0x7f0f002b
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0f002b;

        // aapt resource value: 0x7f0f002c
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0f002c;

        // aapt resource value: 0x7f0f002d
        @ColorRes
        public static final int button_material_dark = 0x7f0f002d;

        // aapt resource value: 0x7f0f002e
        @ColorRes
        public static final int button_material_light = 0x7f0f002e;

        // aapt resource value: 0x7f0f002f
        @ColorRes
        public static final int call_bg_mask_color = 0x7f0f002f;

        // aapt resource value: 0x7f0f0030
        @ColorRes
        public static final int call_btn_text_color = 0x7f0f0030;

        // aapt resource value: 0x7f0f0031
        @ColorRes
        public static final int call_btn_text_disabled_color = 0x7f0f0031;

        // aapt resource value: 0x7f0f0137
        @ColorRes
        public static final int call_button_text = 0x7f0f0137;

        // aapt resource value: 0x7f0f0032
        @ColorRes
        public static final int call_conference_item_bg_pressed_color = 0x7f0f0032;

        // aapt resource value: 0x7f0f0033
        @ColorRes
        public static final int call_float_bg_color = 0x7f0f0033;

        // aapt resource value: 0x7f0f0034
        @ColorRes
        public static final int call_float_text_color = 0x7f0f0034;

        // aapt resource value: 0x7f0f0035
        @ColorRes
        public static final int call_incoming_answer_bg_normal_color = 0x7f0f0035;

        // aapt resource value: 0x7f0f0036
        @ColorRes
        public static final int call_incoming_answer_bg_pressed_color = 0x7f0f0036;

        // aapt resource value: 0x7f0f0037
        @ColorRes
        public static final int call_incoming_answer_bg_selected_color = 0x7f0f0037;

        // aapt resource value: 0x7f0f0038
        @ColorRes
        public static final int call_incoming_bg_anim_color = 0x7f0f0038;

        // aapt resource value: 0x7f0f0039
        @ColorRes
        public static final int call_incoming_bg_slide_color = 0x7f0f0039;

        // aapt resource value: 0x7f0f003a
        @ColorRes
        public static final int call_incoming_decline_bg_normal_color = 0x7f0f003a;

        // aapt resource value: 0x7f0f003b
        @ColorRes
        public static final int call_incoming_decline_bg_pressed_color = 0x7f0f003b;

        // aapt resource value: 0x7f0f003c
        @ColorRes
        public static final int call_log_item_background = 0x7f0f003c;

        // aapt resource value: 0x7f0f003d
        @ColorRes
        public static final int call_log_item_background_pressed = 0x7f0f003d;

        // aapt resource value: 0x7f0f003e
        @ColorRes
        public static final int call_log_item_background_selected = 0x7f0f003e;

        // aapt resource value: 0x7f0f003f
        @ColorRes
        public static final int call_log_item_button_pressed = 0x7f0f003f;

        // aapt resource value: 0x7f0f0040
        @ColorRes
        public static final int call_log_item_date_text_color = 0x7f0f0040;

        // aapt resource value: 0x7f0f0041
        @ColorRes
        public static final int call_log_item_name_missed_text_color = 0x7f0f0041;

        // aapt resource value: 0x7f0f0042
        @ColorRes
        public static final int call_log_item_name_text_color = 0x7f0f0042;

        // aapt resource value: 0x7f0f0043
        @ColorRes
        public static final int call_log_item_time_text_color = 0x7f0f0043;

        // aapt resource value: 0x7f0f0044
        @ColorRes
        public static final int call_menu_default_bg_disabled_color = 0x7f0f0044;

        // aapt resource value: 0x7f0f0045
        @ColorRes
        public static final int call_menu_default_bg_normal_color = 0x7f0f0045;

        // aapt resource value: 0x7f0f0046
        @ColorRes
        public static final int call_menu_default_bg_pressed_color = 0x7f0f0046;

        // aapt resource value: 0x7f0f0047
        @ColorRes
        public static final int call_menu_default_bg_selected_color = 0x7f0f0047;

        // aapt resource value: 0x7f0f0048
        @ColorRes
        public static final int call_menu_default_bg_video_normal_color = 0x7f0f0048;

        // aapt resource value: 0x7f0f0049
        @ColorRes
        public static final int call_menu_default_disabled_stroke_color = 0x7f0f0049;

        // aapt resource value: 0x7f0f004a
        @ColorRes
        public static final int call_menu_default_stroke_color = 0x7f0f004a;

        // aapt resource value: 0x7f0f004b
        @ColorRes
        public static final int call_menu_end_bg_disabled_color = 0x7f0f004b;

        // aapt resource value: 0x7f0f004c
        @ColorRes
        public static final int call_menu_end_bg_normal_color = 0x7f0f004c;

        // aapt resource value: 0x7f0f004d
        @ColorRes
        public static final int call_menu_end_bg_pressed_color = 0x7f0f004d;

        // aapt resource value: 0x7f0f004e
        @ColorRes
        public static final int call_menu_redial_bg_disabled_color = 0x7f0f004e;

        // aapt resource value: 0x7f0f004f
        @ColorRes
        public static final int call_menu_redial_bg_normal_color = 0x7f0f004f;

        // aapt resource value: 0x7f0f0050
        @ColorRes
        public static final int call_menu_redial_bg_pressed_color = 0x7f0f0050;

        // aapt resource value: 0x7f0f0051
        @ColorRes
        public static final int call_name = 0x7f0f0051;

        // aapt resource value: 0x7f0f0052
        @ColorRes
        public static final int call_poor_network_bg = 0x7f0f0052;

        // aapt resource value: 0x7f0f0053
        @ColorRes
        public static final int call_state = 0x7f0f0053;

        // aapt resource value: 0x7f0f0054
        @ColorRes
        public static final int call_video_paused_txt = 0x7f0f0054;

        // aapt resource value: 0x7f0f0055
        @ColorRes
        public static final int card_view_disabled_color = 0x7f0f0055;

        // aapt resource value: 0x7f0f0138
        @ColorRes
        public static final int card_view_text = 0x7f0f0138;

        // aapt resource value: 0x7f0f0056
        @ColorRes
        public static final int cardview_dark_background = 0x7f0f0056;

        // aapt resource value: 0x7f0f0057
        @ColorRes
        public static final int cardview_light_background = 0x7f0f0057;

        // aapt resource value: 0x7f0f0058
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f0f0058;

        // aapt resource value: 0x7f0f0059
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f0f0059;

        // aapt resource value: 0x7f0f0139
        @ColorRes
        public static final int circel_button_background = 0x7f0f0139;

        // aapt resource value: 0x7f0f005a
        @ColorRes
        public static final int conv_background = 0x7f0f005a;

        // aapt resource value: 0x7f0f005b
        @ColorRes
        public static final int country_name_text_color = 0x7f0f005b;

        // aapt resource value: 0x7f0f005c
        @ColorRes
        public static final int countrycode_item_background = 0x7f0f005c;

        // aapt resource value: 0x7f0f005d
        @ColorRes
        public static final int countrycode_item_background_pressed = 0x7f0f005d;

        // aapt resource value: 0x7f0f005e
        @ColorRes
        public static final int countrycode_item_country_code_text_color = 0x7f0f005e;

        // aapt resource value: 0x7f0f005f
        @ColorRes
        public static final int countrycode_item_text_color = 0x7f0f005f;

        // aapt resource value: 0x7f0f0060
        @ColorRes
        public static final int daily_background = 0x7f0f0060;

        // aapt resource value: 0x7f0f0061
        @ColorRes
        public static final int daily_item_background1 = 0x7f0f0061;

        // aapt resource value: 0x7f0f0062
        @ColorRes
        public static final int daily_item_background2 = 0x7f0f0062;

        // aapt resource value: 0x7f0f0063
        @ColorRes
        public static final int daily_item_background3 = 0x7f0f0063;

        // aapt resource value: 0x7f0f0064
        @ColorRes
        public static final int daily_item_background4 = 0x7f0f0064;

        // aapt resource value: 0x7f0f0065
        @ColorRes
        public static final int daily_item_background5 = 0x7f0f0065;

        // aapt resource value: 0x7f0f0066
        @ColorRes
        public static final int daily_item_background6 = 0x7f0f0066;

        // aapt resource value: 0x7f0f0067
        @ColorRes
        public static final int daily_item_shadow = 0x7f0f0067;

        // aapt resource value: 0x7f0f0068
        @ColorRes
        public static final int default_circle_indicator_fill_color = 0x7f0f0068;

        // aapt resource value: 0x7f0f0069
        @ColorRes
        public static final int default_circle_indicator_page_color = 0x7f0f0069;

        // aapt resource value: 0x7f0f006a
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 0x7f0f006a;

        // aapt resource value: 0x7f0f006b
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0f006b;

        // aapt resource value: 0x7f0f013a
        @ColorRes
        public static final int design_error = 0x7f0f013a;

        // aapt resource value: 0x7f0f006c
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0f006c;

        // aapt resource value: 0x7f0f006d
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0f006d;

        // aapt resource value: 0x7f0f006e
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0f006e;

        // aapt resource value: 0x7f0f006f
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0f006f;

        // aapt resource value: 0x7f0f0070
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0f0070;

        // aapt resource value: 0x7f0f0071
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0f0071;

        // aapt resource value: 0x7f0f0072
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0f0072;

        // aapt resource value: 0x7f0f0073
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0f0073;

        // aapt resource value: 0x7f0f0074
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0f0074;

        // aapt resource value: 0x7f0f0075
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0f0075;

        // aapt resource value: 0x7f0f013b
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0f013b;

        // aapt resource value: 0x7f0f0076
        @ColorRes
        public static final int dialpad_background = 0x7f0f0076;

        // aapt resource value: 0x7f0f0077
        @ColorRes
        public static final int dialpad_digit_text_color = 0x7f0f0077;

        // aapt resource value: 0x7f0f0078
        @ColorRes
        public static final int dialpad_key_background = 0x7f0f0078;

        // aapt resource value: 0x7f0f0079
        @ColorRes
        public static final int dialpad_key_background_pressed = 0x7f0f0079;

        // aapt resource value: 0x7f0f007a
        @ColorRes
        public static final int dialpad_letters_text_color = 0x7f0f007a;

        // aapt resource value: 0x7f0f007b
        @ColorRes
        public static final int dialpad_txt_text_color = 0x7f0f007b;

        // aapt resource value: 0x7f0f007c
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0f007c;

        // aapt resource value: 0x7f0f007d
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0f007d;

        // aapt resource value: 0x7f0f007e
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0f007e;

        // aapt resource value: 0x7f0f007f
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0f007f;

        // aapt resource value: 0x7f0f0080
        @ColorRes
        public static final int empty_view_text_color = 0x7f0f0080;

        // aapt resource value: 0x7f0f013c
        @ColorRes
        public static final int encounter_problem_text = 0x7f0f013c;

        // aapt resource value: 0x7f0f0081
        @ColorRes
        public static final int feedback_item_bg_color = 0x7f0f0081;

        // aapt resource value: 0x7f0f0082
        @ColorRes
        public static final int feedback_item_bg_color_pressed = 0x7f0f0082;

        // aapt resource value: 0x7f0f0083
        @ColorRes
        public static final int feedback_item_text_color = 0x7f0f0083;

        // aapt resource value: 0x7f0f0084
        @ColorRes
        public static final int foreground_material_dark = 0x7f0f0084;

        // aapt resource value: 0x7f0f0085
        @ColorRes
        public static final int foreground_material_light = 0x7f0f0085;

        // aapt resource value: 0x7f0f0086
        @ColorRes
        public static final int friend_invite_button_color = 0x7f0f0086;

        // aapt resource value: 0x7f0f0087
        @ColorRes
        public static final int game_ranking_name_color = 0x7f0f0087;

        // aapt resource value: 0x7f0f0088
        @ColorRes
        public static final int google_ad_background = 0x7f0f0088;

        // aapt resource value: 0x7f0f0089
        @ColorRes
        public static final int group_call_invite_ignore = 0x7f0f0089;

        // aapt resource value: 0x7f0f008a
        @ColorRes
        public static final int group_call_invite_join = 0x7f0f008a;

        // aapt resource value: 0x7f0f008b
        @ColorRes
        public static final int group_conference_call_background = 0x7f0f008b;

        // aapt resource value: 0x7f0f008c
        @ColorRes
        public static final int group_detail_divider = 0x7f0f008c;

        // aapt resource value: 0x7f0f008d
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0f008d;

        // aapt resource value: 0x7f0f008e
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0f008e;

        // aapt resource value: 0x7f0f008f
        @ColorRes
        public static final int hms_background = 0x7f0f008f;

        // aapt resource value: 0x7f0f0090
        @ColorRes
        public static final int hms_black = 0x7f0f0090;

        // aapt resource value: 0x7f0f0091
        @ColorRes
        public static final int im_card_gray = 0x7f0f0091;

        // aapt resource value: 0x7f0f0092
        @ColorRes
        public static final int im_info_gray = 0x7f0f0092;

        // aapt resource value: 0x7f0f0093
        @ColorRes
        public static final int im_voice_gray = 0x7f0f0093;

        // aapt resource value: 0x7f0f0094
        @ColorRes
        public static final int invite_select_handle_background_pressed = 0x7f0f0094;

        // aapt resource value: 0x7f0f0095
        @ColorRes
        public static final int cyvabex_plus_content_text_color = 0x7f0f0095;

        // aapt resource value: 0x7f0f0096
        @ColorRes
        public static final int cyvabex_plus_text_color = 0x7f0f0096;

        // aapt resource value: 0x7f0f0097
        @ColorRes
        public static final int launch_login_text_color = 0x7f0f0097;

        // aapt resource value: 0x7f0f0098
        @ColorRes
        public static final int launch_text_color = 0x7f0f0098;

        // aapt resource value: 0x7f0f0099
        @ColorRes
        public static final int list_item_header_divider_color = 0x7f0f0099;

        // aapt resource value: 0x7f0f009a
        @ColorRes
        public static final int list_item_header_text_color = 0x7f0f009a;

        // aapt resource value: 0x7f0f009b
        @ColorRes
        public static final int login_btn_next = 0x7f0f009b;

        // aapt resource value: 0x7f0f009c
        @ColorRes
        public static final int login_btn_next_pressed = 0x7f0f009c;

        // aapt resource value: 0x7f0f009d
        @ColorRes
        public static final int login_btn_next_text_color = 0x7f0f009d;

        // aapt resource value: 0x7f0f009e
        @ColorRes
        public static final int login_btn_next_text_color_disabled = 0x7f0f009e;

        // aapt resource value: 0x7f0f013d
        @ColorRes
        public static final int login_button_text = 0x7f0f013d;

        // aapt resource value: 0x7f0f009f
        @ColorRes
        public static final int login_divider_color = 0x7f0f009f;

        // aapt resource value: 0x7f0f00a0
        @ColorRes
        public static final int login_edt_number_text_color = 0x7f0f00a0;

        // aapt resource value: 0x7f0f00a1
        @ColorRes
        public static final int login_facebook_text_color = 0x7f0f00a1;

        // aapt resource value: 0x7f0f00a2
        @ColorRes
        public static final int login_password_hint_text_color = 0x7f0f00a2;

        // aapt resource value: 0x7f0f00a3
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0f00a3;

        // aapt resource value: 0x7f0f00a4
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0f00a4;

        // aapt resource value: 0x7f0f00a5
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0f00a5;

        // aapt resource value: 0x7f0f00a6
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0f00a6;

        // aapt resource value: 0x7f0f00a7
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0f00a7;

        // aapt resource value: 0x7f0f00a8
        @ColorRes
        public static final int material_grey_100 = 0x7f0f00a8;

        // aapt resource value: 0x7f0f00a9
        @ColorRes
        public static final int material_grey_300 = 0x7f0f00a9;

        // aapt resource value: 0x7f0f00aa
        @ColorRes
        public static final int material_grey_50 = 0x7f0f00aa;

        // aapt resource value: 0x7f0f00ab
        @ColorRes
        public static final int material_grey_600 = 0x7f0f00ab;

        // aapt resource value: 0x7f0f00ac
        @ColorRes
        public static final int material_grey_800 = 0x7f0f00ac;

        // aapt resource value: 0x7f0f00ad
        @ColorRes
        public static final int material_grey_850 = 0x7f0f00ad;

        // aapt resource value: 0x7f0f00ae
        @ColorRes
        public static final int material_grey_900 = 0x7f0f00ae;

        // aapt resource value: 0x7f0f00af
        @ColorRes
        public static final int no_ad_button_background = 0x7f0f00af;

        // aapt resource value: 0x7f0f00b0
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0f00b0;

        // aapt resource value: 0x7f0f00b1
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0f00b1;

        // aapt resource value: 0x7f0f00b2
        @ColorRes
        public static final int plus_dialog_default_solid_color = 0x7f0f00b2;

        // aapt resource value: 0x7f0f00b3
        @ColorRes
        public static final int plus_dialog_default_stroke_color = 0x7f0f00b3;

        // aapt resource value: 0x7f0f00b4
        @ColorRes
        public static final int plus_dialog_default_text_color = 0x7f0f00b4;

        // aapt resource value: 0x7f0f00b5
        @ColorRes
        public static final int plus_dialog_disabled_solid_color = 0x7f0f00b5;

    }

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
}
