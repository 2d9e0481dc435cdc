package com.lanvolor.sdk;

public final class R
{
    private R() {}

    public static final class style
    {
        private style() {}

        public static final int HeroSDKTheme = 0x7f0c00a4;
        public static final int dialog = 0x7f0c0166;
    }
    public static final class string
    {
        private string() {}

        public static final int agree = 0x7f0b0027;
        public static final int app_name = 0x7f0b0028;
        public static final int cancel_dialog_msg = 0x7f0b0029;
        public static final int decline = 0x7f0b003c;
        public static final int protocol_bottom = 0x7f0b0040;
        public static final int protocol_content_1 = 0x7f0b0041;
        public static final int protocol_content_2 = 0x7f0b0042;
        public static final int protocol_content_3 = 0x7f0b0043;
        public static final int protocol_feedback = 0x7f0b0044;
        public static final int protocol_permission_1 = 0x7f0b0045;
        public static final int protocol_permission_2 = 0x7f0b0046;
        public static final int protocol_permission_3 = 0x7f0b0047;
        public static final int protocol_permission_4 = 0x7f0b0048;
        public static final int protocol_permission_5 = 0x7f0b0049;
        public static final int protocol_permission_6 = 0x7f0b004a;
        public static final int protocol_privacy = 0x7f0b004b;
        public static final int protocol_title = 0x7f0b004c;
        public static final int protocol_userprotocol = 0x7f0b004d;
    }

    public static final class layout
    {
        private layout() {}

        public static final int dialog_layout = 0x7f090021;
        public static final int empty_activity = 0x7f090022;
        public static final int ingame_userprotocol_dialog_layout = 0x7f090023;
        public static final int load_activity = 0x7f090024;
        public static final int user_agreement_layout = 0x7f090043;
        public static final int web_layout = 0x7f090044;
    }

    public static final class id
    {
        private id() {}

        public static final int btn_negative = 0x7f07002d;
        public static final int btn_positive = 0x7f07002e;
        public static final int dialog_close = 0x7f070043;
        public static final int dialog_message = 0x7f070044;
        public static final int empty_container = 0x7f070047;
        public static final int load_container = 0x7f070066;
        public static final int prorocol_container = 0x7f070077;
        public static final int protocol_cannel = 0x7f070078;
        public static final int protocol_ok = 0x7f070079;
        public static final int wb_protocol_content_1 = 0x7f0700c6;
        public static final int wb_protocol_content_2 = 0x7f0700c7;
        public static final int wb_protocol_content_3 = 0x7f0700c8;
        public static final int wb_protocol_permission_1 = 0x7f0700c9;
        public static final int wb_protocol_permission_2 = 0x7f0700ca;
        public static final int wb_protocol_permission_3 = 0x7f0700cb;
        public static final int wb_protocol_tv_title = 0x7f0700cc;
        public static final int web_container = 0x7f0700cd;
        public static final int wv_webview = 0x7f0700d1;
    }

    public static final class drawable
    {
        private drawable() {}

        public static final int background_protocol_activity = 0x7f060055;
        public static final int bg_guanggao_flag = 0x7f060056;
        public static final int btn_bg_cancel = 0x7f060057;
        public static final int btn_bg_cancel_nomal = 0x7f060058;
        public static final int btn_bg_cancel_press = 0x7f060059;
        public static final int btn_bg_ok = 0x7f06005a;
        public static final int btn_bg_ok_nomal = 0x7f06005b;
        public static final int btn_bg_ok_press = 0x7f06005c;
        public static final int button_cancel_shape = 0x7f06005d;
        public static final int dialog_background = 0x7f060069;
        public static final int dialog_close = 0x7f06006a;
        public static final int dialog_hint = 0x7f06006b;
        public static final int feed_back = 0x7f06006c;
        public static final int health_landscape = 0x7f06008b;
        public static final int health_portrait = 0x7f06008c;
        public static final int moregame = 0x7f06008d;
        public static final int native_background = 0x7f06008e;
        public static final int native_close = 0x7f06008f;
        public static final int native_empty_button = 0x7f060090;
        public static final int native_gif_border = 0x7f060091;
        public static final int protocol_icon = 0x7f06009e;
    }
    public static final class color
    {
        private color() {}

        public static final int about_gray = 0x7f040018;
        public static final int black = 0x7f04001f;
        public static final int btn_text_gray = 0x7f040026;
        public static final int buy_color = 0x7f040029;
        public static final int native_solid_color = 0x7f04004b;
        public static final int network_check = 0x7f04004c;
        public static final int white = 0x7f04006e;
    }
}
