package com.game.gwzx.solnomex;

public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static final int padding_large  = 0x7f040002;
        public static final int padding_medium = 0x7f040001;
        public static final int padding_small  = 0x7f040000;
    }

    public static final class drawable {
        public static final int app_banner            = 0x7f020000;
        public static final int app_icon              = 0x7f020001;
        public static final int ic_action_search      = 0x7f020002;
        public static final int ic_launcher           = 0x7f020003;
        public static final int ml_account_icon       = 0x7f020009;
        public static final int ml_back_1             = 0x7f02000a;
        public static final int ml_back_2             = 0x7f02000b;
        public static final int ml_bg_main            = 0x7f02000c;
        public static final int ml_btn_get_vercode    = 0x7f02000d;
        public static final int ml_btn_get_vercode1   = 0x7f02000e;
        public static final int ml_btn_login          = 0x7f02000f;
        public static final int ml_btn_login_pre      = 0x7f020010;
        public static final int ml_btn_login_select   = 0x7f020011;
        public static final int ml_btn_reg_select     = 0x7f020012;
        public static final int ml_btn_switch         = 0x7f020013;
        public static final int ml_check_1            = 0x7f020014;
        public static final int ml_check_2            = 0x7f020015;
        public static final int ml_dialog_bg          = 0x7f020016;
        public static final int ml_forgetmm           = 0x7f020017;
        public static final int ml_green_line         = 0x7f020018;
        public static final int ml_login_bg           = 0x7f020019;
        public static final int ml_name_input_edit    = 0x7f02001a;
        public static final int ml_pw_icon            = 0x7f02001b;
        public static final int ml_real_edit_bg       = 0x7f020004;
        public static final int ml_real_name_bg       = 0x7f020005;
        public static final int ml_register_1         = 0x7f02001c;
        public static final int ml_register_2         = 0x7f02001d;
        public static final int ml_selected_green_line= 0x7f02001e;
        public static final int ml_selector_login_text= 0x7f02001f;
        public static final int ml_tt_bg_main         = 0x7f020006;
        public static final int ml_tt_btn_switch      = 0x7f020007;
        public static final int ml_tt_service_cancel  = 0x7f020020;
        public static final int ml_vercode_icon       = 0x7f020021;
        public static final int progressbar           = 0x7f020008;
    }

    public static final class id {
        public static final int LinearLayout          = 0x7f080041;
        public static final int account_hint_line     = 0x7f080038;
        public static final int btn                   = 0x7f08000a;
        public static final int btn_account_reg       = 0x7f08002f;
        public static final int btn_auto_create       = 0x7f080030;
        public static final int btn_back              = 0x7f08003a;
        public static final int btn_cancel            = 0x7f080043;
        public static final int btn_forgetmm          = 0x7f080018;
        public static final int btn_general_reg       = 0x7f080035;
        public static final int btn_getVcode          = 0x7f080023;
        public static final int btn_login             = 0x7f080016;
        public static final int btn_ok                = 0x7f080042;
        public static final int btn_pw_back           = 0x7f08001b;
        public static final int btn_reg_account_service= 0x7f08002e;
        public static final int btn_retrieve_submit   = 0x7f080024;
        public static final int btn_select1           = 0x7f080013;
        public static final int btn_select2           = 0x7f080014;
        public static final int btn_setting_submit    = 0x7f080028;
        public static final int btn_sign_service      = 0x7f080034;
        public static final int btn_sure              = 0x7f080005;
        public static final int btn_toregist          = 0x7f080017;
        public static final int content               = 0x7f08003e;
        public static final int dialog_view           = 0x7f080006;
        public static final int edt_IDcard            = 0x7f080003;
        public static final int edt_IDname            = 0x7f080002;
        public static final int edt_account_name      = 0x7f080029;
        public static final int edt_account_pw        = 0x7f08002a;
        public static final int edt_account_vcode     = 0x7f08002b;
        public static final int edt_general_name      = 0x7f080011;
        public static final int edt_general_pw        = 0x7f080031;
        public static final int edt_psw               = 0x7f080012;
        public static final int edt_pw_vcode          = 0x7f080022;
        public static final int edt_retrieve_pw       = 0x7f080021;
        public static final int edt_retrieve_username = 0x7f080020;
        public static final int edt_setting_newpw     = 0x7f080027;
        public static final int edt_setting_oldpw     = 0x7f080026;
        public static final int edt_setting_username  = 0x7f080025;
        public static final int general_hint_line     = 0x7f080036;
        public static final int img_auto_login        = 0x7f080015;
        public static final int layout                = 0x7f080007;
        public static final int layout_card           = 0x7f080001;
        public static final int layout_login          = 0x7f08000f;
        public static final int layout_res            = 0x7f080019;
        public static final int menu_settings         = 0x7f08000d;
        public static final int message               = 0x7f080040;
        public static final int ml_btn_cancel         = 0x7f080004;
        public static final int ml_btn_service_cancel = 0x7f08003c;
        public static final int ml_reg_account_check  = 0x7f08002c;
        public static final int ml_reg_check          = 0x7f080032;
        public static final int ml_service_text       = 0x7f080033;
        public static final int ml_service_text1      = 0x7f08002d;
        public static final int net_webview           = 0x7f080000;
        public static final int progressBar1          = 0x7f080008;
        public static final int pw_vPager             = 0x7f08001f;
        public static final int retrieve_hint_line    = 0x7f08001d;
        public static final int service_webview       = 0x7f08003d;
        public static final int setting_hint_line     = 0x7f08001e;
        public static final int text_account          = 0x7f080039;
        public static final int text_general          = 0x7f080037;
        public static final int text_retrieve         = 0x7f08001c;
        public static final int text_setting         = 0x7f08001a;
        public static final int tipTextView          = 0x7f080009;
        public static final int title                 = 0x7f08003f;
        public static final int under_line           = 0x7f080010;
        public static final int usdk_dialog_view     = 0x7f08000b;
        public static final int usdk_tipTextView     = 0x7f08000c;
        public static final int vPager                = 0x7f08003b;
        public static final int wv_login              = 0x7f08000e;
    }

    public static final class layout {
        public static final int activity_login        = 0x7f030005;
        public static final int activity_net          = 0x7f030000;
        public static final int activity_splash       = 0x7f030001;
        public static final int ml_loading            = 0x7f030006;
        public static final int ml_login              = 0x7f030007;
        public static final int ml_pw_manage          = 0x7f030008;
        public static final int ml_pw_retrieve        = 0x7f030009;
        public static final int ml_pw_setting         = 0x7f03000a;
        public static final int ml_real_name          = 0x7f030002;
        public static final int ml_reg_account        = 0x7f03000b;
        public static final int ml_reg_general        = 0x7f03000c;
        public static final int ml_register           = 0x7f03000d;
        public static final int ml_service_game       = 0x7f03000e;
        public static final int ml_tt_loading         = 0x7f030003;
        public static final int ml_warn               = 0x7f03000f;
        public static final int usdk_loading          = 0x7f030004;
    }

    public static final class menu {
        public static final int activity_splash = 0x7f070000;
    }

    public static final class string {
        public static final int app_name                = 0x7f060000;
        public static final int hello_world             = 0x7f060001;
        public static final int menu_settings           = 0x7f060002;
        public static final int title_activity_splash   = 0x7f060003;
        public static final int login_verify            = 0x7f060004;
        public static final int ml_IDcard               = 0x7f060010;
        public static final int ml_IDname               = 0x7f06000f;
        public static final int ml_RealNameActivity_2   = 0x7f060014;
        public static final int ml_RealNameActivity_3   = 0x7f060015;
        public static final int ml_RealNameActivity_4   = 0x7f060016;
        public static final int ml_RealNameActivity_5   = 0x7f060017;
        public static final int ml_account_regist       = 0x7f060020;
        public static final int ml_auto_login           = 0x7f06001c;
        public static final int ml_auto_regist          = 0x7f060021;
        public static final int ml_bodys_message        = 0x7f060006;
        public static final int ml_btn_cancel           = 0x7f060008;
        public static final int ml_btn_init_exit        = 0x7f060009;
        public static final int ml_btn_init_sure        = 0x7f06000a;
        public static final int ml_btn_init_text        = 0x7f06000c;
        public static final int ml_btn_init_title       = 0x7f06000d;
        public static final int ml_btn_pay_t_cancel     = 0x7f06000b;
        public static final int ml_btn_sure             = 0x7f060007;
        public static final int ml_btn_t_cancel         = 0x7f060012;
        public static final int ml_btn_t_sure           = 0x7f060011;
        public static final int ml_card_message         = 0x7f06000e;
        public static final int ml_free_reg_btn         = 0x7f060025;
        public static final int ml_general_regist       = 0x7f06001f;
        public static final int ml_general_username     = 0x7f060027;
        public static final int ml_get_vercode          = 0x7f060024;
        public static final int ml_input_account        = 0x7f060022;
        public static final int ml_input_password       = 0x7f06001a;
        public static final int ml_input_username       = 0x7f060019;
        public static final int ml_input_vercode        = 0x7f060023;
        public static final int ml_left_times           = 0x7f060026;
        public static final int ml_login_1              = 0x7f06002e;
        public static final int ml_login_10             = 0x7f060037;
        public static final int ml_login_11             = 0x7f060038;
        public static final int ml_login_12             = 0x7f060039;
        public static final int ml_login_13             = 0x7f06003a;
        public static final int ml_login_14             = 0x7f06003b;
        public static final int ml_login_15             = 0x7f06003c;
        public static final int ml_login_16             = 0x7f06003d;
        public static final int ml_login_17             = 0x7f06003e;
        public static final int ml_login_18             = 0x7f06003f;
        public static final int ml_login_19             = 0x7f060040;
        public static final int ml_login_2              = 0x7f06002f;
        public static final int ml_login_20             = 0x7f060041;
        public static final int ml_login_3              = 0x7f060030;
        public static final int ml_login_4              = 0x7f060031;
        public static final int ml_login_5              = 0x7f060032;
        public static final int ml_login_6              = 0x7f060033;
        public static final int ml_login_7              = 0x7f060034;
        public static final int ml_login_8              = 0x7f060035;
        public static final int ml_login_9              = 0x7f060036;
        public static final int ml_login_btn            = 0x7f06001d;
        public static final int ml_login_pw             = 0x7f060028;
        public static final int ml_login_title          = 0x7f060018;
        public static final int ml_name_message         = 0x7f060013;
        public static final int ml_new_pw               = 0x7f06002d;
        public static final int ml_old_pw               = 0x7f06002c;
        public static final int ml_pw_retrieve          = 0x7f06002a;
        public static final int ml_pw_setting           = 0x7f060029;
        public static final int ml_reg_queding          = 0x7f060044;
        public static final int ml_reg_quxiao           = 0x7f060045;
        public static final int ml_reg_read_service     = 0x7f060048;
        public static final int ml_reg_service          = 0x7f060046;
        public static final int ml_reg_sure_service     = 0x7f060047;
        public static final int ml_reg_tishi            = 0x7f060042;
        public static final int ml_reg_tsnr             = 0x7f060043;
        public static final int ml_regi_title           = 0x7f060005;
        public static final int ml_register_btn         = 0x7f06001e;
        public static final int ml_save_password        = 0x7f06001b;
        public static final int ml_setvice_text         = 0x7f060049;
        public static final int ml_submit               = 0x7f06002b;
        public static final int ml_toast_btn            = 0x7f06004c;
        public static final int ml_toast_message        = 0x7f06004b;
        public static final int ml_toast_tishi          = 0x7f06004a;
    }

    public static final class style {
        public static final int AppBaseTheme   = 0x7f050004;
        public static final int AppTheme       = 0x7f050000;
        public static final int Dialog         = 0x7f050006;
        public static final int Dialog_tt      = 0x7f050002;
        public static final int UnityThemeSelector = 0x7f050003;
        public static final int loading_dialog = 0x7f050005;
        public static final int usdk_loading_dialog = 0x7f050001;
    }
}
