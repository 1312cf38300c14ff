package com.cyvabex;

/**
 * Holds resource ids as int constants, grouped by resource type in nested classes. Every field is
 * static final with a literal initializer, so javac copies the value into each class that reads
 * it. A caller compiled against old values keeps them even after this file changes, so every user
 * must be recompiled after any value is edited. The same property lets these fields appear where
 * Java demands a constant expression, such as annotation arguments and switch case labels, which a
 * non-final field could not.
 */
public final class R2 {

    /**
     * Style ids. Each value must equal the id the packaged style resource carries in the same
     * build. A mismatched value still compiles and is only caught at run time, when a lookup
     * either resolves to a different style or fails with Resources.NotFoundException. Entries are
     * sorted by name, not by value, so an entry's position here says nothing about its number.
     */
    public static final class style {
        /**
         * Android resource ids pack three fields as 0xPPTTEEEE: package, type and entry index.
         * Worked example: 2131427391 is 0x7F0B003F, which is package 0x7F, type 0x0B and entry
         * 0x003F (63). Every style id in this class shares the 0x7F0B prefix, running from
         * 0x7F0B0001 to 0x7F0B01FC. A value here without that prefix would belong to another
         * resource type. StyleRes lets lint flag this int when it is passed where a different
         * resource type is expected.
         */
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Large = 2131427391;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Large_Inverse = 2131427392;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Medium = 2131427393;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Medium_Inverse = 2131427394;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Small = 2131427395;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Small_Inverse = 2131427396;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 2131427397;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 2131427398;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427399;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 2131427400;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 2131427401;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Tab = 2131427692;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427693;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427694;
        @android.support.annotation.StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427695;
        @android.support.annotation.StyleRes
        public static final int Theme = 2131427696;
        /**
         * ThemeOverlay entries sort before Theme_AppCompat because the name comparison meets 'O'
         * (0x4F) before '_' (0x5F). Their values, 2131427746 onwards, are still higher than those
         * of the Theme_ entries listed after them.
         */
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_ActionBar = 2131427746;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat = 2131427747;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131427748;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 2131427749;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427750;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 2131427751;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131427752;
        @android.support.annotation.StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 2131427753;
        /**
         * Style names written with dots in resource XML appear here with underscores, so
         * Theme_AppCompat_Light stands for Theme.AppCompat.Light. The field name only serves
         * readers; at run time only the numeric value reaches the resource lookup.
         */
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat = 2131427697;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_CompactMenu = 2131427698;
        /**
         * The DayNight group sits far below its Theme_AppCompat neighbours: 2131427333 to
         * 2131427339, against 2131427697 onwards. Within the group, DialogWhenLarge (2131427338)
         * is higher than Dialog_Alert and Dialog_MinWidth although it is listed before them. Never
         * derive one id from another by adding an offset.
         */
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight = 2131427333;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427334;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 2131427335;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427338;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427336;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427337;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427339;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog = 2131427699;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 2131427702;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 2131427700;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131427701;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light = 2131427703;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131427704;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 2131427705;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427708;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427706;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427707;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 2131427709;
        @android.support.annotation.StyleRes
        public static final int Theme_AppCompat_NoActionBar = 2131427710;
        @android.support.annotation.StyleRes
        public static final int Theme_Button = 2131427711;
        @android.support.annotation.StyleRes
        public static final int Theme_ChildrenDay = 2131427712;
        @android.support.annotation.StyleRes
        public static final int Theme_Christmas = 2131427713;
        @android.support.annotation.StyleRes
        public static final int Theme_Design = 2131427714;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_BottomSheetDialog = 2131427715;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light = 2131427716;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 2131427717;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_Light_NoActionBar = 2131427718;
        @android.support.annotation.StyleRes
        public static final int Theme_Design_NoActionBar = 2131427719;
        @android.support.annotation.StyleRes
        public static final int Theme_Easter = 2131427720;
        @android.support.annotation.StyleRes
        public static final int Theme_FatherDay = 2131427721;
        @android.support.annotation.StyleRes
        public static final int Theme_FunFamily = 2131427722;
        @android.support.annotation.StyleRes
        public static final int Theme_Magpie = 2131427723;
        @android.support.annotation.StyleRes
        public static final int Theme_MotherDay = 2131427724;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure = 2131427725;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Blue = 2131427726;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Custom = 2131427727;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Cyan = 2131427728;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Dark = 2131427729;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_DeepOrange = 2131427730;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Green = 2131427731;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Grey = 2131427732;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Indigo = 2131427733;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Lavender = 2131427734;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Light = 2131427735;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_LightBlue = 2131427736;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Magenta = 2131427737;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Mint = 2131427738;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Orange = 2131427739;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Pink = 2131427740;
        @android.support.annotation.StyleRes
        public static final int Theme_Pure_Yellow = 2131427741;
        @android.support.annotation.StyleRes
        public static final int Theme_Summer = 2131427742;
        @android.support.annotation.StyleRes
        public static final int Theme_Valentine = 2131427743;
        @android.support.annotation.StyleRes
        public static final int Theme_YearOfMonkey = 2131427744;
        @android.support.annotation.StyleRes
        public static final int Theme_YearOfRooster = 2131427745;
        @android.support.annotation.StyleRes
        public static final int Transparent = 2131427754;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar = 2131427755;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 2131427756;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131427757;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 2131427758;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 2131427759;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton = 2131427760;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427761;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131427762;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActionMode = 2131427763;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 2131427764;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131427765;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button = 2131427766;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ButtonBar = 2131427772;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427773;
        /**
         * This value, 2131427502, lies well outside the run of Widget_AppCompat_Button values
         * around it (2131427766 to 2131427771). Copy each id individually rather than assuming a
         * block of adjacent numbers.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_AppTheme = 2131427502;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 2131427767;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427768;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427769;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Colored = 2131427770;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Button_Small = 2131427771;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427774;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427775;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131427776;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131427777;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427778;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_EditText = 2131427779;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ImageButton = 2131427780;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 2131427781;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427782;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427783;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427784;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427785;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427786;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427787;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427788;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427789;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 2131427790;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427791;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427792;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427793;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427794;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427795;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427796;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427797;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427798;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 2131427799;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427800;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 2131427801;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427802;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListMenuView = 2131427803;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 2131427804;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView = 2131427805;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 2131427806;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 2131427807;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_NotificationActionContainer = 2131427503;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_NotificationActionText = 2131427504;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupMenu = 2131427808;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427809;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_PopupWindow = 2131427810;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ProgressBar = 2131427811;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427812;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar = 2131427813;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131427814;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 2131427815;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SearchView = 2131427816;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131427817;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SeekBar = 2131427818;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131427819;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner = 2131427820;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 2131427821;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427822;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 2131427823;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427824;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Toolbar = 2131427825;
        @android.support.annotation.StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427826;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_AppBarLayout = 2131427505;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_BottomNavigationView = 2131427827;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 2131427828;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_CollapsingToolbar = 2131427829;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_CoordinatorLayout = 2131427830;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_FloatingActionButton = 2131427831;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_NavigationView = 2131427832;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131427833;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_Snackbar = 2131427834;
        /**
         * At 2131427329 (entry 0x0001), this is the lowest style id in the class. No field in
         * either class holds zero, which Android treats as the absence of a resource.
         */
        @android.support.annotation.StyleRes
        public static final int Widget_Design_TabLayout = 2131427329;
        @android.support.annotation.StyleRes
        public static final int Widget_Design_TextInputLayout = 2131427835;
        @android.support.annotation.StyleRes
        public static final int Widget_Toolbar = 2131427836;
    }

    /**
     * String ids, type 0x09 under the same package byte. The first entry, 2131296295, is
     * 0x7F090027 (entry 39), and the highest shown, 2131296959, is 0x7F0902BF. The rules of the
     * style class apply here too: values must match the packaged ids, and they are copied into
     * callers at compile time.
     */
    public static final class string {
        /**
         * StringRes lets lint warn when this int reaches a parameter that expects another resource
         * type, such as a style. The check is static only, and at run time any int is accepted
         * until the lookup itself fails.
         */
        @android.support.annotation.StringRes
        public static final int A_journey = 2131296295;
        @android.support.annotation.StringRes
        public static final int About = 2131296296;
        @android.support.annotation.StringRes
        public static final int About_and_help = 2131296297;
        @android.support.annotation.StringRes
        public static final int Accept = 2131296298;
        @android.support.annotation.StringRes
        public static final int Accepted = 2131296299;
        @android.support.annotation.StringRes
        public static final int Account = 2131296300;
        @android.support.annotation.StringRes
        public static final int Account_status_offline = 2131296301;
        @android.support.annotation.StringRes
        public static final int Account_status_online = 2131296302;
        @android.support.annotation.StringRes
        public static final int Account_status_online_time = 2131296303;
        /**
         * Ad (2131296951, entry 0x02B7) is far from Ad_OK (2131296304, entry 0x0030) even though
         * their names sort side by side. The higher block starting at 2131296951 also holds
         * language names such as Afrikaans, Arabic and Bengali.
         */
        @android.support.annotation.StringRes
        public static final int Ad = 2131296951;
        @android.support.annotation.StringRes
        public static final int Ad_OK = 2131296304;
        @android.support.annotation.StringRes
        public static final int Ad_go_to_googleplay = 2131296305;
        @android.support.annotation.StringRes
        public static final int Ad_load_failed_description = 2131296306;
        @android.support.annotation.StringRes
        public static final int Ad_loading_description = 2131296307;
        @android.support.annotation.StringRes
        public static final int Add = 2131296308;
        @android.support.annotation.StringRes
        public static final int Add_all = 2131296309;
        @android.support.annotation.StringRes
        public static final int Add_as_friends_format = 2131296310;
        @android.support.annotation.StringRes
        public static final int Add_as_friends_format_confirm = 2131296311;
        @android.support.annotation.StringRes
        public static final int Add_by_phone_number = 2131296312;
        @android.support.annotation.StringRes
        public static final int Add_call = 2131296313;
        @android.support.annotation.StringRes
        public static final int Add_facebook_friends_description_format = 2131296314;
        @android.support.annotation.StringRes
        public static final int Add_friends = 2131296315;
        @android.support.annotation.StringRes
        public static final int Add_friends_from_contacts = 2131296316;
        @android.support.annotation.StringRes
        public static final int Add_friends_from_facebook = 2131296317;
        @android.support.annotation.StringRes
        public static final int Add_members = 2131296318;
        @android.support.annotation.StringRes
        public static final int Add_phone_contacts_description_format = 2131296319;
        @android.support.annotation.StringRes
        public static final int Add_to_blacklist = 2131296320;
        @android.support.annotation.StringRes
        public static final int Add_to_blacklist_warning_title = 2131296321;
        @android.support.annotation.StringRes
        public static final int Add_to_call = 2131296322;
        @android.support.annotation.StringRes
        public static final int Added = 2131296323;
        @android.support.annotation.StringRes
        public static final int Adding = 2131296324;
        @android.support.annotation.StringRes
        public static final int Admob_description = 2131296325;
        @android.support.annotation.StringRes
        public static final int Advanced = 2131296326;
        @android.support.annotation.StringRes
        public static final int Advertisement = 2131296327;
        /**
         * Language names form one contiguous run, 2131296952 to 2131296959 across the entries
         * shown here, interleaved by name with unrelated strings. The id for a new entry cannot be
         * read off this file as the next number after Catalan, because ids are assigned across all
         * strings.
         */
        @android.support.annotation.StringRes
        public static final int Afrikaans = 2131296952;
        @android.support.annotation.StringRes
        public static final int Align_qr_code_hint = 2131296328;
        @android.support.annotation.StringRes
        public static final int All_call_logs_will_be_deleted = 2131296329;
        @android.support.annotation.StringRes
        public static final int All_things_can_get_here = 2131296330;
        @android.support.annotation.StringRes
        public static final int Allow = 2131296331;
        @android.support.annotation.StringRes
        public static final int Already_in_meeting_description = 2131296332;
        @android.support.annotation.StringRes
        public static final int Already_the_latest_version = 2131296333;
        @android.support.annotation.StringRes
        public static final int Always = 2131296334;
        @android.support.annotation.StringRes
        public static final int Always_show_calling = 2131296335;
        @android.support.annotation.StringRes
        public static final int Always_show_connecting = 2131296336;
        @android.support.annotation.StringRes
        public static final int Always_show_ringing = 2131296337;
        @android.support.annotation.StringRes
        public static final int Answering = 2131296338;
        @android.support.annotation.StringRes
        public static final int Arabic = 2131296953;
        @android.support.annotation.StringRes
        public static final int Armenian = 2131296954;
        @android.support.annotation.StringRes
        public static final int Authorize_contacts_message = 2131296339;
        @android.support.annotation.StringRes
        public static final int Auto = 2131296340;
        @android.support.annotation.StringRes
        public static final int Auto_accept = 2131296341;
        @android.support.annotation.StringRes
        public static final int Auto_accept_description = 2131296342;
        @android.support.annotation.StringRes
        public static final int Baby_laugh = 2131296343;
        @android.support.annotation.StringRes
        public static final int Bahasa_Indonesia = 2131296955;
        @android.support.annotation.StringRes
        public static final int Beating_fingertip = 2131296344;
        @android.support.annotation.StringRes
        public static final int Bengali = 2131296956;
        @android.support.annotation.StringRes
        public static final int Bind_account_description = 2131296345;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_fail = 2131296346;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_fail_cancel_login = 2131296347;
        @android.support.annotation.StringRes
        public static final int Bind_facebook_title = 2131296348;
        @android.support.annotation.StringRes
        public static final int Birthday = 2131296349;
        @android.support.annotation.StringRes
        public static final int Blacklist_contacts = 2131296350;
        @android.support.annotation.StringRes
        public static final int Bloom = 2131296351;
        @android.support.annotation.StringRes
        public static final int Bulgarian = 2131296957;
        @android.support.annotation.StringRes
        public static final int Busy = 2131296352;
        @android.support.annotation.StringRes
        public static final int Call = 2131296353;
        @android.support.annotation.StringRes
        public static final int Call_anyway = 2131296354;
        @android.support.annotation.StringRes
        public static final int Call_back = 2131296355;
        @android.support.annotation.StringRes
        public static final int Call_disconnected = 2131296356;
        @android.support.annotation.StringRes
        public static final int Call_ended = 2131296357;
        @android.support.annotation.StringRes
        public static final int Call_ending = 2131296358;
        @android.support.annotation.StringRes
        public static final int Call_me_with_the_verification_code = 2131296359;
        /**
         * The three numbered texts currently hold consecutive ids (2131296360, 2131296361,
         * 2131296362). That adjacency follows their name order and breaks if a string sorting
         * between them gets an id, so reference each field directly rather than computing _1 plus
         * n. The same holds for the Cellular_traffic_mode_description1 to 3 run.
         */
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_1 = 2131296360;
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_2 = 2131296361;
        @android.support.annotation.StringRes
        public static final int Call_notify_default_text_3 = 2131296362;
        @android.support.annotation.StringRes
        public static final int Call_paused = 2131296363;
        @android.support.annotation.StringRes
        public static final int Call_time = 2131296364;
        @android.support.annotation.StringRes
        public static final int Call_verify_content_description = 2131296365;
        @android.support.annotation.StringRes
        public static final int Calling = 2131296366;
        @android.support.annotation.StringRes
        public static final int Calls = 2131296367;
        @android.support.annotation.StringRes
        public static final int Cambodian = 2131296958;
        @android.support.annotation.StringRes
        public static final int Camera_device_error = 2131296368;
        @android.support.annotation.StringRes
        public static final int Camera_off = 2131296369;
        @android.support.annotation.StringRes
        public static final int Camera_on = 2131296370;
        @android.support.annotation.StringRes
        public static final int Can_I_call_you_later = 2131296371;
        @android.support.annotation.StringRes
        public static final int Can_not_open_web_page = 2131296372;
        @android.support.annotation.StringRes
        public static final int Cancel = 2131296373;
        @android.support.annotation.StringRes
        public static final int Canceled = 2131296374;
        @android.support.annotation.StringRes
        public static final int Cant_call_yourself = 2131296375;
        @android.support.annotation.StringRes
        public static final int Cant_make_calls = 2131296376;
        @android.support.annotation.StringRes
        public static final int Catalan = 2131296959;
        @android.support.annotation.StringRes
        public static final int Cellular_data = 2131296377;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode = 2131296378;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description1 = 2131296379;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description2 = 2131296380;
        @android.support.annotation.StringRes
        public static final int Cellular_traffic_mode_description3 = 2131296381;
        @android.support.annotation.StringRes
        public static final int Change_number = 2131296382;
        @android.support.annotation.StringRes
        public static final int Change_number_confirm = 2131296383;
        @android.support.annotation.StringRes
        public static final int Change_password = 2131296384;
        @android.support.annotation.StringRes
        public static final int Change_password_successfully = 2131296385;
    }
}
