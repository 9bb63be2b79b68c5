package com.facebook.ads;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int notification_action = 2131492978;
        public static final int notification_action_tombstone = 2131492979;
        public static final int notification_media_action = 2131492980;
        public static final int notification_media_cancel_action = 2131492981;
        public static final int notification_template_big_media = 2131492982;
        public static final int notification_template_big_media_custom = 2131492983;
        public static final int notification_template_big_media_narrow = 2131492984;
        public static final int notification_template_big_media_narrow_custom = 2131492985;
        public static final int notification_template_custom_big = 2131492986;
        public static final int notification_template_icon_group = 2131492987;
        public static final int notification_template_lines_media = 2131492988;
        public static final int notification_template_media = 2131492989;
        public static final int notification_template_media_custom = 2131492990;
        public static final int notification_template_part_chronometer = 2131492991;
        public static final int notification_template_part_time = 2131492992;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361802;
        public static final int status_bar_notification_info_maxnum = 2131361811;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296265;
        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296276;
        public static final int action_text = 2131296283;
        public static final int actions = 2131296284;
        public static final int adjust_height = 2131296312;
        public static final int adjust_width = 2131296314;
        public static final int async = 2131296336;
        public static final int auto = 2131296337;
        public static final int blocking = 2131296344;
        public static final int cancel_action = 2131296361;
        public static final int center = 2131296371;
        public static final int chronometer = 2131296376;
        public static final int dark = 2131296414;
        public static final int end_padder = 2131296443;
        public static final int forever = 2131296461;
        public static final int icon = 2131296479;
        public static final int icon_group = 2131296480;
        public static final int icon_only = 2131296481;
        public static final int info = 2131296498;
        public static final int italic = 2131296502;
        public static final int item_touch_helper_previous_elevation = 2131296504;
        public static final int light = 2131296537;
        public static final int line1 = 2131296540;
        public static final int line3 = 2131296541;
        public static final int media_actions = 2131296559;
        public static final int none = 2131296581;
        public static final int normal = 2131296582;
        public static final int notification_background = 2131296585;
        public static final int notification_main_column = 2131296586;
        public static final int notification_main_column_container = 2131296587;
        public static final int radio = 2131296616;
        public static final int right_icon = 2131296633;
        public static final int right_side = 2131296634;
        public static final int standard = 2131296712;
        public static final int status_bar_latest_event_content = 2131296717;
        public static final int text = 2131296736;
        public static final int text2 = 2131296737;
        public static final int time = 2131296751;
        public static final int title = 2131296761;
        public static final int toolbar = 2131296775;
        public static final int wide = 2131296825;
        public static final int wrap_content = 2131296828;

        private id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230926;
        public static final int common_google_signin_btn_icon_dark = 2131230927;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230928;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230929;
        public static final int common_google_signin_btn_icon_light = 2131230932;
        public static final int common_google_signin_btn_icon_light_focused = 2131230933;
        public static final int common_google_signin_btn_icon_light_normal = 2131230934;
        public static final int common_google_signin_btn_text_dark = 2131230936;
        public static final int common_google_signin_btn_text_dark_focused = 2131230937;
        public static final int common_google_signin_btn_text_dark_normal = 2131230938;
        public static final int common_google_signin_btn_text_light = 2131230941;
        public static final int common_google_signin_btn_text_light_focused = 2131230942;
        public static final int common_google_signin_btn_text_light_normal = 2131230943;
        public static final int notification_action_background = 2131231222;
        public static final int notification_bg = 2131231223;
        public static final int notification_bg_low = 2131231224;
        public static final int notification_bg_low_normal = 2131231225;
        public static final int notification_bg_low_pressed = 2131231226;
        public static final int notification_bg_normal = 2131231227;
        public static final int notification_bg_normal_pressed = 2131231228;
        public static final int notification_icon_background = 2131231229;
        public static final int notification_template_icon_bg = 2131231230;
        public static final int notification_template_icon_low_bg = 2131231231;
        public static final int notification_tile_bg = 2131231232;
        public static final int notify_panel_notification_icon_bg = 2131231233;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165930;
        public static final int compat_button_inset_vertical_material = 2131165931;
        public static final int compat_button_padding_horizontal_material = 2131165932;
        public static final int compat_button_padding_vertical_material = 2131165933;
        public static final int compat_control_corner_material = 2131165934;
        public static final int fastscroll_default_thickness = 2131165990;
        public static final int fastscroll_margin = 2131165991;
        public static final int fastscroll_minimum_range = 2131165992;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166000;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166001;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166002;
        public static final int notification_action_icon_size = 2131166053;
        public static final int notification_action_text_size = 2131166054;
        public static final int notification_big_circle_margin = 2131166055;
        public static final int notification_content_margin_start = 2131166056;
        public static final int notification_large_icon_height = 2131166057;
        public static final int notification_large_icon_width = 2131166058;
        public static final int notification_main_column_padding_top = 2131166059;
        public static final int notification_media_narrow_margin = 2131166060;
        public static final int notification_right_icon_size = 2131166061;
        public static final int notification_right_side_padding_top = 2131166062;
        public static final int notification_small_icon_background_padding = 2131166063;
        public static final int notification_small_icon_size_as_large = 2131166064;
        public static final int notification_subtext_size = 2131166065;
        public static final int notification_top_pad = 2131166066;
        public static final int notification_top_pad_large_text = 2131166067;

        private dimen() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099725;
        public static final int common_google_signin_btn_text_dark_default = 2131099726;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099727;
        public static final int common_google_signin_btn_text_dark_focused = 2131099728;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099729;
        public static final int common_google_signin_btn_text_light = 2131099730;
        public static final int common_google_signin_btn_text_light_default = 2131099731;
        public static final int common_google_signin_btn_text_light_disabled = 2131099732;
        public static final int common_google_signin_btn_text_light_focused = 2131099733;
        public static final int common_google_signin_btn_text_light_pressed = 2131099734;
        public static final int notification_action_color_filter = 2131099818;
        public static final int notification_icon_bg_color = 2131099819;
        public static final int notification_material_background_media_default_color = 2131099820;
        public static final int primary_text_default_material_dark = 2131099827;
        public static final int ripple_material_light = 2131099833;
        public static final int secondary_text_default_material_dark = 2131099834;
        public static final int secondary_text_default_material_light = 2131099835;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968666;
        public static final int circleCrop = 2130968704;
        public static final int colorScheme = 2130968738;
        public static final int fastScrollEnabled = 2130968813;
        public static final int fastScrollHorizontalThumbDrawable = 2130968814;
        public static final int fastScrollHorizontalTrackDrawable = 2130968815;
        public static final int fastScrollVerticalThumbDrawable = 2130968816;
        public static final int fastScrollVerticalTrackDrawable = 2130968817;
        public static final int font = 2130968820;
        public static final int fontProviderAuthority = 2130968822;
        public static final int fontProviderCerts = 2130968823;
        public static final int fontProviderFetchStrategy = 2130968824;
        public static final int fontProviderFetchTimeout = 2130968825;
        public static final int fontProviderPackage = 2130968826;
        public static final int fontProviderQuery = 2130968827;
        public static final int fontStyle = 2130968828;
        public static final int fontWeight = 2130968830;
        public static final int imageAspectRatio = 2130968857;
        public static final int imageAspectRatioAdjust = 2130968858;
        public static final int layoutManager = 2130968917;
        public static final int reverseLayout = 2130969059;
        public static final int scopeUris = 2130969063;
        public static final int spanCount = 2130969086;
        public static final int stackFromEnd = 2130969092;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968820, 2130968828, 2130968829, 2130968830, 2130969209};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{2130968704, 2130968857, 2130968858};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968917, 2130969059, 2130969086, 2130969092};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130968666, 2130968738, 2130969063};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820848;
        public static final int TextAppearance_Compat_Notification_Info = 2131820849;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820850;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820851;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820852;
        public static final int TextAppearance_Compat_Notification_Media = 2131820853;
        public static final int TextAppearance_Compat_Notification_Time = 2131820854;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820855;
        public static final int TextAppearance_Compat_Notification_Title = 2131820856;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820857;
        public static final int Theme_IAPTheme = 2131820915;
        public static final int Widget_Compat_NotificationActionContainer = 2131821029;
        public static final int Widget_Compat_NotificationActionText = 2131821030;

        private style() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755061;
        public static final int common_google_play_services_enable_text = 2131755062;
        public static final int common_google_play_services_enable_title = 2131755063;
        public static final int common_google_play_services_install_button = 2131755064;
        public static final int common_google_play_services_install_text = 2131755065;
        public static final int common_google_play_services_install_title = 2131755066;
        public static final int common_google_play_services_notification_ticker = 2131755068;
        public static final int common_google_play_services_unknown_issue = 2131755069;
        public static final int common_google_play_services_unsupported_text = 2131755070;
        public static final int common_google_play_services_update_button = 2131755071;
        public static final int common_google_play_services_update_text = 2131755072;
        public static final int common_google_play_services_update_title = 2131755073;
        public static final int common_google_play_services_updating_text = 2131755074;
        public static final int common_google_play_services_wear_update_text = 2131755075;
        public static final int common_open_on_phone = 2131755076;
        public static final int common_signin_button_text = 2131755077;
        public static final int common_signin_button_text_long = 2131755078;
        public static final int status_bar_notification_info_overflow = 2131755124;

        private string() {
        }
    }
}
