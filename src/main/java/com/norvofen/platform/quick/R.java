package com.norvofen.platform.quick;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130771968;
        public static final int fontProviderAuthority = 2130771969;
        public static final int fontProviderCerts = 2130771970;
        public static final int fontProviderFetchStrategy = 2130771971;
        public static final int fontProviderFetchTimeout = 2130771972;
        public static final int fontProviderPackage = 2130771973;
        public static final int fontProviderQuery = 2130771974;
        public static final int fontStyle = 2130771975;
        public static final int fontWeight = 2130771976;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130837504;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130903040;
        public static final int notification_icon_bg_color = 2130903041;
        public static final int notification_material_background_media_default_color = 2130903042;
        public static final int primary_text_default_material_dark = 2130903043;
        public static final int ripple_material_light = 2130903044;
        public static final int secondary_text_default_material_dark = 2130903045;
        public static final int secondary_text_default_material_light = 2130903046;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2130968576;
        public static final int compat_button_inset_vertical_material = 2130968577;
        public static final int compat_button_padding_horizontal_material = 2130968578;
        public static final int compat_button_padding_vertical_material = 2130968579;
        public static final int compat_control_corner_material = 2130968580;
        public static final int notification_action_icon_size = 2130968581;
        public static final int notification_action_text_size = 2130968582;
        public static final int notification_big_circle_margin = 2130968583;
        public static final int notification_content_margin_start = 2130968584;
        public static final int notification_large_icon_height = 2130968585;
        public static final int notification_large_icon_width = 2130968586;
        public static final int notification_main_column_padding_top = 2130968587;
        public static final int notification_media_narrow_margin = 2130968588;
        public static final int notification_right_icon_size = 2130968589;
        public static final int notification_right_side_padding_top = 2130968590;
        public static final int notification_small_icon_background_padding = 2130968591;
        public static final int notification_small_icon_size_as_large = 2130968592;
        public static final int notification_subtext_size = 2130968593;
        public static final int notification_top_pad = 2130968594;
        public static final int notification_top_pad_large_text = 2130968595;
        public static final int permission_dp_10 = 2130968596;
        public static final int permission_dp_15 = 2130968597;
        public static final int permission_dp_20 = 2130968598;
        public static final int permission_dp_25 = 2130968599;
        public static final int permission_dp_3 = 2130968600;
        public static final int permission_dp_30 = 2130968601;
        public static final int permission_dp_35 = 2130968602;
        public static final int permission_dp_40 = 2130968603;
        public static final int permission_dp_5 = 2130968604;
        public static final int permission_sp_12 = 2130968605;
        public static final int permission_sp_14 = 2130968606;
        public static final int permission_sp_16 = 2130968607;
        public static final int permission_sp_18 = 2130968608;
        public static final int permission_sp_20 = 2130968609;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int norvofen_wait_load00 = 2131034114;
        public static final int norvofen_wait_load01 = 2131034115;
        public static final int norvofen_wait_load02 = 2131034116;
        public static final int norvofen_wait_load03 = 2131034117;
        public static final int norvofen_wait_load04 = 2131034118;
        public static final int norvofen_wait_load05 = 2131034119;
        public static final int norvofen_wait_load06 = 2131034120;
        public static final int norvofen_wait_load07 = 2131034121;
        public static final int norvofen_wait_load08 = 2131034122;
        public static final int norvofen_wait_load09 = 2131034123;
        public static final int norvofen_wait_load10 = 2131034124;
        public static final int norvofen_wait_loadbg = 2131034125;
        public static final int norvofen_wait_loading = 2131034126;
        public static final int notification_action_background = 2131034135;
        public static final int notification_bg = 2131034136;
        public static final int notification_bg_low = 2131034137;
        public static final int notification_bg_low_normal = 2131034138;
        public static final int notification_bg_low_pressed = 2131034139;
        public static final int notification_bg_normal = 2131034140;
        public static final int notification_bg_normal_pressed = 2131034141;
        public static final int notification_icon_background = 2131034142;
        public static final int notification_template_icon_bg = 2131034143;
        public static final int notification_template_icon_low_bg = 2131034144;
        public static final int notification_tile_bg = 2131034145;
        public static final int notify_panel_notification_icon_bg = 2131034146;
        public static final int permission_shape_wait_background = 2131034147;
        public static final int qk_game_load01 = 2131034163;
        public static final int qk_game_load02 = 2131034164;
        public static final int qk_game_load03 = 2131034165;
        public static final int qk_game_load04 = 2131034166;
        public static final int qk_game_load05 = 2131034167;
        public static final int qk_game_load06 = 2131034168;
        public static final int qk_game_load07 = 2131034169;
        public static final int qk_game_load08 = 2131034170;
        public static final int qk_game_loadbg = 2131034171;
        public static final int qk_game_loading = 2131034172;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131099648;
        public static final int action_container = 2131099649;
        public static final int action_divider = 2131099650;
        public static final int action_image = 2131099651;
        public static final int action_text = 2131099652;
        public static final int actions = 2131099653;
        public static final int async = 2131099661;
        public static final int blocking = 2131099662;
        public static final int cancel_action = 2131099664;
        public static final int chronometer = 2131099665;
        public static final int end_padder = 2131099666;
        public static final int forever = 2131099667;
        public static final int icon = 2131099704;
        public static final int icon_group = 2131099705;
        public static final int info = 2131099706;
        public static final int italic = 2131099707;
        public static final int line1 = 2131099708;
        public static final int line3 = 2131099709;
        public static final int norvofen_wait_img_loading = 2131099710;
        public static final int media_actions = 2131099711;
        public static final int normal = 2131099720;
        public static final int notification_background = 2131099721;
        public static final int notification_main_column = 2131099722;
        public static final int notification_main_column_container = 2131099723;
        public static final int qk_img_loading = 2131099751;
        public static final int right_icon = 2131099725;
        public static final int right_side = 2131099726;
        public static final int status_bar_latest_event_content = 2131099730;
        public static final int text = 2131099731;
        public static final int text2 = 2131099732;
        public static final int time = 2131099733;
        public static final int title = 2131099734;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131165184;
        public static final int status_bar_notification_info_maxnum = 2131165185;

        private integer() {
        }
    }

    public static final class layout {
        public static final int norvofen_wait_view_loading = 2131230721;
        public static final int notification_action = 2131230726;
        public static final int notification_action_tombstone = 2131230727;
        public static final int notification_media_action = 2131230728;
        public static final int notification_media_cancel_action = 2131230729;
        public static final int notification_template_big_media = 2131230730;
        public static final int notification_template_big_media_custom = 2131230731;
        public static final int notification_template_big_media_narrow = 2131230732;
        public static final int notification_template_big_media_narrow_custom = 2131230733;
        public static final int notification_template_custom_big = 2131230734;
        public static final int notification_template_icon_group = 2131230735;
        public static final int notification_template_lines_media = 2131230736;
        public static final int notification_template_media = 2131230737;
        public static final int notification_template_media_custom = 2131230738;
        public static final int notification_template_part_chronometer = 2131230739;
        public static final int notification_template_part_time = 2131230740;
        public static final int permission_dialog_wait = 2131230741;
        public static final int qk_game_view_loading = 2131230746;

        private layout() {
        }
    }

    public static final class string {
        public static final int message_error_storage = 2131361797;
        public static final int message_install_always_failed = 2131361798;
        public static final int message_install_cancel = 2131361799;
        public static final int message_install_setting = 2131361800;
        public static final int message_install_storage_failed = 2131361801;
        public static final int message_install_title_dialog = 2131361802;
        public static final int message_overlay_always_failed = 2131361803;
        public static final int message_overlay_cancel = 2131361804;
        public static final int message_overlay_setting = 2131361805;
        public static final int message_overlay_title_dialog = 2131361806;
        public static final int message_permission_always_deined = 2131361807;
        public static final int message_permission_always_failed = 2131361808;
        public static final int message_permission_cancel = 2131361809;
        public static final int message_permission_exit = 2131361810;
        public static final int message_permission_necessary_miss = 2131361811;
        public static final int message_permission_rationale = 2131361812;
        public static final int message_permission_resume = 2131361813;
        public static final int message_permission_setting = 2131361814;
        public static final int message_permission_title_dialog = 2131361815;
        public static final int permission_name_activity_recognition = 2131361824;
        public static final int permission_name_calendar = 2131361825;
        public static final int permission_name_call_log = 2131361826;
        public static final int permission_name_camera = 2131361827;
        public static final int permission_name_contacts = 2131361828;
        public static final int permission_name_location = 2131361829;
        public static final int permission_name_microphone = 2131361830;
        public static final int permission_name_phone = 2131361831;
        public static final int permission_name_sensors = 2131361832;
        public static final int permission_name_sms = 2131361833;
        public static final int permission_name_storage = 2131361834;
        public static final int permission_requesting = 2131361835;
        public static final int status_bar_notification_info_overflow = 2131361836;

        private string() {
        }
    }

    public static final class style {
        public static final int Permission = 2131427332;
        public static final int Permission_MatchParent = 2131427333;
        public static final int Permission_Theme = 2131427334;
        public static final int Permission_Theme_Activity = 2131427335;
        public static final int Permission_Theme_Activity_Transparent = 2131427336;
        public static final int Permission_Theme_Dialog = 2131427337;
        public static final int Permission_Theme_Dialog_Transparent = 2131427338;
        public static final int Permission_Theme_Dialog_Wait = 2131427339;
        public static final int Permission_Widget = 2131427340;
        public static final int Permission_Widget_Progress = 2131427341;
        public static final int Permission_Widget_Progress_Wait = 2131427342;
        public static final int Permission_WrapContent = 2131427343;
        public static final int TextAppearance_Compat_Notification = 2131427344;
        public static final int TextAppearance_Compat_Notification_Info = 2131427345;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427346;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427347;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427348;
        public static final int TextAppearance_Compat_Notification_Media = 2131427349;
        public static final int TextAppearance_Compat_Notification_Time = 2131427350;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427351;
        public static final int TextAppearance_Compat_Notification_Title = 2131427352;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427353;
        public static final int Widget_Compat_NotificationActionContainer = 2131427356;
        public static final int Widget_Compat_NotificationActionText = 2131427357;
        public static final int norvofen_wait_style_loading = 2131427359;
        public static final int qk_game_style_loading = 2131427362;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int netsdk_file_paths = 2131558400;
        public static final int permission_file_paths = 2131558401;
        public static final int quick_file_paths = 2131558402;

        private xml() {
        }
    }
}
