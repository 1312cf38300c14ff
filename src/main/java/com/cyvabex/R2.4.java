package com.cyvabex;
import android.support.annotation.StringRes;

/**
 * Each field is a static final int set to a literal, so Java treats it as a compile-time constant.
 * That means it can be used in annotation arguments and switch cases, and the compiler copies the
 * number into every class that reads it. If a value here changes, every user must be recompiled,
 * or it keeps the old number.
 */
public final class R2 {
    /**
     * The nested class name is lower-case, so fields are referenced as R2.string.Name. Another
     * resource type would need its own nested class.
     */
    public static final class string {
        @StringRes
        public static final int Check_it_out_format = 2131296386;

        @StringRes
        public static final int Check_update = 2131296387;

        @StringRes
        public static final int Checking = 2131296388;

        @StringRes
        public static final int Clear = 2131296389;

        @StringRes
        public static final int Clear_all_logs_confirm = 2131296390;

        @StringRes
        public static final int Clear_call_logs = 2131296391;

        @StringRes
        public static final int Close = 2131296392;

        @StringRes
        public static final int Close_camera = 2131296393;

        @StringRes
        public static final int Cloud_slogan = 2131296394;

        @StringRes
        public static final int Cloud_title = 2131296395;

        /**
         * Company jumps to 2131296960, while its neighbours are 2131296395 and 2131296396. The
         * number of a field therefore says nothing about where it sits in this file.
         */
        @StringRes
        public static final int Company = 2131296960;

        @StringRes
        public static final int Conference_leaved_reason = 2131296396;

        @StringRes
        public static final int Conference_member_limit = 2131296397;

        @StringRes
        public static final int Connected = 2131296398;

        @StringRes
        public static final int Connecting = 2131296399;

        @StringRes
        public static final int Contacts = 2131296400;

        @StringRes
        public static final int Contacts_on_cyvabex = 2131296401;

        @StringRes
        public static final int Contacts_refresh_failed_format = 2131296402;

        @StringRes
        public static final int Contacts_refreshed_format = 2131296403;

        @StringRes
        public static final int Continue = 2131296404;

        @StringRes
        public static final int Copy = 2131296405;

        @StringRes
        public static final int Copyright = 2131296406;

        @StringRes
        public static final int Correct_translation = 2131296407;

        @StringRes
        public static final int Country_Region = 2131296408;

        @StringRes
        public static final int Create_group = 2131296409;

        @StringRes
        public static final int Creating = 2131296410;

        @StringRes
        public static final int Croatian = 2131296961;

        @StringRes
        public static final int Custom_ringtone = 2131296411;

        @StringRes
        public static final int Czech = 2131296962;

        /**
         * This field comes before Daily_selected, but its value is one higher: 2131296413 against
         * 2131296412. The id order does not follow the field order here, so sorting by name and
         * sorting by value give different sequences.
         */
        @StringRes
        public static final int Daily_selected_description = 2131296413;

        /**
         * Daily_selected is 2131296412, right after Custom_ringtone at 2131296411. The next
         * lower-run field in the file, Daily_selected_description above, is therefore 2131296413.
         */
        @StringRes
        public static final int Daily_selected = 2131296412;

        @StringRes
        public static final int Danish = 2131296963;

        @StringRes
        public static final int Days_left_format = 2131296414;

        @StringRes
        public static final int Decline = 2131296415;

        @StringRes
        public static final int Decline_with_text = 2131296416;

        @StringRes
        public static final int Delete = 2131296417;

        @StringRes
        public static final int Delete_doodle = 2131296418;

        @StringRes
        public static final int Delete_hint = 2131296419;

        @StringRes
        public static final int Delete_selected_log_confirm = 2131296420;

        @StringRes
        public static final int Delete_video = 2131296421;

        @StringRes
        public static final int Deny = 2131296422;

        @StringRes
        public static final int Describe_the_issue_your_encountered = 2131296423;

        @StringRes
        public static final int Development = 2131296964;

        @StringRes
        public static final int Didnt_receive_code = 2131296424;

        @StringRes
        public static final int Didnt_receive_code_underline = 2131296425;

        @StringRes
        public static final int Done = 2131296426;

        @StringRes
        public static final int Doodle_face_introduce_message = 2131296427;

        @StringRes
        public static final int Doodle_face_introduce_title = 2131296428;

        @StringRes
        public static final int Doodle_face_off = 2131296429;

        @StringRes
        public static final int Doodle_face_on = 2131296430;

        @StringRes
        public static final int Doodle_face_peer_off = 2131296431;

        @StringRes
        public static final int Doodle_face_peer_on = 2131296432;

        @StringRes
        public static final int Doodles_introduce_message = 2131296433;

        @StringRes
        public static final int Doodles_introduce_title = 2131296434;

        @StringRes
        public static final int Download = 2131296435;

        @StringRes
        public static final int Dream = 2131296436;

        @StringRes
        public static final int Driving = 2131296437;

        @StringRes
        public static final int Dutch = 2131296965;

        @StringRes
        public static final int Echo_cancellation_description = 2131296438;

        @StringRes
        public static final int Echo_cancellation_enhancement = 2131296439;

        @StringRes
        public static final int Edit_alias_in_group = 2131296440;

        @StringRes
        public static final int Edit_group_name = 2131296441;

        @StringRes
        public static final int Edit_name = 2131296442;

        @StringRes
        public static final int Email = 2131296443;

        @StringRes
        public static final int Enable_display_pop_up_window = 2131296444;

        @StringRes
        public static final int Enable_display_pop_up_window_description_format = 2131296445;

        @StringRes
        public static final int Encounter_a_problem = 2131296446;

        @StringRes
        public static final int End = 2131296447;

        @StringRes
        public static final int End_and_answer = 2131296448;

        @StringRes
        public static final int End_and_call = 2131296449;

        @StringRes
        public static final int End_call = 2131296450;

        @StringRes
        public static final int End_current_call_description = 2131296451;

        @StringRes
        public static final int English = 2131296966;

        @StringRes
        public static final int Enjoy_Cyvabex_with_no_ads = 2131296452;

        @StringRes
        public static final int Enjoying_app_label = 2131296453;

        @StringRes
        public static final int Enter_correct_translation = 2131296454;

        @StringRes
        public static final int Enter_verification_code = 2131296455;

        @StringRes
        public static final int Enter_wrong_translation = 2131296456;

        @StringRes
        public static final int Enter_your_old_password = 2131296457;

        @StringRes
        public static final int Enter_your_phone_number = 2131296458;

        @StringRes
        public static final int Environment = 2131296967;

        @StringRes
        public static final int Estonian = 2131296968;

        @StringRes
        public static final int Exit = 2131296459;

        @StringRes
        public static final int FAQ = 2131296460;

        /**
         * Facebook (2131296969) and Facebook_id (2131296970) are consecutive in the upper run.
         * Facebook_in_cyvabex, two fields later, is 2131296461 in the lower run.
         */
        @StringRes
        public static final int Facebook = 2131296969;

        @StringRes
        public static final int Facebook_id = 2131296970;

        @StringRes
        public static final int Facebook_in_cyvabex = 2131296461;

        @StringRes
        public static final int Failed_to_change_password = 2131296462;

        @StringRes
        public static final int Failed_to_set_password = 2131296463;

        @StringRes
        public static final int Farsi = 2131296971;

        @StringRes
        public static final int Favorite = 2131296464;

        @StringRes
        public static final int Feedback = 2131296465;

        @StringRes
        public static final int Female = 2131296466;

        @StringRes
        public static final int Filipino = 2131296972;

        @StringRes
        public static final int Find_country_region = 2131296467;

        @StringRes
        public static final int Finnish = 2131296973;

        @StringRes
        public static final int Forgot_password = 2131296468;

        @StringRes
        public static final int Free_slogan = 2131296469;

        @StringRes
        public static final int Free_title = 2131296470;

        @StringRes
        public static final int Free_video_call = 2131296471;

        @StringRes
        public static final int Free_video_call_to_sb_format = 2131296472;

        @StringRes
        public static final int Free_voice_call = 2131296473;

        @StringRes
        public static final int Free_voice_call_to_sb_format = 2131296474;

        @StringRes
        public static final int French = 2131296974;

        @StringRes
        public static final int Friend_add_failed = 2131296475;

        @StringRes
        public static final int Friend_add_succeeded = 2131296476;

        @StringRes
        public static final int Friend_already_exists = 2131296477;

        @StringRes
        public static final int Friend_already_exists_with_other_uri = 2131296478;

        @StringRes
        public static final int Friend_cannot_add_self = 2131296479;

        @StringRes
        public static final int Friend_name = 2131296480;

        @StringRes
        public static final int Friend_name_blank = 2131296481;

        @StringRes
        public static final int Friend_remove_failed = 2131296482;

        @StringRes
        public static final int Friend_remove_succeeded = 2131296483;

        @StringRes
        public static final int Friend_request = 2131296484;

        @StringRes
        public static final int Friend_update_failed = 2131296485;

        @StringRes
        public static final int Friend_update_succeeded = 2131296486;

        @StringRes
        public static final int Friends = 2131296487;

        @StringRes
        public static final int From = 2131296488;

        @StringRes
        public static final int Front_camera = 2131296489;

        @StringRes
        public static final int Game_add_friend_text = 2131296490;

        @StringRes
        public static final int Games_introduce_message = 2131296491;

        @StringRes
        public static final int Games_introduce_title = 2131296492;

        @StringRes
        public static final int Gender = 2131296493;

        @StringRes
        public static final int General = 2131296494;

        @StringRes
        public static final int Georgian = 2131296975;

        /**
         * Germany takes 2131296976 in the upper run, between Georgian at 2131296975 and Greek at
         * 2131296977.
         */
        @StringRes
        public static final int Germany = 2131296976;

        @StringRes
        public static final int Get_CyvaBex_Plus = 2131296495;

        @StringRes
        public static final int Get_CyvaBex_Plus_Now = 2131296496;

        @StringRes
        public static final int Get_CyvaBex_Plus_failed_description = 2131296497;

        @StringRes
        public static final int Go_for_plus = 2131296498;

        @StringRes
        public static final int Got_CyvaBex_Plus_Already = 2131296499;

        @StringRes
        public static final int Greek = 2131296977;

        @StringRes
        public static final int Green_carnival = 2131296500;

        @StringRes
        public static final int Group_call_slogan = 2131296501;

        @StringRes
        public static final int Group_call_title = 2131296502;

        @StringRes
        public static final int Group_calls = 2131296503;

        @StringRes
        public static final int Group_chat = 2131296504;

        @StringRes
        public static final int Group_details = 2131296505;

        @StringRes
        public static final int Group_info_somebody_created_group_format = 2131296506;

        @StringRes
        public static final int Group_info_somebody_ended_meeting = 2131296507;

        @StringRes
        public static final int Group_info_somebody_invited_to_group_format = 2131296508;

        @StringRes
        public static final int Group_info_somebody_invited_to_meeting_format = 2131296509;

        @StringRes
        public static final int Group_info_somebody_left_group_format = 2131296510;

        @StringRes
        public static final int Group_members = 2131296511;

        @StringRes
        public static final int Group_name = 2131296512;

        @StringRes
        public static final int Group_name_must_not_be_empty = 2131296513;

        @StringRes
        public static final int Group_video_call_from = 2131296514;

        @StringRes
        public static final int Groups = 2131296515;

        @StringRes
        public static final int HD_video_calls = 2131296516;

        @StringRes
        public static final int HD_video_calls_description = 2131296517;

        @StringRes
        public static final int Hanging_on = 2131296518;

        @StringRes
        public static final int Happy_holiday = 2131296519;

        @StringRes
        public static final int Have_fun_slogan = 2131296520;

        @StringRes
        public static final int Have_fun_title = 2131296521;

        @StringRes
        public static final int Headset = 2131296522;

        @StringRes
        public static final int Hebrew = 2131296978;

        @StringRes
        public static final int Hindi = 2131296979;

        @StringRes
        public static final int Hint_input_message = 2131296523;

        @StringRes
        public static final int How_deep_is_your_love = 2131296524;

        @StringRes
        public static final int Hungarian = 2131296980;

        @StringRes
        public static final int I_am_on_my_way = 2131296525;

        @StringRes
        public static final int Ignore = 2131296526;

        @StringRes
        public static final int Ignore_this_version = 2131296527;

        @StringRes
        public static final int Images = 2131296528;

        @StringRes
        public static final int Incoming = 2131296529;

        @StringRes
        public static final int Incoming_calls = 2131296530;

        @StringRes
        public static final int Incorrect_verification_code = 2131296531;

        @StringRes
        public static final int Info = 2131296532;

        @StringRes
        public static final int Instagram = 2131296981;

        @StringRes
        public static final int Interrupted_by_regular_call = 2131296533;

        @StringRes
        public static final int Interrupted_by_regular_call_description = 2131296534;

        @StringRes
        public static final int Invalid_country_region = 2131296535;

        /**
         * Invitation_sent_note is in the upper run (2131296982), although its name sits among
         * lower-run fields such as Invite (2131296536). Grouping by name prefix does not group by
         * value.
         */
        @StringRes
        public static final int Invitation_sent_note = 2131296982;

        @StringRes
        public static final int Invite = 2131296536;

        @StringRes
        public static final int Invite_friends_via = 2131296537;

        @StringRes
        public static final int Invite_or_make_a_regular_call_format = 2131296538;

        @StringRes
        public static final int Invite_to_Cyvabex = 2131296539;

        @StringRes
        public static final int Invite_to_app_label_format = 2131296540;

        @StringRes
        public static final int Italian = 2131296983;

        @StringRes
        public static final int Item_unavailable = 2131296541;

        @StringRes
        public static final int Japanese = 2131296984;

        @StringRes
        public static final int Join = 2131296542;

        @StringRes
        public static final int Join_call = 2131296543;

        @StringRes
        public static final int Join_conference_fail = 2131296544;

        @StringRes
        public static final int Join_fail_net = 2131296545;

        @StringRes
        public static final int Join_failed = 2131296546;

        @StringRes
        public static final int Join_voice_call = 2131296547;

        @StringRes
        public static final int Joining = 2131296548;

        /**
         * JusAuto (2131296985) and CyvaBex_Plus (2131296986) are consecutive upper-run ids.
         * Get_CyvaBex_Plus and Got_CyvaBex_Plus_Already are in the lower run at 2131296495 and
         * 2131296499.
         */
        @StringRes
        public static final int JusAuto = 2131296985;

        @StringRes
        public static final int CyvaBex_Plus = 2131296986;

        @StringRes
        public static final int Just_talk_to_me = 2131296549;

        @StringRes
        public static final int Keypad = 2131296550;

        @StringRes
        public static final int Korean = 2131296987;

        @StringRes
        public static final int Lab = 2131296988;

        @StringRes
        public static final int Language = 2131296551;

        @StringRes
        public static final int Later = 2131296552;

        @StringRes
        public static final int Latvian = 2131296989;

        @StringRes
        public static final int Leave = 2131296553;

        @StringRes
        public static final int Leave_group = 2131296554;

        @StringRes
        public static final int Leave_group_confirm = 2131296555;

        @StringRes
        public static final int Left_room = 2131296556;

        @StringRes
        public static final int Legal = 2131296557;

        @StringRes
        public static final int Lithuanian = 2131296990;

        @StringRes
        public static final int Load_failed_description = 2131296558;

        @StringRes
        public static final int Loading = 2131296559;

        @StringRes
        public static final int Loading_phone_numbers = 2131296560;

        /**
         * The six Local_push_message fields take the consecutive values 2131296561 to 2131296566.
         * This run holds only as long as the values here are unchanged. Code that picks one by
         * adding an offset to Local_push_message1 depends on that.
         */
        @StringRes
        public static final int Local_push_message1 = 2131296561;

        @StringRes
        public static final int Local_push_message2 = 2131296562;

        @StringRes
        public static final int Local_push_message3 = 2131296563;

        @StringRes
        public static final int Local_push_message4 = 2131296564;

        @StringRes
        public static final int Local_push_message5 = 2131296565;

        @StringRes
        public static final int Local_push_message6 = 2131296566;

        @StringRes
        public static final int Log_in = 2131296567;

        @StringRes
        public static final int Log_in_failed = 2131296568;

        @StringRes
        public static final int Log_out = 2131296569;

        @StringRes
        public static final int Log_out_confirm = 2131296570;

        @StringRes
        public static final int Logging_in = 2131296571;

        @StringRes
        public static final int Logging_in_format = 2131296572;

        @StringRes
        public static final int Logging_out = 2131296573;

        @StringRes
        public static final int Login_canceled_format = 2131296574;

        @StringRes
        public static final int Login_failed_format = 2131296575;

        @StringRes
        public static final int Login_format = 2131296576;

        @StringRes
        public static final int Logouted_description = 2131296577;

        @StringRes
        public static final int Love_it_rate_a_five = 2131296578;

        @StringRes
        public static final int Make_sure_phone_can_receive_call = 2131296579;

        @StringRes
        public static final int Malay = 2131296991;

        @StringRes
        public static final int Male = 2131296580;

        /**
         * March is 2131296992 in the upper run, not beside Month (2131296593) or Months
         * (2131296594).
         */
        @StringRes
        public static final int March = 2131296992;

        @StringRes
        public static final int Me = 2131296581;

        @StringRes
        public static final int Memories = 2131296582;

        @StringRes
        public static final int Menu_qr_title = 2131296583;

        @StringRes
        public static final int Message = 2131296584;

        @StringRes
        public static final int Messenger = 2131296993;

        @StringRes
        public static final int Microphone_error = 2131296585;

        @StringRes
        public static final int Microphone_error_description = 2131296586;

        @StringRes
        public static final int Microphone_occupied_description = 2131296587;

        @StringRes
        public static final int Minimize = 2131296588;

        @StringRes
        public static final int Missed = 2131296589;

        @StringRes
        public static final int Mobile_net_prompt_description = 2131296590;

        @StringRes
        public static final int Mobile_net_prompt_for_video_call_description = 2131296591;

        @StringRes
        public static final int Moments = 2131296592;

        @StringRes
        public static final int Mongolian = 2131296994;

        @StringRes
        public static final int Month = 2131296593;

        @StringRes
        public static final int Months = 2131296594;

        @StringRes
        public static final int More = 2131296595;

        @StringRes
        public static final int Morning = 2131296596;

        @StringRes
        public static final int Mozart = 2131296597;

        @StringRes
        public static final int Multi_call_error_note = 2131296598;

        @StringRes
        public static final int Music_box = 2131296599;

        @StringRes
        public static final int My_alias_in_group = 2131296600;

        @StringRes
        public static final int Name = 2131296601;

        @StringRes
        public static final int Name_and_number = 2131296602;

        @StringRes
        public static final int Name_your_group = 2131296603;

        @StringRes
        public static final int Negative_comments = 2131296604;

        @StringRes
        public static final int Network_failed_try_again_later = 2131296605;

        @StringRes
        public static final int Network_unavailable = 2131296606;

        @StringRes
        public static final int Network_unavailable_description = 2131296607;

        @StringRes
        public static final int Never = 2131296608;

        @StringRes
        public static final int New_friends = 2131296609;

        @StringRes
        public static final int New_non_friend = 2131296610;

        @StringRes
        public static final int New_version = 2131296611;

        @StringRes
        public static final int Next = 2131296612;

        /**
         * Next_ad (2131296613) and Next_ads (2131296614) differ by one letter but are separate
         * ids. Swapping them still type-checks and lint-checks, yet selects the other string.
         */
        @StringRes
        public static final int Next_ad = 2131296613;

        @StringRes
        public static final int Next_ads = 2131296614;

        /**
         * Nickname_empty_note is an upper-run id (2131296995). It sits among lower-run fields
         * whose values are around 2131296614.
         */
        @StringRes
        public static final int Nickname_empty_note = 2131296995;

        @StringRes
        public static final int Night_vision = 2131296615;

        @StringRes
        public static final int Night_vision_introduce_message = 2131296616;

        @StringRes
        public static final int No = 2131296617;

        @StringRes
        public static final int No_ads = 2131296618;

        @StringRes
        public static final int No_answer = 2131296619;

        @StringRes
        public static final int No_application_found_to_handle_this_action = 2131296620;

        @StringRes
        public static final int No_call_description_format = 2131296621;

        @StringRes
        public static final int No_contacts_friends = 2131296622;

        @StringRes
        public static final int No_facebook_friends = 2131296623;

        @StringRes
        public static final int No_internet_connection = 2131296624;

        @StringRes
        public static final int No_memories = 2131296625;

        @StringRes
        public static final int No_rcs_contacts_format = 2131296626;

        @StringRes
        public static final int No_records_description_format = 2131296627;

        @StringRes
        public static final int No_results = 2131296628;

        @StringRes
        public static final int Norwegian = 2131296996;

        @StringRes
        public static final int Not_connected = 2131296629;

        @StringRes
        public static final int Not_connected_call = 2131296630;

        @StringRes
        public static final int Not_now = 2131296631;

        @StringRes
        public static final int Not_running = 2131296632;

        @StringRes
        public static final int Notify_friend = 2131296633;

        @StringRes
        public static final int Notify_with_text = 2131296634;

        @StringRes
        public static final int Notify_with_text_footer = 2131296635;

        @StringRes
        public static final int Notify_with_text_header = 2131296636;

        @StringRes
        public static final int OK = 2131296637;

        @StringRes
        public static final int Offline = 2131296638;

        @StringRes
        public static final int Old_password_incorrect = 2131296639;

        @StringRes
        public static final int Oops_error_occurred = 2131296640;

        /**
         * Open_Camera (2131296641) and Open_camera (2131296643) differ only in letter case. Java
         * keeps them as distinct fields with distinct values, so a case slip compiles silently and
         * picks the other string.
         */
        @StringRes
        public static final int Open_Camera = 2131296641;

        @StringRes
        public static final int Open_Camera_app_to_fix_device_error = 2131296642;

        /**
         * This lower-case variant is 2131296643. Open_Camera_app_to_fix_device_error, at
         * 2131296642, lies between the two case variants.
         */
        @StringRes
        public static final int Open_camera = 2131296643;

        @StringRes
        public static final int Operation_not_support_format = 2131296644;

        @StringRes
        public static final int Or = 2131296645;

        @StringRes
        public static final int Other_side_camera_off = 2131296646;

        @StringRes
        public static final int Over_WiFi_only = 2131296647;

        @StringRes
        public static final int Participant_camera_off = 2131296648;

        @StringRes
        public static final int Participant_invite_fail_notification = 2131296649;

        @StringRes
        public static final int Participant_kick_notification = 2131296650;

        @StringRes
        public static final int Participant_leave_notification = 2131296651;

        @StringRes
        public static final int Password_error_description = 2131296652;

        @StringRes
        public static final int Password_is_the_same = 2131296653;

        @StringRes
        public static final int Paused = 2131296654;

        @StringRes
        public static final int Peer_is_driving_description = 2131296655;

        @StringRes
        public static final int Peer_is_driving_make_call_format = 2131296656;

        @StringRes
        public static final int Peer_started_format = 2131296657;

        @StringRes
        public static final int Peer_stopped_format = 2131296658;

        @StringRes
        public static final int Phone = 2131296659;

        @StringRes
        public static final int Phone_number = 2131296660;

        @StringRes
        public static final int Phone_number_confirmation = 2131296661;

        @StringRes
        public static final int Phone_number_is_invalid = 2131296662;

        @StringRes
        public static final int Phone_number_log_in = 2131296663;

        @StringRes
        public static final int Phone_number_login_confirm_description = 2131296664;

        @StringRes
        public static final int Phone_number_sign_up = 2131296665;

        @StringRes
        public static final int Phone_number_signup_confirm_description = 2131296666;

        @StringRes
        public static final int Phone_number_too_short = 2131296667;

        @StringRes
        public static final int Phone_number_verification = 2131296668;

        @StringRes
        public static final int Please_check_the_network_and_try_again = 2131296669;

        /**
         * Please_check_the_network_and_try_again (2131296669) and this field (2131296670) are
         * separate ids with similar names. Each must match its own entry.
         */
        @StringRes
        public static final int Please_check_the_network_connection = 2131296670;

        @StringRes
        public static final int Please_disconnect_with_computer = 2131296671;

        @StringRes
        public static final int Please_enter_digit_password = 2131296672;

        @StringRes
        public static final int Please_enter_password = 2131296673;

        @StringRes
        public static final int Please_hang_up_the_regular_call_before_you_answer = 2131296674;

        @StringRes
        public static final int Please_install_app_market_first = 2131296675;

        @StringRes
        public static final int Please_log_out_description = 2131296676;

        @StringRes
        public static final int Please_set_digit_password = 2131296677;

        @StringRes
        public static final int Please_set_new_password = 2131296678;

        @StringRes
        public static final int Please_try_again_later = 2131296679;

        @StringRes
        public static final int Polish = 2131296997;

        @StringRes
        public static final int Poor_connection = 2131296680;

        @StringRes
        public static final int Poor_connection_description = 2131296681;

        @StringRes
        public static final int Portuguese = 2131296998;

        @StringRes
        public static final int Potpourri = 2131296682;

        @StringRes
        public static final int Privacy = 2131296683;

        /**
         * The last field, Privacy_slogan, is 2131296684, the highest value in the lower run. The
         * largest value in the class, 2131296998, is still below the int maximum of 2147483647.
         * Every id is therefore a positive int and never 0.
         */
        @StringRes
        public static final int Privacy_slogan = 2131296684;

    }
}
