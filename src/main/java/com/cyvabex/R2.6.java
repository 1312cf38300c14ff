package com.cyvabex;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds Android resource IDs as constants, one nested class per resource type, so call sites read
 * R2.drawable.x and R2.id.y. Every field is static final with a literal initializer. That makes
 * each one a compile-time constant, usable in annotation attributes and switch case labels.
 * Callers inline the value when they compile, so a changed number here only reaches code that is
 * recompiled. The numbers are only meaningful while they match the resource table packaged with
 * the app. A stale value resolves to a different resource, or to none.
 */
public final class R2 {
  /**
   * Drawable IDs. Each value follows the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
   * entry index. Every value in this class has package 0x7f and type 0x02. The type byte is what
   * separates these from the 0x11 values in the id class.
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
     * Example of the layout: 0x7f020054 splits into package 0x7f, type 0x02 and entry 0x0054,
     * which is 84.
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

    @DrawableRes
    public static final int avatar_foreground_1 = 0x7f02006d;

    /**
     * Entries follow the text order of the names, not their numeric suffix. avatar_foreground_10
     * (0x7f02006e) sits before avatar_foreground_2 (0x7f020073). Do not compute one of these IDs
     * from a loop counter or an offset from _1.
     */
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

    @DrawableRes
    public static final int avd_hide_password = 0x7f02007b;

    /**
     * This entry breaks the sequence. Its neighbours run 0x7f02007b, 0x7f02007c, but this one is
     * 0x7f020259, entry 601, far past the others. Listing order is not ID order, and no code
     * should treat a span of drawable IDs as contiguous.
     */
    @DrawableRes
    public static final int avd_hide_password_1 = 0x7f020259;

    @DrawableRes
    public static final int avd_hide_password_2 = 0x7f02025a;

    @DrawableRes
    public static final int avd_hide_password_3 = 0x7f02025b;

    /**
     * The _1 to _3 entries below continue at 0x7f02025c to 0x7f02025e, again outside the main run.
     * avd_show_password itself stays at 0x7f02007c, next to avd_hide_password.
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
     * The _state entry sits after its disabled, normal and selected siblings only because of name
     * order. No ID arithmetic links it to them, so look each one up by name.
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
   * View IDs. Every value here has package 0x7f and type byte 0x11. The entry indices are not
   * sorted with the names: video_button is 0x01c5 while video_conference is 0x00aa. The ID range
   * therefore cannot tell whether two views are related.
   */
  public static final class id {
    @IdRes
    public static final int video_button = 0x7f1101c5;

    @IdRes
    public static final int video_button_inner = 0x7f1101b1;

    @IdRes
    public static final int video_call_button_layout = 0x7f110123;

    /**
     * Example of the layout: 0x7f1100aa splits into package 0x7f, type 0x11 and entry 0x00aa,
     * which is 170.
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

    /**
     * Names such as view and view1 are still distinct IDs, 0x7f1100e9 and 0x7f11013a. Renaming one
     * to match the other would make two fields share a value.
     */
    @IdRes
    public static final int view = 0x7f1100e9;

    @IdRes
    public static final int view1 = 0x7f11013a;

    @IdRes
    public static final int view_divider = 0x7f1100df;

    @IdRes
    public static final int view_offset_helper = 0x7f110026;

    @IdRes
    public static final int view_pager = 0x7f1100eb;

    @IdRes
    public static final int view_tag_common_1 = 0x7f110027;

    @IdRes
    public static final int viewfinder_view = 0x7f1100f8;

    /**
     * Despite the name, visible is an entry in the id type (0x11). It is not a View visibility
     * flag, and passing it to setVisibility would not give the VISIBLE value.
     */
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
     * wrap_content here is a view ID, 0x7f11003d. It is unrelated to the layout size constant of
     * the same name, so using it as a width or height passes this large resource number, not a
     * size mode.
     */
    @IdRes
    public static final int wrap_content = 0x7f11003d;

    /**
     * Last entry of the id class. Its value 0x7f110104 is lower than several earlier entries, for
     * example visible at 0x7f1102d3. Nothing here relies on the highest ID coming last.
     */
    @IdRes
    public static final int wrong_translation = 0x7f110104;
  }
}
