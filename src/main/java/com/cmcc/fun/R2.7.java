package com.cmcc.fun;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as static final int fields with literal values. That makes each one a
 * compile-time constant, so it can appear in annotation elements and switch case labels. Java also
 * copies the value into every class that reads it. A changed number therefore reaches a caller
 * only after that caller is recompiled, and a stale copy keeps pointing at the old resource.
 */
public final class R2 {

	/**
	 * Every value here is an int in the Android resource id layout 0xPPTTEEEE: package byte, type
	 * byte, then a 16-bit entry index. All values in this class share the prefix 0x7F11, so they
	 * are one package and one type. A new field must use that same prefix to stay consistent with
	 * the rest.
	 */
	public static final class id {
		@IdRes
		public static final int rtl = 2131820629;
		@IdRes
		public static final int rv_audio_pick = 2131820997;
		@IdRes
		public static final int rv_file_pick = 2131821003;
		@IdRes
		public static final int rv_groups = 2131821050;
		@IdRes
		public static final int rv_image_pick = 2131821008;
		@IdRes
		public static final int rv_members = 2131820774;
		@IdRes
		public static final int rv_messages = 2131820765;
		@IdRes
		public static final int rv_top_divider = 2131821007;
		@IdRes
		public static final int rv_video_pick = 2131821016;
		@IdRes
		public static final int school = 2131820707;
		@IdRes
		public static final int school_message = 2131821078;
		@IdRes
		public static final int score = 2131821373;
		@IdRes
		public static final int screen = 2131820601;
		@IdRes
		public static final int scroll = 2131820597;
		@IdRes
		public static final int scrollIndicatorDown = 2131820662;
		@IdRes
		public static final int scrollIndicatorUp = 2131820658;
		@IdRes
		public static final int scrollView = 2131820659;
		@IdRes
		public static final int scroll_view = 2131820746;
		@IdRes
		public static final int scrollable = 2131820641;
		@IdRes
		public static final int search = 2131821413;
		@IdRes
		public static final int search_badge = 2131820683;
		@IdRes
		public static final int search_bar = 2131820682;
		/**
		 * The lowest value in this class is 2131820574 (0x7F11001E, entry 30), and the highest is
		 * 2131821413 (0x7F110365, entry 869). Entries are not contiguous in this list, so a gap
		 * between two neighbouring fields is not a free slot to reuse.
		 */
		@IdRes
		public static final int search_book_contents_failed = 2131820574;
		@IdRes
		public static final int search_book_contents_succeeded = 2131820575;
		@IdRes
		public static final int search_button = 2131820684;
		@IdRes
		public static final int search_clear = 2131820845;
		@IdRes
		public static final int search_close_btn = 2131820689;
		@IdRes
		public static final int search_edit_frame = 2131820685;
		@IdRes
		public static final int search_go_btn = 2131820691;
		@IdRes
		public static final int search_layout = 2131820841;
		@IdRes
		public static final int search_loading = 2131820849;
		@IdRes
		public static final int search_mag_icon = 2131820686;
		@IdRes
		public static final int search_plate = 2131820687;
		@IdRes
		public static final int search_result = 2131820847;
		@IdRes
		public static final int search_src_text = 2131820688;
		@IdRes
		public static final int search_view = 2131820844;
		@IdRes
		public static final int search_voice_btn = 2131820692;
		@IdRes
		public static final int section_by_voice = 2131820863;
		@IdRes
		public static final int section_header = 2131821020;
		@IdRes
		public static final int seek_bar = 2131820876;
		@IdRes
		public static final int seekbar = 2131821271;
		@IdRes
		public static final int seekbar_value = 2131821369;
		@IdRes
		public static final int select_dialog_listview = 2131820693;
		@IdRes
		public static final int selected_flag = 2131821176;
		@IdRes
		public static final int send = 2131821259;
		@IdRes
		public static final int setting_fragment = 2131821097;
		@IdRes
		public static final int setting_item_new = 2131821376;
		@IdRes
		public static final int sex = 2131820825;
		@IdRes
		public static final int shadow = 2131821011;
		@IdRes
		public static final int share = 2131820753;
		@IdRes
		public static final int share_facebook = 2131820755;
		@IdRes
		public static final int share_wechat = 2131820754;
		@IdRes
		public static final int short_track = 2131820922;
		@IdRes
		public static final int shortcut = 2131820671;
		@IdRes
		public static final int showCustom = 2131820590;
		@IdRes
		public static final int showHome = 2131820591;
		@IdRes
		public static final int showTitle = 2131820592;
		@IdRes
		public static final int show_message = 2131821185;
		@IdRes
		public static final int show_qr_code = 2131820815;
		@IdRes
		public static final int single_layout = 2131821402;
		@IdRes
		public static final int smallLabel = 2131820940;
		@IdRes
		public static final int snackbar_action = 2131820945;
		@IdRes
		public static final int snackbar_text = 2131820944;
		@IdRes
		public static final int snap = 2131820598;
		@IdRes
		public static final int source = 2131821359;
		@IdRes
		public static final int spacer = 2131820655;
		@IdRes
		public static final int span_text_view = 2131820851;
		@IdRes
		public static final int spinner = 2131821368;
		@IdRes
		public static final int split_action_bar = 2131820576;
		@IdRes
		public static final int src_atop = 2131820602;
		@IdRes
		public static final int src_in = 2131820603;
		@IdRes
		public static final int src_over = 2131820604;
		@IdRes
		public static final int start = 2131820615;
		@IdRes
		public static final int start_call_button = 2131821275;
		@IdRes
		public static final int start_call_button_image = 2131821277;
		@IdRes
		public static final int start_call_button_inner = 2131821276;
		@IdRes
		public static final int start_call_button_text = 2131821278;
		@IdRes
		public static final int start_video_call = 2131821248;
		@IdRes
		public static final int start_voice_call = 2131821247;
		@IdRes
		public static final int status = 2131821053;
		@IdRes
		public static final int status_bar_latest_event_content = 2131821295;
		@IdRes
		public static final int sticker = 2131820971;
		@IdRes
		public static final int sticker_grid = 2131820925;
		@IdRes
		public static final int stroke = 2131820970;
		@IdRes
		public static final int stroke_seek_bar = 2131820975;
		@IdRes
		public static final int stroke_seek_bar_preview = 2131821269;
		@IdRes
		public static final int subject = 2131820932;
		@IdRes
		public static final int submenuarrow = 2131820673;
		@IdRes
		public static final int submit_area = 2131820690;
		@IdRes
		public static final int swipe = 2131821261;
		@IdRes
		public static final int swipe_refresh_layout = 2131820748;
		@IdRes
		public static final int switchWidget = 2131821370;
		@IdRes
		public static final int tabMode = 2131820586;
		@IdRes
		public static final int tab_icon = 2131821272;
		@IdRes
		public static final int tab_layout = 2131820810;
		@IdRes
		public static final int tab_overflow = 2131821274;
		@IdRes
		public static final int tab_title = 2131821273;
		@IdRes
		public static final int tap = 2131821103;
		@IdRes
		public static final int text = 2131821224;
		@IdRes
		public static final int text2 = 2131821309;
		@IdRes
		public static final int textSpacerNoButtons = 2131820661;
		@IdRes
		public static final int textSpacerNoTitle = 2131820660;
		@IdRes
		public static final int text_contacts = 2131821142;
		@IdRes
		public static final int text_content = 2131821208;
		@IdRes
		public static final int text_facebook = 2131821145;
		@IdRes
		public static final int text_input_password_toggle = 2131820951;
		@IdRes
		public static final int text_primary = 2131820980;
		@IdRes
		public static final int text_qr = 2131821137;
		@IdRes
		public static final int text_result = 2131821173;
		@IdRes
		public static final int text_secondary = 2131820981;
		@IdRes
		public static final int text_view_empty = 2131821099;
		@IdRes
		public static final int textinput_counter = 2131820577;
		@IdRes
		public static final int textinput_error = 2131820578;
		@IdRes
		public static final int theme_choice = 2131821229;
		@IdRes
		public static final int theme_image = 2131821226;
		@IdRes
		public static final int theme_info_layout = 2131821225;
		@IdRes
		public static final int theme_listview = 2131821100;
		@IdRes
		public static final int theme_name = 2131821230;
		@IdRes
		public static final int theme_new_tag = 2131821228;
		@IdRes
		public static final int theme_support_layout = 2131821231;
		@IdRes
		public static final int theme_support_summary = 2131821233;
		@IdRes
		public static final int theme_support_title = 2131821232;
		@IdRes
		public static final int theme_type_textview = 2131821234;
		/**
		 * Declaration order carries no meaning for lookup; only the value identifies a resource.
		 * This field sits outside alphabetical order, and any field can be moved without effect.
		 * Renaming a field still breaks every caller that names it.
		 */
		@IdRes
		public static final int voice_layout = 2131821235;
		@IdRes
		public static final int thumb = 2131821117;
		@IdRes
		public static final int thumbnails = 2131820747;
		@IdRes
		public static final int time = 2131821301;
		@IdRes
		public static final int tips_contents_add_extra = 2131821133;
		@IdRes
		public static final int tips_contents_add_text = 2131821132;
		@IdRes
		public static final int title = 2131820653;
		@IdRes
		public static final int titleDividerNoCustom = 2131820668;
		@IdRes
		public static final int title_separator = 2131821286;
		@IdRes
		public static final int title_template = 2131820666;
		@IdRes
		public static final int toolbar = 2131820703;
		@IdRes
		public static final int toolbar_container = 2131820829;
		@IdRes
		public static final int top = 2131820616;
		@IdRes
		public static final int topPanel = 2131820665;
		@IdRes
		public static final int top_play_logo = 2131821372;
		@IdRes
		public static final int total_score = 2131820751;
		@IdRes
		public static final int touch_outside = 2131820942;
		@IdRes
		public static final int transition_current_scene = 2131820579;
		@IdRes
		public static final int transition_scene_layoutid_cache = 2131820580;
		@IdRes
		public static final int tv = 2131820761;
		@IdRes
		public static final int tv_about_version = 2131820695;
		@IdRes
		public static final int tv_all = 2131821048;
		@IdRes
		public static final int tv_app_name = 2131820781;
		@IdRes
		public static final int tv_app_slogan = 2131820782;
		@IdRes
		public static final int tv_audio_title = 2131821000;
		@IdRes
		public static final int tv_by_voice = 2131820864;
		@IdRes
		public static final int tv_by_voice_hint = 2131820865;
		@IdRes
		public static final int tv_chat_group_activity = 2131821400;
		@IdRes
		public static final int tv_chat_group_notice = 2131821399;
		@IdRes
		public static final int tv_chat_group_pic = 2131821394;
		@IdRes
		public static final int tv_chat_group_short_video = 2131821395;
		@IdRes
		public static final int tv_chat_group_video = 2131821396;
		@IdRes
		public static final int tv_chat_group_vote = 2131821401;
		@IdRes
		public static final int tv_chat_pic = 2131821403;
		@IdRes
		public static final int tv_chat_record = 2131821392;
		@IdRes
		public static final int tv_chat_short_video = 2131821404;
		@IdRes
		public static final int tv_chat_video = 2131821405;
		@IdRes
		public static final int tv_class_mate = 2131821155;
		@IdRes
		public static final int tv_copyright = 2131820699;
		@IdRes
		public static final int tv_country = 2131820861;
		@IdRes
		public static final int tv_country_code = 2131820937;
		@IdRes
		public static final int tv_country_name = 2131820798;
		@IdRes
		public static final int tv_create_group = 2131821193;
		@IdRes
		public static final int tv_curren_time = 2131820874;
		@IdRes
		public static final int tv_dialog_title = 2131820953;
		@IdRes
		public static final int tv_duration = 2131821001;
		@IdRes
		public static final int tv_emoji_item = 2131821177;
		@IdRes
		public static final int tv_empty_text = 2131821024;
		@IdRes
		public static final int tv_facebook = 2131820794;
		@IdRes
		public static final int tv_file_title = 2131821015;
		@IdRes
		public static final int tv_group_name = 2131820768;
		@IdRes
		public static final int tv_identification = 2131820820;
		@IdRes
		public static final int tv_image = 2131821211;
		@IdRes
		public static final int tv_indicate_big = 2131820855;
		@IdRes
		public static final int tv_invalid_country_code = 2131820850;
		@IdRes
		public static final int tv_leave_group = 2131820775;
		@IdRes
		public static final int tv_legal = 2131820696;
		@IdRes
		public static final int tv_login_help = 2131820806;
		@IdRes
		public static final int tv_member_count = 2131821199;
		@IdRes
		public static final int tv_memo = 2131820955;
		@IdRes
		public static final int tv_message = 2131821356;
		@IdRes
		public static final int tv_more = 2131821197;
		@IdRes
		public static final int tv_name = 2131821183;
		@IdRes
		public static final int tv_new_version_note = 2131821096;
		@IdRes
		public static final int tv_nf_accept = 2131821216;
		@IdRes
		public static final int tv_nf_accepted = 2131821217;
		@IdRes
		public static final int tv_nickname = 2131820770;
		@IdRes
		public static final int tv_number = 2131820862;
		@IdRes
		public static final int tv_phone_number = 2131820823;
		@IdRes
		public static final int tv_privacy = 2131820698;
		@IdRes
		public static final int tv_resend = 2131820858;
		@IdRes
		public static final int tv_selected_count = 2131821289;
		@IdRes
		public static final int tv_sub_title = 2131820786;
		@IdRes
		public static final int tv_terms = 2131820697;
		@IdRes
		public static final int tv_time = 2131821184;
		@IdRes
		public static final int tv_title = 2131820785;
		@IdRes
		public static final int tv_total_time = 2131820877;
		@IdRes
		public static final int tv_unread_count = 2131821198;
		@IdRes
		public static final int tv_verify_number = 2131820860;
		@IdRes
		public static final int tv_version = 2131820795;
		@IdRes
		public static final int txt_content = 2131821267;
		@IdRes
		public static final int txt_duration = 2131821019;
		@IdRes
		public static final int txt_name = 2131821265;
		@IdRes
		public static final int txt_not_receive_code = 2131820859;
		@IdRes
		public static final int txt_time = 2131821266;
		@IdRes
		public static final int type = 2131821357;
		@IdRes
		public static final int type_img = 2131821205;
		@IdRes
		public static final int undo = 2131820972;
		@IdRes
		public static final int unread_message_count = 2131820928;
		@IdRes
		public static final int up = 2131820581;
		@IdRes
		public static final int update = 2131821094;
		@IdRes
		public static final int useLogo = 2131820593;
		@IdRes
		public static final int user_avatar_layout_view = 2131821052;
		@IdRes
		public static final int value = 2131821358;
		@IdRes
		public static final int verification_code = 2131820856;
		@IdRes
		public static final int version = 2131820701;
		@IdRes
		public static final int videoView = 2131820869;
		@IdRes
		public static final int view = 2131820809;
		@IdRes
		public static final int view1 = 2131820905;
		@IdRes
		public static final int view_divider = 2131820799;
		@IdRes
		public static final int view_offset_helper = 2131820582;
		@IdRes
		public static final int view_pager = 2131820811;
		@IdRes
		public static final int view_tag_common_1 = 2131820583;
		@IdRes
		public static final int viewfinder_view = 2131820839;
		@IdRes
		public static final int viewpage_emoji = 2131821381;
		@IdRes
		public static final int viewpage_emojin = 2131821383;
		/**
		 * The video_* fields come after viewpage_* here; position is irrelevant, and sorting the
		 * block is safe as long as names and values stay paired.
		 */
		@IdRes
		public static final int video_bottom_control = 2131820871;
		@IdRes
		public static final int video_button = 2131821066;
		@IdRes
		public static final int video_button_inner = 2131821046;
		@IdRes
		public static final int video_call_button_layout = 2131820882;
		@IdRes
		public static final int video_conference = 2131820723;
		@IdRes
		public static final int video_conference_call_buttons_layout = 2131820889;
		@IdRes
		public static final int video_container = 2131821047;
		@IdRes
		public static final int video_duration = 2131821214;
		@IdRes
		public static final int video_game_surface = 2131820719;
		@IdRes
		public static final int video_recording_view = 2131820726;
		@IdRes
		public static final int video_view = 2131820867;
		@IdRes
		public static final int visible = 2131821406;
		@IdRes
		public static final int voice_button = 2131821065;
		@IdRes
		public static final int voice_button_inner = 2131821044;
		@IdRes
		public static final int voice_record_layout = 2131820736;
		@IdRes
		public static final int voice_record_left = 2131820737;
		@IdRes
		public static final int voice_record_right = 2131820739;
		@IdRes
		public static final int voice_record_status = 2131820738;
		@IdRes
		public static final int vp_image_pick = 2131821006;
		@IdRes
		public static final int vp_navigation = 2131820787;
		@IdRes
		public static final int webView = 2131820878;
		@IdRes
		public static final int web_view = 2131820879;
		@IdRes
		public static final int welfare_count = 2131821087;
		@IdRes
		public static final int welfare_divider = 2131821084;
		@IdRes
		public static final int welfare_item = 2131821085;
		@IdRes
		public static final int widget_chat_view = 2131820733;
		@IdRes
		public static final int withText = 2131820636;
		@IdRes
		public static final int wrap_content = 2131820605;
		@IdRes
		public static final int wrong_translation = 2131820852;
		/**
		 * Appended after the alphabetical run. Its value, 0x7F110234, still falls inside the same
		 * type range as the rest of the class.
		 */
		@IdRes
		public static final int root_video_play = 2131820868;
        /**
         * Also appended out of order. Any new field must take a value that no other field in this
         * class already uses. A shared value would make two names select the same view.
         */
        @IdRes
        public static final int user_avatar_group_item = 2131821378;
	}

	/**
	 * Same constant rules as the id class, but for type byte 0x02: every value has the prefix
	 * 0x7F02. Unlike the ids, these entries are contiguous and in name order. They start at entry
	 * 0 and increase by exactly one per field.
	 */
	public static final class drawable {

		@DrawableRes
		public static final int ab_solid_shadow_holo = 2130837504;
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
		@DrawableRes
		public static final int abc_action_bar_item_background_material = 2130837506;
		@DrawableRes
		public static final int abc_btn_borderless_material = 2130837507;
		@DrawableRes
		public static final int abc_btn_check_material = 2130837508;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
		@DrawableRes
		public static final int abc_btn_colored_material = 2130837511;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 2130837512;
		@DrawableRes
		public static final int abc_btn_radio_material = 2130837513;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837516;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837517;
		@DrawableRes
		public static final int abc_cab_background_internal_bg = 2130837518;
		@DrawableRes
		public static final int abc_cab_background_top_material = 2130837519;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 2130837520;
		@DrawableRes
		public static final int abc_control_background_material = 2130837521;
		@DrawableRes
		public static final int abc_dialog_material_background = 2130837522;
		@DrawableRes
		public static final int abc_edit_text_material = 2130837523;
		@DrawableRes
		public static final int abc_ic_ab_back_material = 2130837524;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp = 2130837525;
		@DrawableRes
		public static final int abc_ic_clear_material = 2130837526;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837527;
		@DrawableRes
		public static final int abc_ic_go_search_api_material = 2130837528;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837529;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha = 2130837530;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material = 2130837531;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837532;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837533;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha = 2130837534;
		@DrawableRes
		public static final int abc_ic_search_api_material = 2130837535;
		@DrawableRes
		public static final int abc_ic_star_black_16dp = 2130837536;
		@DrawableRes
		public static final int abc_ic_star_black_36dp = 2130837537;
		@DrawableRes
		public static final int abc_ic_star_black_48dp = 2130837538;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp = 2130837539;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp = 2130837540;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp = 2130837541;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material = 2130837542;
		@DrawableRes
		public static final int abc_item_background_holo_dark = 2130837543;
		@DrawableRes
		public static final int abc_item_background_holo_light = 2130837544;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha = 2130837545;
		@DrawableRes
		public static final int abc_list_focused_holo = 2130837546;
		@DrawableRes
		public static final int abc_list_longpressed_holo = 2130837547;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark = 2130837548;
		@DrawableRes
		public static final int abc_list_pressed_holo_light = 2130837549;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark = 2130837550;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light = 2130837551;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark = 2130837552;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light = 2130837553;
		@DrawableRes
		public static final int abc_list_selector_holo_dark = 2130837554;
		@DrawableRes
		public static final int abc_list_selector_holo_light = 2130837555;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837556;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult = 2130837557;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material = 2130837558;
		@DrawableRes
		public static final int abc_ratingbar_material = 2130837559;
		@DrawableRes
		public static final int abc_ratingbar_small_material = 2130837560;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha = 2130837561;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837562;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837563;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha = 2130837564;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha = 2130837565;
		@DrawableRes
		public static final int abc_seekbar_thumb_material = 2130837566;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material = 2130837567;
		@DrawableRes
		public static final int abc_seekbar_track_material = 2130837568;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha = 2130837569;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material = 2130837570;
		/**
		 * Last entry: 2130837571 is 0x7F020043, which is entry 67. With 68 fields counted from 0,
		 * the run has no gaps. A field inserted in the middle with a reused value would collide
		 * with an existing entry.
		 */
		@DrawableRes
		public static final int abc_switch_thumb_material = 2130837571;
	}

}
