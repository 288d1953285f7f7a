package com.quatetia.sdk;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050036;
        public static final int black2_opacity = 0x7f050037;
        public static final int purple_200 = 0x7f05029e;
        public static final int purple_500 = 0x7f05029f;
        public static final int purple_700 = 0x7f0502a0;
        public static final int teal_200 = 0x7f0502ae;
        public static final int teal_700 = 0x7f0502af;
        public static final int white = 0x7f0502c2;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_ripple = 0x7f0700b1;
        public static final int quatetia_account = 0x7f0700e5;
        public static final int quatetia_base_back = 0x7f0700e6;
        public static final int quatetia_bg = 0x7f0700e7;
        public static final int quatetia_bg_float_msg = 0x7f0700e8;
        public static final int quatetia_bg_land = 0x7f0700e9;
        public static final int quatetia_bin_bg_selector = 0x7f0700ea;
        public static final int quatetia_blue_round_border_button = 0x7f0700eb;
        public static final int quatetia_blue_round_button = 0x7f0700ec;
        public static final int quatetia_blue_round_grey_border_bg = 0x7f0700ed;
        public static final int quatetia_bun_selected = 0x7f0700ee;
        public static final int quatetia_bun_unselected = 0x7f0700ef;
        public static final int quatetia_close = 0x7f0700f0;
        public static final int quatetia_delete_view_bg = 0x7f0700f1;
        public static final int quatetia_delete_view_bg_selected = 0x7f0700f2;
        public static final int quatetia_float_icon = 0x7f0700f3;
        public static final int quatetia_grey_round_border_bg = 0x7f0700f4;
        public static final int quatetia_ic_back = 0x7f0700f5;
        public static final int quatetia_ic_close = 0x7f0700f6;
        public static final int quatetia_ic_email = 0x7f0700f7;
        public static final int quatetia_ic_email_et = 0x7f0700f8;
        public static final int quatetia_ic_facebook = 0x7f0700f9;
        public static final int quatetia_ic_google = 0x7f0700fa;
        public static final int quatetia_ic_guest = 0x7f0700fb;
        public static final int quatetia_ic_img_picker_back = 0x7f0700fc;
        public static final int quatetia_ic_img_picker_default_bg = 0x7f0700fd;
        public static final int quatetia_ic_img_picker_selected = 0x7f0700fe;
        public static final int quatetia_ic_img_picker_unselected = 0x7f0700ff;
        public static final int quatetia_ic_line = 0x7f070100;
        public static final int quatetia_ic_naver = 0x7f070101;
        public static final int quatetia_ic_pwd = 0x7f070102;
        public static final int quatetia_ic_switch = 0x7f070103;
        public static final int quatetia_ic_twitter = 0x7f070104;
        public static final int quatetia_ic_user = 0x7f070105;
        public static final int quatetia_ic_warning = 0x7f070106;
        public static final int quatetia_image_select_selector = 0x7f070107;
        public static final int quatetia_jp_float_red_dot_bg = 0x7f070108;
        public static final int quatetia_jp_float_red_round_grey_border_bg = 0x7f070109;
        public static final int quatetia_jp_float_white_round_grey_border_bg = 0x7f07010a;
        public static final int quatetia_password = 0x7f07010b;
        public static final int quatetia_white_round_grey_border_bg = 0x7f07010c;
        public static final int facebook = 0x7f07010d;
        public static final int google = 0x7f07010e;
        public static final int google_btn = 0x7f07010f;
        public static final int google_play_games = 0x7f070110;
        public static final int huawei = 0x7f070113;
        public static final int ic_close = 0x7f070136;
        public static final int ic_close_red = 0x7f070137;
        public static final int logo = 0x7f070145;

        private drawable() {}
    }

    public static final class id {
        public static final int account_edit = 0x7f080030;
        public static final int account_layout = 0x7f080031;
        public static final int back_btn = 0x7f08006f;
        public static final int background = 0x7f080070;
        public static final int bind_tips = 0x7f080079;
        public static final int body = 0x7f08007b;
        public static final int bottomBar = 0x7f08007d;
        public static final int btnBack = 0x7f080085;
        public static final int close_btn = 0x7f080099;
        public static final int confirm_btn = 0x7f0800a7;
        public static final int container = 0x7f0800aa;
        public static final int dialog_bg = 0x7f0800c3;
        public static final int done_btn = 0x7f0800cc;
        public static final int email_btn = 0x7f0800da;
        public static final int email_tips_tv = 0x7f0800dc;
        public static final int quatetia_message_count_text = 0x7f0800e3;
        public static final int facebook_bind_btn = 0x7f0800e7;
        public static final int facebook_login_btn = 0x7f0800e8;
        public static final int fb_btn_tips_last = 0x7f0800ea;
        public static final int folder = 0x7f0800f7;
        public static final int folderPanel = 0x7f0800f8;
        public static final int google_bind_btn = 0x7f0800ff;
        public static final int google_btn_tips_last = 0x7f080100;
        public static final int google_login_btn = 0x7f080101;
        public static final int gridView = 0x7f080104;
        public static final int guest_btn = 0x7f080107;
        public static final int guest_btn_tips_last = 0x7f080108;
        public static final int guest_login_btn = 0x7f080109;
        public static final int huawei_bind_btn = 0x7f080111;
        public static final int huawei_btn_tips_last = 0x7f080112;
        public static final int huawei_login_btn = 0x7f080113;
        public static final int ic_bin = 0x7f08013d;
        public static final int icon_pwd = 0x7f080142;
        public static final int icon_pwd2 = 0x7f080143;
        public static final int icon_user = 0x7f080144;
        public static final int imageView = 0x7f080149;
        public static final int imageView2 = 0x7f08014a;
        public static final int last_login_tv = 0x7f08015a;
        public static final int line_bind_btn = 0x7f080161;
        public static final int line_btn_tips_last = 0x7f080162;
        public static final int line_login_btn = 0x7f080163;
        public static final int listView = 0x7f080166;
        public static final int loading_vp = 0x7f080168;
        public static final int login_btn = 0x7f08016a;
        public static final int login_now_tv = 0x7f08016b;
        public static final int login_out_btn = 0x7f08016c;
        public static final int logined_tv = 0x7f08016d;
        public static final int logo_bg = 0x7f08016e;
        public static final int msg = 0x7f080194;
        public static final int name = 0x7f0801ad;
        public static final int naver_bind_btn = 0x7f0801b3;
        public static final int naver_btn_tips_last = 0x7f0801b4;
        public static final int naver_login_btn = 0x7f0801b5;
        public static final int now_bind_tv = 0x7f0801c5;
        public static final int now_logined_tv = 0x7f0801c6;
        public static final int passwd_layout = 0x7f0801d6;
        public static final int picker_title = 0x7f0801dc;
        public static final int privacy1_btn = 0x7f0801e4;
        public static final int privacy2_btn = 0x7f0801e5;
        public static final int progress_bar = 0x7f0801e7;
        public static final int progress_view = 0x7f0801ea;
        public static final int pwd_edit = 0x7f0801eb;
        public static final int pwd_edit2 = 0x7f0801ec;
        public static final int pwd_forget_btn = 0x7f0801ed;
        public static final int pwd_layout = 0x7f0801ee;
        public static final int pwd_layout2 = 0x7f0801ef;
        public static final int register_btn = 0x7f0801f4;
        public static final int selectCheckBox = 0x7f080217;
        public static final int textView = 0x7f080257;
        public static final int textView2 = 0x7f080258;
        public static final int tips_tv = 0x7f080263;
        public static final int title = 0x7f080264;
        public static final int top_bar = 0x7f08026a;
        public static final int touchPanel = 0x7f08026b;
        public static final int twitter_bind_btn = 0x7f080275;
        public static final int twitter_btn_tips_last = 0x7f080276;
        public static final int twitter_login_btn = 0x7f080277;
        public static final int vipcustom_btn = 0x7f080284;
        public static final int webview = 0x7f080287;

        private id() {}
    }

    public static final class layout {
        public static final int quatetia_activity_feedback = 0x7f0b0038;
        public static final int quatetia_base_view_web = 0x7f0b0039;
        public static final int quatetia_base_view_web2 = 0x7f0b003a;
        public static final int quatetia_view_delete_float_icon = 0x7f0b003b;
        public static final int quatetia_view_float_msg = 0x7f0b003c;
        public static final int quatetia_view_float_red_dot = 0x7f0b003d;
        public static final int quatetia_view_imagepicker = 0x7f0b003e;
        public static final int quatetia_view_item_image_folder = 0x7f0b003f;
        public static final int quatetia_view_item_image_picker = 0x7f0b0040;
        public static final int quatetia_view_jp_account_login_loading3 = 0x7f0b0041;
        public static final int quatetia_view_jp_account_login_success3 = 0x7f0b0042;
        public static final int quatetia_view_jp_base3 = 0x7f0b0043;
        public static final int quatetia_view_jp_bind3 = 0x7f0b0044;
        public static final int quatetia_view_jp_float_base3 = 0x7f0b0045;
        public static final int quatetia_view_jp_forget_pwd3 = 0x7f0b0046;
        public static final int quatetia_view_jp_login3 = 0x7f0b0047;
        public static final int quatetia_view_jp_logined3 = 0x7f0b0048;
        public static final int quatetia_view_jp_policy3 = 0x7f0b0049;
        public static final int quatetia_view_jp_register3 = 0x7f0b004a;
        public static final int quatetia_view_last_login = 0x7f0b004b;
        public static final int quatetia_view_loading = 0x7f0b004c;

        private layout() {}
    }

    public static final class string {
        public static final int account = 0x7f110021;
        public static final int account_center_text = 0x7f110022;
        public static final int account_switch = 0x7f110023;
        public static final int agree = 0x7f110024;
        public static final int back_btn = 0x7f110035;
        public static final int back_btn_tv = 0x7f110036;
        public static final int bind_account_btn_text = 0x7f110037;
        public static final int bind_btn = 0x7f110038;
        public static final int binded_text = 0x7f110039;
        public static final int bing_tips = 0x7f11003a;
        public static final int confirm_btn = 0x7f110076;
        public static final int connected_success = 0x7f110077;
        public static final int connection = 0x7f110078;
        public static final int connection_status_off = 0x7f110079;
        public static final int connection_status_on = 0x7f11007a;
        public static final int current_bind_state = 0x7f11007d;
        public static final int current_id_text = 0x7f11007e;
        public static final int dear_tv = 0x7f11007f;
        public static final int delete_account_btn_text = 0x7f110080;
        public static final int email_tips_tv = 0x7f110081;
        public static final int quatetia_bind_email_success = 0x7f110084;
        public static final int quatetia_btn_agree_text = 0x7f110085;
        public static final int quatetia_btn_done = 0x7f110086;
        public static final int quatetia_cancel_btn_text = 0x7f110087;
        public static final int quatetia_common_passwd_length_err = 0x7f110088;
        public static final int quatetia_confirm_btn_text = 0x7f110089;
        public static final int quatetia_email_empty_error = 0x7f11008a;
        public static final int quatetia_email_format_error = 0x7f11008b;
        public static final int quatetia_forget_pw_tips = 0x7f11008c;
        public static final int quatetia_img_picker_finish = 0x7f11008d;
        public static final int quatetia_img_picker_max_pick_count = 0x7f11008e;
        public static final int quatetia_img_picker_title = 0x7f11008f;
        public static final int quatetia_install_permission = 0x7f110090;
        public static final int quatetia_install_wallet_msg = 0x7f110091;
        public static final int quatetia_json_parse_error = 0x7f110092;
        public static final int quatetia_last_login_btn_text = 0x7f110093;
        public static final int quatetia_last_login_fb_text = 0x7f110094;
        public static final int quatetia_last_login_google_text = 0x7f110095;
        public static final int quatetia_last_login_guest_text = 0x7f110096;
        public static final int quatetia_last_login_huawei_text = 0x7f110097;
        public static final int quatetia_last_login_leadcode_text = 0x7f110098;
        public static final int quatetia_last_login_line_text = 0x7f110099;
        public static final int quatetia_last_login_naver_text = 0x7f11009a;
        public static final int quatetia_last_login_pc_text = 0x7f11009b;
        public static final int quatetia_last_login_text = 0x7f11009c;
        public static final int quatetia_last_login_twitter_text = 0x7f11009d;
        public static final int quatetia_legal_passwd_length_err = 0x7f11009e;
        public static final int quatetia_network_error = 0x7f11009f;
        public static final int quatetia_new_message_coming_in_notice_text = 0x7f1100a0;
        public static final int quatetia_passwd_different_error = 0x7f1100a1;
        public static final int quatetia_passwd_empty_error = 0x7f1100a2;
        public static final int quatetia_passwd_unmatched_tips = 0x7f1100a3;
        public static final int quatetia_payment_option_cancel = 0x7f1100a4;
        public static final int quatetia_payment_option_confirm = 0x7f1100a5;
        public static final int quatetia_payment_option_other = 0x7f1100a6;
        public static final int quatetia_payment_option_store = 0x7f1100a7;
        public static final int quatetia_payment_pending = 0x7f1100a8;
        public static final int quatetia_payment_select_msg = 0x7f1100a9;
        public static final int quatetia_permission_alert_cancel = 0x7f1100aa;
        public static final int quatetia_permission_alert_content = 0x7f1100ab;
        public static final int quatetia_permission_alert_settings = 0x7f1100ac;
        public static final int quatetia_permission_alert_title = 0x7f1100ad;
        public static final int quatetia_permission_denial_content = 0x7f1100ae;
        public static final int quatetia_privacy_content_dialog = 0x7f1100af;
        public static final int quatetia_privacy_not_checked = 0x7f1100b0;
        public static final int quatetia_privacy_protocol_url = 0x7f1100b1;
        public static final int quatetia_privacy_title_one = 0x7f1100b2;
        public static final int quatetia_privacy_title_two = 0x7f1100b3;
        public static final int quatetia_removing_float_icon_notice_content = 0x7f1100b4;
        public static final int quatetia_user_protect_url = 0x7f1100b5;
        public static final int quatetia_webview_load_err_url = 0x7f1100b6;
        public static final int firebase_database_url = 0x7f1100c8;
        public static final int float_login_success = 0x7f1100c9;
        public static final int gcm_defaultSenderId = 0x7f1100cb;
        public static final int google_api_key = 0x7f1100cc;
        public static final int google_app_id = 0x7f1100cd;
        public static final int google_crash_reporting_api_key = 0x7f1100ce;
        public static final int google_game_login_btn = 0x7f1100cf;
        public static final int google_storage_bucket = 0x7f1100d0;
        public static final int guest_btn = 0x7f1100d1;
        public static final int input_pwd_again_hint = 0x7f1100df;
        public static final int input_pwd_hint = 0x7f1100e0;
        public static final int input_user_hint = 0x7f1100e1;
        public static final int last_login = 0x7f1100e3;
        public static final int login_btn = 0x7f1100e4;
        public static final int login_loading = 0x7f1100e5;
        public static final int login_success = 0x7f1100e6;
        public static final int login_type = 0x7f1100e7;
        public static final int logout = 0x7f1100e8;
        public static final int modify_account_btn_text = 0x7f110108;
        public static final int not_bind_text = 0x7f110144;
        public static final int package_name = 0x7f110151;
        public static final int policy_tips = 0x7f110157;
        public static final int privacy_policy = 0x7f110159;
        public static final int project_id = 0x7f11015a;
        public static final int pwd_forget_btn = 0x7f11015b;
        public static final int quick_click_tips = 0x7f11015c;
        public static final int register_btn = 0x7f11015d;
        public static final int start = 0x7f110166;
        public static final int switch_account_btn_text = 0x7f110169;
        public static final int switch_btn = 0x7f11016a;
        public static final int term_of_service = 0x7f11016b;
        public static final int third_party_logins_tv = 0x7f11016c;
        public static final int title_bind_email = 0x7f11016d;
        public static final int title_center = 0x7f11016e;
        public static final int title_forget_password = 0x7f11016f;
        public static final int title_login = 0x7f110170;
        public static final int title_register = 0x7f110171;
        public static final int welcome_tv = 0x7f1101f9;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Dialog_Custom = 0x7f1202e1;
        public static final int quatetia_dialog_alert_material = 0x7f12046c;
        public static final int quatetia_dialog_custom_style = 0x7f12046d;

        private style() {}
    }

    public static final class xml {
        public static final int appsflyer_backup_rules = 0x7f140000;
        public static final int appsflyer_data_extraction_rules = 0x7f140001;
        public static final int appsflyer_dataextract_rules = 0x7f140002;
        public static final int quatetia_file_paths = 0x7f140004;

        private xml() {}
    }
}
