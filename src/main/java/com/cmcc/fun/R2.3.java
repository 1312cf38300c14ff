package com.cmcc.fun;

import android.support.annotation.StringRes;

/**
 * Every field is a compile-time constant, so Java copies the literal into each class that reads
 * it. If a value here changes, every class that uses it must be recompiled, or it keeps the old
 * number with no error at build or run time.
 */
public final class R2 {
    public static final class string {
        /**
         * Being constant expressions, these fields can be used as switch case labels and as
         * annotation attribute values. Turning any of them into a non-constant, such as a value
         * computed at class load, would break every such use at compile time.
         */
        @StringRes public static final int Call_notify_default_text_3 = 0x7f090073;
        @StringRes public static final int Call_paused = 0x7f090074;
        @StringRes public static final int Call_time = 0x7f090075;
        @StringRes public static final int Call_verify_content_description = 0x7f090076;
        @StringRes public static final int Calling = 0x7f090077;
        @StringRes public static final int Calls = 0x7f090078;
        /**
         * Declaration order does not match numeric order. This field is 0x7f090321, while its
         * neighbours are 0x7f090078 and 0x7f090079. So code must never sort, compare or
         * range-check these IDs to find a group of strings.
         */
        @StringRes public static final int Cambodian = 0x7f090321;
        @StringRes public static final int Camera_device_error = 0x7f090079;
        @StringRes public static final int Camera_off = 0x7f09007a;
        @StringRes public static final int Camera_on = 0x7f09007b;
        @StringRes public static final int Can_I_call_you_later = 0x7f09007c;
        @StringRes public static final int Can_not_open_web_page = 0x7f09007d;
        @StringRes public static final int Cancel = 0x7f09007e;
        @StringRes public static final int Canceled = 0x7f09007f;
        @StringRes public static final int Cannot_edit_gender_note = 0x7f090080;
        @StringRes public static final int Cant_call_yourself = 0x7f090081;
        @StringRes public static final int Cant_make_calls = 0x7f090082;
        @StringRes public static final int Catalan = 0x7f090322;
        @StringRes public static final int Cellular_data = 0x7f090083;
        @StringRes public static final int Cellular_traffic_mode = 0x7f090084;
        /**
         * The three numbered descriptions are 0x7f090085, 0x7f090086 and 0x7f090087. As with other
         * numbered groups here, the spacing is not a rule, so reach each one by its own name.
         */
        @StringRes public static final int Cellular_traffic_mode_description1 = 0x7f090085;
        @StringRes public static final int Cellular_traffic_mode_description2 = 0x7f090086;
        @StringRes public static final int Cellular_traffic_mode_description3 = 0x7f090087;
        @StringRes public static final int Certification_info = 0x7f090088;
        @StringRes public static final int Change_number = 0x7f090089;
        @StringRes public static final int Change_number_confirm = 0x7f09008a;
        @StringRes public static final int Change_password = 0x7f09008b;
        /**
         * No two fields in this class share a value. A duplicated number would make two names
         * resolve to the same text, and a number missing from the app's compiled resource table
         * makes Resources.getString throw Resources.NotFoundException at run time, not at build
         * time.
         */
        @StringRes public static final int Change_password_successfully = 0x7f09008c;
        @StringRes public static final int Check_it_out_format = 0x7f09008d;
        @StringRes public static final int Check_update = 0x7f09008e;
        @StringRes public static final int Checking = 0x7f09008f;
        @StringRes public static final int Clear = 0x7f090090;
        @StringRes public static final int Clear_all_logs_confirm = 0x7f090091;
        @StringRes public static final int Clear_call_logs = 0x7f090092;
        @StringRes public static final int Close = 0x7f090093;
        @StringRes public static final int Close_camera = 0x7f090094;
        @StringRes public static final int Cloud_slogan = 0x7f090095;
        @StringRes public static final int Cloud_title = 0x7f090096;
        @StringRes public static final int Company = 0x7f090323;
        @StringRes public static final int Conference_leaved_reason = 0x7f090097;
        @StringRes public static final int Conference_member_limit = 0x7f090098;
        @StringRes public static final int Connected = 0x7f090099;
        @StringRes public static final int Connecting = 0x7f09009a;
        @StringRes public static final int Contact_on_green_pepper = 0x7f09009b;
        @StringRes public static final int Contacts = 0x7f09009c;
        @StringRes public static final int Contacts_on_cyvabex = 0x7f09009d;
        @StringRes public static final int Contacts_refresh_failed_format = 0x7f09009e;
        @StringRes public static final int Contacts_refreshed_format = 0x7f09009f;
        /**
         * A field can be named Continue only because Java keywords are lowercase. A rename to
         * lowercase continue would not compile.
         */
        @StringRes public static final int Continue = 0x7f0900a0;
        @StringRes public static final int Copy = 0x7f0900a1;
        @StringRes public static final int Copyright = 0x7f0900a2;
        @StringRes public static final int Correct_translation = 0x7f0900a3;
        @StringRes public static final int Country_Region = 0x7f0900a4;
        @StringRes public static final int Create_group = 0x7f0900a5;
        @StringRes public static final int Creating = 0x7f0900a6;
        @StringRes public static final int Croatian = 0x7f090324;
        @StringRes public static final int Custom_ringtone = 0x7f0900a7;
        @StringRes public static final int Czech = 0x7f090325;
        @StringRes public static final int Daily_selected = 0x7f0900a8;
        @StringRes public static final int Daily_selected_description = 0x7f0900a9;
        @StringRes public static final int Danish = 0x7f090326;
        @StringRes public static final int Days_left_format = 0x7f0900aa;
        @StringRes public static final int Decline = 0x7f0900ab;
        @StringRes public static final int Decline_with_text = 0x7f0900ac;
        @StringRes public static final int Delete = 0x7f0900ad;
        @StringRes public static final int Delete_classmate_note = 0x7f0900ae;
        @StringRes public static final int Delete_contact = 0x7f0900af;
        @StringRes public static final int Delete_doodle = 0x7f0900b0;
        @StringRes public static final int Delete_fail = 0x7f0900b1;
        @StringRes public static final int Delete_fail_with_reason = 0x7f0900b2;
        @StringRes public static final int Delete_free_member_note = 0x7f0900b3;
        @StringRes public static final int Delete_friend = 0x7f0900b4;
        @StringRes public static final int Delete_friend_confirm_note = 0x7f0900b5;
        @StringRes public static final int Delete_friend_failed = 0x7f0900b6;
        @StringRes public static final int Delete_hint = 0x7f0900b7;
        @StringRes public static final int Delete_selected_log_confirm = 0x7f0900b8;
        @StringRes public static final int Delete_video = 0x7f0900b9;
        @StringRes public static final int Deleted = 0x7f0900ba;
        @StringRes public static final int Deleting = 0x7f0900bb;
        @StringRes public static final int Deny = 0x7f0900bc;
        @StringRes public static final int Describe_the_issue_your_encountered = 0x7f0900bd;
        @StringRes public static final int Development = 0x7f090327;
        @StringRes public static final int Didnt_receive_code = 0x7f0900be;
        @StringRes public static final int Didnt_receive_code_underline = 0x7f0900bf;
        @StringRes public static final int Done = 0x7f0900c0;
        @StringRes public static final int Doodle_face_introduce_message = 0x7f0900c1;
        @StringRes public static final int Doodle_face_introduce_title = 0x7f0900c2;
        @StringRes public static final int Doodle_face_off = 0x7f0900c3;
        @StringRes public static final int Doodle_face_on = 0x7f0900c4;
        @StringRes public static final int Doodle_face_peer_off = 0x7f0900c5;
        @StringRes public static final int Doodle_face_peer_on = 0x7f0900c6;
        @StringRes public static final int Doodles_introduce_message = 0x7f0900c7;
        @StringRes public static final int Doodles_introduce_title = 0x7f0900c8;
        @StringRes public static final int Download = 0x7f0900c9;
        @StringRes public static final int Dream = 0x7f0900ca;
        @StringRes public static final int Driving = 0x7f0900cb;
        @StringRes public static final int Dutch = 0x7f090328;
        @StringRes public static final int Echo_cancellation_description = 0x7f0900cc;
        @StringRes public static final int Echo_cancellation_enhancement = 0x7f0900cd;
        @StringRes public static final int Edit_alias_in_group = 0x7f0900ce;
        @StringRes public static final int Edit_display_name = 0x7f0900cf;
        @StringRes public static final int Edit_group_name = 0x7f0900d0;
        @StringRes public static final int Edit_name = 0x7f0900d1;
        @StringRes public static final int Edit_nickname = 0x7f0900d2;
        @StringRes public static final int Email = 0x7f0900d3;
        @StringRes public static final int Enable_display_pop_up_window = 0x7f0900d4;
        @StringRes public static final int Enable_display_pop_up_window_description_format = 0x7f0900d5;
        @StringRes public static final int Encounter_a_problem = 0x7f0900d6;
        @StringRes public static final int End = 0x7f0900d7;
        @StringRes public static final int End_and_answer = 0x7f0900d8;
        @StringRes public static final int End_and_call = 0x7f0900d9;
        @StringRes public static final int End_call = 0x7f0900da;
        @StringRes public static final int End_current_call_description = 0x7f0900db;
        @StringRes public static final int English = 0x7f090329;
        @StringRes public static final int Enjoy_Cyvabex_with_no_ads = 0x7f0900dc;
        @StringRes public static final int Enjoying_app_label = 0x7f0900dd;
        @StringRes public static final int Enter_correct_translation = 0x7f0900de;
        @StringRes public static final int Enter_verification_code = 0x7f0900df;
        @StringRes public static final int Enter_wrong_translation = 0x7f0900e0;
        @StringRes public static final int Enter_your_old_password = 0x7f0900e1;
        @StringRes public static final int Enter_your_phone_number = 0x7f0900e2;
        @StringRes public static final int Environment = 0x7f09032a;
        @StringRes public static final int Estonian = 0x7f09032b;
        @StringRes public static final int Exit = 0x7f0900e3;
        @StringRes public static final int FAQ = 0x7f0900e4;
        @StringRes public static final int Facebook = 0x7f09032c;
        @StringRes public static final int Facebook_id = 0x7f09032d;
        @StringRes public static final int Facebook_in_cyvabex = 0x7f0900e5;
        @StringRes public static final int Failed_to_change_password = 0x7f0900e6;
        @StringRes public static final int Failed_to_set_password = 0x7f0900e7;
        @StringRes public static final int Farsi = 0x7f09032e;
        @StringRes public static final int Favorite = 0x7f0900e8;
        @StringRes public static final int Feedback = 0x7f0900e9;
        @StringRes public static final int Feedback_title = 0x7f0900ea;
        @StringRes public static final int Female = 0x7f0900eb;
        @StringRes public static final int Filipino = 0x7f09032f;
        @StringRes public static final int Find_country_region = 0x7f0900ec;
        @StringRes public static final int Finnish = 0x7f090330;
        @StringRes public static final int Forgot_password = 0x7f0900ed;
        @StringRes public static final int Free_slogan = 0x7f0900ee;
        @StringRes public static final int Free_title = 0x7f0900ef;
        @StringRes public static final int Free_video_call = 0x7f0900f0;
        @StringRes public static final int Free_video_call_to_sb_format = 0x7f0900f1;
        @StringRes public static final int Free_voice_call = 0x7f0900f2;
        @StringRes public static final int Free_voice_call_to_sb_format = 0x7f0900f3;
        @StringRes public static final int French = 0x7f090331;
        @StringRes public static final int Friend_add_failed = 0x7f0900f4;
        @StringRes public static final int Friend_add_succeeded = 0x7f0900f5;
        @StringRes public static final int Friend_already_exists = 0x7f0900f6;
        @StringRes public static final int Friend_already_exists_with_other_uri = 0x7f0900f7;
        @StringRes public static final int Friend_cannot_add_self = 0x7f0900f8;
        @StringRes public static final int Friend_deleted = 0x7f0900f9;
        @StringRes public static final int Friend_name = 0x7f0900fa;
        @StringRes public static final int Friend_name_blank = 0x7f0900fb;
        @StringRes public static final int Friend_remove_failed = 0x7f0900fc;
        @StringRes public static final int Friend_remove_succeeded = 0x7f0900fd;
        @StringRes public static final int Friend_request = 0x7f0900fe;
        @StringRes public static final int Friend_update_failed = 0x7f0900ff;
        @StringRes public static final int Friend_update_succeeded = 0x7f090100;
        @StringRes public static final int Friends = 0x7f090101;
        @StringRes public static final int From = 0x7f090102;
        @StringRes public static final int Front_camera = 0x7f090103;
        @StringRes public static final int Game_add_friend_text = 0x7f090104;
        @StringRes public static final int Games_introduce_message = 0x7f090105;
        @StringRes public static final int Games_introduce_title = 0x7f090106;
        @StringRes public static final int Gender = 0x7f090107;
        @StringRes public static final int General = 0x7f090108;
        @StringRes public static final int Georgian = 0x7f090332;
        /**
         * The name is used as given. The field holds only the number 0x7f090333 and carries no
         * text of its own.
         */
        @StringRes public static final int Germany = 0x7f090333;
        @StringRes public static final int Get_CyvaBex_Plus = 0x7f090109;
        @StringRes public static final int Get_CyvaBex_Plus_Now = 0x7f09010a;
        @StringRes public static final int Get_CyvaBex_Plus_failed_description = 0x7f09010b;
        @StringRes public static final int Get_welfare = 0x7f09010c;
        @StringRes public static final int Go_for_plus = 0x7f09010d;
        @StringRes public static final int Got_CyvaBex_Plus_Already = 0x7f09010e;
        @StringRes public static final int Greek = 0x7f090334;
        @StringRes public static final int Green_carnival = 0x7f09010f;
        @StringRes public static final int Group_call_slogan = 0x7f090110;
        @StringRes public static final int Group_call_title = 0x7f090111;
        @StringRes public static final int Group_calls = 0x7f090112;
        @StringRes public static final int Group_chat = 0x7f090113;
        @StringRes public static final int Group_details = 0x7f090114;
        @StringRes public static final int Group_info_somebody_created_group_format = 0x7f090115;
        @StringRes public static final int Group_info_somebody_ended_meeting = 0x7f090116;
        @StringRes public static final int Group_info_somebody_invited_to_group_format = 0x7f090117;
        @StringRes public static final int Group_info_somebody_invited_to_meeting_format = 0x7f090118;
        @StringRes public static final int Group_info_somebody_left_group_format = 0x7f090119;
        @StringRes public static final int Group_members = 0x7f09011a;
        @StringRes public static final int Group_name = 0x7f09011b;
        @StringRes public static final int Group_name_must_not_be_empty = 0x7f09011c;
        @StringRes public static final int Group_video_call_from = 0x7f09011d;
        @StringRes public static final int Groups = 0x7f09011e;
        @StringRes public static final int HD_video_calls = 0x7f09011f;
        @StringRes public static final int HD_video_calls_description = 0x7f090120;
        @StringRes public static final int Hanging_on = 0x7f090121;
        @StringRes public static final int Happy_holiday = 0x7f090122;
        @StringRes public static final int Have_fun_slogan = 0x7f090123;
        @StringRes public static final int Have_fun_title = 0x7f090124;
        @StringRes public static final int Headset = 0x7f090125;
        @StringRes public static final int Hebrew = 0x7f090335;
        @StringRes public static final int Hindi = 0x7f090336;
        @StringRes public static final int Hint_input_message = 0x7f090126;
        @StringRes public static final int How_deep_is_your_love = 0x7f090127;
        @StringRes public static final int Hungarian = 0x7f090337;
        @StringRes public static final int I_am_on_my_way = 0x7f090128;
        @StringRes public static final int Ignore = 0x7f090129;
        @StringRes public static final int Ignore_this_version = 0x7f09012a;
        @StringRes public static final int Images = 0x7f09012b;
        @StringRes public static final int Incoming = 0x7f09012c;
        @StringRes public static final int Incoming_calls = 0x7f09012d;
        @StringRes public static final int Incorrect_verification_code = 0x7f09012e;
        @StringRes public static final int Info = 0x7f09012f;
        @StringRes public static final int Instagram = 0x7f090338;
        @StringRes public static final int Interrupted_by_regular_call = 0x7f090130;
        @StringRes public static final int Interrupted_by_regular_call_description = 0x7f090131;
        @StringRes public static final int Invalid_country_region = 0x7f090132;
        /**
         * This entry is 0x7f090339, in the high 0x7f0903xx run, while its neighbours
         * Interrupted_by_regular_call_description and Invite are in the low 0x7f09013x run. Which
         * run an entry falls in says nothing a caller can rely on.
         */
        @StringRes public static final int Invitation_sent_note = 0x7f090339;
        @StringRes public static final int Invite = 0x7f090133;
        @StringRes public static final int Invite_friends_via = 0x7f090134;
        @StringRes public static final int Invite_or_make_a_regular_call_format = 0x7f090135;
        @StringRes public static final int Invite_to_Cyvabex = 0x7f090136;
        @StringRes public static final int Invite_to_app_label_format = 0x7f090137;
        @StringRes public static final int Invite_to_green_pepper = 0x7f090138;
        @StringRes public static final int Italian = 0x7f09033a;
        @StringRes public static final int Item_unavailable = 0x7f090139;
        @StringRes public static final int Japanese = 0x7f09033b;
        @StringRes public static final int Join = 0x7f09013a;
        @StringRes public static final int Join_call = 0x7f09013b;
        @StringRes public static final int Join_conference_fail = 0x7f09013c;
        @StringRes public static final int Join_fail_net = 0x7f09013d;
        @StringRes public static final int Join_failed = 0x7f09013e;
        @StringRes public static final int Join_voice_call = 0x7f09013f;
        @StringRes public static final int Joining = 0x7f090140;
        @StringRes public static final int JusAuto = 0x7f09033c;
        @StringRes public static final int CyvaBex_Plus = 0x7f09033d;
        @StringRes public static final int Just_talk_to_me = 0x7f090141;
        @StringRes public static final int Keypad = 0x7f090142;
        @StringRes public static final int Korean = 0x7f09033e;
        @StringRes public static final int Lab = 0x7f09033f;
        @StringRes public static final int Language = 0x7f090143;
        @StringRes public static final int Later = 0x7f090144;
        @StringRes public static final int Latvian = 0x7f090340;
        @StringRes public static final int Leave = 0x7f090145;
        @StringRes public static final int Leave_group = 0x7f090146;
        @StringRes public static final int Leave_group_confirm = 0x7f090147;
        @StringRes public static final int Left_room = 0x7f090148;
        @StringRes public static final int Legal = 0x7f090149;
        @StringRes public static final int Lithuanian = 0x7f090341;
        @StringRes public static final int Load_failed_description = 0x7f09014a;
        @StringRes public static final int Loading = 0x7f09014b;
        @StringRes public static final int Loading_phone_numbers = 0x7f09014c;
        /**
         * The six numbered messages run one apart: 0x7f09014d, then 0x7f09014e, and so on up to
         * 0x7f090152. So Local_push_message1 plus 5 equals Local_push_message6. Nothing in the
         * type keeps that spacing, so choose among them by name or from an array of these fields,
         * never by adding an index to the first ID.
         */
        @StringRes public static final int Local_push_message1 = 0x7f09014d;
        @StringRes public static final int Local_push_message2 = 0x7f09014e;
        @StringRes public static final int Local_push_message3 = 0x7f09014f;
        @StringRes public static final int Local_push_message4 = 0x7f090150;
        @StringRes public static final int Local_push_message5 = 0x7f090151;
        @StringRes public static final int Local_push_message6 = 0x7f090152;
        @StringRes public static final int Log_in = 0x7f090153;
        @StringRes public static final int Log_in_failed = 0x7f090154;
        @StringRes public static final int Log_out = 0x7f090155;
        @StringRes public static final int Log_out_confirm = 0x7f090156;
        @StringRes public static final int Logging_in = 0x7f090157;
        @StringRes public static final int Logging_in_format = 0x7f090158;
        @StringRes public static final int Logging_out = 0x7f090159;
        @StringRes public static final int Login_canceled_format = 0x7f09015a;
        @StringRes public static final int Login_failed_format = 0x7f09015b;
        @StringRes public static final int Login_format = 0x7f09015c;
        @StringRes public static final int Logouted_description = 0x7f09015d;
        @StringRes public static final int Love_it_rate_a_five = 0x7f09015e;
        @StringRes public static final int Make_sure_phone_can_receive_call = 0x7f09015f;
        @StringRes public static final int Malay = 0x7f090342;
        @StringRes public static final int Male = 0x7f090160;
        @StringRes public static final int March = 0x7f090343;
        @StringRes public static final int Me = 0x7f090161;
        @StringRes public static final int Memories = 0x7f090162;
        @StringRes public static final int Menu_qr_title = 0x7f090163;
        @StringRes public static final int Message = 0x7f090164;
        @StringRes public static final int Messenger = 0x7f090344;
        @StringRes public static final int Microphone_error = 0x7f090165;
        @StringRes public static final int Microphone_error_description = 0x7f090166;
        @StringRes public static final int Microphone_occupied_description = 0x7f090167;
        @StringRes public static final int Minimize = 0x7f090168;
        @StringRes public static final int Missed = 0x7f090169;
        @StringRes public static final int Mobile_net_prompt_description = 0x7f09016a;
        @StringRes public static final int Mobile_net_prompt_for_video_call_description = 0x7f09016b;
        @StringRes public static final int Moments = 0x7f09016c;
        @StringRes public static final int Mongolian = 0x7f090345;
        /**
         * Month and Months are separate IDs, 0x7f09016d and 0x7f09016e. Choosing between them for
         * a count is left to the caller; nothing here picks one by quantity.
         */
        @StringRes public static final int Month = 0x7f09016d;
        @StringRes public static final int Months = 0x7f09016e;
        @StringRes public static final int More = 0x7f09016f;
        @StringRes public static final int Morning = 0x7f090170;
        @StringRes public static final int Mozart = 0x7f090171;
        @StringRes public static final int Multi_call_error_note = 0x7f090172;
        @StringRes public static final int Music_box = 0x7f090173;
        @StringRes public static final int My_alias_in_group = 0x7f090174;
        @StringRes public static final int Name = 0x7f090175;
        @StringRes public static final int Name_and_number = 0x7f090176;
        @StringRes public static final int Name_your_group = 0x7f090177;
        @StringRes public static final int Negative_comments = 0x7f090178;
        @StringRes public static final int Network_failed_try_again_later = 0x7f090179;
        @StringRes public static final int Network_unavailable = 0x7f09017a;
        @StringRes public static final int Network_unavailable_description = 0x7f09017b;
        @StringRes public static final int Never = 0x7f09017c;
        @StringRes public static final int New_friends = 0x7f09017d;
        @StringRes public static final int New_non_friend = 0x7f09017e;
        @StringRes public static final int New_version = 0x7f09017f;
        @StringRes public static final int Next = 0x7f090180;
        /**
         * Next_ad (0x7f090181) and Next_ads (0x7f090182) are separate entries whose names differ
         * by one letter. Swapping them compiles fine and shows the other string.
         */
        @StringRes public static final int Next_ad = 0x7f090181;
        @StringRes public static final int Next_ads = 0x7f090182;
        @StringRes public static final int Nickname = 0x7f090183;
        /**
         * Nickname_empty_note is 0x7f090346 and sits far from Nickname at 0x7f090183. Related
         * names do not get nearby numbers.
         */
        @StringRes public static final int Nickname_empty_note = 0x7f090346;
        @StringRes public static final int Night_vision = 0x7f090184;
        @StringRes public static final int Night_vision_introduce_message = 0x7f090185;
        @StringRes public static final int No = 0x7f090186;
        @StringRes public static final int No_ads = 0x7f090187;
        @StringRes public static final int No_answer = 0x7f090188;
        @StringRes public static final int No_application_found_to_handle_this_action = 0x7f090189;
        @StringRes public static final int No_call_description_format = 0x7f09018a;
        @StringRes public static final int No_contacts_friends = 0x7f09018b;
        @StringRes public static final int No_facebook_friends = 0x7f09018c;
        @StringRes public static final int No_internet_connection = 0x7f09018d;
        @StringRes public static final int No_memories = 0x7f09018e;
        @StringRes public static final int No_rcs_contacts_format = 0x7f09018f;
        @StringRes public static final int No_records_description_format = 0x7f090190;
        @StringRes public static final int No_results = 0x7f090191;
        @StringRes public static final int Norwegian = 0x7f090347;
        @StringRes public static final int Not_connected = 0x7f090192;
        @StringRes public static final int Not_connected_call = 0x7f090193;
        @StringRes public static final int Not_now = 0x7f090194;
        @StringRes public static final int Not_running = 0x7f090195;
        @StringRes public static final int Notify_friend = 0x7f090196;
        @StringRes public static final int Notify_with_text = 0x7f090197;
        @StringRes public static final int Notify_with_text_footer = 0x7f090198;
        @StringRes public static final int Notify_with_text_header = 0x7f090199;
        /**
         * OK and No are full field names as they stand. As with every other field, only the exact
         * spelling reaches the matching ID.
         */
        @StringRes public static final int OK = 0x7f09019a;
        @StringRes public static final int Offline = 0x7f09019b;
        @StringRes public static final int Old_password_incorrect = 0x7f09019c;
        @StringRes public static final int Oops_error_occurred = 0x7f09019d;
        /**
         * This name and Open_camera further down differ only in the case of one letter, and Java
         * names are case-sensitive. Open_Camera is 0x7f09019e and Open_camera is 0x7f0901a0, so
         * picking the wrong one shows different text with no compiler warning. The two are sorted
         * with uppercase before lowercase, which is why Open_Camera_app_to_fix_device_error falls
         * between them.
         */
        @StringRes public static final int Open_Camera = 0x7f09019e;
        @StringRes public static final int Open_Camera_app_to_fix_device_error = 0x7f09019f;
        @StringRes public static final int Open_camera = 0x7f0901a0;
    }
}
