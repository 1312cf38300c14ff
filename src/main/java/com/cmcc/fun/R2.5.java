package com.cmcc.fun;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;

/**
 * Holds Android resource ids as constant fields, one nested class per resource type. Each id
 * follows the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index. For
 * example, 0x7f0d0006 is package 0x7f, type 0x0d, entry 6. Treat the values as opaque handles; the
 * field order here does not follow the numeric order.
 */
public final class R2 {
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
    }

}
