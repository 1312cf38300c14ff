/*
 * Declares string constants for analytics: event names (prefix EVENT_NAME_), parameter keys
 * (prefix EVENT_PARAM_) and preset parameter values (prefix EVENT_PARAM_VALUE_). It has no methods
 * and no mutable state. Nothing here ties a key or a value to a particular event; only the
 * prefixes group them. Every field is a compile-time constant, so javac copies each string into
 * the classes that read it. After a value changes, those classes must be recompiled, or they keep
 * sending the old text.
 */
package com.zenrimex.cyvabex.analytics;

/**
 * Identifiers are used only in source, so renaming a constant does not change anything at runtime.
 * Editing the string on the right does change what callers emit. Several strings below differ from
 * their identifiers, so search emitted data by the string.
 */
public class TrackerConstants {

    /**
     * All three custom-ad strings share the prefix custom_ad_, so a filter on that prefix matches
     * this whole group and nothing else in the class.
     */
    public static final String EVENT_NAME_CUSTOM_AD_SUPPORT = "custom_ad_support";
    public static final String EVENT_NAME_CUSTOM_AD_CLICKED = "custom_ad_clicked";
    public static final String EVENT_NAME_CUSTOM_AD_CALL = "custom_ad_call";


    /**
     * The two strings differ only by a trailing s, so a prefix or contains match on next_ad also
     * catches next_ads.
     */
    public static final String EVENT_NAME_NEXT_AD = "next_ad";
    public static final String EVENT_NAME_NEXT_ADS = "next_ads";

    /**
     * The string ends in 2 and the identifier does not, so a lookup by the plain name
     * facebook_ad_load_duration finds nothing. EVENT_NAME_GOOGLE_AD_LOAD_DURATION and
     * EVENT_NAME_END_CALL_AD_DURATION follow the same pattern.
     */
    public static final String EVENT_NAME_FACEBOOK_AD_LOAD_DURATION = "facebook_ad_load_duration2";
    public static final String EVENT_NAME_FACEBOOK_AD_REQUEST = "facebook_ad_request";
    public static final String EVENT_NAME_FACEBOOK_AD_FAILED = "facebook_ad_failed";
    public static final String EVENT_NAME_FACEBOOK_AD_IMPRESSION = "facebook_ad_impression";
    public static final String EVENT_NAME_FACEBOOK_AD_CLICKED = "facebook_ad_clicked";
    public static final String EVENT_NAME_GOOGLE_AD_LOAD_DURATION = "google_ad_load_duration2";
    public static final String EVENT_NAME_GOOGLE_AD_REQUEST = "google_ad_request";
    public static final String EVENT_NAME_GOOGLE_AD_FAILED = "google_ad_failed";
    /**
     * The Google set has present where the Facebook set has impression. Code that maps one
     * network's events onto the other cannot just swap the facebook_ and google_ prefixes.
     */
    public static final String EVENT_NAME_GOOGLE_AD_PRESENT = "google_ad_present";
    public static final String EVENT_NAME_GOOGLE_AD_CLICKED = "google_ad_clicked";

    public static final String EVENT_NAME_INCORRECT_LANGUAGE_NAME = "incorrect_language_name";
    /**
     * This is a single event string. The keys cpu_abi1 and cpu_abi2 are declared separately below
     * as EVENT_PARAM_CPU_ABI1 and EVENT_PARAM_CPU_ABI2.
     */
    public static final String EVENT_NAME_CPU_ABI = "cpu_abi";
    /**
     * The country is built into the event string here. A separate key, EVENT_PARAM_COUNTRY, also
     * exists, so country data can appear in either form.
     */
    public static final String EVENT_NAME_COUNTRY_CANADA = "country_canada";
    public static final String EVENT_NAME_COUNTRY_US = "country_us";

    /**
     * The bare string share is a prefix of share_facebook_ok and the other share_ results further
     * down, so filter on the exact string, not a prefix.
     */
    public static final String EVENT_NAME_SHARE = "share";

    public static final String EVENT_NAME_THEME_AD = "theme_ad";

    /**
     * ad_load_ok begins with ad_load, the value of EVENT_NAME_AD_LOAD, so a prefix filter for
     * ad_load returns both.
     */
    public static final String EVENT_NAME_AD_LOAD_OK = "ad_load_ok";

    /**
     * All the strings in this block begin with sns_. The _OK and _CANCEL results below do not, so
     * an sns_ filter misses them.
     */
    public static final String EVENT_NAME_SNS_INVITE_MORE = "sns_invite_more";
    public static final String EVENT_NAME_SNS_INVITE_EMAIL = "sns_invite_email";
    public static final String EVENT_NAME_SNS_INVITE_MESSAGE = "sns_invite_message";
    public static final String EVENT_NAME_SNS_SHARE_MORE = "sns_share_more";
    public static final String EVENT_NAME_SNS_SHARE_EMAIL = "sns_share_email";
    public static final String EVENT_NAME_SNS_SHARE_MESSAGE = "sns_share_message";
    public static final String EVENT_NAME_SNS_SHARE_FACEBOOK = "sns_share_facebook";
    public static final String EVENT_NAME_SNS_SHARE_INSTAGRAM = "sns_share_instagram";
    public static final String EVENT_NAME_SNS_SHARE_MOMENTS = "sns_share_moments";
    public static final String EVENT_NAME_SNS_SHARE_TWITTER = "sns_share_twitter";

    public static final String EVENT_NAME_SNS_INVITE_QQ = "sns_invite_qq";
    /**
     * The QQ, WeChat and Messenger result strings drop the sns_ part. For example, the result of
     * sns_invite_qq is invite_qq_ok, not sns_invite_qq_ok.
     */
    public static final String EVENT_NAME_SNS_INVITE_QQ_OK = "invite_qq_ok";
    public static final String EVENT_NAME_SNS_INVITE_QQ_CANCEL = "invite_qq_cancel";

    public static final String EVENT_NAME_SNS_INVITE_WECHAT = "sns_invite_wechat";
    public static final String EVENT_NAME_SNS_INVITE_WECHAT_OK = "invite_wechat_ok";
    public static final String EVENT_NAME_SNS_INVITE_WECHAT_CANCEL = "invite_wechat_cancel";

    public static final String EVENT_NAME_SNS_INVITE_MESSENGER = "sns_invite_messenger";
    public static final String EVENT_NAME_SNS_INVITE_MESSENGER_OK = "invite_messenger_ok";
    public static final String EVENT_NAME_SNS_INVITE_MESSENGER_CANCEL = "invite_messenger_cancel";

    /**
     * The string is invite_qq_whatsapp: it starts with invite_qq and lacks the sns_ prefix of the
     * other invite events. Prefix grouping places it with the QQ invite results.
     */
    public static final String EVENT_NAME_SNS_INVITE_WHATSAPP = "invite_qq_whatsapp";

    public static final String EVENT_NAME_SNS_SHARE_VIDEO_FACEBOOK = "sns_share_video_facebook";

    /**
     * Share results for Facebook and Moments begin with share_. The video variant keeps video
     * after share, as in share_video_facebook_ok.
     */
    public static final String EVENT_NAME_SNS_SHARE_FACEBOOK_OK = "share_facebook_ok";
    public static final String EVENT_NAME_SNS_SHARE_FACEBOOK_CANCEL = "share_facebook_cancel";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_FACEBOOK_OK = "share_video_facebook_ok";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_FACEBOOK_CANCEL = "share_video_facebook_cancel";
    public static final String EVENT_NAME_SNS_SHARE_MOMENTS_OK = "share_moments_ok";
    public static final String EVENT_NAME_SNS_SHARE_MOMENTS_CANCEL = "share_moments_cancel";

    /**
     * Doodle share events begin with doodle_, and their results also begin with doodle_, as in
     * doodle_qq_ok. So one doodle_ prefix covers requests and results, unlike the sns_ invite
     * group.
     */
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_TWITTER = "doodle_share_twitter";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_QQ = "doodle_share_qq";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_QQ_OK = "doodle_qq_ok";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_QQ_CANCEL = "doodle_qq_cancel";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_WECHAT_OK = "doodle_wechat_ok";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_WECHAT_CANCEL = "doodle_wechat_cancel";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_MESSENGER = "doodle_share_messenger";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_MESSENGER_OK = "doodle_messenger_ok";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_MESSENGER_CANCEL = "doodle_messenger_cancel";

    /**
     * The WeChat share and local save sit apart from the other doodle lines. Declaration order has
     * no effect on the values.
     */
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_WECHAT = "doodle_share_wechat";
    public static final String EVENT_NAME_SNS_SHARE_DOODLE_SAVE_LOCAL = "doodle_save_local";

    /**
     * Start and stop are separate strings, so any duration between them must be worked out by
     * whoever pairs the two events.
     */
    public static final String EVENT_NAME_VIDEO_RECORD_START = "video_record_start";
    public static final String EVENT_NAME_VIDEO_RECORD_STOP = "video_record_stop";

    /**
     * Video share events begin with video_. The Facebook video share above uses
     * sns_share_video_facebook instead, so no single prefix covers every video share.
     */
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_MESSENGER = "video_share_messenger";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_MESSENGER_OK = "video_messenger_ok";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_MESSENGER_CANCEL = "video_messenger_cancel";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_INSTAGRAM = "video_share_instagram";
    public static final String EVENT_NAME_SNS_SHARE_VIDEO_TWITTER = "video_share_twitter";

    /**
     * my_doodle_share differs from EVENT_PARAM_VALUE_SHARE_MY_DOODLE (my_doodle) below: the first
     * is an event string, the second a parameter value.
     */
    public static final String EVENT_NAME_MY_DOODLE_PLAY = "my_doodle_play";
    public static final String EVENT_NAME_MY_DOODLE_SHARE = "my_doodle_share";

    public static final String EVENT_NAME_MY_VIDEO_PLAY = "my_video_play";

    public static final String EVENT_NAME_DOODLE_DRAW = "doodle_draw";
    /**
     * The string ends in _open although the identifier does not. The offline variant below does
     * the same.
     */
    public static final String EVENT_NAME_DOODLE_SHARE = "doodle_share_open";
    public static final String EVENT_NAME_DOODLE_START_CALL = "doodle_start_call";
    public static final String EVENT_NAME_DOODLE_SELECT_STICKER = "doodle_select_sticker";
    /**
     * Only the event string is declared here. The duration figure would go under a key such as
     * EVENT_PARAM_DURATION.
     */
    public static final String EVENT_NAME_DOODLE_OFFLINE_DRAW_DURATION = "doodle_offline_draw_duration";
    public static final String EVENT_NAME_DOODLE_OFFLINE_SHARE = "doodle_offline_share_open";

    /**
     * The ringtone_ and theme_ strings have no shared prefix with the me_ringtone and me_theme
     * strings further down.
     */
    public static final String EVENT_NAME_RINGTONE_SET_FINISHED = "ringtone_set_finished";
    public static final String EVENT_NAME_THEME_SET_FINISHED = "theme_set_finished";
    public static final String EVENT_NAME_THEME_CHANGED = "theme_changed";

    public static final String EVENT_NAME_IMAGE_SHARE_CHANGE = "image_share_change";

    public static final String EVENT_NAME_ME_SETTINGS = "me_settings";

    public static final String EVENT_NAME_JUSWORLD_SHOW = "jusworld_show";
    /**
     * The identifier says VIP but the string is me_plus, which matches the plus_ strings below.
     */
    public static final String EVENT_NAME_ME_VIP = "me_plus";

    public static final String EVENT_NAME_JUSPOINTS_CHECK_IN = "juspoints_check_in";

    public static final String EVENT_NAME_ME_JUSPOINTS = "me_juspoints";

    /**
     * Purchase-flow strings all begin with plus_, including the failure events that follow.
     */
    public static final String EVENT_NAME_PLUS_SHOW = "plus_show";
    public static final String EVENT_NAME_PLUS_PURCHASE_BUTTON_CLICKED = "plus_purchase_button_clicked";

    public static final String EVENT_NAME_PLUS_PURCHASE_OK = "plus_purchase_ok";
    public static final String EVENT_NAME_PLUS_QUERY_FAILED = "plus_query_failed";
    /**
     * plus_iabhelper_start_failed is the only string in the plus_ group naming a component; its
     * text appears here only.
     */
    public static final String EVENT_NAME_PLUS_IABHELPER_START_FAILED = "plus_iabhelper_start_failed";

    public static final String EVENT_NAME_PLUS_VERIFY_PAYLOAD_FAILED = "plus_verify_payload_failed";
    public static final String EVENT_NAME_PLUS_GET_PLUS_FAILED = "plus_get_plus_failed";

    /**
     * The me_ strings are spread over several blocks of this class, down to me_ringtone, so
     * reading one block does not show the whole group.
     */
    public static final String EVENT_NAME_ME_GENERAL = "me_general";
    public static final String EVENT_NAME_ME_ACCOUNT = "me_account";
    public static final String EVENT_NAME_ME_THEME = "me_theme";
    public static final String EVENT_NAME_ME_SOUNDS = "me_sounds";

    public static final String EVENT_NAME_ME_CALL = "me_call";
    public static final String EVENT_NAME_ME_CONTACTS = "me_contacts";
    public static final String EVENT_NAME_ME_MESSAGE_BOX = "me_message_box";
    public static final String EVENT_NAME_ME_UPDATE_NOW = "me_update_now";
    public static final String EVENT_NAME_ME_MY_VIDEO = "me_my_video";
    public static final String EVENT_NAME_ME_MY_DOODLE = "me_my_doodle";
    public static final String EVENT_NAME_ME_ABOUT_HELP = "me_about_help";
    public static final String EVENT_NAME_ME_FEEDBACK = "me_feedback";

    /**
     * This is a purchase string under jusworld_. The plus_ purchase strings are separate.
     */
    public static final String EVENT_NAME_JUSWORLD_PURCHASE_RINGTONE = "jusworld_purchase_ringtone";

    public static final String EVENT_NAME_ME_SHOW = "me_show";
    /**
     * The string me_support is also the value of EVENT_PARAM_VALUE_SHARE_ME_SUPPORT. Because the
     * texts are equal, a receiver cannot tell from the string alone which of the two it got.
     */
    public static final String EVENT_NAME_ME_SUPPORT = "me_support";
    public static final String EVENT_NAME_ME_RECOLLECTION = "me_recollection";
    public static final String EVENT_NAME_ME_RINGTONE = "me_ringtone";

    /**
     * The bare string call is a prefix of every call_ string. A prefix filter on call matches
     * dozens of entries, so exact matching is needed to isolate it.
     */
    public static final String EVENT_NAME_CALL = "call";
    public static final String EVENT_NAME_CALL_ALERTED = "call_alerted";
    public static final String EVENT_NAME_CALL_CONNECTING = "call_connecting";
    public static final String EVENT_NAME_CALL_TALKING = "call_talking";

    /**
     * The scroll and URI events are kept separate from EVENT_PARAM_URI (uri), which is a key and
     * not an event.
     */
    public static final String EVENT_NAME_CALL_SCROLL = "call_scroll";
    public static final String EVENT_NAME_CALL_URI = "call_uri";

    /**
     * Both video and audio have an _error string here, and the audio one is followed by a set of
     * _failed strings below. Each is a distinct event.
     */
    public static final String EVENT_NAME_CALL_VOICE = "call_voice";
    public static final String EVENT_NAME_CALL_VIDEO_ERROR = "call_video_error";
    public static final String EVENT_NAME_CALL_AUDIO_ERROR = "call_audio_error";

    public static final String EVENT_NAME_CALL_DECLINE = "call_decline";
    public static final String EVENT_NAME_CALL_ANSWER = "call_answer";
    public static final String EVENT_NAME_CALL_CAMERA_SWITCH = "call_camera_switch";
    public static final String EVENT_NAME_CALL_CAMERA_OFF = "call_camera_off";
    public static final String EVENT_NAME_CALL_AIRPLAY_CONN = "call_airplay_conn";

    public static final String EVENT_NAME_CALL_ADD_CALL = "call_add_call";
    public static final String EVENT_NAME_CALL_ASSIST_OPEN = "call_assist_open";
    public static final String EVENT_NAME_CALL_ASSIST_CALL = "call_assist_call";
    public static final String EVENT_NAME_CALL_ASSIST_OPERATION = "call_assist_operation";

    /**
     * Each audio failure stage has its own string, so stages can be counted separately. The shared
     * call_audio_ prefix also lets them be grouped.
     */
    public static final String EVENT_NAME_CALL_AUDIO_FAILED = "call_audio_failed";
    public static final String EVENT_NAME_CALL_AUDIO_RESTART_FAILED = "call_audio_restart_failed";
    public static final String EVENT_NAME_CALL_AUDIO_START_FAILED = "call_audio_start_failed";
    public static final String EVENT_NAME_CALL_AUDIO_SYNC_START_FAILED = "call_audio_sync_start_failed";
    public static final String EVENT_NAME_CALL_AUDIO_REOPEN_FAILED = "call_audio_reopen_failed";
    public static final String EVENT_NAME_CALL_VIDEO_CAPTURE_START_FAILED = "call_video_capture_start_failed";

    /**
     * Incoming, outgoing, termed, disconnected, failed and server error are separate strings.
     * Nothing in this class orders them or limits which may follow which.
     */
    public static final String EVENT_NAME_CALL_INCOMING = "call_incoming";
    public static final String EVENT_NAME_CALL_OUTGOING = "call_outgoing";
    public static final String EVENT_NAME_CALL_TERMED = "call_termed";
    public static final String EVENT_NAME_CALL_DISCONNECTED = "call_disconnected";
    public static final String EVENT_NAME_CALL_FAILED = "call_failed";
    public static final String EVENT_NAME_CALL_SERVER_ERROR = "call_server_error";

    /**
     * friend_count sits among call strings but has no call_ prefix, so call_ filters skip it.
     */
    public static final String EVENT_NAME_CALL_FROM = "call_from";
    public static final String EVENT_NAME_FRIEND_COUNT = "friend_count";
    /**
     * call_incoming_duplicate begins with call_incoming, so a prefix filter on the latter also
     * returns duplicate and show events.
     */
    public static final String EVENT_NAME_CALL_INCOMING_DUPLICATE = "call_incoming_duplicate";
    public static final String EVENT_NAME_CALL_TO_INCOMING = "call_to_incoming";
    public static final String EVENT_NAME_CALL_INCOMING_SHOW = "call_incoming_show";

    public static final String EVENT_NAME_CALL_ALERTED_RING = "call_alerted_ring";

    /**
     * These strings all start with call_ and differ only in the last word, so each must be
     * compared whole.
     */
    public static final String EVENT_NAME_CALL_ALWAYS_CONNECTING = "call_always_connecting";
    public static final String EVENT_NAME_CALL_CONTACTS = "call_contacts";
    public static final String EVENT_NAME_CALL_REGULAR = "call_regular";
    public static final String EVENT_NAME_CALL_REDIAL = "call_redial";
    public static final String EVENT_NAME_CALL_AD = "call_ad";
    public static final String EVENT_NAME_CALL_MESSAGE = "call_message";
    public static final String EVENT_NAME_CALL_MUTE = "call_mute";

    /**
     * The auto and manual close strings are the same except for the first word; neither starts
     * with call_.
     */
    public static final String EVENT_NAME_AUTO_CLOSE_AD = "auto_close_ad";
    public static final String EVENT_NAME_MANUAL_CLOSE_AD = "manual_close_ad";
    public static final String EVENT_NAME_CALL_SHOW = "call_show";

    /**
     * call_conference_from begins with call_conference, so prefix matches return both.
     */
    public static final String EVENT_NAME_CALL_CONFERENCE = "call_conference";
    public static final String EVENT_NAME_CALL_CONFERENCE_FROM = "call_conference_from";

    public static final String EVENT_NAME_JUSWORLD_MY_DOODLE = "jusworld_my_doodle";
    public static final String EVENT_NAME_JUSWORLD_MY_VIDEO = "jusworld_my_video";
    public static final String EVENT_NAME_JUSWORLD_MESSAGE_BOX = "jusworld_message_box";
    public static final String EVENT_NAME_JUSWORLD_SETTINGS = "jusworld_settings";

    /**
     * audio_error_dialog does not start with call_, unlike EVENT_NAME_CALL_AUDIO_ERROR.
     */
    public static final String EVENT_NAME_AUDIO_ERROR_DIALOG = "audio_error_dialog";

    public static final String EVENT_NAME_CALL_ADD_FRIEND_CANCELED = "call_add_friend_canceled";
    public static final String EVENT_NAME_CALL_ADD_FRIEND_OK = "call_add_friend_ok";

    /**
     * The string mixes lower case with a capital A in endAd, and string comparison is
     * case-sensitive, so end_ad or endad will not match.
     */
    public static final String EVENT_NAME_TERM_WHEN_LOADING_CALL_END_AD = "term_when_loading_call_endAd";
    /**
     * support_ad, custom_ad_support and me_support are three distinct strings.
     */
    public static final String EVENT_NAME_SUPPORT_AD = "support_ad";
    /**
     * ad_load is also the prefix of ad_load_ok above.
     */
    public static final String EVENT_NAME_AD_LOAD = "ad_load";

    /**
     * image_share_received and image_share_change also begin with image_share_, so all four sit
     * under that prefix.
     */
    public static final String EVENT_NAME_IMAGE_SHARE_START = "image_share_start";
    public static final String EVENT_NAME_IMAGE_SHARE_DOODLE_DRAW = "image_share_doodle_draw";

    public static final String EVENT_NAME_IMAGE_SHARE_RECEIVED = "image_share_received";

    /**
     * The string ends in _show, and the state variant below ends in _state, so the two differ
     * after intelligent_assistant_.
     */
    public static final String EVENT_NAME_INTELLIGENT_ASSISTANT = "intelligent_assistant_show";
    public static final String EVENT_NAME_INTELLIGENT_ASSISTANT_STATE = "intelligent_assistant_state";

    /**
     * game_play is a prefix of the Christmas and Turkey variants.
     */
    public static final String EVENT_NAME_GAME_PLAY = "game_play";
    public static final String EVENT_NAME_GAME_PLAY_CHRISTMAS = "game_play_christmas";

    public static final String EVENT_NAME_GAME_PLAY_TURKEY = "game_play_turkey";
    public static final String EVENT_NAME_FEATURE_SUGGESTION_USED = "feature_suggestion_used";
    public static final String EVENT_NAME_FEATURE_GAME_USED = "feature_game_used";
    public static final String EVENT_NAME_FEATURE_MAIN_USED = "feature_main_used";

    /**
     * The target platform is part of the event string, not a parameter.
     */
    public static final String EVENT_NAME_GAME_SHARE_RANK_TO_FACEBOOK = "game_share_rank_to_facebook";
    public static final String EVENT_NAME_GAME_SHARE_RANK_TO_MOMENTS = "game_share_rank_to_moments";
    /**
     * Only the bare event string invite is declared here. The preset values that follow are
     * strings of their own, and nothing in the class fixes which key carries them.
     */
    public static final String EVENT_NAME_INVITE = "invite";
    public static final String EVENT_PARAM_VALUE_INVITE_CALL_NOT_CYVABEX_NOTIFY = "call_not_cyvabex_notify";
    public static final String EVENT_PARAM_VALUE_INVITE_CONFERENCE_INVITE_ITEM = "conference_invite_item";
    /**
     * The string reads noregistered, not nonregistered as in the identifier. Callers should use
     * the constant, and anyone searching data should use the string as written.
     */
    public static final String EVENT_PARAM_VALUE_INVITE_DIALPAD_NONREGISTERED_NUMBER_VOICE = "dialpad_noregistered_number_voice";
    public static final String EVENT_PARAM_VALUE_INVITE_DIALPAD_NONREGISTERED_NUMBER_VIDEO = "dialpad_noregistered_number_video";
    public static final String EVENT_PARAM_VALUE_INVITE_CALL_VIDEO_OFFLINE_NOTIFY = "call_video_offline_notify";
    public static final String EVENT_PARAM_VALUE_INVITE_CALL_VOICE_OFFLINE_NOTIFY = "call_voice_offline_notify";
    public static final String EVENT_PARAM_VALUE_INVITE_FACEBOOK_INVITE_ITEM = "facebook_invite_item";
    public static final String EVENT_PARAM_VALUE_INVITE_CONTACTS_INVITE_ITEM = "contacts_invite_item";
    public static final String EVENT_PARAM_VALUE_INVITE_FRIENDS_MENU = "friends_menu";
    public static final String EVENT_PARAM_VALUE_INVITE_DIALPAD_NONREGISTERED_NUMBER_ITEM = "dialpad_noregistered_number_item";

    /**
     * The button values end in _button and the list values in _item, so the same source can appear
     * twice with different suffixes.
     */
    public static final String EVENT_PARAM_VALUE_INVITE_ADD_BY_PHONE_NUMBER_ITEM = "add_by_phone_number_item";
    public static final String EVENT_PARAM_VALUE_INVITE_ADD_FRIENDS_ITEM = "add_friends_item";
    public static final String EVENT_PARAM_VALUE_INVITE_CONTACTS_INFO_INVITE = "contacts_info_invite";
    public static final String EVENT_PARAM_VALUE_INVITE_FIRST_LOGIN_INVITE = "first_login_invite";
    public static final String EVENT_PARAM_VALUE_INVITE_ADD_BY_PHONE_NUMBER_BUTTON = "add_by_phone_number_button";
    public static final String EVENT_PARAM_VALUE_INVITE_DIALPAD_NONREGISTERED_NUMBER_BUTTON = "dialpad_noregistered_number_button";
    public static final String EVENT_PARAM_VALUE_INVITE_FACEBOOK_INVITE_BUTTON = "facebook_invite_button";
    public static final String EVENT_PARAM_VALUE_INVITE_CONTACTS_INVITE_BUTTON = "contacts_invite_button";
    /**
     * invite_scenario and invite are separate event strings.
     */
    public static final String EVENT_NAME_INVITE_SCENARIO = "invite_scenario";
    /**
     * rate_from_dialog and rate_from_settings both begin with rate_from_.
     */
    public static final String EVENT_NAME_RATE_US = "rate_us";
    public static final String EVENT_NAME_RATE_FROM_DIALOG = "rate_from_dialog";
    public static final String EVENT_NAME_RATE_FROM_SETTINGS = "rate_from_settings";
    public static final String EVENT_NAME_RATE_LATER = "rate_later";
    public static final String EVENT_NAME_RATE_NEGATIVE_COMMENTS = "rate_negative_comments";
    public static final String EVENT_NAME_RATE_SHOW = "rate_show";
    /**
     * The pass and in-app notification strings each have an arrived and a presented form, four
     * strings in all.
     */
    public static final String EVENT_NAME_FACEBOOK_PASS_NOTIFICATION_PRESENTED = "facebook_pass_notification_presented";

    public static final String EVENT_NAME_FACEBOOK_PASS_NOTIFICATION_ARRIVED = "facebook_pass_notification_arrived";

    public static final String EVENT_NAME_FACEBOOK_INAPP_NOTIFICATION_PRESENTED = "facebook_inapp_notification_presented";

    public static final String EVENT_NAME_FACEBOOK_INAPP_NOTIFICATION_ARRIVED = "facebook_inapp_notification_arrived";
    /**
     * This value is rate_dialog, while EVENT_NAME_RATE_FROM_DIALOG is rate_from_dialog, so the two
     * cannot be used interchangeably.
     */
    public static final String EVENT_PARAM_VALUE_FROM_DIALOG = "rate_dialog";

    public static final String EVENT_NAME_FACEBOOK_NOTIFICATION_OPEN = "facebook_notification_open";

    /**
     * facebook_ad_load is a prefix of facebook_ad_load_duration2. The same holds for
     * google_ad_load below.
     */
    public static final String EVENT_NAME_FACEBOOK_AD_LOAD = "facebook_ad_load";
    /**
     * Equal to the string of EVENT_NAME_ME_SUPPORT. Both literals are the same interned String
     * instance, so == between them returns true.
     */
    public static final String EVENT_PARAM_VALUE_SHARE_ME_SUPPORT = "me_support";
    public static final String EVENT_PARAM_VALUE_SHARE_ME_MENU = "me_menu";
    public static final String EVENT_NAME_GOOGLE_AD_LOAD = "google_ad_load";

    /**
     * Friend-finding strings begin with friend_ and mostly end in _clicked or _show.
     */
    public static final String EVENT_NAME_FRIEND_FIND_FACEBOOK_CONTACTS_CLICKED = "friend_find_facebook_contacts_clicked";

    public static final String EVENT_NAME_FRIEND_FIND_FACEBOOK_CONTACTS_SHOW = "friend_find_facebook_contacts_show";

    public static final String EVENT_NAME_FRIEND_FIND_CONTACTS_CLICKED = "friend_find_contacts_clicked";
    public static final String EVENT_NAME_FRIEND_FIND_CONTACTS_SHOW = "friend_find_contacts_show";
    public static final String EVENT_NAME_FRIEND_ADD_FRIEND_RESULT = "friend_add_friend_result";
    public static final String EVENT_NAME_FRIEND_ADD_FRIEND_SHOW = "friend_add_friend_show";
    public static final String EVENT_NAME_FRIEND_SEARCH_PHONE_CLICKED = "friend_search_phone_clicked";
    /**
     * These share values cover doodle, video and voice sources. my_doodle is a prefix of
     * my_doodle_offline.
     */
    public static final String EVENT_PARAM_VALUE_SHARE_MY_DOODLE = "my_doodle";
    public static final String EVENT_PARAM_VALUE_SHARE_MY_DOODLE_OFFLINE = "my_doodle_offline";
    public static final String EVENT_PARAM_VALUE_SHARE_VIDEO_DOODLE = "video_doodle";
    public static final String EVENT_PARAM_VALUE_SHARE_VIDEO_GAME = "video_game";
    public static final String EVENT_PARAM_VALUE_SHARE_VOICE_DOODLE = "voice_doodle";
    public static final String EVENT_PARAM_VALUE_SHARE_VOICE_GAME = "voice_game";

    public static final String EVENT_NAME_FRIEND_SEARCH_PHONE_SHOW = "friend_search_phone_show";

    public static final String EVENT_NAME_FRIEND_SCAN_QR_CODE_CLICKED = "friend_scan_qr_code_clicked";
    public static final String EVENT_NAME_FRIEND_FIND_CONTACTS_AUTHORIZE_ACTION = "friend_find_contacts_authorize_action";
    public static final String EVENT_NAME_FRIEND_FRAGMENT_ADD_FRIENDS_CLICKED = "friend_fragment_add_friends_clicked";

    /**
     * From here on most entries are keys rather than event names.
     */
    public static final String EVENT_PARAM_COUNTRY = "country";

    /**
     * Same string as EVENT_PARAM_AD_LOAD_DURATION, so both constants write to one key.
     */
    public static final String EVENT_PARAM_DURATION = "duration";

    public static final String EVENT_PARAM_COUNT = "count";

    public static final String EVENT_PARAM_TYPE = "type";
    public static final String EVENT_PARAM_FROM = "from";
    public static final String EVENT_PARAM_CALL_SCENARIO = "call_scenario";
    /**
     * Two keys, one per CPU ABI slot. The class does not give any value for them.
     */
    public static final String EVENT_PARAM_CPU_ABI1 = "cpu_abi1";
    public static final String EVENT_PARAM_CPU_ABI2 = "cpu_abi2";

    /**
     * A value string, unlike the keys around it.
     */
    public static final String EVENT_PARAM_VALUE_FROM_SUPPORT_US = "support_us";

    /**
     * The identifier has AD_ but the string is just failed_reason.
     */
    public static final String EVENT_PARAM_AD_FAILED_REASON = "failed_reason";

    /**
     * Equal to EVENT_PARAM_DURATION, so both constants refer to the same key name.
     */
    public static final String EVENT_PARAM_AD_LOAD_DURATION = "duration";

    /**
     * Call keys all start with call_, just like call event strings. Telling a key from an event by
     * its string alone is therefore not possible.
     */
    public static final String EVENT_PARAM_CALL_ALERT_TYPE = "call_alert_type";

    /**
     * error_message and error_code are separate keys from the bare error below.
     */
    public static final String EVENT_PARAM_ERROR_MESSAGE = "error_message";
    public static final String EVENT_PARAM_CALL_DIRECTION = "call_direction";
    public static final String EVENT_PARAM_CALL_VIDEO_TYPE = "call_video_type";
    public static final String EVENT_PARAM_CALL_SELF_TYPE = "call_self_type";
    public static final String EVENT_PARAM_CALL_CONNECTING_DURATION = "call_connecting_duration";

    /**
     * error_code and state_code end in _code; error and state below are shorter keys of their own.
     */
    public static final String EVENT_PARAM_ERROR_CODE = "error_code";
    public static final String EVENT_PARAM_STATE_CODE = "state_code";

    /**
     * info is the shortest key here and has no prefix.
     */
    public static final String EVENT_PARAM_ERROR = "error";
    public static final String EVENT_PARAM_STATE = "state";
    public static final String EVENT_PARAM_INFO = "info";

    /**
     * Launch and main both have gesture and auto variants, four strings that differ in their first
     * and second words.
     */
    public static final String EVENT_NAME_LAUNCH_GESTURE_AD = "launch_gesture_ad";
    public static final String EVENT_NAME_LAUNCH_AUTO_AD = "launch_auto_ad";
    public static final String EVENT_NAME_MAIN_GESTURE_AD = "main_gesture_ad";
    public static final String EVENT_NAME_MAIN_AUTO_AD = "main_auto_ad";

    /**
     * These strings concern the call-end ad. EVENT_NAME_TERM_WHEN_LOADING_CALL_END_AD uses a
     * different spelling of that phrase.
     */
    public static final String EVENT_NAME_RESET_CALL_END_AD = "reset_call_end_ad";
    public static final String EVENT_NAME_USE_EXIST_CALL_END_AD = "use_exist_call_end_ad";
    public static final String EVENT_NAME_SHOW_LOADED_NEVER_SHOWN_AD = "show_loaded_never_shown_ad";
    /**
     * Ends in 2, like the other _duration2 strings.
     */
    public static final String EVENT_NAME_END_CALL_AD_DURATION = "end_call_ad_duration2";

    /**
     * transnational_call does not start with call_, so call_ filters skip it.
     */
    public static final String EVENT_NAME_TRANSNATIONAL_CALL = "transnational_call";

    /**
     * Id is the only string here with a capital first letter. Case-sensitive lookups for id will
     * not find it.
     */
    public static final String EVENT_PARAM_ID = "Id";

    /**
     * status is separate from the state and state_code keys.
     */
    public static final String EVENT_PARAM_STATUS = "status";

    /**
     * uri and action are short keys, distinct from the call_uri event string.
     */
    public static final String EVENT_PARAM_URI = "uri";
    public static final String EVENT_PARAM_ACTION = "action";

    /**
     * The daily item strings share the prefix daily_item_; the open and load events differ only
     * after that.
     */
    public static final String EVENT_NAME_DAILY_OPENED = "daily_opened";
    public static final String EVENT_NAME_DAILY_ITEM_OPENED = "daily_item_opened";
    public static final String EVENT_NAME_DAILY_ITEM_LOADED_FROM_NOTIFICATION = "daily_item_loaded_from_notification";
    public static final String EVENT_NAME_DAILY_ITEM_LOADED_FROM_APP = "daily_item_loaded_from_app";
    /**
     * The identifier says SELECTED_SHARED, but the string is daily_news_shared.
     */
    public static final String EVENT_NAME_DAILY_SELECTED_SHARED = "daily_news_shared";
    /**
     * The friend_guide_ strings differ from the friend_find_ strings above, so filters for each
     * need their own prefix.
     */
    public static final String EVENT_NAME_FRIEND_GUIDE_IMPORT_ALL = "friend_guide_import_all";
    public static final String EVENT_NAME_FRIEND_GUIDE_SKIP = "friend_guide_skip";
    public static final String EVENT_NAME_FRIEND_GUIDE_SHOW = "friend_guide_show";

}
