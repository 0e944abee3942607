package com.yuntongxun.plugin.common;

public final class R {

    public static final class attr {
        /**
         * set border size
         */
        public final static int aiv_border_width = 0x7f0100ef;
        /**
         * set border color
         */
        public final static int aiv_border_color = 0x7f0100f0;
        public final static int attrBgSelectedLetter = 0x7f010000;
        public final static int iconBackground = 0x7f0101a6;
        public final static int iconBackgroundPressed = 0x7f0101a7;
        public final static int iconRes = 0x7f0101a8;
        public final static int iconResPressed = 0x7f0101a9;
        public final static int iconTip = 0x7f0101aa;
        public final static int item_titleText = 0x7f0101d0;
        public final static int item_detailText = 0x7f0101d1;
        public final static int item_content = 0x7f0101d2;
        public final static int item_accessoryType = 0x7f0101d3;
        public final static int item_showDivider = 0x7f0101d4;
        public final static int item_avatar = 0x7f0101d5;
        public final static int item_content_color = 0x7f0101d6;
        public final static int item_title_text_color = 0x7f0101d7;
        public final static int item_checkedtext_color = 0x7f0101d8;
    }

    public static final class styleable {
        /**
         * Attributes that can be set on a VoipButton.
         *
         * @see #VoipButton_iconBackground
         * @see #VoipButton_iconBackgroundPressed
         * @see #VoipButton_iconRes
         * @see #VoipButton_iconResPressed
         * @see #VoipButton_iconTip
         */
        public static final int[] VoipButton = {
                0x7f0101a6,
                0x7f0101a7,
                0x7f0101a8,
                0x7f0101a9,
                0x7f0101aa
        };
        /**
         * <p/>
         * <p/>
         * <p>This symbol is the offset where the {@link R.attr#iconBackground}
         * attribute's value can be found in the {@link #VoipButton}
         * array.
         */
        public static final int VoipButton_iconBackground = 0;
        /**
         * <p/>
         * <p/>
         * <p>This symbol is the offset where the {@link R.attr#iconBackgroundPressed}
         * attribute's value can be found in the {@link #VoipButton}
         * array.
         */
        public static final int VoipButton_iconBackgroundPressed = 1;
        /**
         * <p/>
         * <p/>
         * <p>This symbol is the offset where the {@link R.attr#iconRes}
         * attribute's value can be found in the {@link #VoipButton}
         * array.
         */
        public static final int VoipButton_iconRes = 2;
        /**
         * <p/>
         * <p/>
         * <p>This symbol is the offset where the {@link R.attr#iconResPressed}
         * attribute's value can be found in the {@link #VoipButton}
         * array.
         */
        public static final int VoipButton_iconResPressed = 3;
        /**
         * <p/>
         * <p/>
         * <p>This symbol is the offset where the {@link R.attr#iconTip}
         * attribute's value can be found in the {@link #VoipButton}
         * array.
         */
        public static final int VoipButton_iconTip = 4;


        public static final int[] AvatarImageView = {
                0x7f0100ef, 0x7f0100f0
        };
        public static final int AvatarImageView_aiv_border_width = 0;
        public static final int AvatarImageView_aiv_border_color = 1;

        public static final int[] setting_info = {
                0x7f0101d0, 0x7f0101d1, 0x7f0101d2, 0x7f0101d3, 0x7f0101d4, 0x7f0101d5, 0x7f0101d6, 0x7f0101d7, 0x7f0101d8
        };
        public static final int setting_info_item_titleText = 0;
        public static final int setting_info_item_detailText = 1;
        public static final int setting_info_item_content = 2;
        public static final int setting_info_item_accessoryType = 3;
        public static final int setting_info_item_showDivider = 4;
        public static final int setting_info_item_avatar = 5;
        public static final int setting_info_item_content_color = 6;
        public static final int setting_info_item_title_text_color = 7;
        public static final int setting_info_item_checkedtext_color = 8;

    }

    public static final class style {

        public static final int CCPCheckBox = 0x7f0a00e1;
        public static final int CCPEditText = 0x7f0a00e2;
        public static final int CCPBigButton = 0x7f0a00dc;
        public static final int CCPBigRedButton = 0x7f0a00de;
        public static final int CCPBigGreenButton = 0x7f0a00dd;
        public static final int BaseAutoCompleteTextViewStyle = 0x7f0a00d3;
        public static final int BaseButtonStyle = 0x7f0a00d4;
        public static final int BaseDialog = 0x7f0a00d5;
        public static final int BaseEditTextStyle = 0x7f0a00d6;
        public static final int BaseListViewStyle = 0x7f0a00d7;
        public static final int BaseRadioButtonStyle = 0x7f0a00d8;
        public static final int BaseTextViewStyle = 0x7f0a00d9;
        public static final int BaseToggleButtonStyle = 0x7f0a00da;
        public static final int BaseAppTheme = 0x7f0a00d2;
        public static final int AppTheme = 0x7f0a009b;
        public static final int DialogTitle = 0x7f0a00f5;

        public static final int DialogButton_Center = 0x7f0a00f2;
        public static final int DialogButton_Left = 0x7f0a00f3;
        public static final int DialogButton_Right = 0x7f0a00f4;
        public static final int DialogButton = 0x7f0a00f1;
        public static final int PermissionDialog = 0x7f0a0106;
        public static final int ShadowedText = 0x7f0a0108;

        public static final int CCPLineEditText = 0x7f0a00e9;
        public static final int CCPListItem = 0x7f0a00ec;
        public static final int CCPList = 0x7f0a00eb;
        public static final int NavPage = 0x7f0a0105;
        public static final int DialogActivity = 0x7f0a00f0;
        public static final int ccpalertdialog = 0x7f0a01b7;
        public static final int CCPPreferenceTextSmall = 0x7f0a00ee;
        public static final int CCPPreferenceTextLarge = 0x7f0a00ed;
        public static final int smallCustomProgressBar = 0x7f0a01bd;
        public static final int radiobutton_style = 0x7f0a01bb;
        public static final int settings_item_layout_single = 0x7f0a01bc;
        public static final int style_topbar_textview_shadow = 0x7f0a01be;
        public static final int LauncherTheme = 0x7f0a0102;
        public static final int Theme_Light_FullScreenDialogAct = 0x7f0a0159;
        public static final int Style_Scrollable = 0x7f0a0109;
        public static final int UnreadCountTipsStyle = 0x7f0a0162;
        public static final int Theme_Light_CustomDialog_Blue = 0x7f0a0161;
        public static final int CCPFontEmptyMsgLarge = 0x7f0a00e3;
        public static final int CCPFontPreferenceLarge = 0x7f0a00e4;
        public static final int CCPFontPreferenceSmall = 0x7f0a00e5;
        public static final int CCPFontPreferenceSummary = 0x7f0a00e6;
        public static final int CCPFontTipInList = 0x7f0a00e7;
        public static final int CCPFontTitleInList = 0x7f0a00e8;
    }

    public static final class string {

        public static final int common_enter_activity = 0x7f080058;
        public static final int ld_permission_request = 0x7f0800b5;
        public static final int loading_press = 0x7f0800cb;

        public static final int prev_app = 0x7f0800ea;

        public static final int app_location = 0x7f080041;
        public static final int app_file = 0x7f080040;
        public static final int app_download_update_package = 0x7f08003f;
        public static final int app_copy_ok = 0x7f08003e;

        public static final int app_ok = 0x7f080045;
        public static final int app_cancel = 0x7f08003d;
        public static final int app_new = 0x7f080044;

        public static final int app_tip = 0x7f080049;
        public static final int app_rich = 0x7f080047;
        public static final int app_pic = 0x7f080046;
        public static final int app_name = 0x7f080043;

        public static final int app_voice = 0x7f08004b;
        public static final int app_video = 0x7f08004a;
        public static final int app_music = 0x7f080042;
        public static final int app_share = 0x7f080048;
        public static final int media_ejected = 0x7f0800cf;

        public static final int regist_params_error = 0x7f080120;

        public static final int request_loading = 0x7f080122;

        public static final int dialog_btn_confim = 0x7f08005f;
        public static final int dialog_btn_cancel = 0x7f08005e;
        public static final int dialog_title_alert = 0x7f080066;

        public static final int pull_to_refresh_pull_label = 0x7f0800f1;
        public static final int pull_to_refresh_refreshing_label = 0x7f0800f2;
        public static final int pull_to_refresh_release_label = 0x7f0800f3;
        public static final int errormsg_server = 0x7f08006c;

        public static final int ld_camera_init_fail = 0x7f08007a;

        public static final int ld_permission_location_tips = 0x7f0800b4;
        public static final int ld_permission_camera_tips = 0x7f0800b3;
        public static final int ld_permission_tips_open = 0x7f0800b6;
        public static final int ld_permission_voice_tips = 0x7f0800b7;

        public static final int ld_got_it_tips = 0x7f08009d;

        public static final int search = 0x7f080124;

        public static final int notification_fmt_one_txttype = 0x7f0800df;

        public static final int notification_fmt_one_imgtype = 0x7f0800de;

        public static final int notification_fmt_one_voicetype = 0x7f0800e0;

        public static final int notification_fmt_one_filetype = 0x7f0800dd;

        public static final int str_system_message_group_notice = 0x7f080130;
        public static final int tips_requset_connectrefused = 0x7f080138;
        public static final int tips_requset_timeout = 0x7f080139;

    }
    public static final class plurals {
        public static final int notification_fmt_multi_msg_and_one_talker = 0x7f100000;
        public static final int notification_fmt_multi_msg_and_talker = 0x7f100001;

        public static final int tab_desc_unread = 0x7f100002;
        public static final int tab_name_site_desc = 0x7f100003;
    }

    public static final class layout {

        public static final int ccp_alert_switch = 0x7f040032;

        public static final int radio_btn_item = 0x7f0400a7;

        public static final int main_top_bar = 0x7f04008e;
        public static final int ccp_alert_comfirm = 0x7f040031;
        public static final int ccp_pull_to_refresh_header = 0x7f040033;
        public static final int common_view_top_bar = 0x7f04003c;
        public static final int comm_popup_menu_item = 0x7f040036;
        public static final int comm_popup_menu = 0x7f040035;
        public static final int search_layout = 0x7f0400a9;
        public static final int detaillist_item = 0x7f04004c;
        public static final int custom_screen = 0x7f04003d;
        public static final int video_loading_progress = 0x7f0400b5;

        public static final int ytx_listitem_dialog = 0x7f0400c6;
        public static final int ytx_ccp_activity = 0x7f0400c3;
        public static final int ytx_include_dialog_simplelist = 0x7f0400c5;
        public static final int ytx_ec_title_view_base = 0x7f0400c4;
        public static final int common_dialog_generic = 0x7f040038;
        public static final int swipeback_layout = 0x7f0400af;
        public static final int common_loading_diloag = 0x7f04003b;
        public static final int meeting_participant_bar_view = 0x7f040090;
        public static final int rx_webview = 0x7f0400a8;

    }

    public static final class id {

        public static final int main_top_bar = 0x7f0f0220;
        public static final int actionBar_menu_container = 0x7f0f0221;

        public static final int title_top = 0x7f0f0142;
        public static final int title_iv = 0x7f0f0141;

        public static final int content_tv = 0x7f0f0143;

        public static final int accessory_checked = 0x7f0f0145;


        public static final int btn_left = 0x7f0f0124;

        public static final int btn_right = 0x7f0f012d;
        public static final int btn_right2 = 0x7f0f012c;
        public static final int top_right = 0x7f0f012a;

        public static final int main_content = 0x7f0f0132;

        public static final int popup_menu_item_name = 0x7f0f0112;
        public static final int popup_menu_item_left_image = 0x7f0f0111;
        public static final int topbar = 0x7f0f00ec;
        public static final int dialog_tv_message = 0x7f0f0119;
        public static final int dialog_tv_title = 0x7f0f0117;
        public static final int dilaog_button1 = 0x7f0f011b;
        public static final int dilaog_button2 = 0x7f0f011c;
        public static final int dilaog_button3 = 0x7f0f011d;
        public static final int imageview = 0x7f0f0121;
        public static final int textview = 0x7f0f0122;

        public static final int container = 0x7f0f0135;

        public static final int fullscreen_custom_content = 0x7f0f0130;
        public static final int web_refresh = 0x7f0f025e;
        public static final int webview_keyboard_ll = 0x7f0f025b;
        public static final int web_back = 0x7f0f025d;

        public static final int content = 0x7f0f00ef;


        public static final int topbar_update_point = 0x7f0f0126;
        public static final int search_clear = 0x7f0f0262;
        public static final int tv_contact_search = 0x7f0f0261;
        public static final int btn_right1 = 0x7f0f0224;
        public static final int right_point = 0x7f0f012e;
        public static final int btn_plus = 0x7f0f0225;
        public static final int partic_bar_view = 0x7f0f0129;

        public static final int pull_to_refresh_text = 0x7f0f0106;

        public static final int actionBar_back_ll = 0x7f0f0222;
        public static final int arrow = 0x7f0f007c;
        public static final int btn_middle = 0x7f0f0127;
        public static final int btn_middle_sub = 0x7f0f0128;
        public static final int ccp_alert_bottom_view = 0x7f0f00ff;
        public static final int ccp_alert_btn_divider = 0x7f0f0102;
        public static final int ccp_alert_button_view = 0x7f0f0100;
        public static final int ccp_alert_cancel_btn = 0x7f0f0101;
        public static final int ccp_alert_content_view = 0x7f0f00f6;
        public static final int ccp_alert_custom_area = 0x7f0f00fe;
        public static final int ccp_alert_msg_area = 0x7f0f00fa;
        public static final int ccp_alert_msg_content = 0x7f0f00fd;
        public static final int ccp_alert_msg_icon = 0x7f0f00fb;
        public static final int ccp_alert_msg_title = 0x7f0f00fc;
        public static final int ccp_alert_ok_btn = 0x7f0f0103;
        public static final int ccp_alert_title = 0x7f0f00f9;
        public static final int ccp_alert_title_area = 0x7f0f00f7;
        public static final int ccp_alert_title_icon = 0x7f0f00f8;
        public static final int ccp_content_fl = 0x7f0f029f;
        public static final int ccp_root_view = 0x7f0f02a1;
        public static final int ccp_trans_layer = 0x7f0f02a0;
        public static final int comm_popup_list = 0x7f0f010f;
        public static final int common_top_wrapper = 0x7f0f0123;
        public static final int dialog_layout_button = 0x7f0f011a;
        public static final int dialog_layout_content = 0x7f0f0118;
        public static final int dialog_layout_root = 0x7f0f0115;
        public static final int dialog_layout_title = 0x7f0f0116;
        public static final int error_console = 0x7f0f0131;
        public static final int file = 0x7f0f007d;
        public static final int imageView1 = 0x7f0f0260;
        public static final int item_bottom_divider = 0x7f0f0114;
        public static final int listview = 0x7f0f01b5;
        public static final int ll_right = 0x7f0f0223;
        public static final int none = 0x7f0f0044;
        public static final int popup_container = 0x7f0f0110;
        public static final int popup_menu_image_red = 0x7f0f0113;
        public static final int process_layout_root = 0x7f0f0120;
        public static final int progress_indicator = 0x7f0f0277;
        public static final int pull_to_refresh_image = 0x7f0f0109;
        public static final int pull_to_refresh_progress = 0x7f0f0108;
        public static final int pull_to_refresh_title = 0x7f0f0107;
        public static final int radio = 0x7f0f007e;
        public static final int rg_control = 0x7f0f022d;
        public static final int search_root = 0x7f0f025f;
        public static final int shape_bacground = 0x7f0f02a2;
        public static final int swipe = 0x7f0f0265;
        public static final int switchbutton = 0x7f0f007f;
        public static final int switcher_container = 0x7f0f0104;
        public static final int text_left = 0x7f0f0125;
        public static final int text_right = 0x7f0f012f;
        public static final int text_tv_one = 0x7f0f0144;
        public static final int tips_tv = 0x7f0f0105;
        public static final int top_progressbar = 0x7f0f012b;
        public static final int type1 = 0x7f0f022e;
        public static final int type2 = 0x7f0f022f;
        public static final int web_navigator = 0x7f0f025c;

    }

    public static final class drawable {
        public static final int icon_update_point = 0x7f0200d1;
        public static final int btn_style_green = 0x7f020091;
        public static final int ccp_checkbox_btn = 0x7f020094;
        public static final int red_btn_style = 0x7f020188;

        public static final int alert_btn_bg = 0x7f020066;

        public static final int navigation_bar_back_icon = 0x7f020135;

        public static final int input_bar_bg_active = 0x7f0200d3;
        public static final int input_bar_bg_normal = 0x7f0200d4;

        public static final int confirm_button = 0x7f0200a2;
        public static final int confirm_button_on = 0x7f0200a3;
        public static final int bomb_box_bg_02_on_d = 0x7f020084;
        public static final int bomb_box_bg_02_on = 0x7f020083;
        public static final int bomb_box_bg_02_d = 0x7f020082;
        public static final int bomb_box_bg_02 = 0x7f020081;
        public static final int ic_common_check = 0x7f0200c9;
        public static final int ytx_btn_dialog_right_normal = 0x7f02021d;
        public static final int ytx_btn_dialog_right_press = 0x7f02021e;
        public static final int ccp_trans = 0x7f020095;
        public static final int ytx_btn_dialog_right = 0x7f02021c;
        public static final int ytx_btn_dialog_left_press = 0x7f02021b;
        public static final int ytx_btn_dialog_center_press = 0x7f020218;

        public static final int x_pulltorefresh_up_arrow = 0x7f020208;
        public static final int ytx_list_selector_transition = 0x7f020231;
        public static final int x_pulltorefresh_down_arrow = 0x7f020207;
        public static final int ytx_bg_dialog_listitem_selector = 0x7f020214;
        public static final int ytx_btn_dialog_left = 0x7f020219;

        public static final int ytx_btn_dialog_left_normal = 0x7f02021a;
        public static final int ytx_file_attach_ppt = 0x7f020227;
        public static final int ytx_file_attach_xls = 0x7f02022a;
        public static final int edittext_group_bg_selector = 0x7f0200b3;
        public static final int ytx_file_attach_txt = 0x7f020229;
        public static final int refresh = 0x7f02018b;
        public static final int ytx_btn_dialog_center_normal = 0x7f020217;
        public static final int ytx_file_attach_pdf = 0x7f020226;
        public static final int ytx_file_attach_rar = 0x7f020228;
        public static final int ytx_bg_dialog_window = 0x7f020215;
        public static final int ytx_file_attach_doc = 0x7f020223;
        public static final int ytx_file_attach_img = 0x7f020224;
        public static final int ytx_file_attach_ohter = 0x7f020225;
        public static final int shadow_left = 0x7f020198;
        public static final int ytx_btn_dialog_center = 0x7f020216;
        public static final int common_popup_menu_item = 0x7f02009d;
        public static final int righttype_on = 0x7f02018e;
        public static final int righttype = 0x7f02018d;

        public static final int actionbar_background = 0x7f020053;
        public static final int actionbar_deletetext_icon = 0x7f020054;
        public static final int actionbar_deletetext_icon_pressed = 0x7f020055;
        public static final int actionbar_menu_selector = 0x7f020056;
        public static final int background_transparent = 0x7f02006f;
        public static final int bg_common_toast = 0x7f020076;
        public static final int bg_dialog_window = 0x7f020077;
        public static final int bomb_box_bg_01 = 0x7f02007d;
        public static final int bomb_box_bg_01_d = 0x7f02007e;
        public static final int bomb_box_bg_01_on = 0x7f02007f;
        public static final int bomb_box_bg_01_on_d = 0x7f020080;
        public static final int bomb_box_bg_03 = 0x7f020085;
        public static final int bomb_box_bg_03_d = 0x7f020086;
        public static final int bomb_box_bg_03_on = 0x7f020087;
        public static final int bomb_box_bg_03_on_d = 0x7f020088;
        public static final int btn_check_off_disable = 0x7f02008d;
        public static final int btn_check_off_normal = 0x7f02008e;
        public static final int btn_check_on_disable = 0x7f02008f;
        public static final int btn_check_on_normal = 0x7f020090;
        public static final int choose_icon = 0x7f020098;
        public static final int choose_icon_on = 0x7f020099;
        public static final int choose_style = 0x7f02009a;
        public static final int comm_settting_item_selector = 0x7f02009c;
        public static final int common_top_bar_arrow_down = 0x7f02009e;
        public static final int common_top_bar_arrow_up = 0x7f02009f;
        public static final int contact_list_item_selector = 0x7f0200a4;
        public static final int contacts_bg = 0x7f0200a5;
        public static final int contacts_bg_on = 0x7f0200a6;
        public static final int default_video_poster = 0x7f0200a9;
        public static final int edittext_bg_selector = 0x7f0200b2;
        public static final int elec_msg_attach_file = 0x7f0200b4;
        public static final int enter = 0x7f0200b5;
        public static final int green_btn_style = 0x7f0200bc;
        public static final int group_chat_pop_menu_selector = 0x7f0200bd;
        public static final int group_head = 0x7f0200be;
        public static final int ic_launcher = 0x7f0200ca;
        public static final int ic_loading = 0x7f0200cb;
        public static final int ic_more_vert_green = 0x7f0200cc;
        public static final int icon_list_fastscroll_selected_bg = 0x7f0200ce;
        public static final int icon_topbar_add = 0x7f0200cf;
        public static final int icon_touxiang_persion_gray = 0x7f0200d0;
        public static final int lefttype = 0x7f02011b;
        public static final int lefttype_on = 0x7f02011c;
        public static final int list_item_normal = 0x7f02011d;
        public static final int list_item_selector = 0x7f02011e;
        public static final int login_background = 0x7f020124;
        public static final int login_input_box = 0x7f020125;
        public static final int meetingtype_left_selector = 0x7f02012a;
        public static final int meetingtype_right_selector = 0x7f02012b;
        public static final int more_bg_02 = 0x7f020130;
        public static final int more_bg_02_on = 0x7f020131;
        public static final int personal_center_head_portrait = 0x7f020148;
        public static final int plus_copy_icon_normal = 0x7f02015b;
        public static final int plus_copy_icon_on = 0x7f02015c;
        public static final int plus_copy_icon_selector = 0x7f02015d;
        public static final int plus_favorite_icon_normal = 0x7f02015e;
        public static final int plus_favorite_icon_on = 0x7f02015f;
        public static final int plus_favorite_icon_selector = 0x7f020160;
        public static final int pop_menu_arrowdown1_selector = 0x7f020161;
        public static final int pop_menu_arrowdown2_selector = 0x7f020162;
        public static final int pop_menu_arrowdown3_selector = 0x7f020163;
        public static final int progress_bar_states = 0x7f020166;
        public static final int progress_small_holo = 0x7f020168;
        public static final int reco_official_account_icon_normal = 0x7f020170;
        public static final int reco_official_account_icon_on = 0x7f020171;
        public static final int reco_official_account_icon_selector = 0x7f020172;
        public static final int red_button = 0x7f020189;
        public static final int red_button_on = 0x7f02018a;
        public static final int search_clear = 0x7f020193;
        public static final int search_input_box_icon = 0x7f020195;
        public static final int select_button_non_point = 0x7f020197;
        public static final int share_to_circle_icon_normal = 0x7f02019c;
        public static final int share_to_circle_icon_on = 0x7f02019d;
        public static final int share_to_circle_icon_selector = 0x7f02019e;
        public static final int spinner_16_inner_holo = 0x7f0201a4;
        public static final int spinner_16_outer_holo = 0x7f0201a5;
        public static final int switch_icon = 0x7f0201a6;
        public static final int switch_icon_on = 0x7f0201a7;
        public static final int switch_style = 0x7f0201a8;
        public static final int tabbar_icon_add = 0x7f0201a9;
        public static final int tabbar_icon_phone = 0x7f0201aa;
        public static final int title_bar = 0x7f0201ad;
        public static final int title_bar_back = 0x7f0201ae;
        public static final int title_bar_burn = 0x7f0201af;
        public static final int title_bar_button = 0x7f0201b0;
        public static final int title_bar_button_on = 0x7f0201b1;
        public static final int title_bar_logo = 0x7f0201b2;
        public static final int topbar_back_bt = 0x7f0201c3;
        public static final int transparent = 0x7f0201c4;
        public static final int un_read_icon = 0x7f0201c7;
        public static final int unread_count_shape = 0x7f0201ca;
        public static final int vedio_meeting_pop_menu_selector = 0x7f0201ce;
        public static final int voice_meeting_pop_menu_selector = 0x7f0201d5;
        public static final int webview_tab_back_btn = 0x7f0201fd;
        public static final int webview_tab_refresh_btn = 0x7f0201fe;
        public static final int webviewtab_back_disable = 0x7f0201ff;
        public static final int webviewtab_back_normal = 0x7f020200;
        public static final int webviewtab_refresh_disable = 0x7f020201;
        public static final int webviewtab_refresh_normal = 0x7f020202;
        public static final int womanpersonal_center_head_portrait = 0x7f020206;
        public static final int ytx_bg_dialog_btnbar = 0x7f020213;
        public static final int ytx_btn_dialog_single = 0x7f02021f;
        public static final int ytx_btn_dialog_single_normal = 0x7f020220;
        public static final int ytx_btn_dialog_single_press = 0x7f020221;
        public static final int ytx_comm_list_item_selector = 0x7f020222;
        public static final int ytx_topbar_back_bt = 0x7f020232;
    }

    public static final class dimen {

        public static final int bladeview_popup_fontsize = 0x7f0900a4;
        public static final int bladeview_fontsize = 0x7f0900a3;

        public static final int ActionBarTextSize = 0x7f090025;
        public static final int SmallestPadding = 0x7f09005a;
        public static final int NormalIconSize = 0x7f09004d;
        public static final int NormalButtonHeight = 0x7f09004b;

        //Emoji
        public static final int Emoji_icon_size = 0x7f09003b;

        //PublicPadding
        public static final int OneDPPadding = 0x7f090051;
        public static final int BasicPaddingSize = 0x7f090026;
        public static final int SmallerPadding = 0x7f090058;
        public static final int SmallPadding = 0x7f090056;
        public static final int NormalPadding = 0x7f09004f;
        public static final int LargePadding = 0x7f09003f;
        public static final int LargerPadding = 0x7f090040;
        public static final int LargestPadding = 0x7f090041;

        public static final int ChattingFootSendMargin = 0x7f090032;
        public static final int ChattingFootEditMaxHeigh = 0x7f09002f;
        public static final int ChattingFootEditMinHeigh = 0x7f090030;
        public static final int ChattingFootSendHeight = 0x7f090031;
        public static final int ChattingFootSendMinWidth = 0x7f090033;
        public static final int ChattingContentMinHeight = 0x7f09002d;

        public static final int InputEditTextMinHeight = 0x7f09003e;

        public static final int DefaultActionbarHeightPort = 0x7f090035;

        //size
        public static final int size_tiny = 0x7f090023;
        public static final int size_small = 0x7f090022;
        public static final int size_medium = 0x7f090021;
        public static final int size_large = 0x7f090020;
        public static final int size_big = 0x7f09001f;

        public static final int topbar_content_height = 0x7f090127;
        public static final int topbar_height = 0x7f090128;

        public static final int size_top_title_size = 0x7f090024;


        public static final int BigTextSize_dip = 0x7f090029;

        public static final int DefaultTabbarHeight = 0x7f090036;
        public static final int DialogTitleTextSize = 0x7f090038;

        public static final int SmallestTextSize = 0x7f09005b;
        public static final int NormalTextSize = 0x7f090050;
        public static final int SmallTextSize = 0x7f090057;
        public static final int BigTextSize = 0x7f090028;
        public static final int BiggerTextSize = 0x7f09002a;


        public static final int btn_topbar_minwidth = 0x7f0900a8;
        public static final int BasicTextSize = 0x7f090027;

        //Button
        public static final int btn_topbar_marginHorizontal = 0x7f0900a7;
        public static final int btn_topbar_layout_minwidth = 0x7f0900a6;
        public static final int btn_topbar_paddingHorizontal = 0x7f0900a9;


        public static final int MiniAvatarSize = 0x7f090048;

        public static final int BiggestTextSize = 0x7f09002b;
        public static final int ChattingContentMinWidth = 0x7f09002e;
        public static final int CircleLogPadding = 0x7f090034;
        public static final int DialogPadding = 0x7f090037;
        public static final int DividerHeight = 0x7f090039;
        public static final int DividerSmallHeight = 0x7f09003a;
        public static final int HintTextSize = 0x7f09003c;
        public static final int HintTextSizeSmall = 0x7f09003d;
        public static final int LittlePadding = 0x7f090042;
        public static final int MediumListHeight = 0x7f090043;
        public static final int MinDialogHeight = 0x7f090044;
        public static final int MinDialogTitleHeight = 0x7f090045;
        public static final int MinDialogWidth = 0x7f090046;
        public static final int MinPopupWindowWidth = 0x7f090047;
        public static final int NormalAvatarSize = 0x7f090049;
        public static final int NormalAvatarWrapSize = 0x7f09004a;
        public static final int NormalButtonWidth = 0x7f09004c;
        public static final int NormalListHeight = 0x7f09004e;
        public static final int SearchIconSize = 0x7f090052;
        public static final int SmallButtonHeight = 0x7f090053;
        public static final int SmallButtonWidth = 0x7f090054;
        public static final int SmallListHeight = 0x7f090055;
        public static final int SmallerTextSize = 0x7f090059;
        public static final int YuntxLargeTextSize = 0x7f090064;
        public static final int big_horizontal_progress_top = 0x7f0900a2;
        public static final int bladeview_popup_height = 0x7f0900a5;
        public static final int ccp_button_text_size = 0x7f0900aa;
        public static final int dialog_padding = 0x7f0900cf;
        public static final int dialog_round_radius = 0x7f0900d0;
        public static final int list_divider_height = 0x7f09001e;
        public static final int message_editor_hight = 0x7f090104;
        public static final int popup_menu_image_margin_bottom = 0x7f090111;
        public static final int popup_menu_image_margin_right = 0x7f090112;
        public static final int popup_menu_image_margin_top = 0x7f090113;
        public static final int primary_text_size = 0x7f090114;
        public static final int progress_cancel_btn_padding = 0x7f090115;
        public static final int small_horizontal_progress_height = 0x7f090116;
        public static final int textSizeListPrimary = 0x7f09011a;
        public static final int textSizeListSecondary = 0x7f09011b;
        public static final int text_list_title = 0x7f09011c;
        public static final int text_view_content = 0x7f09011d;

    }

    public static final class color {

        public static final int highlight = 0x7f0d004d;
        public static final int dialog_btn_normal = 0x7f0d0039;
        public static final int dialog_item_press = 0x7f0d003c;
        public static final int dialog_btn_press = 0x7f0d003a;
        public static final int dialog_divider = 0x7f0d003b;

        public static final int darkGrey = 0x7f0d002d;
        public static final int gray = 0x7f0d004a;
        public static final int green = 0x7f0d004c;
        public static final int footer_text_color = 0x7f0d0045;
        public static final int dialog_background = 0x7f0d0038;

        public static final int hint_text_color = 0x7f0d0051;
        public static final int light_text_color = 0x7f0d006f;
        public static final int normal_text_color = 0x7f0d0084;
        public static final int small_line_color = 0x7f0d009e;
        public static final int big_line_color = 0x7f0d0015;


        public static final int blue = 0x7f0d0017;
        public static final int white = 0x7f0d00b1;
        public static final int black = 0x7f0d0016;
        public static final int red = 0x7f0d0095;

        public static final int list_devider_color = 0x7f0d0070;
        public static final int agreen = 0x7f0d000f;

        public static final int actionbar_devider_color = 0x7f0d000b;
        public static final int actionbar_selector_color = 0x7f0d000c;
        public static final int white_color_selector = 0x7f0d00d2;

        public static final int list_item_normal = 0x7f0d0072;
        public static final int ccp_green = 0x7f0d0027;
        public static final int ccp_gray = 0x7f0d0026;
        public static final int ytx_ccp_pref_summary = 0x7f0d00d4;
        public static final int ytx_ccp_pref_title = 0x7f0d00d5;
        public static final int ytx_btn_dialog = 0x7f0d00d3;


        public static final int menu_pressed_color = 0x7f0d0081;
        public static final int dialog_title_color = 0x7f0d003d;
        public static final int list_divider = 0x7f0d0071;

        public static final int x_default_text_color = 0x7f0d00b3;
        public static final int bule14 = 0x7f0d001e;

        public static final int text_title = 0x7f0d00a8;
        public static final int transparent = 0x7f0d00ae;

        public static final int topbar_text = 0x7f0d00ad;

        public static final int devideline_listview = 0x7f0d0037;
        public static final int navpage = 0x7f0d0082;
        public static final int white_color_select = 0x7f0d00d1;

        public static final int colorPrimary = 0x7f0d0029;
        public static final int colorAccent = 0x7f0d0028;
        public static final int colorPrimaryDark = 0x7f0d002a;
        public static final int sub_text_dial = 0x7f0d00ce;
        public static final int text_content = 0x7f0d00a5;
        public static final int text_desc = 0x7f0d00a6;
        public static final int text_disabled = 0x7f0d00a7;
        public static final int white_color_disable = 0x7f0d00b2;
        public static final int yuntongxun_rongxin_transparent = 0x7f0d00b4;
    }

    public static final class anim {

        public static final int anim_not_change = 0x7f05000e;
        public static final int property_anim = 0x7f050019;
        public static final int push_down_out = 0x7f05001a;
        public static final int push_up_in = 0x7f05001b;
        public static final int slide_left_in = 0x7f05001c;
        public static final int slide_left_out = 0x7f05001d;

        public static final int slide_right_in = 0x7f05001e;
        public static final int slide_right_out = 0x7f05001f;

        public static final int loading = 0x7f050016;
        public static final int pop_in = 0x7f050017;
        public static final int pop_out = 0x7f050018;
    }

    public static final class xml {
        public static final int mimetypes = 0x7f070001;
    }

}
