package com.cmcc.fun;
import android.support.annotation.DrawableRes;

/**
 * Every field is static final int with a literal initializer, so each one is a compile-time
 * constant. That lets these fields appear in switch case labels and annotation arguments, where a
 * non-constant field would not compile. It also means the compiler copies the number into every
 * class that reads it. If a value here changes, those classes must be recompiled, or they keep
 * using the old number.
 */
public final class R2 {
  /**
   * The lowercase nested class lets callers write R2.drawable.name. Fields are listed by name, and
   * the values mostly rise along that order. They are not one unbroken run, though, so one ID
   * should not be derived from another by adding an offset.
   */
  public static final class drawable {
    @DrawableRes
    public static final int ic_audio_animation_right_1 = 0x7f020165;

    @DrawableRes
    public static final int ic_audio_animation_right_2 = 0x7f020166;

    @DrawableRes
    public static final int ic_audio_animation_right_3 = 0x7f020167;

    @DrawableRes
    public static final int ic_btn_jialiao_nor = 0x7f020168;

    @DrawableRes
    public static final int ic_btn_jialiao_pre = 0x7f020169;

    @DrawableRes
    public static final int ic_btn_jiaqu_nor = 0x7f02016a;

    @DrawableRes
    public static final int ic_btn_jiaqu_pre = 0x7f02016b;

    @DrawableRes
    public static final int ic_btn_kankan_nor = 0x7f02016c;

    @DrawableRes
    public static final int ic_btn_kankan_pre = 0x7f02016d;

    @DrawableRes
    public static final int ic_btn_photo_nor = 0x7f02016e;

    @DrawableRes
    public static final int ic_btn_photo_pre = 0x7f02016f;

    @DrawableRes
    public static final int ic_btn_shot_nor = 0x7f020170;

    @DrawableRes
    public static final int ic_btn_shot_pre = 0x7f020171;

    @DrawableRes
    public static final int ic_btn_wojia_nor = 0x7f020172;

    @DrawableRes
    public static final int ic_btn_wojia_pre = 0x7f020173;

    @DrawableRes
    public static final int ic_call_add_members = 0x7f020174;

    @DrawableRes
    public static final int ic_call_ignore = 0x7f020175;

    @DrawableRes
    public static final int ic_call_log_empty = 0x7f020176;

    @DrawableRes
    public static final int ic_call_missed_white = 0x7f020177;

    @DrawableRes
    public static final int ic_camera_enhance = 0x7f020178;

    @DrawableRes
    public static final int ic_cancel_record_background = 0x7f020179;

    @DrawableRes
    public static final int ic_cancel_record_status = 0x7f02017a;

    @DrawableRes
    public static final int ic_chat_content_nor = 0x7f02017b;

    @DrawableRes
    public static final int ic_chat_content_pre = 0x7f02017c;

    @DrawableRes
    public static final int ic_chat_from_bg_normal = 0x7f02017d;

    @DrawableRes
    public static final int ic_chat_to_bg_normal = 0x7f02017e;

    @DrawableRes
    public static final int ic_close_white = 0x7f02017f;

    /**
     * Fields are sorted as text, so ic_countdown_10 falls between _1 and _2. Here _1 is
     * 0x7f020180, _10 is 0x7f020181 and _2 is 0x7f020182. Computing frame n as ic_countdown_1 + (n
     * - 1) gives _10 when n is 2. Pick frames by name instead, for example from an array that
     * lists these constants in the wanted order.
     */
    @DrawableRes
    public static final int ic_countdown_1 = 0x7f020180;

    @DrawableRes
    public static final int ic_countdown_10 = 0x7f020181;

    @DrawableRes
    public static final int ic_countdown_2 = 0x7f020182;

    @DrawableRes
    public static final int ic_countdown_3 = 0x7f020183;

    @DrawableRes
    public static final int ic_countdown_4 = 0x7f020184;

    @DrawableRes
    public static final int ic_countdown_5 = 0x7f020185;

    @DrawableRes
    public static final int ic_countdown_6 = 0x7f020186;

    @DrawableRes
    public static final int ic_countdown_7 = 0x7f020187;

    @DrawableRes
    public static final int ic_countdown_8 = 0x7f020188;

    @DrawableRes
    public static final int ic_countdown_9 = 0x7f020189;

    @DrawableRes
    public static final int ic_drive_mode_thumb = 0x7f02018a;

    @DrawableRes
    public static final int ic_family_circle = 0x7f02018b;

    @DrawableRes
    public static final int ic_family_member = 0x7f02018c;

    @DrawableRes
    public static final int ic_friends_add = 0x7f02018d;

    @DrawableRes
    public static final int ic_group_detail = 0x7f02018e;

    @DrawableRes
    public static final int ic_groups_add = 0x7f02018f;

    @DrawableRes
    public static final int ic_groups_add_fab = 0x7f020190;

    @DrawableRes
    public static final int ic_im_arrow_right = 0x7f020191;

    @DrawableRes
    public static final int ic_im_failed = 0x7f020192;

    @DrawableRes
    public static final int ic_im_sending = 0x7f020193;

    @DrawableRes
    public static final int ic_label_moves = 0x7f020194;

    @DrawableRes
    public static final int ic_launch_background = 0x7f020195;

    @DrawableRes
    public static final int ic_launch_icon = 0x7f020196;

    @DrawableRes
    public static final int ic_logo = 0x7f020197;

    @DrawableRes
    public static final int ic_me_feedback = 0x7f020198;

    @DrawableRes
    public static final int ic_message_camera = 0x7f020199;

    /**
     * The density is part of the resource name here. That makes ic_message_camera, _xhdpi and
     * _xxhdpi three separate drawables with three IDs: 0x7f020199, 0x7f02019a and 0x7f02019b. The
     * platform picks by density only through folder qualifiers, not through names. A caller that
     * wants the denser image has to choose among these constants itself.
     */
    @DrawableRes
    public static final int ic_message_camera_xhdpi = 0x7f02019a;

    @DrawableRes
    public static final int ic_message_camera_xxhdpi = 0x7f02019b;

    @DrawableRes
    public static final int ic_msg_state_fail_resend = 0x7f02019c;

    @DrawableRes
    public static final int ic_new_friend = 0x7f02019d;

    @DrawableRes
    public static final int ic_notify_icon = 0x7f02019e;

    @DrawableRes
    public static final int ic_notify_icon_white = 0x7f02019f;

    @DrawableRes
    public static final int ic_password_hide = 0x7f0201a0;

    @DrawableRes
    public static final int ic_password_show = 0x7f0201a1;

    @DrawableRes
    public static final int ic_password_state = 0x7f0201a2;

    @DrawableRes
    public static final int ic_place_holder = 0x7f0201a3;

    @DrawableRes
    public static final int ic_play = 0x7f0201a4;

    @DrawableRes
    public static final int ic_play_pause = 0x7f0201a5;

    @DrawableRes
    public static final int ic_play_start = 0x7f0201a6;

    @DrawableRes
    public static final int ic_record_background = 0x7f0201a7;

    @DrawableRes
    public static final int ic_record_too_short = 0x7f0201a8;

    @DrawableRes
    public static final int ic_repeat_black_24dp = 0x7f0201a9;

    @DrawableRes
    public static final int ic_settings_new = 0x7f0201aa;

    @DrawableRes
    public static final int ic_stop = 0x7f0201ab;

    @DrawableRes
    public static final int ic_video_nor = 0x7f0201ac;

    @DrawableRes
    public static final int ic_view_module = 0x7f0201ad;

    @DrawableRes
    public static final int ic_voice = 0x7f0201ae;

    /**
     * The voice frames stop at 4, so ic_voice_left1 to left4 are consecutive (0x7f0201af to
     * 0x7f0201b2), and so are right1 to right4 (0x7f0201b3 to 0x7f0201b6). A frame named with two
     * digits would sort between 1 and 2, as ic_countdown_10 does. Indexing by offset is therefore
     * fragile.
     */
    @DrawableRes
    public static final int ic_voice_left1 = 0x7f0201af;

    @DrawableRes
    public static final int ic_voice_left2 = 0x7f0201b0;

    @DrawableRes
    public static final int ic_voice_left3 = 0x7f0201b1;

    @DrawableRes
    public static final int ic_voice_left4 = 0x7f0201b2;

    @DrawableRes
    public static final int ic_voice_right1 = 0x7f0201b3;

    @DrawableRes
    public static final int ic_voice_right2 = 0x7f0201b4;

    @DrawableRes
    public static final int ic_voice_right3 = 0x7f0201b5;

    @DrawableRes
    public static final int ic_voice_right4 = 0x7f0201b6;

    @DrawableRes
    public static final int im_card_msg_recv_bg = 0x7f0201b7;

    @DrawableRes
    public static final int im_info_bg = 0x7f0201b8;

    @DrawableRes
    public static final int im_text_recv_bg = 0x7f0201b9;

    @DrawableRes
    public static final int im_text_send_bg = 0x7f0201ba;

    @DrawableRes
    public static final int im_voice_recv_bg = 0x7f0201bb;

    @DrawableRes
    public static final int image_share = 0x7f0201bc;

    @DrawableRes
    public static final int image_share_close = 0x7f0201bd;

    @DrawableRes
    public static final int image_share_disabled = 0x7f0201be;

    @DrawableRes
    public static final int image_share_loading = 0x7f0201bf;

    @DrawableRes
    public static final int image_share_normal = 0x7f0201c0;

    @DrawableRes
    public static final int image_share_pick_image = 0x7f0201c1;

    @DrawableRes
    public static final int img_about = 0x7f0201c2;

    /**
     * The number words sort alphabetically as well, not in counting order. img_homepage_four is
     * 0x7f0201c3, one is 0x7f0201c4, three is 0x7f0201c5 and two is 0x7f0201c6. The img_mask_*_nor
     * group below follows the same pattern: one, three, two. Code that walks these by adding to
     * the first value gets them out of order.
     */
    @DrawableRes
    public static final int img_homepage_four = 0x7f0201c3;

    @DrawableRes
    public static final int img_homepage_one = 0x7f0201c4;

    @DrawableRes
    public static final int img_homepage_three = 0x7f0201c5;

    @DrawableRes
    public static final int img_homepage_two = 0x7f0201c6;

    @DrawableRes
    public static final int img_mask_one_nor = 0x7f0201c7;

    @DrawableRes
    public static final int img_mask_three_nor = 0x7f0201c8;

    @DrawableRes
    public static final int img_mask_two_nor = 0x7f0201c9;

    @DrawableRes
    public static final int img_start_bg = 0x7f0201ca;

    @DrawableRes
    public static final int indicator_selected = 0x7f0201cb;

    @DrawableRes
    public static final int indicator_unselected = 0x7f0201cc;

    @DrawableRes
    public static final int info = 0x7f0201cd;

    @DrawableRes
    public static final int item_grid_viewpager_bound = 0x7f0201ce;

    @DrawableRes
    public static final int item_msg_card_sendbg = 0x7f0201cf;

    @DrawableRes
    public static final int join_mutil_call_selector = 0x7f0201d0;

    @DrawableRes
    public static final int keypad_delete = 0x7f0201d1;

    @DrawableRes
    public static final int label_plus = 0x7f0201d2;

    @DrawableRes
    public static final int launcher_ad = 0x7f0201d3;

    @DrawableRes
    public static final int lib_arrow_back_dark_ic = 0x7f0201d4;

    @DrawableRes
    public static final int list_item_selector = 0x7f0201d5;

    @DrawableRes
    public static final int live_video_state = 0x7f0201d6;

    @DrawableRes
    public static final int login_btn_next = 0x7f0201d7;

    @DrawableRes
    public static final int login_btn_next_bg = 0x7f0201d8;

    @DrawableRes
    public static final int login_btn_next_pressed = 0x7f0201d9;

    @DrawableRes
    public static final int login_facebook = 0x7f0201da;

    @DrawableRes
    public static final int login_line_left = 0x7f0201db;

    @DrawableRes
    public static final int login_line_right = 0x7f0201dc;

    @DrawableRes
    public static final int logo_inner = 0x7f0201dd;

    @DrawableRes
    public static final int me_about_help_icon = 0x7f0201de;

    @DrawableRes
    public static final int me_account_icon = 0x7f0201df;

    @DrawableRes
    public static final int me_ad = 0x7f0201e0;

    @DrawableRes
    public static final int me_my_video_icon = 0x7f0201e1;

    @DrawableRes
    public static final int me_settings_icon = 0x7f0201e2;

    @DrawableRes
    public static final int me_update_now_icon = 0x7f0201e3;

    @DrawableRes
    public static final int me_vip = 0x7f0201e4;

    @DrawableRes
    public static final int memories_play = 0x7f0201e5;

    @DrawableRes
    public static final int message_count_shape = 0x7f0201e6;

    @DrawableRes
    public static final int my_favorite_delete = 0x7f0201e7;

    @DrawableRes
    public static final int my_favorite_edit = 0x7f0201e8;

    @DrawableRes
    public static final int my_favorite_share = 0x7f0201e9;

    @DrawableRes
    public static final int nav_facebook = 0x7f0201ea;

    @DrawableRes
    public static final int nav_free = 0x7f0201eb;

    @DrawableRes
    public static final int nav_fun = 0x7f0201ec;

    @DrawableRes
    public static final int nav_groupcall = 0x7f0201ed;

    @DrawableRes
    public static final int nav_privacy = 0x7f0201ee;

    @DrawableRes
    public static final int navigation_empty_icon = 0x7f0201ef;

    @DrawableRes
    public static final int newfriend_click = 0x7f0201f0;

    @DrawableRes
    public static final int night_vision_normal = 0x7f0201f1;

    @DrawableRes
    public static final int night_vision_selected = 0x7f0201f2;

    @DrawableRes
    public static final int night_vision_state = 0x7f0201f3;

    @DrawableRes
    public static final int no_data_item_background = 0x7f0201f4;

    @DrawableRes
    public static final int notification_action_background = 0x7f0201f5;

    @DrawableRes
    public static final int notification_bg = 0x7f0201f6;

    @DrawableRes
    public static final int notification_bg_low = 0x7f0201f7;

    @DrawableRes
    public static final int notification_bg_low_normal = 0x7f0201f8;

    @DrawableRes
    public static final int notification_bg_low_pressed = 0x7f0201f9;

    @DrawableRes
    public static final int notification_bg_normal = 0x7f0201fa;

    @DrawableRes
    public static final int notification_bg_normal_pressed = 0x7f0201fb;

    @DrawableRes
    public static final int notification_icon_background = 0x7f0201fc;

    /**
     * These two values jump to 0x7f0202a4 and 0x7f0202a5, while their neighbours sit at 0x7f0201fc
     * and 0x7f0201fd. A check that treats this class's IDs as one range from 0x7f020165 to
     * 0x7f020288 would reject both of them, since 0x7f0202a4 is past the top of that range.
     */
    @DrawableRes
    public static final int notification_template_icon_bg = 0x7f0202a4;

    @DrawableRes
    public static final int notification_template_icon_low_bg = 0x7f0202a5;

    @DrawableRes
    public static final int notification_tile_bg = 0x7f0201fd;

    @DrawableRes
    public static final int notify_panel_notification_icon_bg = 0x7f0201fe;

    @DrawableRes
    public static final int partner_regular_new_background = 0x7f0201ff;

    @DrawableRes
    public static final int photo_album_selector = 0x7f020200;

    @DrawableRes
    public static final int photo_shot_selector = 0x7f020201;

    @DrawableRes
    public static final int play = 0x7f020202;

    @DrawableRes
    public static final int plus_dialog_discount_background = 0x7f020203;

    @DrawableRes
    public static final int plus_dialog_item_background = 0x7f020204;

    @DrawableRes
    public static final int plus_no_ads_icon = 0x7f020205;

    @DrawableRes
    public static final int plus_ringtone_icon = 0x7f020206;

    @DrawableRes
    public static final int plus_theme_icon = 0x7f020207;

    @DrawableRes
    public static final int popmenu_bg = 0x7f020208;

    @DrawableRes
    public static final int preference_list_divider_material = 0x7f020209;

    /**
     * propeller_1 to propeller_6 are consecutive, from 0x7f02020a to 0x7f02020f, only because no
     * frame number has two digits. The same is true of ic_audio_animation_right_1 to _3, from
     * 0x7f020165 to 0x7f020167.
     */
    @DrawableRes
    public static final int propeller_1 = 0x7f02020a;

    @DrawableRes
    public static final int propeller_2 = 0x7f02020b;

    @DrawableRes
    public static final int propeller_3 = 0x7f02020c;

    @DrawableRes
    public static final int propeller_4 = 0x7f02020d;

    @DrawableRes
    public static final int propeller_5 = 0x7f02020e;

    @DrawableRes
    public static final int propeller_6 = 0x7f02020f;

    @DrawableRes
    public static final int qr_background = 0x7f020210;

    @DrawableRes
    public static final int recollection_item_mask = 0x7f020211;

    @DrawableRes
    public static final int record_off_disabled = 0x7f020212;

    @DrawableRes
    public static final int record_off_normal = 0x7f020213;

    @DrawableRes
    public static final int record_on = 0x7f020214;

    @DrawableRes
    public static final int record_point = 0x7f020215;

    @DrawableRes
    public static final int regular_callout = 0x7f020216;

    @DrawableRes
    public static final int replay = 0x7f020217;

    @DrawableRes
    public static final int resume = 0x7f020218;

    @DrawableRes
    public static final int round_for_text = 0x7f020219;

    @DrawableRes
    public static final int santa_blue = 0x7f02021a;

    @DrawableRes
    public static final int santa_red = 0x7f02021b;

    @DrawableRes
    public static final int scan_qr_code = 0x7f02021c;

    @DrawableRes
    public static final int search_clear = 0x7f02021d;

    @DrawableRes
    public static final int search_textfield_default = 0x7f02021e;

    @DrawableRes
    public static final int search_textfield_focused = 0x7f02021f;

    @DrawableRes
    public static final int search_textfield_selector = 0x7f020220;

    @DrawableRes
    public static final int settings_ringtone_icon = 0x7f020221;

    @DrawableRes
    public static final int settings_support_icon = 0x7f020222;

    @DrawableRes
    public static final int settings_theme_icon = 0x7f020223;

    @DrawableRes
    public static final int share_facebook = 0x7f020224;

    @DrawableRes
    public static final int share_invite_facebook = 0x7f020225;

    @DrawableRes
    public static final int share_invite_instagram = 0x7f020226;

    @DrawableRes
    public static final int share_invite_mail = 0x7f020227;

    @DrawableRes
    public static final int share_invite_message = 0x7f020228;

    @DrawableRes
    public static final int share_invite_messenger = 0x7f020229;

    @DrawableRes
    public static final int share_invite_moments = 0x7f02022a;

    @DrawableRes
    public static final int share_invite_more = 0x7f02022b;

    @DrawableRes
    public static final int share_invite_qq = 0x7f02022c;

    @DrawableRes
    public static final int share_invite_save = 0x7f02022d;

    @DrawableRes
    public static final int share_invite_twitter = 0x7f02022e;

    @DrawableRes
    public static final int share_invite_wechat = 0x7f02022f;

    @DrawableRes
    public static final int share_invite_whatsapp = 0x7f020230;

    @DrawableRes
    public static final int share_moments = 0x7f020231;

    @DrawableRes
    public static final int share_wechat = 0x7f020232;

    @DrawableRes
    public static final int sticker_armman = 0x7f020233;

    @DrawableRes
    public static final int sticker_blackman = 0x7f020234;

    @DrawableRes
    public static final int sticker_cat = 0x7f020235;

    @DrawableRes
    public static final int sticker_cry = 0x7f020236;

    @DrawableRes
    public static final int sticker_dog = 0x7f020237;

    @DrawableRes
    public static final int sticker_grassonhead = 0x7f020238;

    @DrawableRes
    public static final int sticker_greenman = 0x7f020239;

    @DrawableRes
    public static final int sticker_hearteyes = 0x7f02023a;

    @DrawableRes
    public static final int sticker_pig = 0x7f02023b;

    @DrawableRes
    public static final int sticker_purpleman = 0x7f02023c;

    @DrawableRes
    public static final int sticker_rabbit = 0x7f02023d;

    @DrawableRes
    public static final int sticker_redlips = 0x7f02023e;

    @DrawableRes
    public static final int sticker_sunglass = 0x7f02023f;

    @DrawableRes
    public static final int sticker_superman = 0x7f020240;

    @DrawableRes
    public static final int sticker_thumbnail_armman = 0x7f020241;

    @DrawableRes
    public static final int sticker_thumbnail_blackman = 0x7f020242;

    @DrawableRes
    public static final int sticker_thumbnail_cat = 0x7f020243;

    @DrawableRes
    public static final int sticker_thumbnail_cry = 0x7f020244;

    @DrawableRes
    public static final int sticker_thumbnail_dog = 0x7f020245;

    @DrawableRes
    public static final int sticker_thumbnail_grassonhead = 0x7f020246;

    @DrawableRes
    public static final int sticker_thumbnail_greenman = 0x7f020247;

    @DrawableRes
    public static final int sticker_thumbnail_hearteyes = 0x7f020248;

    @DrawableRes
    public static final int sticker_thumbnail_pig = 0x7f020249;

    @DrawableRes
    public static final int sticker_thumbnail_purpleman = 0x7f02024a;

    @DrawableRes
    public static final int sticker_thumbnail_rabbit = 0x7f02024b;

    @DrawableRes
    public static final int sticker_thumbnail_redlips = 0x7f02024c;

    @DrawableRes
    public static final int sticker_thumbnail_sunglass = 0x7f02024d;

    @DrawableRes
    public static final int sticker_thumbnail_superman = 0x7f02024e;

    @DrawableRes
    public static final int sticker_thumbnail_tongue = 0x7f02024f;

    @DrawableRes
    public static final int sticker_tongue = 0x7f020250;

    @DrawableRes
    public static final int stroke_seek_bar_preview = 0x7f020251;

    @DrawableRes
    public static final int stroke_seek_bar_progress = 0x7f020252;

    @DrawableRes
    public static final int stroke_seek_bar_thumb = 0x7f020253;

    @DrawableRes
    public static final int tab_chat = 0x7f020254;

    @DrawableRes
    public static final int tab_me = 0x7f020255;

    @DrawableRes
    public static final int tab_overflow_background = 0x7f020256;

    @DrawableRes
    public static final int tab_overflow_background_small_dot = 0x7f020257;

    @DrawableRes
    public static final int tab_partner = 0x7f020258;

    @DrawableRes
    public static final int tab_walk = 0x7f020259;

    @DrawableRes
    public static final int text_border_identification = 0x7f02025a;

    @DrawableRes
    public static final int textfield_default = 0x7f02025b;

    @DrawableRes
    public static final int textfield_focused = 0x7f02025c;

    @DrawableRes
    public static final int textfield_selector = 0x7f02025d;

    @DrawableRes
    public static final int theme_background_children_day = 0x7f02025e;

    @DrawableRes
    public static final int theme_background_christmas = 0x7f02025f;

    @DrawableRes
    public static final int theme_background_easter = 0x7f020260;

    @DrawableRes
    public static final int theme_background_father_day = 0x7f020261;

    @DrawableRes
    public static final int theme_background_father_day_for_about = 0x7f020262;

    @DrawableRes
    public static final int theme_background_fun_family = 0x7f020263;

    @DrawableRes
    public static final int theme_background_magpie_festival = 0x7f020264;

    @DrawableRes
    public static final int theme_background_mother_day = 0x7f020265;

    /**
     * Each theme_background_sample_* entry comes in three distinct resources, a plain name plus
     * _xhdpi and _xxhdpi. The children_day set is 0x7f020266, 0x7f020267 and 0x7f020268. Referring
     * to the plain name never yields one of the suffixed images.
     */
    @DrawableRes
    public static final int theme_background_sample_children_day = 0x7f020266;

    @DrawableRes
    public static final int theme_background_sample_children_day_xhdpi = 0x7f020267;

    @DrawableRes
    public static final int theme_background_sample_children_day_xxhdpi = 0x7f020268;

    @DrawableRes
    public static final int theme_background_sample_christmas = 0x7f020269;

    @DrawableRes
    public static final int theme_background_sample_christmas_xhdpi = 0x7f02026a;

    @DrawableRes
    public static final int theme_background_sample_christmas_xxhdpi = 0x7f02026b;

    @DrawableRes
    public static final int theme_background_sample_custom = 0x7f02026c;

    @DrawableRes
    public static final int theme_background_sample_custom_xhdpi = 0x7f02026d;

    @DrawableRes
    public static final int theme_background_sample_custom_xxhdpi = 0x7f02026e;

    @DrawableRes
    public static final int theme_background_sample_easter = 0x7f02026f;

    @DrawableRes
    public static final int theme_background_sample_easter_xhdpi = 0x7f020270;

    @DrawableRes
    public static final int theme_background_sample_easter_xxhdpi = 0x7f020271;

    @DrawableRes
    public static final int theme_background_sample_father_day = 0x7f020272;

    @DrawableRes
    public static final int theme_background_sample_father_day_xhdpi = 0x7f020273;

    @DrawableRes
    public static final int theme_background_sample_father_day_xxhdpi = 0x7f020274;

    @DrawableRes
    public static final int theme_background_sample_magpie_festival = 0x7f020275;

    @DrawableRes
    public static final int theme_background_sample_magpie_festival_xhdpi = 0x7f020276;

    @DrawableRes
    public static final int theme_background_sample_magpie_festival_xxhdpi = 0x7f020277;

    @DrawableRes
    public static final int theme_background_sample_mother_day = 0x7f020278;

    @DrawableRes
    public static final int theme_background_sample_mother_day_xhdpi = 0x7f020279;

    @DrawableRes
    public static final int theme_background_sample_mother_day_xxhdpi = 0x7f02027a;

    @DrawableRes
    public static final int theme_background_sample_summer = 0x7f02027b;

    @DrawableRes
    public static final int theme_background_sample_summer_xhdpi = 0x7f02027c;

    @DrawableRes
    public static final int theme_background_sample_summer_xxhdpi = 0x7f02027d;

    @DrawableRes
    public static final int theme_background_sample_valentine_day = 0x7f02027e;

    @DrawableRes
    public static final int theme_background_sample_valentine_day_xhdpi = 0x7f02027f;

    @DrawableRes
    public static final int theme_background_sample_valentine_day_xxhdpi = 0x7f020280;

    @DrawableRes
    public static final int theme_background_sample_year_of_monkey = 0x7f020281;

    @DrawableRes
    public static final int theme_background_sample_year_of_monkey_xhdpi = 0x7f020282;

    @DrawableRes
    public static final int theme_background_sample_year_of_monkey_xxhdpi = 0x7f020283;

    @DrawableRes
    public static final int theme_background_sample_year_of_rooster = 0x7f020284;

    @DrawableRes
    public static final int theme_background_sample_year_of_rooster_xhdpi = 0x7f020285;

    @DrawableRes
    public static final int theme_background_sample_year_of_rooster_xxhdpi = 0x7f020286;

    @DrawableRes
    public static final int theme_background_summer = 0x7f020287;

    @DrawableRes
    public static final int theme_background_valentine = 0x7f020288;
  }
}
