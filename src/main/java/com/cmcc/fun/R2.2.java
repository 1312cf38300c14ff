package com.cmcc.fun;

import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Compile-time constants that mirror the app's resource ID table, one nested class per resource
 * type. Each value has to match the ID the resource build assigns to the same name. An edited
 * number here points at a different resource, or at none, with no compile error. Because the
 * fields are static final int literals, javac copies them into every class that reads them. A
 * changed value only reaches callers that are recompiled. Being constant expressions also lets
 * them appear as annotation arguments and switch labels.
 */
public final class R2 {
    /**
     * String resource IDs. All of them share the 0x7F09xxxx range, so they differ only in the low
     * 16-bit entry index. Entries are listed in ASCII order of their names, not in ID order. New
     * names go where ASCII sorting puts them, and that position says nothing about the value.
     */
    public static final class string {
        @StringRes
        public static final int A_journey = 2131296295;
        @StringRes
        public static final int About = 2131296296;
        @StringRes
        public static final int About_and_help = 2131296297;
        @StringRes
        public static final int Accept = 2131296298;
        @StringRes
        public static final int Accepted = 2131296299;
        @StringRes
        public static final int Account = 2131296300;
        @StringRes
        public static final int Account_status_offline = 2131296301;
        @StringRes
        public static final int Account_status_online = 2131296302;
        @StringRes
        public static final int Account_status_online_time = 2131296303;
        /**
         * The ID of Ad is not in sequence with its neighbours: 2131297050 is 0x7F09031A, entry
         * 794, while Ad_OK just below is entry 48. Its value cannot be inferred from its position
         * in the list. Copy it from the generated table rather than incrementing a neighbour.
         */
        @StringRes
        public static final int Ad = 2131297050;
        /**
         * Ad_OK sorts before Ad_go_to_googleplay because ASCII orders uppercase 'O' before
         * lowercase 'g'. Add further down sorts after every Ad_ entry because '_' (0x5F) comes
         * before 'd' (0x64).
         */
        @StringRes
        public static final int Ad_OK = 2131296304;
        @StringRes
        public static final int Ad_go_to_googleplay = 2131296305;
        @StringRes
        public static final int Ad_load_failed_description = 2131296306;
        @StringRes
        public static final int Ad_loading_description = 2131296307;
        @StringRes
        public static final int Add = 2131296308;
        @StringRes
        public static final int Add_all = 2131296309;
        @StringRes
        public static final int Add_as_friends_format = 2131296310;
        @StringRes
        public static final int Add_as_friends_format_confirm = 2131296311;
        @StringRes
        public static final int Add_by_phone_number = 2131296312;
        @StringRes
        public static final int Add_call = 2131296313;
        @StringRes
        public static final int Add_contact = 2131296314;
        @StringRes
        public static final int Add_facebook_friends_description_format = 2131296315;
        @StringRes
        public static final int Add_fail = 2131296316;
        @StringRes
        public static final int Add_fail_with_reason = 2131296317;
        @StringRes
        public static final int Add_free_member_note = 2131296318;
        @StringRes
        public static final int Add_free_member_sub_note = 2131296319;
        @StringRes
        public static final int Add_friend = 2131296320;
        @StringRes
        public static final int Add_friends = 2131296321;
        @StringRes
        public static final int Add_friends_from_contacts = 2131296322;
        @StringRes
        public static final int Add_friends_from_facebook = 2131296323;
        @StringRes
        public static final int Add_members = 2131296324;
        @StringRes
        public static final int Add_phone_contacts_description_format = 2131296325;
        @StringRes
        public static final int Add_succeeded = 2131296326;
        @StringRes
        public static final int Add_to_blacklist = 2131296327;
        @StringRes
        public static final int Add_to_blacklist_warning_title = 2131296328;
        @StringRes
        public static final int Add_to_call = 2131296329;
        @StringRes
        public static final int Added = 2131296330;
        @StringRes
        public static final int Adding = 2131296331;
        @StringRes
        public static final int Adding_note = 2131296332;
        @StringRes
        public static final int Admob_description = 2131296333;
        @StringRes
        public static final int Advanced = 2131296334;
        @StringRes
        public static final int Advertisement = 2131296335;
        /**
         * The language-name entries carry IDs in a higher block than the surrounding strings. They
         * run from Afrikaans at 2131297051 to Bulgarian at 2131297056, directly after Ad. They are
         * interleaved here only because of alphabetical sorting, so neighbouring IDs are not a
         * guide for adding another language.
         */
        @StringRes
        public static final int Afrikaans = 2131297051;
        @StringRes
        public static final int Align_qr_code_hint = 2131296336;
        @StringRes
        public static final int All_call_logs_will_be_deleted = 2131296337;
        @StringRes
        public static final int All_things_can_get_here = 2131296338;
        @StringRes
        public static final int Allow = 2131296339;
        @StringRes
        public static final int Already_in_meeting_description = 2131296340;
        @StringRes
        public static final int Already_the_latest_version = 2131296341;
        @StringRes
        public static final int Always = 2131296342;
        @StringRes
        public static final int Always_show_calling = 2131296343;
        @StringRes
        public static final int Always_show_connecting = 2131296344;
        @StringRes
        public static final int Always_show_ringing = 2131296345;
        @StringRes
        public static final int Answering = 2131296346;
        @StringRes
        public static final int Arabic = 2131297052;
        @StringRes
        public static final int Armenian = 2131297053;
        @StringRes
        public static final int Authorize_contacts_message = 2131296347;
        @StringRes
        public static final int Auto = 2131296348;
        @StringRes
        public static final int Auto_accept = 2131296349;
        @StringRes
        public static final int Auto_accept_description = 2131296350;
        @StringRes
        public static final int Baby_laugh = 2131296351;
        @StringRes
        public static final int Bahasa_Indonesia = 2131297054;
        @StringRes
        public static final int Beating_fingertip = 2131296352;
        @StringRes
        public static final int Bengali = 2131297055;
        @StringRes
        public static final int Bind_account_description = 2131296353;
        @StringRes
        public static final int Bind_facebook_fail = 2131296354;
        @StringRes
        public static final int Bind_facebook_fail_cancel_login = 2131296355;
        @StringRes
        public static final int Bind_facebook_title = 2131296356;
        @StringRes
        public static final int Birthday = 2131296357;
        @StringRes
        public static final int Blacklist_contacts = 2131296358;
        @StringRes
        public static final int Bloom = 2131296359;
        @StringRes
        public static final int Buddy_info = 2131296360;
        @StringRes
        public static final int Bulgarian = 2131297056;
        @StringRes
        public static final int Busy = 2131296361;
        @StringRes
        public static final int Call = 2131296362;
        @StringRes
        public static final int Call_anyway = 2131296363;
        @StringRes
        public static final int Call_back = 2131296364;
        @StringRes
        public static final int Call_disconnected = 2131296365;
        @StringRes
        public static final int Call_ended = 2131296366;
        @StringRes
        public static final int Call_ending = 2131296367;
        @StringRes
        public static final int Call_me_with_the_verification_code = 2131296368;
        /**
         * The _1 and _2 suffixes are separate resource names with consecutive IDs in this table.
         * Code that computes one from the other by adding 1 depends on that adjacency holding
         * after every resource build.
         */
        @StringRes
        public static final int Call_notify_default_text_1 = 2131296369;
        @StringRes
        public static final int Call_notify_default_text_2 = 2131296370;
    }

    /**
     * Style resource IDs, all in the 0x7F0Bxxxx range. A dot in a style's resource name becomes an
     * underscore in its field name, so Theme_AppCompat_Light stands for the resource
     * Theme.AppCompat.Light. As with strings, declaration order is ASCII by name and is unrelated
     * to ID order.
     */
    public static final class style {
        @StyleRes
        public static final int TextAppearance_Holo_Light_Medium_Inverse = 2131427382;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult = 2131427383;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult_Subtitle = 2131427384;
        @StyleRes
        public static final int TextAppearance_Holo_Light_SearchResult_Title = 2131427385;
        @StyleRes
        public static final int TextAppearance_Holo_Light_Small = 2131427386;
        @StyleRes
        public static final int TextAppearance_Holo_Light_Small_Inverse = 2131427387;
        @StyleRes
        public static final int TextAppearance_Holo_Medium = 2131427388;
        @StyleRes
        public static final int TextAppearance_Holo_SearchResult = 2131427389;
        @StyleRes
        public static final int TextAppearance_Holo_Small = 2131427390;
        @StyleRes
        public static final int TextAppearance_Large = 2131427391;
        @StyleRes
        public static final int TextAppearance_Large_Inverse = 2131427392;
        @StyleRes
        public static final int TextAppearance_Medium = 2131427393;
        @StyleRes
        public static final int TextAppearance_Medium_Inverse = 2131427394;
        @StyleRes
        public static final int TextAppearance_Small = 2131427395;
        @StyleRes
        public static final int TextAppearance_Small_Inverse = 2131427396;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 2131427397;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 2131427398;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427399;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 2131427400;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 2131427401;
        @StyleRes
        public static final int TextAppearance_Tab = 2131427698;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427699;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427700;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427701;
        /**
         * Theme has the plain parent name. Every field below starting with Theme_ is a separate ID
         * and does not derive its value from this one.
         */
        @StyleRes
        public static final int Theme = 2131427702;
        /**
         * ThemeOverlay_ entries sort ahead of Theme_AppCompat because ASCII 'O' (0x4F) is below
         * '_' (0x5F). In the same way, ToolbarTheme precedes Toolbar_TitleText.
         */
        @StyleRes
        public static final int ThemeOverlay_ActionBar = 2131427752;
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 2131427753;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131427754;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 2131427755;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427756;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 2131427757;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427758;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 2131427759;
        @StyleRes
        public static final int Theme_AppCompat = 2131427703;
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu = 2131427704;
        /**
         * The DayNight themes use lower IDs than the Theme_AppCompat entries around them. They run
         * from 2131427333 to 2131427339, against 2131427703 for Theme_AppCompat. Their IDs fall
         * out of order within this group, with DialogWhenLarge at 2131427338 placed after
         * Dialog_MinWidth at 2131427337. Do not renumber a block to make it contiguous, because
         * the runtime resolves by exact ID.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 2131427333;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 2131427335;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        @StyleRes
        public static final int Theme_AppCompat_Dialog = 2131427705;
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 2131427708;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 2131427706;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131427707;
        @StyleRes
        public static final int Theme_AppCompat_Light = 2131427709;
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131427710;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 2131427711;
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427714;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427712;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427713;
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 2131427715;
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar = 2131427716;
        @StyleRes
        public static final int Theme_Button = 2131427717;
        @StyleRes
        public static final int Theme_ChildrenDay = 2131427718;
        @StyleRes
        public static final int Theme_Christmas = 2131427719;
        @StyleRes
        public static final int Theme_Design = 2131427720;
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog = 2131427721;
        @StyleRes
        public static final int Theme_Design_Light = 2131427722;
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 2131427723;
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar = 2131427724;
        @StyleRes
        public static final int Theme_Design_NoActionBar = 2131427725;
        @StyleRes
        public static final int Theme_Easter = 2131427726;
        @StyleRes
        public static final int Theme_FatherDay = 2131427727;
        @StyleRes
        public static final int Theme_FunFamily = 2131427728;
        @StyleRes
        public static final int Theme_Magpie = 2131427729;
        @StyleRes
        public static final int Theme_MotherDay = 2131427730;
        @StyleRes
        public static final int Theme_Pure = 2131427731;
        /**
         * The Theme_Pure_ colour variants are distinct IDs from 2131427732 to 2131427747. Code
         * that stores one of these values, such as a saved theme choice, keeps a raw number. After
         * a rebuild that shifts IDs, a persisted number can resolve to a different style than
         * before.
         */
        @StyleRes
        public static final int Theme_Pure_Blue = 2131427732;
        @StyleRes
        public static final int Theme_Pure_Custom = 2131427733;
        @StyleRes
        public static final int Theme_Pure_Cyan = 2131427734;
        @StyleRes
        public static final int Theme_Pure_Dark = 2131427735;
        @StyleRes
        public static final int Theme_Pure_DeepOrange = 2131427736;
        @StyleRes
        public static final int Theme_Pure_Green = 2131427737;
        @StyleRes
        public static final int Theme_Pure_Grey = 2131427738;
        @StyleRes
        public static final int Theme_Pure_Indigo = 2131427739;
        @StyleRes
        public static final int Theme_Pure_Lavender = 2131427740;
        @StyleRes
        public static final int Theme_Pure_Light = 2131427741;
        @StyleRes
        public static final int Theme_Pure_LightBlue = 2131427742;
        @StyleRes
        public static final int Theme_Pure_Magenta = 2131427743;
        @StyleRes
        public static final int Theme_Pure_Mint = 2131427744;
        @StyleRes
        public static final int Theme_Pure_Orange = 2131427745;
        @StyleRes
        public static final int Theme_Pure_Pink = 2131427746;
        @StyleRes
        public static final int Theme_Pure_Yellow = 2131427747;
        @StyleRes
        public static final int Theme_Summer = 2131427748;
        @StyleRes
        public static final int Theme_Valentine = 2131427749;
        @StyleRes
        public static final int Theme_YearOfMonkey = 2131427750;
        @StyleRes
        public static final int Theme_YearOfRooster = 2131427751;
        /**
         * ToolbarTheme is 2131427761 and Toolbar_TitleText is 2131427760. The listing order and
         * the numeric order are reversed here, which again shows the IDs do not follow field
         * order.
         */
        @StyleRes
        public static final int ToolbarTheme = 2131427761;
        @StyleRes
        public static final int Toolbar_TitleText = 2131427760;
        @StyleRes
        public static final int Transparent = 2131427762;
        @StyleRes
        public static final int Vertical_line_withPadding = 2131427763;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar = 2131427764;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 2131427765;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131427766;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 2131427767;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 2131427768;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 2131427769;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427770;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131427771;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 2131427772;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 2131427773;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131427774;
        @StyleRes
        public static final int Widget_AppCompat_Button = 2131427775;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 2131427781;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427782;
        /**
         * Button_AppTheme sits in a lower block at 2131427502, with the NotificationAction entries
         * at 2131427503 and 2131427504 and Widget_Design_AppBarLayout at 2131427505. The other
         * Widget_AppCompat_Button_ entries are all 2131427776 or higher.
         */
        @StyleRes
        public static final int Widget_AppCompat_Button_AppTheme = 2131427502;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 2131427776;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427777;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427778;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 2131427779;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 2131427780;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427783;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427784;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131427785;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131427786;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427787;
        @StyleRes
        public static final int Widget_AppCompat_EditText = 2131427788;
        @StyleRes
        public static final int Widget_AppCompat_ImageButton = 2131427789;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 2131427790;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427791;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427792;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427793;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427794;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427795;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427796;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427797;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427798;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 2131427799;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427800;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427801;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427802;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427803;
        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427804;
        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427805;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427806;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427807;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 2131427808;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427809;
        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 2131427810;
        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427811;
        @StyleRes
        public static final int Widget_AppCompat_ListMenuView = 2131427812;
        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 2131427813;
        @StyleRes
        public static final int Widget_AppCompat_ListView = 2131427814;
        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 2131427815;
        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 2131427816;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer = 2131427503;
        @StyleRes
        public static final int Widget_AppCompat_NotificationActionText = 2131427504;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu = 2131427817;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427818;
        @StyleRes
        public static final int Widget_AppCompat_PopupWindow = 2131427819;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar = 2131427820;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427821;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar = 2131427822;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131427823;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 2131427824;
        @StyleRes
        public static final int Widget_AppCompat_SearchView = 2131427825;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131427826;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 2131427827;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131427828;
        @StyleRes
        public static final int Widget_AppCompat_Spinner = 2131427829;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 2131427830;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427831;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 2131427832;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427833;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 2131427834;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427835;
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 2131427505;
        @StyleRes
        public static final int Widget_Design_BottomNavigationView = 2131427836;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 2131427837;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 2131427838;
        @StyleRes
        public static final int Widget_Design_CoordinatorLayout = 2131427839;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 2131427840;
        @StyleRes
        public static final int Widget_Design_NavigationView = 2131427841;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131427842;
        @StyleRes
        public static final int Widget_Design_Snackbar = 2131427843;
        /**
         * Widget_Design_TabLayout is 2131427329, near the very start of the style range. Its
         * position at the end of the Widget_Design_ group comes only from name sorting.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 2131427329;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 2131427844;
        @StyleRes
        public static final int Widget_Toolbar = 2131427845;
        /**
         * Lowercase names come after every capitalised one because ASCII lowercase letters follow
         * uppercase. That is why horizontal_line ends the list rather than sitting among the H
         * entries.
         */
        @StyleRes
        public static final int horizontal_line = 2131427846;
        @StyleRes
        public static final int horizontal_line_paddingLeft10 = 2131427847;
    }
}
