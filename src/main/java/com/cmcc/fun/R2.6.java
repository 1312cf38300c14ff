package com.cmcc.fun;

import android.support.annotation.IdRes;

/**
 * Holder of view id constants. Every field is static final with a constant initializer, so the
 * Java compiler copies the number into each class that reads it instead of loading it at run time.
 * If a value here changes, every class that uses it must be recompiled, or that class keeps the
 * old number.
 */
public final class R2 {

    /**
     * The lowercase nested class name gives the access path R2.id.<name>. Because the fields are
     * compile-time constants, they can appear in annotation arguments and in switch case labels,
     * where a non-constant int field is rejected.
     */
    public static final class id {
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
    }
}
