package com.cmcc.fun;

/**
 * 资源 ID 常量，可用于 switch(resId) 等需要常量的运行时判断。
 */
public final class R2 {

	/**
	 * Every constant in this class is a static final int set from a literal, so javac treats it as
	 * a compile-time constant and it can be used as a case label. Javac also copies the value into
	 * each calling class. After a value here changes, every class that uses it must be recompiled,
	 * or that class keeps the old number.
	 */
	public static final class menu {

		/**
		 * Each value must equal the ID the build gave the menu resource of the same name. A wrong
		 * value still compiles, but the matching case branch then never runs. Worked example of
		 * the Android ID layout, 0xPPTTEEEE: 0x7f120000 is package 0x7f, type 0x12, entry 0x0000.
		 */
		@android.support.annotation.MenuRes
		public static final int action_call_log = 0x7f120000;

		@android.support.annotation.MenuRes
		public static final int action_copy = 0x7f120001;

		@android.support.annotation.MenuRes
		public static final int action_done = 0x7f120002;

		@android.support.annotation.MenuRes
		public static final int action_find_contacts = 0x7f120003;

		@android.support.annotation.MenuRes
		public static final int action_friends = 0x7f120004;

		@android.support.annotation.MenuRes
		public static final int action_group_details = 0x7f120005;

		@android.support.annotation.MenuRes
		public static final int action_groups = 0x7f120006;

		@android.support.annotation.MenuRes
		public static final int action_info = 0x7f120007;

		@android.support.annotation.MenuRes
		public static final int action_me = 0x7f120008;

		/**
		 * 0x7f120009 is entry 9 of type 0x12. Menu entries here run without gaps from 0x0000 to
		 * 0x001b, one per field, in name order.
		 */
		@android.support.annotation.MenuRes
		public static final int action_multi_call = 0x7f120009;

		@android.support.annotation.MenuRes
		public static final int action_recollection_item = 0x7f12000a;

		@android.support.annotation.MenuRes
		public static final int action_ringtones = 0x7f12000b;

		@android.support.annotation.MenuRes
		public static final int action_search = 0x7f12000c;

		@android.support.annotation.MenuRes
		public static final int action_select_call_back = 0x7f12000d;

		@android.support.annotation.MenuRes
		public static final int action_share = 0x7f12000e;

		@android.support.annotation.MenuRes
		public static final int actionmode_delete = 0x7f12000f;

		@android.support.annotation.MenuRes
		public static final int add_free_member = 0x7f120010;

		@android.support.annotation.MenuRes
		public static final int buddies = 0x7f120011;

		@android.support.annotation.MenuRes
		public static final int buddies_content = 0x7f120012;

		@android.support.annotation.MenuRes
		public static final int buddy_info = 0x7f120013;

		@android.support.annotation.MenuRes
		public static final int chats = 0x7f120014;

		@android.support.annotation.MenuRes
		public static final int conversation = 0x7f120015;

		@android.support.annotation.MenuRes
		public static final int filepicker_audio_pick_menu = 0x7f120016;

		@android.support.annotation.MenuRes
		public static final int filepicker_image_pick_menu = 0x7f120017;

		@android.support.annotation.MenuRes
		public static final int navigation = 0x7f120018;

		@android.support.annotation.MenuRes
		public static final int new_friends = 0x7f120019;

		@android.support.annotation.MenuRes
		public static final int send = 0x7f12001a;

		@android.support.annotation.MenuRes
		public static final int talk_content = 0x7f12001b;
	}

	/**
	 * Plurals use type byte 0x10, so this ID can never equal a menu (0x12) or string (0x09) ID in
	 * the same switch.
	 */
	public static final class plurals {

		/**
		 * minute_format is a plurals ID. It is read through getQuantityString, where the count
		 * chooses the singular or plural form. It is a different resource from the plain strings
		 * min_format (0x7f0902e8) and mins_format (0x7f0902e9).
		 */
		@android.support.annotation.PluralsRes
		public static final int minute_format = 0x7f100000;
	}

	/**
	 * String IDs all carry type byte 0x09. Two IDs in one switch must differ, or javac rejects the
	 * duplicate case label. All values in this class are distinct, and the type byte keeps menu,
	 * plurals and string IDs apart. Fields are ordered by name, with upper case before lower case,
	 * and values do not follow that order. Warble is 0x7f090396 but sits between 0x7f09029d and
	 * 0x7f09029e, so do not infer an ID from where its field sits.
	 */
	public static final class string {

		@android.support.annotation.StringRes
		public static final int Voice_calls = 0x7f090295;

		@android.support.annotation.StringRes
		public static final int Voice_incoming = 0x7f090296;

		@android.support.annotation.StringRes
		public static final int Voice_only = 0x7f090297;

		@android.support.annotation.StringRes
		public static final int Volume_too_low = 0x7f090298;

		@android.support.annotation.StringRes
		public static final int Wait_for_a_moment_please = 0x7f090299;

		@android.support.annotation.StringRes
		public static final int Waiting_note = 0x7f09029a;

		@android.support.annotation.StringRes
		public static final int Waiting_others = 0x7f09029b;

		@android.support.annotation.StringRes
		public static final int Waking_up = 0x7f09029c;

		@android.support.annotation.StringRes
		public static final int Want_ads_hidden = 0x7f09029d;

		/**
		 * Warble (0x7f090396) and ringtone_warble (0x7f09040e) are separate resources with
		 * separate IDs. Pick the constant by its exact name.
		 */
		@android.support.annotation.StringRes
		public static final int Warble = 0x7f090396;

		@android.support.annotation.StringRes
		public static final int Wechat = 0x7f09029e;

		@android.support.annotation.StringRes
		public static final int WhatsApp = 0x7f090397;

		@android.support.annotation.StringRes
		public static final int WiFi_traffic_mode_description1 = 0x7f09029f;

		@android.support.annotation.StringRes
		public static final int WiFi_traffic_mode_description2 = 0x7f0902a0;

		@android.support.annotation.StringRes
		public static final int WiFi_traffic_mode_description3 = 0x7f0902a1;

		@android.support.annotation.StringRes
		public static final int Wifi_traffic_mode = 0x7f0902a2;

		@android.support.annotation.StringRes
		public static final int Wrong_translation = 0x7f0902a3;

		@android.support.annotation.StringRes
		public static final int Yes = 0x7f0902a4;

		/**
		 * You (0x7f0902a5) and you (0x7f090319) differ only in letter case. Java treats them as
		 * two fields, and they point at two resources.
		 */
		@android.support.annotation.StringRes
		public static final int You = 0x7f0902a5;

		@android.support.annotation.StringRes
		public static final int You_cannot_user_this_feature = 0x7f0902a6;

		@android.support.annotation.StringRes
		public static final int Your_carrier = 0x7f0902a7;

		@android.support.annotation.StringRes
		public static final int Your_city = 0x7f0902a8;

		@android.support.annotation.StringRes
		public static final int Your_email = 0x7f0902a9;

		@android.support.annotation.StringRes
		public static final int Your_name = 0x7f0902aa;

		@android.support.annotation.StringRes
		public static final int Your_password = 0x7f0902ab;

		@android.support.annotation.StringRes
		public static final int Zulu = 0x7f090398;

		/**
		 * The abc_ names use the low range 0x7f090000 to 0x7f090012, apart from the
		 * abc_font_family_ entries at 0x7f090399 to 0x7f0903a4. A range check on the number alone
		 * therefore cannot tell these groups apart.
		 */
		@android.support.annotation.StringRes
		public static final int abc_action_bar_home_description = 0x7f090000;

		@android.support.annotation.StringRes
		public static final int abc_action_bar_home_description_format = 0x7f090001;

		@android.support.annotation.StringRes
		public static final int abc_action_bar_home_subtitle_description_format = 0x7f090002;

		@android.support.annotation.StringRes
		public static final int abc_action_bar_up_description = 0x7f090003;

		@android.support.annotation.StringRes
		public static final int abc_action_menu_overflow_description = 0x7f090004;

		@android.support.annotation.StringRes
		public static final int abc_action_mode_done = 0x7f090005;

		@android.support.annotation.StringRes
		public static final int abc_activity_chooser_view_see_all = 0x7f090006;

		@android.support.annotation.StringRes
		public static final int abc_activitychooserview_choose_application = 0x7f090007;

		@android.support.annotation.StringRes
		public static final int abc_capital_off = 0x7f090008;

		@android.support.annotation.StringRes
		public static final int abc_capital_on = 0x7f090009;

		@android.support.annotation.StringRes
		public static final int abc_font_family_body_1_material = 0x7f090399;

		@android.support.annotation.StringRes
		public static final int abc_font_family_body_2_material = 0x7f09039a;

		@android.support.annotation.StringRes
		public static final int abc_font_family_button_material = 0x7f09039b;

		@android.support.annotation.StringRes
		public static final int abc_font_family_caption_material = 0x7f09039c;

		@android.support.annotation.StringRes
		public static final int abc_font_family_display_1_material = 0x7f09039d;

		@android.support.annotation.StringRes
		public static final int abc_font_family_display_2_material = 0x7f09039e;

		@android.support.annotation.StringRes
		public static final int abc_font_family_display_3_material = 0x7f09039f;

		@android.support.annotation.StringRes
		public static final int abc_font_family_display_4_material = 0x7f0903a0;

		@android.support.annotation.StringRes
		public static final int abc_font_family_headline_material = 0x7f0903a1;

		@android.support.annotation.StringRes
		public static final int abc_font_family_menu_material = 0x7f0903a2;

		@android.support.annotation.StringRes
		public static final int abc_font_family_subhead_material = 0x7f0903a3;

		@android.support.annotation.StringRes
		public static final int abc_font_family_title_material = 0x7f0903a4;

		@android.support.annotation.StringRes
		public static final int abc_search_hint = 0x7f09000a;

		@android.support.annotation.StringRes
		public static final int abc_searchview_description_clear = 0x7f09000b;

		@android.support.annotation.StringRes
		public static final int abc_searchview_description_query = 0x7f09000c;

		@android.support.annotation.StringRes
		public static final int abc_searchview_description_search = 0x7f09000d;

		@android.support.annotation.StringRes
		public static final int abc_searchview_description_submit = 0x7f09000e;

		@android.support.annotation.StringRes
		public static final int abc_searchview_description_voice = 0x7f09000f;

		@android.support.annotation.StringRes
		public static final int abc_shareactionprovider_share_with = 0x7f090010;

		@android.support.annotation.StringRes
		public static final int abc_shareactionprovider_share_with_application = 0x7f090011;

		@android.support.annotation.StringRes
		public static final int abc_toolbar_collapse_description = 0x7f090012;

		@android.support.annotation.StringRes
		public static final int about_closefriends = 0x7f0902ac;

		@android.support.annotation.StringRes
		public static final int accept = 0x7f0902ad;

		@android.support.annotation.StringRes
		public static final int accepted = 0x7f0902ae;

		/**
		 * This constant is only the resource ID, and the text is looked up through Resources at
		 * run time. Changing the text in the resource files needs no change here, but renaming or
		 * removing the resource changes the ID.
		 */
		@android.support.annotation.StringRes
		public static final int account_name = 0x7f0903a5;

		@android.support.annotation.StringRes
		public static final int account_type = 0x7f0903a6;

		@android.support.annotation.StringRes
		public static final int ad_image_update_url = 0x7f0903a7;

		@android.support.annotation.StringRes
		public static final int add_close_friend = 0x7f0902af;

		@android.support.annotation.StringRes
		public static final int add_friend = 0x7f0902b0;

		@android.support.annotation.StringRes
		public static final int add_member = 0x7f0902b1;

		@android.support.annotation.StringRes
		public static final int agreement = 0x7f0903a8;

		@android.support.annotation.StringRes
		public static final int agreement_url = 0x7f0903a9;

		@android.support.annotation.StringRes
		public static final int app_label = 0x7f0902b2;

		@android.support.annotation.StringRes
		public static final int app_label_hasnot_been_installed = 0x7f0902b3;

		@android.support.annotation.StringRes
		public static final int app_label_invite_subject_format = 0x7f0902b4;

		@android.support.annotation.StringRes
		public static final int app_label_new_version_format = 0x7f0902b5;

		@android.support.annotation.StringRes
		public static final int app_label_share_description = 0x7f0902b6;

		@android.support.annotation.StringRes
		public static final int app_label_share_description_qjxy = 0x7f0902b7;

		@android.support.annotation.StringRes
		public static final int app_label_share_title = 0x7f0902b8;

		@android.support.annotation.StringRes
		public static final int app_name = 0x7f0902b9;

		@android.support.annotation.StringRes
		public static final int app_not_installed_format = 0x7f0902ba;

		@android.support.annotation.StringRes
		public static final int appbar_scrolling_view_behavior = 0x7f0903aa;

		/**
		 * appkey holds the ID of a string resource, not the key text. Code that needs the text
		 * still has to resolve this ID at run time.
		 */
		@android.support.annotation.StringRes
		public static final int appkey = 0x7f0903ab;

		@android.support.annotation.StringRes
		public static final int audio_length_too_short = 0x7f0902bb;

		@android.support.annotation.StringRes
		public static final int bottom_sheet_behavior = 0x7f0903ac;

		@android.support.annotation.StringRes
		public static final int buddies_count = 0x7f0902bc;

		@android.support.annotation.StringRes
		public static final int call_inform_url = 0x7f0903ad;

		@android.support.annotation.StringRes
		public static final int callee_hasnot_installed_label_format = 0x7f0902bd;

		@android.support.annotation.StringRes
		public static final int channel_statistics_url = 0x7f0903ae;

		@android.support.annotation.StringRes
		public static final int character_counter_pattern = 0x7f0903af;

		@android.support.annotation.StringRes
		public static final int check_receive_url = 0x7f0903b0;

		@android.support.annotation.StringRes
		public static final int china_mobile = 0x7f0902be;

		@android.support.annotation.StringRes
		public static final int close = 0x7f0902bf;

		@android.support.annotation.StringRes
		public static final int colon = 0x7f0903b1;

		@android.support.annotation.StringRes
		public static final int common_google_play_services_unknown_issue = 0x7f090013;

		@android.support.annotation.StringRes
		public static final int common_use = 0x7f0902c0;

		@android.support.annotation.StringRes
		public static final int confirm = 0x7f0902c1;

		@android.support.annotation.StringRes
		public static final int contact_us_facebook = 0x7f0903b2;

		@android.support.annotation.StringRes
		public static final int contact_us_twitter = 0x7f0903b3;

		@android.support.annotation.StringRes
		public static final int contact_us_weibo = 0x7f0903b4;

		@android.support.annotation.StringRes
		public static final int content_authority = 0x7f0903b5;

		@android.support.annotation.StringRes
		public static final int content_item_type_videocall = 0x7f0903b6;

		@android.support.annotation.StringRes
		public static final int content_item_type_voicecall = 0x7f0903b7;

		@android.support.annotation.StringRes
		public static final int copyright = 0x7f0903b8;

		@android.support.annotation.StringRes
		public static final int country_and_phone_number_confirm = 0x7f0902c2;

		@android.support.annotation.StringRes
		public static final int create_activity = 0x7f0902c3;

		@android.support.annotation.StringRes
		public static final int create_group = 0x7f0902c4;

		@android.support.annotation.StringRes
		public static final int create_notice = 0x7f0902c5;

		@android.support.annotation.StringRes
		public static final int create_vote = 0x7f0902c6;

		@android.support.annotation.StringRes
		public static final int define_roundedimageview = 0x7f0903b9;

		@android.support.annotation.StringRes
		public static final int delete = 0x7f0902c7;

		@android.support.annotation.StringRes
		public static final int development_access_entry = 0x7f0903ba;

		@android.support.annotation.StringRes
		public static final int development_app_key = 0x7f0903bb;

		@android.support.annotation.StringRes
		public static final int development_router = 0x7f0903bc;

		/**
		 * dialpad_0 to dialpad_9 are consecutive here, 0x7f0903bd to 0x7f0903c6. Nothing in this
		 * class keeps them consecutive, though. Turning a digit into an ID by adding an offset
		 * depends on that order, while a switch over the named constants does not.
		 */
		@android.support.annotation.StringRes
		public static final int dialpad_0 = 0x7f0903bd;

		@android.support.annotation.StringRes
		public static final int dialpad_1 = 0x7f0903be;

		@android.support.annotation.StringRes
		public static final int dialpad_2 = 0x7f0903bf;

		@android.support.annotation.StringRes
		public static final int dialpad_3 = 0x7f0903c0;

		@android.support.annotation.StringRes
		public static final int dialpad_4 = 0x7f0903c1;

		@android.support.annotation.StringRes
		public static final int dialpad_5 = 0x7f0903c2;

		@android.support.annotation.StringRes
		public static final int dialpad_6 = 0x7f0903c3;

		@android.support.annotation.StringRes
		public static final int dialpad_7 = 0x7f0903c4;

		@android.support.annotation.StringRes
		public static final int dialpad_8 = 0x7f0903c5;

		@android.support.annotation.StringRes
		public static final int dialpad_9 = 0x7f0903c6;

		@android.support.annotation.StringRes
		public static final int dialpad_abc = 0x7f0903c7;

		@android.support.annotation.StringRes
		public static final int dialpad_add = 0x7f0903c8;

		@android.support.annotation.StringRes
		public static final int dialpad_def = 0x7f0903c9;

		@android.support.annotation.StringRes
		public static final int dialpad_ghi = 0x7f0903ca;

		@android.support.annotation.StringRes
		public static final int dialpad_jkl = 0x7f0903cb;

		@android.support.annotation.StringRes
		public static final int dialpad_mno = 0x7f0903cc;

		/**
		 * dialpad_pound (0x7f0903cd) and dialpad_star (0x7f0903cf) fall inside the letter-group
		 * IDs rather than after dialpad_9. Code that treats 0x7f0903bd..0x7f0903c6 as "digits
		 * only" will not see them.
		 */
		@android.support.annotation.StringRes
		public static final int dialpad_pound = 0x7f0903cd;

		@android.support.annotation.StringRes
		public static final int dialpad_pqrs = 0x7f0903ce;

		@android.support.annotation.StringRes
		public static final int dialpad_star = 0x7f0903cf;

		@android.support.annotation.StringRes
		public static final int dialpad_tuv = 0x7f0903d0;

		@android.support.annotation.StringRes
		public static final int dialpad_wxyz = 0x7f0903d1;

		@android.support.annotation.StringRes
		public static final int doodle_clean_confirm_description = 0x7f0902c8;

		@android.support.annotation.StringRes
		public static final int enter_nickname = 0x7f0902c9;

		@android.support.annotation.StringRes
		public static final int exit = 0x7f0902ca;

		@android.support.annotation.StringRes
		public static final int facebook_accountkit_client_token = 0x7f0903d2;

		@android.support.annotation.StringRes
		public static final int facebook_app_id = 0x7f0903d3;

		@android.support.annotation.StringRes
		public static final int facebook_share_by_url = 0x7f0903d4;

		@android.support.annotation.StringRes
		public static final int faq_url = 0x7f0903d5;

		@android.support.annotation.StringRes
		public static final int game_flappy_santa_claus = 0x7f0902cb;

		@android.support.annotation.StringRes
		public static final int game_global_ranking_label = 0x7f0902cc;

		@android.support.annotation.StringRes
		public static final int game_result_highest_label = 0x7f0902cd;

		@android.support.annotation.StringRes
		public static final int game_result_label_lost = 0x7f0902ce;

		@android.support.annotation.StringRes
		public static final int game_result_label_tie = 0x7f0902cf;

		@android.support.annotation.StringRes
		public static final int game_result_label_won = 0x7f0902d0;

		@android.support.annotation.StringRes
		public static final int game_result_total_label = 0x7f0902d1;

		@android.support.annotation.StringRes
		public static final int game_share_title_flappy = 0x7f0902d2;

		@android.support.annotation.StringRes
		public static final int go_to_auth = 0x7f0902d3;

		@android.support.annotation.StringRes
		public static final int group_activity = 0x7f0902d4;

		@android.support.annotation.StringRes
		public static final int group_and_message = 0x7f0902d5;

		@android.support.annotation.StringRes
		public static final int group_assistant = 0x7f0902d6;

		@android.support.annotation.StringRes
		public static final int group_member = 0x7f0902d7;

		@android.support.annotation.StringRes
		public static final int group_notice = 0x7f0902d8;

		@android.support.annotation.StringRes
		public static final int group_vote = 0x7f0902d9;

		/**
		 * The hms_ entries sit in the low range 0x7f090016 to 0x7f090026, while hmspush_app_id is
		 * far away at 0x7f0903d6. A common name prefix says nothing about how close two IDs are.
		 */
		@android.support.annotation.StringRes
		public static final int hms_abort = 0x7f090016;

		@android.support.annotation.StringRes
		public static final int hms_abort_message = 0x7f090017;

		@android.support.annotation.StringRes
		public static final int hms_cancel = 0x7f090018;

		@android.support.annotation.StringRes
		public static final int hms_check_failure = 0x7f090019;

		@android.support.annotation.StringRes
		public static final int hms_check_no_update = 0x7f09001a;

		@android.support.annotation.StringRes
		public static final int hms_checking = 0x7f09001b;

		@android.support.annotation.StringRes
		public static final int hms_confirm = 0x7f09001c;

		@android.support.annotation.StringRes
		public static final int hms_download_failure = 0x7f09001d;

		@android.support.annotation.StringRes
		public static final int hms_download_no_space = 0x7f09001e;

		@android.support.annotation.StringRes
		public static final int hms_download_retry = 0x7f09001f;

		@android.support.annotation.StringRes
		public static final int hms_downloading = 0x7f090020;

		@android.support.annotation.StringRes
		public static final int hms_install = 0x7f090021;

		@android.support.annotation.StringRes
		public static final int hms_install_message = 0x7f090022;

		@android.support.annotation.StringRes
		public static final int hms_retry = 0x7f090023;

		@android.support.annotation.StringRes
		public static final int hms_update = 0x7f090024;

		@android.support.annotation.StringRes
		public static final int hms_update_message = 0x7f090025;

		@android.support.annotation.StringRes
		public static final int hms_update_title = 0x7f090026;

		@android.support.annotation.StringRes
		public static final int hmspush_app_id = 0x7f0903d6;

		@android.support.annotation.StringRes
		public static final int hours = 0x7f0902da;

		@android.support.annotation.StringRes
		public static final int how_many_people_is_in_meeting = 0x7f0902db;

		@android.support.annotation.StringRes
		public static final int hwpush_ability_value = 0x7f0903d7;

		/**
		 * This ID (0x7f0902dc) is distinct from every other string ID here, so it can share a
		 * switch with them.
		 */
		@android.support.annotation.StringRes
		public static final int i = 0x7f0902dc;

		@android.support.annotation.StringRes
		public static final int identificationed = 0x7f0902dd;

		/**
		 * This is the ID of a string resource, not the key text. The text exists only after
		 * resolving the ID at run time.
		 */
		@android.support.annotation.StringRes
		public static final int in_app_billing_base64_encoded_public_key = 0x7f0903d8;

		@android.support.annotation.StringRes
		public static final int invite_auth_url = 0x7f0903d9;

		@android.support.annotation.StringRes
		public static final int invite_feedback_url = 0x7f0903da;

		@android.support.annotation.StringRes
		public static final int invite_qjxy_base_url = 0x7f0903db;

		@android.support.annotation.StringRes
		public static final int invite_record_auth_url = 0x7f0903dc;

		@android.support.annotation.StringRes
		public static final int invite_via_email_url = 0x7f0903dd;

		@android.support.annotation.StringRes
		public static final int invite_via_share_url = 0x7f0903de;

		@android.support.annotation.StringRes
		public static final int invite_via_sms_url = 0x7f0903df;

		@android.support.annotation.StringRes
		public static final int invite_welfare_url = 0x7f0903e0;

		@android.support.annotation.StringRes
		public static final int join_multi_call = 0x7f0902de;

		@android.support.annotation.StringRes
		public static final int jusauto_apk_url = 0x7f0903e1;

		@android.support.annotation.StringRes
		public static final int lab_access_entry = 0x7f0903e2;

		@android.support.annotation.StringRes
		public static final int lab_app_key = 0x7f0903e3;

		@android.support.annotation.StringRes
		public static final int lab_router = 0x7f0903e4;

		@android.support.annotation.StringRes
		public static final int leave_multi_call = 0x7f0902df;

		@android.support.annotation.StringRes
		public static final int legal_url = 0x7f0903e5;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_author = 0x7f0903e6;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_authorWebsite = 0x7f0903e7;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_isOpenSource = 0x7f0903e8;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_libraryDescription = 0x7f0903e9;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_libraryName = 0x7f0903ea;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_libraryVersion = 0x7f0903eb;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_libraryWebsite = 0x7f0903ec;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_licenseId = 0x7f0903ed;

		@android.support.annotation.StringRes
		public static final int library_roundedimageview_repositoryLink = 0x7f0903ee;

		@android.support.annotation.StringRes
		public static final int member_count_format = 0x7f0902e0;

		@android.support.annotation.StringRes
		public static final int message_audio = 0x7f0902e1;

		@android.support.annotation.StringRes
		public static final int message_card = 0x7f0902e2;

		@android.support.annotation.StringRes
		public static final int message_i_send_fomart = 0x7f0902e3;

		@android.support.annotation.StringRes
		public static final int message_img = 0x7f0902e4;

		@android.support.annotation.StringRes
		public static final int message_reminding = 0x7f0902e5;

		@android.support.annotation.StringRes
		public static final int message_someone_send_fomart = 0x7f0902e6;

		@android.support.annotation.StringRes
		public static final int message_video = 0x7f0902e7;

		/**
		 * min_format (0x7f0902e8) and mins_format (0x7f0902e9) are two separate string resources.
		 * Choosing between them is up to the caller, unlike the plurals minute_format, where the
		 * count decides.
		 */
		@android.support.annotation.StringRes
		public static final int min_format = 0x7f0902e8;

		@android.support.annotation.StringRes
		public static final int mins_format = 0x7f0902e9;

		@android.support.annotation.StringRes
		public static final int minutes = 0x7f0902ea;

		@android.support.annotation.StringRes
		public static final int mipush_app_id = 0x7f0903ef;

		@android.support.annotation.StringRes
		public static final int mipush_app_key = 0x7f0903f0;

		@android.support.annotation.StringRes
		public static final int missed_call = 0x7f0902eb;

		@android.support.annotation.StringRes
		public static final int missed_calls = 0x7f0902ec;

		@android.support.annotation.StringRes
		public static final int modify_password = 0x7f0902ed;

		@android.support.annotation.StringRes
		public static final int my_activity = 0x7f0902ee;

		@android.support.annotation.StringRes
		public static final int my_close_friends = 0x7f0902ef;

		@android.support.annotation.StringRes
		public static final int my_collection = 0x7f0902f0;

		@android.support.annotation.StringRes
		public static final int my_family_about = 0x7f0902f1;

		@android.support.annotation.StringRes
		public static final int my_family_check_update = 0x7f0902f2;

		@android.support.annotation.StringRes
		public static final int my_family_circle = 0x7f0902f3;

		@android.support.annotation.StringRes
		public static final int my_family_notification = 0x7f0902f4;

		@android.support.annotation.StringRes
		public static final int my_family_theme = 0x7f0902f5;

		@android.support.annotation.StringRes
		public static final int my_friend_album = 0x7f0902f6;

		@android.support.annotation.StringRes
		public static final int my_friends = 0x7f0902f7;

		@android.support.annotation.StringRes
		public static final int my_groups = 0x7f0902f8;

		@android.support.annotation.StringRes
		public static final int name = 0x7f0902f9;

		@android.support.annotation.StringRes
		public static final int new_friend = 0x7f0902fa;

		@android.support.annotation.StringRes
		public static final int new_version = 0x7f0902fb;

		@android.support.annotation.StringRes
		public static final int no_members_note = 0x7f0902fc;

		@android.support.annotation.StringRes
		public static final int no_video_play_app = 0x7f0902fd;

		@android.support.annotation.StringRes
		public static final int not_identification = 0x7f0902fe;

		/**
		 * The path_password_ entries are ordinary string IDs (0x7f0903f2 to 0x7f0903f5). Holding
		 * one gives only the ID, and the path text still comes from Resources.
		 */
		@android.support.annotation.StringRes
		public static final int password_toggle_content_description = 0x7f0903f1;

		@android.support.annotation.StringRes
		public static final int path_password_eye = 0x7f0903f2;

		@android.support.annotation.StringRes
		public static final int path_password_eye_mask_strike_through = 0x7f0903f3;

		@android.support.annotation.StringRes
		public static final int path_password_eye_mask_visible = 0x7f0903f4;

		@android.support.annotation.StringRes
		public static final int path_password_strike_through = 0x7f0903f5;

		@android.support.annotation.StringRes
		public static final int people = 0x7f0902ff;

		@android.support.annotation.StringRes
		public static final int please_add_member_above = 0x7f090300;

		@android.support.annotation.StringRes
		public static final int privacy_url = 0x7f0903f6;

		/**
		 * production_access_entry (0x7f0903f7) and production_access_entry_china (0x7f0903f8) are
		 * separate IDs. Only the constant passed decides which text is resolved. The same holds
		 * for production_router and production_router_china.
		 */
		@android.support.annotation.StringRes
		public static final int production_access_entry = 0x7f0903f7;

		@android.support.annotation.StringRes
		public static final int production_access_entry_china = 0x7f0903f8;

		@android.support.annotation.StringRes
		public static final int production_app_key = 0x7f0903f9;

		@android.support.annotation.StringRes
		public static final int production_router = 0x7f0903fa;

		@android.support.annotation.StringRes
		public static final int production_router_china = 0x7f0903fb;

		@android.support.annotation.StringRes
		public static final int profile_save_failed = 0x7f090301;

		@android.support.annotation.StringRes
		public static final int qq_app_id = 0x7f0903fc;

		@android.support.annotation.StringRes
		public static final int rationale_ask_again = 0x7f0903fd;

		@android.support.annotation.StringRes
		public static final int rationale_storage = 0x7f090302;

		@android.support.annotation.StringRes
		public static final int record_audio = 0x7f090303;

		@android.support.annotation.StringRes
		public static final int regular_call_charge_warning_description = 0x7f090304;

		@android.support.annotation.StringRes
		public static final int ringtone_a_journey = 0x7f0903fe;

		@android.support.annotation.StringRes
		public static final int ringtone_baby_laugh = 0x7f0903ff;

		@android.support.annotation.StringRes
		public static final int ringtone_beating_fingertip = 0x7f090400;

		@android.support.annotation.StringRes
		public static final int ringtone_bloom = 0x7f090401;

		@android.support.annotation.StringRes
		public static final int ringtone_dream = 0x7f090402;

		@android.support.annotation.StringRes
		public static final int ringtone_green_carnival = 0x7f090403;

		@android.support.annotation.StringRes
		public static final int ringtone_happy_holiday = 0x7f090404;

		@android.support.annotation.StringRes
		public static final int ringtone_how_deep_is_your_love = 0x7f090405;

		@android.support.annotation.StringRes
		public static final int ringtone_march = 0x7f090406;

		@android.support.annotation.StringRes
		public static final int ringtone_morning = 0x7f090407;

		@android.support.annotation.StringRes
		public static final int ringtone_mozart = 0x7f090408;

		@android.support.annotation.StringRes
		public static final int ringtone_music_box = 0x7f090409;

		@android.support.annotation.StringRes
		public static final int ringtone_potpourri = 0x7f09040a;

		@android.support.annotation.StringRes
		public static final int ringtone_rain_in_march = 0x7f09040b;

		@android.support.annotation.StringRes
		public static final int ringtone_spring_ding_dong = 0x7f09040c;

		@android.support.annotation.StringRes
		public static final int ringtone_waking_up = 0x7f09040d;

		@android.support.annotation.StringRes
		public static final int ringtone_warble = 0x7f09040e;

		/**
		 * This ID (0x7f090305) is distinct from every other string ID here, so it can share a
		 * switch with them.
		 */
		@android.support.annotation.StringRes
		public static final int s = 0x7f090305;

		@android.support.annotation.StringRes
		public static final int say_something = 0x7f090306;

		@android.support.annotation.StringRes
		public static final int scan_qr_code = 0x7f090307;

		@android.support.annotation.StringRes
		public static final int school_message = 0x7f090308;

		/**
		 * search_menu_title and status_bar_notification_info_overflow sit in the low range
		 * (0x7f090014, 0x7f090015) though their names sort among the higher IDs.
		 */
		@android.support.annotation.StringRes
		public static final int search_menu_title = 0x7f090014;

		@android.support.annotation.StringRes
		public static final int sec_format = 0x7f090309;

		@android.support.annotation.StringRes
		public static final int secs_format = 0x7f09030a;

		@android.support.annotation.StringRes
		public static final int send_a_file = 0x7f09030b;

		@android.support.annotation.StringRes
		public static final int share_fun_friend = 0x7f09030c;

		@android.support.annotation.StringRes
		public static final int slogan = 0x7f09030d;

		@android.support.annotation.StringRes
		public static final int statistics = 0x7f09040f;

		@android.support.annotation.StringRes
		public static final int status_bar_notification_info_overflow = 0x7f090015;

		@android.support.annotation.StringRes
		public static final int survey_url = 0x7f090410;

		@android.support.annotation.StringRes
		public static final int swipe_up_will_cancel_send_audio_message = 0x7f09030e;

		@android.support.annotation.StringRes
		public static final int tab_buddies = 0x7f09030f;

		@android.support.annotation.StringRes
		public static final int tab_conversations = 0x7f090310;

		@android.support.annotation.StringRes
		public static final int tab_me = 0x7f090311;

		@android.support.annotation.StringRes
		public static final int tab_see_around = 0x7f090312;

		@android.support.annotation.StringRes
		public static final int term_of_service = 0x7f090313;

		@android.support.annotation.StringRes
		public static final int terms_url = 0x7f090411;

		@android.support.annotation.StringRes
		public static final int title_settings_dialog = 0x7f090412;

		@android.support.annotation.StringRes
		public static final int touch_up_will_cancel_send_audio_message = 0x7f090314;

		@android.support.annotation.StringRes
		public static final int twitter_share_by_url = 0x7f090413;

		@android.support.annotation.StringRes
		public static final int under_develop = 0x7f090315;

		@android.support.annotation.StringRes
		public static final int up_to_max = 0x7f090316;

		@android.support.annotation.StringRes
		public static final int update_home = 0x7f090317;

		@android.support.annotation.StringRes
		public static final int update_url = 0x7f090414;

		@android.support.annotation.StringRes
		public static final int update_version_check_url = 0x7f090415;

		/**
		 * v7_preference_off (0x7f090416) and v7_preference_on (0x7f090417) are adjacent here. The
		 * pair is still two independent constants, and neither should be derived from the other by
		 * adding one.
		 */
		@android.support.annotation.StringRes
		public static final int v7_preference_off = 0x7f090416;

		@android.support.annotation.StringRes
		public static final int v7_preference_on = 0x7f090417;

		@android.support.annotation.StringRes
		public static final int video_call = 0x7f090318;

		@android.support.annotation.StringRes
		public static final int wx_app_id = 0x7f090418;

		/**
		 * you is the last field but not the highest value. The largest string ID shown is
		 * wx_app_id at 0x7f090418, so code that needs a bound on string IDs cannot take it from
		 * the last field.
		 */
		@android.support.annotation.StringRes
		public static final int you = 0x7f090319;
	}
}
