package com.cyvabex;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;

/**
 * Every field here is a static final int initialised with a literal, so it is a compile-time
 * constant: javac copies the number into each class that reads it. Editing a value here therefore
 * leaves already compiled callers on the old number until they are rebuilt too. The same property
 * is what lets these names appear in annotation attributes and switch case labels.
 */
public final class R2 {
    /**
     * An Android resource ID packs three fields as 0xPPTTEEEE: package, type and entry index. For
     * CropOverlayView, 2131820892 is 0x7F11015C, so package 0x7F, type 0x11 and entry 0x015C
     * (348). Every ID in this class shares the 0x7F11 prefix, so they all belong to one resource
     * type.
     */
    public static final class id {
        @IdRes
        public static final int CropOverlayView = 2131820892;
        @IdRes
        public static final int ImageView_image = 2131820891;
        /**
         * The nested class names id, integer and layout mirror the resource types, so references
         * read as R2.id.action0. These values are only meaningful against the app's compiled
         * resource table. A number that differs from that table resolves to another resource, or
         * to none, with Resources.NotFoundException at lookup.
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
        /**
         * Entry indexes do not follow the alphabetical order of the field names. This field is
         * entry 0 (0x7F110000) and action_bar_spinner is entry 1, while action0, which sorts
         * earlier, is entry 0x0280. Code must not rely on ID order matching name order, or on
         * neighbouring fields having neighbouring IDs.
         */
        @IdRes
        public static final int action_bar_activity_content = 2131820544;
        @IdRes
        public static final int action_bar_container = 2131820678;
        @IdRes
        public static final int action_bar_root = 2131820674;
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
        @IdRes
        public static final int action_custom_ringtone = 2131821294;
    }

    /**
     * Each constant here is the ID of an integer resource, not the integer itself. For example,
     * theme_blue is 0x7F0D001B, an ID to pass to Resources.getInteger. It is not the theme's
     * numeric value, and arithmetic or comparisons on these constants say nothing about the
     * configured numbers.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558406;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558407;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558408;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558409;
        /**
         * The first entries of this type are 0x7F0D0000 to 0x7F0D0005: the five call-button
         * weights and design_snackbar_text_max_lines. Entries from 0x7F0D0006 onward are spread
         * across the alphabetical list, so a range check over these IDs would not select a group
         * by name prefix.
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
        /**
         * This is the ID of the integer resource, not the version number it holds. Read the
         * configured value at run time through Resources.getInteger with this ID, and never
         * compare this constant with a version number directly.
         */
        @IntegerRes
        public static final int google_play_services_version = 2131558412;
        @IntegerRes
        public static final int hide_password_duration = 2131558413;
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
         * The settings_*_version entries, like all entries here, are resource IDs. Stored versions
         * must be compared with the value looked up through this ID, not with the ID, because the
         * ID can change whenever resources are regenerated.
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
         * The theme_* constants are separate integer resources with their own IDs, from 0x7F0D001B
         * for theme_blue to 0x7F0D0033 for theme_yellow. A theme's stored identifier should come
         * from the resource value, because these IDs shift when entries are added before them.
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
        @IntegerRes
        public static final int version_code_of_introduction = 2131558452;
    }

    /**
     * The layout IDs here are consecutive and in the same order as the names. They run from
     * 0x7F040000 for abc_action_bar_title_item to 0x7F0400E8 (entry 232) for
     * user_avatar_layout_view. Each is passed to a layout inflater or setContentView as a layout
     * resource, never as a view ID.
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
        @LayoutRes
        public static final int about = 2130968603;
        @LayoutRes
        public static final int account_qr_code = 2130968604;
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
        /**
         * This is the highest layout entry, 0xE8. The next layout added after it in alphabetical
         * order takes 0x7F0400E9, but one inserted earlier in the order would shift every later
         * layout ID by one, which is why compiled callers must be rebuilt with this class.
         */
        @LayoutRes
        public static final int user_avatar_layout_view = 2130968808;
    }
}
