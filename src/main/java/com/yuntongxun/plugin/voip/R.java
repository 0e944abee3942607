package com.yuntongxun.plugin.voip;

public final class R {

    public static final class anim {
        public static final int anim_not_change = 2131034126;
        public static final int loading = 2131034134;
        public static final int pop_in = 2131034135;
        public static final int pop_out = 2131034136;
        public static final int property_anim = 2131034137;
        public static final int push_down_out = 2131034138;
        public static final int push_up_in = 2131034139;
        public static final int slide_left_in = 2131034140;
        public static final int slide_left_out = 2131034141;
        public static final int slide_right_in = 2131034142;
        public static final int slide_right_out = 2131034143;

        public anim() {
        }
    }

    public static final class array {
        public static final int menuWbssArray = 2131623939;

        public array() {
        }
    }

    public static final class attr {
        public static final int aiv_border_color = 2130772208;
        public static final int aiv_border_width = 2130772207;
        public static final int attrBgSelectedLetter = 2130771968;
        public static final int iconBackground = 2130772390;
        public static final int iconBackgroundPressed = 2130772391;
        public static final int iconRes = 2130772392;
        public static final int iconResPressed = 2130772393;
        public static final int iconTip = 2130772394;
        public static final int item_accessoryType = 2130772435;
        public static final int item_avatar = 2130772437;
        public static final int item_checkedtext_color = 2130772440;
        public static final int item_content = 2130772434;
        public static final int item_content_color = 2130772438;
        public static final int item_detailText = 2130772433;
        public static final int item_showDivider = 2130772436;
        public static final int item_titleText = 2130772432;
        public static final int item_title_text_color = 2130772439;

        public attr() {
        }
    }

    public static final class color {
        public static final int actionbar_devider_color = 2131558411;
        public static final int actionbar_selector_color = 2131558412;
        public static final int agreen = 2131558415;
        public static final int big_line_color = 2131558421;
        public static final int black = 2131558422;
        public static final int blue = 2131558423;
        public static final int bule14 = 2131558430;
        public static final int ccp_gray = 2131558438;
        public static final int ccp_green = 2131558439;
        public static final int colorAccent = 2131558440;
        public static final int colorPrimary = 2131558441;
        public static final int colorPrimaryDark = 2131558442;
        public static final int darkGrey = 2131558445;
        public static final int devideline_listview = 2131558455;
        public static final int dialog_background = 2131558456;
        public static final int dialog_btn_normal = 2131558457;
        public static final int dialog_btn_press = 2131558458;
        public static final int dialog_divider = 2131558459;
        public static final int dialog_item_press = 2131558460;
        public static final int dialog_title_color = 2131558461;
        public static final int footer_text_color = 2131558469;
        public static final int gray = 2131558474;
        public static final int green = 2131558476;
        public static final int highlight = 2131558477;
        public static final int hint_text_color = 2131558481;
        public static final int light_text_color = 2131558511;
        public static final int list_devider_color = 2131558512;
        public static final int list_divider = 2131558513;
        public static final int list_item_normal = 2131558514;
        public static final int menu_pressed_color = 2131558529;
        public static final int navpage = 2131558530;
        public static final int normal_text_color = 2131558532;
        public static final int red = 2131558549;
        public static final int small_line_color = 2131558558;
        public static final int sub_text_dial = 2131558606;
        public static final int text_content = 2131558565;
        public static final int text_desc = 2131558566;
        public static final int text_disabled = 2131558567;
        public static final int text_title = 2131558568;
        public static final int topbar_text = 2131558573;
        public static final int transparent = 2131558574;
        public static final int white = 2131558577;
        public static final int white_color_disable = 2131558578;
        public static final int white_color_select = 2131558609;
        public static final int white_color_selector = 2131558610;
        public static final int x_default_text_color = 2131558579;
        public static final int ytx_btn_dialog = 2131558611;
        public static final int ytx_ccp_pref_summary = 2131558612;
        public static final int ytx_ccp_pref_title = 2131558613;
        public static final int yuntongxun_rongxin_transparent = 2131558580;

        public color() {
        }
    }

    public static final class dimen {
        public static final int ActionBarTextSize = 2131296293;
        public static final int BasicPaddingSize = 2131296294;
        public static final int BasicTextSize = 2131296295;
        public static final int BigTextSize = 2131296296;
        public static final int BigTextSize_dip = 2131296297;
        public static final int BiggerTextSize = 2131296298;
        public static final int BiggestTextSize = 2131296299;
        public static final int ChattingContentMinHeight = 2131296301;
        public static final int ChattingFootEditMaxHeigh = 2131296303;
        public static final int ChattingFootEditMinHeigh = 2131296304;
        public static final int ChattingFootSendHeight = 2131296305;
        public static final int ChattingFootSendMargin = 2131296306;
        public static final int ChattingFootSendMinWidth = 2131296307;
        public static final int DefaultActionbarHeightPort = 2131296309;
        public static final int DefaultTabbarHeight = 2131296310;
        public static final int DialogTitleTextSize = 2131296312;
        public static final int DividerHeight = 2131296313;
        public static final int DividerSmallHeight = 2131296314;
        public static final int HintTextSize = 2131296316;
        public static final int HintTextSizeSmall = 2131296317;
        public static final int InputEditTextMinHeight = 2131296318;
        public static final int LargePadding = 2131296319;
        public static final int LargerPadding = 2131296320;
        public static final int LargestPadding = 2131296321;
        public static final int LittlePadding = 2131296322;
        public static final int MediumListHeight = 2131296323;
        public static final int MinDialogHeight = 2131296324;
        public static final int MinDialogTitleHeight = 2131296325;
        public static final int MinDialogWidth = 2131296326;
        public static final int MinPopupWindowWidth = 2131296327;
        public static final int NormalAvatarSize = 2131296329;
        public static final int NormalAvatarWrapSize = 2131296330;
        public static final int NormalButtonHeight = 2131296331;
        public static final int NormalButtonWidth = 2131296332;
        public static final int NormalIconSize = 2131296333;
        public static final int NormalListHeight = 2131296334;
        public static final int NormalPadding = 2131296335;
        public static final int NormalTextSize = 2131296336;
        public static final int OneDPPadding = 2131296337;
        public static final int SearchIconSize = 2131296338;
        public static final int SmallButtonHeight = 2131296339;
        public static final int SmallButtonWidth = 2131296340;
        public static final int SmallListHeight = 2131296341;
        public static final int SmallPadding = 2131296342;
        public static final int SmallTextSize = 2131296343;
        public static final int SmallerPadding = 2131296344;
        public static final int SmallerTextSize = 2131296345;
        public static final int SmallestPadding = 2131296346;
        public static final int SmallestTextSize = 2131296347;
        public static final int big_horizontal_progress_top = 2131296418;
        public static final int bladeview_fontsize = 2131296419;
        public static final int bladeview_popup_fontsize = 2131296420;
        public static final int bladeview_popup_height = 2131296421;
        public static final int btn_topbar_layout_minwidth = 2131296422;
        public static final int btn_topbar_marginHorizontal = 2131296423;
        public static final int btn_topbar_minwidth = 2131296424;
        public static final int btn_topbar_paddingHorizontal = 2131296425;
        public static final int ccp_button_text_size = 2131296426;
        public static final int dialog_padding = 2131296463;
        public static final int dialog_round_radius = 2131296464;
        public static final int list_divider_height = 2131296286;
        public static final int message_editor_hight = 2131296516;
        public static final int popup_menu_image_margin_bottom = 2131296529;
        public static final int popup_menu_image_margin_right = 2131296530;
        public static final int popup_menu_image_margin_top = 2131296531;
        public static final int primary_text_size = 2131296532;
        public static final int progress_cancel_btn_padding = 2131296533;
        public static final int size_big = 2131296287;
        public static final int size_large = 2131296288;
        public static final int size_medium = 2131296289;
        public static final int size_small = 2131296290;
        public static final int size_tiny = 2131296291;
        public static final int size_top_title_size = 2131296292;
        public static final int small_horizontal_progress_height = 2131296534;
        public static final int textSizeListPrimary = 2131296538;
        public static final int textSizeListSecondary = 2131296539;
        public static final int text_list_title = 2131296540;
        public static final int text_view_content = 2131296541;
        public static final int topbar_content_height = 2131296551;
        public static final int topbar_height = 2131296552;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int actionbar_background = 2130837587;
        public static final int actionbar_deletetext_icon = 2130837588;
        public static final int actionbar_deletetext_icon_pressed = 2130837589;
        public static final int actionbar_menu_selector = 2130837590;
        public static final int alert_btn_bg = 2130837606;
        public static final int background_transparent = 2130837615;
        public static final int bg_common_toast = 2130837622;
        public static final int bg_dialog_window = 2130837623;
        public static final int bomb_box_bg_01 = 2130837629;
        public static final int bomb_box_bg_01_d = 2130837630;
        public static final int bomb_box_bg_01_on = 2130837631;
        public static final int bomb_box_bg_01_on_d = 2130837632;
        public static final int bomb_box_bg_02 = 2130837633;
        public static final int bomb_box_bg_02_d = 2130837634;
        public static final int bomb_box_bg_02_on = 2130837635;
        public static final int bomb_box_bg_02_on_d = 2130837636;
        public static final int bomb_box_bg_03 = 2130837637;
        public static final int bomb_box_bg_03_d = 2130837638;
        public static final int bomb_box_bg_03_on = 2130837639;
        public static final int bomb_box_bg_03_on_d = 2130837640;
        public static final int btn_check_off_disable = 2130837645;
        public static final int btn_check_off_normal = 2130837646;
        public static final int btn_check_on_disable = 2130837647;
        public static final int btn_check_on_normal = 2130837648;
        public static final int btn_style_green = 2130837649;
        public static final int ccp_checkbox_btn = 2130837652;
        public static final int choose_icon = 2130837656;
        public static final int choose_icon_on = 2130837657;
        public static final int choose_style = 2130837658;
        public static final int comm_settting_item_selector = 2130837660;
        public static final int common_popup_menu_item = 2130837661;
        public static final int common_top_bar_arrow_down = 2130837662;
        public static final int common_top_bar_arrow_up = 2130837663;
        public static final int confirm_button = 2130837666;
        public static final int confirm_button_on = 2130837667;
        public static final int contact_list_item_selector = 2130837668;
        public static final int contacts_bg = 2130837669;
        public static final int contacts_bg_on = 2130837670;
        public static final int default_video_poster = 2130837673;
        public static final int edittext_bg_selector = 2130837682;
        public static final int edittext_group_bg_selector = 2130837683;
        public static final int elec_msg_attach_file = 2130837684;
        public static final int enter = 2130837685;
        public static final int green_btn_style = 2130837692;
        public static final int group_chat_pop_menu_selector = 2130837693;
        public static final int group_head = 2130837694;
        public static final int ic_common_check = 2130837705;
        public static final int ic_loading = 2130837707;
        public static final int ic_more_vert_green = 2130837708;
        public static final int icon_list_fastscroll_selected_bg = 2130837710;
        public static final int icon_topbar_add = 2130837711;
        public static final int icon_touxiang_persion_gray = 2130837712;
        public static final int icon_update_point = 2130837713;
        public static final int input_bar_bg_active = 2130837715;
        public static final int input_bar_bg_normal = 2130837716;
        public static final int lefttype = 2130837787;
        public static final int lefttype_on = 2130837788;
        public static final int list_item_normal = 2130837789;
        public static final int list_item_selector = 2130837790;
        public static final int login_background = 2130837796;
        public static final int login_input_box = 2130837797;
        public static final int meetingtype_left_selector = 2130837802;
        public static final int meetingtype_right_selector = 2130837803;
        public static final int mini_bg_normal = 2130837804;
        public static final int mini_bg_press = 2130837805;
        public static final int more_bg_02 = 2130837808;
        public static final int more_bg_02_on = 2130837809;
        public static final int navigation_bar_back_icon = 2130837813;
        public static final int personal_center_head_portrait = 2130837832;
        public static final int plus_copy_icon_normal = 2130837851;
        public static final int plus_copy_icon_on = 2130837852;
        public static final int plus_copy_icon_selector = 2130837853;
        public static final int plus_favorite_icon_normal = 2130837854;
        public static final int plus_favorite_icon_on = 2130837855;
        public static final int plus_favorite_icon_selector = 2130837856;
        public static final int pop_menu_arrowdown1_selector = 2130837857;
        public static final int pop_menu_arrowdown2_selector = 2130837858;
        public static final int pop_menu_arrowdown3_selector = 2130837859;
        public static final int progress_bar_states = 2130837862;
        public static final int progress_small_holo = 2130837864;
        public static final int reco_official_account_icon_normal = 2130837872;
        public static final int reco_official_account_icon_on = 2130837873;
        public static final int reco_official_account_icon_selector = 2130837874;
        public static final int red_btn_style = 2130837896;
        public static final int red_button = 2130837897;
        public static final int red_button_on = 2130837898;
        public static final int refresh = 2130837899;
        public static final int righttype = 2130837901;
        public static final int righttype_on = 2130837902;
        public static final int search_clear = 2130837907;
        public static final int search_input_box_icon = 2130837909;
        public static final int select_button_non_point = 2130837911;
        public static final int shadow_left = 2130837912;
        public static final int share_icon_ing = 2130837913;
        public static final int share_icon_not_point = 2130837914;
        public static final int share_icon_on = 2130837915;
        public static final int share_to_circle_icon_normal = 2130837916;
        public static final int share_to_circle_icon_on = 2130837917;
        public static final int share_to_circle_icon_selector = 2130837918;
        public static final int spinner_16_inner_holo = 2130837924;
        public static final int spinner_16_outer_holo = 2130837925;
        public static final int switch_icon = 2130837926;
        public static final int switch_icon_on = 2130837927;
        public static final int switch_style = 2130837928;
        public static final int tabbar_icon_add = 2130837929;
        public static final int tabbar_icon_phone = 2130837930;
        public static final int title_bar = 2130837933;
        public static final int title_bar_back = 2130837934;
        public static final int title_bar_burn = 2130837935;
        public static final int title_bar_button = 2130837936;
        public static final int title_bar_button_on = 2130837937;
        public static final int title_bar_logo = 2130837938;
        public static final int topbar_back_bt = 2130837955;
        public static final int transparent = 2130837956;
        public static final int un_read_icon = 2130837959;
        public static final int unread_count_shape = 2130837962;
        public static final int vedio_meeting_pop_menu_selector = 2130837966;
        public static final int voice_meeting_pop_menu_selector = 2130837973;
        public static final int voip_answer_icon = 2130837975;
        public static final int voip_answer_icon_press = 2130837976;
        public static final int voip_big_icon_background_green = 2130837978;
        public static final int voip_big_icon_background_green_pressed = 2130837979;
        public static final int voip_big_icon_background_red = 2130837980;
        public static final int voip_big_icon_background_red_pressed = 2130837981;
        public static final int voip_big_icon_background_white = 2130837982;
        public static final int voip_big_icon_background_white_press = 2130837983;
        public static final int voip_camera_icon = 2130837984;
        public static final int voip_camera_icon_press = 2130837985;
        public static final int voip_convert_icon = 2130837986;
        public static final int voip_convert_icon_press = 2130837987;
        public static final int voip_convertsmall_icon = 2130837988;
        public static final int voip_convertsmall_icon_press = 2130837989;
        public static final int voip_hangup_icon = 2130837990;
        public static final int voip_hangup_icon_pressed = 2130837991;
        public static final int voip_ignore_icon = 2130837992;
        public static final int voip_ignore_icon_press = 2130837993;
        public static final int voip_min_icon = 2130837994;
        public static final int voip_min_icon_press = 2130837995;
        public static final int voip_min_icon_selector = 2130837996;
        public static final int voip_mini_voice_bg = 2130837997;
        public static final int voip_minsmall_icon = 2130837998;
        public static final int voip_narrow = 2130837999;
        public static final int voip_shadows = 2130838000;
        public static final int voip_speaker_disable = 2130838001;
        public static final int voip_speaker_off = 2130838002;
        public static final int voip_speaker_on = 2130838003;
        public static final int voip_toast_bg = 2130838004;
        public static final int voip_top_bg_cover = 2130838005;
        public static final int voip_voice_mini_window_icon = 2130838006;
        public static final int voip_voiceoff_disable = 2130838007;
        public static final int voip_voiceoff_focus = 2130838008;
        public static final int voip_voiceoff_normal = 2130838009;
        public static final int webview_tab_back_btn = 2130838013;
        public static final int webview_tab_refresh_btn = 2130838014;
        public static final int webviewtab_back_disable = 2130838015;
        public static final int webviewtab_back_normal = 2130838016;
        public static final int webviewtab_refresh_disable = 2130838017;
        public static final int webviewtab_refresh_normal = 2130838018;
        public static final int womanpersonal_center_head_portrait = 2130838022;
        public static final int x_pulltorefresh_down_arrow = 2130838023;
        public static final int x_pulltorefresh_up_arrow = 2130838024;
        public static final int ytx_bg_dialog_btnbar = 2130838035;
        public static final int ytx_bg_dialog_listitem_selector = 2130838036;
        public static final int ytx_bg_dialog_window = 2130838037;
        public static final int ytx_btn_dialog_center = 2130838038;
        public static final int ytx_btn_dialog_center_normal = 2130838039;
        public static final int ytx_btn_dialog_center_press = 2130838040;
        public static final int ytx_btn_dialog_left = 2130838041;
        public static final int ytx_btn_dialog_left_normal = 2130838042;
        public static final int ytx_btn_dialog_left_press = 2130838043;
        public static final int ytx_btn_dialog_right = 2130838044;
        public static final int ytx_btn_dialog_right_normal = 2130838045;
        public static final int ytx_btn_dialog_right_press = 2130838046;
        public static final int ytx_btn_dialog_single = 2130838047;
        public static final int ytx_btn_dialog_single_normal = 2130838048;
        public static final int ytx_btn_dialog_single_press = 2130838049;
        public static final int ytx_comm_list_item_selector = 2130838050;
        public static final int ytx_file_attach_doc = 2130838051;
        public static final int ytx_file_attach_img = 2130838052;
        public static final int ytx_file_attach_ohter = 2130838053;
        public static final int ytx_file_attach_pdf = 2130838054;
        public static final int ytx_file_attach_ppt = 2130838055;
        public static final int ytx_file_attach_rar = 2130838056;
        public static final int ytx_file_attach_txt = 2130838057;
        public static final int ytx_file_attach_xls = 2130838058;
        public static final int ytx_list_selector_transition = 2130838065;
        public static final int ytx_topbar_back_bt = 2130838066;

        public drawable() {
        }
    }

    public static final class id {
        public static final int accessory_checked = 2131689797;
        public static final int actionBar_back_ll = 2131690018;
        public static final int actionBar_menu_container = 2131690017;
        public static final int arrow = 2131689596;
        public static final int big_icon_button = 2131689884;
        public static final int big_icon_text = 2131689885;
        public static final int big_video = 2131690109;
        public static final int btn_left = 2131689764;
        public static final int btn_middle = 2131689767;
        public static final int btn_middle_sub = 2131689768;
        public static final int btn_minimize_voip = 2131689924;
        public static final int btn_plus = 2131690021;
        public static final int btn_right = 2131689773;
        public static final int btn_right1 = 2131690020;
        public static final int btn_right2 = 2131689772;
        public static final int ccp_alert_bottom_view = 2131689727;
        public static final int ccp_alert_btn_divider = 2131689730;
        public static final int ccp_alert_button_view = 2131689728;
        public static final int ccp_alert_cancel_btn = 2131689729;
        public static final int ccp_alert_content_view = 2131689718;
        public static final int ccp_alert_custom_area = 2131689726;
        public static final int ccp_alert_msg_area = 2131689722;
        public static final int ccp_alert_msg_content = 2131689725;
        public static final int ccp_alert_msg_icon = 2131689723;
        public static final int ccp_alert_msg_title = 2131689724;
        public static final int ccp_alert_ok_btn = 2131689731;
        public static final int ccp_alert_title = 2131689721;
        public static final int ccp_alert_title_area = 2131689719;
        public static final int ccp_alert_title_icon = 2131689720;
        public static final int ccp_content_fl = 2131690143;
        public static final int ccp_root_view = 2131690145;
        public static final int ccp_trans_layer = 2131690144;
        public static final int comm_popup_list = 2131689743;
        public static final int common_top_wrapper = 2131689763;
        public static final int contactitem_catalog = 2131689896;
        public static final int contactitem_select_cb = 2131689898;
        public static final int container = 2131689781;
        public static final int content = 2131689711;
        public static final int content_tv = 2131689795;
        public static final int dialog_layout_button = 2131689754;
        public static final int dialog_layout_content = 2131689752;
        public static final int dialog_layout_root = 2131689749;
        public static final int dialog_layout_title = 2131689750;
        public static final int dialog_tv_message = 2131689753;
        public static final int dialog_tv_title = 2131689751;
        public static final int dilaog_button1 = 2131689755;
        public static final int dilaog_button2 = 2131689756;
        public static final int dilaog_button3 = 2131689757;
        public static final int error_console = 2131689777;
        public static final int file = 2131689597;
        public static final int fullscreen_custom_content = 2131689776;
        public static final int ib_back = 2131689709;
        public static final int ib_less = 2131689710;
        public static final int imageView1 = 2131690080;
        public static final int imageview = 2131689761;
        public static final int item_bottom_divider = 2131689748;
        public static final int listview = 2131689909;
        public static final int ll_right = 2131690019;
        public static final int ll_voip_mask = 2131690110;
        public static final int main_content = 2131689778;
        public static final int main_top_bar = 2131690016;
        public static final int mini_window_timer = 2131690043;
        public static final int none = 2131689540;
        public static final int ogv_local_video = 2131690134;
        public static final int ogv_talking = 2131690133;
        public static final int partic_bar_view = 2131689769;
        public static final int popup_container = 2131689744;
        public static final int popup_menu_image_red = 2131689747;
        public static final int popup_menu_item_left_image = 2131689745;
        public static final int popup_menu_item_name = 2131689746;
        public static final int process_layout_root = 2131689760;
        public static final int progress_indicator = 2131690103;
        public static final int pull_to_refresh_image = 2131689737;
        public static final int pull_to_refresh_progress = 2131689736;
        public static final int pull_to_refresh_text = 2131689734;
        public static final int pull_to_refresh_title = 2131689735;
        public static final int radio = 2131689598;
        public static final int rg_control = 2131690029;
        public static final int right_point = 2131689774;
        public static final int rl_video_controllers = 2131690116;
        public static final int rl_voice_controllers = 2131689918;
        public static final int search_clear = 2131690082;
        public static final int search_root = 2131690079;
        public static final int shape_bacground = 2131690146;
        public static final int small_icon_button = 2131689886;
        public static final int small_icon_text = 2131689887;
        public static final int swipe = 2131690085;
        public static final int switchbutton = 2131689599;
        public static final int switcher_container = 2131689732;
        public static final int text_left = 2131689765;
        public static final int text_right = 2131689775;
        public static final int text_tv_one = 2131689796;
        public static final int textview = 2131689762;
        public static final int tips_tv = 2131689733;
        public static final int title_iv = 2131689793;
        public static final int title_top = 2131689794;
        public static final int top_progressbar = 2131689771;
        public static final int top_right = 2131689770;
        public static final int topbar = 2131689708;
        public static final int topbar_update_point = 2131689766;
        public static final int tv_contact_search = 2131690081;
        public static final int type1 = 2131690030;
        public static final int type2 = 2131690031;
        public static final int voip_accept_video_invite = 2131689974;
        public static final int voip_activity_root = 2131690107;
        public static final int voip_blur_avatar = 2131690108;
        public static final int voip_cancel_video_invite = 2131690117;
        public static final int voip_container = 2131690106;
        public static final int voip_hangup_video_talking = 2131690119;
        public static final int voip_maximize = 2131690135;
        public static final int voip_mute = 2131690123;
        public static final int voip_reject_video_invite = 2131689973;
        public static final int voip_switch_camera = 2131690124;
        public static final int voip_switch_video_voice = 2131690125;
        public static final int voip_time_tv_container = 2131690120;
        public static final int voip_video_call_hint = 2131690126;
        public static final int voip_video_calling_status = 2131690114;
        public static final int voip_video_calling_status_dot = 2131690115;
        public static final int voip_video_remote_talker_avatar = 2131690112;
        public static final int voip_video_remote_talker_container = 2131690111;
        public static final int voip_video_remote_talker_name = 2131690113;
        public static final int voip_video_time = 2131690121;
        public static final int voip_vidyo_wbss_share = 2131690118;
        public static final int voip_voice_accept_invite = 2131689920;
        public static final int voip_voice_avatar_and_status_ctn = 2131689916;
        public static final int voip_voice_call_hint = 2131689923;
        public static final int voip_voice_cancel_inviting = 2131689922;
        public static final int voip_voice_hangup_talking = 2131689921;
        public static final int voip_voice_invite_tips = 2131690130;
        public static final int voip_voice_invite_tips_ctn = 2131690129;
        public static final int voip_voice_invite_tips_dot = 2131690131;
        public static final int voip_voice_mic_switcher = 2131689925;
        public static final int voip_voice_reject_invite = 2131689919;
        public static final int voip_voice_remote_talker_avatar = 2131690127;
        public static final int voip_voice_remote_talker_name = 2131690128;
        public static final int voip_voice_speaker_switcher = 2131689926;
        public static final int voip_voice_time = 2131689917;
        public static final int voip_voice_wbss_share = 2131690132;
        public static final int voip_wbss_hide = 2131690122;
        public static final int web_back = 2131690077;
        public static final int web_navigator = 2131690076;
        public static final int web_refresh = 2131690078;
        public static final int webview_keyboard_ll = 2131690075;

        public id() {
        }
    }

    public static final class layout {
        public static final int activity_wbss_voip = 2130968621;
        public static final int ccp_alert_comfirm = 2130968625;
        public static final int ccp_alert_switch = 2130968626;
        public static final int ccp_pull_to_refresh_header = 2130968627;
        public static final int comm_popup_menu = 2130968629;
        public static final int comm_popup_menu_item = 2130968630;
        public static final int common_dialog_generic = 2130968632;
        public static final int common_loading_diloag = 2130968635;
        public static final int common_view_top_bar = 2130968636;
        public static final int custom_screen = 2130968637;
        public static final int detaillist_item = 2130968652;
        public static final int layout_voip_big_icon_button = 2130968683;
        public static final int layout_voip_small_icon_button = 2130968684;
        public static final int main_top_bar = 2130968718;
        public static final int meeting_participant_bar_view = 2130968720;
        public static final int radio_btn_item = 2130968743;
        public static final int rx_webview = 2130968744;
        public static final int search_layout = 2130968745;
        public static final int swipeback_layout = 2130968751;
        public static final int video_loading_progress = 2130968757;
        public static final int voip_main = 2130968759;
        public static final int voip_video_fragment = 2130968760;
        public static final int voip_voice_fragment = 2130968761;
        public static final int voip_voice_fragment_for_small_screen = 2130968762;
        public static final int voip_widget_video_talking = 2130968763;
        public static final int voip_widget_voice_talking = 2130968764;
        public static final int ytx_ccp_activity = 2130968771;
        public static final int ytx_ec_title_view_base = 2130968772;
        public static final int ytx_include_dialog_simplelist = 2130968773;
        public static final int ytx_listitem_dialog = 2130968774;

        public layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903043;

        public mipmap() {
        }
    }

    public static final class plurals {
        public static final int notification_fmt_multi_msg_and_one_talker = 2131755008;
        public static final int notification_fmt_multi_msg_and_talker = 2131755009;
        public static final int tab_desc_unread = 2131755010;
        public static final int tab_name_site_desc = 2131755011;

        public plurals() {
        }
    }

    public static final class string {
        public static final int app_cancel = 2131230781;
        public static final int app_copy_ok = 2131230782;
        public static final int app_download_update_package = 2131230783;
        public static final int app_file = 2131230784;
        public static final int app_location = 2131230785;
        public static final int app_music = 2131230786;
        public static final int app_name = 2131230787;
        public static final int app_new = 2131230788;
        public static final int app_ok = 2131230789;
        public static final int app_pic = 2131230790;
        public static final int app_rich = 2131230791;
        public static final int app_share = 2131230792;
        public static final int app_tip = 2131230793;
        public static final int app_video = 2131230794;
        public static final int app_voice = 2131230795;
        public static final int cannot_use_feature_bcz_camera_using = 2131230799;
        public static final int cannot_use_feature_bcz_voice_using = 2131230800;
        public static final int cannot_use_voip_bcz_video_talking = 2131230801;
        public static final int cannot_use_voip_bcz_voice_talking = 2131230802;
        public static final int coming_dial_keyboard = 2131230807;
        public static final int common_enter_activity = 2131230808;
        public static final int dialog_btn_cancel = 2131230814;
        public static final int dialog_btn_confim = 2131230815;
        public static final int dialog_title_alert = 2131230822;
        public static final int errormsg_server = 2131230828;
        public static final int ld_camera_init_fail = 2131230842;
        public static final int ld_got_it_tips = 2131230877;
        public static final int ld_permission_camera_tips = 2131230899;
        public static final int ld_permission_location_tips = 2131230900;
        public static final int ld_permission_request = 2131230901;
        public static final int ld_permission_tips_open = 2131230902;
        public static final int ld_permission_voice_tips = 2131230903;
        public static final int loading_press = 2131230923;
        public static final int media_ejected = 2131230927;
        public static final int notification_fmt_one_filetype = 2131230941;
        public static final int notification_fmt_one_imgtype = 2131230942;
        public static final int notification_fmt_one_txttype = 2131230943;
        public static final int notification_fmt_one_voicetype = 2131230944;
        public static final int prev_app = 2131230954;
        public static final int pull_to_refresh_pull_label = 2131230961;
        public static final int pull_to_refresh_refreshing_label = 2131230962;
        public static final int pull_to_refresh_release_label = 2131230963;
        public static final int regist_params_error = 2131231008;
        public static final int regsetinfo_name = 2131231009;
        public static final int request_loading = 2131231010;
        public static final int search = 2131231012;
        public static final int str_system_message_group_notice = 2131231024;
        public static final int tips_requset_connectrefused = 2131231032;
        public static final int tips_requset_timeout = 2131231033;
        public static final int voip_accept_call = 2131231040;
        public static final int voip_audio_talking_hint = 2131231041;
        public static final int voip_audioaccpet = 2131231042;
        public static final int voip_button_text_switch_camera = 2131231043;
        public static final int voip_button_text_switch_voice = 2131231044;
        public static final int voip_call_auth_failed = 2131231045;
        public static final int voip_call_back_success = 2131231046;
        public static final int voip_call_error = 2131231047;
        public static final int voip_call_fail = 2131231048;
        public static final int voip_call_fail_connection_failed_auth = 2131231049;
        public static final int voip_call_fail_no_pay_account = 2131231050;
        public static final int voip_call_fail_not_find_appid = 2131231051;
        public static final int voip_call_fail_not_online_only_call = 2131231052;
        public static final int voip_call_over = 2131231053;
        public static final int voip_call_rejected = 2131231054;
        public static final int voip_calling_busy = 2131231055;
        public static final int voip_calling_no_answer = 2131231056;
        public static final int voip_calling_notfound = 2131231057;
        public static final int voip_calling_timeout = 2131231058;
        public static final int voip_cancel_call = 2131231059;
        public static final int voip_disconnect_tip = 2131231060;
        public static final int voip_finish_call = 2131231061;
        public static final int voip_float_window_open = 2131231062;
        public static final int voip_float_window_open_url = 2131231063;
        public static final int voip_hungup = 2131231064;
        public static final int voip_ignore = 2131231065;
        public static final int voip_invite_waiting_tip = 2131231066;
        public static final int voip_invited_audio_meeting_tip = 2131231067;
        public static final int voip_invited_audio_tip = 2131231068;
        public static final int voip_invited_video_meeting_tip = 2131231069;
        public static final int voip_invited_video_tip = 2131231070;
        public static final int voip_load_failed_network = 2131231071;
        public static final int voip_meeting_not_exist = 2131231073;
        public static final int voip_meeting_pass_error = 2131231074;
        public static final int voip_mini = 2131231075;
        public static final int voip_mobile_remote_no_resp = 2131231076;
        public static final int voip_mute_on = 2131231077;
        public static final int voip_no_resp = 2131231078;
        public static final int voip_not_wifi_voice_warnning_message = 2131231079;
        public static final int voip_not_wifi_warnning_message = 2131231080;
        public static final int voip_one_dot = 2131231081;
        public static final int voip_open_small_setting = 2131231082;
        public static final int voip_outcalling = 2131231083;
        public static final int voip_reject_btn = 2131231084;
        public static final int voip_reject_call = 2131231085;
        public static final int voip_remote_switch_to_voice_tips = 2131231086;
        public static final int voip_shutdown_tip = 2131231087;
        public static final int voip_speaker_on = 2131231088;
        public static final int voip_switchto_audio = 2131231089;
        public static final int voip_three_dot = 2131231090;
        public static final int voip_transfer_direct = 2131231091;
        public static final int voip_two_dot = 2131231092;
        public static final int voip_video_is_talking_tip = 2131231093;
        public static final int voip_voice_is_talking_tip = 2131231094;
        public static final int voip_waitting = 2131231095;
        public static final int voip_warning_dialog_tips = 2131231096;
        public static final int voip_warning_dialog_tips_title = 2131231097;
        public static final int voip_wbss_share = 2131231098;

        public string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131361947;
        public static final int BaseAppTheme = 2131362002;
        public static final int BaseAutoCompleteTextViewStyle = 2131362003;
        public static final int BaseButtonStyle = 2131362004;
        public static final int BaseDialog = 2131362005;
        public static final int BaseEditTextStyle = 2131362006;
        public static final int BaseListViewStyle = 2131362007;
        public static final int BaseRadioButtonStyle = 2131362008;
        public static final int BaseTextViewStyle = 2131362009;
        public static final int BaseToggleButtonStyle = 2131362010;
        public static final int CCPBigButton = 2131362012;
        public static final int CCPBigGreenButton = 2131362013;
        public static final int CCPBigRedButton = 2131362014;
        public static final int CCPCheckBox = 2131362017;
        public static final int CCPEditText = 2131362018;
        public static final int CCPFontEmptyMsgLarge = 2131362019;
        public static final int CCPFontPreferenceLarge = 2131362020;
        public static final int CCPFontPreferenceSmall = 2131362021;
        public static final int CCPFontPreferenceSummary = 2131362022;
        public static final int CCPFontTipInList = 2131362023;
        public static final int CCPFontTitleInList = 2131362024;
        public static final int CCPLineEditText = 2131362025;
        public static final int CCPList = 2131362027;
        public static final int CCPListItem = 2131362028;
        public static final int CCPPreferenceTextLarge = 2131362029;
        public static final int CCPPreferenceTextSmall = 2131362030;
        public static final int DialogActivity = 2131362032;
        public static final int DialogButton = 2131362033;
        public static final int DialogButton_Center = 2131362034;
        public static final int DialogButton_Left = 2131362035;
        public static final int DialogButton_Right = 2131362036;
        public static final int DialogTitle = 2131362037;
        public static final int LauncherTheme = 2131362050;
        public static final int NavPage = 2131362053;
        public static final int PermissionDialog = 2131362054;
        public static final int ShadowedText = 2131362056;
        public static final int Style_Scrollable = 2131362057;
        public static final int Theme_Light_CustomDialog_Blue = 2131362145;
        public static final int Theme_Light_FullScreenDialogAct = 2131362137;
        public static final int UnreadCountTipsStyle = 2131362146;
        public static final int ccpalertdialog = 2131362231;
        public static final int radiobutton_style = 2131362235;
        public static final int settings_item_layout_single = 2131362236;
        public static final int smallCustomProgressBar = 2131362237;
        public static final int style_topbar_textview_shadow = 2131362238;

        public style() {
        }
    }

    public static final class styleable {
        public static final int AvatarImageView_aiv_border_color = 1;
        public static final int AvatarImageView_aiv_border_width = 0;
        public static final int VoipButton_iconBackground = 0;
        public static final int VoipButton_iconBackgroundPressed = 1;
        public static final int VoipButton_iconRes = 2;
        public static final int VoipButton_iconResPressed = 3;
        public static final int VoipButton_iconTip = 4;
        public static final int[] AvatarImageView = {R.attr.aiv_border_width, R.attr.aiv_border_color};
        public static final int[] VoipButton = {R.attr.iconBackground, R.attr.iconBackgroundPressed, R.attr.iconRes, R.attr.iconResPressed, R.attr.iconTip};
        public static final int setting_info_item_accessoryType = 3;
        public static final int setting_info_item_avatar = 5;
        public static final int setting_info_item_checkedtext_color = 8;
        public static final int setting_info_item_content = 2;
        public static final int setting_info_item_content_color = 6;
        public static final int setting_info_item_detailText = 1;
        public static final int setting_info_item_showDivider = 4;
        public static final int setting_info_item_title_text_color = 7;
        public static final int setting_info_item_titleText = 0;
        public static final int[] setting_info = {R.attr.item_titleText, R.attr.item_detailText, R.attr.item_content, R.attr.item_accessoryType, R.attr.item_showDivider, R.attr.item_avatar, R.attr.item_content_color, R.attr.item_title_text_color, R.attr.item_checkedtext_color};

        public styleable() {
        }
    }

    public static final class xml {
        public static final int mimetypes = 2131165185;

        public xml() {
        }
    }
}
